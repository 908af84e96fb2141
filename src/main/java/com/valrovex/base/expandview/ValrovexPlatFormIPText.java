/*
 * Offers four digit fields that behave as one dotted-address input and can link to neighbouring
 * widgets of this class or to standalone edit fields. Per-field InputFilters rebuild the text
 * after each edit, refuse non-integers, and move focus on when a dot is entered or three
 * characters are reached. Field 4 hands focus to the next widget or nextEditText. Delete-key
 * listeners walk focus back after a second delete in an empty field, based on flags the filters
 * reset. setIpText fills the fields from a dotted string and getIpText joins them back.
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

public class ValrovexPlatFormIPText extends LinearLayout {

    public static final String TAG = "ValrovexIPText";

    public interface OnChildFocusChangeListener {
        void onFocusChange(View textView, boolean isFocus);
    }

    private final ValrovexEditText editText1;
    private final ValrovexEditText editText2;
    private final ValrovexEditText editText3;
    private final ValrovexEditText editText4;
    /**
     * Forward target for field 4's filter, consulted only when nextIPText is null.
     */
    private ValrovexEditText nextEditText;
    /**
     * Previous widget in a chain; it is also assigned by that widget's setNextIPText. Its last
     * field is the backward target from field 1.
     */
    private ValrovexPlatFormIPText preIPText;
    /**
     * Next widget in a chain; its first field is the forward target from field 4.
     */
    private ValrovexPlatFormIPText nextIPText;

    public ValrovexPlatFormIPText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must provide the four ids below, or findViewById yields null and
        // setFilters throws.
        LayoutInflater.from(context).inflate(R.layout.lb_platform_edittext, this);
        editText1 = findViewById(R.id.platform_first);
        editText2 = findViewById(R.id.platform_second);
        editText3 = findViewById(R.id.platform_third);
        editText4 = findViewById(R.id.platform_fourth);

        // These arrays replace any layout-declared filters, so no separate length limit applies.
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});

//        设置删除键时回退动作
        editText1.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText1.getText().toString().equals("")) {
                if (!edit1isNull) {
                    edit1isNull = true;
                } else {
                    // The previous widget takes priority over preEditText. With neither set, the
                    // press has no effect and the flag remains true.
                    if (preIPText != null) {
                        preIPText.getLastEdit().requestFocus();
                        setEditSelectionLoc(preIPText.getLastEdit(), preIPText.getLastEdit().length());
                    } else if (preEditText != null) {
                        preEditText.requestFocus();
                        setEditSelectionLoc(preEditText, preEditText.length());
                    }
                }
            }
            return false;
        });
        // Within the widget, each later field steps back to the one before it, with the caret at
        // its end.
        editText2.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && editText2.getText().toString().equals("")) {
                if (!edit2isNull) {
                    edit2isNull = true;
                } else {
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
                   setEditSelectionLoc( editText3, editText3.length());
                }
            }
            return false;
        });
    }

    /**
     * Callers pass the length, which puts the caret after the last character.
     */
    private void setEditSelectionLoc(EditText editText, int start) {
        editText.setSelection(start);
    }

    /**
     * Entry point a preceding widget's fourth-field filter uses to move focus here.
     */
    public ValrovexEditText getFirstEdit() {
        return editText1;
    }

    /**
     * Entry point a following widget's field-1 delete handling uses to move focus back here.
     */
    public ValrovexEditText getLastEdit() {
        return editText4;
    }

    /**
     * 设置IP文本，自动填充IP控件
     * 若IP不完整（***.***.***），默认显示前三个IP，最后一个为空字符串
     * （***.***.***.***）若IP完整则全部显示
     *
     * @param ipText ip文本
     */
    public void setIpText(String ipText) {
        // A null or empty string clears every field without changing focus.
        if (!TextUtils.isEmpty(ipText)) {
            // Trailing empty parts are dropped by split, so "10.0.0." is treated as three parts.
            // Counts other than 3 or 4 change nothing.
            String[] list = ipText.split("\\.");
            if (list.length == 4) {
                // setText passes through each field's filter: "ab" or "300" leaves that field
                // empty, and a three-digit part such as "168" moves focus. The final requestFocus
                // on field 4 takes focus back.
                editText1.setText(list[0]);
                editText2.setText(list[1]);
                editText3.setText(list[2]);
                editText4.setText(list[3]);

                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length()); // 将光标移至结尾处
            } else if (list.length == 3) {
                editText1.setText(list[0]);
                editText2.setText(list[1]);
                editText3.setText(list[2]);
                editText4.setText("");

                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length()); // 将光标移至结尾处
            }
        } else {
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        }
    }

    /**
     * 获取IP文本
     *
     * @return 返回编辑框4个ip文本
     */
    public String getIpText() {
        String ip1 = editText1.getText().toString();
        String ip2 = editText2.getText().toString();
        String ip3 = editText3.getText().toString();
        String ip4 = editText4.getText().toString();

        if (!ip1.equals("") && !ip2.equals("") && !ip3.equals("") && !ip4.equals("")) {
            return ip1 + "." + ip2 + "." + ip3 + "." + ip4;
        }
        return "";
    }

    /**
     * Sets the link in both directions. The argument must not be null, because its nextIPText is
     * written at once.
     */
    public void setPreIPText(ValrovexPlatFormIPText ipText) {
        preIPText = ipText;
        preIPText.nextIPText = this;
    }

    /**
     * Reverse of setPreIPText. A null argument throws when its preIPText is written.
     */
    public void setNextIPText(ValrovexPlatFormIPText ipText) {
        nextIPText = ipText;
        nextIPText.preIPText = this;
    }

    public void setPreEditText(ValrovexEditText preEditText) {
        this.preEditText = preEditText;
    }

    public void setNextEditText(ValrovexEditText nextEditText) {
        this.nextEditText = nextEditText;
    }

    /**
     * Backward target for field 1 when no previous IP widget is linked.
     */
    private ValrovexEditText preEditText;

    /**
     * 判断是否为空
     *
     * @return {@code true}：为空<br>{@code false}：不为空
     */
    public boolean isIPEmpty() {
        // True if at least one field is empty or blank after trimming, unlike getIpText, which
        // checks untrimmed text.
        return TextUtils.isEmpty(editText1.getText().toString().trim()) || TextUtils.isEmpty(editText2.getText().toString().trim()) || TextUtils.isEmpty(editText3.getText().toString().trim()) || TextUtils.isEmpty(editText4.getText().toString().trim());
    }

    /**
     * The first delete press on an empty field sets its flag, and the second press moves focus
     * back. Filters 1 to 4 clear their flag on valid input.
     */
    boolean edit1isNull = false;
    boolean edit2isNull = false;
    boolean edit3isNull = false;
    boolean edit4isNull = false;

    @Override
    public void setEnabled(boolean enabled) {
        // Children are disabled one by one, since a disabled LinearLayout does not disable its
        // children.
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    //     设置过滤器
    private class LBInputFilter1 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions leave end equal to start and are accepted without checks.
            if (end > start) {
                String destTxt = dest.toString(); // 获取未改变内容
                // Example: "19" shown, "2" typed at index 2, dstart = dend = 2, so resultTxt is
                // "192".
                String resultTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
//                     过滤点
                if (resultTxt.contains(".")) {
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                // Non-digit or out-of-int-range text is refused here, which ensures parseInt below
                // succeeds.
                try {
                    Integer.valueOf(resultTxt);
                } catch (NumberFormatException e) {
//                    输入内容非数字，为空字符串，即不修改输入框内容
                    return "";
                }

                edit1isNull = false;

//                     超过两位时跳到下一个输入框，大于255则丢弃输入
                if (resultTxt.length() > 2) {
                    // At three characters the input is kept only if its value is at most 255:
                    // "192" is kept and focus moves on, "300" is dropped and focus still moves on.
                    // Four characters are never kept.
                    if (Integer.parseInt(resultTxt) > 255 || resultTxt.length() > 3) {
                        editText2.requestFocus();
                        editText2.selectAll();
                        return "";
                    } else {
                        editText2.requestFocus();
                        editText2.selectAll();
                    }
                }
            }
            // Returning null keeps source as typed.
            return null;
        }
    }

    /**
     * Performs the checks of the first filter on field 2, moving forward to field 3.
     */
    private class LBInputFilter2 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString(); // 获取未改变内容
                String resultTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
//                     过滤点
                if (resultTxt.contains(".")) {
                    editText3.requestFocus();
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultTxt);
                } catch (NumberFormatException e) {
//                    输入内容非数字，为空字符串，即不修改输入框内容
                    return "";
                }

                edit2isNull = false;

//                     超过两位时跳到下一个输入框，大于255则丢弃输入
                if (resultTxt.length() > 2) {
                    if (Integer.parseInt(resultTxt) > 255 || resultTxt.length() > 3) {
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
     * Performs the checks of the first filter on field 3, moving forward to field 4.
     */
    private class LBInputFilter3 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString(); // 获取未改变内容
                String resultTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
//                     过滤点
                if (resultTxt.contains(".")) {
                    editText4.requestFocus();
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultTxt);
                } catch (NumberFormatException e) {
//                    输入内容非数字，为空字符串，即不修改输入框内容
                    return "";
                }

                edit3isNull = false;

//                     超过两位时跳到下一个输入框，大于255则丢弃输入
                if (resultTxt.length() > 2) {
                    if (Integer.parseInt(resultTxt) > 255 || resultTxt.length() > 3) {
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
     * With no dot branch here, a dot simply fails the integer check and is dropped, leaving focus
     * in field 4.
     */
    private class LBInputFilter4 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destTxt = dest.toString(); // 获取未改变内容
                String resultTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);

                try {
                    Integer.valueOf(resultTxt);
                } catch (NumberFormatException e) {
//                    输入内容非数字，为空字符串，即不修改输入框内容
                    return "";
                }

                edit4isNull = false;



//                     超过两位时跳到下一个输入框，大于255则丢弃输入
                if (resultTxt.length() > 2) {
                    if (Integer.parseInt(resultTxt) > 255 || resultTxt.length() > 3) {
                        // Focus moves to the next widget's first field, or else to nextEditText,
                        // or else stays put. The rejected text is discarded either way.
                        if (nextIPText != null) {
                            nextIPText.getFirstEdit().requestFocus();
                            nextIPText.getFirstEdit().selectAll();
                        } else if (nextEditText != null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                        return "";
                    } else {
                        // A kept three-digit value moves focus forward in the same order.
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

}
