/*
 * Reads the two signs stored by ZodiacMatchItemListener, writes the pair into the tip view, and
 * writes the manager's match text into the result view.
 */
package unnamed;

import android.view.View;

import com.example.aqioo.android.zodiac.ZodiacMatchActivity;

/**
 * 开始配对: shows the pair and its match.
 */
public class ZodiacMatchClickListener implements View.OnClickListener {
    private ZodiacMatchActivity activity;

    public ZodiacMatchClickListener(ZodiacMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String male = ZodiacMatchActivity.getMaleName(activity);
        String female = ZodiacMatchActivity.getFemaleName(activity);
        // The tip puts spaces around 与, unlike the match text: 牛 and 蛇 give "属牛男 与 属蛇女".
        ZodiacMatchActivity.getTipView(activity).setText("属" + male + "男 与 属" + female + "女");
        ZodiacMatchActivity.getTipOrResultView(activity)
                .setText(ZodiacMatchActivity.getManager(activity).match(male, female));
    }
}
