/*
 * After start(), the first run posts this same object to the UI thread. The second run there
 * passes currentMonth and its grid end to the static callback.
 */
package unnamed;

import com.example.aqioo.android.Huangli.HuangLiMonthActivity;

/**
 * Hands the grid range to HuangLiMonthActivity.callback on the UI thread, when one is set.
 */
public class MonthInitThread extends Thread {
    private HuangLiMonthActivity activity;
    /**
     * Marks which of the two runs is under way. It is set before posting, so the UI-thread run
     * takes the else branch.
     */
    private boolean onUiThread = false;

    public MonthInitThread(HuangLiMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The static callback is read again on the second run, so clearing it in between cancels
        // delivery.
        MonthCallback callback = HuangLiMonthActivity.callback;
        if (callback == null) {
            return;
        }
        if (!onUiThread) {
            // Runs again, on the UI thread.
            onUiThread = true;
            activity.runOnUiThread(this);
        } else {
            callback.onMonthLoaded(activity.currentMonth, activity.getGridEnd(activity.currentMonth));
        }
    }
}
