/*
 * Edit text that rejects any typed or pasted chunk containing an emoji. It does this by appending
 * one InputFilter to whatever filters the base class already holds, and each constructor runs init
 * after super.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valrovex.appbase.tools.util.Textlegitimate;

/**
 * 禁止输入表情符号的输入框（发送给终端的文字只支持普通字符）
 */
public class ForbidEditText extends AppCompatEditText {

    public ForbidEditText(Context context) {
        super(context);
        init();
    }

    public ForbidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForbidEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Copies the existing filters, such as a maxLength set in XML, so they keep working
        // alongside the new one.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Returning "" drops the whole inserted chunk, not just the emoji within it; returning
        // null accepts the chunk unchanged.
        filters[old.length] = (source, start, end, dest, dstart, dend) ->
                Textlegitimate.containsEmoji(source.subSequence(start, end).toString()) ? "" : null;
        setFilters(filters);
    }
}
