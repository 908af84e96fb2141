/*
 * Compound row that shows an SOS alarm count. Each constructor inflates the row layout and caches
 * its icon, text and divider views, which are then reused: setAlarmTotalDesc fills the text and
 * setLine shows or hides the divider.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.business.R;

/**
 * Inflates item_alarmtotal_sos into itself. Every constructor binds imgSrc, tvSosDesc and line.
 */
public class AlarmTotalView extends LinearLayout {
    ImageView imgSrc;
    TextView tvSosDesc;
    View line;

    /**
     * Chains to the two-argument constructor with no attributes, so code-built rows inflate the
     * same layout.
     */
    public AlarmTotalView(Context context) {
        this(context, null);
    }

    public AlarmTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_alarmtotal_sos, this);
        imgSrc = findViewById(R.id.img_src);
        tvSosDesc = findViewById(R.id.tv_sos_desc);
        line = findViewById(R.id.line);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider also gives up its space in the row.
     */
    public void setLine(boolean isShow) {
        if (isShow) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    /**
     * s is a prefix placed in front of the SOS wording. Any desc of zero or more is printed as a
     * count, so s="A" and desc=3 give "ASOS报警3次", while a negative desc selects the wording with
     * no number.
     */
    public void setAlarmTotalDesc(String s, int desc) {
        if (desc >= 0) {
            tvSosDesc.setText(String.format("%sSOS报警%s次", s, desc));
        } else {
            tvSosDesc.setText(String.format("%sSOS报警无", s));
        }
    }


    /**
     * Repeats the two-argument setup but passes defStyleAttr on to the superclass.
     */
    public AlarmTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_alarmtotal_sos, this);
        imgSrc = findViewById(R.id.img_src);
        tvSosDesc = findViewById(R.id.tv_sos_desc);
        line = findViewById(R.id.line);
    }
}
