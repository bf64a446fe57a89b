/*
 * Computes a match text from two signs' positions in the zodiacs array, and finds one sign's
 * fortune by scanning the asset file line by line.
 */
package unnamed;

import android.content.Context;

import com.example.aqioo.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Zodiac pair matching by the traditional rules, and each sign's fortune from
 * assets/zodiac_fortune.txt (a line a sign: the sign, then the fields in ZodiacFortune's order,
 * split by '|').
 */
public class ZodiacFortuneManager {
    private Context context;

    public ZodiacFortuneManager(Context context) {
        this.context = context;
    }

    /** male and female are signs such as "鼠"; the text names the relation and the grade. */
    public String match(String male, String female) {
        // The arithmetic below assumes the array lists the twelve signs in cycle order; the tests
        // pick index 1 as 牛 and index 5 as 蛇.
        List<String> zodiacs = Arrays.asList(context.getResources().getStringArray(R.array.zodiacs));
        int i = zodiacs.indexOf(male);
        int j = zodiacs.indexOf(female);
        String pair = "属" + male + "男与属" + female + "女";
        // The checks run in this order and the first hit wins; for example, 马 6 and 羊 7 sum to 13,
        // and 13 % 12 is 1.
        if ((i + j) % 12 == 1) {
            return pair + "六合，上等婚配。";
        }
        // i != j keeps a sign from matching itself through a difference of 0; 鼠 0 and 龙 4 differ
        // by 4.
        if (i != j && (i - j) % 4 == 0) {
            return pair + "三合，上等婚配。";
        }
        if (Math.abs(i - j) == 6) {
            return pair + "六冲，下等婚配。";
        }
        // 猴 8 and 猪 11 sum to 19, and 19 % 12 is 7.
        if ((i + j) % 12 == 7) {
            return pair + "六害，下等婚配。";
        }
        return pair + "无冲无合，中等婚配。";
    }

    public ZodiacFortune getFortune(String zodiac) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("zodiac_fortune.txt"), StandardCharsets.UTF_8))) {
            ZodiacFortune fortune = new ZodiacFortune();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\\|");
                // The whole file is read, so a later line for the same sign overwrites an earlier
                // one.
                if (fields[0].equals(zodiac)) {
                    // A matching line needs at least 14 fields; split drops trailing empty
                    // strings, so empty last fields shorten the array.
                    System.arraycopy(fields, 1, fortune.fields, 0, fortune.fields.length);
                }
            }
            return fortune;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
