/*
 * A tap reuses the long-press handling and then opens the day panel.
 */
package unnamed;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;

/**
 * Selects the tapped day like a long press, then opens its day panel.
 */
public class MonthDayCellClickHandler extends MonthDayCellLongPressHandler implements OnDayCellClickListener {

    public MonthDayCellClickHandler(HuangLiMonthActivity activity) {
        super(activity);
    }

    @Override
    public void onDayCellClick(DayCellView cell) {
        // Selecting first means the activity's selected fields already hold the tapped date when
        // openTodayPanel runs.
        onDayCellLongPress(cell);
        activity.openTodayPanel();
    }
}
