/*
 * Robolectric tests for the two-page matching screen: tab and swipe paging, star-sign and zodiac
 * results, the share chooser, and the zodiac pair rules in ZodiacFortuneManager.match. Page 0 of
 * getPages holds the star-sign views and page 1 the zodiac views. Helpers drive the spinners and
 * the sign dialog, and read the text back.
 */
package com.example.aqioo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aqioo.android.view.LinearSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ZodiacFortuneManager;

@RunWith(RobolectricTestRunner.class)
public class MatchingActivityTest {
    private MatchingActivity a = Robolectric.setupActivity(MatchingActivity.class);
    private View star = (View) MatchingActivity.getPages(a).get(0);
    private View zodiac = (View) MatchingActivity.getPages(a).get(1);

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int bg(int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /**
     * Sets both spinners, taps the result button and returns what the result view then shows.
     */
    private String star(String x, String y) {
        ((LinearSpinner) star.findViewById(R.id.spXzNan)).setSelectValue(x);
        ((LinearSpinner) star.findViewById(R.id.spXzNv)).setSelectValue(y);
        star.findViewById(R.id.btnXzResult).performClick();
        return text(star, R.id.tvXzResult);
    }

    private void choose(int image, int index, int drawable) {
        zodiac.findViewById(image).performClick();
        // Picks the index in the latest dialog, which is the one this tap opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // Checks the image resource chosen for that index; for example, index 1 gives match_niu.
        assertEquals(drawable, shadowOf(((ImageView) zodiac.findViewById(image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsAndSwipeTurnPages() {
        ViewPager pager = (ViewPager) a.findViewById(R.id.main_viewpager);
        int selected = a.getColor(R.color.tab_selected);
        assertEquals(0, pager.getCurrentItem());
        a.findViewById(R.id.tabZodiac).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, bg(R.id.tabZodiac));
        pager.beginFakeDrag();
        // Dragging right by half the width returns from page 1 to page 0, and the first tab takes
        // the selected colour.
        pager.fakeDragBy(pager.getWidth() / 2);
        pager.endFakeDrag();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, bg(R.id.tabAstrology));
    }

    @Test
    public void starSignMatch() {
        assertEquals("白羊座（火象）与狮子座（火象）相合，很相配。", star("白羊座", "狮子座"));
    }

    @Test
    public void zodiacMatch() {
        choose(R.id.ivNan, 1, R.drawable.match_niu);
        choose(R.id.ivNv, 5, R.drawable.match_she);
        assertEquals("牛蛇", text(zodiac, R.id.tvNan) + text(zodiac, R.id.tvNv));
        zodiac.findViewById(R.id.btnGetResult).performClick();
        assertEquals("属牛男 与 属蛇女", text(zodiac, R.id.textViewTip));
        // 牛 is index 1 and 蛇 is index 5; they differ by 4, so the pair is 三合.
        assertEquals("属牛男与属蛇女三合，上等婚配。", text(zodiac, R.id.textViewTipOrResult));
    }

    @Test
    public void shareOpensChooser() {
        zodiac.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.share_sxpd), send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is the share image, addressed as an android.resource URI by its resource id.
        assertEquals("android.resource://" + a.getPackageName() + "/" + R.drawable.i_peidui,
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void zodiacRules() {
        ZodiacFortuneManager m = new ZodiacFortuneManager(a);
        // 马 6 + 羊 7 = 13, and 13 % 12 = 1.
        assertTrue(m.match("马", "羊").contains("六合，上等"));
        assertTrue(m.match("鼠", "龙").contains("三合，上等"));
        // 虎 2 and 猴 8 differ by exactly 6.
        assertTrue(m.match("虎", "猴").contains("六冲，下等"));
        // 猴 8 + 猪 11 = 19, and 19 % 12 = 7.
        assertTrue(m.match("猴", "猪").contains("六害，下等"));
        // For the same sign, i != j stops a difference of 0 from counting as 三合, and a sum of 0
        // hits no other rule.
        assertTrue(m.match("鼠", "鼠").contains("中等"));
        // 鼠 0 and 虎 2 differ by 2 and sum to 2, so no rule applies.
        assertTrue(m.match("鼠", "虎").contains("中等"));
    }

    @Test
    public void starSignElements() {
        // Fire with air and water with earth count as 相合; air with water and fire with earth count
        // as 不合.
        assertTrue(star("白羊座", "水瓶座").contains("相合"));
        assertTrue(star("巨蟹座", "摩羯座").contains("相合"));
        assertTrue(star("双子座", "双鱼座").contains("不合"));
        assertTrue(star("射手座", "处女座").contains("不合"));
    }
}
