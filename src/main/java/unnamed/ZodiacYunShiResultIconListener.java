/*
 * A tap lists all signs in a dialog. The picked sign is handed to queryFortune, so the screen
 * reloads for that sign without starting a new activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.example.aqioo.android.R;
import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Lets the user pick another sign and queries it.
 */
public class ZodiacYunShiResultIconListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private ZodiacYunShiResultActivity activity;

    public ZodiacYunShiResultIconListener(ZodiacYunShiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setItems(R.array.zodiacs, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's item index is looked up in the same array the list was built from, so the
        // index and the sign agree.
        ZodiacYunShiResultActivity.queryFortune(activity,
                activity.getResources().getStringArray(R.array.zodiacs)[which]);
    }
}
