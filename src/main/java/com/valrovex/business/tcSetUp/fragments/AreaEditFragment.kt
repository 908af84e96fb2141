/*
 * Drives the area-editing step of a device setup flow, where the user lists barrier areas and
 * places them on a room diagram. The shared activity ViewModel's first-step data defines the room
 * frame: the first emission seeds a default area list, every emission rescales the diagram, and
 * the first usable emission loads previously saved areas into the list and the diagram. The list
 * adapter and the diagram view are kept in step through dialog edits and view callbacks.
 * Submitting checks each placed area against the room size, adds a bed placeholder if none is
 * present, publishes the list as second-step data and moves to the photo page.
 */
package com.valrovex.business.tcSetUp.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.FragmentAreaEditBinding
import com.valrovex.business.tcSetUp.adapters.BarrierAdapter
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.dialogs.InputDialog
import com.valrovex.business.tcSetUp.view.DeviceBarrierPositionView
import com.valrovex.business.tcSetUp.viewModel.DeviceSetupViewModel
import java.math.BigDecimal

class AreaEditFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FragmentAreaEditBinding
    /**
     * Becomes true on the first first-step emission, so the default area list is built only once
     * per fragment instance.
     */
    var isInit: Boolean = false //是否准备好首次存入了第一步的基础数据

    /**
     * Scoped to the activity, so the room data, saved info and step navigation are shared with the
     * other setup pages.
     */
    private val parentViewModel by activityViewModels<DeviceSetupViewModel>()
    /**
     * Divisor that turns summed room lengths into the scale used by the edit dialog.
     */
    val ten = BigDecimal(10)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAreaEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Observers are registered here, after onViewCreated has run initView, because they rely on
     * the list adapter already being attached to binding.rv.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObserve()
    }

    /**
     * Each first-step emission may seed defaults, rescale the diagram, and on the first usable
     * emission load saved areas, in that order.
     */
    private fun initObserve() {
        parentViewModel.firstStepPostData.observe(viewLifecycleOwner) {
            Log.e("currentData:", Gson().toJson(it))
            if (!isInit) {
                isInit = true
                //说明收到首次设置第一步后的初始化数据,此时初始化默认区域的信息
                initDefaultInfo()
            }
            // 设置参考框
            if (it != null) {
                // Raw lengths are divided by ten for the diagram, so frontLength 25 becomes 2.5,
                // and a null length becomes 0.0.
                val front = (it.frontLength?:0) / 10.0
                val back = (it.backLength?:0) / 10.0
                val left = (it.leftLength?:0) / 10.0
                val right = (it.rightLength?:0) / 10.0
                // A missing or non-numeric direction ends this emission early, skipping both the
                // rescale and the saved-area load, so isFirst stays true and a later valid
                // emission still loads them.
                val direction = it.deviceIterationNumber?:return@observe
                val directionInt = direction.toIntOrNull()?:return@observe
                resetPosition(front, back, left, right, directionInt)
            }
            val data = parentViewModel.oldInfo.value
            if (isFirst){
                isFirst = false
                initData(data?.shieldedAreaList)
            }
        }
    }
    /**
     * Guards the saved-area load so it runs at most once, even though the observer fires on every
     * change.
     */
    var isFirst = true
    /**
     * Only directions 0 and 2 are handled; any other value leaves the diagram unchanged. Direction
     * 0 passes 0.0 in place of the back length, while direction 2 uses all four sides. The call is
     * posted so it runs after the view has been laid out.
     */
    private fun resetPosition(newFront: Double?, newBack: Double?, newLeft: Double?, newRight: Double?, deviceIterationNumber: Int) {
        val direction = deviceIterationNumber.toString()
        if (direction == "0") {
            if (newFront != null && newLeft != null && newRight != null){
                binding.deviceView.post{
                    binding.deviceView.resetArea(0.0, newLeft, newFront, newRight, deviceIterationNumber)
                }
            }
        } else if (direction == "2") {
            if (newFront != null && newBack != null && newLeft != null && newRight != null) {
                binding.deviceView.post{
                    binding.deviceView.resetArea(newFront, newLeft, newBack, newRight, deviceIterationNumber)
                }
            }
        }
    }
    /**
     * A null or empty saved list leaves the default list in place.
     */
    private fun initData(barrierInfo: List<BarrierInfo>? = null) {
        if (barrierInfo.isNullOrEmpty()) return
        try {
            val type = object : TypeToken<List<BarrierInfo>>() {}.type
            // The Gson round trip builds new BarrierInfo objects, so the unit conversion and
            // canEdit changes in initNetInfo do not alter the objects held in the ViewModel.
            val data: List<BarrierInfo> = Gson().fromJson(Gson().toJson(barrierInfo), type)
            // Any parsing or placement exception is swallowed, leaving the list as it was.
            this.initNetInfo(data)
        } catch (e: Exception) {
        }
    }

    private fun initNetInfo(infos: List<BarrierInfo>) {
        val filter =
            infos.filter { !it.serialNum.isNullOrBlank() }.toMutableList()
        val bigDecimal = BigDecimal(10)
        for (i in filter) {
            // Serial numbers 1 and 2 are the bed and door defaults, and they stay locked against
            // editing.
            if (i.serialNum == "1" || i.serialNum == "2") {
                i.canEdit = false
            }
            // Saved sizes are stored at ten times the displayed scale, so a length of 18 becomes
            // 1.8 here; dividing by ten always terminates, so BigDecimal.divide cannot throw.
            i.length = i.length?.divide(bigDecimal)
            i.width = i.width?.divide(bigDecimal)
        }
        // associateBy keeps the last entry for a duplicate serial number. The cast relies on the
        // standard library returning a LinkedHashMap, which keeps insertion order for the leftover
        // entries.
        val filterMap = filter.associateBy { it.serialNum } as LinkedHashMap<String?, BarrierInfo>
        val newList = arrayListOf<BarrierInfo>()
        // Builds the display order: serial numbers 1 to 6 first, then any others in their original
        // order.
        var one =
            filterMap["1"]
        if (one != null) {
            // When initPositionType is "1" the bed is left out, but it is still removed from the
            // map so it does not come back with the leftovers.
            if (parentViewModel.initPositionType != "1") {
                newList.add(one)
            }
            filterMap.remove("1")
        }
        // 处理键为"2"的条目
        one = filterMap["2"]
        if (one != null) {
            newList.add(one)
            filterMap.remove("2")
        }

        one = filterMap["3"]
        if (one != null) {
            newList.add(one)
            filterMap.remove("3")
        }

        one = filterMap["4"]
        if (one != null) {
            newList.add(one)
            filterMap.remove("4")
        }

        one = filterMap["5"]
        if (one != null) {
            newList.add(one)
            filterMap.remove("5")
        }

        one = filterMap["6"]
        if (one != null) {
            newList.add(one)
            filterMap.remove("6")
        }

        // 如果还有其他数据项，在这里处理
        if (filterMap.isNotEmpty()){
            newList.addAll(filterMap.values)
        }

        (binding.rv.adapter as BarrierAdapter?)?.setList(newList)

        // The diagram is rescaled only when the first-step data and a numeric direction are
        // present; otherwise the list is updated and the diagram keeps its elements as they were.
        val data = this.parentViewModel.firstStepPostData.value
        if (data != null) {
            val front = (data.frontLength?:0) / 10.0
            val back = (data.backLength?:0) / 10.0
            val left = (data.leftLength?:0) / 10.0
            val right = (data.rightLength?:0) / 10.0
            val deviceIterationNumber = data.deviceIterationNumber?:return
            val direction = deviceIterationNumber.toIntOrNull()?:return

            // Elements are placed before the area is reset, so the reset and the following
            // position check work on the new list.
            binding.deviceView.initTopElements(newList, isInit = true)  //先放置新元素
            // The nested posts make the area reset run after layout and the position check run
            // after the reset. For direction 0, back is passed where resetPosition passes 0.0.
            binding.deviceView.post {
                if (direction.toString() == "0") {
                    binding.deviceView.resetArea(back, left, front, right, direction)
                    binding.deviceView.post {
                        // A true result means some saved positions no longer fit the new room
                        // frame and were moved, so the user is told to save again.
                        if (binding.deviceView.initPositionAfterReset(newList)) { //部分元素现在不合理，需要调整
                            ToastUtil.shortShow("部分区域信息已调整，请注意保存")
                        }
                    }
                }else if (direction.toString() == "2") {
                    binding.deviceView.resetArea(front, left, back, right, direction)
                    binding.deviceView.post {
                        if (binding.deviceView.initPositionAfterReset(newList)) { //部分元素现在不合理，需要调整
                            ToastUtil.shortShow("部分区域信息已调整，请注意保存")
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        initRv()
        initEvent()
    }
    /**
     * Seeds the bed (unless initPositionType is "1"), the door, the toilet, the washing machine
     * and two generic shield areas, all at the displayed scale and all with avoidFall set and
     * avoidStay cleared.
     */
    private fun initDefaultInfo() { //首次进入时候才初始化的数据
        ( binding.rv.adapter)?.let {
            if (it is BarrierAdapter) {
                //初始化默认值
                val newList = arrayListOf<BarrierInfo>()
                if (parentViewModel.initPositionType != "1"){
                    newList.add(
                        BarrierInfo().apply {
                            this.configId = parentViewModel.configId.value
                            this.positionDesc = "床"
                            this.length = BigDecimal("1.8")
                            this.width = BigDecimal("1.5")
                            this.serialNum = "1"
                            this.avoidFall = true
                            this.avoidStay = false
                            this.canEdit = false
                        }
                    )
                }
                newList.add(
                    BarrierInfo().apply {
                        this.configId = parentViewModel.configId.value
                        this.positionDesc = "门"
                        this.length = BigDecimal("0.5")
                        this.width = BigDecimal("0.1")
                        this.serialNum = "2"
                        this.avoidFall = true
                        this.avoidStay = false
                        this.canEdit = false
                    }
                )
                newList.add(
                    BarrierInfo().apply {
                        this.configId = parentViewModel.configId.value
                        this.positionDesc = "马桶"
                        this.length = BigDecimal("0.6")
                        this.width = BigDecimal("0.5")
                        this.serialNum = "3"
                        this.avoidFall = true
                        this.avoidStay = false
                    }
                )
                newList.add(
                    BarrierInfo().apply {
                        this.configId = parentViewModel.configId.value
                        this.positionDesc = "洗衣机"
                        this.length = BigDecimal("0.5")
                        this.width = BigDecimal("0.6")
                        this.serialNum = "4"
                        this.avoidFall = true
                        this.avoidStay = false
                    }
                )
                newList.add(
                    BarrierInfo().apply {
                        this.configId = parentViewModel.configId.value
                        this.positionDesc = "屏蔽区A"
                        this.length = BigDecimal("0.3")
                        this.width = BigDecimal("0.3")
                        this.serialNum = "5"
                        this.avoidFall = true
                        this.avoidStay = false
                    }
                )
                newList.add(
                    BarrierInfo().apply {
                        this.configId = parentViewModel.configId.value
                        this.positionDesc = "屏蔽区B"
                        this.length = BigDecimal("0.3")
                        this.width = BigDecimal("0.3")
                        this.serialNum = "6"
                        this.avoidFall = true
                        this.avoidStay = false
                    }
                )

                it.setList(newList)
                // Deleting from the diagram removes the element from the view; position-change
                // notifications are ignored here.
                binding.deviceView.setActionCallBack(object : DeviceBarrierPositionView.ActionCallback {
                    override fun delete(element: BarrierInfo) {
                        binding.deviceView.deleteElement(element)
                    }

                    override fun changeElementPosition(element: BarrierInfo, oldLeftDis: Float?, oldBottomDis: Float?, minLeftDis: Float?, maxLeftDis: Float?, minBottomDis: Float?, maxBottomDis: Float?) {
                    }
                })

                // Posted so the diagram is measured before the default elements are placed.
                binding.deviceView.post {
                    binding.deviceView.initTopElements(it.data)
                }
            }
        }
    }

    private fun initEvent() {
        binding.btnPrevious.clickWithTrigger {
            parentViewModel.jumpPageTo("function")
        }
        binding.btnNext.clickWithTrigger {
            submit()
        }
    }

    private fun submit() {
        // Aborts when the diagram returns no positions, or when there is no first-step data to
        // measure against.
        val data = binding.deviceView.deviceBarrierPosition()?:return
        val bedInfo = parentViewModel.firstStepPostData.value?:return
        // Room length is left plus right and width is front plus back, in the raw unscaled units.
        // For example, left 15 and right 20 give a length of 35.
        val length = ((bedInfo.rightLength?:0) + (bedInfo.leftLength?:0)).toBigDecimal()
        val width = ((bedInfo.frontLength?:0) + (bedInfo.backLength?:0)).toBigDecimal()
        var needAdd = true
        // Only areas whose positions are valid are size-checked. The first failure shows a message
        // and stops the submit. A null length reports a length error, and a null width reports a
        // width error, worded as thickness for the door.
        for (i in data) {
            if (i.serialNum == "1"){
                needAdd = false //自行添加
            }
            if (i.currentPositionIsValue()){
                if (i.length !=null && i.length!! <= length) {
                    if (i.width != null && i.width!! <= width){
                        continue
                    }
                    if (i.serialNum =="2"){
                        ToastUtil.shortShow("${i.positionDesc}的厚度不能超过房间的宽度")
                    }else{
                        ToastUtil.shortShow("${i.positionDesc}的宽度不能超过房间的宽度")
                    }
                    return
                }
                ToastUtil.shortShow("${i.positionDesc}的长度不能超过房间的长度")
                return
            }
        }
        // If no bed is present, for example because initPositionType "1" excluded it, a bed with
        // zero coordinates is added. It uses 18 and 15, ten times the displayed defaults of 1.8
        // and 1.5.
        if (needAdd) { //自行添加
            data.add(
                BarrierInfo().apply {
                    this.configId = parentViewModel.configId.value
                    this.positionDesc = "床"
                    this.length = BigDecimal("18")
                    this.width = BigDecimal("15")
                    this.serialNum = "1"
                    this.avoidFall = true
                    this.avoidStay = false
                    this.canEdit = false
                    this.xStart = 0
                    this.yStart = 0
                    this.xStop = 0
                    this.yStop = 0
                }
            )
        }
        // Every area gets the current configId and refreshes its event type string before the list
        // is published.
        for (i in data) {
            i.configId = parentViewModel.configId.value
            i.refreshEventTypeStr()
        }
        // The page change is requested before secondStepPostData is set, so observers of the next
        // step receive the list after the navigation call.
        parentViewModel.jumpPageTo("photo")
        parentViewModel.secondStepPostData.value = data
    }

    /**
     * 初始化区域列表的适配器及其子控件的点击事件
     */
    private fun initRv() {
        val adapter = BarrierAdapter()

        // Taps on the fall and stay toggles change that row's flags in the adapter, and taps on
        // the name, length or width open the edit dialog.
        adapter.setOnItemChildClickListener { adapter1, view,  position ->
            if (adapter1 !is BarrierAdapter) return@setOnItemChildClickListener
            when(view.id){
                R.id.ll_fall -> {
                    adapter1.chooseFall(position)
                }
                R.id.ll_stay -> {
                    adapter1.chooseStay(position)
                }
                R.id.tv_barrier_name,R.id.tv_length,R.id.tv_width -> {
                    showChangeDialog(adapter1,view.id,position)
                }
            }
        }
        binding.rv.adapter = adapter
    }

    private fun showChangeDialog(adapter: BarrierAdapter,viewId: Int, position: Int) {
        if (viewId ==  R.id.tv_barrier_name || viewId ==  R.id.tv_length || viewId ==  R.id.tv_width) {
            val bedInfo = parentViewModel.firstStepPostData.value?:return
            // The dialog gets left plus right and front plus back, both divided by ten, so left 15
            // and right 20 give 3.5.
            val doorParam = ((bedInfo.rightLength?:0) + (bedInfo.leftLength?:0)).toBigDecimal().divide(ten)
            val bedParam = ((bedInfo.frontLength?:0) + (bedInfo.backLength?:0)).toBigDecimal().divide(ten)
            InputDialog(requireActivity(), adapter.getItem(position), position,doorParam,bedParam) { dialog, info, _ ->
                val dataAdapter = binding.rv.adapter
                if (dataAdapter is BarrierAdapter) {
                    // The item is looked up again by position and only its description, length and
                    // width are copied from the dialog result, leaving the other fields as they
                    // were.
                    val item = dataAdapter.getItem(position)
                    item.positionDesc = info.positionDesc
                    item.length = info.length
                    item.width = info.width
                    dataAdapter.notifyItemChanged(position)
                    // After the row is refreshed, the diagram reports whether any element changed;
                    // the dialog is dismissed in either case.
                    if (binding.deviceView.elementChange()){ //检查元素是否有改变，有就提示重点保存
                        ToastUtil.shortShow("部分区域位置已修改")
                    }
                }
                dialog.dismiss()
            }.show()
        }
    }
}
