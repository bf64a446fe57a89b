package com.example.aqioo.android.zodiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.common.MyDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Scanner;

import unnamed.UserProfile;
import unnamed.UserProfileManager;

/**
 * Tests the zodiac fortune result screen, reached as a user would reach it. open builds the grid,
 * taps a sign and builds the result activity from the intent that tap recorded, keeping its
 * controller so saveAndBack can send it through stop and restart. Lookups show a loading dialog
 * and fill the page once the main looper is idled, and results are checked against the
 * zodiac_fortune.txt asset. Other tests cover folding a section, choosing another sign from the
 * icon's list, and the profile line that follows the zodiac saved in the user profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ZodiacYunShiTest {
    private ActivityController<ZodiacYunShiResultActivity> controller;
    private ZodiacYunShiResultActivity a;

    private void open(int signId) {
        // The grid screen only supplies the start intent and is not kept.
        Activity grid = Robolectric.buildActivity(ZodiacYunShiActivity.class).setup().get();
        grid.findViewById(signId).performClick();
        controller = Robolectric.buildActivity(ZodiacYunShiResultActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup();
        a = controller.get();
    }

    private void idle() {
        // One second of virtual time covers the 500 ms delayed refresh and the loading work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int icon() {
        // The icon is the first child of the zodiac_icon container; getCreatedFromResId gives the
        // drawable resource it was loaded from.
        ImageView image = (ImageView) ((ViewGroup) a.findViewById(R.id.zodiac_icon)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private void pick(int index) {
        a.findViewById(R.id.zodiac_icon).performClick();
        // Clicking the icon opens a list dialog, whose items are indexed from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    // As 我的资料 saves; back, onStart posts the 500 ms refresh.
    private void saveAndBack(String zodiac) {
        // Only zodiac is set; the other fields keep the values a new UserProfile has.
        UserProfile profile = new UserProfile();
        profile.zodiac = zodiac;
        new UserProfileManager().saveProfile(a, profile);
        controller.pause().stop().restart().resume();
        idle();
    }

    @Test
    public void tapSignShowsItsFortune() throws Exception {
        open(R.id.ivsx_niu);
        // The loading dialog shows at once and closes only after the posted work runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        assertEquals("生肖牛", text(R.id.zodiac_name));
        assertEquals(R.drawable.match_niu, icon());
        // Summary and twelve bodies, in order: 牛's line of the data file.
        String line = "\n牛|" + text(R.id.zodiac_result_info);
        ViewGroup page = (ViewGroup) a.findViewById(R.id.zodiac_result_info).getParent();
        // The bodies are the last twelve children of the page, each a group whose third child
        // holds the text.
        for (int i = page.getChildCount() - 12; i < page.getChildCount(); i++) {
            line += "|" + ((TextView) ((ViewGroup) page.getChildAt(i)).getChildAt(2)).getText();
        }
        // The \z delimiter makes next return the whole file as one string.
        Scanner data = new Scanner(a.getAssets().open("zodiac_fortune.txt"), "UTF-8").useDelimiter("\\z");
        assertTrue(data.next().contains(line + "\n"));
        assertTrue(line.contains("虚空藏菩萨"));
    }

    @Test
    public void sectionHeadingFoldsAndUnfolds() {
        open(R.id.ivsx_shu);
        View heading = a.findViewById(R.id.lLayoutSxysResultGanQing);
        View body = a.findViewById(R.id.txtSxysResultGanQingfx);
        View icon = a.findViewById(R.id.ivSxysResultGanQing);
        heading.performClick();
        assertEquals(View.GONE, body.getVisibility());
        // Folding hides the body and turns the arrow by 180 degrees, and a second click restores
        // both.
        assertEquals(180f, icon.getRotation(), 0);
        heading.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(0f, icon.getRotation(), 0);
    }

    @Test
    public void iconPicksAnotherSign() {
        open(R.id.ivsx_shu);
        idle();
        // Index 4 selects 龙. The icon changes at once, while the name and text change only after
        // the looper runs.
        pick(4);
        assertEquals(R.drawable.match_long, icon());
        idle();
        assertEquals("生肖龙", text(R.id.zodiac_name));
        assertTrue(text(R.id.txtSxysResultBmffx).contains("普贤菩萨"));
    }

    @Test
    public void profileLineFollowsMyData() {
        open(R.id.ivsx_shu);
        idle();
        // With no profile saved, the line shows this hint and the button offers 设置.
        assertEquals("您还没有设置个人资料", text(R.id.txtSxTip));
        assertEquals("设置", text(R.id.btn_sxys_mydata));
        a.findViewById(R.id.btn_sxys_mydata).performClick();
        assertEquals(MyDataActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        saveAndBack("狗");
        // After saving 狗, the profile line names it, the button reads 修改, and the page itself
        // switches to 狗.
        assertEquals("生肖狗", text(R.id.txtSxysResultxz1));
        assertEquals("修改", text(R.id.btn_sxys_mydata));
        assertEquals("生肖狗", text(R.id.zodiac_name));
        // Picking another sign leaves the profile line unchanged, and tapping that line brings the
        // page back to the profile's sign.
        pick(0);
        idle();
        assertEquals("生肖鼠", text(R.id.zodiac_name));
        a.findViewById(R.id.txtSxysResultxz1).performClick();
        idle();
        assertEquals("生肖狗", text(R.id.zodiac_name));
    }

    @Test
    public void profileLineBranches() {
        open(R.id.ivsx_shu);
        saveAndBack("猪");
        // This is the dialog from the 猪 lookup; the identity checks below show that no new dialog
        // was created.
        Dialog last = ShadowDialog.getLatestDialog();
        // Unchanged sign: no query. No sign: another hint, and the empty title queries nothing.
        saveAndBack("猪");
        assertSame(last, ShadowDialog.getLatestDialog());
        // An empty zodiac counts as an incomplete profile and gives a different hint.
        saveAndBack("");
        assertEquals("您的个人资料尚未设置完整", text(R.id.txtSxTip));
        a.findViewById(R.id.txtSxysResultxz1).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void doAgainReturnsToGrid() {
        open(R.id.ivsx_ma);
        a.findViewById(R.id.do_again).performClick();
        // do_again finishes the result screen.
        assertTrue(a.isFinishing());
    }
}
