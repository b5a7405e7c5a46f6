package util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.render.GameUtils;

/**
 * Reads raw resources by name.
 */
public final class RawResources {
    /** A reader over res/raw/NAME, for example "canvas_vert". */
    public static BufferedReader getReader(String name) {
        Context context = GameUtils.context;
        return new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(GameUtils.getRawResourceId(name))));
    }
}
