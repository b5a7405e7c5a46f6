/*
 * Holds a single static map from a string key to a ShaderProgram, shared process-wide.
 */
package app.render;

import java.util.HashMap;

public final class ShaderCache {

    public static HashMap<String, ShaderProgram> programs = new HashMap<String, ShaderProgram>();

}
