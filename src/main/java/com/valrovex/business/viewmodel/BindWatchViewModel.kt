/*
 * Runs the binding of a guardian watch once its code has been scanned. The flow registers the
 * device with the server and pushes the returned account fields to the watch over Bluetooth. It
 * then reads the SIM card number, may offer a guard-service gift, checks the current binding,
 * saves the binding, asks the watch to sync, and finally closes the screen or opens an update
 * page. Each server step returns LiveData observed on mActivity, and its success handler calls the
 * next step. Failures show a dialog or toast and most of them call reScan. The Bluetooth steps
 * share retryTime, and mDeviceBean collects data along the way until saveDevice sends it as JSON.
 */
package com.valrovex.business.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.normal.EventBusUpdatePhoneList
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.base.bean.reqbean.IotDeviceBean
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.base.tools.util.NumberToStringUtil
import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.business.base.tools.util.sysGetIcCard
import com.valrovex.business.base.tools.util.sysRegister
import com.valrovex.business.base.tools.util.sysSendNetData
import com.valrovex.business.base.tools.util.sysSendSysc
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.toByteArraySpec
import com.valrovex.scancode.util.ScancodeManage
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.Integer as Util // Util.toHexString(int): hex digits of the length bytes
import org.greenrobot.eventbus.EventBus

/**
 * 包名：com.valrovex.business.viewmodel
 * 说明：绑定监护手表VM
 */
class BindWatchViewModel : ViewModel() {
    /**
     * Host for every dialog and the LifecycleOwner for every observe call, so it must be assigned
     * before any step runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: ComponentActivity
    /**
     * Set only in init; while null, the safe calls skip the request and no observer ever fires, so
     * the flow stops silently.
     */
    private var mDeviceViewModel: DeviceViewModel? = null
    private var mFamilyViewModel: FamilyViewModel? = null
    lateinit var mDeviceVersionModel: DeviceVersionViewModel
    /**
     * Retry counter shared by sendNetInfoMes, getCardNumber and sendSyscFun. Each step resets it
     * to 0 on success or when it gives up, so the next step in the chain starts with a fresh
     * count.
     */
    var retryTime = 0
    /**
     * Starts true and is only read in gotoUpdate, where false sends the user to the upgrade page
     * before the screen closes.
     */
    var mIsLeastVersion = true
    /**
     * Inserted into the sync prompt and the upgrade toast; an empty value just leaves a gap in
     * those texts.
     */
    var mDeviceName = ""
    /**
     * When null, an empty careObjectId is sent to the server and an empty name is shown in the
     * confirmation dialogs.
     */
    private var mElderBean: FamilyMessageReqBean.CareObjectListBean? = null
    /**
     * Only used to fill the unbind warnings built in handleBindingState.
     */
    private var mWearDeviceName = ""
    /**
     * One instance for the whole flow; fields set on the way (iotCardNum, affirmBind) reach the
     * server because saveDevice serializes the entire object.
     */
    val mDeviceBean = DeviceBean()

    //是否有欧姆龙血压计(如果有需要提示解绑，如果没有，没有必要)
    private var mIsThereOmronSphyg = false
    /**
     * Called with 0, the device iteration number, the contact phone (or empty), an empty string
     * and the elder's careObjectId.
     */
    private var mCallback: ((Int, String?, String?, String?, String?) -> Unit)? = null

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so the
     * ViewModel must be created on a thread that has one; both prompt runnables run on it.
     */
    val handler: Handler = Handler()
    /**
     * Together with runnable2, this updates the scanner hint at 10 s and 20 s after init or
     * reScan, so an idle scan gets progressively stronger prompts.
     */
    val runnable1 = Runnable {
        ScancodeManage.changeDefaultViewText("请对准二维码,耐心等待")
    }
    val runnable2 = Runnable {
        ScancodeManage.changeDefaultViewText("未扫描到二维码,请对准二维码")
    }

    //初始化
    fun start(activity: ComponentActivity, deviceId: String) {
        // Runs on the main dispatcher so bindScanned can touch UI; start itself returns at once.
        viewModelScope.launch(Dispatchers.Main) {
            bindScanned(deviceId, activity)
        }
    }

    fun reScan() {
        // Pending hint runnables from the previous scan are removed first; otherwise the old 10 s
        // and 20 s timers would fire early against the new scan.
        handler.removeCallbacks(runnable1)
        handler.removeCallbacks(runnable2)
        ScancodeManage.changeDefaultViewText("点按监护手表SOS按键至二维码界面，对准扫描")
        handler.postDelayed(runnable1, 10000)
        handler.postDelayed(runnable2, 20000)
        ScancodeManage.reScan()
    }

    /**
     * Stores collaborators and the callback and must be called before start. The version collector
     * runs in viewModelScope until the ViewModel is cleared.
     */
    fun init(
        deviceVersionModel: DeviceVersionViewModel,
        deviceViewModel: DeviceViewModel,
        familyViewModel: FamilyViewModel,
        elder: FamilyMessageReqBean.CareObjectListBean?,
        wearDeviceName: String,
        thereOmronSphyg: Boolean,
        callBack: ((
            Int,
            String?,
            String?,
            String?,
            String?
        ) -> Unit)
    ) {
        mDeviceVersionModel = deviceVersionModel
        mDeviceViewModel = deviceViewModel
        mFamilyViewModel = familyViewModel
        mElderBean = elder
        mWearDeviceName = wearDeviceName
        mIsThereOmronSphyg = thereOmronSphyg
        mCallback = callBack
        viewModelScope.launch {
            collectLatestVersion(deviceVersionModel)
        }
        // First start of the hint timers; later restarts go through reScan.
        handler.postDelayed(runnable1, 10000)
        handler.postDelayed(runnable2, 20000)
    }

    /**
     * Shows a loading dialog that stays up on success until sendSyscFun or an error path cancels
     * it. bind is forwarded to the server request, and the server's body code decides the branch.
     */
    suspend fun registerDevice(bind: Int = 0) {
        DialogLoadingUtils.showLoading(mActivity, "请稍后")
        mDeviceViewModel
            ?.registerDevice(
                mDeviceBean.imei,
                "0",
                mDeviceBean.deviceIterationNumber,
                mDeviceBean.platformType,
                bind
            )
            ?.observe(mActivity) { it ->
                if (it?.status == NetWorkConfig.CODE_200) {
                    // Body codes: 301 asks whether to take over a device bound by another user,
                    // 300 reports a binding on another server, any other non-200 shows the error
                    // dialog, and 200 continues.
                    val iotDeviceBean = it?.body
                    if (iotDeviceBean?.code == NetWorkConfig.CODE_301) { // 301
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setContentOne("该设备已被其他用户绑定，确定绑定到${mElderBean?.name ?: ""}长者名下吗?")
                            .setContentOneGravity(Gravity.LEFT)
                            .setNegativeButton("取消") { baseDialog ->
                                baseDialog.cancel()
                                reScan()
                            }
                            .setPositiveButton("确定") { baseDialog, _ ->
                                baseDialog.dismiss()
                                // registerDeviceType1 is launched in viewModelScope; affirmBind =
                                // 1 stays on mDeviceBean and is sent with the JSON in saveDevice.
                                viewModelScope.launch {
                                    registerDeviceType1()
                                }
                                mDeviceBean.affirmBind = 1
                            }
                            .create()
                            .show()
                        return@observe
                    } else if (iotDeviceBean?.code == NetWorkConfig.CODE_300) { // 300
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                            .setContentOneGravity(Gravity.LEFT)
                            .setPositiveButton("我知道了") { baseDialog, _ ->
                                baseDialog.cancel()
                                reScan()
                            }
                            .create()
                            .show()
                        return@observe
                    } else if (iotDeviceBean?.code != NetWorkConfig.CODE_200) { // other
                        dialogTipRegisterError()
                        return@observe
                    }

                    // A missing username falls back to iotDeviceId; if both are null, the check
                    // below rejects the response.
                    if (iotDeviceBean?.username == null) {
                        iotDeviceBean?.username = iotDeviceBean?.iotDeviceId
                    }
                    // sendNetInfoMes dereferences productId, username and featureStr with !!, so
                    // all three must be non-null before it is called.
                    if (iotDeviceBean?.productId == null ||
                        iotDeviceBean.username == null || iotDeviceBean.featureStr == null
                    ) {
                        dialogTipRegisterError()
                        return@observe
                    }

                    //设备注网
                    sendNetInfoMes(iotDeviceBean)
                } else {
                    // A non-200 HTTP status and a null response both end here.
                    dialogTipRegisterError()
                }
            }
    }

    /**
     * 读取设备卡号，读取失败时重试
     */
    suspend fun getCardNumber() {
        // Reconnects before every attempt; the connect result is not checked, and a failed
        // connection shows up only as an empty card number.
        BleMsgHandle.sysConnect(
            mActivity,
            mDeviceBean.mac ?: "",
            1,
            mDeviceBean.deviceIterationNumber ?: "0",
            actionConnect,
            actionDisConnect
        )
        val cardNumber = BleMsgHandle.sysGetIcCard(mActivity, actionConnect, actionDisConnect)
        // Worked example: the calls run with retryTime 0, 1, 2 and 3, so there are at most four
        // reads with three 800 ms pauses. The call with retryTime 3 stops either way, and
        // checkVipPermission runs even without a card number, leaving iotCardNum unchanged.
        if (!cardNumber.isNullOrBlank() || retryTime >= 3) {
            if (!cardNumber.isNullOrBlank()) {
                retryTime = 0
                mDeviceBean.iotCardNum = cardNumber
                checkVipPermission()
            } else {
                retryTime = 0
                checkVipPermission()
            }
            return
        }
        delay(800)
        retryTime++
        getCardNumber()
    }

    /**
     * Asks the server whether binding would gift guard service to the elder. If so, the user
     * confirms first; otherwise the flow goes straight to checkBindStatue.
     */
    private fun checkVipPermission() {
        mFamilyViewModel?.hasSendVip(
            mDeviceBean.imei,
            mElderBean?.careObjectId ?: ""
        )?.observe(mActivity) {
            // A null response restarts scanning without closing the loading dialog.
            if (it == null) {
                reScan()
                return@observe
            }
            if (it.status == NetWorkConfig.CODE_200) {
                if ((it.body as GuardVipReqData).willSendVip) {
                    DialogLoadingUtils.cancel()
                    // The second paragraph is kept only when IS_VALROVEX_APP is set or the channel
                    // is "nbsc"; for every other build it becomes null before being passed to
                    // setContentTwo.
                    var contentTwo: String? =
                        "到期后，若需${if (BaseApplication.CHANNEL_NAME == "nb") "示例" else ""}守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是${if (BaseApplication.CHANNEL_NAME == "nb") "示例" else ""}守护中心不再处理长者的报警"
                    if (BaseApplication.IS_VALROVEX_APP || BaseApplication.CHANNEL_NAME == "nbsc") {

                    } else {
                        contentTwo = null
                    }
                    BaseDialog
                        .Builder(mActivity)
                        .setTitle("温馨提示")
                        .setContentOne(
                            "确定赠送守护服务给" +
                                    (it.body as GuardVipReqData).careObjectName +
                                    "长者吗？\n赠送后长者的守护服务到期时间为：" +
                                    DayUtil.timeStamp2Date(
                                        (it.body as GuardVipReqData).expireTime.toString(),
                                        "yyyy-MM-dd"
                                    )
                        )
                        .setContentOneGravity(Gravity.LEFT)
                        .setContentTwo(contentTwo)
                        .setNegativeButton("返回修改") { baseDialog ->
                            baseDialog.cancel()
                            // Declining the gift restarts scanning instead of continuing the
                            // binding.
                            reScan()
                        }
                        .setPositiveButton("确定赠送") { baseDialog, _ ->
                            baseDialog.dismiss()
                            checkBindStatue()
                        }
                        .create()
                        .show()
                } else {
                    checkBindStatue()
                }
            } else if (it.status == NetWorkConfig.CODE_402) {
                // 402 is treated as an expired login here and in the other handlers.
                ToLogin.toLogin()
            } else {
                DialogLoadingUtils.cancel()
                ToastUtil.shortShow(it.msg)
                reScan()
            }
        }
    }

    /**
     * The WATCH enum ordinal is sent as the device type code together with the IMEI and the elder
     * id.
     */
    private fun checkBindStatue() {
        mDeviceViewModel?.getDeviceBindStatue(
            UnBindDeviceSeqData.DeviceType.WATCH.ordinal,
            mDeviceBean.imei,
            mElderBean?.careObjectId ?: ""
        )
            ?.observe(mActivity) {
                it?.apply {
                    when (status) {
                        NetWorkConfig.CODE_402 -> { //过期
                            DialogLoadingUtils.cancel()
                            ToLogin.toLogin()
                        }
                        NetWorkConfig.CODE_200 -> {
                            // Only a 200 response reaches the binding decision; the loading dialog
                            // is still showing at this point.
                            handleBindingState(body)
                        }
                        else -> {
                            DialogLoadingUtils.cancel()
                            // For other statuses the Bluetooth session is stopped and the server
                            // message is shown, and scanning is not restarted.
                            BleMsgHandle.stop()
                            ToastUtil.shortShow(this.msg)
                        }
                    }
                } ?: run {
                    // A null response only closes the loading dialog, and the flow ends there.
                    DialogLoadingUtils.cancel()
                }
            }
    }

    /**
     * 根据设备绑定状态决定是否先提示解绑再保存设备
     */
    private fun handleBindingState(data: DeviceBindStatueReqData?) {
        // If data is null, nothing runs and the loading dialog stays open.
        data?.apply {
            val msg = SpannableStringBuilder()
            val msg1 = String.format("原%s与欧姆龙血压计已建立链接，", mWearDeviceName)
            val msg2 = String.format("绑定新监护手表时，会同时解绑原%s和欧姆龙血压计，", mWearDeviceName)
            val msg3 = "是否确认解绑？"
            msg.append("$msg1$msg2$msg3")
            // The red span runs from msg1.length to msg1.length + msg2.length, so only the middle
            // sentence about unbinding is highlighted. For example, a 12-character msg1 and a
            // 20-character msg2 colour offsets 12 to 32.
            msg.setSpan(
                ForegroundColorSpan(Color.RED),
                msg1.length,
                msg1.length + msg2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // deviceBinding is compared as a string with "0" and "1"; any other value saves
            // without a prompt.
            when (deviceBinding.toString()) {
                UN_BIND -> {
                    // Unbound watch: only an elder flagged by mIsThereOmronSphyg gets the unbind
                    // warning before saving.
                    if (mIsThereOmronSphyg) {
                        DialogLoadingUtils.cancel()
                        prepareSaveDevice(msg)
                    } else {
                        saveDevice()
                    }
                }
                HAS_BEEN_BIND -> {
                    // When the server says this watch is linked to the meter, the wording switches
                    // to binding a new elder instead of a new watch.
                    if (hasBindOmlSphyg) {//关联欧姆龙血压计
                        val msgSingle = SpannableStringBuilder()
                        val msg1single = String.format("原%s与欧姆龙血压计已建立链接，", mWearDeviceName)
                        val msg2single = String.format("绑定新长者时，会同时解绑原%s和欧姆龙血压计，", mWearDeviceName)
                        val msg3single = "是否确认解绑？"
                        msgSingle.append("$msg1single$msg2single$msg3single")
                        msgSingle.setSpan(
                            ForegroundColorSpan(Color.RED),
                            msg1single.length,
                            msg1single.length + msg2single.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The loading dialog is closed before any warning dialog is shown; paths
                        // that call saveDevice directly keep it open.
                        DialogLoadingUtils.cancel()
                        prepareSaveDevice(msgSingle)
                    } else {
                        if (mIsThereOmronSphyg) {
                            DialogLoadingUtils.cancel()
                            prepareSaveDevice(msg)
                        } else {
                            saveDevice()
                        }
                    }
                }
                else -> {
                    saveDevice()
                }
            }
        }
    }

    /**
     * Confirmation step before saveDevice. Cancel restarts scanning and stops Bluetooth; confirm
     * saves without reopening the loading dialog.
     */
    private fun prepareSaveDevice(msg: SpannableStringBuilder) {
        BaseDialog.Builder(mActivity)
            .setTitle("提示")
            .setSpannableBuilder(msg)
            .setNegativeButton("取消") { baseDialog ->
                baseDialog.dismiss()
                reScan()
                BleMsgHandle.stop()
            }
            .setPositiveButton("确定") { baseDialog, _ ->
                baseDialog.dismiss()
                saveDevice()
            }
            .create()
            .show()
    }

    /**
     * Sends the elder id, the whole mDeviceBean as JSON and platformType. Each call creates a
     * fresh LiveData with its own observer.
     */
    private fun saveDevice() {
        mFamilyViewModel?.bindWatch(
            mElderBean?.careObjectId ?: "",
            Gson().toJson(mDeviceBean),
            mDeviceBean.platformType
        )
            ?.observe(mActivity) {
                if (it == null) {
                    reScan()
                    return@observe
                }
                when (it.status) {
                    NetWorkConfig.CODE_200 -> {
                        //联系人手机号
                        callPhone = it.body?.msisdn ?: ""
                        // Resets the counter so the sync step started below gets its full set of
                        // retries.
                        retryTime = 0

                        viewModelScope.launch(Dispatchers.Main) {
                            sendSyscFunSafely()
                        }
                        // Lets other screens refresh elder data and the contact list after a
                        // successful binding.
                        EventBusUtil.elderMessageMaybeChanged()
                        EventBus.getDefault().post(EventBusUpdatePhoneList())
                    }
                    NetWorkConfig.CODE_204 -> {
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                            .setContentOneGravity(Gravity.LEFT)
                            .setPositiveButton("我知道了") { baseDialog, _ ->
                                baseDialog.cancel()
                                reScan()
                            }
                            .create()
                            .show()

                    }
                    NetWorkConfig.CODE_205 -> {
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setContentOne("该设备已被其他用户绑定，确定绑定到${mElderBean?.name ?: ""}长者名下吗?")
                            .setContentOneGravity(Gravity.LEFT)
                            .setNegativeButton("取消") { baseDialog ->
                                baseDialog.cancel()
                                reScan()
                            }
                            .setPositiveButton("确定") { baseDialog, _ ->
                                baseDialog.dismiss()
                                // affirmBind is set before the resubmit so the new JSON carries
                                // the confirmation, and the loading dialog is shown again for the
                                // second request.
                                mDeviceBean.affirmBind = 1
                                DialogLoadingUtils.showLoading(mActivity, "请稍后")
                                saveDevice()
                            }
                            .create()
                            .show()
                    }
                    NetWorkConfig.CODE_402 -> {
                        DialogLoadingUtils.cancel()
                        ToLogin.toLogin()
                    }
                    else -> {
                        DialogLoadingUtils.cancel()
                        ToastUtil.shortShow(it.msg)
                        //绑定失败重新扫码
                        reScan()
                    }
                }
            }
    }

    /**
     * Passed to every BleMsgHandle call; each event is moved onto the main dispatcher before the
     * status UI is updated.
     */
    val actionConnect: () -> Unit = {
        viewModelScope.launch(Dispatchers.Main) {
            showConnected()
        }
    }
    val actionDisConnect: () -> Unit = {
        viewModelScope.launch(Dispatchers.Main) {
            showDisconnected()
        }
    }

    /**
     * 同步数据
     */
    suspend fun sendSyscFun() {
        // The connect result is only logged; success is judged solely by the sync command.
        val connected = BleMsgHandle.sysConnect(
            mActivity,
            mDeviceBean.mac ?: "",
            1,
            mDeviceBean.deviceIterationNumber ?: "0",
            actionConnect,
            actionDisConnect
        )
        Logger.d("bindWatch 连接发送同步指令$connected")
        val sent = BleMsgHandle.sysSendSysc(mActivity, actionConnect, actionDisConnect)
        // Comparing with true also covers a null result, which counts as failure.
        if (sent == true) {
            retryTime = 0
            DialogLoadingUtils.cancel()
            gotoUpdate()
            return
        }
        // As in getCardNumber, there are at most four attempts. After the last one the user is
        // asked to sync manually with the SOS key, and that dialog also continues to gotoUpdate.
        if (retryTime >= 3) {
            retryTime = 0
            DialogLoadingUtils.cancel()
            showSyscDialog()
            return
        }
        delay(800)
        retryTime++
        sendSyscFun()
    }


    /**
     * 同步提示窗口
     */
    private fun showSyscDialog() {
        viewModelScope.launch {
            // The dialog title depends only on the build channel.
            val title = if (BaseApplication.CHANNEL_NAME == "nb") {
                "示例养老温馨提示"
            } else {
                "温馨提示"
            }
            BaseDialog.Builder(mActivity)
                .setTitle(title)
                .setContentOne("请按住" + mDeviceName + "SOS键2秒同步数据")
                .setPositiveButton("我知道了") { baseDialog, _ ->
                    baseDialog.dismiss()
                    gotoUpdate()
                }
                .create()
                .show()
        }
    }

    /**
     * 跳转APP_update
     */
    private fun gotoUpdate() {
        // For iteration "3" with a known contact phone, the screen closes and the callback gets
        // the phone. The version check and setResult below are skipped.
        if (mDeviceBean.deviceIterationNumber == "3" && callPhone.isNotEmpty()) {
            viewModelScope.launch {
                mActivity.finish()
                mCallback?.invoke(
                    0,
                    mDeviceBean.deviceIterationNumber,
                    callPhone,
                    "",
                    mElderBean?.careObjectId
                )
            }
            return
        }
        // When the version is not the latest, a toast is shown and the upgrade route opens 500 ms
        // later. The code below still runs, so the screen closes and the callback fires as well.
        if (!mIsLeastVersion) {
            viewModelScope.launch {
                val textView: View =
                    ToastUtil.getToastTextView(
                        mActivity,
                        mDeviceName + "不是最新版本\n正在跳转至升级页面... ..."
                    )
                //自定义
                ToastUtil.defineToastShow(textView)
                // This is posted on the current thread's Looper. Because finish below runs
                // synchronously, navigation happens after the activity has already been asked to
                // finish.
                Handler().postDelayed({
                    ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew")
                        .withString("DeviceType", "6")
                        .withString("DeviceInterNumber", mDeviceBean.deviceIterationNumber)
                        .navigation()
                }, 500)
            }
        }
        // An empty Intent is returned with result code 10 on this path only; the early return
        // above sets no result.
        val intent = Intent()
        viewModelScope.launch {
            mCallback?.invoke(
                0,
                mDeviceBean.deviceIterationNumber,
                "",
                "",
                mElderBean?.careObjectId
            )
        }
        mActivity.setResult(10, intent)
        mActivity.finish()
    }

    /**
     * Empty until saveDevice gets a 200 response; a null msisdn also leaves it empty.
     */
    var callPhone = ""

    /**
     * Guard on entry: calls with retryTime 0, 1 and 2 send data, and each failure increments it.
     * The fourth entry sees 3, resets the counter and shows the error dialog, so at most three
     * sends are made.
     */
    private fun sendNetInfoMes(iotDev: IotDeviceBean) {
        if (retryTime >= 3) {
            retryTime = 0
            dialogTipRegisterError()
            return
        }
        var sendMes = ""
        // Each field is written as a tag, a length and the hex of its value. The length is the
        // value's character count passed through Integer.toHexString, so a 20-character productId
        // gives "14" before formatting.
        if (mDeviceBean.platformType == "3") {//带长度头的分段帧格式
            sendMes += "01" +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(iotDev.productId!!.length)
                    ) +
                    NumberToStringUtil.toHex(iotDev.productId!!)
            sendMes += "02" +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(iotDev.username!!.length)
                    ) +
                    NumberToStringUtil.toHex(iotDev.username!!)
            sendMes += "03" +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(iotDev.featureStr!!.length)
                    ) +
                    NumberToStringUtil.toHex(iotDev.featureStr!!)
            // Tags 04 and 05 are included only when the server supplied them, so the frame size
            // varies.
            if (iotDev.platformType != null) {
                sendMes += "04" +
                        NumberToStringUtil.twoLengthHexLengthFormat(
                            Util.toHexString(iotDev.platformType!!.length)
                        ) +
                        NumberToStringUtil.toHex(iotDev.platformType!!)
            }
            if (iotDev.heartTime != null) {
                sendMes += "05" +
                        NumberToStringUtil.twoLengthHexLengthFormat(
                            Util.toHexString(iotDev.heartTime!!.length)
                        ) +
                        NumberToStringUtil.toHex(iotDev.heartTime!!)
            }
            // Colons are removed from the MAC before encoding, and mac!! throws if the bean has no
            // MAC.
            val mac = mDeviceBean.mac?.replace(":", "")
            sendMes += "06" +
                    NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(mac!!.length)) +
                    NumberToStringUtil.toHex(mac)
            // Byte count = hex length / 2, split into a high and low byte. For example, 300 hex
            // chars give 150 bytes, so 150 / 256 = 0 and 150 % 256 = 150 ("96"), prefixed by "01".
            sendMes = "01" + NumberToStringUtil.twoLengthHexLengthFormat(
                Util.toHexString(
                    sendMes.length / 2 / 256
                )
            ) +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(
                            sendMes.length / 2 % 256
                        )
                    ) + sendMes
            // A second two-byte length is added over the already wrapped text. Continuing the
            // example, 306 hex chars give 153 bytes, so the high byte is 0 and the low byte is
            // "99".
            sendMes = NumberToStringUtil.twoLengthHexLengthFormat(
                Util.toHexString(
                    sendMes.length / 2 / 256
                )
            ) +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(
                            sendMes.length / 2 % 256
                        )
                    ) + sendMes

            Logger.d("sendmes:$sendMes")
            // Connects, then sends the hex text decoded to bytes; a null conversion sends an empty
            // array. Success resets the counter and reads the card number, while failure waits 800
            // ms and re-enters through the guard above.
            viewModelScope.launch {
                //连接设备
                BleMsgHandle.sysConnect(
                    mActivity,
                    mDeviceBean.mac ?: "",
                    1,
                    mDeviceBean.deviceIterationNumber ?: "0",
                    actionConnect,
                    actionDisConnect
                )

                //发送数据并得到回应
                val sent =
                    BleMsgHandle.sysSendNetData(
                        mActivity,
                        sendMes.toByteArraySpec() ?: byteArrayOf(),
                        actionConnect,
                        actionDisConnect)

                // sent != null && sent == true is equivalent to sent == true.
                if (sent != null && sent == true) {
                    retryTime = 0
                    getCardNumber()
                }else{
                    //没有正常返回则重试
                    delay(800)
                    retryTime++
                    sendNetInfoMes(iotDev)
                    return@launch
                }
            }
        } else {//"#+ACCOUNT=" 指令格式
            // Other platforms send only tags 01 to 03, prefixed by the "#+ACCOUNT=" text and a
            // single length byte. For example, 60 hex chars give 30 bytes, so the length is "1e".
            sendMes += "01" + NumberToStringUtil.twoLengthHexLengthFormat(
                Util.toHexString(
                    iotDev.productId!!.length
                )
            ) +
                    NumberToStringUtil.toHex(iotDev.productId!!)
            sendMes += "02" + NumberToStringUtil.twoLengthHexLengthFormat(
                Util.toHexString(
                    iotDev.username!!.length
                )
            ) +
                    NumberToStringUtil.toHex(iotDev.username!!)
            sendMes += "03" + NumberToStringUtil.twoLengthHexLengthFormat(
                Util.toHexString(
                    iotDev.featureStr!!.length
                )
            ) +
                    NumberToStringUtil.toHex(iotDev.featureStr!!)
            sendMes = "#+ACCOUNT=" +
                    NumberToStringUtil.twoLengthHexLengthFormat(
                        Util.toHexString(sendMes.length / 2)
                    ) +
                    sendMes
            Logger.d("sendmes:$sendMes")

            // Unlike the branch above, this coroutine runs on the main dispatcher inside
            // try/catch.
            viewModelScope.launch(Dispatchers.Main) {


                // A thrown exception is logged and shows the error dialog. It does not count as
                // a retry.
                try {
                    //连接设备
                    Logger.d("bindWatch 开始连接")
                    val connect = BleMsgHandle.sysConnect(
                        mActivity,
                        mDeviceBean.mac ?: "",
                        1,
                        mDeviceBean.deviceIterationNumber ?: "0",
                        actionConnect,
                        actionDisConnect
                    )
                    Logger.d("bindWatch 连接设备结果: $connect ")

                    //注册设备
                    val sent =
                        BleMsgHandle.sysRegister(
                            mActivity,
                            sendMes.toByteArray(),
                            actionConnect,
                            actionDisConnect)
                    Logger.d("bindWatch 注册设备结果:$sent  retryTime $retryTime")

                    if (sent == true) {
                        retryTime = 0
                        getCardNumber()
                    }else{
                        //注网异常场景则需要重新发送数据
                        delay(800)
                        retryTime++
                        sendNetInfoMes(iotDev)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that clearing viewModelScope ends the coroutine
                    // instead of opening the error dialog.
                    if (e is CancellationException) throw e
                    Logger.d("bindWatch sendMsg: ${e.message}")
                    e.printStackTrace()
                    dialogTipRegisterError()
                }
            }
        }
    }

    /**
     * 与设备建立链接或设备注网相关的错误提示
     * */
    private fun dialogTipRegisterError() {
        // Builds the note below the error text. The span offsets come from the same string
        // templates as the appended text, so the grey part ends exactly where the blue, clickable
        // number begins and the number runs to the end.
        val mCustomerServiceName = if (BaseApplication.CHANNEL_NAME == "nb") {
            "示例客服"
        } else {
            "客服"
        }
        DialogLoadingUtils.cancel()
        val builder = SpannableStringBuilder()
        builder.append("备注：若一直提示设备注网失败，请联系${mCustomerServiceName}400-000-0000")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
        builder.setSpan(
            colorSpan,
            0,
            "备注：若一直提示设备注网失败，请联系$mCustomerServiceName".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val span2ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#099FE8"))
        builder.setSpan(
            span2ForegroundColorSpan, "备注：若一直提示设备注网失败，请联系$mCustomerServiceName".length,
            "备注：若一直提示设备注网失败，请联系${mCustomerServiceName}400-000-0000".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val span2ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The dial attempt is blocked without a SIM card. The cast below requires
                // mActivity to be a FragmentActivity and throws ClassCastException otherwise.
                if (!CallPhoneUtils.ishasSimCard(mActivity)) {
                    ToastUtil.shortShow("请插入SIM卡")
                    return
                }
                //客服电话
                CallPhoneUtils.diallPhone(mActivity as FragmentActivity, "4000000000")
            }

            // Removes the default underline of ClickableSpan so only the colour marks the number.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        builder.setSpan(
            span2ClickableSpan,
            "备注：若一直提示设备注网失败，请联系$mCustomerServiceName".length,
            "备注：若一直提示设备注网失败，请联系${mCustomerServiceName}400-000-0000".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        BaseDialog.Builder(mActivity)
            .setTitle("设备入网失败提示")
            .setContentOne("手机蓝牙连接异常，或手机网络异常\n未能正常注网，请重新绑定！")
            .setSpannableBuilder(builder)
            .setNegativeButton("取消") { baseDialog ->
                baseDialog.dismiss()
                // Cancelling closes the whole binding screen instead of returning to scanning.
                mActivity.finish()
            }
            .setPositiveButton("重新绑定") { baseDialog, _ ->
                baseDialog.dismiss()
                // The counter is reset so the new attempt gets the full three sends in
                // sendNetInfoMes.
                retryTime = 0
                viewModelScope.launch {
                    retryRegisterDevice()
                }
            }
            .create()
            .show()
    }

    /**
     * String forms of deviceBinding that handleBindingState compares against.
     */
    companion object {
        const val UN_BIND = "0" //未绑定
        const val HAS_BEEN_BIND = "1" //已绑定
    }
}
