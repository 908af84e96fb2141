package com.valrovex.business.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrovex.business.R;
import com.valrovex.business.databinding.LayoutLifeStatisticsItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One row of a statistics report: icon, title, value and, while the row can be opened, an arrow.
 * A tap on the row asks for its details, which are drawn into the child layout below it.
 */
public class LayoutLifeStatisticsItem extends LinearLayout {

    private static final int DEFAULT_CONTENT_COLOR = Color.parseColor("#333333");

    private final LayoutLifeStatisticsItemBinding binding;
    private int itemSrc;
    private String itemTitle = "";
    private boolean clickAble = false;

    public LayoutLifeStatisticsItem(Context context) {
        this(context, null);
    }

    public LayoutLifeStatisticsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutLifeStatisticsItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutLifeStatisticsItem);
        itemSrc = typedArray.getResourceId(R.styleable.LayoutLifeStatisticsItem_itemIconSrc, 0);
        String preContentText = typedArray.getString(R.styleable.LayoutLifeStatisticsItem_preContentText);
        String contentText = typedArray.getString(R.styleable.LayoutLifeStatisticsItem_contentText);
        int contentTextColor = typedArray.getColor(R.styleable.LayoutLifeStatisticsItem_contentTextColor,
                DEFAULT_CONTENT_COLOR);
        typedArray.recycle();
        if (itemSrc != 0) {
            binding.icon.setImageResource(itemSrc);
        }
        if (preContentText != null) {
            setItemTitle(preContentText);
        }
        if (contentText != null) {
            binding.content.setText(contentText);
        }
        binding.content.setTextColor(contentTextColor);
        setItemClickAble(false);
    }

    public int getItemSrc() {
        return itemSrc;
    }

    public void setItemSrc(int resourceId) {
        itemSrc = resourceId;
        binding.icon.setImageResource(resourceId);
    }

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * Shown with a full-width colon after it, as in LayoutAlarmStatisticsItem.
     */
    public void setItemTitle(String title) {
        itemTitle = title;
        binding.contentPre.setText(title + "：");
    }

    public String getContentText() {
        return binding.content.getText().toString();
    }

    public void setContentText(String content) {
        binding.content.setText(content);
    }

    public void setContentTextColor(int color) {
        binding.content.setTextColor(color);
    }

    /**
     * Whether the row can be tapped for details; the arrow shows only then.
     */
    public void setItemClickAble(boolean clickAble) {
        this.clickAble = clickAble;
        binding.arrow.setVisibility(clickAble ? VISIBLE : INVISIBLE);
    }

    /**
     * The listener runs on a tap on the row itself (not on its details) while it is clickable.
     */
    public void setLayoutClickLickLister(Function0<Unit> listener) {
        View.OnClickListener onRowClick = v -> {
            if (clickAble) {
                listener.invoke();
            }
        };
        binding.icon.setOnClickListener(onRowClick);
        binding.contentPre.setOnClickListener(onRowClick);
        binding.content.setOnClickListener(onRowClick);
        binding.arrow.setOnClickListener(onRowClick);
    }

    /**
     * Back to an empty row for reuse: no value, default value colour, not clickable, no details.
     */
    public void resetStatus() {
        binding.content.setText("");
        binding.content.setTextColor(DEFAULT_CONTENT_COLOR);
        setItemClickAble(false);
        binding.llChild.removeAllViews();
    }

    /**
     * The layout the row's details are drawn into.
     */
    public LinearLayout getChildLinearLayout() {
        return binding.llChild;
    }
}
