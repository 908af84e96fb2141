/*
 * Lets the user remove a WeChat binding from the account. onCreate inflates the layout, styles the
 * title bar, and uses LoadSir on the content area. It shows either the normal content or an
 * empty-state message, depending on the locally stored bind flag. Tapping unbind calls the logout
 * API's wechatUnbind in the lifecycle scope behind a loading dialog. On status 200 it clears the
 * stored flag, returns RESULT_OK and closes.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.Transport
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.api.LogoutApi
import com.valrovex.business.databinding.UnbindThirdLoginLayoutBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.R
import com.valrovex.configuration.R as ConfigR
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

class UnbindThirdLoginActivity : BaseActivity() {

    lateinit var binding: UnbindThirdLoginLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnbindThirdLoginLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, ConfigR.color.bottomblue))

        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitle("我的-第三方账号解绑")
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        binding.titlebar.setLeftClickListener { finish() }

        // Registers the content view with LoadSir so it can be switched between the success state
        // and a callback state.
        var loadsir = LoadSir.getDefault().register(binding.showContent)

        var wechatBind = UserUtils.isWechatBind()
        if (wechatBind){
            loadsir.showSuccess()
        }else{
            // The Transport rewrites the empty view's text. It is set before showCallback so the
            // message is in place when the view is shown.
            loadsir.setCallBack(EmptyCallback::class.java, Transport { _, view ->
                val mShowTextTv = view.findViewById<TextView>(R.id.show_text)

                mShowTextTv.text = "未绑定第三方应用"
            })
            loadsir.showCallback(EmptyCallback::class.java)

        }

        binding.tvUnbind.clickWithTrigger {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed
            // before it returns.
            lifecycleScope.launch {
                try {
                    DialogLoadingUtils.showLoading(this@UnbindThirdLoginActivity, "请稍后")
                    val service = RetrofitServiceBuilder.Builder(LogoutApi::class.java)
                        .create().createService() as LogoutApi

                    val it = service.wechatUnbind()
                    // The loading dialog is closed before the status check, so it closes on both
                    // success and server-side failure.
                    DialogLoadingUtils.cancel()

                    if (it.status == NetWorkConfig.CODE_200) {
                        ToastUtil.show("解绑成功")
                        setResult(Activity.RESULT_OK)
                        // Clearing the local flag keeps later reads, such as the one in onCreate,
                        // in step with the server.
                        UserUtils.setWechatBind(false)
                        finish()
                    } else {
                        ToastUtil.shortShow(it.msg)
                    }
                } catch (e: Exception) {
                    // Any thrown error, including one from building the service, also closes the
                    // loading dialog. Only logging follows, and no toast is shown.
                    DialogLoadingUtils.cancel()
                    e.printStackTrace()
                    Logger.e(e.message.toString())
                }
            }

        }
    }

    override fun initActivity() {
    }
    companion object {
        fun startActivity(context: Context): Intent {
            return Intent(context, UnbindThirdLoginActivity::class.java)
        }
    }
}
