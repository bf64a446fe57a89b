/*
 * Creates and immediately shows a text-only dialog. The caller gets back the dialog already
 * showing and must dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class DialogUtil {

    /** Shows a dialog of the given style with the text, placed at the given gravity. */
    public static Dialog createLoadingDialog(Context context, int style, int gravity, String text) {
        Dialog dialog = new Dialog(context, style);
        // The TextView is built with the dialog's context, so it takes on the dialog style's
        // theme.
        TextView textView = new TextView(dialog.getContext());
        textView.setText(text);
        dialog.setContentView(textView);
        dialog.getWindow().setGravity(gravity);
        dialog.show();
        return dialog;
    }
}
