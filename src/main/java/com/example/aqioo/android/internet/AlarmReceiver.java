/*
 * Posts the daily almanac notification at most once per calendar day. On each broadcast it
 * compares the current unpadded hour:minute with the stored send time (8:45 by default), and
 * today's date with the last date sent. A notification goes out only when almanac notifications
 * are enabled, the date differs, and either the time matches or the force-send extra is true. It
 * then records today and shows an almanac entry that opens today's almanac panel.
 */
package com.example.aqioo.android.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.aqioo.android.Huangli.HuangLiTodayPanelActivity;

import java.util.Calendar;

import unnamed.AlmanacDay;
import unnamed.AlmanacProvider;
import unnamed.ExtraKeys;
import unnamed.Notifier;
import unnamed.PrefsUtil;
import unnamed.UserProfileManager;
import unnamed.UserSettings;

public class AlarmReceiver extends BroadcastReceiver {
    public static String prefName = "alarm_record";
    public static String sendTimeKey = "send_time";
    private static String sendDateKey = "send_date";

    @Override
    public void onReceive(Context context, Intent intent) {
        String sendTime = PrefsUtil.getString(context, prefName, sendTimeKey);
        String sendDate = PrefsUtil.getString(context, prefName, sendDateKey);
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        if (TextUtils.isEmpty(sendTime)) {
            sendTime = "8:45";
        }
        UserProfileManager manager = new UserProfileManager();
        UserSettings settings = manager.getSettings(context);

        // Hour and minute are not zero-padded, so 9:05 becomes "9:5"; a stored send time must use
        // the same form to match.
        String todayTime = hour + ":" + minute;
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar months start at 0, so 1 is added to get the usual month number for the date key
        // and the almanac lookup.
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        StringBuilder curDate = new StringBuilder();
        curDate.append(year).append("-").append(month).append("-").append(day);

        if (settings.almanacNotify == 1 && !curDate.toString().equals(sendDate)) {
            if (todayTime.equals(sendTime) || intent.getBooleanExtra(ExtraKeys.FORCE_SEND, false)) {
                // The date is saved before the notification is built, so later broadcasts the same
                // day are skipped even if showing it fails.
                PrefsUtil.putString(context, prefName, sendDateKey, curDate.toString());
                AlmanacProvider provider = new AlmanacProvider(context);
                AlmanacDay model = provider.getDay(year, month, day);
                Intent hlintent = new Intent();
                // The panel receives the date as integers parsed back from the strings built
                // above.
                hlintent.putExtra("iyear", Integer.parseInt(year));
                hlintent.putExtra("imonth", Integer.parseInt(month));
                hlintent.putExtra("iday", Integer.parseInt(day));

                hlintent.setClass(context, HuangLiTodayPanelActivity.class);
                Notifier notifier = new Notifier(context);
                notifier.showAlmanac(model, hlintent);
            }
        }

    }
}
