/*
 * ShaderProgram builds a GL program from two raw resources, path + "_vert" and path + "_frag",
 * compiling each and linking them. Failed reads, compiles and links are logged rather than thrown,
 * so programId is set even when the program is unusable.
 */
package app.render;

import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;

import util.RawResources;

public final class ShaderProgram {
    public int programId;

    /**
     * Each line gets "\n" back so line-based GLSL, such as directives and // comments, stays
     * separated. A read error is logged and keeps only what was read so far.
     */
    public static int compileShader(String path, int type) {
        int shaderId = GLES20.glCreateShader(type);
        
        String source = "";
        try (BufferedReader reader = RawResources.getReader(path)) {
            String line = "";
            
            while ((line = reader.readLine()) != null){
                source += line + "\n";
            }
        } catch (Exception e) { Log.e("ShaderProgram", "cannot read " + path, e); }
        
        GLES20.glShaderSource(shaderId, source);
        GLES20.glCompileShader(shaderId);

        int[] status = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);
        
        // GL reports success as 1 (GL_TRUE); anything else logs the driver's info log.
        if (status[0] != 1) {
            Log.e("ShaderProgram", path + ": " + GLES20.glGetShaderInfoLog(shaderId));
        }

        // The id is returned even if compilation failed.
        return shaderId;
    }

    public ShaderProgram(String path) {
        int vertexShaderId = compileShader(path + "_vert", GLES20.GL_VERTEX_SHADER);
        int fragmentShaderId = compileShader(path + "_frag", GLES20.GL_FRAGMENT_SHADER);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShaderId);
        GLES20.glAttachShader(programId, fragmentShaderId);
        GLES20.glLinkProgram(programId);

        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        
        if (status[0] != 1) {
            Log.e("ShaderProgram", path + ": " + GLES20.glGetProgramInfoLog(programId));
        }
    }
}
