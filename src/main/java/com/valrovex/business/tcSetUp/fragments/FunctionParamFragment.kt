/*
 * Drives the first setup step for a detector. It gathers the installation position, mounting
 * style, height and four wall distances, plus the alarm timings, the two switches, two off-bed
 * detection windows and four alarm/voice checkboxes, and hands them on as one TemplateInfo. On
 * view creation it wires click handlers, registers LiveData observers that mirror
 * FunctionParamViewModel state onto views, and loads server defaults before filling in either
 * defaults or a stored configuration. Pickers, switches and dialogs write only into view-model
 * LiveData and let the observers redraw. The activity-scoped DeviceSetupViewModel supplies
 * configId, the initial device and position types and the chosen template, and receives the
 * result.
 */
package com.valrovex.business.tcSetUp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.SetUpHeightChooseBean
import com.valrovex.business.databinding.FragmentFunctionParamBinding
import com.valrovex.business.tcSetUp.DeviceSetupConfig
import com.valrovex.business.tcSetUp.DeviceSetupConfig.FallSosDeviceIterationNumber
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import com.valrovex.business.tcSetUp.bean.TimeScopeBean
import com.valrovex.business.tcSetUp.bean.TimeScopePostBean
import com.valrovex.business.tcSetUp.dialogs.BorderInputDialog
import com.valrovex.business.tcSetUp.dialogs.TimeInDayPickDialog
import com.valrovex.business.tcSetUp.viewModel.DeviceSetupViewModel
import com.valrovex.business.tcSetUp.viewModel.FunctionParamViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Besides the binding, the time formatter and two size minima, the fragment keeps no state of its
 * own. Every choice lives in the fragment-scoped viewModel, so the choices outlive a recreated
 * view.
 */
class FunctionParamFragment : Fragment() {

    /**
     * Activity-scoped, so every fragment of the host activity that requests DeviceSetupViewModel
     * sees this same instance. It supplies the repository, configId, initDeviceType,
     * initPositionType and templateChoose, and receives the final TemplateInfo.
     */
    val parentViewModel by activityViewModels<DeviceSetupViewModel>()

    /**
     * Fragment-scoped model holding the option lists, the default entries and the currently chosen
     * value for each field. The observers in initObserve render every change.
     */
    val viewModel by viewModels<FunctionParamViewModel>()

    /**
     * Assigned in onCreateView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFunctionParamBinding

    /**
     * A 24-hour hour:minute pattern shared by the labels (for example "22:00至06:00"), by
     * toCalendar parsing and by the strings written in submit, so stored windows round-trip
     * through one format.
     */
    private val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)

    /**
     * Minimum total, in meters, of the front and back borders. submit rejects a smaller sum, and
     * because the comparison uses compareTo, 1.0 and 1 count as equal.
     */
    private val roomMaxLength = BigDecimal(1)
    /**
     * Minimum total, in meters, of the left and right borders. For example, left 0.4 plus right
     * 0.5 gives 0.9, which submit refuses with a toast.
     */
    private val roomMaxWidth = BigDecimal(1)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The binding is kept so that every later method reaches the
        // views through it.
        binding = FragmentFunctionParamBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because the observers use viewLifecycleOwner, which is valid only once
        // onCreateView has returned the view.
        initView()
    }

    private fun initView() {
        // Click handlers come first, then observers, then the asynchronous load. The load only
        // writes LiveData, and the already registered observers render each value.
        initEvent()
        initObserve()
        initData()
    }

    private fun initData() {
        // Runs in the fragment's lifecycleScope, so the request and the flow collection are
        // cancelled when the fragment is destroyed. The server defaults are applied first because
        // initDefaultData and initOldInfo below read them through initAlarmSettingInfo.
        lifecycleScope.launch {
            //1 请求服务器中的默认设置参数
            val baseReqBeanT = parentViewModel.deviceRepository.requestFallSosSetting()
            // A null response also fails this check, since its status is null and so differs from
            // CODE_200. The activity is then closed and nothing else loads.
            if (baseReqBeanT?.status != NetWorkConfig.CODE_200) {
                ToastUtil.shortShow("获取默认参数失败!")
                requireActivity().finish()
                return@launch
            }
            val data = baseReqBeanT?.body
            // Each entry is keyed by showType. showParam must parse as an Int; otherwise the entry
            // is skipped and the view model's built-in default stays. A showType matching no
            // branch is ignored.
            data?.defaultCareConfig?.forEach {
                when (it.showType) {
                    "18" -> {
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.fallSosCancelTimeDefault.value = data
                            viewModel.fallSosCancelTimeDefault.des = "${data}秒"
                        }
                    }

                    "405" -> {
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.fallSosVoiceTimeDefault.value = data
                            viewModel.fallSosVoiceTimeDefault.des = "${data}秒"
                        }
                    }

                    "244" -> {
                        // For flag entries, exactly 1 makes the default true; any other integer,
                        // such as 0 or 2, makes it false.
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.stayVoiceDefault = data == 1
                        }
                    }

                    "243" -> {
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.fallSosVoiceDefault = data == 1
                        }
                    }

                    "381" -> {
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.stayAlarmDefault = data == 1
                        }
                    }

                    "380" -> {
                        it.showParam?.toIntOrNull()?.let { data ->
                            viewModel.fallSosAlarmDefault = data == 1
                        }
                    }
                }
            }
            //2 根据id查询老设备的信息原始信息
            val oldId = parentViewModel.configId.value
            if (oldId.isNullOrBlank()) {
                //大小类从初始化获取
                initDefaultData()
                resetPosition(true)
                return@launch
            }
            // Stored-configuration path. onStart calls setUiState with IsShow before collection
            // begins, and an error produces a toast and then falls back to initDefaultData. Each
            // emitted flag goes to ReloadOldInfoCollector.
            parentViewModel.getOldInfo(oldId)
                .onStart {//开始
                    setUiState(DeviceSetupUiState.IsShow(parentViewModel))
                }
                .onCompletion {//结束
                }
                .catch {//异常
                    ToastUtil.shortShow("获取老设备配置信息失败")
                    initDefaultData()
                    resetPosition(true)
                }
                .collectLatest {//成功
                    ReloadOldInfoCollector(this@FunctionParamFragment)(it)
                }

        }
    }

    /**
     * Copies a stored configuration into the view model only when its iteration number and
     * position type both equal initDeviceType and initPositionType. Otherwise it ignores the data
     * and fills type defaults for initDeviceType, touching only fields that are still null.
     * isInitTemplate is true when the templateChoose observer calls in, and templateChoose is then
     * left untouched. For example, with initDeviceType "2" and initPositionType "1", data carrying
     * "2" and "1" is reused, while data carrying "0" only triggers defaults. A null argument does
     * nothing.
     */
    fun initOldInfo(data: TemplateInfo?, isInitTemplate: Boolean = false) {
        data ?: return
        // Divisor that turns stored tenths into meters.
        val tenDecimal = BigDecimal(10)
        //大小类重用数据
        val resultDeviceIterationNumber = data.deviceIterationNumber
        val resultPositionType = data.positionType
        if (parentViewModel.initDeviceType == resultDeviceIterationNumber &&
            parentViewModel.initPositionType == resultPositionType
        ) {//可以重用数据
            if (!isInitTemplate) {
                // A non-blank templateId is republished as a minimal TemplateInfo carrying only
                // the id and name. templateChoose is then non-null, which locks the position and
                // style rows in initEvent. A missing or blank id clears templateChoose instead.
                data.templateId?.takeIf { it.isNotBlank() }?.let {
                    parentViewModel.templateChoose.value = TemplateInfo().apply {
                        configId = it
                        configName = data.configName
                    }
                } ?: let {
                    parentViewModel.templateChoose.value = null
                }
            }
            // Options are matched by comparing each value as a string. With no match the field
            // stays null, and this path applies no default to position or style, so the user must
            // pick them.
            viewModel.setupPositionSelect.value =
                viewModel.listSetupPosition.find { it.value?.toString() == data.positionType }
            viewModel.setupStyleSelect.value =
                viewModel.listSetupStyleToilet.find { it.value?.toString() == data.installType }

            // The height list and the borders follow the iteration derived from installType, not
            // the stored deviceIterationNumber. Any iteration other than "0" or "2" leaves the
            // height and all borders unchanged.
            val resultDeviceType = FallSosDeviceIterationNumber.getDeviceIterationByStyle(data.installType)
            if (resultDeviceType == "0") {
                viewModel.heightSelect.value =
                    viewModel.listTC0Height.find { it.value == data.hight }
                // Borders are stored as integer tenths of a meter, and dividing by 10 always
                // terminates, so divide cannot throw here. For example, 25 becomes 2.5 and 40
                // becomes 4 with scale 0.
                viewModel.borderFront.value = data.frontLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderBack.value = data.backLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderLeft.value = data.leftLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderRight.value = data.rightLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
            } else if (resultDeviceType == "2") {
                // Same conversion, but using listTC2Height. Both branches also copy the back
                // border, which submit replaces with 0 for iteration "0".
                viewModel.heightSelect.value =
                    viewModel.listTC2Height.find { it.value == data.hight }
                viewModel.borderFront.value = data.frontLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderBack.value = data.backLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderLeft.value = data.leftLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
                viewModel.borderRight.value = data.rightLength?.let {
                    BigDecimal(it).divide(tenDecimal)
                }
            }

            // Each timing is matched by value against its option list. A value missing from the
            // list leaves null, which the initAlarmSettingInfo call at the end replaces with the
            // default.
            viewModel.fallSosVoiceTimeChoose.value =
                viewModel.listFallSosVoiceTime.find { it.value == data.suspiciousIntervalTime }
            viewModel.fallSosCancelTimeChoose.value =
                viewModel.listFallSosCancelTime.find { it.value == data.delayAlarmTime }
            viewModel.toiletStayTimeChoose.value =
                viewModel.listToiletStayTime.find { it.value == data.toiletDelayAlarmTime }
            viewModel.noToiletTipTimeChoose.value =
                viewModel.listNoToiletTime.find { it.value == data.noToiletAlarmTime }

            // Only "1" switches on; null or any other string gives false. These switches are
            // therefore never null afterwards, and the later default pass does not override them.
            viewModel.noLifeActionAlarmOpen.value = data.noLifeAlarmType == "1"
            viewModel.noLifeActionAlarmTimeChoose.value =
                viewModel.listNoLifeAlarmTime.find { it.value == data.noLifeAlarmTime }
            viewModel.longTimeOutBedAlarmOpen.value = data.offBedAlarmType == "1"
            viewModel.longTimeOutBedAlarmTimeChoose.value =
                viewModel.listLongOutBedAlarmTime.find { it.value == data.offBedAlarmTime }
            //处理分开设置
            data.offBedTimeQuantum?.let { oldTime ->
                val oldTimesInfo =
                    Gson().fromJson<List<TimeScopePostBean>>(
                        oldTime,
                        object : TypeToken<List<TimeScopePostBean>>() {}.type
                    )

                // With one stored window, window 1 is filled and window 2 falls back to its
                // default below. With an empty array, both windows fall back to their defaults.
                when (oldTimesInfo.size) {
                    0 -> {
                        viewModel.outBedMonitorTime.value = null
                        viewModel.outBedMonitor2Time.value = null
                    }

                    1 -> {
                        //1 只限旧数据选取
                        viewModel.outBedMonitorTime.value =
                            if (oldTimesInfo[0].startTime != null && oldTimesInfo[0].endTime != null) {
                                TimeScopeBean(
                                    toCalendar(oldTimesInfo[0].startTime),
                                    toCalendar(oldTimesInfo[0].endTime)
                                )
                            } else {
                                null
                            }
                        viewModel.outBedMonitor2Time.value = null
                    }

                    else -> {
                        //2 只限旧数据选取
                        viewModel.outBedMonitorTime.value =
                            if (oldTimesInfo[0].startTime != null && oldTimesInfo[0].endTime != null) {
                                TimeScopeBean(
                                    toCalendar(oldTimesInfo[0].startTime),
                                    toCalendar(oldTimesInfo[0].endTime)
                                )
                            } else {
                                null
                            }
                        viewModel.outBedMonitor2Time.value =
                            if (oldTimesInfo[1].startTime != null && oldTimesInfo[1].endTime != null) {
                                TimeScopeBean(
                                    toCalendar(oldTimesInfo[1].startTime),
                                    toCalendar(oldTimesInfo[1].endTime)
                                )
                            } else {
                                null
                            }
                    }
                }
            }

            // Missing or incomplete windows take the view model's defaults, the same fallback
            // initAlarmSettingInfo applies.
            if (viewModel.outBedMonitorTime.value == null) {
                viewModel.outBedMonitorTime.value = viewModel.outBedMonitorTimeDefault
            }
            if (viewModel.outBedMonitor2Time.value == null) {
                viewModel.outBedMonitor2Time.value = viewModel.outBedMonitor2TimeDefault
            }
            // Stored "1"/"0" strings become booleans again, mirroring the encoding submit writes.
            viewModel.fallSosAlarmChoose.value = data.fallAlarmReportType == "1"
            viewModel.fallSosVoiceChoose.value = data.fallAlarmVoiceType == "1"
            viewModel.stayAlarmChoose.value = data.delayAlarmReportType == "1"
            viewModel.stayVoiceChoose.value = data.delayAlarmVoiceType == "1"
            // Most fields are set by now, so this call only fills those whose lookup found
            // nothing. The return skips the branch for non-matching data.
            initAlarmSettingInfo()
            return
        }
        // Data from a different type or position is discarded and defaults for initDeviceType
        // apply. Any type other than "2" is treated like "0".
        when (parentViewModel.initDeviceType) {
            "0" -> {
                initTC0SettingInfo()
            }

            "2" -> {
                initTC2SettingInfo()
            }

            else -> {
                initTC0SettingInfo()
            }
        }
        initAlarmSettingInfo()
    }

    /**
     * Defaults path, used when no configuration is stored; the style is derived from
     * initDeviceType through DeviceSetupConfig.Style. If neither a position nor a style is known,
     * only the TC0 height and the alarm defaults are filled, and the user must pick a position and
     * style. Otherwise position and style are preselected unless already set, then type defaults
     * follow. A type other than "0" or "2" gets no height default.
     */
    fun initDefaultData() {
        val resultPositionType = parentViewModel.initPositionType
        val resultStyleType = parentViewModel.initDeviceType
        val initialStyle = DeviceSetupConfig.Style.getStyleByDeviceIteration(resultStyleType)
        if (resultPositionType.isNullOrBlank() && initialStyle.isNullOrBlank()) {
            initTC0SettingInfo()
            initAlarmSettingInfo()
            return
        }
        if (viewModel.setupPositionSelect.value == null) {
            viewModel.setupPositionSelect.value =
                viewModel.listSetupPosition.find { it.value.toString() == resultPositionType }
        }
        if (viewModel.setupStyleSelect.value == null) {
            viewModel.setupStyleSelect.value =
                viewModel.listSetupStyleToilet.find { it.value.toString() == initialStyle }
        }
        when (resultStyleType) {
            "0" -> {
                initTC0SettingInfo()
            }

            "2" -> {
                initTC2SettingInfo()
            }
        }
        initAlarmSettingInfo()
    }

    /**
     * The height default applies only when no height is chosen, and the hints are always
     * rewritten. Borders are written only when isForce is true; without it they keep their current
     * values, possibly null until the user enters them.
     */
    private fun initTC0SettingInfo(isForce: Boolean = false) {
        if (viewModel.heightSelect.value == null || isForce) {
            viewModel.heightSelect.value = viewModel.heightTC0Default
        }
        initTC0BorderInputRangeHint()
        // The forced values equal the limits shown in the hints and the default diagram drawn by
        // resetPosition(true): front 4, back 0, left and right 2 meters.
        if (isForce) viewModel.borderFront.value = BigDecimal(4)
        if (isForce) viewModel.borderBack.value = BigDecimal(0)
        if (isForce) viewModel.borderLeft.value = BigDecimal(2)
        if (isForce) viewModel.borderRight.value = BigDecimal(2)
    }

    private fun initTC2SettingInfo(isForce: Boolean = false) {
        if (viewModel.heightSelect.value == null || isForce) {
            viewModel.heightSelect.value = viewModel.heightTC2Default
        }
        initTC2BorderInputRangeHint()
        // BigDecimal(2.5) is built from a double, yet it is exact because 2.5 has a finite binary
        // form; a value like 0.1 would not be.
        if (isForce) viewModel.borderFront.value = BigDecimal(2.5)
        if (isForce) viewModel.borderBack.value = BigDecimal(2.5)
        if (isForce) viewModel.borderLeft.value = BigDecimal(2)
        if (isForce) viewModel.borderRight.value = BigDecimal(2)
    }

    /**
     * The hint text mirrors the ranges enforced in showBorderDialog. The back row gets no range
     * because for iteration "0" it is hidden and its dialog never opens.
     */
    private fun initTC0BorderInputRangeHint() {
        binding.run {
            tvFrontBorderChoose.hint = "请输入0~4.0"
            tvBackBorderChoose.hint = "请输入"
            tvLeftBorderChoose.hint = "请输入0~2.0"
            tvRightBorderChoose.hint = "请输入0~2.0"
        }
    }

    /**
     * Same mirroring for iteration "2", where all four borders can be edited.
     */
    private fun initTC2BorderInputRangeHint() {
        binding.run {
            tvFrontBorderChoose.hint = "请输入0~2.5"
            tvBackBorderChoose.hint = "请输入0~2.5"
            tvLeftBorderChoose.hint = "请输入0~2.0"
            tvRightBorderChoose.hint = "请输入0~2.0"
        }
    }

    //报警相关项的默认值
    private fun initAlarmSettingInfo(isForce: Boolean = false) {
        // Each field takes its default only while it is still null, so values loaded from a stored
        // configuration or chosen by the user survive. isForce overwrites all of them. The two
        // fall timings and the four checkbox defaults are the ones initData adjusted from the
        // server.
        if (viewModel.fallSosVoiceTimeChoose.value == null || isForce) {
            viewModel.fallSosVoiceTimeChoose.value = viewModel.fallSosVoiceTimeDefault
        }

        if (viewModel.fallSosCancelTimeChoose.value == null || isForce) {
            viewModel.fallSosCancelTimeChoose.value = viewModel.fallSosCancelTimeDefault
        }
        if (viewModel.toiletStayTimeChoose.value == null || isForce) {
            viewModel.toiletStayTimeChoose.value = viewModel.toiletStayTimeDefault
        }
        if (viewModel.noToiletTipTimeChoose.value == null || isForce) {
            viewModel.noToiletTipTimeChoose.value = viewModel.noToiletTimeDefault
        }

        if (viewModel.noLifeActionAlarmOpen.value == null || isForce) {
            viewModel.noLifeActionAlarmOpen.value = viewModel.noLifeActionAlarmOpenDefault
        }
        if (viewModel.noLifeActionAlarmTimeChoose.value == null || isForce) {
            viewModel.noLifeActionAlarmTimeChoose.value = viewModel.noLifeAlarmTimeDefault
        }

        if (viewModel.longTimeOutBedAlarmOpen.value == null || isForce) {
            viewModel.longTimeOutBedAlarmOpen.value = viewModel.longTimeOutBedAlarmDefault
        }
        if (viewModel.longTimeOutBedAlarmTimeChoose.value == null || isForce) {
            viewModel.longTimeOutBedAlarmTimeChoose.value = viewModel.longOutBedAlarmTimeDefault
        }

        // Both off-bed windows are prefilled here as well. submit refuses to continue while either
        // window lacks a start or an end.
        if (viewModel.outBedMonitorTime.value == null || isForce) {
            viewModel.outBedMonitorTime.value = viewModel.outBedMonitorTimeDefault
        }

        if (viewModel.outBedMonitor2Time.value == null || isForce) {
            viewModel.outBedMonitor2Time.value = viewModel.outBedMonitor2TimeDefault
        }

        if (viewModel.fallSosAlarmChoose.value == null || isForce) {
            viewModel.fallSosAlarmChoose.value = viewModel.fallSosAlarmDefault
        }

        if (viewModel.fallSosVoiceChoose.value == null || isForce) {
            viewModel.fallSosVoiceChoose.value = viewModel.fallSosVoiceDefault
        }


        if (viewModel.stayAlarmChoose.value == null || isForce) {
            viewModel.stayAlarmChoose.value = viewModel.stayAlarmDefault
        }


        if (viewModel.stayVoiceChoose.value == null || isForce) {
            viewModel.stayVoiceChoose.value = viewModel.stayVoiceDefault
        }

    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view and, when
     * attached again, receives the current value at once. The template observer reacts only to a
     * template that has both configId and installType; it loads that template with isInitTemplate
     * set, then redraws the diagram from the template's borders.
     */
    private fun initObserve() {
        //0 监听模板数据变化 参考旧模板显示内容
        parentViewModel.templateChoose.observe(viewLifecycleOwner) { data ->
            if (data != null && !data.configId.isNullOrBlank() && !data.installType.isNullOrBlank()) {
                //选择模板就直接显示新模板内容参数
                initOldInfo(data, true)
                resetPosition()
                return@observe
            }
        }
        //1 安装位置
        viewModel.setupPositionSelect.observe(viewLifecycleOwner) { data ->
            binding.tvSetupPositionChoose.text = data?.des ?: ""
            // Position "1" shows the washroom-only rows and "2" hides them. Any other value leaves
            // the visibility as it was.
            when (data?.value?.toString()) {
                "1" -> {
                    showWashRoomOrOtherItem(true)
                }

                "2" -> {
                    showWashRoomOrOtherItem(false)
                }
            }
        }
        //2 安装方式
        viewModel.setupStyleSelect.observe(viewLifecycleOwner) { data ->
            binding.tvSetupStyleChoose.text = data?.des ?: ""

            // The style's iteration decides the layout. "0" hides the back border row and shows
            // the wall-mount text; "2" shows the back border row with the ceiling-mount text; an
            // unknown or null style changes nothing.
            when (FallSosDeviceIterationNumber.getDeviceIterationByStyle(data?.value?.toString())) {
                "0" -> {
                    binding.clBackBorder.visibility = View.GONE
                    showTC0SetupText()
                }

                "2" -> {
                    binding.clBackBorder.visibility = View.VISIBLE
                    showTC2SetupText()
                }
            }
        }
        viewModel.heightSelect.observe(viewLifecycleOwner) { data ->
            binding.tvSetupHeightChoose.text = data?.des ?: ""
        }
        // Borders are displayed through BigDecimal.toString, so 2.5 shows "2.5" and a value built
        // from 40/10 shows "4". A null value clears the text.
        viewModel.borderFront.observe(viewLifecycleOwner) { data ->
            binding.tvFrontBorderChoose.text = (data?.toString() ?: "")
        }
        viewModel.borderBack.observe(viewLifecycleOwner) { data ->
            binding.tvBackBorderChoose.text = (data?.toString() ?: "")
        }
        viewModel.borderLeft.observe(viewLifecycleOwner) { data ->
            binding.tvLeftBorderChoose.text = (data?.toString() ?: "")
        }
        viewModel.borderRight.observe(viewLifecycleOwner) { data ->
            binding.tvRightBorderChoose.text = (data?.toString() ?: "")
        }

        //3 语音提醒间隔
        viewModel.fallSosVoiceTimeChoose.observe(viewLifecycleOwner) {
            binding.tvFallAlarmVoiceStartTime.text = it?.des ?: ""
        }
        //4 跌倒报警取消报警时长
        viewModel.fallSosCancelTimeChoose.observe(viewLifecycleOwner) {
            binding.tvFallAlarmCancelTime.text = it?.des ?: ""
        }
        //5 洗手间滞留检测时长
        viewModel.toiletStayTimeChoose.observe(viewLifecycleOwner) {
            binding.tvToiletStayChoose.text = it?.des ?: ""
        }
        //6 未入厕提醒时长
        viewModel.noToiletTipTimeChoose.observe(viewLifecycleOwner) {
            binding.tvNoToiletChoose.text = it?.des ?: ""
        }
        //7 无生命活动检测时长
        viewModel.noLifeActionAlarmTimeChoose.observe(viewLifecycleOwner) {
            binding.tvNoLifeAlarmTimeChoose.text = it?.des ?: ""
        }
        //8 长时间离床告警时长
        viewModel.longTimeOutBedAlarmTimeChoose.observe(viewLifecycleOwner) {
            binding.tvOutBedAlarmTimeChoose.text = it?.des ?: ""
        }
        //9 设置无生命活动监测
        viewModel.noLifeActionAlarmOpen.observe(viewLifecycleOwner) {
            // The switch follows the LiveData. The listener registered in initEvent writes back
            // only when the value really differs, which keeps the two from echoing each other.
            binding.switchNoLifeAlarm.isChecked = it
        }
        //10 设置长时间离床告警
        viewModel.longTimeOutBedAlarmOpen.observe(viewLifecycleOwner) {
            binding.switchOutBedAlarm.isChecked = it
        }
        //11 设置离床检测时间段1
        viewModel.outBedMonitorTime.observe(viewLifecycleOwner) {
            // Shows the window as "start至end" in HH:mm, for example "22:00至06:00". Any missing
            // part blanks the label.
            if (it == null || it.startTime == null || it.endTime == null) {
                binding.tvOutBedDetectionTimeChoose.text = ""
            } else {
                binding.tvOutBedDetectionTimeChoose.text =
                    sdf.format(it.startTime?.time) + "至" + sdf.format(it.endTime?.time)
            }
        }
        //12 设置离床检测时间段2
        viewModel.outBedMonitor2Time.observe(viewLifecycleOwner) {
            if (it == null || it.startTime == null || it.endTime == null) {
                binding.tvOutBedDetectionTime2Choose.text = ""
            } else {
                binding.tvOutBedDetectionTime2Choose.text =
                    sdf.format(it.startTime?.time) + "至" + sdf.format(it.endTime?.time)
            }
        }

        //大卡片中的数据
        viewModel.fallSosAlarmChoose.observe(viewLifecycleOwner) {
            // Only an explicit true shows the chosen icon; null and false both show the unchosen
            // icon.
            if (it == true) {
                binding.ivSelectFallSosAlarm.setImageResource(R.mipmap.icon_rectangle_choose)
            } else {
                binding.ivSelectFallSosAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
            }
        }
        viewModel.fallSosVoiceChoose.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.ivSelectFallSosVoice.setImageResource(R.mipmap.icon_rectangle_choose)
            } else {
                binding.ivSelectFallSosVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
            }
        }
        viewModel.stayAlarmChoose.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.ivSelectStayAlarm.setImageResource(R.mipmap.icon_rectangle_choose)
            } else {
                binding.ivSelectStayAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
            }
        }
        viewModel.stayVoiceChoose.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.ivSelectStayVoice.setImageResource(R.mipmap.icon_rectangle_choose)
            } else {
                binding.ivSelectStayVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
            }
        }

    }

    /**
     * The sensitivity row stays visible for every position; only the two washroom rows follow the
     * flag.
     */
    private fun showWashRoomOrOtherItem(showWashRoom: Boolean) {
        //常驻项
        binding.llFallSosSensitivity.visibility = View.VISIBLE
        //洗手间项
        binding.clToiletStay.visibility = if (showWashRoom) View.VISIBLE else View.GONE
        binding.clNoToilet.visibility = if (showWashRoom) View.VISIBLE else View.GONE
    }

    /**
     * Registers one handler per view. Pickers and dialogs never touch views directly: they write
     * view-model LiveData, and the observers redraw.
     */
    private fun initEvent() {
        //1 控制内容展开收起
        binding.llTitleSetupShow.clickWithTrigger {
            // Collapsing turns the arrow back to 0° and expanding turns it to 90°, each as a 200
            // ms decelerating rotation.
            if (binding.llSetUpContent.visibility == View.VISIBLE) {
                binding.llSetUpContent.visibility = View.GONE
                ViewCompat.animate(binding.ivTipRight)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                binding.llSetUpContent.visibility = View.VISIBLE
                ViewCompat.animate(binding.ivTipRight)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90f)
                    .start()
            }
        }
        //2 安装页--选择安装位置
        binding.clSetupPosition.clickWithTrigger {
            //如果已选择了模板(旧模板或新模板)
            if (parentViewModel.templateChoose.value != null) {
                // Any non-null templateChoose locks the position, including the minimal object
                // initOldInfo republishes for a stored template.
                ToastUtil.shortShow("选择模板后无法修改安装位置")
                return@clickWithTrigger
            }
            // If the device came with a position, a tap restores it rather than offering a choice.
            // When the current selection differs and the initial value is "1" or "2", the initial
            // value is set back and the picker stays closed; when they already match, the tap does
            // nothing. For example, with initial "1" and nothing chosen, the first tap selects "1"
            // and later taps do nothing.
            val oldPositionType = parentViewModel.initPositionType
            if (!oldPositionType.isNullOrBlank()) {
                if (viewModel.setupPositionSelect.value?.value == null ||
                    viewModel.setupPositionSelect.value?.value.toString() != oldPositionType
                ) {
                    if (oldPositionType == "1" || oldPositionType == "2") {
                        viewModel.setupPositionSelect.value =
                            viewModel.listSetupPosition.find { it.value.toString() == oldPositionType }
                        return@clickWithTrigger
                    }
                } else {
                    return@clickWithTrigger
                }
            }
            //选择适配设备的安放位置
            showSetupPositionDialog()
        }

        //3 安装页--选择安装方式
        binding.clSetupStyle.clickWithTrigger {
            //如果已选择了模板(旧模板或新模板)
            if (parentViewModel.templateChoose.value != null) {
                ToastUtil.shortShow("选择模板后无法修改安装方式")
                return@clickWithTrigger
            }
            //获取老的设备大小类
            val oldDeviceType = parentViewModel.initDeviceType
            // Same restore-or-ignore rule as for position, comparing against the style mapped from
            // initDeviceType. A mapped style of "1" or "2" is restored directly, without opening
            // the picker.
            if (!oldDeviceType.isNullOrBlank()) {
                val oldStyle = DeviceSetupConfig.Style.getStyleByDeviceIteration(oldDeviceType)
                if (viewModel.setupStyleSelect.value?.value == null ||
                    viewModel.setupStyleSelect.value?.value.toString() != oldStyle
                ) {
                    if (oldStyle == "1" || oldStyle == "2") {//壁挂式和吸顶式
                        viewModel.setupStyleSelect.value =
                            viewModel.listSetupStyleToilet.find { it.value.toString() == oldStyle }
                        return@clickWithTrigger
                    }
                } else {
                    return@clickWithTrigger
                }

            }

            //选择安装方式
            showSetupStyleDialog()
        }

        //4 安装页--选择安装高度
        binding.clSetupHeight.clickWithTrigger {
            // A height needs a style first. The style value itself, not its iteration, picks the
            // list: "2" opens the TC2 heights, "1" the TC0 heights, and anything else opens
            // nothing.
            val styleValue = viewModel.setupStyleSelect.value
            if (styleValue == null) {
                ToastUtil.shortShow("请先选择安装方式")
                return@clickWithTrigger
            }
            when (styleValue.value.toString()) {
                "2" -> {
                    showTC2HeightChooseDialog()
                }

                "1" -> {
                    showTC0HeightChooseDialog()
                }
            }
        }

        //5  安装页--选择边界尺寸
        binding.lyFrontBorderChoose.clickWithTrigger {
            // All four border rows share showBorderDialog, which uses the tapped view's id to
            // choose the limits and the target field.
            showBorderDialog(it)
        }
        binding.lyBackBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }
        binding.lyLeftBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }
        binding.lyRightBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }

        //6 安装页--选择语音提醒间隔
        binding.llFallAlarmVoiceStartTime.clickWithTrigger {

            // The pickers share one pattern. setPicker receives the same list the listener indexes
            // with options1, so the index maps back into that list. The wheel opens on the current
            // value's position; indexOfFirst returns -1 when the current value is not in the list,
            // and coerceAtLeast(0) turns that into the first entry.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, option2, options3, v ->
                viewModel.fallSosVoiceTimeChoose.value = viewModel.listFallSosVoiceTime[options1]
            })
                .setTitleText("请选择语音提醒间隔")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listFallSosVoiceTime)
                    var selectIndex = 0
                    viewModel.fallSosVoiceTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listFallSosVoiceTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }

        }

        //7 安装页--选择跌倒报警取消时长
        binding.llFallAlarmCancelTime.clickWithTrigger {
            // Same pattern for the cancel time. option2, options3 and v go unused because the list
            // has only one level.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                viewModel.fallSosCancelTimeChoose.value = viewModel.listFallSosCancelTime[options1]
            })
                .setTitleText("请选择自动报警间隔")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listFallSosCancelTime)
                    var selectIndex = 0
                    viewModel.fallSosCancelTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listFallSosCancelTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }
        }

        //8 安装页--洗手间停留检测时长
        binding.lyToiletStayChoose.clickWithTrigger {

            // Same pattern for the washroom stay time, preselecting the current entry when it is
            // in the list.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, option2, options3, v ->
                viewModel.toiletStayTimeChoose.value = viewModel.listToiletStayTime[options1]
            })
                .setTitleText("请选择洗手间滞留时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listToiletStayTime)
                    var selectIndex = 0
                    viewModel.toiletStayTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listToiletStayTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }
        }
        //9 安装页--洗手间未入厕提醒时间
        binding.lyNoToiletChoose.clickWithTrigger {
            // Same pattern for the no-toilet reminder time.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, option2, options3, v ->
                viewModel.noToiletTipTimeChoose.value = viewModel.listNoToiletTime[options1]
            })
                .setTitleText("请选择未入厕提醒时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listNoToiletTime)
                    var selectIndex = 0
                    viewModel.noToiletTipTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listNoToiletTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }
        }
        //10 安装页--无生命活动监测开关
        binding.switchNoLifeAlarm.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.noLifeActionAlarmOpen.value != isChecked) {
                // The guard skips a LiveData write when the value already matches, so a check
                // change caused by the observer does not emit again.
                viewModel.noLifeActionAlarmOpen.value = isChecked
            }
        }
        //11 安装页--无生命活动监测时长
        binding.lyNoLifeAlarmTimeChoose.clickWithTrigger {
            // Same pattern for the no-life detection time, with the unused levels written as
            // underscores.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                viewModel.noLifeActionAlarmTimeChoose.value = viewModel.listNoLifeAlarmTime[options1]
            })
                .setTitleText("请选择无生命活动检测时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listNoLifeAlarmTime)
                    var selectIndex = 0
                    viewModel.noLifeActionAlarmTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listNoLifeAlarmTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }
        }
        //12 安装页--长时间离床告警开关
        binding.switchOutBedAlarm.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.longTimeOutBedAlarmOpen.value != isChecked) {
                // Same echo guard as the no-life switch.
                viewModel.longTimeOutBedAlarmOpen.value = isChecked
            }
        }

        //13 安装页--长时间离床告警时长
        binding.lyOutBedAlarmTimeChoose.clickWithTrigger {
            // Same pattern over listLongOutBedAlarmTime.
            OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                viewModel.longTimeOutBedAlarmTimeChoose.value = viewModel.listLongOutBedAlarmTime[options1]
            })
                .setTitleText("请选择无生命活动检测时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
                .apply {
                    setPicker(viewModel.listLongOutBedAlarmTime)
                    var selectIndex = 0
                    viewModel.longTimeOutBedAlarmTimeChoose.value?.let { data ->
                        selectIndex =
                            viewModel.listLongOutBedAlarmTime.indexOfFirst { it.value == data.value }
                                .coerceAtLeast(0)
                    }
                    setSelectOptions(selectIndex)
                    show()
                }
        }

        //14 安装页--设置离床检测时间段1
        binding.lyOutBedDetectionTimeChoose.clickWithTrigger {
            // The dialog reports start and end together. Both replace window 1 as a new
            // TimeScopeBean, which the observer formats.
            TimeInDayPickDialog(requireContext()) { startTime, endTime ->
                viewModel.outBedMonitorTime.value = TimeScopeBean(startTime, endTime)
            }.show()
        }

        //15 安装页--设置离床检测时间段2
        binding.lyOutBedDetectionTime2Choose.clickWithTrigger {
            // Same for window 2, which is stored independently of window 1.
            TimeInDayPickDialog(requireContext()) { startTime, endTime ->
                viewModel.outBedMonitor2Time.value = TimeScopeBean(startTime, endTime)
            }.show()
        }

        //6 安装页--跌倒报警选择
        binding.llSelectFallSosAlarm.clickWithTrigger {
            //"跌倒报警"方框选择
            if (viewModel.fallSosAlarmChoose.value == true) {
                // Only an explicit true turns the box off; null or false turns it on, so the first
                // tap on an unset box checks it.
                viewModel.fallSosAlarmChoose.value = false
            } else {
                viewModel.fallSosAlarmChoose.value = true
            }
        }
        //7 安装页--跌倒语音选择
        binding.llSelectFallSosVoice.clickWithTrigger {
            if (viewModel.fallSosVoiceChoose.value == true) {
                viewModel.fallSosVoiceChoose.value = false
            } else {
                viewModel.fallSosVoiceChoose.value = true
            }
        }
        //8 安装页--滞留报警选择
        binding.llSelectStayAlarm.clickWithTrigger {
            if (viewModel.stayAlarmChoose.value == true) {
                viewModel.stayAlarmChoose.value = false
            } else {
                viewModel.stayAlarmChoose.value = true
            }
        }
        //9 安装页--滞留语音选择
        binding.llSelectStayVoice.clickWithTrigger {
            if (viewModel.stayVoiceChoose.value == true) {
                viewModel.stayVoiceChoose.value = false
            } else {
                viewModel.stayVoiceChoose.value = true
            }
        }

        //7 安装页--跌倒报警提示
        binding.ivFallSosSettingTip.clickWithTrigger {
            // The tip icons share showTipDialog, which picks the text by the icon's id.
            showTipDialog(it)
        }
        //8 安装页--滞留报警提示
        binding.ivStaySettingTip.clickWithTrigger {
            showTipDialog(it)
        }

        //9 安装页--洗手间停留提示
        binding.ivToiletStayTip.clickWithTrigger {
            showTipDialog(it)
        }
        //10 安装页--未入厕提醒提示
        binding.ivNoToiletTip.clickWithTrigger {
            showTipDialog(it)
        }

        //10 安装页--无生命活动告警提示
        binding.ivNoLifeAlarmTimeTip.clickWithTrigger {
            showTipDialog(it)
        }
        //10 安装页--长时离床告警提示
        binding.ivOutBedAlarmTimeTip.clickWithTrigger {
            showTipDialog(it)
        }
        //底部
        //1 安装页 下一步
        binding.btnNext.clickWithTrigger {
            // submit validates every field and publishes a result only when all checks pass.
            submit()
        }
    }

    /**
     * Checks the fields in screen order and stops at the first gap with a toast, posting nothing.
     * Borders are converted from meters to integer tenths, flags to "1"/"0" and windows to a JSON
     * string. Everything goes into a fresh TemplateInfo published through parentViewModel.
     */
    private fun submit() {
        val positionSetUp = viewModel.setupPositionSelect.value
        if (positionSetUp == null) {
            ToastUtil.shortShow("请选择安装位置")
            return
        }
        val styleSelectSetUp = viewModel.setupStyleSelect.value
        if (styleSelectSetUp == null) {
            ToastUtil.shortShow("请选择安装方式")
            return
        }
        // A style that maps to no iteration returns silently, without a toast.
        val styleSelectSetUpToSetUpStyle = FallSosDeviceIterationNumber.getDeviceIterationByStyle(styleSelectSetUp.value?.toString()) ?: return

        val heightSelectSetUp = viewModel.heightSelect.value
        if (heightSelectSetUp == null) {
            ToastUtil.shortShow("请选择安装高度")
            return
        }
        val tenDecimal = BigDecimal(10)

        val frontBorder = viewModel.borderFront.value
        if (frontBorder == null) {
            ToastUtil.shortShow("请填写前边界")
            return
        }
        // Meters become tenths: 2.5 × 10 gives 25. toInt drops any fraction beyond one decimal, so
        // 2.55 would be stored as 25.
        val frontBorderInt = (frontBorder * tenDecimal).toInt()

        // Iteration "0" always posts a back border of 0, whatever borderBack holds, so the null
        // check below can only fail for "2".
        val backBorder = if (styleSelectSetUpToSetUpStyle == "0") {
            BigDecimal(0)
        } else {
            viewModel.borderBack.value
        }
        if (backBorder == null) {
            ToastUtil.shortShow("请填写后边界")
            return
        }
        val backBorderInt = (backBorder * tenDecimal).toInt()

        val leftBorder = viewModel.borderLeft.value
        if (leftBorder == null) {
            ToastUtil.shortShow("请填写左边界")
            return
        }
        val leftBorderInt = (leftBorder * tenDecimal).toInt()

        val rightBorder = viewModel.borderRight.value
        if (rightBorder == null) {
            ToastUtil.shortShow("请填写右边界")
            return
        }
        val rightBorderInt = (rightBorder * tenDecimal).toInt()

        // For example, left 1.2 plus right 0.6 gives 1.8 and passes, while 0.4 plus 0.5 gives 0.9
        // and fails. For iteration "0" the back border is 0, so the front border alone must reach
        // roomMaxLength.
        val borderLeftAlRight = leftBorder + rightBorder
        if (borderLeftAlRight < roomMaxWidth) {
            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxWidth}米")
            return
        }
        if (frontBorder + backBorder < roomMaxLength) {
            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxLength}米")
            return
        }

        val fallSosVoiceTime = viewModel.fallSosVoiceTimeChoose.value
        if (fallSosVoiceTime == null) {
            ToastUtil.shortShow("请选择跌倒报警器语音报警间隔")
            return
        }
        val fallSosCancelTime = viewModel.fallSosCancelTimeChoose.value
        if (fallSosCancelTime == null) {
            ToastUtil.shortShow("请选择跌倒报警器取消报警间隔")
            return
        }
        // Both the switch state and its duration are required, even when the switch is off.
        val noLifeActionOpen = viewModel.noLifeActionAlarmOpen.value
        val noLifeAlarmTime = viewModel.noLifeActionAlarmTimeChoose.value
        if (noLifeActionOpen == null) {
            ToastUtil.shortShow("未选择无生命活动报警")
            return
        }

        if (noLifeAlarmTime == null) {
            ToastUtil.shortShow("请选择无生命活动报警时长")
            return
        }

        // The washroom timings are required even when position "2" hides their rows.
        // initAlarmSettingInfo prefills them from the defaults.
        val toiletStayTime = viewModel.toiletStayTimeChoose.value
        val noToiletTipTime = viewModel.noToiletTipTimeChoose.value
        val longTimeOutBedAlarmOpen = viewModel.longTimeOutBedAlarmOpen.value
        val longTimeOutBedAlarmTime = viewModel.longTimeOutBedAlarmTimeChoose.value

        if (toiletStayTime == null) {
            ToastUtil.shortShow("请选择洗手间滞留时长")
            return
        }
        if (noToiletTipTime == null) {
            ToastUtil.shortShow("请选择未如厕提醒时长")
            return
        }

        if (longTimeOutBedAlarmOpen == null) {
            ToastUtil.shortShow("未选择长时间离床告警")
            return
        }
        if (longTimeOutBedAlarmTime == null) {
            ToastUtil.shortShow("请选择离床告警时长")
            return
        }

        //离床检测时间段
        val outBedMonitorFirstTimeBean = viewModel.outBedMonitorTime.value
        val outBedMonitor2Time = viewModel.outBedMonitor2Time.value

        // Both windows are mandatory, and each needs both a start and an end.
        val outBedMonitorFirstTimeStart = outBedMonitorFirstTimeBean?.startTime != null && outBedMonitorFirstTimeBean.endTime != null
        val outBedMonitorTwoTimeStart = outBedMonitor2Time?.startTime != null && outBedMonitor2Time.endTime != null

        if (!outBedMonitorFirstTimeStart) {
            ToastUtil.shortShow("请选择离床检测时间段1")
            return
        }
        if (!outBedMonitorTwoTimeStart) {
            ToastUtil.shortShow("请选择离床检测时间段2")
            return
        }

        // These null checks repeat the ones above, so both windows are added in order. The result
        // is a two-element JSON array that initOldInfo reads back.
        val offBedTimeQuantumFinalResult = arrayListOf<TimeScopePostBean>()
        if (outBedMonitorFirstTimeBean?.startTime != null && outBedMonitorFirstTimeBean.endTime != null) {
            val timeScopePost = TimeScopePostBean(
                sdf.format(outBedMonitorFirstTimeBean.startTime?.time) + "",
                sdf.format(outBedMonitorFirstTimeBean.endTime?.time) + ""
            )
            offBedTimeQuantumFinalResult.add(timeScopePost)
        }

        if (outBedMonitor2Time?.startTime != null && outBedMonitor2Time.endTime != null) {
            val timeScopePost = TimeScopePostBean(
                sdf.format(outBedMonitor2Time.startTime?.time) + "",
                sdf.format(outBedMonitor2Time.endTime?.time) + ""
            )
            offBedTimeQuantumFinalResult.add(timeScopePost)
        }

        // Checkbox flags become "1" or "0", with null counted as "0".
        val fallSosAlarm = viewModel.fallSosAlarmChoose.value == true
        val fallSosAlarmFinal = if (fallSosAlarm) "1" else "0"
        val fallSosAlarmVoice = viewModel.fallSosVoiceChoose.value == true
        val fallSosAlarmVoiceFinal = if (fallSosAlarmVoice) "1" else "0"
        val stayAlarm = viewModel.stayAlarmChoose.value == true
        val stayAlarmFinal = if (stayAlarm) "1" else "0"
        val stayAlarmVoice = viewModel.stayVoiceChoose.value == true
        val stayAlarmVoiceFinal = if (stayAlarmVoice) "1" else "0"
        val postResult = TemplateInfo()
        val oldInfo = parentViewModel.oldInfo.value
        //seq3 post提交内容
        postResult.apply {
            // configId is the current configuration id, null or blank for a new one.
            this.configId = parentViewModel.configId.value
            this.deviceId = parentViewModel.initDeviceId
            //重新携带模板id
            parentViewModel.templateChoose.value?.let {
                // A template id is carried only when it is non-blank, together with its name;
                // otherwise both fields keep TemplateInfo's defaults.
                it.configId?.let { templateId ->
                    if (templateId.isNotBlank()) {
                        this.templateId = templateId
                        this.configName = it.configName
                    }
                }
            }
            // Position and style are posted as value.toString(), matching the string comparisons
            // used when data is read back.
            this.positionType = positionSetUp.value.toString()
            this.positionDesc = positionSetUp.des

            this.installType = styleSelectSetUp.value?.toString()

            // The device type is a fixed "5". The iteration is the one derived from the chosen
            // style.
            this.deviceType = "5"
            this.deviceIterationNumber = styleSelectSetUpToSetUpStyle

            // hight takes the option's value unchanged, since initOldInfo matches it back by
            // value.
            this.hight = heightSelectSetUp.value

            this.frontLength = frontBorderInt

            this.backLength = backBorderInt

            this.leftLength = leftBorderInt

            this.rightLength = rightBorderInt

            this.delayAlarmTime = fallSosCancelTime.value //跌倒报警取消报警时长
            this.suspiciousIntervalTime = fallSosVoiceTime.value //跌倒报警语音报警间隔时长

            this.toiletDelayAlarmTime = toiletStayTime.value //洗手间滞留检测时长
            this.noToiletAlarmTime = noToiletTipTime.value
            this.noLifeAlarmType = if (noLifeActionOpen) "1" else "0"
            this.noLifeAlarmTime = noLifeAlarmTime.value //无生命活动检测值
            this.offBedAlarmType = if (longTimeOutBedAlarmOpen) "1" else "0"
            this.offBedAlarmTime = longTimeOutBedAlarmTime.value //长时间离床告警时长值

            this.offBedTimeQuantum = Gson().toJson(offBedTimeQuantumFinalResult)
            this.fallAlarmReportType = fallSosAlarmFinal
            this.fallAlarmVoiceType = fallSosAlarmVoiceFinal

            this.delayAlarmReportType = stayAlarmFinal
            this.delayAlarmVoiceType = stayAlarmVoiceFinal
        }
        //seq2 跳转到新的页面中去
        parentViewModel.jumpPageTo("edit")
        parentViewModel.firstStepPostData.value = postResult
    }

    private fun showSetupStyleDialog() {
        // A position is required first. For position "2" no picker opens: the first entry of
        // listSetupStyleOther is applied directly. In either path, a style change clears the
        // height and asks the user to pick again, because the heights come from a style-specific
        // list.
        val tempPosition = viewModel.setupPositionSelect.value
        if (tempPosition == null) {
            ToastUtil.shortShow("请先选择安装位置")
            return
        }
        //非洗手间位置直接使用其他位置的默认安装方式，方式变化时清空高度
        if (tempPosition.value?.toString() == "2") {
            val oldStyle = viewModel.setupStyleSelect.value
            val tempToiletStyleSetUp =
                viewModel.listSetupStyleOther[0]
            if (oldStyle != null && oldStyle.value != tempToiletStyleSetUp.value) {
                viewModel.heightSelect.value = null
                ToastUtil.shortShow("请重新选择高度")
            }
            viewModel.setupStyleSelect.value = tempToiletStyleSetUp
            return
        }
        //弹框选择安装方式
        OptionsPickerBuilder(
            requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                val oldStyle = viewModel.setupStyleSelect.value
                //返回的分别是三个级别的选中位置
                val tempToiletStyleSetUp =
                    viewModel.listSetupStyleToilet[options1]
                if (oldStyle != null && oldStyle.value != tempToiletStyleSetUp.value) {
                    viewModel.heightSelect.value = null
                    ToastUtil.shortShow("请重新选择高度")
                }
                // The toilet path also redraws the diagram. resetPosition draws only when every
                // border the new style's iteration uses is set.
                viewModel.setupStyleSelect.value = tempToiletStyleSetUp
                resetPosition()
            })
            .setTitleText("请选择安装方式")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()
            .apply {
                setPicker(viewModel.listSetupStyleToilet)
                // The wheel always opens on the first entry, not on the current style.
                setSelectOptions(0)
                show()
            }

    }


    private fun showSetupPositionDialog() {
        // The wheel opens on the first entry. Picking sets the position, whose observer toggles
        // the washroom rows; the style is not cleared when the position changes.
        OptionsPickerBuilder(
            requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                viewModel.setupPositionSelect.value = viewModel.listSetupPosition[options1]
            })
            .setTitleText("请选择安装位置")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()
            .apply {
                setPicker(viewModel.listSetupPosition)
                setSelectOptions(0)
                show()
            }
    }

    private fun showBorderDialog(view: View) {
        //tc0 前边界 0 - 4     共享左右都为0-2 后边界无
        //tc2 前后边界都为0-2.5 共享左右都为0-2
        var maxValue = BigDecimal(2.5)
        val minValue = BigDecimal(0)
        var initValue: BigDecimal? = null
        var direction: String? = "front"
        when (FallSosDeviceIterationNumber.getDeviceIterationByStyle(viewModel.setupStyleSelect.value?.value?.toString())) {
            "0" -> when (view.id) {
                R.id.ly_front_border_choose -> {
                    maxValue = BigDecimal(4)
                    initValue = viewModel.borderFront.value
                    direction = "front"
                }

                R.id.ly_back_border_choose -> {
                    return
                }


                R.id.ly_left_border_choose -> {
                    maxValue = BigDecimal(2)
                    initValue = viewModel.borderLeft.value
                    direction = "left"
                }

                R.id.ly_right_border_choose -> {
                    maxValue = BigDecimal(2)
                    initValue = viewModel.borderRight.value
                    direction = "right"
                }

                else -> {
                    direction = null
                }

            }


            "2" -> when (view.id) {
                R.id.ly_front_border_choose -> {
                    maxValue = BigDecimal(2.5)
                    initValue = viewModel.borderFront.value
                    direction = "front"
                }

                R.id.ly_back_border_choose -> {
                    maxValue = BigDecimal(2.5)
                    initValue = viewModel.borderBack.value
                    direction = "back"
                }


                R.id.ly_left_border_choose -> {
                    maxValue = BigDecimal(2)
                    initValue = viewModel.borderLeft.value
                    direction = "left"
                }

                R.id.ly_right_border_choose -> {
                    maxValue = BigDecimal(2)
                    initValue = viewModel.borderRight.value
                    direction = "right"
                }

                else -> {
                    direction = null
                }

            }

            else -> {
                direction = null
            }

        }
        //三个数值要动态赋值参数
        BorderInputDialog(requireContext(), initValue, maxValue, minValue, direction ?: return) { dialog, borderDirection, value ->
            var borderCanSet = true
            when (borderDirection) {
                "front" -> {
                    if (viewModel.borderBack.value == null) {
                        viewModel.borderFront.value = value
                    } else {
                        if (value + viewModel.borderBack.value!! < roomMaxWidth) {
                            borderCanSet = false
                            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxWidth}米")
                        } else {
                            viewModel.borderFront.value = value
                        }
                    }
                }

                "back" -> {
                    if (viewModel.borderFront.value == null) {
                        viewModel.borderBack.value = value
                    } else {
                        if (value + viewModel.borderFront.value!! < roomMaxWidth) {
                            borderCanSet = false
                            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxWidth}米")
                        } else {
                            viewModel.borderBack.value = value
                        }
                    }
                }

                "left" -> {
                    if (viewModel.borderRight.value == null) {
                        viewModel.borderLeft.value = value
                    } else {
                        if (value + viewModel.borderRight.value!! < roomMaxLength) {
                            borderCanSet = false
                            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxLength}米")
                        } else {
                            viewModel.borderLeft.value = value
                        }
                    }
                }

                "right" -> {
                    if (viewModel.borderLeft.value == null) {
                        viewModel.borderRight.value = value
                    } else {
                        if (value + viewModel.borderLeft.value!! < roomMaxLength) {
                            borderCanSet = false
                            ToastUtil.shortShow("洗手间长宽不能低于${roomMaxLength}米")
                        } else {
                            viewModel.borderRight.value = value
                        }
                    }
                }

            }
            // Only an accepted value closes the dialog and redraws the diagram.
            if (borderCanSet) {
                dialog.dismiss()
                resetPosition()
            }
        }.show()
    }

    /**
     * Wall-mount explanation shown for iteration "0", which has no back border.
     */
    private fun showTC0SetupText() {
        binding.tvSetupTipsTitle.text = "壁挂安装示意图"
        binding.tvDesc.text =
            "设备壁挂安装在某一墙面时， 以设备红色按键面朝方向为前方：\n\n1、“前边界”： 测量设备红色按键到对面墙面的距离\n2、“左边界”： 测量设备中间丝印到左边墙面的距离\n3、“右边界”： 测量设备中间丝印到右边墙面的距离"

    }

    /**
     * Ceiling-mount explanation shown for iteration "2", covering all four borders.
     */
    private fun showTC2SetupText() {
        binding.tvSetupTipsTitle.text = "吸顶安装示意图"
        binding.tvDesc.text =
            "人员站在设备正下方，以扬声器孔朝向的方向为前方：\n\n1、“前边界”：测量设备中间丝印到前边墙面的距离\n2、“后边界”：测量设备中间丝印到后边墙面的距离\n3、“左边界”：测量设备中间丝印到左边墙面的距离\n4、“右边界”：测量设备中间丝印到右边墙面的距离"
    }

    /**
     * 设备安装位置
     */
    fun resetPosition(isShowDefault: Boolean = false) {
        // Redraws the position diagram. With isShowDefault it draws fixed distances that match the
        // forced defaults. Otherwise it draws only when every border the iteration uses is set,
        // and leaves the previous drawing in place if one is missing. Iteration "0" passes 0.0
        // first and the front border in the third slot; "2" passes front, left, back and right;
        // any other iteration draws nothing.
        val borderFront= viewModel.borderFront.value?.toDouble()
        val borderBack = viewModel.borderBack.value?.toDouble()
        val borderLeft = viewModel.borderLeft.value?.toDouble()
        val borderRight = viewModel.borderRight.value?.toDouble()
        val styleValue = viewModel.setupStyleSelect.value?.value?.toString()
        val deviceIteration = FallSosDeviceIterationNumber.getDeviceIterationByStyle(styleValue)

        if (deviceIteration == "0") {
            if (isShowDefault) {
                binding.devicePositionView.resetArea(
                    0.0,
                    2.0,
                    4.0,
                    2.0,
                    deviceIteration.toInt()
                )
            } else {
                if (borderFront != null && borderLeft != null && borderRight != null) {
                    binding.devicePositionView.resetArea(
                        0.0,
                        borderLeft,
                        borderFront,
                        borderRight,
                        deviceIteration.toInt()
                    )

                }
            }
        } else if (deviceIteration == "2") {
            if (isShowDefault) {
                binding.devicePositionView.resetArea(
                    2.5,
                    2.0,
                    2.5,
                    2.0,
                    deviceIteration.toInt()
                )
            } else {
                if (borderFront != null && borderBack!=null && borderLeft != null && borderRight != null) {
                    binding.devicePositionView.resetArea(
                        borderFront,
                        borderLeft,
                        borderBack,
                        borderRight,
                        deviceIteration.toInt()
                    )

                }
            }
        }


    }

    private fun showTipDialog(view: View) {
        // The message is chosen by the icon id. An unknown id yields a blank message, and no
        // dialog opens.
        val message = when (view.id) {
            R.id.iv_fall_sos_setting_tip -> "关闭跌倒报警和语音提醒，人员跌倒后，设备将无语音提醒，系统也不接收跌倒报警信息！"
            R.id.iv_stay_setting_tip -> "关闭滞留报警和语音提醒，人员滞留后，设备将无语音提醒，系统也不接收滞留报警信息！"
            R.id.iv_toilet_stay_tip -> "老人在洗手间待的时间过长，如发呆、中风无法动弹时，超过设定时长，设备自动报警！"
            R.id.iv_no_toilet_tip -> "老人长时间没有进入洗手间，超过设定时长，设备自动提醒！"
            R.id.iv_no_life_alarm_time_tip -> "老人在居所内无生命活动时，超过设定时长，设备自动报警！"
            R.id.iv_out_bed_alarm_time_tip -> "老人夜间离开床位，超过设定时长，设备自动报警！"
            else -> ""
        }
        if (message.isBlank()) {
            return
        }
        BaseDialog.Builder(requireContext())
            .setContentOne(message)
            .setPositiveButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Height picker over the TC2 list. It opens on the current height if that height is in the
     * list, otherwise on the first entry.
     */
    private fun showTC2HeightChooseDialog() {
        OptionsPickerBuilder(
            requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                viewModel.heightSelect.value = viewModel.listTC2Height[options1]
            })
            .setTitleText("请选择安装高度")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()
            .apply {
                setPicker(viewModel.listTC2Height)
                var selectIndex = 0
                viewModel.heightSelect.value?.let { data ->
                    selectIndex =
                        viewModel.listTC2Height.indexOfFirst { it.value == data.value }.coerceAtLeast(0)
                }
                setSelectOptions(selectIndex)
                show()
            }
    }

    /**
     * Same picker over the TC0 list. A height chosen under the other style is not found, so the
     * wheel starts at the first entry.
     */
    private fun showTC0HeightChooseDialog() {
        OptionsPickerBuilder(
            requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                viewModel.heightSelect.value = viewModel.listTC0Height[options1]
            })
            .setTitleText("请选择安装高度")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()
            .apply {
                setPicker(viewModel.listTC0Height)
                var selectIndex = 0
                viewModel.heightSelect.value?.let { data ->
                    selectIndex =
                        viewModel.listTC0Height.indexOfFirst { it.value == data.value }.coerceAtLeast(0)
                }
                setSelectOptions(selectIndex)
                show()
            }
    }

    /**
     * Parses an "HH:mm" string into a Calendar; null or blank input gives null, and the return
     * inside apply exits toCalendar itself. Parsing only a time leaves SimpleDateFormat's default
     * date of January 1, 1970, so only hour and minute are meaningful. An unparseable string makes
     * parse throw ParseException.
     */
    fun toCalendar(formatTime: String?): Calendar? {
        if (formatTime.isNullOrBlank()) return null
        return Calendar.getInstance().apply {
            time = sdf.parse(formatTime) ?: return null
        }
    }

}
