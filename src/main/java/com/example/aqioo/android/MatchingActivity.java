/*
 * Hosts two child activities, the astrology and zodiac matching screens, inside this ActivityGroup
 * and shows their window views as the two pages of a ViewPager linked to a CellTabGroup tab bar.
 * onCreate starts the children first, then builds the page list that the pager adapter reads
 * through the static accessors. Page changes and tab clicks are handled by separate listener
 * classes that are given this activity.
 */
package com.example.aqioo.android;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.aqioo.android.astrology.AstrologyMatchActivity;
import com.example.aqioo.android.view.CellTabGroup;
import com.example.aqioo.android.zodiac.ZodiacMatchActivity;

import java.util.ArrayList;

import unnamed.BasePagerAdapter;
import unnamed.MatchingPagerAdapter;
import unnamed.MatchingPageChangeListener;
import unnamed.MatchingTabClickListener;

/**
 * 配对主窗口
 */
public class MatchingActivity extends ActivityGroup {
    private View astrologyView;
    private View zodiacView;
    private ArrayList pages;
    private int pageCount;
    private Context context;
    private ViewPager viewPager;

    public static int getPageCount(MatchingActivity activity) {
        return activity.pageCount;
    }

    public static ArrayList getPages(MatchingActivity activity) {
        return activity.pages;
    }

    private void initTabViews() {
        // The ids "one" and "two" name the two children in the LocalActivityManager.
        astrologyView = startSubActivity(AstrologyMatchActivity.class, "one");
        zodiacView = startSubActivity(ZodiacMatchActivity.class, "two");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        this.context = this;
        initTabViews();
        // This must follow initTabViews, or the page list would hold nulls.
        initPages();
        CellTabGroup tabGroup = (CellTabGroup) findViewById(R.id.cells);
        this.viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // The adapter was built when this activity was constructed, before pages existed; by this
        // point pages is set.
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new MatchingPageChangeListener(this, tabGroup));

        tabGroup.initTabs();
        tabGroup.onItemClickListener = new MatchingTabClickListener(this);
    }

    public static ViewPager getViewPager(MatchingActivity activity) {
        return activity.viewPager;
    }

    public View startSubActivity(Class c, String id) {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is added to the intent, and the returned decor view, the
        // child's whole window, is used directly as a page.
        Intent i = new Intent(this.context, c).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return getLocalActivityManager().startActivity(id, i).getDecorView();
    }

    BasePagerAdapter pagerAdapter = new MatchingPagerAdapter(this);

    public void initPages() {
        this.pages = new ArrayList();
        this.pages.add(this.astrologyView);
        this.pages.add(this.zodiacView);
        // pageCount is cached here, so it stays 2 unless initPages runs again.
        this.pageCount = this.pages.size();
    }
}
