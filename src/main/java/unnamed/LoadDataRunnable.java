/*
 * Runnable that, when run, triggers EroticMainActivity's loading of saved data for the given
 * activity, on whichever thread runs it.
 */
package unnamed;

import com.example.aqioo.android.erotic.EroticMainActivity;

public class LoadDataRunnable implements Runnable {
    private EroticMainActivity activity;

    public LoadDataRunnable(EroticMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EroticMainActivity.runLoadSavedData(activity);
    }
}
