/*
 * Thread that runs AqiooReceiver's notification check for one receiver, away from the calling
 * thread.
 */
package unnamed;

import com.example.aqioo.android.internet.AqiooReceiver;

public class CheckThread extends Thread {
    private AqiooReceiver receiver;

    public CheckThread(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AqiooReceiver.runCheckNotifications(receiver);
    }
}
