/*
 * Activity that shows a web page in a WebView obtained from WebViewManager and titled from intent
 * extras. The companion builds the intent, and getActivityIntent also sets showButton, which
 * reveals agree and disagree buttons that finish with a result. WebViewHelper page callbacks drive
 * the progress bar. Resume, pause and destroy are forwarded to the helper, and the back key steps
 * through web history before closing.
 */
package com.valrovex.appbase.baseui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.WebViewHelper
import com.valrovex.appbase.tools.util.WebViewManager
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.configuration.databinding.ActivityQuestionAndAnswerBinding
import com.tencent.smtt.sdk.WebView

class WebLoadActivity : BaseActivity() {

    private lateinit var _webViewHelper: WebViewHelper
    lateinit var webview: WebView
    lateinit var binding: ActivityQuestionAndAnswerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.valrovex.configuration.R.color.bottomblue))

        binding = ActivityQuestionAndAnswerBinding.inflate(layoutInflater)
        // The content must be set before initTitleBar runs, because it looks up the title bar by
        // id in this inflated view tree.
        setContentView(binding.root)
        // 初始化标题栏
        initTitleBar()
        init()
    }

    override fun getlayoutId(): Int {
        return com.valrovex.configuration.R.layout.activity_question_and_answer
    }

    override fun initActivity() {
    }

    private fun init() {
        initWebView()
    }

    private fun initWebView() {
        val processBar = binding.processBar!!
        // The bar is shown at once, so progress is visible before the first onPageStarted callback
        // arrives.
        processBar.visibility = View.VISIBLE
        // The buttons keep their layout visibility unless showButton is true, which
        // getActivityIntent sets and startActivity does not.
        if(intent.getBooleanExtra("showButton",false)){
            binding.groupLayout.visibility=View.VISIBLE
        }
        binding.btagree.clickWithTrigger {
            // RESULT_OK (-1) means agreement, while disagreement returns 1 (equal to
            // RESULT_FIRST_USER), so the caller must check these exact codes.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btDisagree.clickWithTrigger {
            setResult(1)
            finish()
        }

        // The WebView is added in code rather than declared in the layout, and fills the container
        // on both axes.
        webview = WebViewManager.obtain(this).also {
            binding.webviewContainer.addView(
                it,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        // The bar hides when a page finishes and shows again when another page starts, for example
        // after a link tap, with progress copied directly from newPress.
        _webViewHelper = WebViewHelper(webview).apply {
            setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    processBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    processBar.visibility = View.GONE
                }

                override fun onProgressChanged(view: WebView?, newPress: Int) {
                    processBar.progress = newPress
                }
            })
        }

        // The url extra is null if the caller left it out; both companion builders always put one.
        _webViewHelper.loadUrl(intent.getStringExtra("url"))
    }


    private fun initTitleBar() {
        val titlebar = findViewById<TitleBar>(com.valrovex.configuration.R.id.titlebar)
        titlebar.setBackgroundColor(resources.getColor(com.valrovex.configuration.R.color.bottomblue))
        titlebar.setTitle(intent.getStringExtra("title"))
        titlebar.setTitleColor(Color.WHITE)
        titlebar.setLeftImageResource(com.valrovex.configuration.R.mipmap.img_back)
        titlebar.setLeftClickListener { finish() }
        titlebar.setActionTextColor(Color.WHITE)
    }
    /**
     * Both builders use the extra keys title and url that initTitleBar and initWebView read; only
     * getActivityIntent adds showButton, so its caller should expect a result.
     */
    companion object {
        fun startActivity(context: Context, url: String, title: String) {
            val intent = Intent(context, WebLoadActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        fun getActivityIntent(context: Context, url: String, title: String):Intent{
            val intent = Intent(context, WebLoadActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("showButton",true)
            return intent
        }
    }

    override fun onResume() {
        // _webViewHelper is assigned in onCreate, so this and the other lifecycle hooks rely on
        // onCreate having run first.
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, after tapping from page A to B to C, two presses return to A and a
            // third closes the activity; returning true consumes the key so super does not finish
            // early.
            if (_webViewHelper.canGoBack()) {
                webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
