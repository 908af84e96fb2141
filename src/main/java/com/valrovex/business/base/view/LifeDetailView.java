/*
 * List item that shows a description line beside a circled number. setDetail joins two strings
 * into the text, while setDataSize and setSerialNumber drive the HollowNumView badge. Both views
 * are found once in the constructors and reused afterwards.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.business.R;

public class LifeDetailView extends LinearLayout {
    TextView tvDetailDesc;
    private final int colortype = -1;
    HollowNumView hollowNumView;

    public LifeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_life_detail, this);
        tvDetailDesc = findViewById(R.id.tv_detail_desc);
        hollowNumView = findViewById(R.id.hollowNumView);
    }

    public LifeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_life_detail, this);
        tvDetailDesc = findViewById(R.id.tv_detail_desc);
        hollowNumView = findViewById(R.id.hollowNumView);
    }

    public LifeDetailView(Context context) {
        this(context,null);
    }


    /**
     * Plain concatenation with no separator: "A" and "B" give "AB".
     */
    public void setDetail(String patrolOrAlarm, String s) {
        tvDetailDesc.setText(patrolOrAlarm + s);
    }

    /**
     * The badge appears only when there are at least two entries. INVISIBLE keeps its space, so
     * rows with and without a badge still line up.
     */
    public void setDataSize(int size) {
        if (size > 1) {
            hollowNumView.setVisibility(VISIBLE);
        } else {
            hollowNumView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Values of 100 and up switch to the smaller sp_9 size so that three digits fit. setText runs
     * after setTextSize and triggers the redraw.
     */
    public void setSerialNumber(int size) {
        if (size > 99) {
            hollowNumView.setTextSize(getResources().getDimension(R.dimen.sp_9));
        } else {
            hollowNumView.setTextSize(getResources().getDimension(R.dimen.sp_13));
        }
        hollowNumView.setText(size + "");
    }
}
