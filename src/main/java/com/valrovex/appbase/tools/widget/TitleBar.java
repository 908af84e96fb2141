/*
 * Title bar built in code on a RelativeLayout. It has a tappable start text for going back (icon
 * and/or text), a centered single-line title, and a row of text actions at the end. The title
 * spans the full width with side padding so it stays centered, and the side parts are brought in
 * front of it to receive taps. Unless the parent fixes the height, the bar measures 48dp plus its
 * top padding. setImmersive adds or removes the status bar height from that padding.
 */
package com.valrovex.appbase.tools.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左边返回（图标/文字），中间标题，右边文字按钮。
 * 沉浸式（setImmersive(true)）时顶部让出状态栏的高度。
 */
public class TitleBar extends RelativeLayout {

    /**
     * Content height in dp, not counting the top padding.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    private final TextView mLeftText;
    private final TextView mTitleText;
    private final LinearLayout mRightLayout;
    /**
     * Whether the status bar height is currently included in the top padding. setImmersive checks
     * it so repeated calls never add or remove the height twice.
     */
    private boolean mImmersive;
    /**
     * Color that new actions start with. It is white until setActionTextColor changes it.
     */
    private int mActionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        mLeftText = new TextView(context);
        mLeftText.setId(View.generateViewId());
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setSingleLine();
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setCompoundDrawablePadding(dp(4));
        mLeftText.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The start side follows layout direction, so it is the right side in right-to-left
        // layouts.
        leftParams.addRule(ALIGN_PARENT_START);
        addView(mLeftText, leftParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setId(View.generateViewId());
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightLayout.setPadding(0, 0, dp(4), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(mRightLayout, rightParams);

        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleText.setTextColor(Color.BLACK);
        // Reserves 56dp on each side for the back text and actions. A title wider than the
        // remaining space ends in an ellipsis.
        mTitleText.setPadding(dp(56), 0, dp(56), 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleParams);
        // The left and right parts sit above the title so their taps are not taken by it.
        mLeftText.bringToFront();
        mRightLayout.bringToFront();
    }

    private int dp(float value) {
        // Truncating dp conversion; for example, 48dp at density 2.75 gives 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status bar dimension by name in system resources. When it is not
        // found this returns 0, and immersive mode then changes nothing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height from the parent is kept; any other mode gets the default. For example, at
        // density 3 with 72 px of status bar padding, the bar is 144 + 72 = 216 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(DEFAULT_HEIGHT_DP) + getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 沉浸式状态栏下，标题栏顶部留出状态栏高度
     */
    public void setImmersive(boolean immersive) {
        // Skipping a repeated value keeps the padding from gaining or losing the status bar height
        // twice.
        if (mImmersive == immersive) {
            return;
        }
        mImmersive = immersive;
        int statusBarHeight = getStatusBarHeight();
        // Toggles the height on top of whatever top padding is already set. For example, 10 px of
        // padding and a 63 px status bar give 73 px, and turning immersive off gives back 10 px.
        int top = getPaddingTop() + (immersive ? statusBarHeight : -statusBarHeight);
        // Clamped at 0 in case the padding was lowered after the height was added.
        setPadding(getPaddingLeft(), Math.max(0, top), getPaddingRight(), getPaddingBottom());
    }

    public void setLeftImageResource(int resId) {
        // Draws the icon at the start of the back text at its intrinsic size; a resId of 0 removes
        // it.
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    /**
     * @param size 字号（像素），如 getResources().getDimension(R.dimen.sp_15)
     */
    public void setLeftTextSize(float size) {
        // Takes pixels, not sp, so a dimension from getDimension can be passed as it is.
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public CharSequence getTitle() {
        return mTitleText.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public int getTitleColor() {
        return mTitleText.getCurrentTextColor();
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * 标题字号（sp）
     */
    public float getTitleSize() {
        // Converts the pixel size back to sp; for example, 51 px at scaledDensity 3 gives 17.
        return mTitleText.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTitleSize(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 右侧文字按钮的颜色（已添加的和之后添加的）
     */
    public void setActionTextColor(int color) {
        // Saved first so that actions added later also get the color. The loop then recolors every
        // existing TextView child.
        mActionTextColor = color;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * 在右侧添加一个文字按钮
     */
    public void addAction(TextAction action) {
        // Each call appends a new TextView after earlier ones, so actions appear in the order they
        // were added. Nothing here removes them.
        TextView view = new TextView(getContext());
        view.setText(action.mText);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(mActionTextColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), 0, dp(8), 0);
        // A tap passes the action's own TextView to performAction.
        view.setOnClickListener(action::performAction);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 标题栏右侧的文字按钮
     */
    public static abstract class TextAction {
        /**
         * Label shown on the button; only addAction reads it.
         */
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        /**
         * Runs on tap with the tapped TextView.
         */
        public abstract void performAction(View view);
    }
}
