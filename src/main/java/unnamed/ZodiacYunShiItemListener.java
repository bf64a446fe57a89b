/*
 * Each instance is bound to one sign. A tap starts ZodiacYunShiResultActivity with that sign under
 * the "zodiac" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Opens the fortune of one sign.
 */
public class ZodiacYunShiItemListener implements View.OnClickListener {
    private Activity activity;
    private String zodiac;

    public ZodiacYunShiItemListener(Activity activity, String zodiac) {
        this.activity = activity;
        this.zodiac = zodiac;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ZodiacYunShiResultActivity.class);
        // The extra key is "zodiac"; the receiving side must read the same key.
        intent.putExtra("zodiac", zodiac);
        activity.startActivity(intent);
    }
}
