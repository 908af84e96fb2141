/*
 * Splits a dotted address across four numeric edit parts and moves focus between them as the user
 * types or deletes. Each part has an InputFilter that works out the text the edit would produce,
 * drops anything that does not parse as an int, and moves focus on once three characters are
 * reached or a dot is typed; a result over 255 is also dropped. The fourth part hands focus to a
 * linked control instead. Backspace listeners, with the per-part empty flags, step focus back one
 * part on a second delete in an empty part. setIpText and getIpText convert to and from a dotted
 * string.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrovex.lonbonbaseview.R;

/**
 * IP地址输入框
 */
public class ValrovexGatewayText extends LinearLayout {

    public static final String TAG = "ValrovexIPText";

    /**
     * The four parts in left-to-right order. Part 1 is where a preceding linked control lands
     * focus, and part 4 is where focus leaves for a following one.
     */
    private final ValrovexEditText editText1;
    private final ValrovexEditText editText2;
    private final ValrovexEditText editText3;
    private final ValrovexEditText editText4;

    /**
     * Each link is read at one point only: part 1's backspace listener reads preIPText, and
     * LBInputFilter4 reads nextIPText. Both take priority over the plain EditText fields below.
     */
    private ValrovexGatewayText preIPText;  //前一段IP地址
    private ValrovexGatewayText nextIPText; //下一段IP地址

    /**
     * Fallback neighbours, used only when the matching IP control link is null; with neither set,
     * focus stays where it is.
     */
    private ValrovexEditText preEditText;  //前一个EditText输入框
    private ValrovexEditText nextEditText; //下一个EditText输入框


    /**
     * Set by the backspace listeners once a part is already empty. The next backspace on that
     * empty part moves focus back. Each filter clears its own flag when it accepts a digit.
     */
    boolean edit1isNull = false;
    boolean edit2isNull = false;
    boolean edit3isNull = false;
    boolean edit4isNull = false;

    public ValrovexGatewayText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must happen before the findViewById lookups, which search the inflated
        // children. Each setFilters call then replaces any filters the layout declared.
        LayoutInflater.from(context).inflate(R.layout.lb_gateway_edittext, this);
        editText1 = findViewById(R.id.gateway_first);
        editText2 = findViewById(R.id.gateway_second);
        editText3 = findViewById(R.id.gateway_third);
        editText4 = findViewById(R.id.gateway_fourth);
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});

        // On an empty part 1, the first backspace only sets edit1isNull, and the second moves to
        // the end of the previous control. The flag is not cleared when focus moves, so if focus
        // later returns while part 1 is still empty, a single backspace moves back at once.
        editText1.setBackSpaceLisetener(() -> {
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
            return false;
        });

        // Parts 2 to 4 use the same two-press rule, but they always step to the part just before
        // them inside this control, with the cursor placed after its last character.
        editText2.setBackSpaceLisetener(() -> {
            if(editText2.getText().toString().equals("")){
                if(!edit2isNull){
                    edit2isNull = true;
                }else{
                    editText1.requestFocus();
                    setEditSelectionLoc(editText1,editText1.length());
                }
            }
            return false;
        });

        editText3.setBackSpaceLisetener(() -> {
            if(editText3.getText().toString().equals("")){
                if(!edit3isNull){
                    edit3isNull = true;
                }else{
                    editText2.requestFocus();
                    setEditSelectionLoc(editText2,editText2.length());
                }
            }
            return false;
        });

        editText4.setBackSpaceLisetener(() -> {
            if(editText4.getText().toString().equals("")){
                if(!edit4isNull){
                    edit4isNull = true;
                }else{
                    editText3.requestFocus();
                    setEditSelectionLoc(editText3,editText3.length());
                }
            }
            return false;
        });
    }

    /**
     * 设置焦点到文本最后
     *
     * @param valrovexEditText 文本输入框
     * @param endLoc         文本最后的位置
     */
    private void setEditSelectionLoc(EditText valrovexEditText, int endLoc) {
        // Callers pass the target's current length, so the cursor lands after the last digit; for
        // example, length 3 for "192" puts it at index 3.
        valrovexEditText.setSelection(endLoc);

    }

    /**
     * 获取第一个位置的文本输入框
     *
     * @return ValrovexEditText 文本输入框
     */
    public ValrovexEditText getFirstEdit() {
        // A preceding linked control calls this from its LBInputFilter4 to focus and select this
        // control's first part.
        return editText1;
    }

    /**
     * 获取最后一个位置的文本输入框
     *
     * @return ValrovexEditText 文本输入框
     */
    public ValrovexEditText getLastEdit() {
        // A following linked control calls this from its part 1 backspace listener to land at the
        // end of this part.
        return editText4;
    }

    /**
     * 设置IP地址
     *
     * @param text IP地址
     */
    public void setIpText(String text) {
        // Null and "" both take the else branch, which clears all four parts.
        if (!TextUtils.isEmpty(text)) {
            // The dot is escaped because split takes a regex. Trailing empty strings are dropped,
            // so "10.0.0." gives three parts and takes the branch that clears part 4. Any count
            // other than three or four leaves every part unchanged.
            String[] split = text.split("\\.");
            if (split.length == 4) {
                // setText passes each value through that part's InputFilter. A value such as "300"
                // is dropped, which leaves part 1 empty, and three-digit values move focus along
                // the way until part 4 is focused below.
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
            // end > start means characters are being inserted. A pure deletion skips every check
            // and falls through to return null, which keeps the edit unchanged.
            if (end > start) {
                String destText = dest.toString();
                // Builds the text the part would hold after the edit, with dest[dstart, dend)
                // replaced by the new characters, so a selection replacement is covered too. For
                // example, dest "25" with "6" typed at index 2 gives "256".
                String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
                // A typed dot works only as a separator: it is dropped, and focus jumps to part 2
                // with its text selected, so new digits overwrite it.
                if (resultingTxt.contains(".")) {
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                // Only the parse outcome matters here. Letters, or a value too long for an int,
                // throw, and the insertion is dropped by returning "".
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                // The flag is cleared as soon as the result parses, even when the range check
                // below then drops the insertion.
                edit1isNull = false;
                // One or two characters are always kept. At three or more, "256" (over 255) and
                // any four-character result are dropped, while "255" is kept; in every case focus
                // moves to part 2 with its text selected.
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
            // null tells the framework to keep the inserted characters as given.
            return null;
        }
    }

    /**
     * 2号位置编辑框 检查合法性，手动分割IP地址
     */
    private class LBInputFilter2 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same checks as LBInputFilter1, but focus goes to part 3 and edit2isNull is the flag
            // cleared.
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
            // Same checks again, with part 4 as the focus target and edit3isNull as the flag.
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
                // This part has no dot branch, so a typed dot fails the parse and is simply
                // dropped.
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit4isNull = false;
                // At three characters, focus leaves this control: it goes to the linked next IP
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
    public void setPreIPText(ValrovexGatewayText valrovexIP) {
        // This links both ways, so calling it on one side is enough. valrovexIP must not be null.
        preIPText = valrovexIP;
        preIPText.nextIPText = this;
    }

    /**
     * 设置后一控件的IP输入框
     */
    public void setNextIPText(ValrovexGatewayText valrovexIP) {
        // The back link is written on the argument, so passing null throws NullPointerException.
        nextIPText = valrovexIP;
        nextIPText.preIPText = this;
    }

    /**
     * 设置前一EditText
     */
    public void setPreEditText(ValrovexEditText valrovexEditText) {
        // Read only by part 1's backspace listener, and only when no previous IP control is
        // linked.
        preEditText = valrovexEditText;
    }

    /**
     * 设置后一EditText
     */
    public void setNextEditText(ValrovexEditText valrovexEditText) {
        // Read only by LBInputFilter4, and only when no next IP control is linked.
        nextEditText = valrovexEditText;
    }


    /**
     * 检查IP是否为空
     *
     * @return 是否为空
     */
    public boolean isIPEmpty() {

        // True when any single part is blank after trimming, so a partly filled address counts as
        // empty; false only when all four parts hold text.
        return TextUtils.isEmpty(editText1.getText().toString().trim())
                || TextUtils.isEmpty(editText2.getText().toString().trim())
                || TextUtils.isEmpty(editText3.getText().toString().trim())
                || TextUtils.isEmpty(editText4.getText().toString().trim());
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The children are toggled one by one because a LinearLayout's own enabled state does not
        // pass down to its children.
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
