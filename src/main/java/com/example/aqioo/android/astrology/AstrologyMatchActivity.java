/*
 * Sets up the star-sign match screen. The result button gets an AstrologyMatchClickListener that
 * holds the two sign spinners and the result TextView, and that listener does all the matching
 * when the button is tapped.
 */
package com.example.aqioo.android.astrology;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.LinearSpinner;

import unnamed.AstrologyMatchClickListener;

public class AstrologyMatchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrology_match);
        // The spinners are read only at tap time, so the result always reflects the current
        // choices.
        findViewById(R.id.btnXzResult).setOnClickListener(new AstrologyMatchClickListener(
                (LinearSpinner) findViewById(R.id.spXzNan), (LinearSpinner) findViewById(R.id.spXzNv),
                (TextView) findViewById(R.id.tvXzResult)));
    }
}
