/*
 * When run, tells the receiver the network is lost, then sends its offline label as a status
 * message with status 0.
 */
package unnamed;

import com.example.aqioo.android.internet.AqiooReceiver;

public class OfflineRunnable implements Runnable {
    private AqiooReceiver receiver;

    public OfflineRunnable(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AqiooReceiver.runOnNetworkLost(receiver);
        AqiooReceiver.sendStatusMessage(receiver, AqiooReceiver.getOfflineLabel(receiver), 0);
    }
}
