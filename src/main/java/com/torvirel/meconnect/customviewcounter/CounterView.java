/*
 * Keeps a text label in step with an EditText's length. setCounterMaxLength and attachToEditText
 * each store their value and redraw at once, and a TextWatcher redraws after every edit. Both
 * fields are public and may be set in either order. showCount reads whatever both hold at that
 * moment.
 */
package com.torvirel.meconnect.customviewcounter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows how many characters the attached field holds against the limit, as "12/200", and follows
 * each change of the field.
 */
public class CounterView extends AppCompatTextView {

    /**
     * Stays 0 until setCounterMaxLength is called, so an unset limit shows as "/0".
     */
    public int counterMaxLength;
    public EditText editText;

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCounterMaxLength(int counterMaxLength) {
        this.counterMaxLength = counterMaxLength;
        showCount();
    }

    /**
     * Each call adds one more watcher to the given field, and no call removes the earlier ones.
     */
    public void attachToEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires once the edit is in place, so length() already counts the
                // new text.
                showCount();
            }
        });
        showCount();
    }

    public void showCount() {
        // Before any field is attached the count is 0; with a limit of 150 this reads "0/150".
        setText((editText == null ? 0 : editText.length()) + "/" + counterMaxLength);
    }
}
