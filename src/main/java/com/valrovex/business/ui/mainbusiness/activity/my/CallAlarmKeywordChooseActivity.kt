/*
 * Shows and saves a device's call-alarm keyword settings: a list of selectable keyword entries, an
 * on/off switch, and footer pickers for a repeat count and a sensitivity. onCreate passes the page
 * type and device type from the launching Intent to the view model. It then wires the listeners,
 * builds the RecyclerView and its footer, registers the LiveData observers, and requests data. The
 * fetched careConfig list is split: keyword entries go to the adapter, while single entries picked
 * by showType fill checkLiveDate, timesChoose and sensitivityChoose. On submit, copies of the
 * adapter entries plus those three values are posted together, and a successful save closes the
 * screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.databinding.ActivityCallAlarmKeywordChooseBinding
import com.valrovex.business.databinding.ViewFootCallAlarmKeyWordBinding
import com.valrovex.business.ui.adapter.TextChooseAdapter
import com.valrovex.business.viewmodel.CallAlarmKeywordChooseViewModel
import com.valrovex.business.wheel.dialog.WheelChooseDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CallAlarmKeywordChooseActivity : BaseActivity() {

    /**
     * Intent extra keys shared by startActivity and onCreate. startActivity lets other screens
     * open this page with both extras set.
     */
    companion object {
        const val TYPE = "pageType"
        const val DEVICE_TYPE = "deviceType"
        fun startActivity(
            context: Context,
            deviceType: String,
            type: String
        ) {
            val intent = Intent(context, CallAlarmKeywordChooseActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(DEVICE_TYPE, deviceType)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityCallAlarmKeywordChooseBinding

    val viewModel by viewModels<CallAlarmKeywordChooseViewModel>()

    /**
     * Inflated in initRV and read by the observers and footer click handlers, so it must be set
     * before initObserve registers anything.
     */
    private lateinit var footBinding: ViewFootCallAlarmKeyWordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallAlarmKeywordChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.bottomblue))
        // Missing extras fall back to the view model's life-detector phone page type and to device
        // type "1".
        viewModel.pageType = intent.getStringExtra(TYPE) ?: CallAlarmKeywordChooseViewModel.TYPE_LIFE_DETECTOR_PHONE
        viewModel.deviceType = intent.getStringExtra(DEVICE_TYPE) ?: "1"
        initEvent()
        initRV()
        // initObserve follows initRV because its observers write into footBinding. initData runs
        // last so the adapter that the result handling looks up with as? is already attached.
        initObserve()
        initData()
    }

    private fun initObserve() {
        viewModel.checkLiveDate.observe(this@CallAlarmKeywordChooseActivity){
            // A null value or null isChoose matches neither branch and leaves the switch
            // unchanged. Setting isChecked fires the listener from initEvent, which then does
            // nothing because the state already matches.
            when(it?.isChoose){
                true->{
                    binding.switchChoose.isChecked = true
                }
                false->{
                    binding.switchChoose.isChecked = false
                }
                null->{}
            }
        }
        viewModel.timesChoose.observe(this){
            if(it == null)return@observe
            // Example: a showParam of "3" shows "3次". When showParam is null, the label is just
            // "次" and the tip sentence uses 2.
            footBinding.tvChooseTimes.text = "${it.showParam?:""}次"
            footBinding.tipText.text = "15秒内对设备喊出 ${it.showParam?:"2"} 次有效报警关键词后启动报警。喊话报警次数推荐2次，避免出现误报情况。"
            // The default badge shows only when localIsDefault is true; false or null hides it.
            footBinding.cvDefaultTimes.visibility = if (it.localIsDefault == true) View.VISIBLE else View.GONE
        }
        viewModel.sensitivityChoose.observe(this){
            if(it == null)return@observe
            footBinding.tvChooseSensitivity.text = it.showParam?:""
            footBinding.cvDefaultSensitivity.visibility = if (it.localIsDefault == true) View.VISIBLE else View.GONE

        }
    }

    private fun initData() {
        // Errors are reported at two levels. catch handles exceptions thrown upstream in the flow,
        // and the CoroutineExceptionHandler handles anything escaping the collector. Both fall
        // back to a generic message when the message is null or empty.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            ToastUtil.shortShow(throwable.message?.takeIf { it.isNotEmpty() }?:"请求出错")
        }){
            viewModel
                .requestKeywords()
                .onStart {
                    DialogLoadingUtils.showLoading(this@CallAlarmKeywordChooseActivity,"请求中")
                }
                .onCompletion {
                    // onCompletion runs on success, failure and cancellation, so the loading
                    // dialog is dismissed in every case.
                    DialogLoadingUtils.cancel()
                }
                .catch {
                    ToastUtil.shortShow(it.message?.takeIf { it.isNotEmpty() }?:"请求出错")
                }
                .collect{ result->
                    if(result.isSuccess){
                        (result.getOrNull()?.careConfig?.filter {
                            // Keeps only the entries CareConfigBean.isKeyWordOrNot accepts. A null
                            // careConfig becomes an empty list, which still reaches the adapter so
                            // the empty view can appear.
                            CareConfigBean.isKeyWordOrNot(it.showType)
                        }?.toMutableList() ?: mutableListOf()).let {
                            if(it.size > 1){
                                // display order of the keyword entries
                                it.sortBy {
                                    // Each pair of showType codes maps to one rank. sortBy is
                                    // stable and ascending, so rank 1 comes first and unlisted
                                    // codes (rank 9) go last in their original order. Example:
                                    // entries typed "79", "87", "80" end up as "87", "80", "79".
                                    when(it.showType){
                                        "82", "177"->{
                                            7
                                        }
                                        "81","176"->{
                                            6
                                        }
                                        "103","181"->{
                                            5
                                        }
                                        "80","175"->{
                                            2
                                        }
                                        "86","179"->{
                                            4
                                        }
                                        "87","180"->{
                                            1
                                        }
                                        "79","174"->{
                                            3
                                        }
                                        else->{
                                            9
                                        }
                                    }
                                }
                            }
                            (binding.rv.adapter as? TextChooseAdapter)?.run {
                                // Empty-view use was switched off in initRV and is switched on
                                // only here, so the empty layout cannot show before a response has
                                // been applied.
                                isUseEmpty = true
                                setList(it)
                            }
                        }
                        // The switch entry matches either of two showType codes. If neither is
                        // present, checkLiveDate keeps its previous value.
                        result.getOrNull()?.careConfig?.firstOrNull {
                            it.showType == "64" || it.showType == "165"
                        }?.run {
                            viewModel.checkLiveDate.value = this
                        }
                        // The count and sensitivity entries use different showType codes per
                        // device type. For any other device type, neither LiveData is set and the
                        // footer keeps its layout text.
                        if(viewModel.deviceType == CallAlarmKeywordChooseViewModel.DEVICE_FALL_SOS){
                            result.getOrNull()?.careConfig?.firstOrNull {
                                it.showType == "241"
                            }?.run {
                                viewModel.timesChoose.value = this
                            }
                        } else if(viewModel.deviceType == CallAlarmKeywordChooseViewModel.DEVICE_LIFE_DETECTOR){
                            result.getOrNull()?.careConfig?.firstOrNull {
                                it.showType == "239"
                            }?.run {
                                viewModel.timesChoose.value = this
                            }
                        }
                        if(viewModel.deviceType == CallAlarmKeywordChooseViewModel.DEVICE_FALL_SOS){
                            result.getOrNull()?.careConfig?.firstOrNull {
                                it.showType == "242"
                            }?.run {
                                viewModel.sensitivityChoose.value = this
                            }
                        } else if(viewModel.deviceType == CallAlarmKeywordChooseViewModel.DEVICE_LIFE_DETECTOR){
                            result.getOrNull()?.careConfig?.firstOrNull {
                                it.showType == "240"
                            }?.run {
                                viewModel.sensitivityChoose.value = this
                            }
                        }
                    } else {
                        ToastUtil.shortShow("请求出错")
                    }
                }
        }
    }

    private fun initRV() {
        // Inflated with no parent because the adapter attaches it as a footer view.
        footBinding = ViewFootCallAlarmKeyWordBinding.inflate(layoutInflater,null,false)
        binding.rv.apply {
            val adapterTextChoose = TextChooseAdapter()
            adapterTextChoose.setOnItemClickListener { adapter, _, position ->
                (adapter as? TextChooseAdapter)?.run {
                    // Selection state lives in the adapter, which is why submit reads the
                    // adapter's data rather than view model state.
                    choose(position)
                }
            }
            adapterTextChoose.setEmptyView(R.layout.empty)
            // Keeps the footer hidden while the empty view is shown, so the count and sensitivity
            // pickers appear only alongside keyword entries.
            adapterTextChoose.footerWithEmptyEnable = false
            adapterTextChoose.isUseEmpty = false
            // Clearing the footers before adding this one leaves exactly one footer.
            adapterTextChoose.removeAllFooterView()
            adapterTextChoose.addFooterView(footBinding.root)
            footBinding.llChooseTimes.clickWithTrigger {
                val list = viewModel.listTimesChoose
                if(list.isNullOrEmpty())return@clickWithTrigger
                // Finds the wheel's starting index by matching the current showParam against the
                // options. A null current value or no match starts at 0. Example: options "1",
                // "2", "3" with current "2" give index 1.
                val index = viewModel.timesChoose.value?.showParam.run {
                    list.indexOfFirst {
                        this != null && it.showParam == this
                    }.run {
                        if(this < 0){
                            0
                        } else this
                    }
                }
                // The callback stores the picked option entry itself, so the observer redraws the
                // footer and submit posts that same entry.
                val dialog = WheelChooseDialog(this@CallAlarmKeywordChooseActivity,"请选择喊话报警次数",list,index){
                    viewModel.timesChoose.value = it
                }
                dialog.show()
            }
            footBinding.llChooseSensitivity.clickWithTrigger {
                val list = viewModel.listSensitivityChoose
                if(list.isNullOrEmpty())return@clickWithTrigger
                // Same index lookup as for the count, with 0 when nothing matches.
                val index = viewModel.sensitivityChoose.value?.showParam.run {
                    list.indexOfFirst {
                        this != null && it.showParam == this
                    }.run {
                        if(this < 0){
                            0
                        } else this
                    }
                }
                val dialog = WheelChooseDialog(this@CallAlarmKeywordChooseActivity,"请选择喊话报警灵敏度",list,index){
                    viewModel.sensitivityChoose.value = it
                }
                dialog.show()
            }
            adapter = adapterTextChoose
        }
    }

    private fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.switchChoose.setOnCheckedChangeListener { _, isChecked ->
            val data = viewModel.checkLiveDate.value
            // Writes back only when the state differs, which ends the loop with the observer that
            // sets isChecked. The entry is mutated in place and then reassigned so that observers
            // are notified.
            if(data!=null && isChecked != data.isChoose){
                data.isChoose = isChecked
                viewModel.checkLiveDate.value = data
            }
        }
        binding.btnSubmit.clickWithTrigger {
            (binding.rv.adapter as? TextChooseAdapter)?.run {
                val list = data
                // The adapter's data is empty until a load has succeeded, which blocks submitting
                // without keyword entries.
                if(list.isNullOrEmpty()){
                    ToastUtil.show("请先获取数据！")
                    return@clickWithTrigger
                }
                try {
                    // A Gson round trip builds new CareConfigBean objects, so the posted keyword
                    // entries are separate from the adapter's items.
                    val listTemp: MutableList<CareConfigBean> =
                        Gson().fromJson(Gson().toJson(list), object : TypeToken<List<CareConfigBean>>() {}.type)
                    val dialList: MutableList<CareConfigBean> = ArrayList<CareConfigBean>()
                    dialList.addAll(listTemp)
                    // The switch, count and sensitivity entries are appended after the keyword
                    // copies without being copied; any that is null is left out.
                    viewModel.checkLiveDate.value?.run {
                        dialList.add(this)
                    }
                    viewModel.timesChoose.value?.run {
                        dialList.add(this)
                    }
                    viewModel.sensitivityChoose.value?.run {
                        dialList.add(this)
                    }
                    postList(dialList)
                }catch (e:Exception){
                }

            }
        }
    }

    /**
     * 提交配置列表
     */
    private fun postList(list:MutableList<CareConfigBean>){
        // Uses the same two-level error reporting as initData, with a submitting message on the
        // loading dialog.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            ToastUtil.shortShow(throwable.message?.takeIf { it.isNotEmpty() }?:"请求出错")
        }){
            viewModel
                .postKeywordsChoose(list)
                .onStart {
                    DialogLoadingUtils.showLoading(this@CallAlarmKeywordChooseActivity,"提交中")
                }
                .onCompletion {
                    DialogLoadingUtils.cancel()
                }
                .catch {
                    ToastUtil.shortShow(it.message?.takeIf { it.isNotEmpty() }?:"请求出错")
                }
                .collect{result->
                    if(result.isFailure){
                        // A failed Result shows its exception message, or a generic text when that
                        // message is null or empty.
                        val msg = result.exceptionOrNull()?.message?.takeIf { it.isNotEmpty() } ?:"请求出错"
                        ToastUtil.shortShow(msg)
                    } else {
                        ToastUtil.shortShow("保存成功！")
                        // The screen closes only after a successful save; on failure it stays open
                        // with the current choices.
                        finish()
                    }
                }
        }
    }

    /**
     * Required by BaseActivity and left empty; all setup runs from onCreate.
     */
    override fun initActivity() {

    }

}
