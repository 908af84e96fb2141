/*
 * Hosts a full-size TextureView and, on layout, shrinks its own bounds so the drawn area matches
 * the video aspect ratio, with a bottom strip of mClipHeight pixels kept out of it.
 * adjustRenderViewSize moves to the main thread, stores the video size and requests layout.
 * onLayout then compares the video ratio with the view ratio and trims either the width or the
 * height. Layouts close to the display size, or made before a video size is known, are left as
 * they are.
 */
package com.valrovex.codec;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.valrovex.R;

public class AdaptiveRenderView extends FrameLayout {
    private static final String TAG = "AdaptiveRenderView";
    public static final int CLIP_OSD_HEIGHT = 64;      //裁切叠字高度
    public static final int FULL_SCREEN_SLOP = 20;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from the reference_direction attribute: 0 centers horizontal trimming, and any other
     * value trims only from the right.
     */
    private  boolean isVertical = false;  //是否是垂直参考,默认水平
    private TextureView mTextureView;
    private int videoWidth;
    private int videoHeight;
    /**
     * Counted into the layout ratio and cut from the bottom; setClipHeight does not request
     * layout, so a change shows on the next pass.
     */
    private int mClipHeight = 0;
    private LayoutParams mLayoutParams;

    public AdaptiveRenderView(Context context) {
        this(context, null);
    }

    public AdaptiveRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        mTextureView = new TextureView(context);
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveRenderView);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int direction = typedArray.getInt(R.styleable.AdaptiveRenderView_reference_direction,0);
        isVertical = direction == 0 ? false : true;
        addView(mTextureView,mLayoutParams);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //布局变化
        int width = getWidth();
        int height = getHeight();
        //全屏不进行此布局处理
        if (isFullScreen( width,  height)
                || videoHeight == 0
                || getHeight() == 0){
            // Also reached before any video size arrives (videoHeight 0), which keeps the ratio
            // maths below from dividing by zero.
            Log.i(TAG, "onLayout: fullScreen");
            return;
        }

        // Ratios are compared after truncation to one decimal, so 1.71 and 1.79 both give 17. For
        // example, video 1280x720 in a 1920x1080 view with clip 0 matches, and the texture just
        // fills the view.
        int osdHeight = this.mClipHeight;
        float videoScale = videoWidth * 1.0f / videoHeight;
        //布局比例计算时加上叠字裁切高度
        float layoutScale = width * 1.0f /(height+osdHeight)  ;
        //由于精度问题, 转成整型之后进行比较
        if ((int)(videoScale * 10) == (int)(layoutScale * 10)){
            //比例一致,不进行此布局处理
            mTextureView.layout(0,0,getWidth(),getHeight());
            Log.i(TAG, "onLayout: width->" + getWidth() + " height->" + getHeight()
                    + " textureView->" + mTextureView.getWidth() + "," + mTextureView.getHeight()
                    + " videoWidth->" + videoWidth + " videoHeight->" + videoHeight
                    + " isVertical"+ isVertical + " layoutScale->" + layoutScale
                    + " videoScale->" + videoScale + " mClipHeight->" + mClipHeight);
            return;
        }else {
            if (layoutScale > videoScale) {
                // width: 整个布局的宽度

                 // width: 整个布局宽度 减去 视频正确显示的宽度，就是两边多余出来的宽度
                int vWidth =   (int) (width - height * videoScale);
                // Example: a 1920x720 view with clip 0 and a 16:9 video gives vWidth = 1920 -
                // 720*1.778, about 640. Vertical mode cuts all of it from the right, horizontal
                // mode cuts half from each side, and the bottom then loses the clip height.
                if (isVertical) {
                    r = r - vWidth;
                } else {
                    l = l + (vWidth / 2);
                    r = r - (vWidth / 2);
                }
                b = b - osdHeight;

            } else {
                // 从底部扣掉多余显示的部分
                // height - imageWidth / videoScale  -> 可以计算出多余的高度
                int vHeight =  (int)(height - width / videoScale) ;
                // Example: a 1280x1000 view with clip 0 and a 16:9 video gives vHeight = 1000 -
                // 1280/1.778 = 280. The bottom moves up by that amount plus the clip height in
                // both direction modes.
                if (isVertical) {
                    b = b - osdHeight - vHeight ;

                } else {
                    b = b - osdHeight - vHeight ;
                }
            }
            //根据宽度和高度进行填充
            layout(l, t, r, b);
        }

    }

    /**
     * 判断是否全屏,宽高是否满足要求
     */
    private boolean isFullScreen(int width, int height) {
        // Both sides must be within FULL_SCREEN_SLOP pixels of the display: on 1080x2340, a
        // 1080x2325 view counts (diff 15) but 1080x2320 does not (diff 20).
        DisplayMetrics d = getResources().getDisplayMetrics();
        int widthDiff = Math.abs(width - d.widthPixels);
        int heightDiff = Math.abs(height - d.heightPixels);
        return widthDiff < FULL_SCREEN_SLOP && heightDiff < FULL_SCREEN_SLOP;
    }

    protected void adjustRenderViewSize(final int width, final int height){
        // Posted to the main thread so any thread may call this; the fields are written there, and
        // layout is requested only when the size changed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoHeight != height || videoWidth != width){
                    videoWidth = width;
                    videoHeight = height;
                    requestLayout();   //触发刷新View的布局
                }
            }
        });
    }

    protected TextureView getTextureView() {
        return mTextureView;
    }

    public void setClipHeight(int clipHeight){
        this.mClipHeight = clipHeight;
    }
}
