/*
 * Loads raw sound resources into a SoundPool of up to ten streams and keeps each pool id under a
 * name; reusing a name replaces the earlier id.
 */
package app.render;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundManager {
    public SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    public HashMap<String, Integer> soundIds = new HashMap<String, Integer>();

    public final void loadSound(String name, int resId) {
        int id = pool.load(GameUtils.context, resId, 1);
        soundIds.put(name, id);
    }
}
