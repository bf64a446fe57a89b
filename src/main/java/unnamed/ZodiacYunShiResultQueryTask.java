/*
 * A Runnable carrying a sign and its loading dialog; when run, it fills the result screen for that
 * sign.
 */
package unnamed;

import android.app.Dialog;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Shows the sign's fortune, then closes the loading dialog.
 */
public class ZodiacYunShiResultQueryTask implements Runnable {
    private ZodiacYunShiResultActivity activity;
    private String zodiac;
    private Dialog dialog;

    public ZodiacYunShiResultQueryTask(ZodiacYunShiResultActivity activity, String zodiac, Dialog dialog) {
        this.activity = activity;
        this.zodiac = zodiac;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ZodiacYunShiResultActivity.showFortuneFromActivity(activity, zodiac);
        // The dialog is dismissed only after the content is shown, so it covers the screen until
        // then.
        dialog.dismiss();
    }
}
