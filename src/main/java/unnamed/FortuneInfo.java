package unnamed;

/**
 * The day's fortune record that the feed stores: cityName holds the star sign.
 */
public class FortuneInfo {
    // yyyy-MM-dd
    public String date;
    public String cityName;
    public String content;
    public int notified;
}
