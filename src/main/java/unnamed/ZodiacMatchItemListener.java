/*
 * Each instance serves one side of the pair. A tap opens a list of the signs, and picking one
 * stores it on the activity and updates that side's name view and image.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.example.aqioo.android.R;
import com.example.aqioo.android.zodiac.ZodiacMatchActivity;

/**
 * The sign chosen goes into the name field, name view and image.
 */
public class ZodiacMatchItemListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Index k must be the image of sign k in R.array.zodiacs, because both are read with the same
     * dialog index.
     */
    private static final int[] IMAGES = {R.drawable.match_shu, R.drawable.match_niu, R.drawable.match_hu,
            R.drawable.match_tu, R.drawable.match_long, R.drawable.match_she, R.drawable.match_ma,
            R.drawable.match_yang, R.drawable.match_hou, R.drawable.match_ji, R.drawable.match_gou,
            R.drawable.match_zhu};
    private ZodiacMatchActivity activity;
    /**
     * 1 picks the male side; any other value picks the female side.
     */
    private int which;

    public ZodiacMatchItemListener(ZodiacMatchActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // This object is also the item listener, so the pick comes back to
        // onClick(DialogInterface, int).
        new AlertDialog.Builder(ZodiacMatchActivity.getContext(activity))
                .setItems(R.array.zodiacs, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        String zodiac = activity.getResources().getStringArray(R.array.zodiacs)[index];
        if (which == 1) {
            // The stored name is what ZodiacMatchClickListener later reads for the match.
            ZodiacMatchActivity.setMaleName(activity, zodiac);
            ZodiacMatchActivity.getMaleNameView(activity).setText(zodiac);
            ZodiacMatchActivity.getMaleImage(activity).setImageResource(IMAGES[index]);
        } else {
            ZodiacMatchActivity.setFemaleName(activity, zodiac);
            ZodiacMatchActivity.getFemaleNameView(activity).setText(zodiac);
            ZodiacMatchActivity.getFemaleImage(activity).setImageResource(IMAGES[index]);
        }
    }
}
