/*
 * Launches or shares a WeChat mini program through the WeChat OpenSDK, using the application
 * context from BaseApplication. openApplets opens the released build of a mini program, given an
 * app id and its original id. shareApplets sends a mini-program card to a WeChat chat, with a
 * thumbnail rendered from a bundled image by getThumb. Instances come from a lazily created
 * singleton that holds no fields of its own, and each call builds its own IWXAPI.
 */
package com.valrovex.business.base.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.config.Appconfig;
import com.valrovex.business.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 打开小程序
 */
public class OpenAppletsUtils {


    private OpenAppletsUtils() {
    }

    /**
     * volatile lets the double-checked creation in getSingleton hand other threads a fully built
     * instance.
     */
    private static volatile OpenAppletsUtils openAppletsUtils;

    /**
     * Checks once without locking, then again inside the lock, so after the first creation no
     * caller takes the lock and only one instance is made.
     */
    public static OpenAppletsUtils getSingleton(){
        if (openAppletsUtils == null) {
            synchronized (TimeUtils.class) {
                if (openAppletsUtils == null) {
                    openAppletsUtils = new OpenAppletsUtils();
                }
            }
        }
        return openAppletsUtils;
    }


    /**
     * 跳转小程序
     * appId 微信应用id
     * userName 原始id
     *
     */
    public void openApplets(String appId, String userName) {
        // The API object is built per call from the app id passed in, so different app ids need no
        // shared setup.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//不同环境类型
        api.sendReq(req);
    }


    /**
     * 分享小程序给微信好友
     */
    public void shareApplets(){
        // The app id comes from Appconfig.WECHAT_ID here, whereas openApplets takes it as a
        // parameter.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), Appconfig.WECHAT_ID);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://health.example/health_h5/index.html#/";// 低版本的 webpageUrl
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID";// 原始id
        miniProgramObj.path = "/pages/index/index";

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "示例小程序";
        msg.description = "示例小程序";
        //Context.getDrawable(int) 需要 API 21
        if (Build.VERSION.SDK_INT >= 21){
            // Below API 21 thumbData stays unset and the card is sent without a thumbnail.
            msg.thumbData = getThumb(BaseApplication.getContext().getDrawable(R.mipmap.img_health_education));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        // WXSceneSession sends the card to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap and returns the bitmap as PNG
     * bytes, or null when the drawable is null.
     */
    synchronized byte[] getThumb(Drawable mDrawable) {
        if (mDrawable != null) {
            Bitmap bitmap = null;
            // Non-opaque drawables get ARGB_8888 so their transparency is kept; opaque ones use
            // RGB_565, which has no alpha channel.
            if (mDrawable.getOpacity() != PixelFormat.OPAQUE)
                bitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
            else
                bitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(),
                        Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw; otherwise the drawable keeps its earlier bounds,
            // which are empty by default, and draws nothing.
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mDrawable.draw(canvas);

            // 计算出所需要的大小
            int iWidth = bitmap.getWidth();
            int iHeight = bitmap.getHeight();
            // Four bytes per pixel sets only the stream's starting capacity; a 120x120 image gives
            // 57600, and the stream grows if the PNG output needs more.
            int length = iWidth * iHeight * 4 ;
            int size = length;
            //创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            //将字节数组输出流转化为字节数组byte[]
            byte[] result = baos.toByteArray();
            return result;
        }
        return null;
    }



}
