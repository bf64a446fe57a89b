/*
 * A Spinner that is selected and read by its entries' text instead of by position.
 */
package com.example.aqioo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

// a Spinner in dialog mode, set and read by the entry's text
public class LinearSpinner extends Spinner {

    public LinearSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    /**
     * Compares each entry's toString with value. If entries repeat, the last match wins; if
     * nothing matches, the selection is left unchanged.
     */
    public void setSelectValue(String value) {
        for (int i = 0; i < getCount(); i++) {
            if (getItemAtPosition(i).toString().equals(value)) {
                setSelection(i);
            }
        }
    }

    public String getSelectValue() {
        return getSelectedItem().toString();
    }
}
