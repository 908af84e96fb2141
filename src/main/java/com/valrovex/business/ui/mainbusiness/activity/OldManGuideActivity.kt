/*
 * Guide screen where the user picks one of two paths, installing a device or following an existing
 * person, before moving on. onCreate styles the title bar by channel, hides the video link for
 * non-matching builds, disables Next, posts an event and shows a timed loading dialog, then
 * onViewClicked wires the handlers. The choice handlers set the shared nextIsFollow flag and
 * enable Next, and Next routes on that flag. Back clears the LOGIN_SUCCESS status and returns to
 * login. experienceSuccess stores isFristopen_oldManGuide, after which any onResume forwards
 * straight to MainActivity.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.IntentUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityOldManGuideBinding
import com.valrovex.business.mvp.contract.UserContract
import org.greenrobot.eventbus.EventBus

@Route(path = "/nyhaadr/addElder")
class OldManGuideActivity : BaseActivity(), UserContract.ViewExperience {

    lateinit var binding: ActivityOldManGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so it already exists when base-class code
        // runs; it only becomes the content view later with setContentView(binding.root).
        binding = ActivityOldManGuideBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Default back action on the title bar, matching onBackPressed except that it does not
        // call finish.
        binding.titlebar.setLeftClickListener {
            UserUtils.putStatue("LOGIN_SUCCESS", false)
            ToLogin.toLogin(false)
        }
        when (BaseApplication.CHANNEL_NAME) {
            "bl", "sg", "zl", "zw", "llk" -> {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
                binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding.titlebar.setLeftClickListener(null)
            }
            else -> {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.qianlanlv))
                binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.qianlanlv))
            }
        }
        setContentView(binding.root)
        // The installation-video link is shown only in the Valrovex app or when HaveValrovexSign is
        // set.
        if(!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HaveValrovexSign ){
            binding.jumpToBrowser.visibility = View.GONE
        }
        // Next stays disabled until one of the four choice handlers in onViewClicked enables it,
        // so nextIsFollow is always chosen by the user before navigation.
        binding.btnNext.isEnabled = false
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        EventBus.getDefault().post(EventBusBase(21))
        if (!isFinishing) {
            // The isFinishing check keeps the dialog from being shown on an activity already being
            // torn down; onDestroy cancels it.
            DialogLoadingUtils.showLoadingWithTime(this, "请稍后", 3)
        }
        onViewClicked()
    }


    override fun initActivity() {
    }

    override fun onBackPressed() {
        UserUtils.putStatue("LOGIN_SUCCESS", false)
        ToLogin.toLogin(false)
        finish()
    }

    /**
     * Both boxes are reset before changeImg marks one, so exactly one option shows as selected
     * after any choice.
     */
    private fun restImageView() {
        binding.imgFollow.setImageResource(R.mipmap.box_unselected)
        binding.imgInstall.setImageResource(R.mipmap.box_unselected)
    }

    private fun changeImg(imageView: ImageView) {
        imageView.setImageResource(R.mipmap.box_selected)
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_old_man_guide
    }

    /**
     * Read only by the Next handler: true routes to the follow screen, false to the device-install
     * flow.
     */
    private var nextIsFollow = false
    fun onViewClicked() {
        binding.btnNext.clickWithTrigger {
            if (nextIsFollow) {
                // The follow route is launched with FLAG_ACTIVITY_NEW_TASK; the install route
                // instead carries fromOldManGuide=true so that screen can tell where it was opened
                // from.
                ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            } else {
                ARouter.getInstance().build("/nyhaadr/DeviceInstallSet1").withBoolean("fromOldManGuide",true).navigation()
            }
        }
        // The image and its surrounding row share identical handlers, so tapping either selects
        // the install option; the follow pair below mirrors this.
        binding.imgInstall.clickWithTrigger {
            restImageView()
            changeImg(binding.imgInstall)
            nextIsFollow = false
            binding.btnNext.isEnabled = true
        }
        binding.llInstall.clickWithTrigger {
            restImageView()
            changeImg(binding.imgInstall)
            nextIsFollow = false
            binding.btnNext.isEnabled = true
        }

        binding.imgFollow.clickWithTrigger {
            restImageView()
            changeImg(binding.imgFollow)
            nextIsFollow = true
            binding.btnNext.isEnabled = true
        }
        binding.llFollow.clickWithTrigger {
            restImageView()
            changeImg(binding.imgFollow)
            nextIsFollow = true
            binding.btnNext.isEnabled = true
        }

        binding.jumpToBrowser.setOnClickListener {
            IntentUtils.playOnlineVideo(this, BaseApi.INSTALLATION_VIDEO)
        }

    }

    override fun onResume() {
        super.onResume()
        // Once experienceSuccess has stored this flag, returning to this screen redirects to
        // MainActivity and finishes, so the guide is not shown again.
        if (SputilForNyrc.getBoolean("isFristopen_oldManGuide")) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogLoadingUtils.cancel()
    }

    /**
     * The passed message and flags are ignored; a fixed loading text is always shown.
     */
    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        DialogLoadingUtils.showLoading(this, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getContext(): Context {
        return this
    }

    override fun getAccountId(): String {
        return SputilForNyrc.getUser().body.userInfo.accountId
    }

    override fun experienceSuccess() {

        // The flag is written before navigating so that onResume will skip this guide on later
        // visits.
        SputilForNyrc.putBoolean("isFristopen_oldManGuide", true)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}
