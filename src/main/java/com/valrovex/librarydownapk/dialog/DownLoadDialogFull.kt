/*
 * Shows a full-width upgrade dialog that cannot be closed with the back key or an outside touch,
 * and whose single button changes role as EventBus update events arrive. onCreate builds the view,
 * registers with EventBus and sizes the window, and dismiss unregisters. Events of type 14, 15 and
 * 16 set downloadComplete to 2, 0 and 1 and relabel the button. A click reads that state to
 * install the APK, cancel, or stop and restart DownloadService. binding is lateinit, so clicks and
 * events depend on onCreate having run first.
 */
package com.valrovex.librarydownapk.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.jpush.EventBusUpdateBean
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.librarydownapk.databinding.ItemDialogDownloadBinding
import com.valrovex.librarydownapk.service.DownloadService
import com.valrovex.librarydownapk.util.DownApkUtil

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：升级的dialog，全屏dialog
 */
@Suppress("DEPRECATION")
class DownLoadDialogFull(
    context: Context, val versionCode: String, val isUrgency: Boolean,
    val updateClick: () -> Unit
) : Dialog(context), LifecycleObserver {

    /**
     * Button mode: 0 installs, 1 is downloading (cancel), any other value retries; starts at 1 so
     * the first click cancels.
     */
    private var downloadComplete: Int = 1

    private val mContext: Context = context

    lateinit var binding: ItemDialogDownloadBinding

    /**
     * Only a ComponentActivity host gets observed, so only then is the dialog dismissed when the
     * host is destroyed.
     */
    init {
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏,必须在setContentView之前执行，否则会闪退
        binding=ItemDialogDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // EventBus throws when the same subscriber registers twice, so re-creating the dialog
        // needs this guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val window = window!!
        val lp = window.attributes
        // Width becomes the full screen width in pixels; height is left as the window sets it.
        lp.width = mContext.resources.displayMetrics.widthPixels
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, which together with the empty onBackPressed
        // keeps the dialog open.
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onBackPressed() {

    }

    fun reDownApk() {
        if (!NetWorkUtil.isConnected(BaseApplication.getContext())) {
            ToastUtil.show("网络异常")
        }
        val intent = Intent(mContext, DownloadService::class.java)
        intent.putExtra("init_filepath", BaseApplication.filePath)
        intent.putExtra("newVersionCode", BaseApplication.newVersionCode)
        mContext.startService(intent)
    }

    private fun initView() {
        binding.btnTryAgain.clickWithTrigger {
            when (downloadComplete) {
                // The APK path is built from versionCode, e.g. "120" gives getAppPath() +
                // "/nb_120.apk".
                0 -> DownApkUtil.installNewVersion(mContext, File(FileUtil.getAppPath() + "/nb_" + versionCode + ".apk"))
                1 -> {
                    if (isUrgency) {
                        BaseApplication.finishActivity()
                        updateClick()
                        dismiss()
                    } else {
                        updateClick()
                        dismiss()
                        DownApkUtil.getInstance().stopDownload(mContext)
                    }
                }
                else -> {
                    // After stopping the current download, the type 16 event switches this dialog
                    // back to the in-progress layout before the service is restarted.
                    DownApkUtil.getInstance().stopDownload(mContext)
                    EventBus.getDefault().post(EventBusUpdateBean(16, 0))
                    reDownApk()
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }


    /**
     * MAIN delivery lets the handler update views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusUpdateBean: EventBusUpdateBean) {
        when (eventBusUpdateBean.type) {
            14 -> {
                downloadComplete = 2
                binding.tvDownloadDesc.text="软件升级失败,请重试"
                binding.llProgeress.visibility=View.GONE
                binding.btnTryAgain.text="重试"
            }
            15 -> {
                binding.llProgeress.visibility=View.GONE
                binding.btnTryAgain.text="安装"
                downloadComplete = 0
            }
            16 -> {
                binding.tvDownloadDesc.text="软件升级中，请稍候 ... ..."
                binding.btnTryAgain.text="取消升级"
                downloadComplete = 1
                binding.llProgeress.visibility=View.VISIBLE
                // A negative position only switches the layout; e.g. 45 sets the bar to 45 and the
                // label to 45%.
                if (eventBusUpdateBean.currentPosition >= 0) {
                    binding.progressBar.progress=eventBusUpdateBean.currentPosition
                    binding.tvCurrentPosition.text=String.format("当前完成度%d%%", eventBusUpdateBean.currentPosition)
                }
            }
            else -> {}
        }
    }

    /**
     * Called when the observed host reaches ON_DESTROY; dismisses only if showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (isShowing) {
            dismiss()
        }
    }
}
