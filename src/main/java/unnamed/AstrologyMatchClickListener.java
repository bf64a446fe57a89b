/*
 * On a tap, compares the signs chosen in two spinners and writes the verdict into a TextView. Each
 * sign's element is its position mod 4, and a pair matches when the two positions have the same
 * parity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.aqioo.android.view.LinearSpinner;

/**
 * A sign's index in star_signs % 4 is its element (fire, earth, air, water). The same element,
 * fire with air, or earth with water (indexes of equal parity) match well.
 */
public class AstrologyMatchClickListener implements View.OnClickListener {
    private LinearSpinner first;
    private LinearSpinner second;
    private TextView resultView;

    public AstrologyMatchClickListener(LinearSpinner first, LinearSpinner second, TextView resultView) {
        this.first = first;
        this.second = second;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        String a = first.getSelectValue();
        String b = second.getSelectValue();
        int i = first.getSelectedItemPosition();
        int j = second.getSelectedItemPosition();
        // For example, positions 0 and 4 both give 火 and their sum of 4 is even, so they match.
        // Positions 0 and 1 give 火 and 土 with an odd sum of 1, so they don't.
        resultView.setText(a + "（" + "火土风水".charAt(i % 4) + "象）与" + b + "（" + "火土风水".charAt(j % 4)
                + "象）" + ((i + j) % 2 == 0 ? "相合，很相配。" : "不合，一般。"));
    }
}
