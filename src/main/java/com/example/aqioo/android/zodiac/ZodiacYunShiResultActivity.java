/*
 * Shows the fortune for the zodiac sign passed in the "zodiac" Intent extra, and a header that
 * reports the sign stored in the user's profile. onCreate stores the context, creates the static
 * fortuneManager and binds every view and listener in initViews. It then calls startQuery for the
 * requested sign and refreshUserInfo for the header. startQuery updates the icon, builds a loading
 * dialog and posts a ZodiacYunShiResultQueryTask, which receives the activity, the sign and the
 * dialog. The static wrappers at the end let the listener and task classes call the private
 * methods. savedZodiac remembers the last profile sign, so that a later change in the profile
 * triggers a new query.
 */
package com.example.aqioo.android.zodiac;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.IconItem;
import com.example.aqioo.android.view.ResultManage;
import com.example.aqioo.android.view.SomeADTextView;

import unnamed.DialogUtil;
import unnamed.UserProfile;
import unnamed.UserProfileManager;
import unnamed.ZodiacFortune;
import unnamed.ZodiacFortuneManager;
import unnamed.ZodiacYunShiResultAgainListener;
import unnamed.ZodiacYunShiResultIconListener;
import unnamed.ZodiacYunShiResultMyDataListener;
import unnamed.ZodiacYunShiResultQueryTask;
import unnamed.ZodiacYunShiResultSectionListener;
import unnamed.ZodiacYunShiResultStartListener;
import unnamed.ZodiacYunShiResultTitleListener;

public class ZodiacYunShiResultActivity extends Activity {

    private Context context;

    /**
     * Public and static, so it is shared by every instance; each onCreate replaces it, and
     * showFortune always uses the manager from the most recently created result activity.
     */
    public static ZodiacFortuneManager fortuneManager = null;

    /**
     * Read from the Intent in onCreate. A missing extra makes it null, and then startQuery throws
     * at the first equals in updateZodiacIcon.
     */
    private String zodiac = "";
    private TextView tipView = null;
    private TextView zodiacValueView = null;
    private Button myDataButton;
    private TextView zodiacNameView = null;
    private TextView resultInfoView = null;
    private IconItem zodiacIcon = null;

    /**
     * Each fortune section is a group of four views: a clickable layout, a heading, an icon and an
     * ad view. The layout's click listener receives that section's ad view and icon.
     */
    private LinearLayout overallLayout = null;
    private TextView overallText = null;
    private ImageView overallIcon = null;
    private SomeADTextView overallAd = null;
    private LinearLayout loveLayout = null;
    private TextView loveText = null;
    private ImageView loveIcon = null;
    private SomeADTextView loveAd = null;
    private LinearLayout careerLayout = null;
    private TextView careerText = null;
    private ImageView careerIcon = null;
    private SomeADTextView careerAd = null;
    private LinearLayout wealthLayout = null;
    private TextView wealthText = null;
    private ImageView wealthIcon = null;
    private SomeADTextView wealthAd = null;
    private LinearLayout nobleLayout = null;
    private TextView nobleText = null;
    private ImageView nobleIcon = null;
    private SomeADTextView nobleAd = null;
    private LinearLayout buddhaLayout = null;
    private TextView buddhaText = null;
    private ImageView buddhaIcon = null;
    private SomeADTextView buddhaAd = null;

    private LinearLayout yearOverallLayout = null;
    private TextView yearOverallText = null;
    private ImageView yearOverallIcon = null;
    private SomeADTextView yearOverallAd = null;
    private LinearLayout yearWealthLayout = null;
    private TextView yearWealthText = null;
    private ImageView yearWealthIcon = null;
    private SomeADTextView yearWealthAd = null;
    private LinearLayout yearLoveLayout = null;
    private TextView yearLoveText = null;
    private ImageView yearLoveIcon = null;
    private SomeADTextView yearLoveAd = null;
    private LinearLayout yearCareerLayout = null;
    private TextView yearCareerText = null;
    private ImageView yearCareerIcon = null;
    private SomeADTextView yearCareerAd = null;
    private LinearLayout yearHealthLayout = null;
    private TextView yearHealthText = null;
    private ImageView yearHealthIcon = null;
    private SomeADTextView yearHealthAd = null;
    private LinearLayout yearMethodLayout = null;
    private TextView yearMethodText = null;
    private ImageView yearMethodIcon = null;
    private SomeADTextView yearMethodAd = null;

    /**
     * The literal string "null" means refreshUserInfo has not recorded a profile sign yet, and ""
     * means the last refresh found no sign. For example, the first refresh with profile sign 虎
     * runs no query and stores 虎. A later refresh that finds 龙 sees a value that is neither "null"
     * nor 龙, so it queries 龙.
     */
    private String savedZodiac = "null";

    private void initViews() {

        LinearLayout manage = (LinearLayout) findViewById(R.id.manage);
        // Both widgets are looked up inside the manage container rather than in the whole window.
        ResultManage share = (ResultManage) manage.findViewById(R.id.share);
        share.setShareText(getString(R.string.share_sxys));
        share.setShareBmpId(R.drawable.i_shengxiao);
        ResultManage doAgain = (ResultManage) manage.findViewById(R.id.do_again);
        // The again listener is assigned straight to a public field of ResultManage rather than
        // through a setter.
        doAgain.doAgainListener = new ZodiacYunShiResultAgainListener(this);

        // The profile-sign label is also clickable and gets its own title listener.
        zodiacValueView = (TextView) findViewById(R.id.txtSxysResultxz1);
        zodiacValueView.setOnClickListener(new ZodiacYunShiResultTitleListener(this));
        tipView = (TextView) findViewById(R.id.txtSxTip);
        myDataButton = (Button) findViewById(R.id.btn_sxys_mydata);
        myDataButton.setOnClickListener(myDataClickListener);

        zodiacNameView = (TextView) findViewById(R.id.zodiac_name);
        resultInfoView = (TextView) findViewById(R.id.zodiac_result_info);
        zodiacIcon = (IconItem) findViewById(R.id.zodiac_icon);
        zodiacIcon.setIconItemClickListener(new ZodiacYunShiResultIconListener(this));

        overallLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultZy);
        overallText = (TextView) findViewById(R.id.txtSxysResultZy);
        overallIcon = (ImageView) findViewById(R.id.ivSxysResultZy);
        overallAd = (SomeADTextView) findViewById(R.id.txtSxysResultZyfx);
        // All twelve sections use the same listener class and differ only in the ad view and icon
        // they pass it.
        overallLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, overallAd, overallIcon));

        loveLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultGanQing);
        loveText = (TextView) findViewById(R.id.txtSxysResultGanQing);
        loveIcon = (ImageView) findViewById(R.id.ivSxysResultGanQing);
        loveAd = (SomeADTextView) findViewById(R.id.txtSxysResultGanQingfx);
        loveLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, loveAd, loveIcon));

        careerLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultShiYe);
        careerText = (TextView) findViewById(R.id.txtSxysResultShiYe);
        careerIcon = (ImageView) findViewById(R.id.ivSxysResultShiYe);
        careerAd = (SomeADTextView) findViewById(R.id.txtSxysResultShiYefx);
        careerLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, careerAd, careerIcon));

        wealthLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultLiCai);
        wealthText = (TextView) findViewById(R.id.txtSxysResultLiCai);
        wealthIcon = (ImageView) findViewById(R.id.ivSxysResultLiCai);
        wealthAd = (SomeADTextView) findViewById(R.id.txtSxysResultLiCaifx);
        wealthLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, wealthAd, wealthIcon));

        nobleLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultGuiRen);
        nobleText = (TextView) findViewById(R.id.txtSxysResultGuiRen);
        nobleIcon = (ImageView) findViewById(R.id.ivSxysResultGuiRen);
        nobleAd = (SomeADTextView) findViewById(R.id.txtSxysResultGuiRenfx);
        nobleLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, nobleAd, nobleIcon));

        buddhaLayout = (LinearLayout) findViewById(R.id.lLayoutSxysResultBmf);
        buddhaText = (TextView) findViewById(R.id.txtSxysResultBmf);
        buddhaIcon = (ImageView) findViewById(R.id.ivSxysResultBmf);
        buddhaAd = (SomeADTextView) findViewById(R.id.txtSxysResultBmffx);
        buddhaLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, buddhaAd, buddhaIcon));

        yearOverallLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014YunShiZongShu);
        yearOverallText = (TextView) findViewById(R.id.txtSX2014YunShiZongShu);
        yearOverallIcon = (ImageView) findViewById(R.id.ivSX2014YunShiZongShu);
        yearOverallAd = (SomeADTextView) findViewById(R.id.txtSX2014YunShiZongShufx);
        yearOverallLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearOverallAd, yearOverallIcon));

        yearWealthLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014CaiFuYunShi);
        yearWealthText = (TextView) findViewById(R.id.txtSX2014CaiFuYunShi);
        yearWealthIcon = (ImageView) findViewById(R.id.ivSX2014CaiFuYunShi);
        yearWealthAd = (SomeADTextView) findViewById(R.id.txtSX2014CaiFuYunShifx);
        yearWealthLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearWealthAd, yearWealthIcon));

        yearLoveLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014GanQingYunShi);
        yearLoveText = (TextView) findViewById(R.id.txtSX2014GanQingYunShi);
        yearLoveIcon = (ImageView) findViewById(R.id.ivSX2014GanQingYunShi);
        yearLoveAd = (SomeADTextView) findViewById(R.id.txtSX2014GanQingYunShifx);
        yearLoveLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearLoveAd, yearLoveIcon));

        yearCareerLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014ShiYeGuanYun);
        yearCareerText = (TextView) findViewById(R.id.txtSX2014ShiYeGuanYun);
        yearCareerIcon = (ImageView) findViewById(R.id.ivSX2014ShiYeGuanYun);
        yearCareerAd = (SomeADTextView) findViewById(R.id.txtSX2014ShiYeGuanYunfx);
        yearCareerLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearCareerAd, yearCareerIcon));

        yearHealthLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014JianKangYunShi);
        yearHealthText = (TextView) findViewById(R.id.txtSX2014JianKangYunShi);
        yearHealthIcon = (ImageView) findViewById(R.id.ivSX2014JianKangYunShi);
        yearHealthAd = (SomeADTextView) findViewById(R.id.txtSX2014JianKangYunShifx);
        yearHealthLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearHealthAd, yearHealthIcon));

        yearMethodLayout = (LinearLayout) findViewById(R.id.lLayoutSX2014WangYunFangFa);
        yearMethodText = (TextView) findViewById(R.id.txtSX2014WangYunFangFa);
        yearMethodIcon = (ImageView) findViewById(R.id.ivSX2014WangYunFangFa);
        yearMethodAd = (SomeADTextView) findViewById(R.id.txtSX2014WangYunFangFafx);
        yearMethodLayout.setOnClickListener(new ZodiacYunShiResultSectionListener(this, yearMethodAd, yearMethodIcon));
    }

    /**
     * Built when the activity is constructed, so it already exists when initViews attaches it to
     * myDataButton.
     */
    View.OnClickListener myDataClickListener = new ZodiacYunShiResultMyDataListener(this);

    private void refreshUserInfo() {
        // Skips the refresh if initViews has not bound these views yet; in that case savedZodiac
        // is left unchanged.
        if (tipView != null && zodiacValueView != null && myDataButton != null) {
            // A new UserProfileManager reads the profile on every refresh, so edits made on other
            // screens are picked up here.
            UserProfile profile = new UserProfileManager().getUserProfile(context);
            if (profile != null && !TextUtils.isEmpty(profile.zodiac)) {
                tipView.setText("根据您的资料判断：您属于");
                zodiacValueView.setBackgroundResource(R.drawable.xzcx_result_upbtn);
                zodiacValueView.setText("生肖" + profile.zodiac);
                myDataButton.setText("修改");
                // Requeries only when an earlier refresh has run and the profile sign has changed.
                // The first refresh after onCreate never requeries, so the sign from the Intent
                // stays on screen.
                if (!TextUtils.equals(savedZodiac, "null") && !TextUtils.equals(savedZodiac, profile.zodiac)) {
                    startQuery(profile.zodiac);
                }
                savedZodiac = profile.zodiac;
            } else {
                // A profile that exists but has no sign gets a different tip from a missing
                // profile; both cases clear the label and switch the button text.
                if (profile != null) {
                    tipView.setText("您的个人资料尚未设置完整");
                } else {
                    tipView.setText("您还没有设置个人资料");
                }
                zodiacValueView.setText("");
                myDataButton.setText("设置");
                // Setting "" rather than "null" means the next refresh that finds a sign in the
                // profile will query it.
                savedZodiac = "";
            }
        }
    }

    /**
     * fortuneManager must already exist, and getFortune must return a fortune for this sign,
     * because its result is dereferenced without a check. The headings are built as 属 + sign +
     * section name, and each ad view receives the matching HTML from the fortune.
     */
    private void showFortune(String zodiac) {
        ZodiacFortune fortune = fortuneManager.getFortune(zodiac);
        zodiacNameView.setText("生肖" + zodiac);
        resultInfoView.setText(fortune.getSummary());
        // 当前运势
        overallText.setText("属" + zodiac + "人的总运");
        overallAd.setADHtml(fortune.getOverallAd());
        loveText.setText("属" + zodiac + "人的感情运");
        loveAd.setADHtml(fortune.getLoveAd());
        careerText.setText("属" + zodiac + "人的事业运");
        careerAd.setADHtml(fortune.getCareerAd());
        wealthText.setText("属" + zodiac + "人的财富运");
        wealthAd.setADHtml(fortune.getWealthAd());
        nobleText.setText("属" + zodiac + "人的贵人运");
        nobleAd.setADHtml(fortune.getNobleAd());
        buddhaText.setText("属" + zodiac + "人本命佛");
        buddhaAd.setADHtml(fortune.getBuddhaAd());
        // 2014年运势
        yearOverallText.setText("属" + zodiac + "2014年运势综述");
        yearOverallAd.setADHtml(fortune.getYearOverallAd());
        yearWealthText.setText("属" + zodiac + "2014年财富运势");
        yearWealthAd.setADHtml(fortune.getYearWealthAd());
        yearLoveText.setText("属" + zodiac + "2014年感情运势");
        yearLoveAd.setADHtml(fortune.getYearLoveAd());
        yearCareerText.setText("属" + zodiac + "2014年事业官运");
        yearCareerAd.setADHtml(fortune.getYearCareerAd());
        yearHealthText.setText("属" + zodiac + "2014年健康运势");
        yearHealthAd.setADHtml(fortune.getYearHealthAd());
        yearMethodText.setText("属" + zodiac + "2014年旺运方法");
        yearMethodAd.setADHtml(fortune.getYearMethodAd());
    }

    /**
     * The Handler is created on the calling thread, which is the UI thread from onCreate, so the
     * task runs on that thread once UserProfileManager.queryDelay milliseconds have passed. The
     * dialog is not used here; it is handed to the task.
     */
    private void startQuery(String zodiac) {
        updateZodiacIcon(zodiac);
        Dialog dialog = DialogUtil.createLoadingDialog(context,
                R.style.LoadingDialog, Gravity.CENTER, "正在查询…");
        new Handler().postDelayed(new ZodiacYunShiResultQueryTask(this,
                        zodiac, dialog),
                UserProfileManager.queryDelay);
    }

    /**
     * A sign that matches none of the twelve branches leaves the current icon unchanged.
     */
    private void updateZodiacIcon(String zodiacStr) {
        if (zodiacStr.equals("鼠")) {
            zodiacIcon.setIconResource(R.drawable.match_shu);
        } else if (zodiacStr.equals("牛")) {
            zodiacIcon.setIconResource(R.drawable.match_niu);
        } else if (zodiacStr.equals("虎")) {
            zodiacIcon.setIconResource(R.drawable.match_hu);
        } else if (zodiacStr.equals("兔")) {
            zodiacIcon.setIconResource(R.drawable.match_tu);
        } else if (zodiacStr.equals("龙")) {
            zodiacIcon.setIconResource(R.drawable.match_long);
        } else if (zodiacStr.equals("蛇")) {
            zodiacIcon.setIconResource(R.drawable.match_she);
        } else if (zodiacStr.equals("马")) {
            zodiacIcon.setIconResource(R.drawable.match_ma);
        } else if (zodiacStr.equals("羊")) {
            zodiacIcon.setIconResource(R.drawable.match_yang);
        } else if (zodiacStr.equals("猴")) {
            zodiacIcon.setIconResource(R.drawable.match_hou);
        } else if (zodiacStr.equals("鸡")) {
            zodiacIcon.setIconResource(R.drawable.match_ji);
        } else if (zodiacStr.equals("狗")) {
            zodiacIcon.setIconResource(R.drawable.match_gou);
        } else if (zodiacStr.equals("猪")) {
            zodiacIcon.setIconResource(R.drawable.match_zhu);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_yun_shi_result);
        context = this;

        Intent intent = getIntent();
        // The sign chosen on the previous screen, for example 鼠 from ZodiacYunShiActivity.
        zodiac = intent.getStringExtra("zodiac");
        // Replaces the static manager, so other instances now share this one.
        fortuneManager = new ZodiacFortuneManager(this);
        initViews();

        // startQuery runs before refreshUserInfo so that the Intent's sign is shown even when the
        // profile differs. For example, with Intent 鼠 and profile 牛, 鼠 is queried; the refresh
        // then sees savedZodiac "null", runs no query and stores 牛.
        startQuery(zodiac);
        refreshUserInfo();
    }

    @Override
    protected void onStart() {
        // Posts ZodiacYunShiResultStartListener 500 ms after every onStart, including a return to
        // this screen from another activity.
        new Handler().postDelayed(new ZodiacYunShiResultStartListener(this), 500);
        super.onStart();
    }

    /**
     * The static wrappers expose the private refresh, display and query methods to the separate
     * listener and task classes, which hold the activity.
     */
    public static void refreshUserInfoFromActivity(ZodiacYunShiResultActivity activity) {
        activity.refreshUserInfo();
    }

    public static void showFortuneFromActivity(ZodiacYunShiResultActivity activity, String zodiac) {
        activity.showFortune(zodiac);
    }

    public static void queryFortune(ZodiacYunShiResultActivity activity, String zodiac) {
        activity.startQuery(zodiac);
    }

    public static Context getContext(ZodiacYunShiResultActivity activity) {
        return activity.context;
    }

}
