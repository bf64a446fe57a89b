/*
 * A TextView that takes an HTML string and shows it as styled text converted by Html.fromHtml.
 */
package com.example.aqioo.android.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class SomeADTextView extends TextView {

    public SomeADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setADHtml(String html) {
        setText(Html.fromHtml(html));
    }
}
