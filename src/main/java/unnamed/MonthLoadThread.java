/*
 * Uses the same two-step delivery as MonthInitThread and adds nothing of its own.
 */
package unnamed;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;

public class MonthLoadThread extends MonthInitThread {

    public MonthLoadThread(HuangLiMonthActivity activity) {
        super(activity);
    }
}
