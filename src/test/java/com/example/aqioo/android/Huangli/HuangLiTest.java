/*
 * Robolectric tests for the almanac: the month grid's 42 cells and their colours, tap and long
 * press on a cell, the day panel's lunar text, and the daily alarm's once-a-day and settings
 * rules. Helpers start activities with year, month and day extras, read a cell's drawn colours
 * from a shadow canvas, and deliver the alarm broadcast before reading the posted notifications.
 */
package com.example.aqioo.android.Huangli;

import static com.example.aqioo.android.Huangli.HuangLiMonthActivity.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.example.aqioo.android.internet.AlarmReceiver.*;

import android.app.*;
import android.content.*;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.internet.AlarmReceiver;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class HuangLiTest {
    private Application app = RuntimeEnvironment.getApplication();
    private NotificationManager nm = app.getSystemService(NotificationManager.class);

    /**
     * HuangLiMonthActivity takes a 0-based month here, while the day panel's month is 1-based:
     * panel(2024, 2, 10) shows 2024-02-10.
     */
    private <T extends Activity> T start(Class<T> c, int y, int m, int d) {
        return Robolectric.buildActivity(c, new Intent().putExtra("iyear", y).putExtra("imonth", m)
                .putExtra("iday", d)).setup().get();
    }

    private DayCellView cell(Activity a, int i) {
        ViewGroup grid = (ViewGroup) a.findViewById(R.id.day_cell).getParent().getParent();
        // Each row holds 7 cells, so cell 10 is in row 1, column 3.
        return (DayCellView) ((ViewGroup) grid.getChildAt(i / 7)).getChildAt(i % 7);
    }

    // drawn colours: background, day
    private int[] drawn(DayCellView c) {
        Canvas canvas = new Canvas();
        c.draw(canvas);
        // The first rect drawn is the background and the first text drawn is the day number.
        return new int[]{shadowOf(canvas).getDrawnRect(0).paint.getColor(),
                shadowOf(canvas).getDrawnTextEvent(0).paint.getColor()};
    }

    private String panel(int y, int m, int d) {
        return ((TextView) start(HuangLiTodayPanelActivity.class, y, m, d).findViewById(R.id.tvDay)).getText().toString();
    }

    private String opened(Intent i) {
        assertEquals(HuangLiTodayPanelActivity.class.getName(), i.getComponent().getClassName());
        return i.getIntExtra("iyear", 0) + "-" + i.getIntExtra("imonth", 0) + "-" + i.getIntExtra("iday", 0);
    }

    private List<Notification> alarm(boolean force) {
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra(ExtraKeys.FORCE_SEND, force));
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void monthGrid() {
        Calendar now = getInstance(), d = (Calendar) now.clone();
        Activity a = start(HuangLiMonthActivity.class, now.get(YEAR), now.get(MONTH), 0);
        d.set(DATE, 1);
        // Steps back to the Monday on or before the 1st. 2024-02-01 is a Thursday, DAY_OF_WEEK 5,
        // and (5 + 5) % 7 = 3, so the grid starts three days earlier; a Sunday (1) goes back 6.
        d.add(DATE, -(d.get(DAY_OF_WEEK) + 5) % 7);
        for (int i = 0; i < 42; i++, d.add(DATE, 1)) {
            assertEquals(d.get(DATE), cell(a, i).getDay());
            // Columns 5 and 6 are Saturday and Sunday. d.equals(now) holds only on today's date,
            // because d keeps now's time of day.
            assertArrayEquals(new int[]{d.equals(now) ? todayBgColor
                    : i % 7 >= 5 || d.get(DAY_OF_YEAR) == 1 ? holidayBgColor : dayBgColor,
                    d.get(MONTH) == now.get(MONTH) ? presentMonthFontColor : unPresentMonthFontColor}, drawn(cell(a, i)));
        }
        // 2025-1-1, Wednesday
        a = start(HuangLiMonthActivity.class, 2024, 11, 0);
        // December 2024 starts from 25 November, so cell 37 is 1 January: a weekday, yet
        // holiday-coloured as day 1 of the year, with the other-month font.
        assertArrayEquals(new int[]{holidayBgColor, unPresentMonthFontColor}, drawn(cell(a, 37)));
    }

    @Test
    public void tapAndLongPress() {
        HuangLiMonthActivity a = start(HuangLiMonthActivity.class, 2024, 1, 0);// 从1月29日开始
        DayCellView c = cell(a, 10);
        // Cell 10 is 8 February; a long press selects it and records index 10 but starts nothing.
        c.performLongClick();
        assertEquals("true 10", c.isSelected() + " " + a.selectedIndex);
        assertNull(shadowOf(a).getNextStartedActivity());
        // 2024-03-10 lasts 23 hours in New York
        Calendar d1 = new GregorianCalendar(TimeZone.getTimeZone("America/New_York")), d2 = (Calendar) d1.clone();
        d1.set(2024, 2, 10);
        d2.set(2024, 2, 11);
        // The expected 1 means the helper counts calendar days; 23 hours of milliseconds divided
        // by a 24-hour day would floor to 0.
        assertEquals(1, getDaysBetween(a, d2, d1));
        cell(a, 0).performClick();
        // The panel intent carries a 1-based month, so January reads as 1.
        assertEquals("2024-1-29", opened(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void dayPanel() {
        // 2024-02-10 is the lunar new year; the pattern requires text after both 宜 and 忌.
        assertTrue(panel(2024, 2, 10).matches("2024-02-10 星期六\n农历正月初一\n甲辰年 丙寅月 甲辰日 属龙\n\n宜：\\S.*\n\n忌：\\S.*"));
        assertTrue(panel(2024, 9, 17).startsWith("2024-09-17 星期二\n农历八月十五\n"));
    }

    @Test
    public void alarmOncePerDay() throws Exception {
        Notification n = alarm(true).get(0);
        nm.cancelAll();
        // Even when forced, a second alarm on the same day posts nothing.
        assertTrue(alarm(true).isEmpty());
        n.contentIntent.send();
        Calendar now = getInstance();
        assertEquals(now.get(YEAR) + "-" + (now.get(MONTH) + 1) + "-" + now.get(DATE), opened(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void alarmRules() {
        // No clock reads 25:0, so an unforced alarm cannot match the send time.
        PrefsUtil.putString(app, prefName, sendTimeKey, "25:0");
        assertTrue(alarm(false).isEmpty());
        SharedPreferences s = app.getSharedPreferences("user_settings", 0);
        // commit() writes synchronously, so the receiver sees the switch.
        s.edit().putInt("almanacNotify", 0).commit();
        // With the almanac switch off, even a forced alarm posts nothing.
        assertTrue(alarm(true).isEmpty());
        s.edit().putInt("almanacNotify", 1).commit();
        Calendar now = getInstance();
        // The time is written unpadded, such as "9:5", because the hour and minute come straight
        // from Calendar.
        PrefsUtil.putString(app, prefName, sendTimeKey, now.get(HOUR_OF_DAY) + ":" + now.get(MINUTE));
        assertEquals(1, alarm(false).size());
    }
}
