/*
 * Scans for nearby devices over Bluetooth, lets the user pick one and enter an installation
 * position, then binds it to the account through the view models. startScanAction asks
 * BindButtonViewModel.canScan whether scanning may start. startScan feeds scan callbacks into
 * listData, which the adapter also displays, and scanOver either saves a single result at once or
 * shows the submit button. clickSave validates the choice, optionally runs the gifted-service
 * check, and startSaveDevice turns each server status into a dialog. For a device bound elsewhere,
 * confirmAgain, rescan and prepareReSave wait for that MAC to be seen again, set affirmBind to 1
 * and call clickSave a second time.
 */
package com.valrovex.business.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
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
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogCode
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.config.IntentBlueToothConfig
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.databinding.FragmentBlueScanBindLayoutBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.business.viewmodel.BindButtonViewModel
import com.valrovex.business.viewmodel.DeviceVersionViewModel
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 蓝牙扫描绑定
 */

class BlueScanBindButtonFragment : Fragment() {

    lateinit var binding: FragmentBlueScanBindLayoutBinding
    private lateinit var deviceMessageAdapter: SignalAdapter
    /**
     * Device that will be bound. It is set by a row click, by the preselected old device, by the
     * strongest scan result and by scanOver when exactly one result remains. clickSave,
     * saveSuccess and rescan (for its MAC) read it.
     */
    private var deviceMessage: DeviceBean? = null
    /**
     * The adapter is given this same list instance, so every change to it must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private val listData: MutableList<DeviceBean> = mutableListOf()
    /**
     * Scoped to the activity, so oldDeviceBean, locationType and openBlue are shared with the host
     * rather than owned here.
     */
    val viewModel by activityViewModels<BindButtonViewModel>()
    private val familyViewModel by viewModels<FamilyViewModel>()
    private val deviceVersionViewModel by viewModels<DeviceVersionViewModel>()
    private val deviceViewModel by viewModels<DeviceViewModel>()


    //确认绑定标记，确认后为 1
    var affirmBind: Int = 0
    /**
     * Built lazily on the first startScan and reused for every later scan; its timeout ends the
     * scan through scanOver.
     */
    var baseToastDialog: BaseToastDialog? = null
    /**
     * Reset to false by each startScan. It makes the strong-signal branch in the scan callback
     * (vibrate, narrow the list, scanOver) run at most once per scan.
     */
    var blueScanOver: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlueScanBindLayoutBinding.inflate(inflater, container, false)
        var span =
            SpannableStringBuilder("请将手机尽量靠近 求救按钮，点击以下“绑定”按钮\n(求救按钮用于报警求救和辅助定位)")
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF0000"))
        // Characters 9 to 12 are the four characters after the space, "求救按钮"; changing the text
        // before them shifts the red range.
        span.setSpan(
            foregroundColorSpan,
            9,
            13,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.tvBindTip.text = span

        binding.rvDeviceData.layoutManager = LinearLayoutManager(requireContext())
        // The row click makes the tapped bean the selected device and keeps exactly one row marked
        // isSelectedState. It mutates the bean inside the shared list, not a copy.
        deviceMessageAdapter =
            SignalAdapter(requireContext(), listData, "49") { postion, list, recycleAdapter ->
                val bean = list[postion]
                // The same platformType rewrite from "2" to "3" is applied wherever a bean becomes
                // deviceMessage, here, for the old device and for the strongest scan result, so
                // the bind request sees the same value whichever path chose it.
                if (bean.platformType == "2") {
                    bean.platformType = "3"
                }
                deviceMessage = bean
                for (i in 0 until list.size) {
                    list[i].isSelectedState = (postion == i)
                }
                recycleAdapter.notifyDataSetChanged()
            }

        binding.rvDeviceData.adapter = deviceMessageAdapter


        binding.imgStartScan.clickWithTrigger {
            startScanAction()
        }

        //设备存在的话，默认显示该设备
        if (null != viewModel.oldDeviceBean?.deviceIterationNumber) {
            if (viewModel.oldDeviceBean?.deviceIterationNumber != "101") {
                var device: DeviceBean? = viewModel.oldDeviceBean
                if (null != device) {
                    if (device.platformType == "2") {
                        device.platformType = "3"
                    }
                }
                deviceMessage = device
            }
        }

        if (deviceMessage != null) {
            // The position field is prefilled only when an old device was preselected.
            binding.edPositionDesc.setText(deviceMessage?.positionDesc)
        }

        // Any true emitted by the shared openBlue starts the same precondition check as the scan
        // button.
        viewModel.openBlue.observe(viewLifecycleOwner) {
            if (it) {
                startScanAction()
            }
        }



        //收集设备最新版本
        lifecycleScope.launch {
            deviceVersionViewModel
                .getDeviceLatestVersion()
                .collectLatest { }
        }

        // Picks the example shown in the position hint from locationType; for example 41 gives "如:
        // 床头", and any unlisted value gives "如: 其他".
        var hintPerson = when (viewModel.locationType) {
            40 -> "洗手间"
            41 -> "床头"
            44 -> "客厅"
            else -> "其他"
        }
        binding.edPositionDesc.hint = "如: " + hintPerson

        return binding.root
    }

    private fun startScanAction() {

        // The current position text goes to canScan, and the returned LiveData is observed with
        // the view lifecycle. Exactly one outcome is handled per emission, and only CANSCAN starts
        // scanning.
        viewModel.canScan(binding.edPositionDesc.text.toString()).observe(viewLifecycleOwner) {
            when (it) {
                is BindButtonViewModel.NotScanType.POSITION_IS_EMPTY -> {
                    ToastUtil.show("请输入安装位置")
                }

                is BindButtonViewModel.NotScanType.NO_BLUE -> {
                    ToastUtil.show("您的设备不支持蓝牙")
                }

                is BindButtonViewModel.NotScanType.BLUE_IS_CLOSE -> {
                    // 102 is the request code handed to openBle for enabling Bluetooth.
                    BlueToothUtils.getInstance().openBle(requireActivity(), 102)
                }

                is BindButtonViewModel.NotScanType.HAVE_NO_BLUE_PERMISSION -> {
                    // Bluetooth is opened only from the callback passed to requestBlueToothAuth.
                    AcpUtil.requestBlueToothAuth(requireActivity()) {
                        BlueToothUtils.getInstance().openBle(requireActivity(), 102)
                    }
                }

                is BindButtonViewModel.NotScanType.CANSCAN -> {
                    startScan()
                }

            }
        }

    }

    fun startScan() {
        // The 10 * 1000 ms countdown dialog ends the scan through scanOver when its timeOut fires,
        // whether or not anything was found.
        if (null == baseToastDialog) {
            baseToastDialog = BaseToastDialog.Builder(requireContext(), 0)
                .setTitle("正在扫描")
                .setSecond(10 * 1000L)
                .setListern(object : BaseToastDialog.BaseToastListern {
                    override fun timeOut(toastType: Int) {
                        scanOver()
                    }

                    override fun timeSecond() {
                    }
                })
                .create()
        }
        // Cancelling before showing restarts the reused dialog for a new scan.
        baseToastDialog?.cancel()
        baseToastDialog?.show()
        // Results from the previous scan are cleared at once so stale rows are not shown while the
        // new scan runs.
        listData.clear()
        deviceMessageAdapter.notifyDataSetChanged()
        binding.imgStartScan.clearAnimation()
        // The drawable must be an AnimationDrawable (an animation-list resource), or this cast
        // throws.
        val drawable: AnimationDrawable = resources.getDrawable(R.drawable.scan_animation) as AnimationDrawable
        binding.imgStartScan.setImageDrawable(drawable)
        drawable.start()

        blueScanOver = false
        // The listener set next replaces any earlier one, so only the latest scan's callback
        // updates listData.
        BlueToothUtils.getInstance().scan(49, viewModel.locationType, null)
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            override fun scanResult(mData: List<DeviceBean>) {
                // Each callback carries the full current result set, so the list is replaced
                // rather than appended to.
                listData.clear()
                listData.addAll(mData)
                // Sorts by descending rssi: with rssi 80 and 60, the (60 - 80) result is negative,
                // so 80 comes first.
                listData.sortWith(Comparator { lhs, rhs -> (rhs.rssi - lhs.rssi) })
                // The first entry, the strongest signal, is selected and becomes deviceMessage, so
                // clickSave always has a device once any result arrives.
                listData.forEachIndexed { index, device ->
                    if (index == 0) {
                        device.isSelectedState = true
                        if (device.platformType == "2") {
                            device.platformType = "3"
                        }
                        deviceMessage = device
                    } else {
                        device.isSelectedState = false
                    }
                }

                // Results with rssi of 75 or more end the scan early, and the list is narrowed to
                // them. For example [80, 76, 60] leaves two entries, so scanOver shows the submit
                // button instead of saving. deviceMessage stays the 80 entry.
                var listMax = listData.filter {
                    it.rssi >= 75
                }
                if (listMax.isNotEmpty() && !blueScanOver) {
                    blueScanOver = true
                    var vibrator: Vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Pattern 0 ms delay, then 500 ms of vibration; repeat index -1 plays it once.
                    var pattern = longArrayOf(0, 500)
                    vibrator.vibrate(pattern, -1)
                    listData.clear()
                    listData.addAll(listMax)
                    scanOver()
                }
            }

        })
    }

    private fun scanOver() {
        // Reached either from the dialog timeout or from the strong-signal branch. It stops the
        // scan, resets the image to a static frame and redraws whatever listData holds.
        BlueToothUtils.getInstance().stopScan(requireContext())
        binding.imgStartScan.clearAnimation()
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)
        baseToastDialog?.cancel()
        deviceMessageAdapter.notifyDataSetChanged()
        // No results show the hint dialog and stop here. A single result is saved at once, and the
        // submit button is still shown afterwards. Several results leave the choice to the user.
        if (listData.size == 0) {
            scanEmpty()
            return
        } else if (listData.size == 1) {
            deviceMessage = listData[0]
            clickSave()
        }
        binding.btnSubmit.visibility = View.VISIBLE
        // The click handler is set again on every scanOver; it always saves the current
        // deviceMessage.
        binding.btnSubmit.clickWithTrigger {
            clickSave()
        }
    }

    private fun scanEmpty() {
        BaseDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.device_prompt))
            .setContentOne("未检测到设备，请按一下 求救按钮SOS按键，确定是否有滴滴声！")
            .setPositiveButton("我知道了") { dialog, clickId ->
                dialog.dismiss()
            }
            .create().show()
    }


    /**
     * 保存设备信息
     */

    fun clickSave() {
        // Both a chosen device and a non-empty position are required. The position is read fresh
        // here, so an edit made after scanning is the one saved.
        if (deviceMessage == null) {
            ToastUtil.shortShow("请选择一个设备")
            return
        }

        if (binding.edPositionDesc.text.toString().isEmpty()) {
            ToastUtil.show("请输入安装位置")
            return
        }
        deviceMessage?.positionDesc = binding.edPositionDesc.text.toString()
        // The loading dialog shown here is cancelled later on each result path of
        // checkSendVipFamilyPermission and startSaveDevice.
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        //迭代号为 1 的设备直接绑定，其余先检查赠送守护服务
        if (deviceMessage?.deviceIterationNumber == "1") {
            startSaveDevice(deviceMessage!!)
        } else {
            checkSendVipFamilyPermission(deviceMessage!!)
        }
    }


    /**
     * Asks whether binding this IMEI will gift guardian service. If it will, loading is hidden, a
     * confirmation dialog names the elder and the expiry date, and loading is shown again before
     * binding on confirm. Otherwise binding proceeds directly.
     */
    private fun checkSendVipFamilyPermission(deviceMessage: DeviceBean) {
        familyViewModel.hasSendVip(
            deviceMessage.imei,
        ).observe(this) { result ->
            when (result?.status) {
                NetWorkConfig.CODE_200 -> {
                    if (result!!.body!!.willSendVip) {
                        DialogLoadingUtils.cancel()
                        var tipText =
                            "确定赠送守护服务给${result.body?.careObjectName}长者吗？\n" +
                                    "赠送后长者的守护服务到期时间为：${
                                        DayUtil.timeStamp2Date(
                                            result.body?.expireTime.toString(), "yyyy-MM-dd"
                                        )
                                    }"

                        // The second paragraph is added only when either BaseApplication flag is
                        // set; otherwise null is passed to setContentTwo.
                        var tipText1 = if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HaveValrovexSign) {
                            "到期后，若需安和守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是安和守护中心不再处理长者的报警"
                        } else null

                        BaseDialog.Builder(requireContext())
                            .setTitle("温馨提示")
                            .setContentOne(tipText)
                            .setContentOneGravity(Gravity.LEFT)
                            .setContentTwo(tipText1)
                            .setNegativeButton("返回修改") { dialog ->
                                dialog.cancel()
                            }
                            .setPositiveButton("确定赠送") { dialog,clickId ->
                                dialog.dismiss()
                                DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                                startSaveDevice(deviceMessage)
                            }
                            .create().show()
                    } else {
                        startSaveDevice(deviceMessage = deviceMessage)
                    }
                }

                // CODE_402 sends the user to login and drops the loading dialog.
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                    DialogLoadingUtils.cancel()
                }
                else -> {
                    DialogLoadingUtils.cancel()
                    ToastUtil.shortShow(result?.msg)
                }
            }
        }

    }


    private fun startSaveDevice(deviceMessage: DeviceBean) {
        try {
            // affirmBind is 0 on the first attempt and 1 after the user confirms a rebind. The old
            // device's MAC and IMEI are sent along when a device is being replaced.
            deviceViewModel.bindDevice(
                deviceMessage,
                affirmBind,
                null,
                null,
                viewModel.oldDeviceBean?.mac,
                viewModel.oldDeviceBean?.imei
            ).observe(this) {
                // Loading is dismissed on every result before the status is examined.
                DialogLoadingUtils.cancel()
                it?.let {
                    when (it.status) {
                        NetWorkConfig.CODE_200 -> {
                            saveSuccess()
                        }

                        // The three "already bound" statuses go to separate dialogs: bound by this
                        // user (rename), by another app user, or by an institution.
                        NetWorkConfig.CODE_302 -> {
                            val bindDeviceReqData = it.body
                            hasBeenBindBySelf(bindDeviceReqData)
                        }

                        NetWorkConfig.CODE_303 -> {
                            val bindDeviceReqData = it.body
                            hasBeenBindByAppUser(bindDeviceReqData)
                        }

                        NetWorkConfig.CODE_304 -> {
                            val bindDeviceReqData = it.body
                            hasBeenBindByInstituionalUser(bindDeviceReqData)
                        }

                        NetWorkConfig.CODE_204 -> {
                            BaseDialog.Builder(requireContext())
                                .setTitle("提示")
                                .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                                .setContentOneGravity(Gravity.LEFT)
                                .setPositiveButton("我知道了") { dialog, _ ->
                                    dialog.cancel()
                                }.create().show()
                        }

                        // CODE_205 skips the per-owner dialog and goes straight to confirmAgain
                        // with the fixed name "其他人".
                        NetWorkConfig.CODE_205 -> {
                            BaseDialog.Builder(requireContext())
                                .setTitle("提示")
                                .setContentOne("此求救按钮已安装在其他家庭，现在需要安装到您的家庭吗？")
                                .setContentOneGravity(Gravity.LEFT)
                                .setNegativeButton("取消") { dialog ->
                                    dialog.cancel()
                                }.setPositiveButton("确定") { dialog,clickId ->
                                    dialog.dismiss()
                                    confirmAgain("其他人")
                                }.create().show()
                        }

                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }

                        else -> {
                            ToastUtil.shortShow(it.msg)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DialogLoadingUtils.cancel()
            OnError(e).showOnErrorR()
            e.printStackTrace()
        }
    }

    /**
     * 保存成功
     */
    private fun saveSuccess() {
        DialogLoadingUtils.cancel()
        ToastUtil.shortShow("绑定成功")
        val deviceType = deviceMessage?.deviceVersionType
        val interNumber = deviceMessage?.deviceIterationNumber
        val hardwareVersion = deviceMessage?.hardwareVersion

        // When deviceIsLeastVerion reports false, a toast is shown and the update screen is opened
        // with the device type and iteration number. Whatever the check returns, the activity then
        // finishes with result code 12.
        if (!deviceVersionViewModel.deviceIsLeastVerion(
                deviceType,
                interNumber,
                hardwareVersion
            )
        ) {
            ToastUtil.defineToastShow(
                ToastUtil.getToastTextView(
                    context,
                    "求救按钮不是最新版本正在跳转至升级页面 ... ..."
                )
            )
            var intent = ARouter.getInstance().build(
                "/nyhaadr/deviceUpdateActivityNew"
            ).withString(
                "DeviceType",
                deviceMessage?.deviceVersionType
            ).withString(
                "DeviceInterNumber",
                deviceMessage?.deviceIterationNumber
            )
            intent.navigation(requireContext())
        }
        requireActivity().setResult(12)
        requireActivity().finish()
    }


    private fun hasBeenBindBySelf(bindDeviceReqData: BindDeviceReqData?) {
        // Builds the current name as positionDesc, then num if present, then " 求救按钮"; for example
        // "客厅" with num 2 becomes "客厅2 求救按钮". The new name uses the typed position.
        var name = bindDeviceReqData?.positionDesc
        if (null != bindDeviceReqData?.num) {
            name += bindDeviceReqData?.num
        }
        name += " 求救按钮"
        var addressNew = binding.edPositionDesc.text.toString()+" 求救按钮"
        BaseDialog.Builder(requireContext())
            .setTitle("警告")
            .setContentOne("如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！")
            .setContentOneColor(com.valrovex.business.R.color.red)
            .setContentTwo(String.format("确定将 %s 改名为 %s 吗？", "\"" + name + "\"", "\"" + addressNew + "\""))
            .setContentTwoColor(R.color.lightblack)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog,clickId ->
                dialog.dismiss()
                // Confirming a rename resubmits through clickSave with affirmBind set to 1, so the
                // position check and the iteration-number branch run again.
                affirmBind = 1
                clickSave()
            }
            .create().show()
    }

    private fun hasBeenBindByAppUser(bindDeviceReqData: BindDeviceReqData?) {
        // A missing displayName falls back to "其他人". An empty or missing address switches to the
        // generic prompt that names no owner or place.
        var whoBind = bindDeviceReqData?.displayName ?: "其他人"
        var address = bindDeviceReqData?.address ?: ""
        var tipText = if (TextUtils.isEmpty(address)) "该求救按钮已被其他家庭安装，确定要安装到您的家庭吗？" else "该求救按钮已被$whoBind" +
                "安装在\"$address\"，确定要安装到您的家庭吗？"
        BaseDialog.Builder(requireContext())
            .setTitle("提示")
            .setContentOne(tipText)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog,clickId ->
                dialog.dismiss()
                confirmAgain(whoBind)
            }.create().show()
    }

    private fun confirmAgain(whoBind: String) {
        var title = "警告"
        // The warning differs by whether an old device is being replaced: with one, both the
        // user's and the other owner's devices are named as at risk.
        var contentOne = if (null == viewModel.oldDeviceBean) "此操作可能会导致" + whoBind + "设置的设备无法正常工作，请谨慎操作！"
        else "此操作可能会导致您和" + whoBind + "设置的设备都无法正常工作 ，请谨慎操作！"
        var contentTwo = "确定操作吗?"
        BaseDialog.Builder(requireContext())
            .setTitle(title)
            .setContentOne(contentOne)
            .setContentOneColor(com.valrovex.business.R.color.red)
            .setContentTwo(contentTwo)
            .setContentTwoColor(R.color.lightblack)
            .setContentTwoGravity(Gravity.CENTER)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog,clickId ->
                dialog.dismiss()
                rescan()
            }.create().show()
    }


    //重新扫描确认
    var globalDialogCode: GlobalDialogCode? = null
    /**
     * Shared by rescan, prepareReSave and onDestroy so the confirm dialog and countdown can be
     * stopped from any of them.
     */
    var timerForce: CountDownTimer? = null
    private fun rescan() {
        // The "是" button does nothing. The "否" button dismisses, resets affirmBind to 0, stops the
        // countdown and stops the confirm scan.
        globalDialogCode = GlobalDialogCode(
            requireContext(),
            2,
            "1、按住SOS按键3秒，听到长滴声后松手；\n" +
                    "2、将手机尽量靠近求救按钮即可完成绑定。",
            "",
            "是",
            { dialog, clickId -> },
            "否",
            { dialog ->
                dialog.dismiss()
                affirmBind = 0
                timerForce?.cancel()
                BlueToothUtils.getInstance().stopScanForConfirm(requireActivity())
            }
        )
        globalDialogCode?.show()
        // 60-second countdown with 1-second ticks. If it finishes before scanConfirm, it reports
        // failure, closes the dialog and stops the confirm scan.
        timerForce = object : CountDownTimer(1000 * 60, 1000) {
            override fun onFinish() {
                ToastUtil.shortShow("未扫描到设备，绑定失败")
                globalDialogCode?.dismiss()
                BlueToothUtils.getInstance().stopScanForConfirm(requireActivity())
                this.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left are shown; for example 45300 ms remaining displays "45S".
                globalDialogCode?.setTvScanText("正在扫描 ... ..." + millisUntilFinished / 1000 + "S")
            }

        }

        // Scans for the chosen device's MAC only. scanConfirm cancels the countdown so onFinish
        // cannot also report failure.
        BlueToothUtils.getInstance().scan(deviceMessage?.mac, object : BlueToothUtils.ScanConfirmListern {
            override fun scanConfirm() {
                timerForce?.cancel()
                prepareReSave()
            }

        })
        // The countdown starts after the confirm scan is started and its listener registered.
        timerForce?.start()
    }

    private fun prepareReSave() {
        // Stops the confirm scan and marks the bind as confirmed before resubmitting, so the next
        // bindDevice call carries affirmBind 1.
        BlueToothUtils.getInstance().stopScanForConfirm(requireActivity())
        affirmBind = 1
        globalDialogCode?.setTvScanText("已扫描到该求救按钮，正在保存并提交 ... ...")
        BleMsgHandle.stop()
        // After 3 s the dialog is closed and clickSave runs inside lifecycleScope, which ties the
        // resubmission to the fragment's lifecycle.
        Handler().postDelayed({
            lifecycleScope.launch {
                globalDialogCode?.dismiss()
                clickSave()
            }
        }, 3 * 1000)


    }


    private fun hasBeenBindByInstituionalUser(bindDeviceReqData: BindDeviceReqData?) {
        // A missing address gives "其他机构", and a missing positionDesc gives "未知地址". The institution
        // name is what confirmAgain shows in its warning.
        var institutionName = bindDeviceReqData?.address ?: "其他"
        institutionName += "机构"
        val address = bindDeviceReqData?.positionDesc ?: "未知地址"
        BaseDialog.Builder(requireContext())
            .setTitle("提示")
            .setContentOne(
                String.format(
                    "该求救按钮已被%s安装在\"%s\"，确定要安装到您的家庭吗？",
                    institutionName,
                    address
                )
            )
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog,clickId ->
                dialog.dismiss()
                confirmAgain(institutionName)
            }.create().show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialogs, stops the countdown, BLE message handling, scanning and the shared
        // connection manager. It also clears the scan listener so no scan callback reaches this
        // fragment after destruction.
        globalDialogCode?.dismiss()
        timerForce?.cancel()
        BleMsgHandle.stop()
        BlueToothUtils.getInstance().stopScan(requireContext())
        BlueToothUtils.getInstance().setScanListern(null)
        baseToastDialog?.cancel()
        IntentBlueToothConfig.bleConnectManger?.stop()
    }
}
