/*
 * Holds one sign's thirteen fortune texts. ZodiacFortuneManager fills the package-private array,
 * and each getter returns one fixed slot.
 */
package unnamed;

/**
 * One sign's fortune texts, in the order of the data file's fields.
 */
public class ZodiacFortune {
    /**
     * Slot i holds field i+1 of the data line, because field 0 is the sign; slots stay null when
     * no line matched.
     */
    String[] fields = new String[13];

    /**
     * Each getter only indexes the array, so a null slot comes back as null.
     */
    public String getSummary() {
        return fields[0];
    }

    public String getOverallAd() {
        return fields[1];
    }

    public String getLoveAd() {
        return fields[2];
    }

    public String getCareerAd() {
        return fields[3];
    }

    public String getWealthAd() {
        return fields[4];
    }

    public String getNobleAd() {
        return fields[5];
    }

    public String getBuddhaAd() {
        return fields[6];
    }

    public String getYearOverallAd() {
        return fields[7];
    }

    public String getYearWealthAd() {
        return fields[8];
    }

    public String getYearLoveAd() {
        return fields[9];
    }

    public String getYearCareerAd() {
        return fields[10];
    }

    public String getYearHealthAd() {
        return fields[11];
    }

    public String getYearMethodAd() {
        return fields[12];
    }
}
