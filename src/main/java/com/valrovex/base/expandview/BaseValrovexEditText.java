/*
 * An EditText that drops any inserted text containing a character from a fixed set of ranges. It
 * also sets the keyboard to a Done action without fullscreen extraction and keeps its input
 * filters cumulative. init installs the range filter through setFilters, and every later
 * setFilters call appends to the same list instead of replacing it.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseValrovexEditText extends EditText {
    public static final String CLOSE_SCREEN_SAVER = "com.valrovex.action.close_screen_saver";
    public static final String OPEN_SCREEN_SAVER = "com.valrovex.action.open_screen_saver";
    public static final String EXIT_SETTING_RESTART_TIMER = "com.valrovex.action.setting_restart_timer";
    private static final String TAG = BaseValrovexEditText.class.getSimpleName();
    private Pattern emoji;
    private final InputFilter emojiFilter = new InputFilter() {
        final Pattern emoji =
                Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\uddff]|[\u2600-\u26ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Checks the whole source, so one matching character rejects the entire insertion, such as
        // a paste. Returning null keeps the input unchanged.
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * 首个赋值，后续的会在setFilters中补充进来
     */
    private List<InputFilter> inputFilterList;

    public BaseValrovexEditText(Context context) {
        super(context);
        init();
    }

    public BaseValrovexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseValrovexEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (inputFilterList == null) {
            inputFilterList = new ArrayList<>();
        }
        emoji =
                Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\u2600-\u26ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    public final void setFilters(InputFilter[] filters) {
        if (inputFilterList == null) {
            inputFilterList = new ArrayList<>();
        }
        for (InputFilter filter : filters) {
            if (!inputFilterList.contains(filter)) {
                inputFilterList.add(filter);
            }
        }
        super.setFilters(inputFilterList.toArray(new InputFilter[0]));
    }

    /**
     * Tests against the narrower pattern built in init, not against the filter's own pattern.
     */
    private boolean isEmojiCharacter(CharSequence source) {
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.find();
    }
}
