/*
 * Robolectric tests for the home screen. Each of the eight tiles opens its screen or shows a
 * not-open toast, and long presses show the tile's label. The screen registers a network receiver
 * and a repeating alarm, and removes the receiver on destroy.
 */
package com.example.aqioo.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.example.aqioo.android.Huangli.*;
import com.example.aqioo.android.erotic.*;
import com.example.aqioo.android.internet.*;
import com.example.aqioo.android.zodiac.*;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GoToActivityTest {
    /**
     * ids, labels and screens are parallel arrays: entry i of each describes the same tile.
     */
    int[] ids = {R.id.rlMatchAstrology, R.id.rlMatchZidoac, R.id.rlAstrologyChaXun, R.id.rlZodiacYunShi,
            R.id.rlCalendar, R.id.rlZhouGongDream, R.id.rlNameParser, R.id.rlErotic};
    String[] labels = "星座配对 生肖配对 星座查询 生肖运势 万年历 周公解梦 姓名解析 情爱测试".split(" ");
    /**
     * null marks a tile with no screen yet; tapping it shows a toast instead.
     */
    Class[] screens = {MatchingActivity.class, ZodiacMatchActivity.class, null, ZodiacYunShiActivity.class,
            HuangLiMonthActivity.class, null, null, EroticMainActivity.class};
    /**
     * setup() drives the activity through create, start and resume, so its views exist for every
     * test.
     */
    ActivityController<GoToActivity> c = Robolectric.buildActivity(GoToActivity.class).setup();
    GoToActivity a = c.get();

    @Test
    public void tapOpensEachScreen() {
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 8; i++) {
            a.findViewById(ids[i]).performClick();
            // Consumes the started intent, so each loop pass sees only its own tile's start; the
            // intent is null for toast-only tiles.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(labels[i] + "暂未开放", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                // Starting the target with the real intent checks that it can set itself up from
                // those extras.
                Robolectric.buildActivity(screens[i], next).setup();
            }
            if (i == 4) {
                // The calendar tile passes the current year and Calendar's 0-based month.
                assertEquals(now.get(Calendar.YEAR), next.getIntExtra("iyear", 0));
                assertEquals(now.get(Calendar.MONTH), next.getIntExtra("imonth", -1));
            }
        }
    }

    @Test
    public void longPressShowsLabel() {
        for (int i = 0; i < 8; i++) {
            assertTrue(a.findViewById(ids[i]).performLongClick());
            assertEquals(labels[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void startsWatcherAndAlarm() {
        ShadowApplication app = shadowOf(a.getApplication());
        Intent net = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        assertTrue(app.getReceiversForIntent(net).get(0) instanceof AqiooReceiver);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(a.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm repeats every 60000 ms, which is one minute.
        assertEquals(60000, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // After destroy, no receiver matches the intent, so the receiver has been unregistered.
        c.destroy();
        assertTrue(app.getReceiversForIntent(net).isEmpty());
    }
}
