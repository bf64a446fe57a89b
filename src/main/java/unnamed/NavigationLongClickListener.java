/*
 * Looks up the tile key as a string resource name for the label.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Long press on a home tile: a Toast with its label.
 */
public class NavigationLongClickListener implements View.OnLongClickListener {
    private Activity activity;
    private String key;

    public NavigationLongClickListener(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public boolean onLongClick(View v) {
        int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
        // The resource id itself is passed, so Toast loads the text. A key with no string resource
        // gives id 0, which cannot be resolved.
        Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
