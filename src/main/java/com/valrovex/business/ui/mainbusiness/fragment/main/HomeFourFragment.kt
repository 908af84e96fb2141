/*
 * A fragment for the user's own page that inflates NewMyBinding, wires every entry's click to a
 * screen, a share dialog or a logout confirmation, and refreshes its profile data each time it
 * resumes. On every onResume, initdata loads the VIP banner and the avatar with Picasso. It then
 * fills the two header text lines from the stored user and the family message LiveData, and trims
 * the VIP area when VIP support is switched off. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroy, so sticky feedback events update the unread badge
 * between those calls.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.tools.util.NameUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.UserIdentityEnum
import com.valrovex.business.base.tool.utils.WechatShareUtils
import com.valrovex.business.databinding.NewMyBinding
import com.valrovex.business.ui.activity.v2.InstallMainActivity
import com.valrovex.business.ui.activity.v2.ListOfInstalledDevicesActivity
import com.valrovex.business.ui.mainbusiness.activity.my.HealthWebViewActivity
import com.valrovex.business.ui.mainbusiness.activity.my.MySettingActivity
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.FeedBackActivity
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.HelpMessageActivity
import com.valrovex.business.ui.mainbusiness.activity.my.mall.MallWebViewActivity
import com.valrovex.business.ui.mainbusiness.activity.my.myprofile.MyProfileActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity
import com.valrovex.business.viewmodel.FamilyViewModel
import com.squareup.picasso.Picasso
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("unused")
/**
 * <p>描述：我的页面</p>
 */
class HomeFourFragment : Fragment() {
    /**
     * Root view kept from onCreateView; initdata looks up fl_vip_container through it with !!, so
     * it must be set before onResume runs.
     */
    private var v: View? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; most accesses use safe calls, so work that
     * runs while no view exists does nothing.
     */
    private var binding: NewMyBinding?= null
    /**
     * Scoped to this fragment by viewModels(), so the same FamilyViewModel survives view
     * recreation.
     */
    val viewModel: FamilyViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewMyBinding.inflate(inflater, container, false)
        v = binding?.root
        init()
        // onCreateView can run again on the same instance while the registration from earlier
        // still holds until onDestroy. EventBus rejects a second register of the same subscriber,
        // hence the check. Registering after init means a sticky event delivered now already finds
        // the binding set.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return v
    }

    override fun onDestroy() {
        // Paired with the guarded register in onCreateView; the registration follows the
        // fragment's life, not its view's.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /*
    *
    * 初始化
    * */
    private fun init() {
        initClick()
    }

    /*
    *
    * 初始化点击
    * */
    private fun initClick() {
        binding?.llHealthMiniBus?.clickWithTrigger {
            val intent = Intent(activity, HealthWebViewActivity::class.java)
            activity?.startActivity(intent)
        }
        binding?.setoldanddevice?.clickWithTrigger {
            // requireActivity and requireContext throw when detached; these handlers only fire
            // from attached views.
            InstallMainActivity.actionStart(requireActivity())
        }
        binding?.llLookBindDevice?.clickWithTrigger {
            ListOfInstalledDevicesActivity.actionStart(requireContext())
        }
        binding?.suggestions?.clickWithTrigger {
            val intent = Intent(activity, FeedBackActivity::class.java)
            startActivity(intent)
        }
        binding?.settingElder?.clickWithTrigger {
            MySettingActivity.startActivity(requireContext())
        }
        binding?.llDeviceUpdate?.clickWithTrigger {
            // The target screen is resolved by ARouter from this route string alone.
            ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew").navigation()
        }
        binding?.guardCenterPay?.clickWithTrigger {
            val intent = Intent(activity, PoliceMemberCentreActivity::class.java)
            // The extra marks this fragment as the entry point for the member centre screen.
            intent.putExtra("ArouteType", "ArouteTypeMine")
            activity?.startActivity(intent)
        }
        binding?.myprofile?.clickWithTrigger {
            val intent = Intent(activity, MyProfileActivity::class.java)
            activity?.startActivity(intent)
        }
        binding?.mall?.clickWithTrigger{
            val intent = Intent(activity, MallWebViewActivity::class.java)
            activity?.startActivity(intent)
        }
        binding?.setting?.clickWithTrigger{
            val intent = Intent(activity, HelpMessageActivity::class.java)
            activity?.startActivity(intent)
        }
        binding?.llVipTop?.clickWithTrigger {
            // Opens the member centre route with isFromVip set to true, unlike the guard-centre
            // entry above.
            ARouter.getInstance().build("/nyhaadr/MeberCentreActivity")
                .withBoolean("isFromVip", true).navigation()
        }

        //分享app
        binding?.llShareApp?.clickWithTrigger {
            // initShareDialog may return null, in which case nothing is shown; the callback shares
            // the app only when the dialog invokes createPasswordKey.
            WechatShareUtils.initShareDialog(context, R.layout.layout_share_app,
                object : WechatShareUtils.InnerInterface {
                    override fun createPasswordKey() {
                        WechatShareUtils.shareApp(context!!)
                    }
                })?.show()
        }

        //退出登录
        binding?.llLogout?.clickWithTrigger {
            // Skipped entirely if the fragment has no context when clicked.
            context?.let {
                BaseDialog.Builder(it)
                    .setTitle("提示")
                    .setContentOne("确定要退出登录吗?")
                    .setContentOneGravity(Gravity.CENTER)
                    .setNegativeButton("取消") { dialogInterface ->
                        dialogInterface.dismiss()
                    }.setPositiveButton("确定") { _, _ ->
                        UserUtils.putStatue("LOGIN_SUCCESS", false)
                        // Runs only on the positive button, after the LOGIN_SUCCESS flag is
                        // cleared. The login route is then started with FLAG_ACTIVITY_NEW_TASK so
                        // it opens in a task of its own.
                        BaseApplication.finishActivity()
                        ARouter.getInstance().build("/login/LoginAndRegisterActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                    }
                    .create()
                    .show()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no reference to the destroyed view hierarchy remains.
        binding = null
    }

    /*
    * 加载数据
    * */
    private fun initdata() {
        // The placeholder drawable is chosen from the user's VIP type through UserIdentityEnum;
        // the !! requires that lookup to yield an existing drawable.
        Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
            .placeholder(
                ContextCompat.getDrawable(
                    BaseApplication.getContext(),
                    UserIdentityEnum.getUserIdentityTopImage(UserUtils.getUserVipType())
                )!!
            )
            .into(binding?.imgIsVip)
        // The avatar URL is the image base plus the user's relative image path;
        // img_defautuserimage shows until it loads.
        Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + UserUtils.getDisPlayImageUrl())
            .placeholder(R.mipmap.img_defautuserimage).into(binding?.userimage)
        // These values are read once per resume and captured by the observer closures below.
        val userse = SputilForNyrc.getUser()
        val abbreviationsName = NameUtil.showAbbreviationsName(UserUtils.getDisPalyName())
        val pHoneNum = userse.body.userInfo.phoneNum
        // The observer is tied to viewLifecycleOwner and acts only on CODE_200. The address is
        // stored as a one-element JSON list, e.g. ["Room 1"] or [null] when absent. An empty
        // address shows the abbreviated name and the phone on separate lines. Otherwise line one
        // becomes "name  phone" and line two becomes the install-address text.
        viewModel.loadFamilyMessage().observe(viewLifecycleOwner) {
            if (it?.status == NetWorkConfig.CODE_200) {
                val address = it?.body?.familyAddress?.addressDesc
                SputilForNyrc.putString("managerAddress", Gson().toJson(listOf(address)))
                if (TextUtils.isEmpty(address)) {
                    binding?.tvMessageOne?.text = abbreviationsName
                    binding?.tvMessageTwo!!.text = pHoneNum
                } else {
                    binding?.tvMessageOne?.text =
                        abbreviationsName + "  " + pHoneNum
                    binding?.tvMessageTwo?.text =
                        String.format("设备安装地址：%s", address)
                }
            }
        }
        // When the cached family address is empty, the fallback name/phone text is set at once
        // instead of waiting for the network result.
        val familyAddress = UserUtils.getFamilyAddress()
        if (TextUtils.isEmpty(familyAddress)) {
            binding?.tvMessageOne?.text = abbreviationsName
            binding?.tvMessageTwo!!.text = pHoneNum
        }
        viewModel.loadFamilyMessage().observe(viewLifecycleOwner) {
            if (it?.status == NetWorkConfig.CODE_200) {
                val address = it?.body?.familyAddress?.addressDesc
                SputilForNyrc.putString("managerAddress", Gson().toJson(listOf(address)))
                if (TextUtils.isEmpty(address)) {
                    binding?.tvMessageOne?.text = abbreviationsName
                    binding?.tvMessageTwo!!.text = pHoneNum
                } else {
                    binding?.tvMessageOne?.text =
                        abbreviationsName + "  " + pHoneNum
                    binding?.tvMessageTwo?.text = String.format("设备安装地址：%s", address)
                }
            }
        }
        // A missing flag counts as false. The VIP container is then shrunk to dp_125, and the VIP
        // row, VIP image and payment inquiry entry are hidden.
        if (!SputilForNyrc.getBoolean("isVipSupport", false)) {
            val layoutParams =
                v!!.findViewById<FrameLayout>(R.id.fl_vip_container).layoutParams
            layoutParams.height =
                resources.getDimension(R.dimen.dp_125).toInt()
            // Reassigning layoutParams makes the view request a new layout, so the changed height
            // takes effect.
            v!!.findViewById<FrameLayout>(R.id.fl_vip_container).layoutParams =
                layoutParams

            binding?.llVipTop?.visibility = View.GONE
            binding?.imgIsVip?.visibility = View.GONE
            binding?.paymentinqury!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the header after returning from profile, settings or
        // other screens.
        initdata()
    }

    /*
    *
    * 反馈未读消息
    * */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveFeedBackpEvent(baseEvent: EventBusBase) {
        // Only events of type 25 update the badge. The count comes from the "feedBackUnread" MMKV
        // store and defaults to 0. Being sticky, the last such event is also delivered on
        // registration.
        if (baseEvent.type == 25) {
            val feedBackUnreadNumber =
                MMKV.mmkvWithID("feedBackUnread").getInt("feedBackUnreadNumber", 0)
            binding?.subscripView?.setNumber(feedBackUnreadNumber)
        }
    }
}
