/*
 * Handler bound to the main looper, so StatusMessages sent from worker threads are handled on the
 * UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.aqioo.android.internet.AqiooReceiver;

/**
 * Runs a message's runnable, or hands its status to the callbacks, on the main thread.
 */
public class MessageHandler extends Handler {
    private AqiooReceiver receiver;

    public MessageHandler(AqiooReceiver receiver) {
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        StatusMessage sm = (StatusMessage) msg.obj;
        // A message that carries a runnable is only run, and its callbacks are skipped.
        if (sm.runnable != null) {
            sm.runnable.run();
            return;
        }
        // Otherwise the message's own callback goes first, then the receiver's shared callback,
        // each only if it is set.
        if (sm.callback != null) {
            sm.callback.onStatus(sm.text, sm.status);
        }
        AqiooCallback callback = AqiooReceiver.getCallback(receiver);
        if (callback != null) {
            callback.onStatus(sm.text, sm.status);
        }
    }
}
