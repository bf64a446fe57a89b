/*
 * A row of tab cells in which each child is one tab. initTabs makes the group the click listener
 * of every child and highlights the first one. A click highlights the tapped child and reports its
 * index to onItemClickListener.
 */
package com.example.aqioo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.aqioo.android.R;

/**
 * Its children are the tab cells.
 */
public class CellTabGroup extends LinearLayout implements View.OnClickListener {
    /**
     * This must be set before any tab is tapped, because onClick calls it without a null check.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public CellTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this after the children exist; children added later get no listener.
     */
    public void initTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        selectTab(0);
    }

    /**
     * Every child is repainted, so only the child at the given index keeps the selected colour.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab_normal);
        }
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        selectTab(index);
        onItemClickListener.onItemClick(index);
    }
}
