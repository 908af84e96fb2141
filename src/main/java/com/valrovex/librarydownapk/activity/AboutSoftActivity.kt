/*
 * Shows the app's version screen. It sets up the title bar and version label, then uses the build
 * channel to pick a logo and decide which sections are visible. It then asks the view model for
 * the latest published version. When the screen opens, the result only reveals a "new version"
 * hint. Tapping the version-check row repeats the request; if the server's version code is higher,
 * it stores the digest key and version name on BaseApplication, builds apkUrl and shows
 * VersionUpdateDialog. Confirming that dialog calls downloadOrInstall, which reads apkUrl, so the
 * URL must be assigned before the dialog is shown.
 */
package com.valrovex.librarydownapk.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog
import com.valrovex.appbase.tools.dialogpriority.DialogInterface
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DzUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.librarydownapk.R
import com.valrovex.librarydownapk.databinding.ActivityGuanyuRuanjianBinding
import com.valrovex.librarydownapk.dialog.DownLoadDialogFull
import com.valrovex.librarydownapk.dialog.VersionUpdateDialog
import com.valrovex.librarydownapk.util.DownApkUtil
import com.valrovex.librarydownapk.viewmodel.DownLoadViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Calendar

@Route(path = "/softDown/aboutSoft")
class AboutSoftActivity : BaseActivity() {


    lateinit var binding: ActivityGuanyuRuanjianBinding
    private val downLoadViewModel : DownLoadViewModel by viewModels()
    /**
     * Empty until the version-check tap finds a newer version; downloadOrInstall passes it to the
     * download service unchanged.
     */
    var apkUrl: String=""
    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this,this.resources.getColor(R.color.bottomblue))
        binding=ActivityGuanyuRuanjianBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.banbenhao.text="V"+ DeviceUtils.getVersionName(this)
        initTitleBar()
        val dzOrgId = DzUtil.getDzOrgId()
        // Sent with every version request. It stays 0 for every named channel; only the else
        // branch changes it.
        var twoVersion = 0
        when (BaseApplication.CHANNEL_NAME) {
            "bl" -> {
                binding.appLogo.setImageResource(R.mipmap.app_ic_bl)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }

            "zw" ->{
                binding.appLogo.setImageResource(R.mipmap.zw_app_launch)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }

            "sg"->{
                binding.appLogo.setImageResource(R.mipmap.sg_app_launcher)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }
            "zl"->{
                binding.appLogo.setImageResource(R.mipmap.zl_app_launch)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }

            "ec"->{
                binding.appLogo.setImageResource(R.mipmap.app_ic_ec_launcher)
                binding.verisoncheck.visibility=View.GONE
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                return
            }

            "llk"->{
                binding.appLogo.setImageResource(R.mipmap.llk_app_launch)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }

            "nbsc"->{
                binding.verisoncheck.visibility=VISIBLE
                binding.companyLayout.visibility=View.VISIBLE
                binding.coreLayout.visibility=View.VISIBLE
            }
            "zja"->{
                binding.appLogo.setImageResource(R.mipmap.zja_app_launcher)
                binding.companyLayout.visibility=View.GONE
                binding.coreLayout.visibility=View.GONE
                binding.verisoncheck.visibility=VISIBLE
            }

            else->{
                binding.verisoncheck.visibility=VISIBLE
                binding.companyLayout.visibility=View.VISIBLE
                binding.coreLayout.visibility=View.VISIBLE
                // Reports the device ABI to the server: 2 when DeviceUtils reports 64-bit,
                // otherwise 1.
                twoVersion = if (DeviceUtils.getArmeabiIs64()) {
                    2

                } else {
                    1
                }
            }

        }
        // Runs in lifecycleScope, so it is cancelled with the activity. Any failure is only
        // logged, because this check is silent apart from the hint text.
        lifecycleScope.launch {
           try {
               val appVersion = downLoadViewModel
                   .getAppVersion(DeviceUtils.getVersionCode(this@AboutSoftActivity).toString(), dzOrgId,twoVersion)
               appVersion?.body?.lastVersion?.let { saflVersionBean ->
                   val newCode = try {
                       // A missing or non-numeric versionCode becomes 0. For example, "abc" throws
                       // NumberFormatException and yields 0, which is never above a positive
                       // installed code, so no hint appears.
                       saflVersionBean.versionCode?.toInt() ?: 0
                   } catch (e: Exception) {
                       0
                   }
                   if (newCode > DeviceUtils.getVersionCode(BaseApplication.context)) {
                       binding.notifatext.text="发现新版本V${saflVersionBean?.versionName}"
                       binding.notifatext.visibility=View.VISIBLE

                   }
               }
           }catch (e:Exception) {
               Logger.e(e.message.toString())
           }
        }

        // Each tap sends a fresh request instead of reusing the result from the check that ran on
        // open.
        binding.verisoncheck.clickWithTrigger{
            lifecycleScope.launch {
           try {
               val appVersion = downLoadViewModel
                   .getAppVersion(DeviceUtils.getVersionCode(this@AboutSoftActivity).toString(), dzOrgId,twoVersion)
               appVersion?.body?.lastVersion?.let { saflVersionBean ->
                   val newCode = try {
                       saflVersionBean.versionCode?.toInt() ?: 0
                   } catch (e: Exception) {
                       0
                   }
                   // Equal codes count as current. For example, server 12 and installed 12 show
                   // the toast and no dialog.
                   if (newCode <= DeviceUtils.getVersionCode(BaseApplication.context)) {

                       //已是最新版本
                       ToastUtil.shortShow("已是最新版本")
                   } else {
                       // Stored on BaseApplication before the dialog opens, so other code can read
                       // the expected digest and version name during the download.
                       BaseApplication.appFileMdKey = saflVersionBean.mdKey
                       BaseApplication.newVersionCode = saflVersionBean.versionName
                       // The relative downloadUrl is appended to BaseApi.IMAGE_MAIN_API. It must
                       // be assigned here, before the dialog, because update() reaches
                       // downloadOrInstall, which reads this field.
                       apkUrl = BaseApi.IMAGE_MAIN_API + saflVersionBean.downloadUrl
                       VersionUpdateDialog(
                           this@AboutSoftActivity,
                           saflVersionBean.versionName,
                           saflVersionBean.versionUpdate,
                           saflVersionBean.mdKey,
                           saflVersionBean.fileSize,
                           saflVersionBean.isUrgency, object : VersionUpdateDialog.VersionUpdateClick {
                               override fun cancale(versionUpdateDialog: DialogInterface) {
                                   (versionUpdateDialog as BasePriorityDialog).dimiss(false)
                               }

                               // Dismisses the dialog first, then starts the download. A null
                               // versionName is passed on as an empty string.
                               override fun update(versionUpdateDialog: DialogInterface) {
                                   (versionUpdateDialog as BasePriorityDialog).dimiss(false)
                                   val newVersion = saflVersionBean.versionName ?: ""
                                   downloadOrInstall(newVersion, saflVersionBean.isUrgency)
                               }

                           }
                       ).prepareShow()
                   }
               }
           }catch (e:Exception) {
               Logger.e(e.message.toString())
               // Leaving the screen cancels the coroutine and throws CancellationException. That
               // case is logged but shows no error to the user; every other exception is shown
               // through OnError.
               if (e !is CancellationException) OnError(e).showOnErrorR()
           }       }        }



        // The year comes from Calendar each time the screen is created, so it never needs editing.
        binding.copyright.text=String.format("Copyright © % d Example Software Inc.\nICP备案号：皖ICP备 12345678号-1A", Calendar.getInstance().get(Calendar.YEAR))

    }
    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("我的-帮助中心-软件版本")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener { finish() }
        // The app name comes from a string resource, not from the channel branch in onCreate.
        binding.appname.text =context.getString(R.string.app_name_format)
    }

    /**
     * Passes true to the dialog when isUrgency is 1, and only in that case does the dialog's
     * callback call BaseApplication.finishActivity(). The dialog is shown before the download
     * service starts.
     */
    private fun downloadOrInstall(newVersionCode: String, isUrgency: Int) {
        DownLoadDialogFull(
            this, newVersionCode, isUrgency == 1
        ) {
            if (isUrgency == 1) {
                BaseApplication.finishActivity()
            }
        }.show()
        // Uses the apkUrl field rather than a parameter, so this must only be called after the
        // version-check path has assigned it.
        DownApkUtil.getInstance().startDownloadService(apkUrl, newVersionCode, this)
    }
}
