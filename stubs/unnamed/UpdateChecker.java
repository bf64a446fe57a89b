/*
 * Stand-in for the update service (not rebuilt here): it always answers "no newer version",
 * on the calling thread's looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UpdateChecker implements Runnable {
    private UpdateListener listener;

    public UpdateChecker(Context context) {
    }

    public void check(UpdateListener listener) {
        this.listener = listener;
        new Handler(Looper.myLooper()).post(this);
    }

    @Override
    public void run() {
        listener.onResult(null);
    }
}
