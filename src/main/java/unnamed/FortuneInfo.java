/*
 * Plain data holder; YunShiActivity shows content only when signName equals the requested sign.
 */
package unnamed;

/**
 * The day's fortune record that the feed stores for one star sign.
 */
public class FortuneInfo {
    // yyyy-MM-dd
    public String date;
    public String signName;
    public String content;
    public int notified;
}
