/*
 * Builds the home screen: eight tiles from the layout each get a click listener and a long-click
 * listener keyed by a page name, and two tiles get part-transparent backgrounds. onCreate also
 * creates an AqiooReceiver with this activity as its callback and schedules a repeating one-minute
 * broadcast to AlarmReceiver. onStatus shows the text that callback reports as a short toast, and
 * onDestroy unregisters the receiver.
 */
package com.example.aqioo.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.aqioo.android.internet.AlarmReceiver;
import com.example.aqioo.android.internet.AqiooReceiver;

import unnamed.AqiooCallback;

import unnamed.NavigationClickListener;
import unnamed.NavigationLongClickListener;

public class GoToActivity extends Activity implements AqiooCallback {
    /**
     * These public tile fields hold the views found in onCreate and stay null until it has run.
     */
    public LinearLayout matchAstrologyLayout;
    public LinearLayout matchZodiacLayout;
    public LinearLayout astrologyChaXunLayout;
    public LinearLayout zodiacYunShiLayout;
    public LinearLayout calendarLayout;
    public LinearLayout zhouGongDreamLayout;
    public LinearLayout nameParserLayout;
    public LinearLayout eroticLayout;
    private AqiooReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to);
        matchAstrologyLayout= (LinearLayout)findViewById(R.id.rlMatchAstrology);
        // Each tile passes the same key string to both of its listeners, so a click and a long
        // click on one tile name the same page.
        matchAstrologyLayout.setOnClickListener(new NavigationClickListener(this,"MatchAstrology"));
        matchAstrologyLayout.setOnLongClickListener(new NavigationLongClickListener(this,"MatchAstrology"));
        // Alpha 90 of 255 leaves this background about 35% opaque; the ZodiacYunShi tile below
        // uses 180, about 71%.
        matchAstrologyLayout.getBackground().setAlpha(90);//0~255透明度值
        matchZodiacLayout= (LinearLayout)findViewById(R.id.rlMatchZidoac);
        matchZodiacLayout.setOnClickListener(new NavigationClickListener(this,"MatchZodiac"));
        matchZodiacLayout.setOnLongClickListener(new NavigationLongClickListener(this, "MatchZodiac"));
        astrologyChaXunLayout= (LinearLayout)findViewById(R.id.rlAstrologyChaXun);
        astrologyChaXunLayout.setOnClickListener(new NavigationClickListener(this,"AstrologyChaXun"));
        astrologyChaXunLayout.setOnLongClickListener(new NavigationLongClickListener(this,"AstrologyChaXun"));
        zodiacYunShiLayout= (LinearLayout)findViewById(R.id.rlZodiacYunShi);
        zodiacYunShiLayout.setOnClickListener(new NavigationClickListener(this,"ZodiacYunShi"));
        zodiacYunShiLayout.setOnLongClickListener(new NavigationLongClickListener(this,"ZodiacYunShi"));
        zodiacYunShiLayout.getBackground().setAlpha(180);//0~255透明度值
        calendarLayout= (LinearLayout)findViewById(R.id.rlCalendar);
        calendarLayout.setOnClickListener(new NavigationClickListener(this,"Calendar"));
        calendarLayout.setOnLongClickListener(new NavigationLongClickListener(this,"Calendar"));
        zhouGongDreamLayout= (LinearLayout)findViewById(R.id.rlZhouGongDream);
        zhouGongDreamLayout.setOnClickListener(new NavigationClickListener(this,"ZhouGongDream"));
        zhouGongDreamLayout.setOnLongClickListener(new NavigationLongClickListener(this,"ZhouGongDream"));
        nameParserLayout= (LinearLayout)findViewById(R.id.rlNameParser);
        nameParserLayout.setOnClickListener(new NavigationClickListener(this,"NameParse"));
        nameParserLayout.setOnLongClickListener(new NavigationLongClickListener(this,"NameParse"));
        eroticLayout= (LinearLayout)findViewById(R.id.rlErotic);
        eroticLayout.setOnClickListener(new NavigationClickListener(this,"Erotic"));
        eroticLayout.setOnLongClickListener(new NavigationLongClickListener(this,"Erotic"));
        // The app's background parts: the network watcher and the almanac check every minute.
        receiver = new AqiooReceiver(this, -1, this);
        // Request code 0 and an explicit intent give the same PendingIntent on every onCreate, and
        // setRepeating replaces an alarm with a matching PendingIntent, so recreating the activity
        // resets the schedule rather than adding a second one; the first broadcast is due at the
        // current wall-clock time, then every 60000 ms, and RTC_WAKEUP lets it wake the device.
        PendingIntent alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, alarm);
    }

    @Override
    public void onStatus(String text, int status) {
        // Only the text is shown; the status code is ignored here.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the receiver created in onCreate; the repeating alarm set there is not
        // cancelled here.
        receiver.unregister();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_go_to, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
