/*
 * Starts MyDataActivity from whichever Activity the listener was built with;
 * ZodiacYunShiResultMyDataListener reuses it unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.aqioo.android.common.MyDataActivity;

/**
 * Opens 我的资料.
 */
public class SetDataClickListener implements View.OnClickListener {
    private Activity activity;

    public SetDataClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The held activity serves as the Intent's context, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, MyDataActivity.class));
    }
}
