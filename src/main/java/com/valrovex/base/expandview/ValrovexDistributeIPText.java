/*
 * Splits an IPv4 address across four numeric fields inflated from a layout and joins them back
 * into one dotted string. Input filters on each field check the text as it would look after the
 * edit. They keep only whole numbers up to 255, reject dots and move focus forward once a segment
 * reaches three digits. Key listeners move focus back on a repeated DEL in an empty field. Links
 * to a neighbouring widget or single edit text let focus run across widget boundaries both ways.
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

public class ValrovexDistributeIPText extends LinearLayout {
    public static final String TAG = "ValrovexIPText";


    /**
     * Looked up once in the constructor from the inflated layout. The filters and key listeners
     * below capture these four fields and move focus among them in this order.
     */
    private final ValrovexEditText editText1, editText2, editText3, editText4;
    /**
     * Neighbouring widgets: segment 1 steps back into the previous widget's last field, and
     * segment 4 advances into the next widget's first field. The next widget takes priority over
     * nextEditText.
     */
    private ValrovexDistributeIPText preIPText, nextIPText;
    /**
     * Fallbacks used only when the matching neighbour widget is null. Unlike the widget links,
     * these are set one way only.
     */
    private ValrovexEditText nextEditText, preEditText;

    /**
     * Per-field arm flags for the two-press backspace. A listener sets its flag on the first DEL
     * in an empty field, and the field's filter clears it again whenever a digit is accepted.
     */
    boolean edit1isNull = false;
    boolean edit2isNull = false;
    boolean edit3isNull = false;
    boolean edit4isNull = false;

    public ValrovexDistributeIPText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lb_distribute_edittext, this);
        editText1 = findViewById(R.id.distribute_first);
        editText2 = findViewById(R.id.distribute_second);
        editText3 = findViewById(R.id.distribute_third);
        editText4 = findViewById(R.id.distribute_fourth);
        // Each filter is a separate inner class because each one hard-codes which field receives
        // focus next.
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});
        editText1.setOnKeyListener((v, keyCode, event) -> {
            // Needs two DEL presses on an empty field: the first only arms the flag, the second
            // moves back. Only key-down counts, so one press is one DEL.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText1.getText().toString().equals("")) {
                if (!edit1isNull) {
                    edit1isNull = true;
                } else {
                    if (preIPText != null) {
                        preIPText.getLastEdit().requestFocus();
                        setEditSelectionLoc(preIPText.getLastEdit(), preIPText.getLastEdit().length());
                    } else if (preEditText != null) {
                        preEditText.requestFocus();
                        setEditSelectionLoc(preEditText, preEditText.length());
                    }

                }
            }
            // Returning false lets the DEL key event continue to its default handling.
            return false;
        });
        editText2.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText2.getText().toString().equals("")) {
                if (!edit2isNull) {
                    edit2isNull = true;
                } else {
                    // Segments 2 to 4 always step back to the segment before them inside this
                    // widget, with the cursor placed at the end of its text.
                    editText1.requestFocus();
                    setEditSelectionLoc(editText1, editText1.length());
                }
            }
            return false;
        });
        editText3.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText3.getText().toString().equals("")) {
                if (!edit3isNull) {
                    edit3isNull = true;
                } else {
                    editText2.requestFocus();
                    setEditSelectionLoc(editText2, editText2.length());
                }
            }
            return false;
        });
        editText4.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText4.getText().toString().equals("")) {
                if (!edit4isNull) {
                    edit4isNull = true;
                } else {
                    editText3.requestFocus();
                    setEditSelectionLoc(editText3, editText3.length());
                }
            }
            return false;
        });


    }

    /**
     * Puts the cursor at the given offset. The callers pass the field's length, so the cursor
     * lands after the last digit.
     */
    private void setEditSelectionLoc(EditText editText, int length) {
        editText.setSelection(length);
    }

    public ValrovexEditText getFirstEdit() {
        return editText1;
    }

    public ValrovexEditText getLastEdit() {
        return editText4;
    }


    /**
     * 设置ip
     */
    public void setIpText(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            // The dot is escaped because split takes a regex. Trailing empty strings are dropped,
            // so "10.0.0." yields three parts and takes the three-part branch. Any count other
            // than 3 or 4, such as five parts, leaves every field unchanged.
            String[] ips = ip.split("\\.");
            if (ips.length == 4) {
                editText1.setText(ips[0]);
                editText2.setText(ips[1]);
                editText3.setText(ips[2]);
                editText4.setText(ips[3]);
                //焦点 放到最后一个，方便删除文字
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            } else if (ips.length == 3) {
                editText1.setText(ips[0]);
                editText2.setText(ips[1]);
                editText3.setText(ips[2]);
                // With three parts, the fourth field is cleared, so text left over from an earlier
                // address does not remain there.
                editText4.setText("");
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            }
        } else {
            // Null and empty input both reach this branch and blank all four fields without moving
            // focus.
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        }
    }

    public String getIpText() {
        String fs1 = editText1.getText().toString();
        String fs2 = editText2.getText().toString();
        String fs3 = editText3.getText().toString();
        String fs4 = editText4.getText().toString();
        if (fs1.equals("") || fs2.equals("") || fs3.equals("") || fs4.equals("")) {
            return "";
        }
        return fs1 + "." + fs2 + "." + fs3 + "." + fs4;
    }


    /**
     * Links both directions at once, so calling it on either widget is enough. Passing null throws
     * when the back link is written.
     */
    public void setPreIPText(ValrovexDistributeIPText ipText) {
        preIPText = ipText;
        ipText.nextIPText = this;
    }

    public void setNextIPText(ValrovexDistributeIPText ipText) {
        nextIPText = ipText;
        ipText.preIPText = this;
    }

    /**
     * Unlike the widget setters, the edit text is not given a link back to this widget.
     */
    public void setPreEditText(ValrovexEditText editText) {
        preEditText = editText;
    }

    public void setNextEditText(ValrovexEditText editText) {
        nextEditText = editText;
    }

    /**
     * 判断IP是否有未填写的段
     */
    public boolean isIPEmpty() {
        // Trims before the check, so a segment holding only spaces counts as unfilled. It returns
        // true if any one segment is blank.
        return TextUtils.isEmpty(editText1.getText().toString().trim()) || TextUtils.isEmpty(editText2.getText().toString().trim()) || TextUtils.isEmpty(editText3.getText().toString().trim()) || TextUtils.isEmpty(editText4.getText().toString().trim());
    }


    private class LBInputFilter1 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions (end == start) skip every check and fall through to null, which keeps the
            // edit as the framework made it.
            if (end > start) {
                String destTxt = dest.toString();
                // Builds the text the field would hold if the edit were applied, so the checks
                // judge the whole segment and not just the typed characters.
                String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    // Typing a dot is read as "go to the next segment". The dot is dropped and the
                    // next field's text is selected so it can be typed over.
                    editText2.requestFocus();//不允许操作"."
                    editText2.selectAll();
                    return "";
                }
                try {
                    // Used only to reject anything that does not parse as an int. For example,
                    // "1a" is dropped, and a long paste that overflows int is dropped too.
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit1isNull = false;
                //这段代码是第一段，所以可以不用判断是否左移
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
            // Null tells the framework to apply the original edit unchanged.
            return null;
        }
    }

    private class LBInputFilter2 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText3.requestFocus();//不允许操作"."
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit2isNull = false;
                // Same rules as the first segment, but a dot or a third digit moves focus to
                // segment 3.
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

    private class LBInputFilter3 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText4.requestFocus();//不允许操作"."
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit3isNull = false;
                // Same rules again, with focus moving on to segment 4.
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


    private class LBInputFilter4 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString();
                // There is no separate dot check here. A dot makes the parse fail, so it is
                // dropped without moving focus.
                String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit4isNull = false;
                // A full fourth segment hands focus to the next widget's first field, or else to
                // nextEditText. If neither is linked, focus stays here while the 255 limit still
                // applies.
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

    @Override
    public void setEnabled(boolean enabled) {
        // Propagates to all four children first, because disabling the container alone would leave
        // the fields editable.
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * 焦点变化监听器
     */
    public interface OnChildFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
