/*
 * Handles a connection coming online: posts the online label as status 1, runs the receiver's
 * network-ready step, then starts the notification check.
 */
package unnamed;

import com.example.aqioo.android.internet.AqiooReceiver;

public class OnlineRunnable implements Runnable {
    private AqiooReceiver receiver;

    public OnlineRunnable(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AqiooReceiver.sendStatusMessage(receiver, AqiooReceiver.getOnlineLabel(receiver), 1);
        AqiooReceiver.runOnNetworkReady(receiver);
        // checkNotifications prepares a looper, so it needs a thread of its own
        new CheckThread(receiver).start();
    }
}
