/*
 * Runnable that, when run, has AqiooReceiver send a status message for the receiver's ad-image key
 * with status 1.
 */
package unnamed;

import com.example.aqioo.android.internet.AqiooReceiver;

public class AdRunnable implements Runnable {
    private AqiooReceiver receiver;

    public AdRunnable(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AqiooReceiver.sendStatusMessage(receiver, AqiooReceiver.getAdImageKey(receiver), 1);
    }
}
