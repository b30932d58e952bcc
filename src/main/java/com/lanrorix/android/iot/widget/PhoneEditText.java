/*
 * Edit field that shows a typed phone number in groups of 3, 4 and 4 digits, divided by spaces. A
 * TextWatcher rewrites the whole text after each change and puts the cursor back behind the same
 * digit. getNonSeparatorText gives the number without the spaces, which is what ForgotPWActivity
 * checks.
 */
package com.lanrorix.android.iot.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for a phone number.
 */
public class PhoneEditText extends AppCompatEditText {

    /**
     * The only character the formatter inserts and the only one it removes.
     */
    private static final char SEPARATOR = ' ';

    /**
     * Set while the watcher rewrites the text, because s.replace fires afterTextChanged again and
     * would otherwise format in a loop.
     */
    private boolean formatting = false;

    public PhoneEditText(@NonNull Context context) {
        super(context);
        init();
    }

    public PhoneEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Listens to its own text and shows the number grouped 3-4-4 ("138 1234 5678"), keeping the
     * cursor after the same digit.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                // Only spaces are removed; letters or other characters stay and are grouped like
                // digits.
                String digits = text.replace(String.valueOf(SEPARATOR), "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the 4th and 8th characters, so "13812345678" becomes
                    // "138 1234 5678". Longer input simply continues in the last group.
                    if (i == 3 || i == 7) {
                        formatted.append(SEPARATOR);
                    }
                    formatted.append(digits.charAt(i));
                }
                // Text already in the right form is left alone, which also ends the pass triggered
                // by the rewrite below.
                if (formatted.toString().equals(text)) {
                    return;
                }
                // The cursor is remembered as a count of non-space characters before it, because
                // its index moves when spaces are added or removed.
                int cursor = getSelectionEnd();
                int digitsBeforeCursor = 0;
                // Clamps to the text, so a cursor of -1 (no selection) counts as zero.
                for (int i = 0; i < Math.min(Math.max(cursor, 0), text.length()); i++) {
                    if (text.charAt(i) != SEPARATOR) {
                        digitsBeforeCursor++;
                    }
                }
                formatting = true;
                // Replacing the whole text keeps the Editable's identity, which the TextWatcher is
                // attached to.
                s.replace(0, s.length(), formatted);
                formatting = false;
                int position = 0;
                // Walks the new text until that many digits have been passed. For "13812345" with
                // the cursor at the end (8 digits), the result "138 1234 5" puts it at 10.
                for (int seen = 0; position < s.length() && seen < digitsBeforeCursor; position++) {
                    if (s.charAt(position) != SEPARATOR) {
                        seen++;
                    }
                }
                // The min keeps the selection inside the text.
                setSelection(Math.min(position, s.length()));
            }
        });
    }

    /**
     * The number as typed, without the separators it is shown with.
     */
    @NonNull
    public String getNonSeparatorText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(String.valueOf(SEPARATOR), "");
    }
}
