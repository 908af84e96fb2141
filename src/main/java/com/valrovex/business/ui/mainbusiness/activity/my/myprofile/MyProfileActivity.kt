/*
 * Shows the signed-in user's profile, with the avatar loaded by Picasso and the phone, shortened
 * display name and family address read from UserUtils. Tapping a row opens a separate screen to
 * change the avatar, the name or the phone number. These screens are started without waiting for a
 * result, so new values arrive through receiveEventBus on the main thread, which refreshes the
 * phone, name and avatar. The subscriber is unregistered in onDestroy, and the loading and toast
 * overrides route to shared utilities.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.myprofile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.NameUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusUserInfoChanged
import com.valrovex.business.databinding.ActivityMyProfileBinding
import com.valrovex.business.mvp.presenter.UserPresenter
import com.valrovex.business.ui.mainbusiness.activity.my.UpdateImageAcitivity
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的-个人信息
 */
class MyProfileActivity : BaseActivity() {
    lateinit var binding: ActivityMyProfileBinding

    override fun getlayoutId(): Int = R.layout.activity_my_profile
    lateinit var userPresenter: UserPresenter
    /**
     * The binding is inflated before super.onCreate, so it already exists when setContentView
     * attaches its root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        userPresenter = UserPresenter()
        binding.linuserimage.clickWithTrigger {
            var intent = Intent(this, UpdateImageAcitivity::class.java)
            startActivity(intent)
        }
        //修改个人名称
        binding.linusername.clickWithTrigger {
            toUpdateMyProfileActivity()
        }
        initTitleBar()
        init()
    }

    private fun init() {
        // The avatar path from UserUtils is appended to IMAGE_MAIN_API, and the default user image
        // is shown until the picture arrives.
        Picasso.get()
            .loadUrl(BaseApi.IMAGE_MAIN_API + UserUtils.getDisPlayImageUrl())
            .placeholder(R.mipmap.img_defautuserimage)
            .into(binding.userimage)
        binding.userphone.setText(UserUtils.getUserPhone())
        // The address text is set first, but its row is hidden when the address is null or empty,
        // since TextUtils.isEmpty covers both.
        binding.username.setText(NameUtil.showAbbreviationsName(UserUtils.getDisPalyName()))

        binding.userAddress.text = UserUtils.getFamilyAddress()
        if (TextUtils.isEmpty(UserUtils.getFamilyAddress())) {
            binding.llUserAddress.visibility = View.GONE
        }
        binding.tvChangeNumber.clickWithTrigger {
            startActivity(Intent(this, UpdateUserPhone::class.java))
        }
    }

    /**
     * 修改个人名称
     */
    private fun toUpdateMyProfileActivity() {
        // Extra type 1 and the current display name go to the edit screen, so it opens with the
        // name already filled in.
        var intent = Intent(this@MyProfileActivity, UpdateMyProfileActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("username", UserUtils.getDisPalyName())
        startActivity(intent)
    }

    /**
     * 标题栏
     */
    private fun initTitleBar() {
        // The title bar takes the same blue as the status bar, and its left arrow simply finishes
        // the activity with no confirmation.
        binding.titlebar.setLeftTextSize(resources.getDimension(R.dimen.sp_15))
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(context, R.color.bottomblue))
        binding.titlebar.setTitle("我的-" + "${getString(R.string.modify_person_info)}")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener {
            finish()
        }
    }

    override fun initActivity() {
    }

    /**
     * Unlike init, an empty display name here shows the R.string.weishezhi text instead of passing
     * the empty value to NameUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusJpushBean: EventBusUserInfoChanged) {
        binding.userphone.setText(UserUtils.getUserPhone())
        var disPalyName = UserUtils.getDisPalyName()
        binding.username.text = if (TextUtils.isEmpty(disPalyName)) {
            getString(R.string.weishezhi)
        } else {
            NameUtil.showAbbreviationsName(disPalyName)
        }
        Picasso.get()
            .loadUrl(BaseApi.IMAGE_MAIN_API + UserUtils.getDisPlayImageUrl())
            .placeholder(R.mipmap.img_defautuserimage)
            .into(binding.userimage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops receiveEventBus from touching the binding after the activity is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * This returns the activity itself, which onCreate uses when it resolves colours through
     * ContextCompat.
     */
    override fun getContext(): Context = this

    override fun showToast(message: String) {

        ToastUtil.shortShow(message)
    }

    /**
     * Whatever arguments are passed, this shows the shared loading dialog on this activity with a
     * fixed wait message.
     */
    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {

        DialogLoadingUtils.showLoading(this, "请稍后")
    }

    /**
     * This closes the shared loading dialog through the same utility that opened it.
     */
    override fun hideLoading() {

        DialogLoadingUtils.cancel()
    }
}
