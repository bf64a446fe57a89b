/*
 * Shows one month as a 6-by-7 grid of day cells for the year and zero-based month passed in the
 * starting intent. onCreate sizes the cells from the screen width and builds the 42 cells once.
 * loadMonth then moves the shared gridCalendar back to the week start on or before the month's
 * first day, records the grid's first and last dates, starts a MonthLoadThread and repaints.
 * refreshCells walks the cells in order, one day per cell, marking today, weekends, New Year's
 * Day, the selection and cells whose note contains the keyword. Static accessors and public fields
 * give the click handlers, threads and callback access to this state.
 */
package com.example.aqioo.android.Huangli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.aqioo.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import unnamed.DayCellView;
import unnamed.OnDayCellClickListener;
import unnamed.OnDayCellLongPressListener;
import unnamed.MonthDayCellClickHandler;
import unnamed.MonthDayCellLongPressHandler;
import unnamed.MonthInitThread;
import unnamed.MonthLoadThread;
import unnamed.MonthCallback;
import unnamed.AlmanacHelper;

public class HuangLiMonthActivity extends Activity {
    /**
     * 日历控件：
     * selectedCell 选择的单元格对象
     * dayCells 日单元格序列，由此开始进行检索
     */
    private AlmanacHelper almanacHelper = null;
    private LinearLayout monthGrid = null;
    /**
     * Holds the DayCellView objects in creation order, row by row, so index i is the cell for
     * gridCalendar plus i days; noteFlags and noteIndex use the same indices.
     */
    private ArrayList dayViews = new ArrayList();//日的集合
    public Calendar gridCalendar = Calendar.getInstance();//用于填充月表格
    private Calendar today = Calendar.getInstance();//用于标识今天
    /**
     * Scratch calendar that refreshCells advances one day per cell, so gridCalendar itself is not
     * moved.
     */
    private Calendar cellCalendar = Calendar.getInstance();
    /**
     * A time of 0 ms means no date is selected; loadMonth sets this value to clear the selection.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private int month = 0;//加载月份
    private int year = 0;//加载年
    private int firstDayOfWeek = Calendar.MONDAY;//日历每周的第一天
    /**
     * These static sizes are overwritten in every onCreate from the current screen width.
     */
    private static int cellWidth = 0;//日历区域宽度
    private static int cellSize = 0;//日单元格宽度
    public static int textSize = 10;
    public static int cellHeight = 10;

    public static int weekBgColor = 0;//周标题背景边框
    public static int dayBgColor = 0;//普通日Button背景色
    public static int holidayBgColor = 0;//节日单元格背景色
    public static int unPresentMonthFontColor = 0;//非当前月颜色
    public static int presentMonthFontColor = 0;//当前月颜色
    public static int todayBgColor = 0;//当日颜色
    public static int specialReminderColor = 0;
    public static int commonReminderColor = 0;
    public static int weekFontColor = 0;
    public static int notCurrentWordColor = 0;
    public static int notCurrentBgColor = 0;
    public static int mainColor = 0;


    LinearLayout rootLayout = null;
    //设置哪些日期被标记有记事
    ArrayList dayNotes = null;
    //用于快速访问
    public Hashtable noteIndex = new Hashtable();
    //用于当查看月是标记有日历事件的单元格
    Boolean[] noteFlags = null;
    //grid的开始日期
    public Calendar currentMonth = null;
    //grid的结束日期
    Calendar gridEnd = null;
    public int selectedIndex = -1;
    //用于搜索
    String keyword = "";
    private OnDayCellClickListener itemClickListener = new MonthDayCellClickHandler(this);
    public static MonthCallback callback;
    private Context context;
    private OnDayCellLongPressListener itemLongPressListener = new MonthDayCellLongPressHandler(this);
    public int selectedYear=0, selectedMonth=0, selectedDay=0;//年月日


    /**
     * Converts a millisecond span to whole days and keeps its sign, so -172800000 ms gives -2.
     */
    private int daysFromMillis(long millis) {
        // Float division keeps the fraction for Math.round, so a 23-hour day still counts as one.
        return Math.round(millis / 86400000f);
    }


    public static Calendar getSelectedDate(HuangLiMonthActivity activity) {
        return activity.selectedDate;
    }

    public static void setCallback(MonthCallback callback) {
        HuangLiMonthActivity.callback = callback;
    }

    /**
     * Although it reads like a getter, this re-runs refreshCells, which resets every cell's date
     * and selection state and invalidates the grid before returning the selected cell, or null.
     */
    public static DayCellView getSelectedCell(HuangLiMonthActivity activity) {
        return activity.refreshCells();
    }

    /**
     * Leaves the date fields alone and zeros only the time, including milliseconds.
     */
    private void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Calendar getToday(HuangLiMonthActivity activity) {
        return activity.today;
    }


    /**
     * Delegates to the private daysBetween, so the result is d1 minus d2 in days.
     */
    public static int getDaysBetween(HuangLiMonthActivity activity, Calendar d1, Calendar d2) {
        return activity.daysBetween(d1, d2);
    }


    /**
     * Both copies are cut to midnight, so times of day never change the count; with start 5 March
     * 18:00 and end 3 March 09:00 the result is 2, and swapping them gives -2. The arguments
     * themselves are not changed.
     */
    private int daysBetween(Calendar start, Calendar end) {
        Calendar startDay = (Calendar) start.clone();
        Calendar endDay = (Calendar) end.clone();
        clearTime(startDay);
        clearTime(endDay);
        return daysFromMillis(startDay.getTimeInMillis() - endDay.getTimeInMillis());
    }


    /**
     * A full-width, content-height container, used for both the whole grid and each week row.
     */
    private LinearLayout createRow(int orientation) {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(orientation);
        return row;
    }


    /**
     * 根据屏幕的宽度设置字体大小
     *
     * @return 返回计算后的大小
     */


    private int computeTextSize() {
        // Sets the static cellHeight as a side effect, so it must run after cellSize is known; the
        // buckets do not overlap, so at most one matches. For cellSize 70 the result is text 18
        // with cellHeight 28, and below 50 the defaults 10 and 15 stay.
        cellHeight = 15;
        // This local shadows the static textSize; onCreate stores the returned value into the
        // static field.
        int textSize = 10;
        if (cellSize >= 50 && cellSize < 60) {
            textSize = 14;
            cellHeight = 22;
        }
        if (cellSize >= 60 && cellSize < 80) {
            textSize = 18;
            cellHeight = 28;
        }

        if (cellSize >= 80 && cellSize < 100) {
            textSize = 20;
            cellHeight = 32;
        }
        if (cellSize >= 100 && cellSize < 120) {
            textSize = 26;
            cellHeight = 40;
        }
        if (cellSize >= 120 && cellSize < 140) {
            textSize = 30;
            cellHeight = 46;
        }
        if (cellSize >= 140) {
            cellHeight = 60;
            textSize = 40;
        }
        return textSize;
    }


    /**
     * 初始化表格
     */


    private View createGrid() {
        // Clearing dayViews first keeps its indices equal to grid positions when the grid is
        // rebuilt.
        monthGrid = createRow(LinearLayout.VERTICAL);
        monthGrid.setBackgroundColor(Color.argb(255, 105, 105, 103));
        monthGrid.setGravity(Gravity.CENTER);
        dayViews.clear();
        // Six rows of seven fit any month: a 31-day month starting on the last weekday needs 6 +
        // 31 = 37 cells, within 42.
        int rowCount = 6;
        for (int i = 0; i < rowCount; i++) {
            monthGrid.addView(createWeekRow());
        }
        return monthGrid;
    }

    /**
     * 创建某周的行，是日单元格的表格容器
     */
    private View createWeekRow() {
        LinearLayout row = createRow(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        DayCellView dayCell = null;
        for (int y = 0; y < 7; y++) {
            // Cells are a quarter taller than wide; with cellSize 101 each cell is 101 by 126.
            dayCell = new DayCellView(this, cellSize, cellSize + (cellSize / 4));
            dayCell.setItemClick(itemClickListener);
            dayCell.setItemLongPress(itemLongPressListener);
            dayViews.add(dayCell);
            row.addView(dayCell);
        }
        return row;
    }

    //计算表格的开始日期
    private Calendar initGridCalendar() {
        // Resets today to the current moment before the grid date is chosen.
        today.setTimeInMillis(System.currentTimeMillis());
        today.setFirstDayOfWeek(this.firstDayOfWeek);
        // With no selection (time 0) the grid starts from the current moment, otherwise from the
        // selected date; alignToWeekStart then moves it to the grid's first cell.
        if (selectedDate.getTimeInMillis() == 0) {
            gridCalendar.setTimeInMillis(System.currentTimeMillis());
            gridCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        } else {
            gridCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
            gridCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        }
        alignToWeekStart();
        return gridCalendar;
    }

    //将表格日期移到本月第一天，再回退到表格所在行的起始日
    private void alignToWeekStart() {
        // Only hours, minutes and seconds are cleared here, so the grid start keeps whatever
        // milliseconds gridCalendar had.
        gridCalendar.set(Calendar.DAY_OF_MONTH, 1);
        gridCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gridCalendar.set(Calendar.MINUTE, 0);
        gridCalendar.set(Calendar.SECOND, 0);
        int offset = 0;
        // Calendar numbers Sunday 1 and Monday 2, so a Sunday gives -1 and is mapped to 6 days
        // back; for a month starting on Wednesday (4) the offset is 2 and the grid begins on the
        // Monday before.
        if (this.firstDayOfWeek == Calendar.MONDAY) {
            offset = gridCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
            if (offset < 0) {
                offset = 6;
            }
        }
        if (this.firstDayOfWeek == Calendar.SUNDAY) {
            offset = gridCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.SATURDAY;
            if (offset < 0) {
                offset = 6;
            }
        }

        // Calendar.add crosses month boundaries, so a month starting on Wednesday 1 May begins its
        // grid on Monday 29 April.
        gridCalendar.add(Calendar.DATE, -offset);
    }

    private DayCellView refreshCells() {
        // These locals shadow the selectedYear, selectedMonth and selectedDay fields and come from
        // selectedDate, not from those fields.
        boolean hasSelectedDate = (selectedDate.getTimeInMillis() != 0);
        int selectedYear = selectedDate.get(Calendar.YEAR);
        int selectedMonth = selectedDate.get(Calendar.MONTH);
        int selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        DayCellView selectedCell = null;
        cellCalendar.setTimeInMillis(gridCalendar.getTimeInMillis());
        for (int i = 0; i < dayViews.size(); i++) {
            int year_c = cellCalendar.get(Calendar.YEAR);
            int month_c = cellCalendar.get(Calendar.MONTH);
            int day_c = cellCalendar.get(Calendar.DAY_OF_MONTH);
            int weekDay_c = cellCalendar.get(Calendar.DAY_OF_WEEK);
            DayCellView dayCell = (DayCellView) dayViews.get(i);
            boolean isToday = (today.get(Calendar.YEAR) == year_c) && (today.get(Calendar.MONTH) == month_c) && (today.get(Calendar.DAY_OF_MONTH) == day_c);
            boolean isHoliday = (weekDay_c == Calendar.SATURDAY) || (weekDay_c == Calendar.SUNDAY);
            // Calendar months are zero-based, so month 0 day 1 is 1 January, which counts as a
            // holiday alongside Saturdays and Sundays.
            if (month_c == 0 && day_c == 1) {
                isHoliday = true;
            }
            // A cleared selection (time 0) never matches, even though selectedDate then reads as
            // the epoch date.
            boolean isSelectedCell = (hasSelectedDate && selectedDay == day_c && selectedMonth == month_c && selectedYear == year_c);
            dayCell.setSelected(isSelectedCell);
            boolean hasNoteFlag = false;
            // A cell is flagged when noteFlags marks its index and noteIndex maps that index to a
            // position in dayNotes whose text contains keyword; with the default empty keyword
            // every such note matches, since every string contains the empty string.
            if ((noteFlags != null) && (noteFlags[i]) && (noteIndex != null) && noteIndex.containsKey(i)) {
                String currentNote = (String) dayNotes.get((Integer) noteIndex.get(i));
                if (currentNote.contains(keyword)) {
                    hasNoteFlag = true;
                } else {
                    hasNoteFlag = false;
                }
            }
            if (isSelectedCell) {
                selectedCell = dayCell;
            }
            // this.month, the loaded zero-based month, is passed along with the cell's own date.
            dayCell.setDate(year_c, month_c, day_c, isToday, isHoliday, this.month, hasNoteFlag);
            cellCalendar.add(Calendar.DATE, 1);
        }
        // monthGrid must already exist, so this can run only after createGrid.
        monthGrid.invalidate();
        return selectedCell;
    }

    public Calendar getGridEnd(Calendar gridStart) {
        Calendar c = (Calendar) gridStart.clone();
        // Adding 41 days to the first cell's date gives the date of the 42nd and last cell of the
        // 6-by-7 grid.
        c.add(Calendar.DATE, 41);
        return c;
    }

    public void loadMonth() {
        // Clears the selection so that refreshCells marks no cell as selected in the newly loaded
        // month.
        selectedDate.setTimeInMillis(0);
        // The day is set to 1 so the grid is built from the first of this.month in this.year,
        // whatever day gridCalendar held before.
        gridCalendar.set(Calendar.DAY_OF_MONTH, 1);
        gridCalendar.set(Calendar.MONTH, this.month);
        gridCalendar.set(Calendar.YEAR, this.year);
        alignToWeekStart();
        // currentMonth and gridEnd are copies of the grid's first and last dates, set before
        // MonthLoadThread starts and before the cells are repainted.
        this.currentMonth = (Calendar) gridCalendar.clone();
        this.gridEnd = getGridEnd(this.currentMonth);
        new MonthLoadThread(this).start();
        refreshCells();
    }

    /**
     * 打开今日面板窗口.可提供给外部调用
     */

    public void openTodayPanel() {
        // The month is sent 1-based (selectedMonth + 1) while the fields keep Calendar's
        // zero-based form; any exception from building or starting the intent is caught, so the
        // caller continues.
        try {
            Intent intent = new Intent();
            intent.putExtra("iyear", selectedYear);
            intent.putExtra("imonth", selectedMonth + 1);
            intent.putExtra("iday", selectedDay);
            intent.setClass(context, HuangLiTodayPanelActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 返回今日的开始日期乃那
     *
     * @return 返回今天开始的日期
     */
    public Calendar getTodayStart() {
        // Milliseconds are left as they are, unlike in clearTime.
        Calendar cd = Calendar.getInstance();
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        cd.setFirstDayOfWeek(Calendar.MONDAY);
        return cd;
    }

    /**
     * 返回日期表格的开始日期
     *
     * @return 表格的开始日期
     */


    public Calendar getMonthGridStart() {
        Calendar cd = Calendar.getInstance();
        cd.set(Calendar.DAY_OF_MONTH, 1);
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        cd.setFirstDayOfWeek(Calendar.MONDAY);
        // Uses the same Monday-start alignment as alignToWeekStart, but always for the current
        // month and on a fresh Calendar.
        int offset = cd.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (offset < 0) {
            offset = 6;
        }
        cd.add(Calendar.DATE, -offset);
        return cd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The width left after the reserved side area plus 6 px is split into 7 columns, and the +
        // 1 rounds up, so 700 px gives cellSize 101, text 26 and cellHeight 40.
        cellWidth = getWindowManager().getDefaultDisplay().getWidth() - (HuangLiMonthPanelActivity.reservedWidth + 6);
        cellSize = cellWidth / 7 + 1;
        // This must run before createGrid, because createWeekRow reads cellSize and the cell views
        // are sized when they are created.
        textSize = computeTextSize();
        almanacHelper = new AlmanacHelper(
                getApplicationContext()
        );
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_huangli_month, null);
        this.setContentView(rootLayout);
        // The first grid is built and painted for the current month; the requested month is loaded
        // further down by loadMonth.
        gridCalendar = initGridCalendar();
        rootLayout.addView(createGrid());
        DayCellView selectedCell = refreshCells();
        if (selectedCell != null) {
            selectedCell.requestFocus();
        }
        rootLayout.setBackgroundColor(Color.BLACK);
        // These replace the values from initGridCalendar with Monday-aligned dates before
        // MonthInitThread starts.
        currentMonth = getMonthGridStart();
        today = getTodayStart();
        gridEnd = getGridEnd(currentMonth);
        new MonthInitThread(this).start();
        Intent intent = getIntent();
        // Missing extras fall back to 0, and month is zero-based to match Calendar.MONTH.
        year = intent.getIntExtra("iyear", 0);
        month = intent.getIntExtra("imonth", 0);
        gridCalendar.set(Calendar.DAY_OF_MONTH, 1);
        gridCalendar.set(Calendar.MONTH, month);
        gridCalendar.set(Calendar.YEAR, year);
        loadMonth();
        // Colors are resolved into static fields on each onCreate, after the first grids have been
        // painted.
        weekBgColor = getResources().getColor(R.color.Calendar_WeekBgColor);
        dayBgColor = getResources().getColor(R.color.Calendar_DayBgColor);
        holidayBgColor = getResources().getColor(R.color.isHoliday_BgColor);
        unPresentMonthFontColor = getResources().getColor(R.color.unPresentMonth_FontColor);
        presentMonthFontColor = getResources().getColor(R.color.isPresentMonth_FontColor);
        todayBgColor = getResources().getColor(R.color.isToday_BgColor);
        specialReminderColor = getResources().getColor(R.color.specialReminder);
        commonReminderColor = getResources().getColor(R.color.commonReminder);
        weekFontColor = getResources().getColor(R.color.Calendar_WeekFontColor);
        notCurrentWordColor = getResources().getColor(R.color.huangli_notCurrentWord);
        notCurrentBgColor = getResources().getColor(R.color.huangli_notCurrentBg);
        mainColor = getResources().getColor(R.color.maincolor);
    }

}
