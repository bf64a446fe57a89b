/*
 * On a tap, validates EroticMainActivity's name inputs. If they fail, it toasts the matching
 * error. If they pass, it shows a dialog whose text is picked from the erotic_results array by
 * summing the name's characters.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.aqioo.android.R;
import com.example.aqioo.android.erotic.EroticMainActivity;

public class GetResultClickListener implements View.OnClickListener {
    // by input status
    private static final String[] MESSAGES = {"", "请输入姓", "请输入名", "姓或名太长", "姓或名太长", "请输入中文", "请输入中文"};
    private EroticMainActivity activity;

    public GetResultClickListener(EroticMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int status = EroticMainActivity.getInputStatus(activity);
        Context context = EroticMainActivity.getContext(activity);
        if (status != 0) {
            Toast.makeText(context, MESSAGES[status], Toast.LENGTH_SHORT).show();
            return;
        }
        String name = EroticMainActivity.getFirstNameEdit(activity).getText().toString().trim()
                + EroticMainActivity.getLastNameEdit(activity).getText().toString().trim();
        // the sum of the characters' code points picks the text
        int sum = 0;
        for (int i = 0; i < name.length(); i++) {
            sum += name.charAt(i);
        }
        String[] results = context.getResources().getStringArray(R.array.erotic_results);
        // For example, two characters with code points 20000 and 20001 sum to 40001, and with 10
        // results that picks index 1. The same name always gets the same text.
        new AlertDialog.Builder(context).setTitle(name).setMessage(results[sum % results.length])
                .setPositiveButton("确定", null).show();
    }
}
