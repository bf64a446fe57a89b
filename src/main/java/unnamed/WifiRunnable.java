/*
 * Posts the receiver's Wi-Fi label as a status with code 1, the same code OnlineRunnable uses for
 * its online label.
 */
package unnamed;

import com.example.aqioo.android.internet.AqiooReceiver;

public class WifiRunnable implements Runnable {
    private AqiooReceiver receiver;

    public WifiRunnable(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AqiooReceiver.sendStatusMessage(receiver, AqiooReceiver.getWifiLabel(receiver), 1);
    }
}
