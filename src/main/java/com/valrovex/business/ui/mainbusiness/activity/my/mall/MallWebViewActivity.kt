/*
 * Shows the shop page in a web view that WebViewManager supplies and that is added to a container
 * in code. onCreate builds the view, then init wires a WebViewHelper. The helper's callbacks drive
 * the progress bar, move full-screen video into its own container in landscape, and keep the
 * page's file-upload callback. The picked image comes back through onActivityResult, which answers
 * that callback and clears it. The helper is kept in _webViewHelper so the lifecycle methods and
 * the back key can forward to it, which means init must run before any of them.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.mall

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.WebViewHelper
import com.valrovex.appbase.tools.util.WebViewManager
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.WechatShareUtils
import com.valrovex.business.databinding.ActivityMallWebViewBinding
import com.tencent.smtt.sdk.WebView

class MallWebViewActivity : BaseActivity() {

    override fun getlayoutId(): Int = R.layout.activity_mall_web_view


    override fun initActivity() {

    }

    lateinit var binding: ActivityMallWebViewBinding
    private lateinit var _webViewHelper: WebViewHelper
    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMallWebViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The web view is set up before the app check, so _webViewHelper is already assigned when
        // the activity finishes early; onDestroy reads it without a check.
        initWebView()
        // When the flag is false, a short toast is shown and the activity closes; the return skips
        // the status bar and click setup.
        if (!BaseApplication.IS_VALROVEX_APP) {
            ToastUtil.shortShow("暂不支持")
            finish()
            return
        }
        StatusBarCompat.setStatusBarColor(
            this,
            resources.getColor(com.valrovex.configuration.R.color.bottomblue)
        )

        // The on-screen back arrow goes through the same confirmation dialog as the hardware back
        // key.
        binding.imgBack.clickWithTrigger {
            backTip()
        }
        binding.llWechatShare.clickWithTrigger {
            WechatShareUtils.shareMall(this)

        }
    }

    /**
     * Only the confirm button finishes the activity; cancel just dismisses the dialog and leaves
     * the page as it is.
     */
    private fun backTip() {
        GlobalDialogUtil(
            this,
            "提示",
            "",
            "确认离开商城？",
            R.mipmap.img_attention_ring,
            getString(R.string.queding),
            { dialog, which ->
                dialog.dismiss()
                finish()
            },
            getString(R.string.quxiao),
            { dialog ->
                dialog.dismiss()
            }, true, false
        ).show()
    }

    private fun initWebView() {
        // 创建 WebView 对象，注意这个并不在 XML 里定义
        binding?.processBar?.visibility = View.VISIBLE

        this.webView = WebViewManager.obtain(this)
        binding?.webviewContainer?.addView(
            webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        init(webView)
    }


    /**
     * These hold the page's pending file-request callbacks; each is set back to null once
     * answered, so a callback is never answered twice.
     */
    private var uploadFiles: ValueCallback<Array<Uri>>? = null
    private var uploadFile: ValueCallback<Uri>? = null


    private fun init(webView: WebView) {
        val helper = WebViewHelper(webView)

        // The bar reappears on every page start and hides on finish, so navigation inside the shop
        // shows it again.
        helper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding?.processBar?.setProgress(newProgress)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding?.processBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.processBar?.visibility = View.GONE
            }

        })

        // Entering full screen adds the player view above the web view, forces landscape and hides
        // the status bar; exitFullScreen empties the container, returns to portrait and shows the
        // status bar again.
        helper.setOnViderListener(object : WebViewHelper.OnVideoListener {
            override fun enterFullScreen(view: View?) {
                binding?.flVideoContainer?.visibility = View.VISIBLE
                binding?.flVideoContainer?.addView(view)
                binding.flVideoContainer.bringToFront()
                //横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

            override fun exitFullScreen() {
                binding.flVideoContainer.removeAllViews()
                binding.flVideoContainer.visibility = View.GONE
                //竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                //显示状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

        })

        helper.setOnFileChoseListener(object : WebViewHelper.OnFileChooseListener {
            override fun onFileChoose(back: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?) {
                // The callback must be stored before the picker opens, because onActivityResult
                // answers whatever is stored at that time.
                uploadFiles = back

                openFileChooseProcess()
            }

        })


        // The Referer header goes with this first request, and the stored user's token is added as
        // a query parameter after the hash route.
        var header = mutableMapOf<String, String>("Referer" to "http://www.mall.example")
        helper.loadUrl(
            BaseApi.MAIN_API_MALL + "ValroVexStore/#/goods?token=${SputilForNyrc.getUser().body.token}",
            header
        )
        this@MallWebViewActivity._webViewHelper = helper
    }

    /**
     * The chooser is limited to openable image documents, and request code 0 is the value
     * onActivityResult matches.
     */
    fun openFileChooseProcess() {
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "上传文件"), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 0 is handled. On RESULT_OK, the single callback gets the URI as is and the
        // array callback gets it wrapped in a one-element array. On cancel, both get null, so the
        // page is no longer left waiting.
        when (requestCode) {
            0 -> when (resultCode) {
                RESULT_OK -> {
                    if (null != uploadFile) {
                        val result: Uri? = data?.data
                        uploadFile?.onReceiveValue(result)
                        uploadFile = null
                    }

                    if (null != uploadFiles) {
                        val result: Uri? = data?.data

                        uploadFiles?.onReceiveValue(arrayOf(result!!))
                        uploadFiles = null
                    }

                }

                RESULT_CANCELED -> {
                    if (null != uploadFile) {
                        uploadFile?.onReceiveValue(null)
                        uploadFile = null
                    }
                    if (null != uploadFiles) {
                        uploadFiles?.onReceiveValue(null)
                        uploadFiles = null
                    }
                }


                else -> {

                }
            }
        }
    }


    override fun onResume() {
        // Each lifecycle call is passed to the helper before the base class handles it.
        _webViewHelper.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        _webViewHelper.onDestroyView()
        super.onDestroy()
    }

    override fun onPause() {
        _webViewHelper.onPause()
        super.onPause()
    }


    /**
     * Back first walks the web history. With no history left, it shows the leave dialog and
     * returns false, so the event is not marked as consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (_webViewHelper.canGoBack()) {

                webView.goBack()
                return true
            }

            backTip()
        }
        return false

    }

}
