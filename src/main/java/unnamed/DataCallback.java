/*
 * Receives a key and its bitmap; LoadThread passes null on a cache miss.
 */
package unnamed;

import android.graphics.Bitmap;

public interface DataCallback {
    void onData(String key, Bitmap bitmap);
}
