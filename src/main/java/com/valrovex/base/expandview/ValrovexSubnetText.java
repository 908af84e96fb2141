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

public class ValrovexSubnetText extends LinearLayout {
    public final static String TAG = "ValrovexIPText";
    private final ValrovexEditText editText1;
    private final ValrovexEditText editText2;
    private final ValrovexEditText editText3;
    private final ValrovexEditText editText4;
    private ValrovexSubnetText preIPText, nextIPText;
    private ValrovexEditText preEditText, nextEditText;

    /**
     * One flag per field, set by the first backspace on an empty field and cleared by that field's
     * filter whenever it accepts text, so the first backspace only arms the jump and the next one
     * performs it.
     */
    boolean edit1isNull=false;
    boolean edit2isNull=false;
    boolean edit3isNull=false;
    boolean edit4isNull=false;
    public ValrovexSubnetText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lb_subnet_edittext, this);
        editText1 = findViewById(R.id.subnet_first);
        editText2 = findViewById(R.id.subnet_second);
        editText3 = findViewById(R.id.subnet_third);
        editText4 = findViewById(R.id.subnet_fourth);
        // Each field gets its own filter instance because each forwards focus to a different next
        // field.
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});
        // Trace for field 1 when empty: the first backspace sets edit1isNull, and the second moves
        // focus to the last field of the chained previous view with the caret at its end. If no
        // previous view is linked, preEditText is used instead, and if neither is set nothing
        // happens.
        editText1.setBackSpaceLisetener(() -> {
            if (editText1.getText().toString().equals("")) {
                if(!edit1isNull){
                    edit1isNull=true;
                }else{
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
        // Fields 2 to 4 follow the same two-press rule but always step back to the field just
        // before them in this view.
        editText2.setBackSpaceLisetener(() -> {
            if (editText2.getText().toString().equals("")) {
                if(!edit2isNull){
                    edit2isNull=true;
                }else{
                    editText1.requestFocus();
                    setEditSelectionLoc(editText1, editText1.length());
                }
            }
            return false;
        });
        editText3.setBackSpaceLisetener(() -> {
            if (editText3.getText().toString().equals("")) {
                if(!edit3isNull){
                    edit3isNull=true;
                }else{
                    editText2.requestFocus();
                    setEditSelectionLoc(editText2, editText2.length());
                }
            }
            return false;
        });
        editText4.setBackSpaceLisetener(() -> {
            if (editText4.getText().toString().equals("")) {
                if(!edit4isNull){
                    edit4isNull=true;
                }else{
                    editText3.requestFocus();
                    setEditSelectionLoc(editText3, editText3.length());
                }
            }
            return false;
        });
    }
    /**
     * Places the caret, here always at the end of the text so further typing appends.
     */
    private void setEditSelectionLoc(EditText editText, int loc) {
        editText.setSelection(loc);
    }

    public ValrovexEditText getFirstEdit() {
        return editText1;
    }

    public ValrovexEditText getLastEdit() {
        return editText4;
    }

    /**
     * Fills the fields from a dotted string and puts focus and caret at the end of field 4. With
     * "10.0.0" field 4 is cleared and left for the user. Java's split drops trailing empty parts,
     * so "10.0.0." also takes the three-part path. A count other than 3 or 4, such as "10.0" or
     * "1.2.3.4.5", leaves every field unchanged.
     */
    public void setIpText(String ip) {
        if (ip == null || TextUtils.isEmpty(ip)) {
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        } else {
            String[] strings = ip.split("\\.");
            if (strings.length == 4) {
                editText1.setText(strings[0]);
                editText2.setText(strings[1]);
                editText3.setText(strings[2]);
                editText4.setText(strings[3]);
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            } else if (strings.length == 3) {
                editText1.setText(strings[0]);
                editText2.setText(strings[1]);
                editText3.setText(strings[2]);
                editText4.setText("");
                editText4.requestFocus();
                setEditSelectionLoc(editText4, editText4.length());
            }
        }
    }

    /**
     * Yields "" unless all four fields hold text, so a half-typed address reads the same as an
     * empty one.
     */
    public String getIpText() {
        String ip1 = editText1.getText().toString();
        String ip2 = editText2.getText().toString();
        String ip3 = editText3.getText().toString();
        String ip4 = editText4.getText().toString();
        if (ip1.equals("") || ip2.equals("") || ip3.equals("") || ip4.equals(""))
            return "";
        else
            return ip1 + "." + ip2 + "." + ip3 + "." + ip4;
    }

    /**
     * Field 1's filter. dest is the current text and source[start, end) replaces dest[dstart,
     * dend). Returning null accepts the edit, while returning "" discards the inserted text.
     */
    private class LBInputFilter1 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions have end == start and pass through unchecked, so clearing a field is
            // always allowed.
            if (end > start) {
                String destStr = dest.toString();
                // Builds the text the field would hold if the edit were accepted, which is what
                // gets validated.
                String resultStr = destStr.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destStr.substring(dend);
                // A typed dot is never stored. It only advances to field 2 and selects its text so
                // the next digit replaces it.
                if (resultStr.contains(".")) {
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                // Any result that is not an integer, such as "1a", is rejected. A digit run too
                // long for int fails here as well.
                try {
                    Integer.valueOf(resultStr);
                } catch (NumberFormatException e) {
                    return "";
                }
                edit1isNull=false;
                // Trace: with "25" in the field, typing "5" gives "255", which is accepted, and
                // focus moves to field 2. Typing "6" gives "256", which is rejected, but focus
                // still moves on. Results of one or two digits stay in place.
                if (resultStr.length() > 2) {
                    if (Integer.parseInt(resultStr) > 255 || resultStr.length() > 3) {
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

    /**
     * Same rules as field 1's filter, but a dot or a complete value forwards focus to field 3.
     */
    private class LBInputFilter2 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destStr = dest.toString();
                String resultStr = destStr.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destStr.substring(dend);
                if (resultStr.contains(".")) {
                    editText3.requestFocus();
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultStr);
                } catch (NumberFormatException e) {
                    return "";
                }
                edit2isNull=false;
                if (resultStr.length() > 2) {
                    if (Integer.parseInt(resultStr) > 255 || resultStr.length() > 3) {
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
     * Same rules again, forwarding focus to field 4.
     */
    private class LBInputFilter3 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destStr = dest.toString();
                String resultStr = destStr.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destStr.substring(dend);
                if (resultStr.contains(".")) {
                    editText4.requestFocus();
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultStr);
                } catch (NumberFormatException e) {
                    return "";
                }
                edit3isNull=false;
                if (resultStr.length() > 2) {
                    if (Integer.parseInt(resultStr) > 255 || resultStr.length() > 3) {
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
     * Field 4's filter forwards focus out of this view: first to the chained next view's first
     * field, otherwise to nextEditText. If neither is set, focus stays put.
     */
    private class LBInputFilter4 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (end > start) {
                String destStr = dest.toString();
                String resultStr = destStr.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destStr.substring(dend);
                // There is no dot check here, so a typed dot fails this parse and is simply
                // dropped.
                try {
                    Integer.valueOf(resultStr);
                } catch (NumberFormatException e) {
                    return "";
                }
                edit4isNull=false;
                if (resultStr.length() > 2) {
                    if (Integer.parseInt(resultStr) > 255 || resultStr.length() > 3) {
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
     * Links both directions at once, so calling it on one view is enough for backspace and forward
     * jumps to cross between the two. The argument is dereferenced immediately and must not be
     * null.
     */
    public void setPreIPText(ValrovexSubnetText preIPText) {
        this.preIPText = preIPText;
        this.preIPText.nextIPText = this;
    }

    /**
     * Mirror of setPreIPText, setting this view as the other's previous view.
     */
    public void setNextIPText(ValrovexSubnetText nextIPText) {
        this.nextIPText = nextIPText;
        this.nextIPText.preIPText = this;
    }

    /**
     * Used by field 1's backspace jump only when no previous subnet view is linked. There is no
     * back-link.
     */
    public void setPreEditText(ValrovexEditText preEditText) {
        this.preEditText = preEditText;
    }

    /**
     * Used by field 4's forward jump only when no next subnet view is linked.
     */
    public void setNextEditText(ValrovexEditText nextEditText) {
        this.nextEditText = nextEditText;
    }

    /**
     * True when any field is blank after trimming, so a partly filled address counts as empty.
     */
    public boolean isIPEmpty() {
        if (TextUtils.isEmpty(editText1.getText().toString().trim())
                ||TextUtils.isEmpty(editText2.getText().toString().trim())
                ||TextUtils.isEmpty(editText3.getText().toString().trim())
                ||TextUtils.isEmpty(editText4.getText().toString().trim())
        )
            return true;
        return false;
    }

    /**
     * A ViewGroup's enabled state does not propagate to its children, so each field is switched
     * explicitly.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Callback shape for focus changes, receiving the view and its new focus state.
     */
    public interface OnChildFocusChangeListener {
        void onFocusChange(View view, boolean b);
    }
}
