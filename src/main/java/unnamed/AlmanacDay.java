/*
 * Plain field holder that AlmanacProvider fills and that the day panel and Notifier format into
 * text.
 */
package unnamed;

/**
 * One day of the almanac; month names and 干支 are in Chinese.
 */
public class AlmanacDay {
    public String solar;//yyyy-MM-dd
    public String week;//星期六
    public String lunar;//正月初一
    public String yearGanZhi, monthGanZhi, dayGanZhi;
    public String shengXiao;
    public String yi, ji;//以空格分隔
}
