/*
 * Collects a first name, last name and sex, checks the names, and restores saved values from the
 * user profile store. onCreate binds views, attaches click listeners and fills fields from the
 * profile, and onStart schedules a further load 500 ms later. The result, re-input and set-data
 * actions live in separate listener classes. Those classes hold this activity and reach its
 * private state through the static accessors at the bottom.
 */
package com.example.aqioo.android.erotic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.LinearSpinner;

import unnamed.GetResultClickListener;
import unnamed.LoadDataRunnable;
import unnamed.NameValidator;
import unnamed.ReInputClickListener;
import unnamed.SetDataClickListener;
import unnamed.UserProfile;
import unnamed.UserProfileManager;

public class EroticMainActivity extends Activity {
    private EditText firstNameEdit = null;
    private EditText lastNameEdit = null;
    private LinearSpinner sexSpinner = null;
    private String sex = null;
    private Context context;

    private TextView getResultView = null;
    private TextView reInputView = null;

    private LinearLayout dateLayout;
    private Button setDataButton;
    /**
     * Listeners are built during field initialisation with this activity, and are only attached to
     * views later, in bindListeners.
     */
    View.OnClickListener getResultListener = new GetResultClickListener(this);

    View.OnClickListener reInputListener = new ReInputClickListener(this);

    // 0 = ok, 1/2 = empty name, 3/4 = name too long, 5/6 = rejected by NameValidator
    private int validateInput() {
        // Checks run in order and stop at the first empty or too-long name. Emptiness uses the
        // trimmed text but the length check does not: a first name "ab " is three characters
        // untrimmed, so it yields 3 even though its trimmed form has two.
        int flag = 0;
        if (firstNameEdit.getText().toString().trim().equals("") || firstNameEdit.getText() == null) {
            flag = 1;

        } else if (lastNameEdit.getText().toString().trim().equals("") || lastNameEdit.getText() == null) {
            flag = 2;

        } else {
            if (firstNameEdit.getText().toString().length() >= 3) {
                flag = 3;
            } else if (lastNameEdit.getText().toString().length() >= 3) {
                flag = 4;
            } else {
                if (!NameValidator.isValid(firstNameEdit.getText().toString().trim())) {
                    flag = 5;
                }
                // Both validator checks run, so if both names are rejected, 6 overwrites 5 and the
                // caller sees only the last-name code.
                if (!NameValidator.isValid(lastNameEdit.getText().toString().trim())) {
                    flag = 6;
                }
            }
        }
        return flag;
    }

    private void loadSavedData() {
        UserProfileManager manager = new UserProfileManager();
        UserProfile profile = manager.getProfile(context);
        // With no profile, or a profile without a first name, the form stays untouched and the
        // date section stays visible.
        if (profile == null || TextUtils.isEmpty(profile.firstName)) {
            return;
        }
        // Any stored profile with a first name hides the date section, but the fields are filled
        // only when its filled flag is 1.
        dateLayout.setVisibility(View.GONE);
        if (profile.filled == 1) {
            firstNameEdit.setText(profile.firstName);
            lastNameEdit.setText(profile.lastName);
            // Sex code 1 selects the first label; every other value, including 0, selects the
            // second.
            if (profile.sex == 1) {
                sex = "男";
            } else {
                sex = "女";
            }
            sexSpinner.setSelectValue(sex);
        }
    }

    private void bindViews() {
        firstNameEdit = (EditText) this.findViewById(R.id.eTxtFname);
        lastNameEdit = (EditText) this.findViewById(R.id.eTxtLname);
        sexSpinner = (LinearSpinner) findViewById(R.id.spinner_sex);
        getResultView = (TextView) findViewById(R.id.btnGetResult);

        reInputView = (TextView) findViewById(R.id.btnReInput);
        dateLayout = (LinearLayout) findViewById(R.id.llt_setmydate);
        setDataButton = (Button) findViewById(R.id.set_mydata);
    }

    private void bindListeners() {
        getResultView.setOnClickListener(getResultListener);
        reInputView.setOnClickListener(reInputListener);
        setDataButton.setOnClickListener(new SetDataClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erotic_main);
        // context must be set and views bound before loadSavedData, which reads the profile
        // through context and writes into the bound views.
        context = this;
        bindViews();
        bindListeners();
        loadSavedData();

    }

    @Override
    protected void onStart() {
        // The Handler is created on the main thread here, so LoadDataRunnable runs there half a
        // second after every start, including returns from the background.
        new Handler().postDelayed(new LoadDataRunnable(this), 500);
        super.onStart();
    }

    /**
     * These static helpers expose private state and methods to the listener and runnable classes,
     * which only hold a reference to the activity.
     */
    public static int getInputStatus(EroticMainActivity activity) {
        return activity.validateInput();
    }

    public static Context getContext(EroticMainActivity activity) {
        return activity.context;
    }

    public static EditText getFirstNameEdit(EroticMainActivity activity) {
        return activity.firstNameEdit;
    }

    public static EditText getLastNameEdit(EroticMainActivity activity) {
        return activity.lastNameEdit;
    }

    public static void runLoadSavedData(EroticMainActivity activity) {
        activity.loadSavedData();
    }
}
