/*
 * This runs on its own thread, so the callback receives the bitmap there and not on the main
 * thread.
 */
package unnamed;

/**
 * One ImageLoader load: gives the cached bitmap (or null) to the callback, then sends the message.
 */
public class LoadThread extends Thread {
    private String key;
    private StatusMessage sm;
    private DataCallback callback;

    public LoadThread(String key, StatusMessage sm, DataCallback callback) {
        this.key = key;
        this.sm = sm;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onData(key, ImageLoader.cache.get(key));
        }
        // The message has what 0 and carries the StatusMessage itself as obj. It is sent even when
        // there is no callback.
        sm.handler.sendMessage(sm.handler.obtainMessage(0, sm));
    }
}
