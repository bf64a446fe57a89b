/*
 * Keeps the tab row in step with swipes: when the pager settles on a page, the tab at the same
 * index is highlighted. Scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.example.aqioo.android.MatchingActivity;
import com.example.aqioo.android.view.CellTabGroup;

public class MatchingPageChangeListener implements ViewPager.OnPageChangeListener {
    private CellTabGroup tabGroup;

    /**
     * The activity argument is not stored.
     */
    public MatchingPageChangeListener(MatchingActivity activity, CellTabGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabGroup.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
