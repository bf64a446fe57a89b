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
        HuangLiMonthActivity a = activity;
        Calendar date = HuangLiMonthActivity.getSelectedDate(a);
        date.set(cell.getYear(), cell.getMonth(), cell.getDay());
        a.selectedYear = cell.getYear();
        a.selectedMonth = cell.getMonth();
        a.selectedDay = cell.getDay();
        a.selectedIndex = HuangLiMonthActivity.getDaysBetween(a, date, a.currentMonth);
        HuangLiMonthActivity.getSelectedCell(a);
    }
}
