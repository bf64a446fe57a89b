/*
 * Both public methods go through post, which wraps the intent in an immutable PendingIntent and
 * posts an auto-cancelling notification under the given id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.example.aqioo.android.R;

/**
 * Posts notifications that open an intent when tapped.
 */
public class Notifier {
    /**
     * A fixed id, so each new almanac notification replaces the previous one.
     */
    private static final int ALMANAC_ID = 167;
    private Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    public void show(String title, int id, Intent intent) {
        // Plain notifications carry only a title; their text is null.
        post(title, null, id, intent);
    }

    public void showAlmanac(AlmanacDay day, Intent intent) {
        post("农历" + day.lunar + " " + day.solar + " " + day.week, "宜：" + day.yi + "\n忌：" + day.ji, ALMANAC_ID, intent);
    }

    private void post(String title, String text, int id, Intent intent) {
        // The id doubles as the PendingIntent request code. Different ids therefore keep separate
        // intents, while FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.i_shengxiao)
                .setContentTitle(title).setContentText(text).setContentIntent(pi).setAutoCancel(true)
                .getNotification();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, n);
    }
}
