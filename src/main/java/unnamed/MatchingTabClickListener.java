/*
 * Turns a tab tap into a pager move by making the tapped index the ViewPager's current item.
 */
package unnamed;

import com.example.aqioo.android.MatchingActivity;
import com.example.aqioo.android.view.CellTabGroup;

public class MatchingTabClickListener implements CellTabGroup.OnItemClickListener {
    private MatchingActivity activity;

    public MatchingTabClickListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        MatchingActivity.getViewPager(activity).setCurrentItem(index);
    }
}
