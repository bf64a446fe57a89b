/*
 * Each home tile gets its own instance that holds the tile key. On a tap, the key is matched
 * against fixed strings to pick the target activity, and the chosen activity is started. For
 * Calendar, the current year and month are also passed as the iyear and imonth extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;
import com.example.aqioo.android.MatchingActivity;
import com.example.aqioo.android.erotic.EroticMainActivity;
import com.example.aqioo.android.zodiac.ZodiacMatchActivity;
import com.example.aqioo.android.zodiac.ZodiacYunShiActivity;

import java.util.Calendar;

/**
 * Opens the screen of a home tile's key; a key without a screen says so in a Toast.
 */
public class NavigationClickListener implements View.OnClickListener {
    private Activity activity;
    private String key;

    public NavigationClickListener(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (key.equals("MatchAstrology")) {
            intent.setClass(activity, MatchingActivity.class);
        } else if (key.equals("MatchZodiac")) {
            intent.setClass(activity, ZodiacMatchActivity.class);
        } else if (key.equals("ZodiacYunShi")) {
            intent.setClass(activity, ZodiacYunShiActivity.class);
        } else if (key.equals("Calendar")) {
            Calendar now = Calendar.getInstance();
            intent.setClass(activity, HuangLiMonthActivity.class);
            intent.putExtra("iyear", now.get(Calendar.YEAR));
            // Zero-based, as HuangLiMonthActivity reads it.
            intent.putExtra("imonth", now.get(Calendar.MONTH));
        } else if (key.equals("Erotic")) {
            intent.setClass(activity, EroticMainActivity.class);
        } else {
            // An unlisted key is looked up as a string resource name to build the Toast. A key
            // with no such resource gives id 0, and getString then throws, so every tile key needs
            // a matching string.
            int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
            Toast.makeText(activity, activity.getString(id) + "暂未开放", Toast.LENGTH_SHORT).show();
            // Returns before startActivity because this Intent has no target class.
            return;
        }
        activity.startActivity(intent);
    }
}
