/*
 * Shows one elder's contact screen: the elder's own phone, the SIP terminal call and message
 * entries, the listed phone and video devices, a service hotline and three contact lists.
 * newInstance packs the elder's data into the fragment arguments, and later steps read it back by
 * key, except the name, which is cached in oldManName. onCreateView registers for EventBus,
 * inflates the binding, wires the click handlers and builds the recycler views. It then starts the
 * device load through CallViewModel and the contact load through OldManPresenter, whose result
 * comes back in setData. An EventBusUpdatePhoneList repeats both loads, while a matching
 * EventBusDataNeedUpdate repeats only the contact load.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.normal.EventBusUpdatePhoneList
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.AlbumShare
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.base.tool.assist.SingleCall
import com.valrovex.business.base.tool.utils.WechatShareUtils
import com.valrovex.business.databinding.ItemCallphoneBinding
import com.valrovex.business.mvp.contract.OldManContract
import com.valrovex.business.mvp.presenter.OldManPresenter
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.PhoneDeviceSettingActivity
import com.valrovex.business.ui.mainbusiness.activity.my.AddTerminalActivity
import com.valrovex.business.ui.mainbusiness.activity.my.InteractiveTerminalActivity
import com.valrovex.business.ui.mainbusiness.adapter.ContactsAdapter
import com.valrovex.business.ui.mainbusiness.adapter.EmergencyAdapter
import com.valrovex.business.ui.mainbusiness.adapter.PhoneDeviceAdapter
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager
import com.valrovex.business.ui.mainbusiness.adapter.VideoDeviceAdapter
import com.valrovex.business.viewmodel.AlarmDialogDealViewModel
import com.valrovex.business.viewmodel.CallViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//单设备老人的fragment,包括sip终端，手机
class CallPhoneFraSingle : Fragment(), OldManContract.ViewGetConnacts {
    /**
     * Inflated in onCreateView. Click handlers and setData reach the views through it, so they
     * must not run before onCreateView has assigned it.
     */
    lateinit var binding: ItemCallphoneBinding
    private var dialog: Dialog? = null
    private var oldManPresenter: OldManPresenter? = null
    private var oldManName: String? = null

    /**
     * Supplies the device list flow that getPhoneList collects.
     */
    private val callViewModel: CallViewModel by viewModels()
    internal val dialogViewModel: AlarmDialogDealViewModel by viewModels()
    lateinit var phoneDeviceAdapter: PhoneDeviceAdapter
    /**
     * Holds the argument key "sipAccount", not the account itself. The SIP account is always read
     * with requireArguments().getString(sipAccount).
     */
    internal val sipAccount = "sipAccount"
    /**
     * Holds the argument key "isAdmin", not a flag. setData passes this.isAdmin so the key is used
     * rather than the ContactsAdapter parameter of the same name.
     */
    private val isAdmin = "isAdmin"
    /**
     * Both lists are passed to the device adapters in initRecycleView. They start empty, and
     * nothing in this class fills them directly.
     */
    var phoneDeviceList: MutableList<CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean> = ArrayList()
    var videoDeviceList: MutableList<CallFragmentDevice.BodyBean.VideoDeviceListBean> = ArrayList()


    /**
     * Builds a new fragment rather than setting up the receiver. The name goes under "title" and
     * the SIP account under "sipAccount". Every other value goes under its own parameter name, and
     * these keys must match the reads in the rest of the class.
     */
    public fun newInstance(
        careObjectId: String?,
        name: String?,
        phoneNum: String?,
        sipName: String?,
        sipServerIp: String?,
        transport: String?,
        isAdmin: Boolean,
        oldManImage: String?,
        identity: String?,
        gender: Int
    ): CallPhoneFraSingle {
        var callPhoneFraSingle: CallPhoneFraSingle = CallPhoneFraSingle()
        var bundle: Bundle = Bundle()
        bundle.clear()
        bundle.putString("careObjectId", careObjectId)
        bundle.putString("title", name)
        bundle.putString("phoneNum", phoneNum)
        bundle.putString("sipAccount", sipName)
        bundle.putString("sipServerIp", sipServerIp)
        bundle.putString("transport", transport)
        bundle.putBoolean("isAdmin", isAdmin)
        bundle.putString("oldManImage", oldManImage)
        bundle.putInt("gender", gender)
        bundle.putString("identity", identity)
        callPhoneFraSingle.setArguments(bundle)
        return callPhoneFraSingle
    }

    /**
     * Each call starts a new collector. launchWhenStarted suspends collection while the fragment
     * is below STARTED. The call happens in onCreateView and again on every
     * EventBusUpdatePhoneList.
     */
    private fun getPhoneList(){
        lifecycleScope.launchWhenStarted {
            callViewModel.getPhoneList(careObjectId).collect(PhoneListCollector(this@CallPhoneFraSingle))
        }
    }


    /**
     * The three contact lists get layout managers with setScrollEnabled(false). Their adapters are
     * attached later in setData, once contacts arrive.
     */
    private fun initRecycleView() {
        var rvEmergencyManage = RecyclerViewNoBugLinearLayoutManager(BaseApplication.getContext())
        rvEmergencyManage.setScrollEnabled(false)
        var rvreleativeManage = RecyclerViewNoBugLinearLayoutManager(BaseApplication.getContext())
        rvreleativeManage.setScrollEnabled(false)
        var rvFollowManage = RecyclerViewNoBugLinearLayoutManager(BaseApplication.getContext())
        rvFollowManage.setScrollEnabled(false)

        binding.rvEmergency.layoutManager = rvEmergencyManage
        binding.rvEmergency.itemAnimator = DefaultItemAnimator()
        binding.rvReleative.layoutManager = rvreleativeManage
        binding.rvReleative.itemAnimator = DefaultItemAnimator()
        binding.rvFollow.layoutManager = rvFollowManage
        binding.rvFollow.itemAnimator = DefaultItemAnimator()
        // The album share entry is shown only for the "bl" channel.
        binding.llBlumShare.visibility =
            if (BaseApplication.CHANNEL_NAME == "bl") View.VISIBLE else View.GONE
        binding.llBlumShare.clickWithTrigger {
            // The share payload is the elder's title and careObjectId serialized as JSON, then
            // Base64 encoded with DEFAULT flags, which insert line breaks in long output.
            var jsonStr = Base64.encodeToString(
                Gson().toJson(
                    LittlePerson(this.requireArguments().getString("title"), this.requireArguments().getString("careObjectId"))
                ).toByteArray(), Base64.DEFAULT
            )
            AlbumShare.initAlbumShareDialog(
                requireActivity(),
                jsonStr,
                requireArguments().getString("title") ?: ""
            ).show()
        }

        binding.phoneDevice.layoutManager = LinearLayoutManager(requireContext())
        // videoDeviceList.isEmpty() is evaluated once, when the adapter is built. A later change
        // to the video list does not update this argument. The first lambda opens device settings,
        // and the second handles a tap on a device.
        phoneDeviceAdapter = PhoneDeviceAdapter(
            phoneDeviceList,
            videoDeviceList.isEmpty(),
            {
                PhoneDeviceSettingActivity.startActivity(
                    requireContext(),
                    it.msisdn ?: "",
                    it.deviceType,
                    it.positionDesc ?: "",
                    careObjectId
                )
            }) {
            // Devices with agentType 3 go through jigouzhagnzhe's confirm dialog. Every other
            // agent type runs WhiteCheckCoroutine directly.
            if (it.agentType == 3) {
                jigouzhagnzhe(bean = it)
            } else {
                lifecycleScope.launch {
                    WhiteCheckCoroutine(this@CallPhoneFraSingle,it)()
                }
            }
        }
        binding.phoneDevice.adapter = phoneDeviceAdapter
        binding.videoDevice.adapter = VideoDeviceAdapter(oldManName ?: "", videoDeviceList) {
            // Any deviceStatus other than 1 counts as offline, and the viewer dialog is not
            // opened.
            if (it.deviceStatus != 1) {
                ToastUtil.show("摄像头已离线，无法查看！")
                return@VideoDeviceAdapter
            }
            // A null deviceName gives " 摄像头画面", with a leading space.
            var deviceName = "${it.deviceName ?: ""} 摄像头画面"
            PhoneDeviceClickDialog(
                requireActivity(),
                "查看 $deviceName",
                R.mipmap.img_dialog_video_device,
                VideoDeviceClick(it, deviceName)
            ).show()
        }
        binding.videoDevice.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Shows a confirm dialog. Only after confirmation does JigouzhagnzheCoroutine run, with the
     * dialog's callback argument and the device.
     */
    private fun jigouzhagnzhe(bean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean) {
        PhoneDeviceClickDialog(
            requireActivity(),"拨打长者 ${bean.deviceDesc}",
            R.mipmap.img_phone_call_device
        ){
            lifecycleScope.launch {
                JigouzhagnzheCoroutine(it,this@CallPhoneFraSingle,bean)()
            }
        }.show()
    }

    override fun onDestroy() {
        // Cancels a share dialog that may still be open, so it does not outlive this fragment.
        AlbumShare.dialog?.cancel()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Installs all the entry click handlers. onCreateView calls it right after the binding is
     * inflated.
     */
    fun onViewClicked() {
        callCustome()
        binding.zhongduan.clickWithTrigger {
            // ButtonUtil.isCanClick is an extra gate on top of clickWithTrigger.
            if (!ButtonUtil.isCanClick()) {
                return@clickWithTrigger
            }
            // With a valid SIP account, the call runs only if no call is active and SIP is
            // registered. Otherwise an admin is offered to add a terminal, and a non-admin gets a
            // toast.
            if (Textlegitimate.isLegitimate(requireArguments().getString(sipAccount))) {
                if (BaseApplication.IS_CALLING) {
                    ToastUtil.shortShow(getString(R.string.now_is_calling))
                    return@clickWithTrigger
                }
                if (BaseApplication.SIP_IS_REGISTER) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This branch runs when overlay permission is missing. The call is still
                        // started here, and onActivityResult with request code 0 handles the case
                        // where the permission is granted later.
                        if (!(Settings.canDrawOverlays(activity))) {
                            dialog?.cancel()
                            startSingleCall()
                            if (dialog?.isShowing == true) {
                                dialog?.show()
                            }
                        } else {
                            startSingleCall()
                        }
                    } else {
                        startSingleCall()
                    }
                } else {
                    userSipisNotRegistSuccess()
                }

            } else {
                if (requireArguments().getBoolean(isAdmin)) {
                    GlobalDialogUtil(
                        activity,
                        "提示",
                        "",
                        getString(R.string.dangqqianzhangzhenoteraddnow),
                        R.mipmap.img_attention_ring,
                        getString(R.string.shide), DialogInterface.OnClickListener { di, which ->
                            toStartScan()
                            di.dismiss()
                        },
                        getString(R.string.no),
                        DialogInterface.OnCancelListener { p0 -> p0.dismiss() },
                        true,
                        false
                    ).show()

                } else {
                    ToastUtil.shortShow(getString(R.string.oldman_not_band_ter))
                }

            }

        }
        binding.shouji.clickWithTrigger {
            // Builds a bean that is not from the device list, so the elder's own number goes
            // through the same dialog action as listed devices. Its deviceType and isAdmin are set
            // to -1, and msisdn comes from the "phoneNum" argument.
            var deviceListBean = CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean()
            deviceListBean.deviceType = -1
            deviceListBean.isAdmin = -1
            deviceListBean.msisdn = requireArguments().getString("phoneNum")
            PhoneDeviceClickDialog(
                requireActivity(), "呼叫 ${deviceListBean.msisdn}",
                R.mipmap.img_phone_call_device,
                OnViewClickedDialogAction(this, deviceListBean)
            ).show()
        }

        binding.llSend.clickWithTrigger {
            // Opening the terminal message screen needs the same valid SIP account check as the
            // call entry. Without one, the same admin and non-admin handling applies.
            if (Textlegitimate.isLegitimate(requireArguments().getString(sipAccount))) {

                var intent = Intent(activity, InteractiveTerminalActivity::class.java)
                // The target screen receives the "identity" argument as "idnumber" and the title
                // as "careObjectName".
                intent.putExtra("idnumber", requireArguments().getString("identity"))
                intent.putExtra("careObjectName", requireArguments().getString("title"))
                startActivity(intent)
            } else {
                if (requireArguments().getBoolean(isAdmin)) {
                    GlobalDialogUtil(
                        activity,
                        "提示",
                        "",
                        getString(R.string.dangqqianzhangzhenoteraddnow),
                        R.mipmap.img_attention_ring,
                        getString(R.string.shide), DialogInterface.OnClickListener { di, which ->
                            toStartScan()
                            di.dismiss()
                        },
                        getString(R.string.no),
                        DialogInterface.OnCancelListener { p0 -> p0.dismiss() },
                        true,
                        false
                    ).show()
                } else {
                    ToastUtil.shortShow(getString(R.string.oldman_not_band_ter))
                }

            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 is handled. The 500 ms delay on a main-thread Handler comes before
        // overlay permission is checked again.
        when (requestCode) {
            0 -> {
                Handler().postDelayed(Runnable {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Below Android M nothing runs. On M and later, any dialog is dismissed
                        // either way, and the call starts only if overlay permission is now
                        // granted.
                        if (!Settings.canDrawOverlays(activity)) {
                            if (!Settings.canDrawOverlays(activity)) {
                                dialog?.let {
                                    it.dismiss()
                                    it.cancel()
                                }
                            }
                        } else {
                            dialog?.let {
                                it.dismiss()
                                it.cancel()
                            }
                            startSingleCall()

                        }
                    }
                }, 500)
            }
        }
    }


    /**
     * sip注册失败的弹出框
     */

    private fun userSipisNotRegistSuccess() {
        // Confirming the restart clears "SIP_SERVICEIS_START", stops the SIP service and closes
        // every activity before killing the app. The host is cast to MainActivity, so any other
        // host activity makes the cast throw.
        GlobalDialogUtil(
            activity,
            "提示",
            "",
            getString(R.string.peizhiwanchengxuyaochongqiapp),
            R.mipmap.img_attention_ring,
            getString(R.string.lijichongqi), DialogInterface.OnClickListener { di, which ->
                SpUtils.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", false)
                (activity as MainActivity).closeSipService()
                BaseApplication.finishAllActivity()
                BaseApplication.getInstance().kill()
            },
            getString(R.string.shaohouchongqi),
            DialogInterface.OnCancelListener { p0 -> p0.dismiss() },
            false,
            false
        ).show()
    }

    /**
     * 去扫码
     */
    private fun toStartScan() {
        startActivity(Intent(activity, AddTerminalActivity::class.java))
    }


    private fun startSingleCall() {
        // Camera and audio permission comes first. Only agree() starts the call, passing the SIP
        // account, server, transport, cached name, image and gender from the arguments.
        AcpUtil.requestCameraAndAudio(
            requireActivity(),
            "App需要请求相机和录音权限，以便您与终端交互完成视频通话功能",
            object : AcpUtil.AcpClick {
                override fun agree() {
                    //to start call
                    SingleCall.getSingleCall(
                        activity,
                        requireArguments().getString(sipAccount),
                        requireArguments().getString("sipServerIp"),
                        requireArguments().getString("transport"),
                        oldManName,
                        null,
                        requireArguments().getString("oldManImage"),
                        requireArguments().getInt("gender")
                    ).startCall()
                }

                override fun refused() {
                    ToastUtil.show("缺少相机或录音权限")
                }
            })


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The isRegistered guard stops a recreated view from registering twice, which EventBus
        // rejects. A stored EventBusUpdatePhoneList can be delivered during this call. The
        // presenter is not created yet at that point, so only getPhoneList runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = ItemCallphoneBinding.inflate(inflater)
        onViewClicked()
        // The arguments!! check throws if the fragment was built without arguments. A null title
        // gives "null长者" in the label.
        arguments!!.let {
            oldManName = it.getString("title")
            binding.tvTelphone.text = oldManName + "长者" + " " +it.getString("phoneNum")
        }



        // The presenter must exist before getConnactData below and before the event handlers can
        // reload contacts.
        oldManPresenter = OldManPresenter(this)
        binding.callTerminalName.text = oldManName + "长者" + resources.getString(R.string.the_ter_is)
        binding.sendTerminalName.text =
            oldManName + "长者" + resources.getString(R.string.the_ter_is)
        // Terminal call and send entries are shown only when a valid sipAccount exists and the app
        // has the Valrovex flag or sign.
        if (Textlegitimate.isLegitimate(requireArguments().getString(sipAccount)) && (BaseApplication.IS_VALROVEX_APP || BaseApplication.HaveValrovexSign)) {
            binding.zhongduan.visibility = View.VISIBLE
            binding.llSend.visibility = View.VISIBLE
        } else {
            binding.zhongduan.visibility = View.GONE
            binding.llSend.visibility = View.GONE
        }

        binding.reLayoutPrompt.setOnClickListener {
            if (binding.textContent.visibility == View.GONE) {
                binding.textContent.visibility = View.VISIBLE
                binding.imagFoot.setImageResource(R.mipmap.img_enten_expand_blue)
            } else {
                binding.textContent.visibility = View.GONE
                binding.imagFoot.setImageResource(R.mipmap.img_enter_blue)
            }
        }
        // Without either Valrovex flag, the prompt, the title and the service dial entry are hidden.
        if (!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HaveValrovexSign) {
            binding.reLayoutPrompt.visibility = View.GONE
            binding.tvCenterTitle.visibility = View.GONE
            binding.dialLayout.visibility = View.GONE
        }

        if (!BaseApplication.IS_VALROVEX_APP) {
            binding.llWechatShare.visibility = View.GONE
        }
        binding.llWechatShare.clickWithTrigger {//微信分享
            var dialog = WechatShareUtils.initShareDialog(
                activity,
                R.layout.lay_share,
                CreatePasswordKeyCallback(this@CallPhoneFraSingle)
            )
            dialog?.show()
        }
        initRecycleView()
        // the first load of the elder's devices (the event below only brings later changes)
        getPhoneList()
        // The result comes back through setData.
        oldManPresenter?.getConnactData()
        return binding.root
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
        // The loading dialog always shows "请稍后".
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getCareObjectId(): String {
        // The !! check throws if "careObjectId" was never put in the arguments.
        return requireArguments().getString("careObjectId")!!
    }


    /**
     * 拨打服务电话
     */
    private fun callCustome() {
        // The click needs a SIM card. The number passed to callPhone is the shown text, including
        // the dashes added in setData, and nothing is dialed while the text is empty.
        binding.dialLayout.clickWithTrigger {
            if (!CallPhoneUtils.ishasSimCard(BaseApplication.context)) {
                ToastUtil.shortShow("请插入SIM卡")
            } else {
                if (!TextUtils.isEmpty(binding.serviceNumber.text.toString().trim())) {
                    CallPhoneUtils.callPhone(
                        requireActivity(), binding.serviceNumber.text.toString().trim()
                    )
                }
            }
        }

    }

    override fun setData(bodyBean: ContactAccountReqData.BodyBean) {
        var phone: String? = bodyBean.servicePhone
        // Numbers of 10 or more characters are split 3-3-rest. For example, "4001234567" becomes
        // "400-123-4567" and "13812345678" becomes "138-123-45678". Shorter or null numbers leave
        // the view unchanged.
        if (phone != null && phone.length >= 10) {
            var start = phone.substring(0, 3)
            var middle = phone.substring(3, 6)
            var end = phone.substring(6)
            var result = String.format("%s-%s-%s", start, middle, end)
            binding.serviceNumber.text = result
            // Uses the trimmed length, so the hotline handler is attached again only for a number
            // that still has 10 or more characters after trimming.
            if ((bodyBean.servicePhone?.trim { it <= ' ' }?.length ?: 0) >= 10) {
                callCustome()
            }
        }
        if ((bodyBean.accountList?.size ?: 0) > 0) {
            binding.tvGuardeHeader.visibility = View.VISIBLE
        } else {
            binding.tvGuardeHeader.visibility = View.GONE
        }

        var userTrueName = SputilForNyrc.getString("userTureName")

        // The loop changes the first entry with isAdmin 1 to 4, then moves the current user's
        // entry to the front and stops. For example, with [A(admin 1), B, C] and the user C, A
        // becomes 4 and the list ends as [C, A, B].
        val accountList = bodyBean.accountList as MutableList<ContactAccountReqData.BodyBean.AccountListBean>?
        run breaking@{
            accountList?.forEachIndexed { index, accountListBean ->
                if (index == 0 && accountListBean.isAdmin == 1) {
                    accountListBean.isAdmin = 4
                }

                if (userTrueName == accountListBean.displayName) {
                    accountList.add(0, accountList.removeAt(index))
                    bodyBean.accountList = accountList
                    return@breaking
                }
            }
        }
        // Contacts can arrive after the fragment is detached. The isAdded check keeps
        // requireActivity and requireArguments from throwing in that case.
        if (isAdded) {
            // The same body feeds all three lists. EmergencyAdapter gets type 1 and type 2, and
            // ContactsAdapter gets the admin flag.
            var emegencyAdapter = EmergencyAdapter(bodyBean, requireActivity(), oldManName ?: "", 1)
            var relationAdapter = EmergencyAdapter(bodyBean, requireActivity(), oldManName ?: "", 2)
            var fllowAdapter =
                ContactsAdapter(bodyBean, requireActivity(), oldManName ?: "", isAdmin = requireArguments().getBoolean(this.isAdmin))
            binding.rvEmergency.adapter = emegencyAdapter
            binding.rvReleative.adapter = relationAdapter
            binding.rvFollow.adapter = fllowAdapter
        }
    }


    /**
     * Its two fields become the JSON share payload built in initRecycleView.
     */
    inner class LittlePerson(val name: String?, val careObjectId: String?)

    /**
     * EventBus  接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusJpushBean: EventBusDataNeedUpdate) {
        /**
         * Reloads contacts only when the event is for this elder and userVisibleHint is true.
         * Devices are not reloaded.
         */
        if (eventBusJpushBean.careObjectId == this.requireArguments().getString("careObjectId") && userVisibleHint) {
            if (oldManPresenter != null) {
                oldManPresenter!!.getConnactData()
            }
        }
    }

    /**
     * Sticky: the last posted EventBusUpdatePhoneList is delivered as soon as this fragment
     * registers in onCreateView; the devices and contacts are then reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBus(eventBusJpushBean: EventBusUpdatePhoneList) {
        // Each delivery starts another device collector. The contact reload is skipped while the
        // presenter is still null.
        getPhoneList()
        oldManPresenter?.getConnactData()
    }


}
