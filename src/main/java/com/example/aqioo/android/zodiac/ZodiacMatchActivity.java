/*
 * Runs the zodiac pairing screen, which has one portrait image for each partner, a label under
 * each, a result button and two tip labels. onCreate inflates the layout and then calls initViews,
 * which binds the views and seeds maleName and femaleName from the labels' layout text. It then
 * calls initListeners, which creates the fortune manager and attaches the click listeners. The
 * listener classes get the activity itself and use the static accessors to read and write its
 * private fields. Those accessors return null until onCreate has run.
 */
package com.example.aqioo.android.zodiac;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.ResultManage;

import unnamed.ZodiacFortuneManager;
import unnamed.ZodiacMatchClickListener;
import unnamed.ZodiacMatchItemListener;

public class ZodiacMatchActivity extends Activity {

    /**
     * Set to this in onCreate and handed to the listener classes through getContext.
     */
    private Context context;

    /**
     * Created in initListeners, so getManager returns null if it is called before onCreate.
     */
    private ZodiacFortuneManager manager = null;

    private ImageView maleImage = null;
    private ImageView femaleImage = null;
    private TextView maleNameView = null;
    private TextView femaleNameView = null;
    private TextView resultButton = null;
    private TextView tipView = null;
    private TextView tipOrResultView = null;

    /**
     * Starts as the label text read in initViews; after that it changes only through setMaleName
     * and setFemaleName.
     */
    private String maleName = null;
    private String femaleName = null;

    private void initViews() {
        maleImage = (ImageView) findViewById(R.id.ivNan);
        femaleImage = (ImageView) findViewById(R.id.ivNv);
        maleNameView = (TextView) findViewById(R.id.tvNan);
        femaleNameView = (TextView) findViewById(R.id.tvNv);
        // The labels must be bound before their text is read; a layout without these ids makes
        // findViewById return null and this line throw.
        maleName = maleNameView.getText().toString();
        femaleName = femaleNameView.getText().toString();

        resultButton = (TextView) findViewById(R.id.btnGetResult);
        tipView = (TextView) findViewById(R.id.textViewTip);
        tipOrResultView = (TextView) findViewById(R.id.textViewTipOrResult);

        // Configures the shared share widget with this screen's share string and bitmap.
        ResultManage manage = (ResultManage) findViewById(R.id.share);
        manage.setShareText(getString(R.string.share_sxpd));
        manage.setShareBmpId(R.drawable.i_peidui);
    }

    private void initListeners() {
        manager = new ZodiacFortuneManager(getApplicationContext());
        // The numbers 1 and 2 let the one listener class tell the male image from the female
        // image.
        maleImage.setOnClickListener(new ZodiacMatchItemListener(this, 1));
        femaleImage.setOnClickListener(new ZodiacMatchItemListener(this, 2));
        resultButton.setOnClickListener(resultClickListener);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the listener
     * holds the activity before any view is bound; it is attached to the button only in
     * initListeners.
     */
    View.OnClickListener resultClickListener = new ZodiacMatchClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_match);
        context = this;
        initViews();
        // initListeners dereferences maleImage, femaleImage and resultButton, so it must run after
        // initViews.
        initListeners();
    }

    /**
     * The static setters and getters take the activity explicitly, so the listener classes can
     * reach private state without holding any view references of their own.
     */
    public static void setMaleName(ZodiacMatchActivity activity, String name) {
        activity.maleName = name;
    }

    public static void setFemaleName(ZodiacMatchActivity activity, String name) {
        activity.femaleName = name;
    }

    public static ZodiacFortuneManager getManager(ZodiacMatchActivity activity) {
        return activity.manager;
    }

    public static String getMaleName(ZodiacMatchActivity activity) {
        return activity.maleName;
    }

    public static String getFemaleName(ZodiacMatchActivity activity) {
        return activity.femaleName;
    }

    public static TextView getTipView(ZodiacMatchActivity activity) {
        return activity.tipView;
    }

    public static TextView getTipOrResultView(ZodiacMatchActivity activity) {
        return activity.tipOrResultView;
    }

    public static TextView getMaleNameView(ZodiacMatchActivity activity) {
        return activity.maleNameView;
    }

    public static ImageView getMaleImage(ZodiacMatchActivity activity) {
        return activity.maleImage;
    }

    public static TextView getFemaleNameView(ZodiacMatchActivity activity) {
        return activity.femaleNameView;
    }

    public static ImageView getFemaleImage(ZodiacMatchActivity activity) {
        return activity.femaleImage;
    }

    public static Context getContext(ZodiacMatchActivity activity) {
        return activity.context;
    }

}
