/*
 * Serves MatchingActivity's page views to the pager. Both the page count and the page list are
 * fetched from the activity on every call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.example.aqioo.android.MatchingActivity;

/**
 * Pages are read when asked: they are filled after this is built.
 */
public class MatchingPagerAdapter extends BasePagerAdapter {
    private MatchingActivity activity;

    public MatchingPagerAdapter(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MatchingActivity.getPageCount(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view is added as it is. BasePagerAdapter removes that same view in
        // destroyItem, so it can be added again later.
        View page = (View) MatchingActivity.getPages(activity).get(position);
        container.addView(page);
        return page;
    }
}
