/*
 * Keeps bitmaps in a process-wide concurrent map keyed by string. Each load starts a new
 * LoadThread that reads the map; the shown methods only read, remove or clear entries.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-memory image cache; a load looks its key up on a LoadThread.
 */
public class ImageLoader {
    /**
     * Package-visible so that LoadThread can read it directly.
     */
    static Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

    public void load(String key, StatusMessage sm) {
        load(key, sm, null);
    }

    public void load(String key, StatusMessage sm, DataCallback callback) {
        new LoadThread(key, sm, callback).start();
    }

    public static void clearCache() {
        cache.clear();
    }

    public static void remove(String key) {
        cache.remove(key);
    }
}
