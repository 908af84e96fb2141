/*
 * Holds one dotted address in four numeric edit parts and drives focus between them from typing
 * and delete keys. Each part's InputFilter checks the text the edit would produce and drops
 * non-numeric input. On three characters or a typed dot, it moves focus to the next part, dropping
 * results over 255; the last part hands off to a linked control. OnKeyListeners watch delete
 * key-downs and, with the per-part empty flags, step focus back one part on a second delete in an
 * empty part. setIpText and getIpText convert to and from a dotted string.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrovex.lonbonbaseview.R;

/**
 * IP地址输入框
 */
public class ValrovexHostIPText extends LinearLayout {

    public static final String TAG = "ValrovexIPText";

    /**
     * The filters and key listeners refer to neighbouring parts through these four fields
     * directly, in left-to-right order.
     */
    private final ValrovexEditText editText1;
    private final ValrovexEditText editText2;
    private final ValrovexEditText editText3;
    private final ValrovexEditText editText4;

    /**
     * preIPText is read only by part 1's delete handling, and nextIPText only by LBInputFilter4.
     */
    private ValrovexHostIPText preIPText;  //前一段IP地址
    private ValrovexHostIPText nextIPText; //下一段IP地址

    /**
     * Fallbacks for those same two points, used when the IP control link is null.
     */
    private ValrovexEditText preEditText;  //前一个EditText输入框
    private ValrovexEditText nextEditText; //下一个EditText输入框

    /**
     * Set when backspace is pressed on an already empty part. The following backspace then steps
     * to the previous part. Each filter resets its own flag when a digit is accepted.
     */
    boolean edit1isNull = false;
    boolean edit2isNull = false;
    boolean edit3isNull = false;
    boolean edit4isNull = false;

    public ValrovexHostIPText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the lookups, which search the inflated children. setFilters
        // then replaces any filters the layout declared.
        LayoutInflater.from(context).inflate(R.layout.lb_host_edittext, this);
        editText1 = findViewById(R.id.host_first);
        editText2 = findViewById(R.id.host_second);
        editText3 = findViewById(R.id.host_third);
        editText4 = findViewById(R.id.host_fourth);
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});

        // Only a delete key-down counts. On an empty part the first delete only sets edit1isNull,
        // and the second moves to the end of the previous control. A linked previous IP control
        // takes priority over a plain previous EditText; with neither set, focus stays.
        editText1.setOnKeyListener((v, keyCode, event) -> {
            // Checking ACTION_DOWN stops a single press from counting twice, since the key-up of
            // the same press also reaches this listener.
            if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                // The text is read before the view applies the delete. So "1" followed by one
                // delete just empties the part without setting the flag, and only further deletes
                // on the empty part count.
                if(editText1.getText().toString().equals("")){
                    if(!edit1isNull){
                        edit1isNull = true;
                    }else{
                        if (preIPText != null) {
                            preIPText.getLastEdit().requestFocus();
                            setEditSelectionLoc(preIPText.getLastEdit(),preIPText.getLastEdit().length());
                        } else if (preEditText != null) {
                            preEditText.requestFocus();
                            setEditSelectionLoc(preEditText,preEditText.length());
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the part's own delete handling still
            // runs.
            return false;
        });

        // Parts 2 to 4 follow the same two-press rule, but they always step to the previous part
        // inside this control: part 2 to part 1, part 3 to part 2, and so on, with the cursor
        // after the last digit.
        editText2.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                if(editText2.getText().toString().equals("")){
                    if(!edit2isNull){
                        edit2isNull = true;
                    }else{
                        editText1.requestFocus();
                        setEditSelectionLoc(editText1,editText1.length());
                    }

                }
            }
            return false;
        });

        editText3.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                if(editText3.getText().toString().equals("")){
                    if(!edit3isNull){
                        edit3isNull = true;
                    }else{
                        editText2.requestFocus();
                        setEditSelectionLoc(editText2,editText2.length());
                    }

                }
            }
            return false;
        });

        // Part 4 steps back to part 3. As with the other parts, the flag stays set after the move,
        // so returning to an empty part 4 needs only one delete to move again.
        editText4.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                if(editText4.getText().toString().equals("")){
                    if(!edit4isNull){
                        edit4isNull = true;
                    }else{
                        editText3.requestFocus();
                        setEditSelectionLoc(editText3,editText3.length());
                    }
                }
            }
            return false;
        });

    }

    /**
     * 设置焦点到文本最后
     * @param valrovexEditText 文本输入框
     * @param endLoc  文本最后的位置
     */
    private void setEditSelectionLoc(EditText valrovexEditText, int endLoc) {
        // Called with the target's length, which puts the cursor after the last character; for
        // example, 3 for "168".
        valrovexEditText.setSelection(endLoc);

    }

    /**
     * 获取第一个位置的文本输入框
     * @return ValrovexEditText 文本输入框
     */
    public ValrovexEditText getFirstEdit() {
        // A preceding linked control calls this when its part 4 fills, to focus and select this
        // control's first part.
        return editText1;
    }
    /**
     * 获取最后一个位置的文本输入框
     * @return ValrovexEditText 文本输入框
     */
    public ValrovexEditText getLastEdit() {
        // A following linked control's part 1 delete handling calls this to land at the end of
        // this part.
        return editText4;
    }

    /**
     * 设置IP地址
     *
     * @param text IP地址
     */
    public void setIpText(String text) {
        // Null and "" both clear all four parts.
        if (!TextUtils.isEmpty(text)) {
            // Splits on a literal dot. "192.168.1" fills parts 1 to 3 and clears part 4, while
            // "1.2" or "1.2.3.4.5" match neither branch and leave the display as it was.
            String[] split = text.split("\\.");
            if (split.length == 4) {
                // Each value passes through that part's filter. A value over 255 such as "300" is
                // dropped, leaving the part empty, and three-digit values shift focus along the
                // way until part 4 is focused below.
                editText1.setText(split[0]);
                editText2.setText(split[1]);
                editText3.setText(split[2]);
                editText4.setText(split[3]);
                editText4.requestFocus();
                setEditSelectionLoc(editText4,editText4.length());
            } else if (split.length == 3) {
                editText1.setText(split[0]);
                editText2.setText(split[1]);
                editText3.setText(split[2]);
                editText4.setText("");
                editText4.requestFocus();
                setEditSelectionLoc(editText4,editText4.length());
            }

        } else {
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        }


    }


    /**
     * 获取IP地址全文本
     */
    public String getIpText() {
        String text1 = editText1.getText().toString();
        String text2 = editText2.getText().toString();
        String text3 = editText3.getText().toString();
        String text4 = editText4.getText().toString();
        if (text1.equals("") || text2.equals("") || text3.equals("") || text4.equals("")) {
            return "";
        }
        return text1 + "." + text2 + "." + text3 + "." + text4;
    }

    /**
     * 1号位置编辑框 检查合法性，手动分割IP地址
     */
    private class LBInputFilter1 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only insertions are checked. A pure deletion has end == start and is accepted
            // unchanged through the final null.
            if (end > start) {
                String destText = dest.toString();
                // The candidate text is what comes before dstart, then the inserted characters,
                // then what follows dend. For example, "19" with "2" appended gives "192".
                String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
                // A dot is never stored; it is consumed as a jump to part 2, whose text is
                // selected so that new digits replace it.
                if (resultingTxt.contains(".")) {
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                // Used only as a digit test. A non-integer, or an int overflow, makes the filter
                // return "", which drops the insertion.
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                // The flag is reset after a successful parse, so a part that has taken a digit
                // again needs two deletes once it is emptied.
                edit1isNull = false;
                // Three characters trigger the jump to part 2. "199" is kept and focus moves;
                // "300", or a four-character result such as "1234", is dropped and focus still
                // moves, leaving this part as it was.
                if (resultingTxt.length() > 2) {
                    if (Integer.parseInt(resultingTxt) > 255 || resultingTxt.length() > 3) {
                        editText2.requestFocus();
                        editText2.selectAll();
                        return "";
                    } else {
                        editText2.requestFocus();
                        editText2.selectAll();
                    }
                }
            }
            // null keeps the inserted characters as they are.
            return null;
        }
    }

    /**
     * 2号位置编辑框 检查合法性，手动分割IP地址
     */
    private class LBInputFilter2 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same rules as LBInputFilter1, with part 3 as the focus target and edit2isNull as the
            // flag.
            if (end > start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText3.requestFocus();
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit2isNull = false;
                if (resultingTxt.length() > 2) {
                    if (Integer.parseInt(resultingTxt) > 255 || resultingTxt.length() > 3) {
                        editText3.requestFocus();
                        editText3.selectAll();
                        return "";
                    } else {
                        editText3.requestFocus();
                        editText3.selectAll();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 3号位置编辑框 检查合法性，手动分割IP地址
     */
    private class LBInputFilter3 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same rules again, moving focus to part 4 and clearing edit3isNull.
            if (end > start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText4.requestFocus();
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit3isNull = false;
                if (resultingTxt.length() > 2) {
                    if (Integer.parseInt(resultingTxt) > 255 || resultingTxt.length() > 3) {
                        editText4.requestFocus();
                        editText4.selectAll();
                        return "";
                    } else {
                        editText4.requestFocus();
                        editText4.selectAll();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 4号位置编辑框 检查合法性
     */
    private class LBInputFilter4 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
                // With no dot branch in this part, a typed dot fails the parse and is dropped.
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit4isNull = false;
                // On three characters, focus leaves this control: it goes to the linked next IP
                // control's first part if one is set, otherwise to the plain next EditText,
                // otherwise it stays here. "256" is still dropped.
                if (resultingTxt.length() > 2) {
                    if (Integer.parseInt(resultingTxt) > 255 || resultingTxt.length() > 3) {
                        if (nextIPText != null) {
                            nextIPText.getFirstEdit().requestFocus();
                            nextIPText.getFirstEdit().selectAll();
                        } else if (nextEditText != null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                        return "";
                    } else {
                        if (nextIPText != null) {
                            nextIPText.getFirstEdit().requestFocus();
                            nextIPText.getFirstEdit().selectAll();
                        } else if (nextEditText != null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * 设置前一控件的IP输入框
     */
    public void setPreIPText(ValrovexHostIPText valrovexIP) {
        // Sets both directions of the link. valrovexIP must not be null.
        preIPText = valrovexIP;
        preIPText.nextIPText = this;
    }

    /**
     * 设置后一控件的IP输入框
     */
    public void setNextIPText(ValrovexHostIPText valrovexIP) {
        // The reverse link is written on the argument, so a null argument throws
        // NullPointerException.
        nextIPText = valrovexIP;
        nextIPText.preIPText = this;
    }

    /**
     * 设置前一EditText
     */
    public void setPreEditText(ValrovexEditText valrovexEditText) {
        // Consulted only when part 1 sees its second delete while empty and no previous IP control
        // is linked.
        preEditText = valrovexEditText;
    }

    /**
     * 设置后一EditText
     */
    public void setNextEditText(ValrovexEditText valrovexEditText) {
        // Consulted only by LBInputFilter4, and only when no next IP control is linked.
        nextEditText = valrovexEditText;
    }


    /**
     * 检查IP是否为空
     *
     * @return 是否为空
     */
    public boolean isIPEmpty() {

        // True if any single part is blank after trimming, so an address missing one part reports
        // empty; false only when all four parts contain text.
        return TextUtils.isEmpty(editText1.getText().toString().trim())
                || TextUtils.isEmpty(editText2.getText().toString().trim())
                || TextUtils.isEmpty(editText3.getText().toString().trim())
                || TextUtils.isEmpty(editText4.getText().toString().trim());
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The parts are set one by one because the container's enabled state does not reach its
        // children.
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public interface OnChildFocusChangeListener {
        public void onFocusChange(View begin_view, boolean hasFoucs);
    }
}
