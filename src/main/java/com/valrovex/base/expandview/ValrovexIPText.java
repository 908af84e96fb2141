/*
 * Splits an IPv4 address across four inflated ValrovexEditText fields and moves focus between them
 * as the user types. Each field's InputFilter builds the text an edit would produce and rejects
 * non-numeric input. On a dot, a full three-digit value or a value over 255, the filter hands
 * focus to the next field or to a linked neighbour. A backspace listener on each field arms a
 * per-field flag on the first backspace in an empty field and moves focus back on the next one.
 * setIpText and getIpText convert between the fields and a dotted string, and instance state is
 * saved through that string.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrovex.lonbonbaseview.R;

/**
 * @ description ipEditText View
 */

/*IP输入先按输入的限制字符，检查第一个输入的是否合规，
    若合规，之后每个字符是否合规，且输入为符合第二个输入
    框输入规则，就直接要求另一个输入框输入新的数字。
    若长度超长或跳字符，则长度以前输入的数字保留*/
public class ValrovexIPText  extends LinearLayout {
    /**
     * Four octet fields that move focus forward on a dot or a third digit and back on backspace in
     * an empty field. Neighbours are optional: another ValrovexIPText or a plain ValrovexEditText on
     * each side.
     */
    public static final String TAG = "ValrovexIPText";
    private ValrovexEditText nextEditText;//最外层的edittext
    /**
     * Neighbour views of the same type, set through setPreIPText or setNextIPText, which also
     * store the reverse link on the other view.
     */
    private ValrovexIPText preIPText;
    private ValrovexIPText nextIPText;
    private ValrovexEditText preEditText;
    /**
     * One flag per field, set by the first backspace pressed while that field is empty and cleared
     * only when that field's filter accepts numeric input. A backspace in an empty field whose
     * flag is already set moves focus back, so it takes two backspaces to leave a field that has
     * just been emptied.
     */
    boolean edit1isNull=false;
    boolean edit2isNull=false;
    boolean edit3isNull=false;
    boolean edit4isNull=false;
    private InputFilterCallback inputFilterCallback;
    private final ValrovexEditText editText1;
    private final ValrovexEditText editText2;
    private final ValrovexEditText editText3;
    private final ValrovexEditText editText4;

    public ValrovexIPText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the four fields can be looked up on it.
        LayoutInflater.from(context).inflate(R.layout.lb_ip_edittext, this);
        // 获取每个EditText的引用
        editText1 = findViewById(R.id.ip_first);
        editText2 = findViewById(R.id.ip_second);
        editText3 = findViewById(R.id.ip_third);
        editText4 = findViewById(R.id.ip_fourth);
        // The layout ids would repeat in every instance of this view; generated ids keep the
        // children distinct when several address views share one hierarchy.
        editText1.setId(View.generateViewId());
        editText2.setId(View.generateViewId());
        editText3.setId(View.generateViewId());
        editText4.setId(View.generateViewId());

        // Each field gets its own filter class because each one passes focus to a different next
        // field, and the fourth passes it outside this view.
        editText1.setFilters(new InputFilter[]{new LBInputFilter1()});
        editText2.setFilters(new InputFilter[]{new LBInputFilter2()});
        editText3.setFilters(new InputFilter[]{new LBInputFilter3()});
        editText4.setFilters(new InputFilter[]{new LBInputFilter4()});
        // Backspace in the first field leaves this view: a linked ValrovexIPText comes first and
        // its last field gets focus with the cursor at its end; otherwise the ValrovexEditText
        // from setPreEditText is used, and with neither set nothing moves.
        editText1.setBackSpaceLisetener(new ValrovexInputConnection.BackspaceListener() {
            @Override
            public boolean onBackSpace() {
                if (editText1.getText().toString().equals("")) {
                    if (!edit1isNull) {
                        edit1isNull = true;
                    } else {
                        if(preIPText!=null) {
                            preIPText.getLastEdit().requestFocus();
                            setEditSelectionLoc(preIPText.getLastEdit(),preIPText.getLastEdit().length());
                        }else{
                            if(preEditText!=null) {
                                preEditText.requestFocus();
                                setEditSelectionLoc(preEditText,preEditText.length());
                            }
                        }
                    }
                }
                // Every listener returns false whether or not focus moved.
                return false;
            }
        });
        // The second to fourth fields step back to the field directly before them inside this
        // view, with the cursor placed after its last character.
        editText2.setBackSpaceLisetener(new ValrovexInputConnection.BackspaceListener() {
            @Override
            public boolean onBackSpace() {
                if (editText2.getText().toString().equals("")) {
                    if (!edit2isNull) {
                        edit2isNull = true;
                    } else {
                        editText1.requestFocus();
                        setEditSelectionLoc(editText1,editText1.length());
                    }
                }
                return false;
            }
        });
        editText3.setBackSpaceLisetener(new ValrovexInputConnection.BackspaceListener() {
            @Override
            public boolean onBackSpace() {
                if (editText3.getText().toString().equals("")) {
                    if (!edit3isNull) {
                        edit3isNull = true;
                    } else {
                        editText2.requestFocus();
                        setEditSelectionLoc(editText2,editText2.length());
                    }
                }
                return false;
            }
        });
        editText4.setBackSpaceLisetener(new ValrovexInputConnection.BackspaceListener() {
            @Override
            public boolean onBackSpace() {
                if (editText4.getText().toString().equals("")) {
                    if (!edit4isNull) {
                        edit4isNull = true;
                    } else {
                        editText3.requestFocus();
                        setEditSelectionLoc(editText3,editText3.length());
                    }
                }
                return false;
            }
        });
    }
    /**
     * The same watcher is registered on all four fields, so it is called for edits in any of them
     * and gets only the edited field's text.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        editText1.addTextChangedListener(textWatcher);
        editText2.addTextChangedListener(textWatcher);
        editText3.addTextChangedListener(textWatcher);
        editText4.addTextChangedListener(textWatcher);
    }

    /**
     * Filter for the first field; the other three follow the same steps and differ only in which
     * field receives focus.
     */
    private class LBInputFilter1 implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The callback runs on every filter call, before any check, so it also fires for
            // deletions and for input that is then rejected.
            if(inputFilterCallback!=null)
                inputFilterCallback.filter();
            // Deletions have end equal to start and fall through to return null, leaving the edit
            // unchanged.
            if(end>start) {
                // Builds the field's text as it would be after the edit: the part before dstart,
                // the inserted characters, then the part from dend on.
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destText.substring(dend);
                // A dot never enters the field. It is swallowed and focus moves to the next field
                // with its contents selected, so the next digits replace them.
                if(resultingTxt.contains(".")){
                    editText2.requestFocus();
                    editText2.selectAll();
                    return "";
                }
                // Text that Integer.valueOf cannot parse is dropped, including letters and digit
                // runs too long for an int, and focus stays where it is.
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit1isNull=false;
                // Three or more characters mean the field is full. "25" plus "5" gives "255",
                // which is kept, and focus moves on. "25" plus "6" gives "256", which is rejected:
                // the field keeps "25", the 6 is lost and focus moves. "192" plus "1" gives
                // "1921", which is longer than three, so it is also rejected with a move.
                if(resultingTxt.length()>2){
                    int i = Integer.parseInt(resultingTxt);
                    if (i > 255 || resultingTxt.length() > 3) {
                        editText2.requestFocus();
                        editText2.selectAll();
                        return "";
                    }else{
                        editText2.requestFocus();
                        editText2.selectAll();
                    }
                }
            }
            // Returning null accepts the source characters unchanged.
            return null;
        }
    }
    private class LBInputFilter2 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if(inputFilterCallback!=null)
                inputFilterCallback.filter();
            if(end>start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destText.substring(dend);
                if(resultingTxt.contains(".")){
                    editText3.requestFocus();
                    editText3.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit2isNull=false;
                if(resultingTxt.length()>2){
                    int i = Integer.parseInt(resultingTxt);
                    if (i > 255 || resultingTxt.length() > 3) {
                        editText3.requestFocus();
                        editText3.selectAll();

                        return "";
                    }else{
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
            if(inputFilterCallback!=null)
                inputFilterCallback.filter();
            if(end>start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destText.substring(dend);
                if(resultingTxt.contains(".")){
                    editText4.requestFocus();
                    editText4.selectAll();
                    return "";
                }
                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit3isNull=false;
                if(resultingTxt.length()>2){
                    int i = Integer.parseInt(resultingTxt);
                    if (i > 255 || resultingTxt.length() > 3) {
                        editText4.requestFocus();
                        editText4.selectAll();
                        return "";
                    }else{
                        editText4.requestFocus();
                        editText4.selectAll();
                    }
                }
            }
            return null;
        }
    }
    /**
     * The fourth field has no dot check, so a dot fails the integer parse and is dropped without
     * moving focus.
     */
    private class LBInputFilter4 implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if(inputFilterCallback!=null)
                inputFilterCallback.filter();
            if(end>start) {
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart)
                        + source.subSequence(start, end)
                        + destText.substring(dend);

                try {
                    Integer.valueOf(resultingTxt);
                } catch (NumberFormatException nfe) {
                    return "";
                }
                edit4isNull=false;
                if(resultingTxt.length()>2){
                    int i = Integer.parseInt(resultingTxt);
                    if (i > 255 || resultingTxt.length() > 3) {
                        // Focus leaves this view. A linked next ValrovexIPText's first field is
                        // preferred, then the plain next ValrovexEditText; with neither set, the
                        // field keeps focus.
                        if (nextIPText!=null){
                            nextIPText.getFirstEdit().requestFocus();
                            nextIPText.getFirstEdit().selectAll();
                        }else if(nextEditText!=null) {
                            nextEditText.requestFocus();
                            nextEditText.selectAll();
                        }
                        return "";
                    }else{
                        if (nextIPText!=null){
                            nextIPText.getFirstEdit().requestFocus();
                            nextIPText.getFirstEdit().selectAll();
                        }else if(nextEditText!=null) {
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
     * Passing the field's length puts the cursor after its last character.
     */
    private void setEditSelectionLoc(EditText editText, int endLoc) {
        editText.setSelection(endLoc);
    }

    /**
     * Used by neighbouring views as the target when focus moves forward into this one.
     */
    public ValrovexEditText getFirstEdit(){
        return editText1;
    }
    /**
     * Used by a following view as the target when a backspace moves focus back into this one.
     */
    public ValrovexEditText getLastEdit(){
        return editText4;
    }

    /*设置文本*/
    public void setIpText(String ipText) {
        if(!TextUtils.isEmpty(ipText)) {
            // The split drops trailing empty strings, so "10.0.0." gives three parts and fills the
            // first three fields with the fourth cleared. Any count other than three or four
            // leaves all fields as they were.
            String[] split = ipText.split("\\.");
            if(split.length==4){
            // setText passes through each field's filter. A part over 255 such as "300" leaves its
            // field empty, and three-digit parts trigger the filters' focus moves. Requesting
            // focus on the fourth field afterwards leaves it focused with the cursor at its end.
            editText1.setText(split[0]);
            editText2.setText(split[1]);
            editText3.setText(split[2]);
            editText4.setText(split[3]);
                editText4.requestFocus();
                setEditSelectionLoc(editText4,editText4.length());
            }else if(split.length==3){
            editText1.setText(split[0]);
            editText2.setText(split[1]);
            editText3.setText(split[2]);
            editText4.setText("");
            editText4.requestFocus();
            setEditSelectionLoc(editText4,editText4.length());
            }
        }else{
            // Null or empty input clears all four fields without changing focus.
            editText1.setText("");
            editText2.setText("");
            editText3.setText("");
            editText4.setText("");
        }
    }

    /*获取ip文本*/
    public String getIpText() {
        String edit1 = editText1.getText().toString();
        String edit2 = editText2.getText().toString();
        String edit3 = editText3.getText().toString();
        String edit4 = editText4.getText().toString();
        if(edit1.equals("")||edit2.equals("")||edit3.equals("")||edit4.equals(""))return "";
        return edit1+"."+edit2+"."+edit3+"."+edit4;
    }

    public interface OnChildFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * Links both ways, so the neighbour's fourth field forwards focus here and this view's
     * first-field backspace returns there. The argument must not be null, because its field is
     * written directly.
     */
    public void setPreIPText(ValrovexIPText preIPText) {
        this.preIPText = preIPText;
        preIPText.nextIPText=this;
    }

    public void setNextIPText(ValrovexIPText nextIPText) {
        this.nextIPText = nextIPText;
        nextIPText.preIPText=this;
    }

    /**
     * Plain-field neighbours are linked one way only and are used only when no ValrovexIPText
     * neighbour is set on that side.
     */
    public void setPreEditText(ValrovexEditText preEditText) {
        this.preEditText = preEditText;
    }

    public void setNextEditText(ValrovexEditText nextEditText) {
        this.nextEditText = nextEditText;
    }
    /**
     * True when any field is blank after trimming, so a partly filled address counts as empty.
     */
    public boolean isIPEmpty() {
        return TextUtils.isEmpty(editText1.getText().toString().trim())||TextUtils.isEmpty(editText2.getText().toString().trim())||TextUtils.isEmpty(editText3.getText().toString().trim())||TextUtils.isEmpty(editText4.getText().toString().trim());
    }

    public void setInputFilterCallback(InputFilterCallback inputFilterCallback) {
        this.inputFilterCallback = inputFilterCallback;
    }

    /**
     * Invoked at the start of each filter call in all four fields.
     */
    public interface InputFilterCallback{
        void filter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each child is switched explicitly because a parent's enabled flag does not reach its
        // children.
        editText1.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        editText4.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Turning off long-click and installing a callback whose onCreateActionMode returns false
     * together keep the copy/paste menu from appearing in all four fields.
     */
    public void cancelCopyPasteDialog() {
        editText1.setLongClickable(false);
        editText2.setLongClickable(false);
        editText3.setLongClickable(false);
        editText4.setLongClickable(false);
        editText1.setCustomSelectionActionModeCallback(new MyActionModeCallbackInterceptor());
        editText2.setCustomSelectionActionModeCallback(new MyActionModeCallbackInterceptor());
        editText3.setCustomSelectionActionModeCallback(new MyActionModeCallbackInterceptor());
        editText4.setCustomSelectionActionModeCallback(new MyActionModeCallbackInterceptor());
    }

    /**
     * Applies one size to all four fields; setTextSize takes the value in scaled pixels.
     */
    public void setIPTextSize(float textSize) {
        if (editText1 != null) {
            editText1.setTextSize(textSize);
        }
        if (editText2 != null) {
            editText2.setTextSize(textSize);
        }
        if (editText3 != null) {
            editText3.setTextSize(textSize);
        }
        if (editText4 != null) {
            editText4.setTextSize(textSize);
        }
    }

    private class MyActionModeCallbackInterceptor implements android.view.ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // 返回false以阻止创建ActionMode，不显示复制粘贴菜单
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }
        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putString("ip",getIpText());
        return bundle;
    }
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle did not come from this view's onSaveInstanceState, so it goes
        // to the superclass as it is.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        // Restoring runs setIpText, which for a three- or four-part address moves focus to the
        // fourth field.
        setIpText(bundle.getString("ip"));
    }
}
