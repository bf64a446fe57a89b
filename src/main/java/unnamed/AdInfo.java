/*
 * Plain data holder for one day's ad: date, title, url and an int shown field.
 */
package unnamed;

/**
 * The day's ad record that the feed stores.
 */
public class AdInfo {
    // yyyy-MM-dd
    public String date;
    public String title;
    public String url;
    public int shown;
}
