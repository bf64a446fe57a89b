/*
 * A tap reads the saved profile and, if it has a sign, queries that sign's fortune; otherwise
 * nothing happens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Queries the sign of the user's profile, when there is one.
 */
public class ZodiacYunShiResultTitleListener implements View.OnClickListener {
    private ZodiacYunShiResultActivity activity;

    public ZodiacYunShiResultTitleListener(ZodiacYunShiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new manager on each tap rereads the preferences, so a sign saved in 我的资料 is picked up
        // at once.
        UserProfile profile = new UserProfileManager().getUserProfile(activity);
        if (profile != null && !TextUtils.isEmpty(profile.zodiac)) {
            ZodiacYunShiResultActivity.queryFortune(activity, profile.zodiac);
        }
    }
}
