/*
 * Runs the launch screen: it registers a dynamic launcher shortcut, gates startup behind a
 * privacy-policy agreement, and then asks WelcomeViewModel to start its event flow. Events
 * collected from eventFlow decide what happens next: a null version bean or a main-activity event
 * opens WelcomeGuideActivity and finishes, a non-null bean shows an update dialog, and a toast
 * event reveals the retry controls. Choosing update opens a download dialog and then starts the
 * APK download service after the notification-permission prompt, and the download is stopped when
 * the activity is destroyed.
 */
package com.valrovex.lonbonmainenter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivityAPP
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.dialogpriority.DialogInterface
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.librarydownapk.dialog.DownLoadDialogFull
import com.valrovex.librarydownapk.dialog.VersionUpdateDialog
import com.valrovex.librarydownapk.util.DownApkUtil
import com.valrovex.lonbonmainenter.databinding.ActivityWelcomeBinding
import com.valrovex.lonbonmainenter.dialog.PrivacyPolicyDialog
import com.valrovex.lonbonmainenter.viewmodel.WelcomeViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivityAPP() {
    lateinit var binding: ActivityWelcomeBinding
    val welcomeViewModel by viewModels<WelcomeViewModel>()
    private lateinit var privacyPolicyDialog: PrivacyPolicyDialog



    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already initialized while the
        // base class's onCreate runs.
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The shortcut's intent points back at this activity with updateLog set to true, so
        // launching it from the launcher re-enters onCreate and takes the upload branch below; the
        // fixed id means each create updates the same dynamic shortcut.
        val shortcut = ShortcutInfoCompat.Builder(this, "shortcut_scan")
            .setShortLabel("上传App日志")
            .setIcon(IconCompat.createWithResource(this, R.mipmap.img_update_file))
            .setIntent(
                Intent(Intent.ACTION_MAIN, null, this, WelcomeActivity::class.java).apply {
                    putExtra("updateLog", true)
                }
            )
            .build()
        ShortcutManagerCompat.addDynamicShortcuts(this, mutableListOf(shortcut))
        //处理快捷方式传递参数
        intent.apply {
            if (getBooleanExtra("updateLog", false)) {
                //上传日志
                welcomeViewModel.updateAppLog()
                // return@apply only leaves the apply block, so after the upload is requested the
                // rest of onCreate still runs, including the collector and the privacy check.
                return@apply
            }
        }

        // The %s placeholder is filled with the current calendar year each time the screen is
        // created.
        binding.tvCopyDesc.text = java.lang.String.format(
            "Copyright ©%s.All Rights Reserved",
            Calendar.getInstance()[Calendar.YEAR]
        )
        binding.errorTip.clickWithTrigger {
            ARouter.getInstance().build("/network/networkTrace").navigation()
        }
        // Both error views are hidden before the flow restarts; a WelcomeToast event shows them
        // again if the new attempt fails too.
        binding.btnRetry.clickWithTrigger {
            binding.btnRetry.visibility = View.GONE
            binding.errorTipLayout.visibility = View.GONE
            welcomeViewModel.startEventFlow()
        }
        lifecycleScope.launch {
            // The collector is launched before startEventFlow is called from either branch below,
            // and collectLatest drops the handling of an older event when a newer one arrives.
            welcomeViewModel.eventFlow.collectLatest {
                when (it) {
                    is WelcomeIntentBean.WelcomeShowVersionDialog -> {
                        //显示版本更新
                        val bean = it.bean
                        // A null bean means there is no update to offer, so startup goes straight
                        // to the guide screen.
                        if (bean == null) {
                            startActivity(Intent(this@WelcomeActivity, WelcomeGuideActivity::class.java))
                            finish()
                        } else {
                            // The key is stored globally before the dialog is built; the dialog
                            // itself gets an empty string when mdKey is null.
                            BaseApplication.appFileMdKey = bean.mdKey
                            val dialog = VersionUpdateDialog(this@WelcomeActivity,
                                bean.versionName ?: "", bean.versionUpdate ?: "", bean.mdKey
                                    ?: "", bean.fileSize,
                                bean.isUrgency,
                                object : VersionUpdateDialog.VersionUpdateClick {
                                    // Cancelling routes onward through the view model instead of
                                    // starting the next activity directly.
                                    override fun cancale(versionUpdateDialog: DialogInterface) {
                                        versionUpdateDialog.dimiss(false)
                                        welcomeViewModel.gotoMainActivity()
                                    }

                                    override fun update(versionUpdateDialog: DialogInterface) {
                                        versionUpdateDialog.dimiss(false)
                                        //更新apk
                                        val string = BaseApi.IMAGE_MAIN_API + bean.downloadUrl
                                        showDownLoadDialog(string, bean.versionName ?: "", bean.isUrgency)


                                    }

                                })
                            dialog.prepareShow()

                        }
                    }
                    is WelcomeIntentBean.WelcomeToMainActivity -> {
                        startActivity(Intent(this@WelcomeActivity, WelcomeGuideActivity::class.java))
                        finish()
                    }
                    is WelcomeIntentBean.WelcomeToast -> {
                        binding.btnRetry.visibility = View.VISIBLE
                        binding.errorTipLayout.visibility = View.VISIBLE

                    }
                }
            }
        }
        // When agreement has not been recorded, startEventFlow runs only from the dialog's agree
        // callback.
        if (welcomeViewModel.haveClickPolicyAgree()) {
            //已经同意协议
            welcomeViewModel.startEventFlow()
        } else {
            privacyPolicyDialog = PrivacyPolicyDialog(this, object : PrivacyPolicyDialog.ClickListern {
                override fun exit() {
                    // Declining shows a confirmation: the negative button finishes the activity,
                    // and the positive button reopens the same privacy dialog, which is already
                    // assigned by the time this callback can run.
                    BaseDialog.Builder(this@WelcomeActivity)
                        .setContentOne("您需要同意本隐私政策才能继续使用晨曦关怀，若您不同意本隐私权政策，很遗憾我们将无法为您提供服务")
                        .setContentOneGravity(Gravity.CENTER)
                        .setNegativeButton("退出app") { dialog ->
                            dialog.dismiss()
                            finish()
                        }
                        .setPositiveButton("查看协议") { dialog, _ ->
                            dialog.dismiss()
                            privacyPolicyDialog.show()
                        }
                        .create().show()
                }

                override fun agree() {
                    welcomeViewModel.startEventFlow()
                }
            })
            privacyPolicyDialog.show()
        }

    }

    /**
     * isUrgency is passed to the dialog as true only when it equals 1, and the dialog's callback
     * continues to the main flow through the view model.
     */
    fun showDownLoadDialog(apkUrl: String, newVersionCode: String, isUrgency: Int) {
        //先显示一个dialog
        val downLoadDialogFull = DownLoadDialogFull(this, newVersionCode, isUrgency == 1) {
            welcomeViewModel.gotoMainActivity()
        }
        downLoadDialogFull.show()
        AcpUtil.requestNotification(
            this,
            "app需要请求前台通知权限,以便app下载流程不被异常中断",
            object : AcpUtil.AcpClick {
                // agree and refused start the same download, so the permission answer affects only
                // notifications, not whether the download begins.
                override fun agree() {
                    DownApkUtil.getInstance().startDownloadService(apkUrl, newVersionCode, this@WelcomeActivity)
                }

                override fun refused() {
                    DownApkUtil.getInstance().startDownloadService(apkUrl, newVersionCode, this@WelcomeActivity)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any download started through DownApkUtil for this activity is stopped whenever the
        // activity is destroyed.
        DownApkUtil.getInstance().stopDownload(this@WelcomeActivity)
    }
}
