/*
 * Shows the twelve zodiac icons and sends a click on any of them to a listener tagged with that
 * sign. onCreate inflates the layout, then initViews binds the title and the twelve IconItem
 * views. initListeners then dims the title background and gives each icon its own
 * ZodiacYunShiItemListener, built from the activity and that icon's one-character sign.
 * initListeners uses every field that initViews sets, so it must run after initViews.
 */
package com.example.aqioo.android.zodiac;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.IconItem;

import unnamed.ZodiacYunShiItemListener;

public class ZodiacYunShiActivity extends Activity {

    private TextView titleView = null;

    private IconItem ratItem = null;
    private IconItem oxItem = null;
    private IconItem tigerItem = null;
    private IconItem rabbitItem = null;
    private IconItem dragonItem = null;
    private IconItem snakeItem = null;
    private IconItem horseItem = null;
    private IconItem goatItem = null;
    private IconItem monkeyItem = null;
    private IconItem roosterItem = null;
    private IconItem dogItem = null;
    private IconItem pigItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_yun_shi);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txt_sxys_title);

        ratItem = (IconItem) findViewById(R.id.ivsx_shu);
        oxItem = (IconItem) findViewById(R.id.ivsx_niu);
        tigerItem = (IconItem) findViewById(R.id.ivsx_hu);
        rabbitItem = (IconItem) findViewById(R.id.ivsx_tu);
        dragonItem = (IconItem) findViewById(R.id.ivsx_long);
        snakeItem = (IconItem) findViewById(R.id.ivsx_she);
        horseItem = (IconItem) findViewById(R.id.ivsx_ma);
        goatItem = (IconItem) findViewById(R.id.ivsx_yang);
        monkeyItem = (IconItem) findViewById(R.id.ivsx_hou);
        roosterItem = (IconItem) findViewById(R.id.ivsx_ji);
        dogItem = (IconItem) findViewById(R.id.ivsx_gou);
        pigItem = (IconItem) findViewById(R.id.ivsx_zhu);
    }

    private void initListeners() {
        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque. The title must
        // have a background in the layout, because getBackground returns null otherwise and this
        // call throws.
        titleView.getBackground().setAlpha(100);

        // These one-character signs are the same strings that
        // ZodiacYunShiResultActivity.updateZodiacIcon compares against, so they must match
        // exactly.
        ratItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "鼠"));
        oxItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "牛"));
        tigerItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "虎"));
        rabbitItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "兔"));
        dragonItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "龙"));
        snakeItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "蛇"));
        horseItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "马"));
        goatItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "羊"));
        monkeyItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "猴"));
        roosterItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "鸡"));
        dogItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "狗"));
        pigItem.setIconItemClickListener(new ZodiacYunShiItemListener(this, "猪"));
    }

}
