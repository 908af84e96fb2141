/*
 * Draws a fixed background bitmap with optional text on top. The bitmap is chosen by two flags:
 * GPS or rough, and clicked or not clicked. Each constructor stores the text and flags, then
 * init() prepares one anti-aliased, centered paint. Nothing is drawn until onMeasure has run at
 * least once. If the text equals NO_SHOW_NUMBER, only the bitmap is drawn. Clicked variants place
 * the text lower and further right than unclicked ones, and rough variants use a different text
 * color from the white GPS text.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrovex.business.R;

public class PosNumView extends View {
    private Paint mPaint;
    /**
     * Becomes true on the first measure pass, and onDraw returns without drawing until then.
     */
    private boolean isInit = false;
    private String text = "";
    private boolean mIsGps = true;
    private boolean mIsClick = false;
    //字体的大小
    private final float fontSize = getResources().getDimension(R.dimen.sp_12);
    private int colorInnerRing = 0;
    private Context mContext;
    /**
     * When text equals this value, drawData draws only the background bitmap and returns before
     * drawing any text.
     */
    public final static String NO_SHOW_NUMBER = "-100";


    /**
     * The inflation constructor keeps the defaults: empty text, GPS style, not clicked. mContext
     * stays null here.
     */
    public PosNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosNumView(Context context, String str, int colorInnerRing) {
        super(context);
        this.text = str;
        this.colorInnerRing = colorInnerRing;
        this.mContext = context;
        init();
    }

    public PosNumView(Context context, String str, boolean isGps) {
        super(context);
        this.text = str;
        this.mIsGps = isGps;
        this.mContext = context;
        init();
    }

    /**
     * Chains to the GPS constructor, so init() runs before mIsClick is set. This order is fine
     * because init() never reads the flags.
     */
    public PosNumView(Context context, String str, boolean isGps, boolean isClick) {
        this(context, str, isGps);
        this.mIsClick = isClick;
    }

    /**
     * Does not call invalidate(), so the new text shows only on the next redraw, for example one
     * triggered by setColor or by a re-measure.
     */
    public void setText(String str) {
        this.text = str;
    }

    public void setColor(int colorInnerRing) {
        this.colorInnerRing = colorInnerRing;
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Marks the view ready to draw and asks for a redraw, so the first onDraw after layout
        // paints the content.
        isInit = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInit) {
            return;
        }
        drawData(canvas);
    }

    //初始化画笔
    private void init() {
        // There is a single paint for every draw. drawData changes its color per branch, so each
        // branch sets the color before calling drawText. With CENTER alignment, the x passed to
        // drawText is the text's horizontal center.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(fontSize);
        mPaint.setColor(Color.WHITE);
    }

    private void drawData(Canvas canvas) {
        // Four cases: GPS or rough, each split into clicked or not clicked. Each case draws its
        // bitmap at the top-left corner, then the text unless the sentinel is set.
        if (mIsGps) {
            if (mIsClick) {
                //绘制点击后GPS底图
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_gps_positon_click), 0, 0, mPaint);
                // text must not be null here, because equals is called on it.
                if (text.equals(NO_SHOW_NUMBER)) {
                    return;
                }
                //绘制GPS数据
                mPaint.setColor(Color.WHITE);
                // Clicked layout: text centered at dp_13 horizontally with its baseline at dp_17.
                // The unclicked branches use dp_9 and dp_14.
                canvas.drawText(text, getResources().getDimension(R.dimen.dp_13), getResources().getDimension(R.dimen.dp_17), mPaint);
            } else {
                //绘制GPS底图
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_gps_positon), 0, 0, mPaint);
                if (text.equals(NO_SHOW_NUMBER)) {
                    return;
                }
                //绘制GPS数据
                mPaint.setColor(Color.WHITE);
                canvas.drawText(text, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_14), mPaint);
            }
        } else {

            if (mIsClick) {
                //绘制点击后粗略底图
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_rough_positon_click), 0, 0, mPaint);
                if (text.equals(NO_SHOW_NUMBER)) {
                    return;
                }
                //绘制粗略数据
                mPaint.setColor(0xff0BA1E9);
                canvas.drawText(text, getResources().getDimension(R.dimen.dp_13), getResources().getDimension(R.dimen.dp_17), mPaint);
            } else {
                //绘制粗略底图
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.image_rough_positon), 0, 0, mPaint);
                if (text.equals(NO_SHOW_NUMBER)) {
                    return;
                }
                //绘制粗略数据
                mPaint.setColor(0xff0BA1E9);
                canvas.drawText(text, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_14), mPaint);
            }
        }
    }
}
