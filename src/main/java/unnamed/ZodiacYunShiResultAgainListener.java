/*
 * Closes the fortune result screen when tapped.
 */
package unnamed;

import android.view.View;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Back to the twelve signs.
 */
public class ZodiacYunShiResultAgainListener implements View.OnClickListener {
    private ZodiacYunShiResultActivity activity;

    public ZodiacYunShiResultAgainListener(ZodiacYunShiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No new activity is started; finishing removes this screen from the back stack.
        activity.finish();
    }
}
