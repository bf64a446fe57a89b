/*
 * When tapped, clears both name fields on EroticMainActivity so the user can type the names again;
 * the fields are reached through the activity's static accessors.
 */
package unnamed;

import android.view.View;

import com.example.aqioo.android.erotic.EroticMainActivity;

public class ReInputClickListener implements View.OnClickListener {
    private EroticMainActivity activity;

    public ReInputClickListener(EroticMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EroticMainActivity.getFirstNameEdit(activity).setText("");
        EroticMainActivity.getLastNameEdit(activity).setText("");
    }
}
