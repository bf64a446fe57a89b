/*
 * Copies the pressed cell's date into the activity's shared selected-date Calendar and into its
 * selected year, month and day fields. It then sets selectedIndex from the days between that date
 * and currentMonth.
 */
package unnamed;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;

import java.util.Calendar;

/**
 * Selects the pressed day and repaints the grid.
 */
public class MonthDayCellLongPressHandler implements OnDayCellLongPressListener {
    protected HuangLiMonthActivity activity;

    public MonthDayCellLongPressHandler(HuangLiMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDayCellLongPress(DayCellView cell) {
        Calendar date = HuangLiMonthActivity.getSelectedDate(activity);
        // This changes the activity's own Calendar in place. The cell's zero-based month matches
        // what Calendar.set expects.
        date.set(cell.getYear(), cell.getMonth(), cell.getDay());
        activity.selectedYear = cell.getYear();
        activity.selectedMonth = cell.getMonth();
        activity.selectedDay = cell.getDay();
        activity.selectedIndex = HuangLiMonthActivity.getDaysBetween(activity, date, activity.currentMonth);
        HuangLiMonthActivity.getSelectedCell(activity);
    }
}
