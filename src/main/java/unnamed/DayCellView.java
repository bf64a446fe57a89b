/*
 * Draws one day of the month grid and reports taps on it. setDate stores the date, the month on
 * show and the today, holiday and note flags, then triggers a redraw. onDraw picks the background
 * by priority, uses a second font colour for days outside the shown month, and adds a dot when
 * there is a note.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;
import com.example.aqioo.android.R;

/**
 * One day of the month grid; colours and text size come from HuangLiMonthActivity.
 */
public class DayCellView extends View implements View.OnClickListener, View.OnLongClickListener {
    private OnDayCellClickListener itemClick;
    private OnDayCellLongPressListener itemLongPress;
    private int year, month, day, shownMonth;//month从0开始
    private boolean isToday, isHoliday, hasNote;
    private Paint bgPaint = new Paint();
    private Paint fontPaint = new Paint();

    /**
     * The size is given in pixels by the caller. Every cell shares the day_cell id, so cells are
     * told apart by their stored date, not by id.
     */
    public DayCellView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        setId(R.id.day_cell);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setItemClick(OnDayCellClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setItemLongPress(OnDayCellLongPressListener itemLongPress) {
        this.itemLongPress = itemLongPress;
    }

    /**
     * month and shownMonth must use the same numbering, because onDraw compares them to choose the
     * font colour.
     */
    public void setDate(int year, int month, int day, boolean isToday, boolean isHoliday, int shownMonth, boolean hasNote) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isToday = isToday;
        this.isHoliday = isHoliday;
        this.shownMonth = shownMonth;
        this.hasNote = hasNote;
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public void onClick(View v) {
        // A click listener must be set before any tap; there is no null check.
        itemClick.onDayCellClick(this);
    }

    @Override
    public boolean onLongClick(View v) {
        itemLongPress.onDayCellLongPress(this);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bg = HuangLiMonthActivity.dayBgColor;
        // The branch order sets priority: a selected cell shows the main colour even when it is
        // also today or a holiday.
        if (isSelected()) {
            bg = HuangLiMonthActivity.mainColor;
        } else if (isToday) {
            bg = HuangLiMonthActivity.todayBgColor;
        } else if (isHoliday) {
            bg = HuangLiMonthActivity.holidayBgColor;
        }
        bgPaint.setColor(bg);
        // The rectangle is inset by one pixel on every side, so adjacent cells leave a two-pixel
        // undrawn gap between them.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, bgPaint);
        fontPaint.setColor(month == shownMonth ? HuangLiMonthActivity.presentMonthFontColor
                : HuangLiMonthActivity.unPresentMonthFontColor);
        fontPaint.setTextSize(HuangLiMonthActivity.textSize);
        // The baseline sits at textSize plus 2 pixels, with a 4-pixel left margin, which puts the
        // number in the top-left corner.
        canvas.drawText(String.valueOf(day), 4, HuangLiMonthActivity.textSize + 2, fontPaint);
        if (hasNote) {
            bgPaint.setColor(HuangLiMonthActivity.commonReminderColor);
            // A dot of radius 3 is centred 6 pixels in from the top-right corner.
            canvas.drawCircle(getWidth() - 6, 6, 3, bgPaint);
        }
    }
}
