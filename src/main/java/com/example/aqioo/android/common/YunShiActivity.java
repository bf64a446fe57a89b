/*
 * Shows today's fortune for the sign named in the xzName extra. It uses the single fortune record
 * that UserProfileManager returns.
 */
package com.example.aqioo.android.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.FortuneInfo;
import unnamed.UserProfileManager;

/**
 * The stored fortune of the sign in the xzName extra.
 */
public class YunShiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String xzName = getIntent().getStringExtra("xzName");
        setTitle(xzName + "今日运势");
        TextView contentView = new TextView(this);
        FortuneInfo fortune = new UserProfileManager().getFortune(this);
        // The text is shown only when the stored record belongs to the requested sign. Otherwise
        // the TextView stays empty under the title.
        if (fortune != null && fortune.signName.equals(xzName)) {
            contentView.setText(fortune.content);
        }
        setContentView(contentView);
    }
}
