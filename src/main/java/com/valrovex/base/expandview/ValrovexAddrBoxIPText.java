/*
 * Inflates four boxes for one dotted address and gives each box its own InputFilter. Each filter
 * lets through only text that parses as an integer, and a third digit moves focus to the next box,
 * keeping it only up to 255. Boxes one to three also jump on a typed dot. Key listeners step focus
 * back on DEL in an empty box, using the edit*isNull flags that the filters clear. setIpText and
 * getIpText convert between the boxes and a dotted string, and the plain ValrovexEditText links
 * are used only when no address neighbour is set.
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
 * Four-box IPv4 input. Through the pre/next links, deleting moves focus back and a completed last
 * part moves focus forward, to another address view or a plain ValrovexEditText.
 */
public class ValrovexAddrBoxIPText extends LinearLayout {

    public static final String TAG = "ValrovexIPText";
    public ValrovexEditText editText1;
    public ValrovexEditText editText2;
    public ValrovexEditText editText3;
    public ValrovexEditText editText4;
    /**
     * Set by the first DEL on an empty box, so a second DEL is needed to move focus back. Each
     * box clears its flag when its filter accepts input.
     */
    boolean edit1isNull = false;
    boolean edit2isNull = false;
    boolean edit3isNull = false;
    boolean edit4isNull = false;
    /**
     * Neighbouring address views. setPreIPText and setNextIPText fill both ends of a link, and the
     * first and last boxes use these links to leave this view.
     */
    private ValrovexAddrBoxIPText preIPText;
    private ValrovexAddrBoxIPText nextIPText;
    /**
     * Fallback neighbours for the first and last box, consulted only when the matching address
     * neighbour is null.
     */
    private ValrovexEditText preEditText;
    private ValrovexEditText nextEditText;

    public ValrovexAddrBoxIPText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the four boxes as children, so findViewById below
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.lb_addr_box_edittext, this);
        editText1 = findViewById(R.id.addr_box_first);
        editText2 = findViewById(R.id.addr_box_second);
        editText3 = findViewById(R.id.addr_box_third);
        editText4 = findViewById(R.id.addr_box_fourth);

        // Each box has its own filter class because each one moves focus to a different box.
        InputFilter[] filters1 = {new LBInputFilter1()};
        editText1.setFilters(filters1);
        InputFilter[] filters2 = {new LBInputFilter2()};
        editText2.setFilters(filters2);
        InputFilter[] filters3 = {new LBInputFilter3()};
        editText3.setFilters(filters3);
        InputFilter[] filters4 = {new LBInputFilter4()};
        editText4.setFilters(filters4);

        editText1.setOnKeyListener(
                (View v, int keyCode, KeyEvent event) -> {
                    // Only the key-down event counts, so one press is one DEL. On an already empty
                    // box, the first press arms the flag and the second moves focus.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText1.getText().toString().equals("")) {
                        if (!edit1isNull) {
                            edit1isNull = true;
                        } else {
                            // The flag stays set after focus leaves, so returning to this
                            // still-empty box takes one DEL to move back, and only accepted input
                            // clears it. With no neighbour of either kind, nothing moves.
                            if (preIPText != null) {
                                preIPText.getLastEdit().requestFocus();
                                setEditSelectionLoc(preIPText.getLastEdit(), preIPText.getLastEdit().length());
                            } else if (preEditText != null) {
                                preEditText.requestFocus();
                                setEditSelectionLoc(preEditText, preEditText.length());
                            }
                        }
                    }
                    // Returning false lets the EditText still handle the key itself. The listener
                    // sees the key before the deletion, so a box holding "5" needs three presses:
                    // one deletes, one arms the flag and one moves back.
                    return false;
                });

        editText2.setOnKeyListener(
                (View v, int keyCode, KeyEvent event) -> {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText2.getText().toString().equals("")) {
                        if (!edit2isNull) {
                            edit2isNull = true;
                        } else {
                            // Inside this view the step back always goes to the previous box, with
                            // the caret at its end.
                            editText1.requestFocus();
                            setEditSelectionLoc(editText1, editText1.length());
                        }
                    }
                    return false;
                });
        editText3.setOnKeyListener(
                (View v, int keyCode, KeyEvent event) -> {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText3.getText().toString().equals("")) {
                        if (!edit3isNull) {
                            edit3isNull = true;
                        } else {
                            editText2.requestFocus();
                            setEditSelectionLoc(editText2, editText2.length());
                        }
                    }
                    return false;
                });
        editText4.setOnKeyListener(
                (View v, int keyCode, KeyEvent event) -> {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText4.getText().toString().equals("")) {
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

    private void setEditSelectionLoc(EditText editText, int len) {
        // Puts the caret at len. Callers pass the text length, so it lands after the last
        // character.
        editText.setSelection(len);
    }

    public ValrovexEditText getFirstEdit() {
        return editText1;
    }

    public ValrovexEditText getLastEdit() {
        return editText4;
    }

    public void setIpText(String addr) {
        if (TextUtils.isEmpty(addr)) {
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        } else {
            // The dot is escaped because split takes a regex. Trailing empty parts are dropped, so
            // "10.0.0." gives three parts and fills the first three boxes with an empty fourth.
            // Any count other than three or four changes nothing.
            String[] at = addr.split("\\.");
            if (at.length == 4) {
                editText1.setText(at[0]);
                editText2.setText(at[1]);
                editText3.setText(at[2]);
                editText4.setText(at[3]);
                // Focus and caret go to the end of the fourth box so typing continues there.
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            } else if (at.length == 3) {
                editText1.setText(at[0]);
                editText2.setText(at[1]);
                editText3.setText(at[2]);
                editText4.setText("");
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            }
        }
    }

    public String getIpText() {
        String addr;
        String text1 = editText1.getText().toString();
        String text2 = editText2.getText().toString();
        String text3 = editText3.getText().toString();
        String text4 = editText4.getText().toString();
        if (text1.equals("") || text2.equals("") || text3.equals("") || text4.equals("")) {
            addr = "";
        } else {
            addr =
                    editText1.getText().toString()
                            + "."
                            + editText2.getText().toString()
                            + "."
                            + editText3.getText().toString()
                            + "."
                            + editText4.getText().toString();
        }
        return addr;
    }

    public void setPreIPText(ValrovexAddrBoxIPText preIPText) {
        this.preIPText = preIPText;
        // The argument must be non-null, since its back link is written at once. This one call
        // links both views.
        this.preIPText.nextIPText = this;
    }

    public void setNextIPText(ValrovexAddrBoxIPText nextIPText) {
        this.nextIPText = nextIPText;
        this.nextIPText.preIPText = this;
    }

    public void setPreEditText(ValrovexEditText preEditText) {
        this.preEditText = preEditText;
    }

    public void setNextEditText(ValrovexEditText nextEditText) {
        this.nextEditText = nextEditText;
    }

    public boolean isIPEmpty() {
        // True when any one box is empty or holds only whitespace, so a partly filled address
        // counts as empty.
        return TextUtils.isEmpty(editText1.getText().toString().trim())
                || TextUtils.isEmpty(editText2.getText().toString().trim())
                || TextUtils.isEmpty(editText3.getText().toString().trim())
                || TextUtils.isEmpty(editText4.getText().toString().trim());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each box is switched as well, because disabling the LinearLayout alone leaves its
        // children editable.
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public interface OnChildFocusChangeListener {
        void onFocusChange(View childView, boolean hasFocus);
    }

    private class LBInputFilter1 implements InputFilter {
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions have an empty source (end == start) and pass unchanged. The check works on
            // the text as it would read after the edit, built from dest with the replaced range
            // swapped for the new characters.
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt =
                        destTxt.substring(0, dstart)
                                + source.subSequence(start, end)
                                + destTxt.substring(dend);
                // A typed dot ends this part and is dropped. Focus moves to the second box with
                // its text selected, so the next digits replace it.
                if (resultingTxt.contains(".")) {
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                try {
                    // Anything that does not parse as an int is dropped, including letters and a
                    // lone sign.
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException e) {
                    return "";
                }
                // From here the input is accepted, which re-arms the two-press DEL rule for this
                // box.
                edit1isNull = false;
                if (resultingTxt.length() > 2) {
                    // A third digit always advances to the next box, and it is kept only if the
                    // part stays within 255. For example, "19" plus "2" gives "192", which is kept
                    // and focus moves. "25" plus "6" gives "256", which is dropped, so the box
                    // keeps "25" while focus still moves.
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
            return null;
        }
    }

    private class LBInputFilter2 implements InputFilter {
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same rules as LBInputFilter1, but a dot or a third digit moves focus to the third
            // box.
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt =
                        destTxt.substring(0, dstart)
                                + source.subSequence(start, end)
                                + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText3.requestFocus();
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException e) {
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

    private class LBInputFilter3 implements InputFilter {
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same rules as LBInputFilter1, moving focus to the fourth box.
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt =
                        destTxt.substring(0, dstart)
                                + source.subSequence(start, end)
                                + destTxt.substring(dend);
                if (resultingTxt.contains(".")) {
                    editText4.requestFocus();
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException e) {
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

    private class LBInputFilter4 implements InputFilter {
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // There is no dot check here, so a dot fails to parse and is simply dropped, and focus
            // does not move.
            if (end > start) {
                String destTxt = dest.toString();
                String resultingTxt =
                        destTxt.substring(0, dstart)
                                + source.subSequence(start, end)
                                + destTxt.substring(dend);

                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException e) {
                    return "";
                }
                edit4isNull = false;
                // A third digit leaves this view for the next address view's first box, else for
                // nextEditText, else focus stays. As in the other boxes, a value over 255 is
                // dropped.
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
}
