/*
 * Each tap toggles one section's body between shown and gone, and turns the arrow icon to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.example.aqioo.android.view.SomeADTextView;
import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Folds or unfolds a section's body; the icon points down while it is folded.
 */
public class ZodiacYunShiResultSectionListener implements View.OnClickListener {
    private SomeADTextView body;
    private ImageView icon;

    public ZodiacYunShiResultSectionListener(ZodiacYunShiResultActivity activity, SomeADTextView body,
                                             ImageView icon) {
        this.body = body;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The state comes from the view itself, so no separate flag can drift from what is on
        // screen.
        boolean shown = body.getVisibility() == View.VISIBLE;
        body.setVisibility(shown ? View.GONE : View.VISIBLE);
        // GONE also frees the body's layout space; for example, a visible body becomes GONE and
        // its icon turns to 180 degrees.
        icon.setRotation(shown ? 180 : 0);
    }
}
