/*
 * Runs the Bluetooth find-and-bind flow for an SOS locator. It scans for nearby devices, picks or
 * lets the user pick one, talks to it over BLE, and then binds it to the care object on the
 * server. Control runs from the scan button, or the shared openBlue signal, through
 * startScanAction and startScan to scanOver and then clickSave. Devices with iteration "3" are
 * first registered and sent network data; others go straight to reading the card. Both paths then
 * run sendCardData, the VIP check, the bind-status query, an optional unbind confirmation, the
 * bind request, a BLE sync and saveSuccess. deviceMessage holds the chosen device, and retryTime
 * is one counter shared by every BLE retry loop.
 */
package com.valrovex.business.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogCode
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.IotDeviceBean
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.base.tools.util.NumberToStringUtil
import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.business.base.tools.util.sysGetIcCard
import com.valrovex.business.base.tools.util.sysRegister
import com.valrovex.business.base.tools.util.sysSendNetData
import com.valrovex.business.base.tools.util.sysSendSysc
import com.valrovex.business.databinding.FragmentBlueScanBindLayoutBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.business.viewmodel.BindBandViewModel
import com.valrovex.business.viewmodel.BindButtonViewModel
import com.valrovex.business.viewmodel.DeviceVersionViewModel
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.toByteArraySpec
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.Integer as Util // Util.toHexString(int): hex digits of the length bytes

/**
 * 求救定位器，蓝牙连接
 */
class BlueScanBindBandFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every method that touches views assumes it has already run.
     */
    lateinit var binding: FragmentBlueScanBindLayoutBinding
    /**
     * Activity-scoped, so careObjectId, careObjectName, haveOml, haveBindDeviceName and openBlue
     * are shared with the hosting activity rather than owned by this fragment.
     */
    val viewModel: BindBandViewModel by activityViewModels()
    /**
     * Backing list handed to the adapter. It is always cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same list object.
     */
    private val listData = mutableListOf<DeviceBean>()
    /**
     * The device the rest of the flow acts on. It is set by the scan callback's auto-select or by
     * a row tap. It is nulled after the boot-upgrade navigation, which makes clickSave ask for a
     * new choice.
     */
    private var deviceMessage: DeviceBean? = null
    /**
     * Makes the first sufficiently strong scan result end the scan only once. startScan resets it
     * to false.
     */
    var blueScanOver = false//扫描结束
    private lateinit var deviceMessageAdapter: SignalAdapter

    var baseToastDialog: BaseToastDialog? = null

    /**
     * Fragment-scoped view model used for the VIP-gift check and the final bind request.
     */
    private val familyViewModel: FamilyViewModel by viewModels()
    var globalDialogCode: GlobalDialogCode?=null
    /**
     * Retry counter shared by sendCardData (gives up at 3), sendSyscFun (at 4) and sendNetInfoMes
     * (at 3). Each loop resets it to 0 when it finishes, so the next phase starts counting from
     * zero.
     */
    var retryTime = 0

    private val deviceVersionViewModel: DeviceVersionViewModel by viewModels()
    var timerForce: CountDownTimer?=null
    /**
     * Fragment-scoped view model used for device registration and the bind-status query.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Starts at 0 and becomes 1 once the user confirms taking over a device already bound
     * elsewhere in registerDevice. Later calls from clickSave and dialogTipRegisterError then keep
     * sending the confirmed value.
     */
    var affirmBind = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching; the fragment manager adds the returned root
        // itself.
        binding = FragmentBlueScanBindLayoutBinding.inflate(inflater,container,false)
        val stringBuilder = SpannableStringBuilder(
            "请将手机尽量靠近 求救定位器，点击以下“绑定”按钮)"
        )
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        val blueSpan = ForegroundColorSpan(Color.parseColor("#FF0000"))
        // Colours the characters from index 9 up to 14 of the literal above red. The offsets are
        // counted in that exact sentence, so editing the text means recounting them.
        stringBuilder.setSpan(blueSpan, 9, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvBindTip.text = stringBuilder

        binding.rvDeviceData.layoutManager = LinearLayoutManager(requireContext())
        // Row-tap callback that turns the tapped device into the current selection.
        deviceMessageAdapter =
            SignalAdapter(requireContext(), listData, "2") { position, data, adapter ->
                val device = data[position]
                // A platformType of "2" is rewritten to "3" before the device is selected,
                // matching the auto-select in startScan. saveSosBtn sends this value and
                // sendNetInfoMes branches on it.
                if (device.platformType=="2"){
                    device.platformType="3"
                }
                deviceMessage = device
                // Enforces single selection: only the row whose index equals the tapped position
                // ends up flagged.
                for (index in data.indices) {
                    data[index].isSelectedState = position == index
                }
                adapter.notifyDataSetChanged()
            }
        binding.rvDeviceData.adapter = deviceMessageAdapter


        binding.imgStartScan.clickWithTrigger {
            startScanAction()
        }

        // Shows the animation's drawable as a still image until a scan starts it.
        binding.imgStartScan.setImageDrawable(
            resources.getDrawable(
                R.drawable.scan_animation
            ) as AnimationDrawable
        )



        // Fires after the user enables Bluetooth from the prompt opened in startScanAction, so the
        // scan resumes without a second tap.
        viewModel.openBlue.observe(viewLifecycleOwner) {
            //主动打开蓝牙回调
            if (it) {
                startScanAction()
            }
        }

        binding.llPositiondesc.visibility=
            View.GONE

        return binding.root
    }

    private fun startScanAction() {
        // Maps each reason the view model reports to an action. An empty position or no Bluetooth
        // shows a toast. Bluetooth off opens the enable prompt with request code 102, whose
        // outcome comes back through openBlue. A missing permission requests it and scans on
        // grant. CANSCAN scans directly.
        viewModel.canScan("求救定位器").observe(viewLifecycleOwner) {
            when (it) {
                is BindButtonViewModel.NotScanType.POSITION_IS_EMPTY -> "请输入安装位置".also {
                    ToastUtil.show(
                        it
                    )
                }
                is BindButtonViewModel.NotScanType.NO_BLUE -> "您的设备不支持蓝牙".also { ToastUtil.show(it) }
                is BindButtonViewModel.NotScanType.BLUE_IS_CLOSE ->
                    BlueToothUtils.getInstance().openBle(requireActivity(), 102)
                is BindButtonViewModel.NotScanType.HAVE_NO_BLUE_PERMISSION -> AcpUtil.requestBlueToothAuth(
                    this@BlueScanBindBandFragment.requireActivity()
                ) {
                    startScan()
                }
                is BindButtonViewModel.NotScanType.CANSCAN -> {
                    startScan()
                }
            }

        }
    }

    /**
     * 开始扫描
     */
    fun startScan() {

        // The countdown dialog is built once and reused. Its timeOut calls scanOver, which is how
        // a scan with no strong enough device still ends.
        if (baseToastDialog == null) {
            baseToastDialog = BaseToastDialog.Builder(requireContext(), 0)
                .setTitle("正在扫描")
                .setSecond(10000)
                .setListern(object : BaseToastDialog.BaseToastListern {
                    override fun timeOut(toastType: Int) {
                        scanOver()
                    }

                    override fun timeSecond() {

                    }
                }).create()
        }
        // Cancelling before showing closes a dialog left open by an earlier scan, so only one is
        // visible.
        baseToastDialog?.cancel()
        baseToastDialog?.show()

        // Drops results from the previous scan so the list starts empty.
        listData.clear()
        deviceMessageAdapter.notifyDataSetChanged()
        binding.imgStartScan.clearAnimation()
        // The drawable is reset because scanOver replaced it with a static image that cannot be
        // animated.
        binding.imgStartScan.setImageDrawable(
            resources.getDrawable(
                R.drawable.scan_animation
            ) as AnimationDrawable
        )
        (binding.imgStartScan.drawable as AnimationDrawable).start()
        blueScanOver = false
        BlueToothUtils.getInstance().scan(176, 1, "0")
        // Each callback delivers a full list that replaces listData outright, rather than adding
        // to it.
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            override fun scanResult(mData: List<DeviceBean>) {
                listData.clear()
                listData.addAll(mData)

                // Sorts by rssi in descending order. For example, rssi 80, 60, 90 becomes 90, 80,
                // 60.
                listData.sortWith(Comparator { o1, o2 -> o2.rssi - o1.rssi })

                // The first entry, which has the highest rssi, is preselected and becomes
                // deviceMessage even if it later fails the threshold below.
                listData.forEachIndexed { i, bean ->
                    if (i == 0) {
                        bean.isSelectedState = true
                        if(bean.platformType=="2"){
                            bean.platformType="3"
                        }
                        deviceMessage = bean
                    } else {
                        bean.isSelectedState = false
                    }
                }

                // Only devices with rssi of at least 75 count as close enough. For example, 90,
                // 80, 60 keeps 90 and 80.
                val data = listData.filter { bean ->
                    bean.rssi >= 75

                }
                // The first callback containing a passing device ends the scan early. The phone
                // vibrates once for 500 ms (pattern 0, 500; -1 means no repeat), the list is
                // narrowed to the passing devices, and scanOver runs. blueScanOver stops later
                // callbacks from ending the scan again.
                if (data.isNotEmpty() && !blueScanOver) {
                    blueScanOver = true
                    (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                        longArrayOf(0, 500), -1
                    )
                    listData.clear()
                    listData.addAll(data)
                    scanOver()
                }

            }

        })
    }


    private fun scanOver() {
        // Reached either from the early-exit branch above or from the dialog timeout. It stops
        // scanning, freezes the image and closes the countdown.
        BlueToothUtils.getInstance().stopScan(requireContext())

        binding.imgStartScan.clearAnimation()
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)

        baseToastDialog?.cancel()

        deviceMessageAdapter.notifyDataSetChanged()
        // On the timeout path, listData still holds the last unfiltered, sorted list, so weak
        // devices are shown for the user to choose from. On the early path, it holds only devices
        // at or above the threshold.
        if (listData.size == 0) {
            scanEmpty()
        } else {
            // With exactly one candidate, binding starts immediately without a tap. The submit
            // button is still shown so the user can start it again.
            if (listData.size == 1) {
                deviceMessage = listData[0]
                clickSave()
            }
            binding.btnSubmit.visibility = View.VISIBLE
            binding.btnSubmit.clickWithTrigger {
                clickSave()
            }
        }
    }


    /**
     * 没有扫到数据
     */
    private fun scanEmpty() {
        // Only informs the user. A new scan must be started by hand.
        val context = requireContext()
        BaseDialog.Builder(context)
            .setTitle(resources.getString(R.string.device_prompt))
            .setContentOne("未检测到设备，请检查求救定位器按下SOS按键，确定是否有“滴、滴、滴”声！")
            .setPositiveButton(
                "我知道了"
            ) { dialog, _ ->
                dialog.dismiss()
            }.create().show()

    }

    /**
     * 绑定保存
     */
    private fun clickSave() {

        // Binding needs a selected device. Without one, the user is told to pick one and nothing
        // is sent.
        if (deviceMessage == null) {
            ToastUtil.shortShow("请选择一个设备")
            return
        }

        // Devices that report boot mode are sent to the upgrade dialog instead of being bound.
        if (deviceMessage?.isBoot == true) {
            showBootUpdateDialog()
            return
        }

        // The loading dialog opened here stays up across the coroutine chain. Later steps cancel
        // it when they show a dialog, report an error or reach saveSuccess.
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        lifecycleScope.launch {
            // Iteration "3" devices must first be registered and receive network data. The stored
            // affirmBind is passed so that a takeover the user already confirmed stays confirmed
            // on re-entry.
            if (deviceMessage?.deviceIterationNumber == "3") {
                registerDevice(affirmBind)
            } else {
                sendCardData()
            }

        }

    }


    /**
     * 提醒受约人设备可用性可升级，
     */
    private fun showBootUpdateDialog() {
        // On confirm, the list and selection are cleared and the upgrade page is opened with the
        // device's type and iteration number. The extras are read before deviceMessage is nulled,
        // so that order must be kept.
        val context = requireActivity()
        BaseDialog.Builder(context)
            .setTitle("提示")
            .setContentOne("当前设备已进入boot模式，为确认设备正常使用，请先升级后再进行绑定")
            .setNegativeButton(
                "知道了"
            ) { dialog -> dialog.dismiss() }
            .setPositiveButton(
                "去升级"
            ) { dialog, _ ->
                dialog.dismiss()
                listData.clear()
                deviceMessageAdapter.notifyDataSetChanged()

                ARouter.getInstance()
                    .build("/nyhaadr/deviceUpdateActivityNew")
                    .withString("DeviceType", deviceMessage?.deviceVersionType)
                    .withString("DeviceInterNumber", deviceMessage?.deviceIterationNumber)
                    .navigation(requireContext())
                deviceMessage = null
            }.create().show()
    }

    /**
     * Connects and asks the device for its card number, retrying until it answers or the shared
     * counter reaches 3. The card value only gates the loop; it is not passed on.
     */
    private suspend fun sendCardData() {
        while (true) {
            Logger.d("获取设备卡号")
            Logger.d("获取卡号设备类型176")
            // The connection is reopened on every attempt, so each retry starts from a fresh
            // connect.
            val sendMsg = BleMsgHandle.sysConnect(
                requireContext(),
                deviceMessage?.mac ?: "",
                176,
                deviceMessage?.deviceIterationNumber ?: "0"
            )

            Logger.d("sendMsg: $sendMsg")

            Logger.d("发送报文获取卡号")
            val idcard = BleMsgHandle.sysGetIcCard(requireContext())
            Logger.d("bindWatch  idcard " + idcard + "  retryTime  " + retryTime)


            // Starting from retryTime 0, attempts run at counts 0, 1, 2 and 3, so there are at
            // most four reads with 800 ms between them. After that the flow proceeds even without
            // a card.
            if (!idcard.isNullOrBlank() || retryTime >= 3) {
                retryTime = 0
                withContext(Dispatchers.Main) {
                    checkSendVipPermission(
                        deviceMessage,
                        viewModel.careObjectId
                    )
                }
                break
            } else {
                retryTime++
                delay(800)
            }
        }
    }

    /**
     * 是否给vip添加
     */
    private fun checkSendVipPermission(careObject: DeviceBean?, careObjectId: String) {
        // Asks the server whether a service gift applies for this device and care object. Results
        // are observed against the fragment's own lifecycle.
        familyViewModel.hasSendVip(
            careObject?.imei,
            careObjectId
        ).observe(this) {
            if (it?.status == NetWorkConfig.CODE_200) {
                //true 打开
                if (it.body!!.willSendVip) {
                    DialogLoadingUtils.cancel()
                    // Empty unless the channel name matches, so the sentence below reads naturally
                    // either way.
                    val sendName = if (BaseApplication.CHANNEL_NAME == "nb") "安泰" else ""

                    val contentTwo =
                        "确定赠送守护服务给${it.body!!.careObjectName}长者吗？\n赠送后长者的守护服务到期时间为：${
                            DayUtil.timeStamp2Date(it.body!!.expireTime.toString(), "yyyy-MM-dd")
                        }"
                    val contentThree =
                        "到期后，若需${sendName}守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是${sendName}守护中心不再处理长者的报警"

                    // The renewal paragraph is passed only when at least one of the two
                    // BaseApplication flags is set; otherwise null is passed as the second
                    // content.
                    val content = if (!BaseApplication.IS_VALROVEX_APP
                        && !BaseApplication.HaveValrovexSign
                    ) null else contentThree
                    val context = requireContext()
                    BaseDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setContentOne(contentTwo)
                        .setContentOneGravity(Gravity.LEFT)
                        .setContentTwo(content)
                        .setNegativeButton(
                            "返回修改"
                        ) { dialog ->
                            dialog.cancel()
                            // Backing out ends the BLE session that sendCardData opened.
                            BleMsgHandle.stop()
                        }
                        .setPositiveButton(
                            "确定赠送"
                        ) { dialog, _ ->
                            dialog.dismiss()
                            // The loading dialog is shown again because queryBindStatue continues
                            // the network chain.
                            DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                            queryBindStatue()

                        }.create().show()

                } else {
                    //false 关闭
                    queryBindStatue()
                }

            } else if (it?.status == NetWorkConfig.CODE_402) {
                // Status 402 sends the user to log in.
                ToLogin.toLogin()
                DialogLoadingUtils.cancel()
            } else {
                DialogLoadingUtils.cancel()
                ToastUtil.shortShow(it?.msg)
            }
        }
    }

    private fun queryBindStatue() {
        lifecycleScope.launch {
            try {
                // getDeviceBindStatue returns observable data. The surrounding try only catches
                // exceptions raised while making the call, not results delivered to the observer
                // later.
                deviceViewModel.getDeviceBindStatue(
                    UnBindDeviceSeqData.DeviceType.WRISTBAND.ordinal,
                    deviceMessage?.imei,
                    viewModel.careObjectId
                )
                    .observe(this@BlueScanBindBandFragment) { bean ->
                        bean?.apply {
                            when {
                                bean.status == NetWorkConfig.CODE_402
                                -> {
                                    ToLogin.toLogin()
                                    DialogLoadingUtils.cancel()
                                }
                                // Status 200 moves on to handleBindingState. A 402 forces login,
                                // and any other status shows the server message after closing the
                                // loading dialog.
                                this.status == NetWorkConfig.CODE_200
                                -> this@BlueScanBindBandFragment.handleBindingState(body)
                                else -> {
                                    DialogLoadingUtils.cancel()
                                    ToastUtil.shortShow(msg)
                                }
                            }
                        }
                    }
            } catch (e: Exception) {
                DialogLoadingUtils.cancel()
                // The error dialog is posted to the UI thread so it is not built off the main
                // thread.
                requireActivity().runOnUiThread {
                    OnError(e).showOnErrorR()
                }
                e.printStackTrace()
            }
        }
    }
    //处理绑定状态

    private fun handleBindingState(it: DeviceBindStatueReqData?) {
        if (it == null) return
        // The binding state is compared as text. "0" with haveOml set shows the unbind warning.
        // "0" without haveOml, or "2", binds directly. Any other value, such as "1", goes to
        // dispatchBindingState.
        when (it.deviceBinding.toString()) {
            "0",
            "2"
            -> {
                if (it.deviceBinding.toString() == "0"
                    && viewModel.haveOml
                ) {
                    // The loading dialog is closed because a confirmation dialog now waits for the
                    // user; saveSosBtn reopens it.
                    DialogLoadingUtils.cancel()
                    //设备未绑定但老人有同步
                    deviceNotBindButElderHaveSync(it)
                } else {
                    saveSosBtn(deviceMessage)
                }
            }
            else -> {
                dispatchBindingState(it)
            }
        }
    }

    private fun dispatchBindingState(it: DeviceBindStatueReqData?) {
        if (it == null) return
        val style = ForegroundColorSpan(Color.RED)
        // The server's hasBindOmlSphyg flag is checked before the local haveOml flag. If neither
        // is set, the device is bound without a warning.
        when {
            it.hasBindOmlSphyg -> {
                val spannableString = SpannableStringBuilder()
                val tipStringOne = String.format(
                    "原%s与欧姆龙血压计已建立链接，",
                    viewModel.haveBindDeviceName
                )
                val tipStringTwo = String.format(
                    "绑定新长者时，会同时解绑原%s和欧姆龙血压计，",
                    viewModel.haveBindDeviceName
                )
                spannableString.append("${tipStringOne}${tipStringTwo}是否确认解绑？")
                // Only the second sentence is coloured red: it starts at tipStringOne.length and
                // ends after tipStringTwo. For example, with 20 and 25 characters, indices 20 to
                // 44 are red and the closing question keeps the default colour.
                spannableString.setSpan(
                    style,// 前景
                    tipStringOne.length,
                    tipStringOne.length + tipStringTwo.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prepareSaveDevice(deviceMessage!!, spannableString)
            }
            // Same warning as above, but with wording about binding a new locator rather than a
            // new elder.
            viewModel.haveOml -> {
                val spannableString = SpannableStringBuilder()
                val tipStringOne = String.format(
                    "原%s与欧姆龙血压计已建立链接，",
                    viewModel.haveBindDeviceName
                )
                val tipStringTwo = String.format(
                    "绑定新求救定位器时，会同时解绑原%s和欧姆龙血压计，",
                    viewModel.haveBindDeviceName
                )
                spannableString.append("${tipStringOne}${tipStringTwo}是否确认解绑？")
                spannableString.setSpan(
                    style,// 前景
                    tipStringOne.length,
                    tipStringOne.length + tipStringTwo.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prepareSaveDevice(deviceMessage!!, spannableString)

            }
            else -> saveSosBtn(deviceMessage)
        }
    }


    /**
     * Builds the same red-highlighted unbind warning as the haveOml branch of
     * dispatchBindingState, for a device that is unbound while the elder already has a
     * blood-pressure link.
     */
    private fun deviceNotBindButElderHaveSync(it: DeviceBindStatueReqData?) {
        it?.apply {
            val spannableString = SpannableStringBuilder()
            val tipStringOne = String.format(
                "原%s与欧姆龙血压计已建立链接，",
                viewModel.haveBindDeviceName
            )
            val tipStringTwo = String.format(
                "绑定新求救定位器时，会同时解绑原%s和欧姆龙血压计，",
                viewModel.haveBindDeviceName
            )
            spannableString.append("${tipStringOne}${tipStringTwo}是否确认解绑？")
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                tipStringOne.length,
                tipStringOne.length + tipStringTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            prepareSaveDevice(deviceMessage!!, spannableString)
        }
    }

    /**
     * Cancelling stops the BLE session and abandons the bind. Confirming calls saveSosBtn with the
     * device captured when the dialog was built.
     */
    private fun prepareSaveDevice(deviceBean: DeviceBean, stringBuilder: SpannableStringBuilder) {
        //有解绑的提醒

        BaseDialog.Builder(requireContext())
            .setTitle("提示")
            .setSpannableBuilder(stringBuilder)
            .setNegativeButton(
                "取消"
            ) { dialog ->
                dialog.dismiss()
                DialogLoadingUtils.cancel()
                BleMsgHandle.stop()
            }
            .setPositiveButton(
                "确定"
            ) { dialog, _ ->
                dialog.dismiss()
                saveSosBtn(deviceBean)
            }.create().show()
    }


    /**
     * 绑定求救定位器
     */
    private fun saveSosBtn(deviceMessage: DeviceBean?) {

        // The whole device bean is serialised to JSON, so fields such as affirmBind and the
        // rewritten platformType travel with the request. A null platformType is sent as "0".
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")

        familyViewModel.bindSosBtn(
            176,
            viewModel.careObjectId,
            Gson().toJson(deviceMessage),
            deviceMessage?.platformType ?: "0"
        ).observe(this) {
            if (it == null) return@observe
            if (it.status == NetWorkConfig.CODE_200) {
                // Listeners are told the elder data may have changed before the BLE sync, because
                // the server bind has already succeeded at this point.
                EventBusUtil.elderMessageMaybeChanged()
                // The sync suspends across BLE calls, so it runs on the Default dispatcher.
                // saveSuccess is posted back to the UI thread.
                lifecycleScope.launch(Dispatchers.Default) {
                    sendSyscFun {
                        requireActivity().runOnUiThread {
                            saveSuccess(it.body)
                        }
                    }
                }
            } else if (it.status == NetWorkConfig.CODE_205) {
                DialogLoadingUtils.cancel()
                val context = requireContext()
                BaseDialog.Builder(context)
                    .setTitle("提示")
                    .setContentOne("该求救定位器已被其他长者绑定，确定绑定到${viewModel.careObjectName}长者名下吗?")
                    .setContentOneGravity(Gravity.LEFT)
                    .setNegativeButton("取消") { dialog ->
                        dialog.cancel()
                        BleMsgHandle.stop()
                    }
                    .setPositiveButton(
                        "确定"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        deviceMessage?.affirmBind = 1
                        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                        this@BlueScanBindBandFragment.saveSosBtn(deviceMessage)
                    }.create().show()
            } else if (it.status == NetWorkConfig.CODE_204) {
                DialogLoadingUtils.cancel()
                val context = requireContext()
                BaseDialog.Builder(context)
                    .setTitle("提示")
                    .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                    .setContentOneGravity(Gravity.LEFT)
                    .setPositiveButton(
                        "我知道了"
                    ) { dialog, _ -> dialog.cancel() }.create().show()
            } else if (it.status == NetWorkConfig.CODE_402) {
                DialogLoadingUtils.cancel()
                ToLogin.toLogin()
            } else {
                DialogLoadingUtils.cancel()
                ToastUtil.shortShow(it.msg)
            }
        }
    }



    /**
     * Reconnects and sends a sync message, calling itself recursively after an 800 ms delay on
     * failure. Because it gives up when the counter reaches 4, there are at most five attempts. On
     * success the counter is reset and the action runs.
     */
    private suspend fun sendSyscFun(successAction: () -> Unit) {

        val sendMsg = BleMsgHandle.sysConnect(
            requireContext(),
            deviceMessage?.mac ?: "",
            176,
            deviceMessage?.deviceIterationNumber ?: "0"
        )

        Logger.d("sendMsg: $sendMsg")

        val syncData =
            BleMsgHandle.sysSendSysc(requireContext())

        if (syncData == true) {
            retryTime = 0
            successAction.invoke()
        } else {
            // After the last failure, the user is asked to hold the SOS key. The extra warning
            // depends on deviceType: "2" gets one text, "1" and "5" another, and all others none.
            // Pressing OK still runs successAction, because the server bind is already saved.
            if (retryTime >= 4) {
                retryTime = 0
                val tipString = when (deviceMessage?.deviceType) {
                    "2" -> "注：若不同步，可能会影响设备正常通话！"
                    "5" -> "注：若不同步，则可能出现误判跌倒报警的情况！"
                    "1" -> "注：若不同步，则可能出现误判跌倒报警的情况！"
                    else-> null
                }

                // Needed because this suspend function runs on the Default dispatcher when called
                // from saveSosBtn.
                requireActivity().runOnUiThread {
                    val name = if (BaseApplication.CHANNEL_NAME == "nb") "安泰养老温馨提示" else "温馨提示"

                    BaseDialog.Builder(requireContext())
                        .setTitle(name)
                        .setContentOne("请按住求救定位器SOS键2秒同步数据")
                        .setContentTwo(tipString)
                        .setPositiveButton(
                            "我知道了"
                        ) { dialog, _ ->
                            dialog.dismiss()
                            successAction.invoke()
                        }.create().show()

                }
            } else {
                retryTime++
                delay(800)
                sendSyscFun(successAction)
            }
        }
    }



    private fun registerDevice(affirmBind: Int) {
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        // Maps the scanned deviceType to the kind code sent at registration. For example, "56"
        // gives "16", "2" gives "8", and anything unlisted gives "0".
        val deviceKind = when (deviceMessage?.deviceType) {
            "1" -> "7"
            "2" -> "8"
            "5" -> "13"
            "55","56","57" -> "16"
            else -> "0"

        }
        deviceViewModel.registerDevice(
            deviceMessage?.imei,
            deviceKind,
            deviceMessage?.deviceIterationNumber,
            deviceMessage?.platformType,
            affirmBind
        ).observe(this) { obj ->
            if (obj?.status == NetWorkConfig.CODE_200) {
                val iotDev = obj.body

                if (iotDev?.code == NetWorkConfig.CODE_301) {
                    DialogLoadingUtils.cancel()
                    val context = requireContext()
                    BaseDialog.Builder(context)
                        .setTitle("提示")
                        .setContentOne("该设备已被其他用户绑定，确定绑定到${viewModel.careObjectName}长者名下吗?")
                        .setContentOneGravity(Gravity.LEFT)
                        .setNegativeButton("取消") { dialog -> dialog.cancel() }
                        .setPositiveButton(
                            "确定"
                        ) { dialog, which ->
                            dialog.dismiss()
                            DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                            deviceMessage?.affirmBind = 1
                            this@BlueScanBindBandFragment.affirmBind = 1
                            registerDevice(1)
                        }.create().show()

                } else if (iotDev?.code == NetWorkConfig.CODE_300) {
                    DialogLoadingUtils.cancel()
                    val context = requireContext()
                    BaseDialog.Builder(context)
                        .setTitle("提示")
                        .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                        .setContentOneGravity(Gravity.LEFT)
                        .setPositiveButton(
                            "我知道了"
                        ) { dialog, which -> dialog.cancel() }.create().show()
                } else if (iotDev?.code == NetWorkConfig.CODE_200) {

                    // If username is missing, iotDeviceId stands in for it. A registration is then
                    // accepted only if productId, username and featureStr are all present;
                    // otherwise the error dialog is shown.
                    if (iotDev?.username == null) {
                        iotDev.username = iotDev.iotDeviceId
                    }
                    if (iotDev?.productId == null
                        || iotDev.username == null
                        || iotDev.featureStr == null
                    ) {
                        dialogTipRegisterError()
                    } else {
                        ToastUtil.shortShow("正在与求救定位器连接，请稍后... ...")
                        sendNetInfoMes(iotDev)
                    }
                } else {
                    dialogTipRegisterError()
                }
            } else {
                dialogTipRegisterError()
            }
        }
    }


    /**
     * Writes the registration data to the device over BLE, then moves on to sendCardData. After
     * three failed sends it shows the error dialog instead; the hop to the UI thread covers calls
     * that arrive from the Default dispatcher.
     */
    private fun sendNetInfoMes(iotDev: IotDeviceBean) {

        if (retryTime >= 3) {
            retryTime = 0
            requireActivity().runOnUiThread {
                dialogTipRegisterError()
            }
            return
        }

        //平台类型不是0、1时发送po报文
        if (deviceMessage?.platformType != "0" && deviceMessage?.platformType != "1") {
            // Each field is encoded as a tag, its length in hex, and the value from
            // NumberToStringUtil.toHex. The tags are 01 productId, 02 username, 03 featureStr,
            // optional 04 platformType, optional 05 heartTime, and 06 the Bluetooth MAC.
            var sendmes = ""
            var sendmestmp = iotDev.productId
            var len: String = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "01" + len + NumberToStringUtil.toHex(sendmestmp)

            sendmestmp = iotDev.username
            len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "02" + len + NumberToStringUtil.toHex(sendmestmp)

            sendmestmp = iotDev.featureStr
            len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "03" + len + NumberToStringUtil.toHex(sendmestmp)

            if (iotDev.platformType != null) {

                sendmestmp = iotDev.platformType
                len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
                sendmes += "04" + len + NumberToStringUtil.toHex(sendmestmp)
            }

            if (iotDev.heartTime != null) {

                sendmestmp = iotDev.heartTime
                len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
                sendmes += "05" + len + NumberToStringUtil.toHex(sendmestmp)
            }
            //蓝牙mac地址
            sendmestmp = deviceMessage?.mac?.replace(":", "")
            len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "06" + len + NumberToStringUtil.toHex(sendmestmp)

            //协议号与协议内容长度
            val sendmesOnly = "01" +
                NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmes.length / 2 / 256)) +
                NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmes.length / 2 % 256)) +
                sendmes

            //报文总长度
            val data = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmesOnly.length / 2 / 256)) +
                NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmesOnly.length / 2 % 256)) +
                sendmesOnly

            // The connect result is ignored. Success of the whole step depends only on
            // sysSendNetData, and an unparsable hex string falls back to an empty byte array.
            lifecycleScope.launch {
                BleMsgHandle.sysConnect(
                    requireContext(),
                    deviceMessage?.mac ?: "",
                    176,
                    deviceMessage?.deviceIterationNumber ?: "0"
                )

                val sendMsg =
                    BleMsgHandle.sysSendNetData(requireContext(), data.toByteArraySpec() ?: ByteArray(0))

                if (sendMsg == true) {
                    retryTime = 0
                    sendCardData()
                } else {
                    retryTime++
                    delay(800)
                    sendNetInfoMes(iotDev)
                }
            }
            // Returns so the text-command path below never runs for these platform types.
            return
        }

        //at报文
        var sendmes = ""
        var sendmestmp = iotDev.productId
        var len: String = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
        sendmes += "01" + len + NumberToStringUtil.toHex(sendmestmp)

        sendmestmp = iotDev.username
        len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
        sendmes += "02" + len + NumberToStringUtil.toHex(sendmestmp)

        sendmestmp = iotDev.featureStr
        len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
        sendmes += "03" + len + NumberToStringUtil.toHex(sendmestmp)

        if (iotDev.platformType != null) {

            sendmestmp = iotDev.platformType
            len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "04" + len + NumberToStringUtil.toHex(sendmestmp)
        }

        if (iotDev.heartTime != null) {

            sendmestmp = iotDev.heartTime
            len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
            sendmes += "05" + len + NumberToStringUtil.toHex(sendmestmp)
        }
        //蓝牙mac地址
        sendmestmp = deviceMessage?.mac?.replace(":", "")
        len = NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmestmp!!.length))
        sendmes += "06" + len + NumberToStringUtil.toHex(sendmestmp)

        //数据长度
        val data = "#+ACCOUNT=" +
            NumberToStringUtil.twoLengthHexLengthFormat(Util.toHexString(sendmes.length / 2)) +
            sendmes

        Logger.d("sendmes:$data")

        // Failures on this path are logged and, while the fragment is still attached, the
        // registration error dialog is shown; the chain stops where the exception was raised.
        lifecycleScope.launch(Dispatchers.Default) {
            try {

                Logger.d("bindWatch 开始连接")

                var sendMsg = BleMsgHandle.sysConnect(
                    requireContext(),
                    deviceMessage?.mac ?: "",
                    176,
                    deviceMessage?.deviceIterationNumber ?: "0"
                )
                Logger.d("bindWatch 连接设备结果: $sendMsg ")

                sendMsg =
                    BleMsgHandle.sysRegister(requireContext(), data.toByteArray(Charsets.UTF_8))

                Logger.d("bindWatch 注册设备结果:$sendMsg  retryTime $retryTime")

                // A successful registration resets the counter and continues to the card read. A
                // failure waits 800 ms and re-enters sendNetInfoMes, which enforces the limit of
                // three.
                if (sendMsg == true) {
                    retryTime = 0
                    sendCardData()
                } else {
                    retryTime++
                    delay(800)
                    sendNetInfoMes(iotDev)
                }
            } catch (e: Exception) {
                Logger.d("bindWatch sendMsg: " + e.message)
                e.printStackTrace()
                activity?.runOnUiThread {
                    if (isAdded) dialogTipRegisterError()
                }
            }
        }
    }

    /**
     * Closes the loading dialog and explains the failure, offering retry or cancel.
     */
    private fun dialogTipRegisterError() {

        val customerService = if (BaseApplication.CHANNEL_NAME == "nb") "安泰客服" else "客服"

        DialogLoadingUtils.cancel()
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("备注：若一直提示设备注网失败，请联系${customerService}400-000-0000")
        val gray = ForegroundColorSpan(Color.parseColor("#999999"))
        val blue = ForegroundColorSpan(Color.parseColor("#099FE8"))

        // All three span ranges are measured from the same prefix text. Changing that prefix means
        // changing every offset, or the grey, blue and clickable spans stop lining up with the
        // number.
        spannableStringBuilder.setSpan(
            gray, 0, "备注：若一直提示设备注网失败，请联系${customerService}客服".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            blue, "备注：若一直提示设备注网失败，请联系${customerService}".length,
            "备注：若一直提示设备注网失败，请联系${customerService}400-000-0000".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                // Dials only when a SIM card is detected; otherwise it asks the user to insert
                // one.
                if (CallPhoneUtils.ishasSimCard(requireContext())) {
                    CallPhoneUtils.diallPhone(
                        requireActivity(),
                        "4000000000"
                    )
                } else {
                    ToastUtil.shortShow("请插入SIM卡")
                }

            }

            // Keeps the span's link colour but drops the underline.
            override fun updateDrawState(ds: TextPaint) {
                //此处为是否显示下划线
                ds.isUnderlineText = false
            }
        }, "备注：若一直提示设备注网失败，请联系${customerService}".length,
            "备注：若一直提示设备注网失败，请联系${customerService}400-000-0000".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        BaseDialog.Builder(requireContext())
            .setTitle("设备入网失败提示")
            .setContentOne("手机蓝牙连接异常，或手机网络异常\n未能正常注网，请重新绑定！")
            .setSpannableBuilder(spannableStringBuilder)
            .setNegativeButton(
                "取消"
            ) { dialog ->
                dialog.dismiss()
                // Cancelling ends the BLE session and leaves the device unregistered.
                BleMsgHandle.stop()
            }
            .setPositiveButton(
                "重新绑定"
            ) { dialog, which ->
                dialog.dismiss()
                // Retrying resets the shared counter and re-registers with the stored affirmBind,
                // so a takeover the user already confirmed is not asked again.
                retryTime = 0
                registerDevice(affirmBind)
            }.create().show()
    }


    /**
     * 保存成功
     */
    private fun saveSuccess(deviceBean: BindDeviceReqData?) {
        // Closes the loading dialog, then returns result code 10 to the activity. The result
        // carries the card number, a fixed location type of 1, the care object and the iteration
        // number.
        DialogLoadingUtils.cancel()
        ToastUtil.shortShow("绑定成功")
        requireActivity().run {
            setResult(10, Intent().also {
                it.putExtra("deviceCard", deviceBean?.msisdn)
                it.putExtra(
                    "deviceLocationType", 1
                )
                it.putExtra("careObjectId", viewModel.careObjectId)
                it.putExtra("deviceIterationNumber", deviceMessage?.deviceIterationNumber)
            })
        }

        // The activity is finished whether or not a card number came back.
        if (!deviceBean?.msisdn.isNullOrEmpty())
            requireActivity().finish()
        else {
            requireActivity().finish()
        }
    }

    /**
     * Tears down everything the flow may have left running: dialogs, the timer, the BLE session
     * and any scan still in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        globalDialogCode?.dismiss()
        timerForce?.cancel()
        BleMsgHandle.stop()
        BlueToothUtils.getInstance().stopScan(requireContext())
        BlueToothUtils.getInstance().setScanListern(null)
        baseToastDialog?.cancel()
    }


}
