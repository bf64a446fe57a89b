/*
 * Stores each record in its own private preferences file and builds a new plain object from it on
 * every read. Profile, fortune and ad reads return null until their marker key exists. Settings
 * reads never return null and fall back to every switch on. clearCache compares the stored date
 * texts with today's date text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the user's profile, settings and the day's fortune and ad records in SharedPreferences.
 */
public class UserProfileManager {
    // Milliseconds between a fortune query and its result.
    public static int queryDelay = 300;

    /**
     * Every accessor goes through here, so all the files share MODE_PRIVATE.
     */
    private SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Null when no profile was saved. */
    public UserProfile getProfile(Context context) {
        SharedPreferences p = prefs(context, "user_profile");
        // saveProfile always writes sex, so its presence marks a saved profile even when the name
        // strings are empty.
        if (!p.contains("sex")) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.firstName = p.getString("firstName", "");
        profile.lastName = p.getString("lastName", "");
        profile.sex = p.getInt("sex", 1);
        profile.zodiac = p.getString("zodiac", "");
        // filled is derived and never stored: firstName "李", lastName "" and zodiac "龙" give 0,
        // because one field is empty.
        profile.filled = profile.firstName.isEmpty() || profile.lastName.isEmpty() || profile.zodiac.isEmpty() ? 0 : 1;
        return profile;
    }

    /**
     * Gives the same result as getProfile; ZodiacYunShiResultTitleListener calls this name.
     */
    public UserProfile getUserProfile(Context context) {
        return getProfile(context);
    }

    public void saveProfile(Context context, UserProfile profile) {
        prefs(context, "user_profile").edit().putString("firstName", profile.firstName)
                .putString("lastName", profile.lastName).putInt("sex", profile.sex)
                .putString("zodiac", profile.zodiac).apply();
    }

    public UserSettings getSettings(Context context) {
        SharedPreferences p = prefs(context, "user_settings");
        UserSettings settings = new UserSettings();
        // A missing key reads as 1, so a user who never opened the settings gets every
        // notification.
        settings.almanacNotify = p.getInt("almanacNotify", 1);
        settings.fortuneNotify = p.getInt("fortuneNotify", 1);
        settings.adNotify = p.getInt("adNotify", 1);
        settings.updateNotify = p.getInt("updateNotify", 1);
        return settings;
    }

    /** Null when no record is stored. */
    public FortuneInfo getFortune(Context context) {
        SharedPreferences p = prefs(context, "fortune");
        // saveFortune always writes date, so that key marks a stored record.
        if (!p.contains("date")) {
            return null;
        }
        FortuneInfo fortune = new FortuneInfo();
        fortune.date = p.getString("date", "");
        // signName is stored under the key "cityName"; saveFortune uses the same key, so the value
        // round-trips.
        fortune.signName = p.getString("cityName", "");
        fortune.content = p.getString("content", "");
        fortune.notified = p.getInt("notified", 0);
        return fortune;
    }

    public void saveFortune(Context context, FortuneInfo fortune) {
        prefs(context, "fortune").edit().putString("date", fortune.date).putString("cityName", fortune.signName)
                .putString("content", fortune.content).putInt("notified", fortune.notified).apply();
    }

    /** Null when no record is stored. */
    public AdInfo getAdInfo(Context context) {
        SharedPreferences p = prefs(context, "ad");
        if (!p.contains("date")) {
            return null;
        }
        AdInfo ad = new AdInfo();
        ad.date = p.getString("date", "");
        ad.title = p.getString("title", "");
        ad.url = p.getString("url", "");
        ad.shown = p.getInt("shown", 0);
        return ad;
    }

    public void saveAdInfo(Context context, AdInfo ad) {
        prefs(context, "ad").edit().putString("date", ad.date).putString("title", ad.title)
                .putString("url", ad.url).putInt("shown", ad.shown).apply();
    }

    /** Drops the fortune and ad records of days before today. */
    public void clearCache(Context context) {
        String today = formatNow("yyyy-MM-dd");
        for (String name : new String[]{"fortune", "ad"}) {
            SharedPreferences p = prefs(context, name);
            // A missing date defaults to today, so compareTo gives 0 and the file is kept. Text
            // order matches day order only because both sides use yyyy-MM-dd: "2024-03-09" sorts
            // before "2024-03-10".
            if (p.getString("date", today).compareTo(today) < 0) {
                // Clears the whole file, so getFortune or getAdInfo returns null afterwards.
                p.edit().clear().apply();
            }
        }
    }

    public String formatNow(String pattern) {
        // Creates a new formatter on each call, using the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
