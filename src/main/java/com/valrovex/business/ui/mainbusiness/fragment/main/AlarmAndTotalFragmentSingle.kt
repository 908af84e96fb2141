package com.valrovex.business.ui.mainbusiness.fragment.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.normal.OlderUpdateTimeBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DebounceUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.business.base.config.ConstantFieldConfig
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.databinding.ListAlarmandtotalBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.mvp.contract.AlarmAndTotalContract
import com.valrovex.business.mvp.presenter.AlarmAndTotalPresenter
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager
import com.valrovex.business.ui.mainbusiness.adapter.home.HomeBaseAdapter
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报警处理页签中一位长者的记录列表
 *
 * 记录按天分段加载：服务器给出有记录的日期（最新在前，首位是请求时刻），每页取
 * ConstantFieldConfig.MAX_REQUEST_DAYS 个日期；已存入本地库的日期段从本地读取。
 */
class AlarmAndTotalFragmentSingle : Fragment(), AlarmAndTotalContract.Viewget {

    lateinit var binding: ListAlarmandtotalBinding
    lateinit var loadService: LoadService<*>
    private var presenter: AlarmAndTotalPresenter? = null
    private var homeBaseAdapter: HomeBaseAdapter? = null
    private val listBeen: MutableList<AlarmDetailDataBean> = ArrayList()
    private var careObjectId = ""

    //已加载的日期段数，0 表示还没有加载
    private var currentPage = 0
    private var getType = 0

    //刷新时，下一次返回的数据替换列表
    private var replaceList = false
    private var olderUpdateTimeBean: OlderUpdateTimeBean? = null
    private var job: Job? = null

    fun newInstance(careObjectId: String?, isSelf: Boolean, position: Int): AlarmAndTotalFragmentSingle {
        val args = Bundle()
        args.putString("careObjectId", careObjectId)
        args.putBoolean("isSelf", isSelf)
        args.putInt("position", position)
        val fragment = AlarmAndTotalFragmentSingle()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListAlarmandtotalBinding.inflate(inflater, container, false)
        careObjectId = requireArguments().getString("careObjectId") ?: ""
        homeBaseAdapter = HomeBaseAdapter(listBeen, requireActivity(), requireArguments().getBoolean("isSelf"))
        homeBaseAdapter?.mCareObjectId = careObjectId
        binding.recycleView.layoutManager = RecyclerViewNoBugLinearLayoutManager(
            BaseApplication.getContext(), RecyclerView.VERTICAL, false
        )
        binding.recycleView.adapter = homeBaseAdapter
        binding.recycleView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                refreshMes(false)
            }

            override fun onLoadMore() {
                getType = 1
                presenter?.getAlarmAndTotal(getType, false, false)
            }
        })
        //一键已读
        binding.includeHaveRead.llCheckMark.clickWithTrigger {
            binding.includeHaveRead.llCheckMark.visibility = View.GONE
            presenter?.updateRecordReadAll()
        }
        binding.includeHaveRead.llCheckMark.visibility = View.GONE
        binding.listViewFooter.root.visibility = View.GONE
        presenter = AlarmAndTotalPresenter(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LoadSir 需要列表已在父布局中
        loadService = LoadSir.getDefault().register(binding.recycleView)
        loadService.showCallback(LoadingCallback::class.java)
        loadService.setCallBack(NetWorkCallback::class.java) { _, v ->
            v.setOnClickListener {
                loadService.showCallback(LoadingCallback::class.java)
                refreshMes(false)
            }
        }
        presenter?.getAlarmAndTotal(getType, false, false)
    }

    /**
     * 从最新的日期段重新加载
     */
    private fun refreshMes(isReadAll: Boolean) {
        getType = 0
        currentPage = 0
        olderUpdateTimeBean = null
        replaceList = true
        presenter?.getAlarmAndTotal(getType, isReadAll, false)
    }

    /**
     * 该长者有新记录时刷新（推送 msgType 8）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusDataNeedUpdate: EventBusDataNeedUpdate) {
        if (eventBusDataNeedUpdate.msgType == 8 && eventBusDataNeedUpdate.careObjectId == careObjectId) {
            job = DebounceUtil.debounceSuspend(lifecycleScope, job) {
                refreshMes(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusUnreadChanged: EventBusUnreadChanged) {
        if (eventBusUnreadChanged.type == 8 && eventBusUnreadChanged.careObjectId == careObjectId) {
            restUnreadView(eventBusUnreadChanged.unReadCount)
        }
    }

    private fun restUnreadView(unReadCount: Int) {
        binding.includeHaveRead.llCheckMark.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
        binding.includeHaveRead.llCheckMark.isEnabled = unReadCount > 0
    }

    override fun setCurrentPage(page: Int) {
        currentPage = page
    }

    override fun getCurrentPage(): Int {
        return currentPage
    }

    /**
     * 一段记录：unReadCount 为服务器给出的未读数，-9999 表示来自本地库（没有未读数）
     */
    override fun setList(list: List<AlarmDetailDataBean>, unReadCount: Int, getType: Int, isReadAll: Boolean, findUnRead: Boolean) {
        if (replaceList) {
            listBeen.clear()
            replaceList = false
        }
        listBeen.addAll(list)
        homeBaseAdapter?.notifyDataSetChanged()
        if (listBeen.isEmpty()) {
            loadService.showCallback(EmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        if (unReadCount != -9999) {
            CalculatedUnread.updateUnreadByCareobjectId(context, careObjectId, unReadCount, 8)
            restUnreadView(unReadCount)
        }
    }

    override fun getPageSize(): Int {
        return ConstantFieldConfig.MAX_REQUEST_DAYS
    }

    override fun dataIsEmpty() {
        loadService.showCallback(EmptyCallback::class.java)
    }

    override fun getType(): Int {
        return getType
    }

    override fun loadComplete() {
        binding.recycleView.refreshComplete()
        binding.recycleView.loadMoreComplete()
    }

    override fun getListSize(): Int {
        return listBeen.size
    }

    override fun getTabPosition(): Int {
        return requireArguments().getInt("position")
    }

    override fun getCareObjectId(): String {
        return careObjectId
    }

    /**
     * 当前要加载的日期段：["0"] 还没有日期表（先向服务器取），["-1"] 已到最早，
     * 否则 [段内最新日期, 段内最早日期]
     */
    override fun getLastDayTime(): List<String> {
        val days = olderUpdateTimeBean?.updateTime?.filterNotNull() ?: return listOf("0")
        val from = currentPage * ConstantFieldConfig.MAX_REQUEST_DAYS
        if (from >= days.size) {
            return listOf("-1")
        }
        val to = minOf(from + ConstantFieldConfig.MAX_REQUEST_DAYS - 1, days.size - 1)
        return listOf(days[from], days[to])
    }

    override fun setUpdateObectTime(olderUpdateTimeBean: OlderUpdateTimeBean?) {
        this.olderUpdateTimeBean = olderUpdateTimeBean
    }

    override fun noNetWork() {
        if (listBeen.isEmpty()) {
            loadService.showCallback(NetWorkCallback::class.java)
        }
    }

    override fun updateRecordReadAllSuccess() {
        CalculatedUnread.updateUnreadByCareobjectId(context, careObjectId, 0, 8)
        refreshMes(true)
    }

    override fun showLoading(context: Context, title: String, canTouch0utside: Boolean, showtime: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun getContext(): Context {
        return BaseApplication.getContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
