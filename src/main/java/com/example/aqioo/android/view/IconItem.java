/*
 * A labelled icon layout whose image is swapped in code and whose taps go to a listener passed in.
 */
package com.example.aqioo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An icon with a label; the layout gives it the ImageView as its first child.
 */
public class IconItem extends LinearLayout {

    public IconItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Relies on the first child being an ImageView; any other view there throws
     * ClassCastException.
     */
    public void setIconResource(int resId) {
        ((ImageView) getChildAt(0)).setImageResource(resId);
    }

    public void setIconItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
