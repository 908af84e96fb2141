/*
 * An EditText that watches its own text. One watcher, added in the constructor, calls the "@"
 * listener when a single typed character is an ASCII or full-width at sign. After every edit, the
 * same watcher passes the whole text to the change listener.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可以“@”人的输入框：输入“@”时通知 AiteClickListern 去选择联系人，文字每次变化通知 AiteEditTextClick
 */
public class AiteEditText extends AppCompatEditText {

    public interface AiteClickListern {
        /**
         * 刚输入了“@”
         */
        void AiteSomeOne();
    }

    public interface AiteEditTextClick {
        void onTextChanged(String s);
    }

    private AiteClickListern aiteClickListern;
    private AiteEditTextClick selfChangedListern;

    public AiteEditText(Context context) {
        this(context, null);
    }

    public AiteEditText(Context context, AttributeSet attrs) {
        // Using editTextStyle as the default style keeps the standard edit-field look when the
        // view is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AiteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted, at start; a pasted "@name"
                // therefore does not trigger it, and neither does a deletion.
                if (count == 1 && aiteClickListern != null) {
                    char c = s.charAt(start);
                    if (c == '@' || c == '＠') {
                        aiteClickListern.AiteSomeOne();
                    }
                }
                // This runs on deletions too, with the full new text.
                if (selfChangedListern != null) {
                    selfChangedListern.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setAiteClickListern(AiteClickListern aiteClickListern) {
        this.aiteClickListern = aiteClickListern;
    }

    public void setSelfChangedListern(AiteEditTextClick selfChangedListern) {
        this.selfChangedListern = selfChangedListern;
    }
}
