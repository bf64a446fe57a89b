package com.example.aqioo.android.erotic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.example.aqioo.android.R;
import com.example.aqioo.android.common.MyDataActivity;
import com.example.aqioo.android.view.LinearSpinner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks EroticMainActivity's name form in Robolectric. Each test gets a freshly set-up activity
 * from the field initializers, fills the surname and given-name fields, presses the result button,
 * and reads either the result alert dialog or the latest toast. A valid pair selects an entry of
 * erotic_results by the sum of its characters' codes, while invalid pairs show a message and no
 * dialog. The last test goes through MyDataActivity and back to see the saved profile fill the
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class EroticMainActivityTest {
    /**
     * JUnit creates a new instance for each test method, so this runs once per test and no
     * activity state carries over between tests.
     */
    ActivityController<EroticMainActivity> c = Robolectric.buildActivity(EroticMainActivity.class).setup();
    EroticMainActivity a = c.get();

    EditText edit(Activity x, int id) {
        return (EditText) x.findViewById(id);
    }

    void enter(String first, String last) {
        edit(a, R.id.eTxtFname).setText(first);
        edit(a, R.id.eTxtLname).setText(last);
        a.findViewById(R.id.btnGetResult).performClick();
    }

    String result(String first, String last) {
        enter(first, last);
        // Throws if no alert dialog was shown, so this is only used for names that should pass.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void validNamesGiveResultByRule() {
        String[] r = a.getResources().getStringArray(R.array.erotic_results);
        // The expected index is the sum of all name character codes, modulo the array length. With
        // 李 and 四五 all three characters count, so a two-character given name is valid.
        assertEquals(r[('张' + '三') % r.length], result("张", "三"));
        assertEquals(r[('李' + '四' + '五') % r.length], result("李", "四五"));
    }

    @Test
    public void badNamesGiveTheirMessage() {
        // Each row holds surname, given name and expected toast: an empty surname, a blank given
        // name, a three-character surname, a three-character given name, and non-Chinese text in
        // either field.
        String[][] cases = {{"", "三", "请输入姓"}, {"张", " ", "请输入名"}, {"欧阳修", "三", "姓或名太长"},
                {"张", "三丰子", "姓或名太长"}, {"a", "三", "请输入中文"}, {"张", "3", "请输入中文"}};
        for (String[] t : cases) {
            enter(t[0], t[1]);
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the six rejected inputs may open the result dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reInputEmptiesBoth() {
        edit(a, R.id.eTxtFname).setText("张");
        edit(a, R.id.eTxtLname).setText("三");
        a.findViewById(R.id.btnReInput).performClick();
        assertEquals("", edit(a, R.id.eTxtFname).getText().toString());
        assertEquals("", edit(a, R.id.eTxtLname).getText().toString());
    }

    @Test
    public void savedProfileFillsForm() {
        // Waits for the delayed work that shows the set-your-profile prompt.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View prompt = a.findViewById(R.id.llt_setmydate);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        a.findViewById(R.id.set_mydata).performClick();
        // The profile screen is built from the intent the button recorded, because Robolectric
        // does not start it by itself.
        MyDataActivity m = Robolectric.buildActivity(MyDataActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        edit(m, R.id.eTxtFname).setText("张");
        edit(m, R.id.eTxtLname).setText("三");
        ((LinearSpinner) m.findViewById(R.id.spinner_sex)).setSelectValue("女");
        ((LinearSpinner) m.findViewById(R.id.spinner_zodiac)).setSelectValue("龙");
        m.findViewById(R.id.btnSave).performClick();
        assertTrue(m.isFinishing());
        // Stopping and restarting the form makes it reload the saved profile on its way back to
        // the front.
        c.pause().stop().restart().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("张", edit(a, R.id.eTxtFname).getText().toString());
        assertEquals("三", edit(a, R.id.eTxtLname).getText().toString());
        assertEquals("女", ((LinearSpinner) a.findViewById(R.id.spinner_sex)).getSelectValue());
        // prompt is the view fetched before saving; it is now hidden because a profile exists.
        assertEquals(View.GONE, prompt.getVisibility());
    }
}
