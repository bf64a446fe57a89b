/*
 * Turns the update check's answer into a notification, then ends the message loop of the thread
 * that called it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.aqioo.android.common.BrowserActivity;
import com.example.aqioo.android.internet.AqiooReceiver;

/**
 * Takes the update service's answer, then quits the looper checkNotifications started.
 */
public class UpdateListener {
    private AqiooReceiver receiver;

    public UpdateListener(AqiooReceiver receiver) {
        this.receiver = receiver;
    }

    // url: the newer version's page, null when there is none
    public void onResult(String url) {
        // A null url means there is no newer version, so only the looper is quit.
        if (url != null) {
            Context context = AqiooReceiver.getContext(receiver);
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", url);
            new Notifier(context).show("发现新版本", 170, intent);
        }
        // Runs on both paths. The calling thread must have a looper, and quitting it lets that
        // thread's loop return.
        Looper.myLooper().quit();
    }
}
