/*
 * Edits the user's profile. onCreate binds the two name fields and two spinners, fills the zodiac
 * spinner with a "未设置" entry followed by the zodiacs array, and preloads the stored profile if
 * there is one. Tapping save builds a new UserProfile from the widgets, stores it through
 * UserProfileManager and closes the screen.
 */
package com.example.aqioo.android.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.example.aqioo.android.R;
import com.example.aqioo.android.view.LinearSpinner;

import unnamed.UserProfile;
import unnamed.UserProfileManager;

// 我的资料: shows the saved profile; saving stores it and finishes
public class MyDataActivity extends Activity implements View.OnClickListener {
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private LinearSpinner sexSpinner;
    private LinearSpinner zodiacSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        setTitle("我的资料");
        firstNameEdit = (EditText) findViewById(R.id.eTxtFname);
        lastNameEdit = (EditText) findViewById(R.id.eTxtLname);
        sexSpinner = (LinearSpinner) findViewById(R.id.spinner_sex);
        zodiacSpinner = (LinearSpinner) findViewById(R.id.spinner_zodiac);
        ArrayAdapter<String> signs = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        // Position 0 is the not-set entry, so real signs start at position 1. onClick maps
        // position 0 back to an empty string.
        signs.add("未设置");
        signs.addAll(getResources().getStringArray(R.array.zodiacs));
        zodiacSpinner.setAdapter(signs);
        UserProfile profile = new UserProfileManager().getProfile(this);
        if (profile != null) {
            firstNameEdit.setText(profile.firstName);
            lastNameEdit.setText(profile.lastName);
            // Stored sex is one-based while spinner positions are zero-based, so sex 1 selects
            // position 0. onClick adds the 1 back.
            sexSpinner.setSelection(profile.sex - 1);
            // The sign is selected by its text, not by its index. A stored empty zodiac matches no
            // entry, so no selection call is made.
            zodiacSpinner.setSelectValue(profile.zodiac);
        }
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserProfile profile = new UserProfile();
        profile.firstName = firstNameEdit.getText().toString().trim();
        profile.lastName = lastNameEdit.getText().toString().trim();
        profile.sex = sexSpinner.getSelectedItemPosition() + 1;
        // An unset choice is saved as "" rather than as the "未设置" text, so that label never
        // reaches storage.
        profile.zodiac = zodiacSpinner.getSelectedItemPosition() == 0 ? "" : zodiacSpinner.getSelectValue();
        new UserProfileManager().saveProfile(this, profile);
        finish();
    }
}
