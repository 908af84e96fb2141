/*
 * Loads two care configuration entries, picked by showType "243" and "244", shows each as a
 * switch, and posts both back when the user submits. onCreate inflates the layout and registers a
 * LoadSir wrapper with retry and empty views. It then wires listeners, observers and the first
 * load, in that order. The two LiveData fields on the view model are the shared state: the load
 * writes them, observers copy isChoose onto the switches, switch listeners change isChoose and
 * reassign, and submit reads them. Both requests show a loading dialog for the flow's lifetime and
 * report errors as toasts.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityFallSosVoiceNotifyBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.FallSosVoiceNotifyChooseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class
FallSosVoiceNotifyChooseActivity : BaseActivity() {
    companion object {
        /**
         * Uses a plain explicit intent and passes no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FallSosVoiceNotifyChooseActivity::class.java))
        }
    }

    val viewModel: FallSosVoiceNotifyChooseViewModel by viewModels()

    lateinit var binding: ActivityFallSosVoiceNotifyBinding

    lateinit var loadService: LoadService<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFallSosVoiceNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))

        // Registering on llContent lets status views replace only the content area; the network
        // callback's refresh button reruns initData.
        loadService = LoadSir.getDefault().register(binding.llContent)
        loadService.setCallBack(NetWorkCallback::class.java) { _, v ->
            v.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                initData()
            }
        }
        // The empty view only gets a fixed label here; nothing in this class ever shows
        // EmptyCallback.
        loadService.setCallBack(EmptyCallback::class.java) { _, v ->
            v.findViewById<View>(R.id.show_text).let {
                (it as TextView).text = "暂无数据"
            }

        }
        initEvent()
        initObserve()
        // initData runs last, so the first result arrives after the observers that copy it onto
        // the switches are attached.
        initData()
    }

    private fun initObserve() {
        // A null entry, posted when its showType is missing from the response, falls to the else
        // branch and leaves the switch unchanged.
        viewModel.checkLiveDate.observe(this) {
            when (it?.isChoose) {
                true -> {
                    binding.switchFallChoose.isChecked = true
                }

                false -> {
                    binding.switchFallChoose.isChecked = false
                }

                else -> {}
            }
        }
        viewModel.stayLiveDate.observe(this) {
            when (it?.isChoose) {
                true -> {
                    binding.switchStayChoose.isChecked = true
                }

                false -> {
                    binding.switchStayChoose.isChecked = false
                }

                else -> {}
            }
        }
    }

    fun initData() {
        // Exceptions that escape the flow's own catch, such as one thrown inside collect, reach
        // this handler; a null or empty message falls back to a generic text.
        val handler = CoroutineExceptionHandler { _, throwable ->
            val errMsg = throwable.message.takeIf { !it.isNullOrEmpty() } ?: "请求出错"
            ToastUtil.shortShow(errMsg)
        }
        lifecycleScope.launch(handler) {
            viewModel.requestKeywords()
                .onStart {
                    DialogLoadingUtils.showLoading(this@FallSosVoiceNotifyChooseActivity, "请求中")
                }
                .onCompletion {
                    DialogLoadingUtils.cancel()
                }
                .catch {
                    val errMsg = it.message.takeIf { it?.isNotEmpty() == true } ?: "请求出错"
                    ToastUtil.shortShow(errMsg)
                }.collect { result ->
                    if (result.isSuccess) {
                        val fallBean = result.getOrNull()?.careConfig?.firstOrNull {
                            it.showType == "243"
                        }
                        val stayIn = result.getOrNull()?.careConfig?.firstOrNull {
                            it.showType == "244"
                        }
                        // Either value may be null when its type is absent, and submit then
                        // refuses to send.
                        viewModel.checkLiveDate.value = fallBean
                        viewModel.stayLiveDate.value = stayIn
                        loadService.showSuccess()
                    } else {
                        ToastUtil.shortShow("请求出错")
                        loadService.showCallback(NetWorkCallback::class.java)
                    }
                }
        }
    }

    private fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Changes the held object in place and reassigns it so that observers fire; before data
        // loads the value is null and the toggle is not recorded.
        binding.switchFallChoose.setOnCheckedChangeListener { switchButton, isChecked ->
            val oldValue = viewModel.checkLiveDate.value
            oldValue?.let {
                it.isChoose = isChecked
                viewModel.checkLiveDate.value = it
            }
        }
        binding.switchStayChoose.setOnCheckedChangeListener { switchButton, isChecked ->
            val oldValue = viewModel.stayLiveDate.value
            oldValue?.let {
                it.isChoose = isChecked
                viewModel.stayLiveDate.value = it
            }
        }
        binding.btnSubmit.clickWithTrigger {
            submit()
        }
    }

    private fun submit() {
        val checkLive = viewModel.checkLiveDate.value
        val stayLive = viewModel.stayLiveDate.value
        // Both entries must be loaded; otherwise the user gets a not-initialized toast and no
        // request is sent.
        if (checkLive != null && stayLive != null) {
            // Sends the "243" entry first and the "244" entry second.
            val list = mutableListOf(checkLive, stayLive)
            val handler = CoroutineExceptionHandler { _, ex ->
                val errMsg = ex.message.takeIf { !it.isNullOrEmpty() } ?: "请求出错"
                ToastUtil.shortShow(errMsg)
            }
            lifecycleScope.launch(handler) {
                viewModel.postKeywordsChoose(list)
                    .onStart {
                        DialogLoadingUtils.showLoading(this@FallSosVoiceNotifyChooseActivity, "提交中")
                    }
                    .onCompletion {
                        DialogLoadingUtils.cancel()
                    }
                    .catch {
                        val errMsg = it.message.takeIf { it?.isNotEmpty() == true } ?: "请求出错"
                        ToastUtil.shortShow(errMsg)
                    }.collect {
                        // Only a successful Result closes the screen; a failure shows its
                        // exception message, or the generic text, and the user stays on the page.
                        if (it.isFailure) {
                            ToastUtil.shortShow(
                                it.exceptionOrNull()?.message.takeIf { !it.isNullOrEmpty() }
                                    ?: "请求出错"
                            )
                        } else {
                            ToastUtil.shortShow("保存成功！")
                            finish()
                        }
                    }
            }
        } else {
            ToastUtil.shortShow("数据未初始化！")
        }
    }

    override fun initActivity() {
    }
}
