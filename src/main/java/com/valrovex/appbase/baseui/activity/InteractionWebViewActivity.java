/*
 * Shows a web page in a WebView, taking the address from the launching intent's CLICK_URL extra.
 * The screen also has a title bar, a progress bar and a network-error layout whose refresh button
 * reruns the whole WebView setup. The WebViewClient switches between the page and the error
 * layout, using isError to carry a main-frame failure from onReceivedError to onPageFinished. The
 * chrome client moves fullscreen custom views into a separate container and copies page titles
 * into the title bar. Back presses walk the WebView history before leaving the screen.
 */
package com.valrovex.appbase.baseui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.configuration.R;
import com.orhanobut.logger.Logger;

public class InteractionWebViewActivity extends BaseActivity {

    public static final String KEY_CLICK_URL = "CLICK_URL";
    private WebView webview;
    private TitleBar titlebar;
    private FrameLayout frameLayout;
    private LinearLayout llNetworkDiscont;
    private TextView urlTitle;
    private ProgressBar progressBar;
    /**
     * Set by a main-frame load error, then read and cleared by the next onPageFinished.
     */
    private boolean isError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initTitleBar and initWebView, because both use the views it
        // looks up.
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.bottomblue));
        initView();
        initTitleBar();
        initWebView();
    }

    /**
     * Also run by the refresh button, so each call reapplies the settings, reloads the address,
     * shows the progress bar and installs fresh clients.
     */
    private void initWebView() {
        progressBar.setVisibility(View.VISIBLE);
        // Network images stay blocked while a page loads and are unblocked in onPageFinished.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control获取数据。
        webview.getSettings().setDatabaseEnabled(true);//开启数据库存。
        FileUtil.getAppPath();
        webview.getSettings().setAllowFileAccess(true);

        Bundle extras = getIntent().getExtras();
        String url = extras.getString(KEY_CLICK_URL);
        if (url != null && !url.toUpperCase().startsWith("HTTP")){
            url = "https://" + url;
        }
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle non-http schemes itself. http and https
                // links are loaded into this same view, and returning true stops the default
                // handling.
                if (!url.toUpperCase().startsWith("HTTP")){
                    return false;
                }
                view.loadUrl(url);//加载从点击页面打开的新链接
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on subresources such as images are ignored, so only a failed page load
                // switches to the error layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                // A main-frame load error swaps the page for the network error layout. isError keeps
                // onPageFinished from swapping it back.
                llNetworkDiscont.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                isError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webview.getSettings().setBlockNetworkImage(false);
                // Trace: a failed load sets isError, so this step skips restoring the page and the
                // error layout stays. isError is then cleared, so a later successful load, for
                // example after refresh, shows the page again.
                if (!isError){
                    webview.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    llNetworkDiscont.setVisibility(View.GONE);
                }
                isError = false;
            }

        });
        webview.setWebChromeClient(new InteractionWebChromeClient());


    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.basecolor));
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
    }


    @Override
    public int getlayoutId() {
        return R.layout.activity_interaction_web_view;
    }

    @Override
    protected void initActivity() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            // Back navigation switches to LOAD_NO_CACHE. That mode stays for later loads in this
            // WebView until initWebView sets LOAD_DEFAULT again.
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fullScreen() {
        // Both branches release any orientation lock with SCREEN_ORIENTATION_UNSPECIFIED; only the
        // logged text depends on the current orientation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            Logger.i("ToVmp  横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            Logger.i("ToVmp  竖屏");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横向

                titlebar.setVisibility(View.GONE);//隐藏标题
                // The opposite flag is cleared before the new one is added, so FLAG_FULLSCREEN and
                // FLAG_FORCE_NOT_FULLSCREEN are never set together. Other orientation values
                // change nothing.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖向
                titlebar.setVisibility(View.VISIBLE);//显示标题
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }


    }

    private void initView() {

        webview = findViewById(R.id.webview);
        titlebar = findViewById(R.id.titlebar);
        frameLayout = findViewById(R.id.flVideoContainer);
        llNetworkDiscont = findViewById(R.id.ll_network_discont);
        Button btnNetworkDiscontAgain = findViewById(R.id.btn_refresh);
        progressBar = findViewById(R.id.processBar);
        // A single click reruns the full WebView setup. Fast repeated clicks reach onFastClick,
        // which does nothing.
        btnNetworkDiscontAgain.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                initWebView();
            }

            @Override
            protected void onFastClick() {

            }
        });
        ImageView imgBack = findViewById(R.id.img_back);
        urlTitle = findViewById(R.id.url_title);
        imgBack.setOnClickListener(v -> finish());
    }

    private class InteractionWebChromeClient extends WebChromeClient {
        CustomViewCallback mCallback;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.i("ToVmp  onShowCustomView");
            fullScreen();
            webview.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.addView(view);
            mCallback = callback;
            super.onShowCustomView(view,mCallback);
        }


        @Override
        public void onHideCustomView() {
            Logger.i("ToVmp  onHideCustomView");
            fullScreen();
            webview.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            // Removing every child drops the custom view, so the next onShowCustomView starts with
            // an empty container.
            frameLayout.removeAllViews();
            super.onHideCustomView();
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each received title replaces the text in both urlTitle and the title bar.
            super.onReceivedTitle(view, title);
            urlTitle.setText(title);//更换标题头
            titlebar.setTitle(title);//更换标题头
        }
    }
}
