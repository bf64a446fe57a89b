/*
 * Shows the almanac for one day. It reads the year, month and day int extras and asks
 * AlmanacProvider for that day. It then writes the date, weekday, lunar date, the three 干支, the
 * zodiac animal and the yi/ji lists into a single TextView.
 */
package com.example.aqioo.android.Huangli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.aqioo.android.R;

import unnamed.AlmanacDay;
import unnamed.AlmanacProvider;

/**
 * 某日黄历：iyear、imonth（从1开始）、iday
 */
public class HuangLiTodayPanelActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huangli_today_panel);
        Intent i = getIntent();
        // A missing extra falls back to 0 and is passed on as the string "0". The month is passed
        // on unchanged, so callers must send it one-based.
        AlmanacDay d = new AlmanacProvider(this).getDay(String.valueOf(i.getIntExtra("iyear", 0)),
                String.valueOf(i.getIntExtra("imonth", 0)), String.valueOf(i.getIntExtra("iday", 0)));
        ((TextView) findViewById(R.id.tvDay)).setText(d.solar + " " + d.week + "\n农历" + d.lunar + "\n"
                + d.yearGanZhi + "年 " + d.monthGanZhi + "月 " + d.dayGanZhi + "日 属" + d.shengXiao
                + "\n\n宜：" + d.yi + "\n\n忌：" + d.ji);
    }
}
