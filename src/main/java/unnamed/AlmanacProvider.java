/*
 * Builds an AlmanacDay from a year, month and day given as strings. The strings are parsed to ints
 * and made into a Solar date, which is converted to its Lunar date. Each field is then copied out
 * as Chinese text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The almanac of a day, from the cn.6tail lunar calendar.
 */
public class AlmanacProvider {

    /**
     * The context is accepted but not used.
     */
    public AlmanacProvider(Context context) {
    }

    /** month is one-based. */
    public AlmanacDay getDay(String year, String month, String day) {
        // Non-numeric input throws NumberFormatException from parseInt.
        Solar solar = Solar.fromYmd(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        Lunar lunar = solar.getLunar();
        AlmanacDay d = new AlmanacDay();
        d.solar = solar.toYmd();
        d.week = "星期" + solar.getWeekInChinese();
        d.lunar = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        d.yearGanZhi = lunar.getYearInGanZhi();
        d.monthGanZhi = lunar.getMonthInGanZhi();
        d.dayGanZhi = lunar.getDayInGanZhi();
        d.shengXiao = lunar.getYearShengXiao();
        // The yi and ji lists are joined with single spaces, so a list [A, B] becomes "A B".
        d.yi = TextUtils.join(" ", lunar.getDayYi());
        d.ji = TextUtils.join(" ", lunar.getDayJi());
        return d;
    }
}
