/*
 * A Runnable that, when run, refreshes the user-info line on ZodiacYunShiResultActivity through
 * its static helper.
 */
package unnamed;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

public class ZodiacYunShiResultStartListener implements Runnable {
    private ZodiacYunShiResultActivity activity;

    public ZodiacYunShiResultStartListener(ZodiacYunShiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ZodiacYunShiResultActivity.refreshUserInfoFromActivity(activity);
    }
}
