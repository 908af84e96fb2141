/*
 * Shows a highest-priority alarm dialog for one JpushAlarmBean and reports how the user chose to
 * handle it. onCreate inflates the binding, registers on EventBus and runs the init steps, which
 * read the bean to decide which panels, action rows, texts and images are visible. Most action
 * handlers pass recordId to WsManager.confirmAlarm, often open a GlobalDialogUtil confirmation,
 * then set disposeType and call messageProcessPresenter.processMessage; the contract callbacks
 * further down answer that presenter. Closing goes through removeAndDismiss, which removes the
 * dialog from AlarmManager, dismisses any open confirmation and unregisters from EventBus. Later
 * steps open GlobalDialogProcess through createProcessDialog.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NameUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.appbase.tools.view.toDp
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.AlarmAndTotalByDeviceTypeEnum
import com.valrovex.business.base.bean.enumpac.AlarmAndTotalByRecordTypeEnum
import com.valrovex.business.base.bean.reqbean.AlarmDisponseBean
import com.valrovex.business.base.bean.reqbean.ProcessResultBean
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.tool.assist.SingleCall
import com.valrovex.business.base.tool.manager.AlarmManager
import com.valrovex.business.base.tool.utils.FirstLineHangUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.GlouadlDialogAlarmBinding
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.mvp.contract.MessageProcessContract
import com.valrovex.business.mvp.presenter.MessageProcessPresenter
import com.valrovex.business.ui.mainbusiness.activity.message.MapActivity
import com.valrovex.business.viewmodel.AlarmDialogDealViewModel
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * jpushAlarmBean is force-unwrapped in many paths, so it must be non-null before the dialog is
 * shown. mContext must also be a ComponentActivity, for dialogViewModel, and a BaseActivity, for
 * createProcessDialog, or those casts throw.
 */
class GlobalDialogAlarm(
    internal val mContext: FragmentActivity,
    var jpushAlarmBean: JpushAlarmBean?,
    var recordId: String?,
) : BasePriorityDialog(mContext), MessageProcessContract.View {
    /**
     * Only the ordinals are used, as disposeType values: four.ordinal is 4 and thirteen.ordinal is
     * 13. Reordering or inserting constants shifts every value reported after that point. Constant
     * names such as senven (7) are used as they stand.
     */
    enum class DisponseType {
        //处置类型，序号即上报的处置值
        zero, one, two, three, four, five, six,senven ,eight,nine,ten,eleven,twelve,thirteen,fourteen,fifteen
    }

    /**
     * Assigned in onCreate. updateAddress checks isInitialized because it is public and can be
     * called before the views exist.
     */
    lateinit var binding: GlouadlDialogAlarmBinding
    /**
     * Holds only the most recent confirmation dialog, because every handler overwrites it.
     * removeAndDismiss dismisses it if it is still showing.
     */
    private var globalDialogUtil: GlobalDialogUtil? = null
    /**
     * The key given to AlarmManager.removeDialog in removeAndDismiss. It starts empty and is only
     * read in this class.
     */
    var dialogId: String = ""
    /**
     * An activity-scoped ViewModel, created lazily from mContext cast to ComponentActivity.
     * queryInWhite collects its phoneInWhite flow.
     */
    internal val dialogViewModel: AlarmDialogDealViewModel by (mContext as ComponentActivity).viewModels()
    val messageProcessPresenter = MessageProcessPresenter(this)
    /**
     * The current dispose value, as a DisponseType ordinal. Each action overwrites it just before
     * processMessage, and getAlarmDispose reads it. It starts at one, which is also the value
     * call() sets for the SIP call path.
     */
    var disposeType: Int = DisponseType.one.ordinal
    /**
     * Only call() sets the contact name and type, to careObjectName and 4. getAlarmDispose copies
     * both on every path, so they keep whatever an earlier call() left, or null and 0.
     */
    var calledContactName: String? = null
    var calledContactType: Int = 0
    /**
     * Receives SingleCall's video, voice and dismiss choices for the SIP call started in call().
     */
    private val selectListernBean = SelectListernBean()
    private val titleDesc = StringBuffer()
    /**
     * The name later passed, abbreviated, to GlobalDialogProcess. callEmergency, callTelPhone and
     * callTer set it before calling; otherwise it stays empty.
     */
    private var callName: String = ""
    /**
     * One instance is reused by every getAlarmDispose call and refilled each time before it is
     * serialised.
     */
    private val alarmDisponseBean = AlarmDisponseBean()
    /**
     * Set in initLayout when alarmType is 22, 24, 67 or 71. It selects the lower layouts, hides
     * the address row and makes updateAddress return early.
     */
    private var isDeviceLower = false
    /**
     * True only when both phoneNum and careObjectName match the logged-in user. It is assigned
     * near the end of initLayout.
     */
    private var isSelf = false
    /**
     * Filled by initSipAccount from the bean's sipAccount, with each null field becoming "". The
     * sipPort value is stored in sipAccountTransport.
     */
    private var sipAccount = ""
    private var sipAccountIp = ""
    private var sipAccountTransport = ""
    /**
     * Set in initLayout. When orgType is not "2", it chooses the admin-specific toast texts.
     */
    private var isAdmin = false

    /**
     * Reports DIALOG_PRIORITY_MAX to the BasePriorityDialog base class.
     */
    override fun getPriority(): Int {
        return BasePriorityDialog.DIALOG_PRIORITY_MAX
    }

    /**
     * The binding must be inflated before initView and init touch any view. The isRegistered guard
     * is needed because EventBus throws when the same subscriber registers twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = GlouadlDialogAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initView()
        init()
    }

    /**
     * 打电话给组织紧急联系人-需要判断有没有紧急联系人号码
     */
    private fun callEmergency() {
        // Returns with a toast when there is no emergency number, before any confirmation dialog
        // is built.
        val sequence = jpushAlarmBean?.emergencyPhone
        if (sequence.isNullOrBlank()) {
            ToastUtil.shortShow("请设置紧急联系人号码")
            return
        }
        // Stores the emergency contact's name, so the process dialog opened later shows who was
        // called.
        callName = jpushAlarmBean?.emergencyName ?: ""
        globalDialogUtil = GlobalDialogUtil(
            mContext, "提示", "", "该报警事件将由您处理，要确保联系到紧急联系人，并确认长者是否安全！",
            R.mipmap.img_attention, "我确定处理",
            DialogInterface.OnClickListener { dialog_, i ->
                if (CallPhoneUtils.ishasSimCard(mContext) == true) {
                    // With a SIM card present, the confirmation is dismissed and all of the app's
                    // notifications are cleared before dialling. Without a SIM card only the
                    // qingcharusimka toast appears and the confirmation stays open.
                    dialog_.dismiss()
                    closeNotifacition()
                    // When the number fails Textlegitimate, the toast depends first on orgType "2"
                    // and then on isAdmin. Example: orgType "1" with isAdmin true shows
                    // notaddemergencyadmin.
                    if (Textlegitimate.isLegitimate(jpushAlarmBean!!.emergencyPhone)) {
                        CallPhoneUtils.callPhone(
                            mContext,
                            jpushAlarmBean?.emergencyPhone ?: "",
                            CallEmergencyPermission(this)
                        )
                    } else {
                        if (jpushAlarmBean!!.orgType == "2") {
                            ToastUtil.shortShow(mContext.getString(R.string.notaddemergency))
                        } else {
                            if (isAdmin)
                                ToastUtil.shortShow(mContext.getString(R.string.notaddemergencyadmin))
                            else
                                ToastUtil.shortShow(mContext.getString(R.string.notaddemergency))
                        }
                    }
                } else {
                    ToastUtil.shortShow(mContext.getString(R.string.qingcharusimka))
                }
            }, "返回不处理", DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            }, false, false
        )
        globalDialogUtil!!.show()
    }

    /**
     * Notifications are cleared as soon as the ignore button is pressed, before the user confirms
     * anything.
     */
    private fun ingore() {
        closeNotifacition()
        // The brand prefix is added only when IS_VALROVEX_APP is true; otherwise it is empty and
        // the sentence reads without it.
        var isValrovexAppInfo = if (BaseApplication.IS_VALROVEX_APP) "星护" else ""

        var tips = "确定后，该报警将由其他守护人或${isValrovexAppInfo}24小时守护中心处理"

        // Without disposeModeBean the default tip, which mentions the 24-hour centre, is kept.
        // With it, isAutomaticDisposeBoolean chooses between that tip and the one naming other
        // guardians only.
        if (jpushAlarmBean!!.disposeModeBean != null) {
            tips = if (jpushAlarmBean!!.isAutomaticDisposeBoolean) {
                "确定后，该报警将由其他守护人或${isValrovexAppInfo}24小时守护中心处理"
            } else {
                "确定后，该报警将由其他守护人处理"
            }
        }
        globalDialogUtil = GlobalDialogUtil(
            mContext, "提示", "", tips,
            R.mipmap.img_attention, mContext.getString(R.string.queding),
            DialogInterface.OnClickListener { dialog_, i ->
                disposeType = DisponseType.thirteen.ordinal
                // disposeType is set to thirteen first, so getAlarmDispose packs 13 for this
                // processMessage call.
                messageProcessPresenter.processMessage(null)
                dialog_.dismiss()
                // Closes this alarm dialog. dialog_ was already dismissed, so removeAndDismiss
                // finds no open confirmation to close.
                removeAndDismiss()
            }, "返回", DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            }, false, false
        )
        globalDialogUtil!!.show()
    }

    /**
     * 接警员-处理
     */
    private fun notifyChargeReceiver() {
        // Runs without a confirmation. It closes the dialog, posts an EventBusDataNeedUpdate of
        // type 9 for careObjectId, and then reports fifteen.
        removeAndDismiss()
        EventBus.getDefault()
            .post(EventBusDataNeedUpdate(jpushAlarmBean!!.careObjectId, 9))
        // removeAndDismiss does nothing once the dialog is no longer showing, so this dismiss is
        // unconditional.
        dismiss()
        disposeType = DisponseType.fifteen.ordinal
        messageProcessPresenter.processMessage(null)
    }

    /**
     * 通知守护人处理
     */
    private fun notifyCharge() {
        // On confirm, this closes both dialogs, reports eight and opens the process dialog with
        // type 5.
        globalDialogUtil = GlobalDialogUtil(
            mContext, "提示", "", "该报警事件将由您处理，要确保通知到长者！",
            R.mipmap.img_attention, "我确定处理",
            DialogInterface.OnClickListener { dialog_, i ->
                dialog_.dismiss()
                removeAndDismiss()
                dismiss()
                disposeType = DisponseType.eight.ordinal
                messageProcessPresenter.processMessage(null)
                // Dismissing does not clear jpushAlarmBean, so createProcessDialog can still read
                // the alarm and care object ids.
                createProcessDialog(5)
            }, "返回不处理", DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            }, false, false
        )
        globalDialogUtil!!.show()
    }

    /**
     * Unlike the other confirmations, this one does not close the alarm dialog. The dialog stays
     * open until processSuccess receives four and calls dealSuccess.
     */
    private fun lldealwith() {
        closeNotifacition()
        globalDialogUtil = GlobalDialogUtil(
            mContext,
            "提示",
            "",
            mContext.getString(R.string.have_go_to_scene),
            R.mipmap.img_attention,
            "我确定处理",
            DialogInterface.OnClickListener { dialog_, i ->
                dialog_.dismiss()
                disposeType = DisponseType.four.ordinal
                messageProcessPresenter.processMessage(null)
            },
            "返回不处理",
            DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            },
            false,
            false
        )
        globalDialogUtil!!.show()
    }

    /**
     * Reached only from processSuccess for four. It closes the alarm dialog and opens the process
     * dialog with type 1.
     */
    private fun dealSuccess() {
        removeAndDismiss()
        dismiss()
        createProcessDialog(1)
    }

    /**
     * Passed to PositionDesDeal as the map click action, and leaves this dialog open. It posts the
     * type 9 update event, then sends the whole bean as Gson JSON plus its key fields as separate
     * extras.
     */
    private fun clickMap() {
        EventBus.getDefault()
            .post(EventBusDataNeedUpdate(jpushAlarmBean!!.careObjectId, 9))
        val intent = Intent(mContext, MapActivity::class.java)
        intent.putExtra("jpushAlarmBean", Gson().toJson(jpushAlarmBean))
        intent.putExtra("lgt", jpushAlarmBean!!.lgt)
        intent.putExtra("lat", jpushAlarmBean!!.lat)
        intent.putExtra("address", jpushAlarmBean!!.positionDesc)
        intent.putExtra("heartrate", jpushAlarmBean!!.heartRate)
        intent.putExtra("titleDesc", jpushAlarmBean!!.alarmDesc)
        intent.putExtra("time", jpushAlarmBean!!.alarmTime)
        intent.putExtra("isFromDilaog", true)
        mContext.startActivity(intent)
    }

    /**
     * initSipAccount must run before initLayout, because initLayout hides callter when sipAccount
     * is empty. initLayout must run before initAlarmData, because initAlarmData reads the isSelf
     * and isDeviceLower values that initLayout sets.
     */
    private fun init() {

        initSipAccount()
        initLayout()
        initDialogImage()
        initAlarmData()
        initClickListern()
    }


    /**
     * Every handler here passes recordId to WsManager.confirmAlarm. Most do so first; the
     * life-device, receiver-close and receiver-notify handlers call it after their action. The
     * callback row labels are set in code.
     */
    private fun initClickListern() {
        //拨打电话
        binding.itemAlarmDialogNotself.callter.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            callTer()
        }
        binding.itemAlarmDialogNotself.calltelphone.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            // callTelPhone type codes: 1 for the care object's own phone, 12 for the deviceType 3
            // row and 10 for the intercom's direct dial. Each code is passed on to
            // CallTelPhonePermission.
            callTelPhone(jpushAlarmBean!!.phoneNum, 1)
        }
        //拨打电话给组织紧急联系人
        binding.itemAlarmDialogNotself.callEmergency.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            callEmergency()
        }
        binding.itemAlarmDialogNotself.llPhoneToElderBand.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            callTelPhone(jpushAlarmBean!!.devicePhone, 12)
        }
        //通知守护人处理
        binding.itemAlarmDialogNotself.llNotifyCharge.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            notifyCharge()
        }
        binding.itemAlarmDialogNotself.tvCallBackWatch.text = "回拨长者监护手表"
        binding.itemAlarmDialogNotself.tvCallBackCrutches.text = "回拨长者智能拐杖"
        //现场处理
        binding.itemAlarmDialogNotself.llSlefDealWith.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            lldealwith()
        }
        binding.itemAlarmDialogNotself.llPhoneToElder.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            // Device callback rows first run the whitelist check through queryInWhite. Each row
            // has its own code (6, 11, 7, 8, 9, 10), and the code is passed on to
            // WhiteCheckResultHandler.
            queryInWhite(6)
        }
        binding.itemAlarmDialogNotself.llPhoneToCrutches.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            queryInWhite(11)
        }
        binding.itemAlarmDialogNotself.tvCallBackFall.text = "回拨长者跌倒报警器"
        //回拨长者跌倒报警器
        binding.itemAlarmDialogNotself.llPhoneToElderFallDevice.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            queryInWhite(7)
        }
        //忽略
        binding.itemAlarmDialogNotself.closeWindow.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            ingore()
        }
        binding.itemAlarmDialogNotself.tvCallBackT6.text = "回拨长者活动探测对讲器"
        //回拨长者活动探测对讲器
        binding.itemAlarmDialogNotself.llPhoneToElderLifeDevice.clickWithTrigger {
            queryInWhite(8)
            WsManager.getInstance().confirmAlarm(recordId)
        }
        binding.itemAlarmDialogNotself.tvPositionSos.text = "回拨长者求救定位器"
        //回拨长者求救定位器
        binding.itemAlarmDialogNotself.llPhoneToElderCard.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            queryInWhite(9)
        }
        binding.itemAlarmDialogNotself.tvCallBackA3.text = "回拨长者无线对讲分机"
        binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            // deviceIterationNumber "-1" skips the whitelist check and dials devicePhone directly
            // with type 10. Other iterations run the check with the same code.
            if (jpushAlarmBean?.deviceIterationNumber == "-1") {
                callTelPhone(jpushAlarmBean!!.devicePhone, 10)
                return@clickWithTrigger
            }
            queryInWhite(10)
        }
        binding.itemReceiveAlarmLower.llCloswWindowReceiver.clickWithTrigger {
            // In the alarmType 67 receiver panel, closing reports nothing to the presenter; it
            // only removes the dialog.
            removeAndDismiss()
            WsManager.getInstance().confirmAlarm(recordId)
        }
        binding.itemReceiveAlarmLower.llNotifyChargeReceiver.clickWithTrigger {
            notifyChargeReceiver()
            WsManager.getInstance().confirmAlarm(recordId)
        }
        binding.itemAlarmDialogSelf.llSelfBtnYes.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            removeAndDismiss()
            // The self panel buttons report five (yes), senven (test), nine and ten. llSelfBtnNo
            // reports nothing and only posts the type 9 update event.
            disposeType = DisponseType.five.ordinal
            messageProcessPresenter.processMessage(null)
        }

        binding.itemAlarmDialogSelf.llAlarmTest.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            removeAndDismiss()
            disposeType = DisponseType.senven.ordinal
            messageProcessPresenter.processMessage(null)
        }
        binding.itemAlarmDialogSelf.llSelfBtnNo.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            removeAndDismiss()
            EventBus.getDefault()
                .post(EventBusDataNeedUpdate(jpushAlarmBean!!.careObjectId, 9))
        }
        binding.itemAlarmDialogSelf.btnChargeNow.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            removeAndDismiss()
            disposeType = DisponseType.nine.ordinal
            messageProcessPresenter.processMessage(null)
        }
        binding.itemAlarmDialogSelf.btnWillCharge.clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            removeAndDismiss()
            disposeType = DisponseType.ten.ordinal
            messageProcessPresenter.processMessage(null)
        }
    }


    /**
     * The coroutine runs in the activity's lifecycleScope, so it ends when the activity is
     * destroyed, not when this dialog closes. The loading dialog is shown here but not hidden in
     * this method. Each result goes to a new WhiteCheckResultHandler with the type code, and
     * collectLatest cancels a handler that is still running when a newer value arrives. A null
     * devicePhone is checked as "".
     */
    private fun queryInWhite(type: Int) {
        mContext.lifecycleScope.launch {
            DialogLoadingUtils.showLoading(mContext, "请稍后")
            dialogViewModel.phoneInWhite(jpushAlarmBean?.devicePhone ?: "")
                .collectLatest { WhiteCheckResultHandler(this@GlobalDialogAlarm, type).handle(it) }
        }

    }

    /**
     * Sets the per-device callback rows from deviceType, devicePhone and isDeviceLower. It then
     * computes isSelf and lets reStatue choose between the self and non-self panels.
     */
    private fun initLayout() {
        // isAdmin requires a non-empty managerUsername, so an empty user phone can never match an
        // empty manager name.
        isAdmin = (UserUtils.getUserPhone() == jpushAlarmBean?.managerUsername && (jpushAlarmBean?.managerUsername?.length ?: 0) > 0)
        /**没电的设备*/
        isDeviceLower = jpushAlarmBean!!.alarmType.run {
            this == 22 || this == 24 || this == 67 || this == 71
        }
        //电话号码为空判断
        if (jpushAlarmBean?.phoneNum == null || jpushAlarmBean?.phoneNum
                ?.isEmpty() == true
        ) {
            binding.itemAlarmDialogNotself.calltelphone.visibility = View.GONE
        } else {
            binding.itemAlarmDialogNotself.calltelphone.visibility = View.VISIBLE
        }
        // isSelf still holds its initial false here, because it is assigned only further down, so
        // every !isSelf test in these row checks passes. reStatue later hides the whole non-self
        // panel when the user is the care object.
        if (jpushAlarmBean!!.deviceType == 0 && !isSelf) {
            // The deviceType 0 row needs a devicePhone and is hidden in the lower case. Iteration
            // "-2" selects a different icon.
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank() || isDeviceLower) {
                binding.itemAlarmDialogNotself.llPhoneToElder.visibility = View.GONE
            } else {
                binding.itemAlarmDialogNotself.llPhoneToElder.visibility = View.VISIBLE
                if (jpushAlarmBean?.deviceIterationNumber == "-2") {
                    binding.itemAlarmDialogNotself.imageCallPhone.setImageResource(R.mipmap.img_alarm_phone_elder_nr1)
                } else {
                    binding.itemAlarmDialogNotself.imageCallPhone.setImageResource(R.mipmap.img_alarm_phone_elder)
                }
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToElder.visibility = View.GONE
        }

        /**回拨智能拐杖*/
        if (jpushAlarmBean!!.deviceType == 110 && !isSelf) {
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank() || isDeviceLower) {
                binding.itemAlarmDialogNotself.llPhoneToCrutches.visibility = View.GONE
            } else {
                binding.itemAlarmDialogNotself.llPhoneToCrutches.visibility = View.VISIBLE
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToCrutches.visibility = View.GONE
        }


        // The deviceType 3 row uses the same rule, and its button dials devicePhone directly with
        // type 12.
        if (jpushAlarmBean!!.deviceType == 3 && !isSelf) {
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank() || isDeviceLower) {
                binding.itemAlarmDialogNotself.llPhoneToElderBand.visibility = View.GONE
            } else {
                binding.itemAlarmDialogNotself.llPhoneToElderBand.visibility = View.VISIBLE
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToElderBand.visibility = View.GONE
        }
        //回拨活动探测器
        if (jpushAlarmBean!!.deviceType == 2 && !isSelf) {
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank()) {
                binding.itemAlarmDialogNotself.llPhoneToElderLifeDevice.visibility = View.GONE
            } else {
                binding.itemAlarmDialogNotself.llPhoneToElderLifeDevice.visibility = View.VISIBLE
                if (jpushAlarmBean?.deviceIterationNumber == "6") {
                    binding.itemAlarmDialogNotself.imageLifeDevice.setImageResource(R.mipmap.img_alarm_phone_elder_life)
                } else {
                    binding.itemAlarmDialogNotself.imageLifeDevice.setImageResource(R.mipmap.img_alarm_phone_elder_life_seven)
                }
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToElderLifeDevice.visibility = View.GONE
        }
        //回拨长者跌倒报警器
        if (jpushAlarmBean!!.deviceType == 5 && !isSelf) {
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank()) {
                binding.itemAlarmDialogNotself.llPhoneToElderFallDevice.visibility = View.GONE
            } else {
                binding.itemAlarmDialogNotself.llPhoneToElderFallDevice.visibility = View.VISIBLE
                if (jpushAlarmBean?.deviceIterationNumber == "2") {
                    binding.itemAlarmDialogNotself.imageDeviceFall.setImageResource(R.mipmap.img_alarm_phone_elder_fall_roof)
                    binding.itemAlarmDialogNotself.imageDeviceFall.setPadding(28.toDp().toInt(), 0, 0, 0)
                } else {
                    binding.itemAlarmDialogNotself.imageDeviceFall.setPadding(
                        35.toDp().toInt(),
                        0,
                        0,
                        0
                    )
                }
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToElderFallDevice.visibility = View.GONE
        }

        // The deviceType 1 row needs a devicePhone and no lower case. Iteration "100" selects a
        // different icon.
        if (jpushAlarmBean!!.deviceType == 1 && !isSelf) {
            if (jpushAlarmBean!!.devicePhone.isNullOrBlank() || isDeviceLower) {
                binding.itemAlarmDialogNotself.llPhoneToElderCard.visibility = View.GONE
            } else {
                if (jpushAlarmBean?.deviceIterationNumber == "100") {
                    binding.itemAlarmDialogNotself.imageCardPhone.setImageResource(R.mipmap.img_alarm_phone_sos_device)
                } else {
                    binding.itemAlarmDialogNotself.imageCardPhone.setImageResource(R.mipmap.img_alarm_phone_elder_card)
                }
                binding.itemAlarmDialogNotself.llPhoneToElderCard.visibility = View.VISIBLE
            }
        } else {
            binding.itemAlarmDialogNotself.llPhoneToElderCard.visibility = View.GONE
        }
        // Types 55 and 56 show the intercom row even without a devicePhone. Type 57 needs a
        // devicePhone and a non-self user; every other type hides the row.
        when (jpushAlarmBean!!.deviceType) {
            56, 55 -> {
                binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.visibility =
                    View.VISIBLE
                setWirelessIntercomImage()
            }
            57 -> {
                if (isSelf || jpushAlarmBean!!.devicePhone.isNullOrBlank()) {
                    binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.visibility =
                        View.GONE
                } else {
                    binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.visibility =
                        View.VISIBLE
                    setWirelessIntercomImage()
                }
            }
            else -> {
                binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.visibility = View.GONE
            }
        }
        // Both the phone and the display name must match the logged-in user. A matching phone with
        // a different care object name still counts as non-self.
        isSelf = jpushAlarmBean!!.phoneNum == UserUtils.getUserPhone()
                && jpushAlarmBean!!.careObjectName == UserUtils.getDisPalyName()
        reStatue(isSelf)
        binding.itemAlarmDialogNotself.tvOldmanPhone.text =
            "${jpushAlarmBean?.careObjectName?.toNameShort() ?: ""} ${jpushAlarmBean?.phoneNum ?: ""}"
        //设置紧急联系人
        binding.itemAlarmDialogNotself.tvEmergencyPhone.text =
            "${jpushAlarmBean?.emergencyName ?: ""} ${jpushAlarmBean?.emergencyPhone ?: ""}"
        if (jpushAlarmBean?.emergencyPhone.isNullOrBlank()) {
            binding.itemAlarmDialogNotself.tvEmergencyPhone.visibility = View.GONE
        } else {
            binding.itemAlarmDialogNotself.tvEmergencyPhone.visibility = View.VISIBLE
        }
        // callter is hidden when there is no SIP account, or when neither IS_VALROVEX_APP nor
        // HaveValrovexSign is set. It is never made visible here, so otherwise it keeps the
        // layout's visibility.
        if (
            TextUtils.isEmpty(sipAccount)
            || (!BaseApplication.IS_VALROVEX_APP
                    && !BaseApplication.HaveValrovexSign)
        ) {
            binding.itemAlarmDialogNotself.callter.visibility = View.GONE
        }

    }

    /**
     * Iteration "-1" uses the icon for the path that dials directly in initClickListern; other
     * iterations share one image.
     */
    private fun setWirelessIntercomImage() {
        if (jpushAlarmBean?.deviceIterationNumber == "-1")
            binding.itemAlarmDialogNotself.imageWirelessIntercom.setImageResource(R.mipmap.img_alarm_no_line_device_phone)
        else
            binding.itemAlarmDialogNotself.imageWirelessIntercom.setImageResource(R.mipmap.img_alarm_phone_elder_fall)
    }

    /**
     * 隐藏所有视图
     */
    private fun resumeView() {
        // Hides all three panels, so reStatue starts from nothing visible.
        binding.itemReceiveAlarmLower.llLowerReceiver.visibility = View.GONE
        binding.itemAlarmDialogNotself.llNoSelf.visibility = View.GONE
        binding.itemAlarmDialogSelf.llAlarmSelf.visibility = View.GONE
    }


    /**
     * alarmType 67 shows only the lower receiver panel and returns early, which skips both the
     * self/non-self choice and the lower-row adjustments.
     */
    private fun reStatue(isSelf: Boolean) {
        resumeView()
        if (jpushAlarmBean!!.alarmType == 67) {
            binding.itemReceiveAlarmLower.llLowerReceiver.visibility = View.VISIBLE
            return
        }
        if (isSelf) {
            binding.itemAlarmDialogNotself.llNoSelf.visibility = View.GONE
            binding.itemAlarmDialogSelf.llAlarmSelf.visibility = View.VISIBLE
        } else {
            binding.itemAlarmDialogNotself.llNoSelf.visibility = View.VISIBLE
            binding.itemAlarmDialogSelf.llAlarmSelf.visibility = View.GONE
        }
        // In the lower case, the self panel switches to its lower variant. In the non-self panel,
        // on-site handling is replaced by notify-charge, and the card, intercom and phone-to-elder
        // rows are hidden, overriding initLayout.
        if (isDeviceLower) {
            binding.itemAlarmDialogSelf.llSelfLower.visibility = View.VISIBLE
            binding.itemAlarmDialogSelf.llSelfNoraml.visibility = View.GONE
            binding.itemAlarmDialogNotself.llSlefDealWith.visibility = View.GONE
            //通知守护人处理
            binding.itemAlarmDialogNotself.llNotifyCharge.visibility = View.VISIBLE
            binding.itemAlarmDialogNotself.llPhoneToElderCard.visibility = View.GONE
            //拨打无线对讲分机
            binding.itemAlarmDialogNotself.llPhoneToElderWirelessIntercom.visibility = View.GONE
            binding.itemAlarmDialogNotself.llPhoneToElder.visibility = View.GONE
        } else {
            binding.itemAlarmDialogSelf.llSelfLower.visibility = View.GONE
            binding.itemAlarmDialogSelf.llSelfNoraml.visibility = View.VISIBLE
            //现场处理
            binding.itemAlarmDialogNotself.llSlefDealWith.visibility = View.VISIBLE
            //通知守护人处理
            binding.itemAlarmDialogNotself.llNotifyCharge.visibility = View.GONE
        }
    }

    /**
     * Returns the device line built in initAlarmData. The binding must already be inflated.
     */
    fun getAlarmDesc(): String {
        return binding.alarmDevice.text.toString()
    }

    /**
     * The new bean is stored even when the method returns early, so later actions use it. A null
     * argument throws at the !! below. The method returns without touching any view when
     * gpsIsDetail is null, in the lower case, or before onCreate.
     */
    fun updateAddress(jpushAlarmBeanUpdata: JpushAlarmBean?) {
        jpushAlarmBean = jpushAlarmBeanUpdata
        Logger.d("更新弹窗显示--：${Gson().toJson(jpushAlarmBeanUpdata)}")
        val gpsIsDetail = jpushAlarmBeanUpdata!!.gpsIsDetail//是否实时定位
        if (gpsIsDetail == null) return
        if (isDeviceLower) return
        if (this::binding.isInitialized) {
            var gpsIsDetailInt = 0
            // A non-numeric gpsIsDetail falls back to 0.
            try {
                gpsIsDetailInt = gpsIsDetail.toInt()
            } catch (e: NumberFormatException) {
                //不处理
            }
            // alarmTime is compared in seconds. If the current seconds minus alarmTime is 599 the
            // result is true; at 600 it is false. A null alarmTime, or one that does not fit an
            // Int, gives false.
            val alarmTime = jpushAlarmBeanUpdata.alarmTime
            // 定位在十分钟之内
            val isInTenMinutes =
                alarmTime != null && (alarmTime.toIntOrNull()?.let { System.currentTimeMillis() / 1000 - it < 600 } ?: false)
            val mapClickAble = ViewUtils.mapClickAble(
                jpushAlarmBeanUpdata.lat, jpushAlarmBeanUpdata.lgt, gpsIsDetailInt
            )
            // isIntact counts as complete only when it is exactly "1". A null positionDesc is
            // shown as "".
            PositionDesDeal(
                gpsIsDetailInt, jpushAlarmBeanUpdata.isIntact == "1",
                isInTenMinutes, jpushAlarmBeanUpdata.positionDesc ?: ""
            ).setContentAndClickListen(
                binding.alarmAddress, mapClickAble, this::clickMap  /** 进入地图 */
            )
        }
    }

    /**
     * Fills the header, device, time, tip, heart, breath and door texts from the bean. It relies
     * on isSelf and isDeviceLower already being set.
     */
    private fun initAlarmData() {
        binding.name.visibility = View.VISIBLE
        titleDesc.append(jpushAlarmBean?.careObjectName?.toNameShort()).append(" ")
        // The self case shows "本人" instead of the abbreviated name followed by "长者".
        binding.name.text = if (isSelf) "本人" else
            "${jpushAlarmBean!!.careObjectName?.toNameShort()}长者 "
        binding.alarmType.text = jpushAlarmBean!!.alarmDesc
        titleDesc.append(jpushAlarmBean!!.alarmDesc).append(" ").append("查看地图")

        // Fills the address row with the constructor's bean. In the lower case updateAddress
        // returns at once, and the row is then hidden just below.
        updateAddress(jpushAlarmBean)

        if (isDeviceLower) {
            binding.llAddress.visibility = View.GONE
        }
        when (jpushAlarmBean!!.deviceType) {
            110 -> {
                // %% prints a literal percent sign. Example: deviceTypeDesc "X" with power 80
                // gives "设备:  X (电量80%)".
                binding.alarmDevice.text =
                    String.format("设备:  %s (电量%d%%)", jpushAlarmBean!!.deviceTypeDesc, jpushAlarmBean!!.power)
            }
            40, 41, 44, 62, 2, 5, 100, 91, 90, 15, 101, 104, 103, 4, 55, 8, 56, 57 -> {
                binding.alarmDevice.text = String.format("设备:  %s", jpushAlarmBean!!.deviceTypeDesc)
            }
            0, 1, 3 -> {
                // positionStatus is a JSON string parsed into a List<PositionStatus> through the
                // TypeToken subclass. The helper's default value is used when parsing fails.
                val listPos = GsonUtil().fromJsonWithDefaultValue(
                    jpushAlarmBean!!.positionStatus,
                    PositionStatusListType().type
                ) as List<PositionStatus>
                binding.alarmDevice.text = String.format(
                    "设备:  %s",
                    SplicingCharacterUtils.getDeviceDesString(
                        jpushAlarmBean!!.deviceStatus,
                        jpushAlarmBean!!.deviceType,
                        jpushAlarmBean!!.deviceIterationNumber,
                        jpushAlarmBean!!.power,
                        true, listPos, jpushAlarmBean!!.deviceStatusIsShow == 1
                        , false
                    )
                )
            }
            else -> {
                // For all other types the power is appended only when powerIsNormal accepts it.
                if (SplicingCharacterUtils.powerIsNormal(jpushAlarmBean!!.power)) {
                    binding.alarmDevice.text = String.format(
                        "设备:  %s (电量%d%%)", jpushAlarmBean!!.deviceTypeDesc, jpushAlarmBean!!.power
                    )
                } else {
                    binding.alarmDevice.text =
                        String.format("设备:  %s", jpushAlarmBean!!.deviceTypeDesc)
                }
            }
        }
        // The time row is written only when alarmTime parses as a Long; otherwise it keeps the
        // layout's text.
        if (jpushAlarmBean!!.alarmTime?.toLongOrNull() != null) {
            binding.alarmTime.text = "时间:  ${
                DayUtil.getTimeForWeek(
                    (jpushAlarmBean?.alarmTime
                        ?: "0").toLong(), false
                )
            }"
        }
        val custom_name = DeviceNewEnum.getDisplayDeviceName(
            jpushAlarmBean!!.deviceType,
            jpushAlarmBean!!.deviceIterationNumber,
            true
        )
        //品牌应用在守护中心前显示品牌名
        val isValrovexAppInfo = if (BaseApplication.IS_VALROVEX_APP) "星护" else ""
        // alarmType 7 sets the guardian-centre text. The checks below can still change both its
        // visibility and its text.
        if (jpushAlarmBean!!.alarmType == 7) {
            binding.tvGuardiancenter.visibility = View.VISIBLE
            if (jpushAlarmBean!!.deviceType == 2) {
                binding.tvGuardiancenter.text = "若无人处理该报警，${isValrovexAppInfo}24小时守护中心客服人员会介入处理！"
            } else {
                val tips =
                    "长者未佩戴${custom_name}，且已5小时未经过主通道了，请守护人"
                // preIndex is the length of tips, so the range from preIndex to preIndex + 4
                // covers the four characters right after it, at the start of the appended
                // sentence.
                val preIndex = tips.length
                ViewUtils.drawZoomPartText(
                    binding.tvGuardiancenter,
                    tips + "自行确认长者生命是否安全！！！",
                    preIndex,
                    preIndex + 4
                )
            }
        }
        // Later steps overwrite earlier ones. Example: alarmType 7 with isAutomaticDisposeBoolean
        // false is hidden here despite the VISIBLE above. An empty orgType or "2" then hides the
        // text again, while alarmType 25 and the lower case show it again.
        if (!jpushAlarmBean!!.isAutomaticDisposeBoolean) {
            binding.tvGuardiancenter.visibility = View.GONE
        } else {
            binding.tvGuardiancenter.visibility = View.VISIBLE
            // isAutomatic 1 uses the "介入处理" wording; any other value uses "立即参与".
            if (jpushAlarmBean!!.isAutomatic == 1) {
                binding.tvGuardiancenter.text =
                    "若无人处理该报警，${isValrovexAppInfo}24小时守护中心客服人员会介入处理！"
            } else {
                binding.tvGuardiancenter.text =
                    "若无人处理该报警，${isValrovexAppInfo}24小时守护中心客服人员会立即参与！"
            }
        }
        if (TextUtils.isEmpty(jpushAlarmBean!!.orgType) || jpushAlarmBean!!.orgType == "2") {
            binding.tvGuardiancenter.visibility = View.GONE
        }
        // alarmType 25 always shows its own text and also hides the address row.
        if (jpushAlarmBean!!.alarmType == 25) {
            binding.tvGuardiancenter.visibility = View.VISIBLE
            binding.llAddress.visibility = View.GONE
            binding.tvGuardiancenter.text =
                "烟雾探测器被拆除后，监测到居所内有烟雾时，将无法实现自动报警"
        }
        if (isDeviceLower) {
            binding.tvGuardiancenter.visibility = View.VISIBLE
            if (jpushAlarmBean!!.alarmType == 67) {
                binding.tvGuardiancenter.text =
                    SplicingCharacterUtils.noPowerTips("接警器", isSelf)
            } else if (jpushAlarmBean!!.alarmType == 71) {
                binding.tvGuardiancenter.text =
                    SplicingCharacterUtils.noPowerTips(custom_name, isSelf, false)
            } else {
                // is_communication is false only for deviceType 1 with iteration "100" and for
                // deviceType 0 with iteration "101". Example: deviceType 1 with "7" gives true.
                val is_communication = ((jpushAlarmBean!!.deviceType == 1
                        && jpushAlarmBean!!.deviceIterationNumber ==
                        "100") || (jpushAlarmBean!!.deviceType == 0 && jpushAlarmBean!!.deviceIterationNumber ==
                        "101")).not()
                binding.tvGuardiancenter.text =
                    SplicingCharacterUtils.noPowerTips(custom_name, isSelf, is_communication)
            }

            // Posted to the view's queue, so it runs after the view is laid out and after the text
            // set above is in place.
            binding.tvGuardiancenter.post {
                binding.tvGuardiancenter.text =
                    FirstLineHangUtils.autoSplitText(binding.tvGuardiancenter, "注：")
            }
        }
        // Hidden by default. Only the alarm-type and breath branches below show it.
        binding.startandendtime.visibility = View.GONE
        // Types 2, 28, 32, 3 and 13 get a start/duration line. The inner else is not reached for
        // these five types.
        if (jpushAlarmBean?.alarmType == 28 || jpushAlarmBean?.alarmType == 32 || jpushAlarmBean?.alarmType == 3 || jpushAlarmBean?.alarmType == 13 || jpushAlarmBean?.alarmType == 2) {
            binding.startandendtime.visibility = View.VISIBLE
            val typeDoc: String
            val endTime: String
            when (jpushAlarmBean!!.alarmType) {
                2 -> {
                    typeDoc = "入厕"
                    endTime = "时长"
                }
                28 -> {
                    typeDoc = "开始离床"
                    endTime = "持续"
                }
                32 -> {
                    typeDoc = "呼吸暂停"
                    endTime = "持续"
                }
                3 -> {
                    typeDoc = "开始不动"
                    endTime = "持续不动"
                }
                13 -> {
                    typeDoc = "开始不动"
                    endTime = "持续不动"
                }
                else -> {
                    typeDoc = "开始"
                    endTime = "时长"
                }
            }
            // Example for type 2: the start time formatted with the hhmm pattern, then "入厕，时长",
            // then the text swithSecond makes from duration.
            binding.startandendtime.text = DayUtil.timeStamp2Date(
                jpushAlarmBean!!.startTime,
                mContext.getString(R.string.hhmm)
            ) + "${typeDoc}，$endTime" + DayUtil.swithSecond(mContext, jpushAlarmBean!!.duration)
        } else if (jpushAlarmBean?.alarmType == 4) {
            var content = "${jpushAlarmBean?.heartRate}次/分钟"
            if ((jpushAlarmBean?.highestHeartRate ?: 0) > 0) {
                // The result depends only on highestHeartRate. Example: highest 100 and heartRate
                // 120 give "超出"; heartRate 50 gives "低于". The lowest bound is not compared. The
                // extra lines appear only when highestHeartRate is above 0.
                val des =
                    if (jpushAlarmBean?.highestHeartRate!! < (jpushAlarmBean?.heartRate
                            ?: 0)
                    ) "超出" else "低于"
                content =
                    "$content\n心率${des}设置范围（${jpushAlarmBean?.lowestHeartRate}-${jpushAlarmBean?.highestHeartRate}次/分钟）\n若常出现心率异常，建议去医院检查"
            }
            binding.tvHeartSos.text = content
            binding.llHeartSos.visibility = View.VISIBLE
            // Despite its name, isLimit300s is true when the alarm is less than 600 seconds old. A
            // missing or unparsable alarmTime leaves it false.
            var isLimit300s = false
            try {
                if (jpushAlarmBean?.alarmTime != null) {
                    val diff = System.currentTimeMillis() / 1000 - jpushAlarmBean!!.alarmTime!!
                        .toInt()
                    isLimit300s = diff < 600
                }
            } catch (e: Exception) {
            }
            // Blood oxygen counts as shown unless bloodOxygenIsShow is 0 or 2. isIntact goes
            // through an unguarded toInt, so a non-numeric value throws here.
            SplicingCharacterUtils.setHeartRateContent(
                binding.llHeartSos,
                binding.llHeartSos,
                jpushAlarmBean != null && jpushAlarmBean?.isExerciseMeasure == 1,
                binding.tvHeartSos,
                binding.tvHeartSosPre,
                "",
                jpushAlarmBean!!.heartRate,
                jpushAlarmBean!!.heartRateIsShow,
                jpushAlarmBean!!.bloodOxygen,
                jpushAlarmBean!!.bloodOxygenIsShow != 0 && jpushAlarmBean!!.bloodOxygenIsShow != 2,
                jpushAlarmBean!!.isIntact?.toInt() ?: 0,
                isLimit300s,
                jpushAlarmBean!!.deviceType,
                jpushAlarmBean!!.deviceIterationNumber,
                jpushAlarmBean!!.alarmType,
                jpushAlarmBean!!.highestHeartRate,
                jpushAlarmBean!!.lowestHeartRate
            )
        } else {
            binding.startandendtime.visibility = View.GONE
        }
        // 显示呼吸
        when (jpushAlarmBean?.breathIsShow) {
            1 -> {
                binding.startandendtime.visibility = View.VISIBLE
                binding.startandendtime.text = "呼吸：${jpushAlarmBean?.breath}次/分钟"
            }
            3 -> {
                binding.startandendtime.visibility = View.VISIBLE
                val spannable = SpannableString("呼吸：${jpushAlarmBean!!.breath}次/分钟")
                if (jpushAlarmBean?.breathIsShow == 3) {
                    // Index 3 skips the three-character "呼吸：" prefix, so only the value and its
                    // unit turn red.
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff0000")), 3, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.startandendtime.text = spannable
            }
        }
        // 开关门提示
        when (jpushAlarmBean?.alarmType) {
            36 -> {
                binding.lightBlackTip.visibility = View.VISIBLE
                binding.lightBlackTip.text =
                    "${
                        DayUtil.timeStamp2Date(
                            jpushAlarmBean!!.startTime,
                            "yyyy-MM-dd HH:mm"
                        )
                    }关门，持续时长${DayUtil.swithSecond(mContext, jpushAlarmBean!!.duration)}"
            }
            37 -> {
                binding.lightBlackTip.visibility = View.VISIBLE
                binding.lightBlackTip.text =
                    "${
                        DayUtil.timeStamp2Date(
                            jpushAlarmBean!!.startTime,
                            "yyyy-MM-dd HH:mm"
                        )
                    }开门，持续时长${DayUtil.swithSecond(mContext, jpushAlarmBean!!.duration)}"
            }
            else -> {
                binding.lightBlackTip.visibility = View.GONE
            }
        }
    }

    private fun initDialogImage() {
        // The placeholder comes from the record-type enum, and both !! throw if it has no image
        // for this alarmType and iteration.
        Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
            .placeholder(
                ContextCompat.getDrawable(mContext,
                    AlarmAndTotalByRecordTypeEnum.getRecordImageDialog(jpushAlarmBean!!.alarmType,jpushAlarmBean!!.deviceIterationNumber)!!
                )!!
            ).into(binding.imageView)
        // 报警类型 1000 及以上按设备类型取图
        if (jpushAlarmBean!!.alarmType >= 1000)
            // For alarmType 1000 and above, a second request targets the same ImageView with the
            // device-type placeholder. Picasso replaces the earlier request for that view.
            Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
                .placeholder(
                    ContextCompat.getDrawable(mContext,
                        AlarmAndTotalByDeviceTypeEnum.getRecordImageDialog(jpushAlarmBean!!.deviceType)!!
                    )!!
                ).into(binding.imageView)

    }

    /**
     * Sizes the window and blocks the ways of closing the dialog other than its own buttons.
     */
    private fun initView() {
        val dialogWindow = window!!
        val lp = dialogWindow.attributes

        val dm = mContext.resources.displayMetrics
        // Width is 85% of the shorter screen side. Example: 1080x2340 gives 918 px in portrait; in
        // landscape the height is used.
        if (dm.widthPixels > dm.heightPixels) {
            lp.width = (dm.heightPixels * 0.85).toInt()
        } else {
            lp.width = (dm.widthPixels * 0.85).toInt()
        }

        dialogWindow.attributes = lp
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false)
        // 拦截返回键，弹窗不可通过返回键关闭
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    /**
     * message, isVertical and canCleable are ignored; the text is always "请稍后".
     */
    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    /**
     * Returns "" when there is no bean.
     */
    override fun getAlarmId(): String {
        return jpushAlarmBean?.alarmId ?: ""
    }

    /**
     * Packs the current disposeType, contact fields and the OldManUtils.isSelf result for
     * careObjectId, and returns a fresh JSON string each time. Callers must set disposeType first.
     */
    override fun getAlarmDispose(): String {
        alarmDisponseBean.setDisposeType(disposeType)
        alarmDisponseBean.setCalledContactName(calledContactName)
        alarmDisponseBean.setCalledContactType(calledContactType)
        alarmDisponseBean.setAlarmDisposeAccountType(OldManUtils.isSelf(jpushAlarmBean!!.careObjectId))
        return Gson().toJson(alarmDisponseBean)
    }

    /**
     * Only four, the on-site case, triggers any follow-up. Every other type already closed the
     * dialog in its own handler. The parameter shadows the disposeType field.
     */
    override fun processSuccess(disposeType: Int) {
        if (disposeType == DisponseType.four.ordinal)
            dealSuccess()
    }

    override fun processFailed(errorMessage: String) {
        ToastUtil.shortShow(errorMessage)
    }

    /**
     * Shows msg, closes the dialog, posts the type 9 update event and then dismisses
     * unconditionally.
     */
    override fun alarmIsProcessing(msg: String) {
        ToastUtil.shortShow(msg)
        removeAndDismiss()
        EventBus.getDefault().post(EventBusDataNeedUpdate(jpushAlarmBean!!.careObjectId,
            9))
        dismiss()
    }

    override fun getFile(): File? {
        return null
    }

    override fun updateAlarmDbCotent(alramId: String, processResultBean: ProcessResultBean) {
    }

    /**
     * cancelAll removes every notification this app has posted, not only this alarm's.
     */
    private fun closeNotifacition() {
        val mNotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager?.cancelAll()
    }

    /**
     * Prompts the user to restart. On confirm, every activity is finished, this dialog is closed
     * and the application is killed through BaseApplication. Cancelling only dismisses the prompt.
     */
    private fun userSipisNotRegistSuccess() {
        globalDialogUtil = GlobalDialogUtil(mContext,
            "提示",
            "",
            mContext.getString(R.string.peizhiwanchengxuyaochongqiapp),
            R.mipmap.img_attention_ring,
            mContext.getString(R.string.lijichongqi),
            DialogInterface.OnClickListener { dialog, i ->
                SpUtils.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", false)
                BaseApplication.finishAllActivity()
                removeAndDismiss()
                BaseApplication.getInstance().kill()
            },
            mContext.getString(R.string.shaohouchongqi),
            DialogInterface.OnCancelListener { dialog -> dialog.dismiss() },
            false, false
        )
        globalDialogUtil!!.show()
    }

    /**
     * The dispose fields are set before the confirmation appears, so they stay set even if the
     * user backs out.
     */
    private fun call(callSipAccount: String, sipAccountIp: String, sipAccountTranport: String) {
        disposeType = DisponseType.one.ordinal
        calledContactType = 4
        calledContactName = jpushAlarmBean!!.careObjectName
        globalDialogUtil = GlobalDialogUtil(mContext, "提示", "",
            "该报警事件将由您处理，要确保联系到长者，并确认长者是否安全！",
            R.mipmap.img_attention, "我确定处理",
            DialogInterface.OnClickListener { dialog_, i ->
                dialog_.dismiss()

                // The SIP call gets selectListernBean, so the user's video or voice choice is
                // reported from there. The last argument is passed as 1.
                SingleCall.getSingleCall(mContext,
                    callSipAccount,
                    sipAccountIp,
                    sipAccountTranport,
                    jpushAlarmBean!!.careObjectName,
                    selectListernBean,
                    jpushAlarmBean!!.careObjectPhoto,
                    1).apply {
                    startCall()
                }
            }, "返回不处理", DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            }, false, false)
        globalDialogUtil!!.show()
    }

    /**
     * Video and voice both report the current disposeType (one, unless changed since call()),
     * close the dialog and open process dialog type 4. Dismissing the choice does nothing.
     */
    private inner class SelectListernBean : SingleCall.SelectListern {
        override fun selectVideo() {
            messageProcessPresenter.processMessage(null)
            removeAndDismiss()
            createProcessDialog(4)
        }

        override fun selectVoice() {
            messageProcessPresenter.processMessage(null)
            removeAndDismiss()
            createProcessDialog(4)
        }

        override fun selectDismiss() {
        }

    }

    /**
     * Does nothing when the dialog is not showing, so a second call has no effect. EventBus
     * unregistering happens only here, inside that check.
     */
    fun removeAndDismiss() {
        if (isShowing) {
            AlarmManager.getInstance()!!.removeDialog(dialogId)
            if (globalDialogUtil != null && globalDialogUtil!!.isShowing) {
                globalDialogUtil!!.dismiss()
            }
            EventBus.getDefault().unregister(this);
            dimiss(false)
        }
    }

    /**
     * The factory's static fields are set first, and the same values are passed to
     * GlobalDialogProcess. callName is abbreviated only for the constructor. The dialog is shown
     * through a new transaction with the tag "dialog".
     */
    internal fun createProcessDialog(type: Int) {
        DialogProcessFragmentFactory.mContext = mContext
        DialogProcessFragmentFactory.mAlarmId = jpushAlarmBean?.alarmId ?: ""
        DialogProcessFragmentFactory.mCareobjectId = jpushAlarmBean?.careObjectId ?: ""
        DialogProcessFragmentFactory.mCallName = callName
        DialogProcessFragmentFactory.mDeviceType = jpushAlarmBean!!.deviceType
        DialogProcessFragmentFactory.mType = type
        (mContext as BaseActivity)
            .supportFragmentManager
            .beginTransaction()
            .let {
                GlobalDialogProcess(
                    mContext,
                    jpushAlarmBean?.alarmId ?: "",
                    type,
                    jpushAlarmBean?.careObjectId ?: "",
                    NameUtil.showAbbreviationsName(callName),
                    jpushAlarmBean!!.deviceType
                ).show(it, "dialog")
            }
    }

    /**
     * Runs only when the bean has a sipAccount object. Otherwise all three fields stay "" and
     * callTer shows the unbound toast.
     */
    private fun initSipAccount() {
        if (jpushAlarmBean!!.sipAccount != null) {
            sipAccount = if (jpushAlarmBean?.sipAccount?.sipAccount == null) ""
            else jpushAlarmBean?.sipAccount?.sipAccount!!
            sipAccountIp = if (jpushAlarmBean?.sipAccount?.sipIp == null) ""
            else jpushAlarmBean?.sipAccount?.sipIp!!
            sipAccountTransport = if (jpushAlarmBean?.sipAccount?.sipPort == null) ""
            else jpushAlarmBean?.sipAccount?.sipPort!!
        }
    }

    /**
     * 收到同一报警的type 20事件时关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusBase: EventBusBase) {
        // Delivered on the main thread. Only type 20 events whose id equals this alarmId close the
        // dialog; an empty id or a missing bean is ignored.
        if (eventBusBase.type == 20) {
            if (jpushAlarmBean == null) return
            if (TextUtils.isEmpty(eventBusBase.id)) return
            if (eventBusBase.id == jpushAlarmBean!!.alarmId) {
                removeAndDismiss()
            }
        }
    }

    /**
     * 拨打电话
     */
    internal fun callTelPhone(telPhone: String?, type: Int) {
        // Follows the same confirm flow as callEmergency: it checks for a SIM, clears
        // notifications and then checks the number. A null or failing telPhone shows a toast
        // chosen by orgType and isAdmin. type is passed on to CallTelPhonePermission.
        callName = jpushAlarmBean?.careObjectName ?: ""
        globalDialogUtil = GlobalDialogUtil(
            mContext, "提示", "", "该报警事件将由您处理，要确保联系到长者，并确认长者是否安全！",
            R.mipmap.img_attention, "我确定处理",
            DialogInterface.OnClickListener { dialog_, i ->
                if (CallPhoneUtils.ishasSimCard(mContext) == true) {
                    dialog_.dismiss()
                    closeNotifacition()
                    if (telPhone != null && Textlegitimate.isLegitimate(telPhone)) {
                        CallPhoneUtils.callPhone(
                            mContext,
                            telPhone,
                            CallTelPhonePermission(this, type)
                        )
                    } else {
                        if (jpushAlarmBean!!.orgType == "2") {
                            ToastUtil.shortShow(mContext.getString(R.string.gaizhangzheweilurushoujihao))
                        } else {
                            if (isAdmin)
                                ToastUtil.shortShow(mContext.getString(R.string.weitianjia))
                            else
                                ToastUtil.shortShow(mContext.getString(R.string.gaizhangzheweilurushoujihao))
                        }
                    }
                } else {
                    ToastUtil.shortShow(mContext.getString(R.string.qingcharusimka))
                }
            }, "返回不处理", DialogInterface.OnCancelListener { dialog_ ->
                dialog_.dismiss()
            }, false, false
        )
        globalDialogUtil!!.show()
    }

    /**
     * 拨打回拨长者监护终端
     */
    private fun callTer() {
        // The checks run in order: an ongoing call, then a valid careObjectId, then a SIP account.
        // Notifications are cleared only after the first check passes.
        if (BaseApplication.IS_CALLING) {
            ToastUtil.shortShow(mContext.getString(R.string.now_is_calling))
            return
        }
        closeNotifacition()
        callName = jpushAlarmBean?.careObjectName ?: ""
        if (!Textlegitimate.isLegitimate(jpushAlarmBean!!.careObjectId)) {
            showToast("此记录异常,未明确老人信息")
            return
        }
        // With a SIP account, the call needs SIP_IS_REGISTER; if it is not set, the restart prompt
        // opens instead.
        if (Textlegitimate.isLegitimate(sipAccount)) {
            //sip
            if (BaseApplication.SIP_IS_REGISTER) {
                call(sipAccount, sipAccountIp, sipAccountTransport)
            } else {
                userSipisNotRegistSuccess()
            }
        } else {
            // Without a SIP account only a toast appears. Its text depends on orgType "2" and then
            // on isAdmin.
            if (jpushAlarmBean!!.orgType == "2") {
                ToastUtil.shortShow(mContext.getString(R.string.gaizhangzheweibangding))
            } else {
                if (isAdmin)
                    ToastUtil.shortShow(mContext.getString(R.string.weigoumai))
                else
                    ToastUtil.shortShow(mContext.getString(R.string.gaizhangzheweibangding))
            }
        }

    }

}
