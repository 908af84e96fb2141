/*
 * Sends content to WeChat through its Open SDK. A bottom-sheet dialog passes the share tap back to
 * the caller through InnerInterface, and shareCareObjectId sends a link card carrying a key.
 * shareApp and shareMall send link cards, shareFile sends a local file, and goToSmallProgram opens
 * a mini program. Each send builds an IWXAPI for Appconfig.WECHAT_ID, wraps a media object in a
 * request and calls sendReq. Every method except goToSmallProgram first checks that the
 * com.tencent.mm package is installed and stops with a toast if it is not. The object holds no
 * mutable state.
 */
package com.valrovex.business.base.tool.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.Appconfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File

object WechatShareUtils {

    /**
     * These relative paths are appended to BaseApi.MAIN_RESOURCE_API. The second one ends in a
     * query parameter, so shareCareObjectId concatenates the key directly after it.
     */
    private const val downLoadUrl = "app/down.html"
    private const val shareCareobjectUrl = "app/application/#/share-elder?secretKey="

    /**
     * 底部分享弹窗，点击分享时回调 innerInterface 并关闭弹窗
     */
    fun initShareDialog(context: Context?, @LayoutRes layoutId: Int, innerInterface: InnerInterface): Dialog {
        // context must be non-null, or the !! throws NullPointerException; the !! on window below
        // fails the same way.
        val dialog = Dialog(context!!, R.style.dialog_bottom_full)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.share_animation)
        // The inflated layout must contain views with the ids cancel and iv_share for the two
        // click handlers below to attach.
        val view = View.inflate(context, layoutId, null)
        view.findViewById<View>(R.id.cancel).setOnClickListener { if (dialog.isShowing) dialog.dismiss() }
        // The share tap only calls createPasswordKey and closes the sheet; the dialog itself sends
        // nothing to WeChat.
        view.findViewById<View>(R.id.iv_share).clickWithTrigger { innerInterface.createPasswordKey(); dialog.dismiss() }

        window.setContentView(view)
        // The width fills the screen and the height wraps the content, so the sheet spans the
        // bottom edge.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        return dialog
    }


    /**
     * @param passworldKey 接口返回的key
     */
    fun shareCareObjectId(context: Context, passworldKey: String){
        if (!DeviceUtils.checkAppInstalled(BaseApplication.getInstance(), "com.tencent.mm")) {
            ToastUtil.show("未安装微信app")
            return
        }
        val api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Appconfig.WECHAT_ID)
        val webpage = WXWebpageObject()
        // The key is concatenated without encoding. For example, key abc gives MAIN_RESOURCE_API +
        // app/application/#/share-elder?secretKey=abc.
        webpage.webpageUrl = BaseApi.MAIN_RESOURCE_API + shareCareobjectUrl + passworldKey
        val msg =  WXMediaMessage(webpage)
        msg.title ="康宁颐年邀您守护长者"
        msg.description = "第一步：\n\"长按识别上方二维码下载“康宁颐年”App，进行安装、 ... ...\""
        // BaseApplication.IS_BETA chooses between the test and format QR images for the card
        // thumbnail.
        val thumb =
            if (BaseApplication.IS_BETA) BitmapFactory.decodeResource(context.resources, R.mipmap.img_app_qrcode_test)
            else BitmapFactory.decodeResource(context.resources, R.mipmap.img_app_qrcode_format)
        msg.thumbData = bmpToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // WXSceneSession sends the card to a chat conversation rather than to Moments or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * 调用小程序
     */
    fun goToSmallProgram(){
        val api = WXAPIFactory.createWXAPI(BaseApplication.context, Appconfig.WECHAT_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        req.path = "pages/main/main?foot=kk&ss=11"
        // The release type opens the published mini program; the inline note says development and
        // trial builds can be chosen instead.
        req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }


    /**
     * 单纯分享app
     */
    fun shareApp(context: Context){
        if (!DeviceUtils.checkAppInstalled(BaseApplication.getInstance(), "com.tencent.mm")) {
            ToastUtil.show("未安装微信app")
            return
        }
        val api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Appconfig.WECHAT_ID)
        val webpage = WXWebpageObject()
        webpage.webpageUrl = BaseApi.MAIN_RESOURCE_API + downLoadUrl
        val msg =  WXMediaMessage(webpage)
        msg.title ="下载“康宁颐年”App"
        msg.description = "康宁颐年·时刻守护长者安全"
        val thumb =
            if (BaseApplication.IS_BETA) BitmapFactory.decodeResource(context.resources, R.mipmap.img_app_qrcode_test)
            else BitmapFactory.decodeResource(context.resources, R.mipmap.img_app_qrcode_format)
        msg.thumbData = bmpToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * 文件分享到微信
     * @param file 文件
     */
    fun shareFile(context: Context, file: File, careObjectName: String?, titleName: String?) {
        // The URI is resolved before the install check, so it is computed even when WeChat is
        // missing.
        val wechatFileUri = FileUtil.getWechatFileUri(context, file)
        val wxApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Appconfig.WECHAT_ID)
        if (!DeviceUtils.checkAppInstalled(BaseApplication.getInstance(), "com.tencent.mm")) {
            ToastUtil.show("未安装微信app")
            return
        }
        var checkVersionVaild = checkVersionVaild(wxApi)

        var checkAndroidNotBelowN = checkAndroidNotBelowN()

        // If either check fails, the same toast is shown and the method returns without sending.
        if (!checkVersionVaild || !checkAndroidNotBelowN) {
            ToastUtil.shortShow("微信版本过低，请升级微信版本后重试")
            return
        }
        var req = SendMessageToWX.Req()
        val fileObj = WXFileObject()
        // filePath receives the value from FileUtil.getWechatFileUri, not the file's own path.
        fileObj.filePath = wechatFileUri
        val msg = WXMediaMessage()
        msg.mediaObject = fileObj
        msg.title = titleName
        req.message = msg
        wxApi.sendReq(req)
    }

    /**
     * 检查微信版本支持不支持文件分享
     */
    private fun checkVersionVaild(mWxApi: IWXAPI): Boolean {
        var flag = false
        // wxAppSupportAPI reports the API level of the installed WeChat; only values at or above
        // TIMELINE_SUPPORTED_VERSION pass.
        val wxSdkVersion = mWxApi.wxAppSupportAPI
        if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
            flag = true
        }
        return flag
    }

    private fun checkAndroidNotBelowN(): Boolean {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * 商城分享
     */
    fun shareMall(context: Context){
        if (!DeviceUtils.checkAppInstalled(BaseApplication.getInstance(), "com.tencent.mm")) {
            ToastUtil.show("未安装微信app")
            return
        }
        val api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Appconfig.WECHAT_ID)
        val webpage = WXWebpageObject()
        // The token query parameter ends the link with nothing after token=.
        webpage.webpageUrl = BaseApi.MAIN_API_MALL + "ExampleStore/#/goods?token="
        val msg =  WXMediaMessage(webpage)
        msg.title ="康宁颐年商城"
        msg.description="\"实时监测长者生命安全，并可自动报警及定位；康宁颐年App可及时收到报警；若子女未及时处理，康宁24小时守护中心立即介入。采用独特防水设计，监护手表无需办卡，通讯免费，可待机7天，按钮/信标/探头自带电池可续航6年。\""

        // Unlike the other cards, this thumbnail does not depend on IS_BETA.
        val thumb =  BitmapFactory.decodeResource(context.resources, R.mipmap.img_share_set)
        msg.thumbData = bmpToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * This is the callback for initShareDialog's share button; implementers produce the key that
     * shareCareObjectId takes.
     */
    interface InnerInterface {
        fun createPasswordKey()
    }

    // Bitmap to byte[]
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 10; the byte size depends
        // only on the bitmap's pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 10, output)
        // Recycling after compress leaves the bytes already in output. When needRecycle is true,
        // callers must not use bmp afterwards, and every caller here passes true.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        // Closing a ByteArrayOutputStream leaves the array already taken intact; any exception is
        // only printed.
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * This is the minimum wxAppSupportAPI value that checkVersionVaild accepts for file sharing.
     */
    private const val TIMELINE_SUPPORTED_VERSION =
        0x27000D00
}
