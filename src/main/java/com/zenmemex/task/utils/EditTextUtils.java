/*
 * Adds a watcher that trims an EditText's text to two decimal places as the user types.
 */
package com.zenmemex.task.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtils {

    /** Keeps at most two digits after the decimal point. */
    public static void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                // Length minus the dot index exceeding 3 means more than two digits follow the
                // dot. For 12.345, dot is 2 and length is 6, so everything from index 5 is cut,
                // leaving 12.34. The delete triggers this watcher again, which then finds nothing
                // to trim.
                if (dot >= 0 && s.length() - dot > 3) {
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }
}
