/*
 * Provides a single numeric text field whose filter accepts whole numbers of up to three digits
 * and advances focus to a linked next field on the third digit. A DEL pressed twice in an empty
 * field moves focus back to the linked previous field. The framework's input connection is wrapped
 * in a ValrovexInputConnection, so a backspace listener can be attached before the keyboard
 * connects.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class ValrovexEditText extends BaseValrovexEditText {

    private ValrovexInputConnection inputConnection;
    private ValrovexEditText preEditText, nextEditText;

    /**
     * Arm flag for the two-press backspace. The key listener sets it, and the filter clears it
     * when a digit is accepted.
     */
    private boolean isEditNull = false;


    public ValrovexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFilters(new InputFilter[]{new LBInputFilter()});
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && getText().toString().equals("")) {
                if (!isEditNull) {
                    isEditNull = true;
                } else {
                    // Unlike the IP widget, focus is moved back without placing the cursor.
                    if (preEditText != null) {
                        preEditText.requestFocus();
                    }
                }
            }
            return false;
        });
        // Must run in the constructor so that inputConnection exists before
        // onCreateInputConnection or setBackSpaceLisetener can use it.
        init();
    }

    private void init() {
        inputConnection = new ValrovexInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each time the keyboard connects, the framework's connection becomes the wrapper's
        // target. The same wrapper object is returned every time, so a listener set earlier stays
        // attached.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setBackSpaceLisetener(ValrovexInputConnection.BackspaceListener listener) {
        inputConnection.setBackspaceListener(listener);
    }


    public void setPreEditText(ValrovexEditText edittext) {
        preEditText = edittext;
        // Links both directions, like setNextEditText, so either call wires the pair.
        edittext.nextEditText=this;
    }

    public void setNextEditText(ValrovexEditText edittext) {
        nextEditText = edittext;
        edittext.preEditText=this;
    }


    private class LBInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    return ".";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                isEditNull = false;
                // With length above 2, "> 999" only rejects four or more digits. For example,
                // "123" is kept and focus moves to the next field, while "1234" is refused.
                if (resultingTxt.length() > 2) {
                    if (Integer.parseInt(resultingTxt) > 999) {
                        if (nextEditText != null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                        return "";
                    } else {
                        if (nextEditText != null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                    }
                }

            }
            return null;
        }
    }
}
