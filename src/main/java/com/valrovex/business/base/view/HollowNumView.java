/*
 * Draws a small outlined circle with centred text inside it. Colour, text and font size live in
 * fields that drawData reads on every onDraw. Drawing is skipped until the first onMeasure sets
 * isInit. init builds the paint and also resets the ring colour to lightblack, so setTextSize
 * undoes any earlier setColor or setSeriNumberColor call.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrovex.business.R;

public class HollowNumView extends View {

    private Paint mPaint;
    /**
     * 是否初始化
     */
    private boolean isInit = false;
    private String text = "";
    private int colorInnerRing = 0;
    private float fontSize;

    public HollowNumView(Context context) {
        super(context);
        fontSize = getResources().getDimension(R.dimen.sp_13);
        init();
    }

    public HollowNumView(Context context, AttributeSet attrs) {

        super(context, attrs);
        fontSize = getResources().getDimension(R.dimen.sp_13);
        init();
    }

    /**
     * invalidate only schedules a redraw with the new text; it does not request a new layout.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Goes through init, which rebuilds the paint at the new size and sets the colour back to
     * lightblack. Apply colours after this call.
     */
    public void setTextSize(float sp_8) {
        this.fontSize = sp_8;
        init();
    }

    public void setColor(int textColor) {
        this.colorInnerRing = textColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mHeight = getMeasuredHeight();
        int mWidth = getMeasuredWidth();
        isInit = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInit) {
            drawData(canvas);
        }
    }

    private void init() {
        colorInnerRing = getResources().getColor(R.color.lightblack);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(fontSize);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Only the false case does anything: it turns ring and text red. Passing true keeps the
     * current colour.
     */
    public void setSeriNumberColor(boolean isGood) {
        if (!isGood) {
            colorInnerRing = getResources().getColor(R.color.red);
            invalidate();
        }
    }

    private void drawData(Canvas canvas) {
        mPaint.setAntiAlias(true);
        //圆环颜色
        mPaint.setColor(colorInnerRing);
        mPaint.setStyle(Paint.Style.STROKE);
        //画空心圆环
        canvas.drawCircle(getResources().getDimension(R.dimen.sp_10), getResources().getDimension(R.dimen.sp_10), getResources().getDimension(R.dimen.sp_8), mPaint);
        //文字颜色
        mPaint.setColor(colorInnerRing);
        mPaint.setStyle(Paint.Style.FILL);
        //写内容
        canvas.drawText(text, getResources().getDimension(R.dimen.sp_10),getResources().getDimension(R.dimen.sp_10)+fontSize/3, mPaint);

    }

}
