package com.example.aqioo.android.internet;

import static org.junit.Assert.*;
import static android.net.ConnectivityManager.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.aqioo.android.common.BrowserActivity;
import com.example.aqioo.android.common.YunShiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AdInfo;
import unnamed.AqiooCallback;
import unnamed.CheckThread;
import unnamed.FortuneInfo;
import unnamed.LoadThread;
import unnamed.UserProfileManager;

/**
 * Tests AqiooReceiver against a bare activity, with this test object as its callback, recording
 * each status as its text followed by its code. change fakes a connectivity change and then waits,
 * first for the load threads and then for the check thread, so assertions see their results. Saved
 * fortune and ad records dated today must each give one notification, once, opening YunShiActivity
 * and BrowserActivity. Records for other days give none, and after unregister no status arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class AqiooReceiverTest implements AqiooCallback {
    List<String> texts = new ArrayList<>();
    Activity a;
    AqiooReceiver r;
    UserProfileManager m = new UserProfileManager();
    NotificationManager nm;

    public void onStatus(String text, int status) {
        // The status text "有网络" with code 1 is recorded as "有网络1", so the list prints as [有网络1].
        texts.add(text + status);
    }

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with -1 as its second argument; every test starts from this fresh receiver.
        r = new AqiooReceiver(a, -1, this);
        nm = a.getSystemService(NotificationManager.class);
    }

    // type -1: no network. Waits for the loads, then for the check they start.
    boolean change(int type) throws Exception {
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
        a.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        // Idles first so the broadcast is delivered and the load threads exist before join looks
        // for them.
        shadowOf(getMainLooper()).idle();
        join(LoadThread.class);
        // Results the loads posted run here, and they may start the check thread that the next
        // join waits for.
        shadowOf(getMainLooper()).idle();
        return join(CheckThread.class);
    }

    // false if one still runs after 5 s
    boolean join(Class<?> type) throws Exception {
        boolean ended = true;
        // Only threads alive at this moment are listed, so a thread that already ended, or no
        // thread at all, counts as ended.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(t)) {
                // Waits up to 5 s for each matching thread, so several matches can take longer in
                // total.
                t.join(5000);
                ended &= !t.isAlive();
            }
        }
        return ended;
    }

    void save(String fortuneDate, String adDate) {
        FortuneInfo f = new FortuneInfo();
        f.date = fortuneDate;
        f.signName = "白羊座";
        f.content = "宜出行";
        m.saveFortune(a, f);
        AdInfo ad = new AdInfo();
        ad.date = adDate;
        ad.title = "广告";
        ad.url = "http://a.cn";
        m.saveAdInfo(a, ad);
    }

    Object open(int id, Class<? extends Activity> type) {
        // The notification's pending intent is read back rather than sent, and its target activity
        // is built directly from it.
        Intent intent = shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(type, intent).setup().get();
        // The first child of the content frame is the root view of the opened screen's layout.
        return ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void reportsConnectivity() throws Exception {
        change(TYPE_MOBILE);
        assertEquals("[有网络1]", texts.toString());
        texts.clear();
        change(TYPE_WIFI);
        // Wifi gives two statuses whose order is not fixed, so only their count and content are
        // checked.
        assertTrue(texts.size() == 2 && texts.contains("WIFI网络1") && texts.contains("有网络1"));
        texts.clear();
        change(-1);
        assertEquals("[无网络0]", texts.toString());
    }

    @Test
    public void notifiesFortuneAndAdOnce() throws Exception {
        String today = m.formatNow("yyyy-MM-dd");
        save(today, today);
        change(TYPE_MOBILE);
        // Notification ids 168 and 169 carry the fortune and the ad.
        assertEquals(2, shadowOf(nm).size());
        assertEquals("白羊座今日运势", shadowOf(shadowOf(nm).getNotification(168)).getContentTitle());
        assertEquals("宜出行", ((TextView) open(168, YunShiActivity.class)).getText());
        assertEquals("http://a.cn", shadowOf((WebView) open(169, BrowserActivity.class)).getLastLoadedUrl());
        // With the shown notifications cleared, a second change on the same day must post nothing,
        // because each record is notified only once.
        nm.cancelAll();
        change(TYPE_MOBILE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void otherDaysPostNothing() throws Exception {
        // A past fortune and a far-future ad: neither is dated today.
        save("2000-01-01", "2999-01-01");
        change(TYPE_MOBILE);
        assertEquals(0, shadowOf(nm).size());
        // clearCache drops only the past one
        assertNull(m.getFortune(a));
        assertNotNull(m.getAdInfo(a));
    }

    @Test
    public void updateCheckEnds() throws Exception {
        // The check thread must end within 5 s and add no status beyond the connectivity one.
        assertTrue(change(TYPE_MOBILE));
        assertEquals("[有网络1]", texts.toString());
    }

    @Test
    public void unregisterStops() throws Exception {
        r.unregister();
        change(TYPE_MOBILE);
        assertTrue(texts.isEmpty());
    }
}
