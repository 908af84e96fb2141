package com.valrovex.business.ui.mainbusiness.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mmkv.MMKV
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.config.NyrcConfig
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.business.databinding.ActivityMainrcBinding
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.module.websocket.common.WsStatus
import com.valrovex.business.viewmodel.MainActivityViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面：标题栏、内容区和底部四个页签（报警处理、实时守护、守护圈、我的）
 */
@Route(path = "/nyhaadr/mainActivity")
class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainrcBinding

    private val viewModel: MainActivityViewModel by viewModels()

    //当前选中的页签
    private var currentTab = TAB_ALARM

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMainrcBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        NyrcConfig.MAINACTIVITY_IS_RUNING = true
        initBottom()
        selectTab(savedInstanceState?.getInt(KEY_TAB, TAB_ALARM) ?: TAB_ALARM)
        //主界面打开后，websocket未连接时建立连接
        if (WsManager.getInstance().status !== WsStatus.CONNECT_SUCCESS) {
            WsManager.getInstance().init()
        }
        initData()
    }

    override fun initActivity() {
    }

    private fun initBottom() {
        val bottom = binding.bottomView
        bottom.llAlarmDisponse.setOnClickListener { selectTab(TAB_ALARM) }
        bottom.llRealtimeGuide.setOnClickListener { selectTab(TAB_REALTIME) }
        bottom.llGuardCircle.setOnClickListener { selectTab(TAB_GUARD_CIRCLE) }
        bottom.llMine.setOnClickListener { selectTab(TAB_MINE) }
    }

    /**
     * 切换页签：选中的页签高亮，标题显示页签名
     */
    private fun selectTab(tab: Int) {
        currentTab = tab
        val bottom = binding.bottomView
        bottom.llAlarmDisponse.isSelected = tab == TAB_ALARM
        bottom.imgAlarmDisponse.isSelected = tab == TAB_ALARM
        bottom.tvAlarmDisponse.isSelected = tab == TAB_ALARM
        bottom.llRealtimeGuide.isSelected = tab == TAB_REALTIME
        bottom.imgRealtimeGuide.isSelected = tab == TAB_REALTIME
        bottom.tvRealtimeGuide.isSelected = tab == TAB_REALTIME
        bottom.llGuardCircle.isSelected = tab == TAB_GUARD_CIRCLE
        bottom.imgGuardCircle.isSelected = tab == TAB_GUARD_CIRCLE
        bottom.tvGuardCircle.isSelected = tab == TAB_GUARD_CIRCLE
        bottom.llMine.isSelected = tab == TAB_MINE
        bottom.imgMine.isSelected = tab == TAB_MINE
        bottom.tvMine.isSelected = tab == TAB_MINE
        binding.tvMainTitle.text = when (tab) {
            TAB_REALTIME -> bottom.tvRealtimeGuide.text
            TAB_GUARD_CIRCLE -> bottom.tvGuardCircle.text
            TAB_MINE -> bottom.tvMine.text
            else -> bottom.tvAlarmDisponse.text
        }
    }

    /**
     * 启动同步：长者列表、基础配置、意见回复未读数、最近一次发布的通知、极光标签清理
     */
    private fun initData() {
        viewModel.getOldManMessage()
        viewModel.getInitConfig().observe(this) {
            if (it != null) viewModel.initConfigDataDeal(it)
        }
        viewModel.getFeedBackUnreadNumber().observe(this) {
            if (it?.body != null) {
                MMKV.mmkvWithID("feedBackUnread").putInt("feedBackUnreadNumber", it.body)
                EventBus.getDefault().postSticky(EventBusBase(25))
            }
        }
        viewModel.getLastRecord().observe(this) { record ->
            val body = record?.body ?: return@observe
            if (record.status != NetWorkConfig.CODE_200 || body.recordId.isNullOrEmpty()) return@observe
            //未弹过的最新通知，按推送的“全局通知”同样弹出
            if (SpUtils.getPreferences().getString("recentPublishId", "") == body.recordId) return@observe
            SpUtils.getPreferencesEdit().putString("recentPublishId", body.recordId)
            EventBus.getDefault().postSticky(
                EventBusNotifaction(body.data, body.msgType.toString(), "").apply { recordId = body.recordId }
            )
        }
        lifecycleScope.launch {
            viewModel.initJpushClear()
        }
    }

    /**
     * 意见回复未读数（我的页签角标）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveFeedBackUnread(baseEvent: EventBusBase) {
        if (baseEvent.type == 25) {
            binding.bottomView.subscripView4.setNumber(
                MMKV.mmkvWithID("feedBackUnread").getInt("feedBackUnreadNumber", 0)
            )
        }
    }

    /**
     * 未读合计（报警处理、实时守护页签角标）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUnreadChanged(event: EventBusUnreadChanged) {
        if (event.position != -1) return
        when (event.type) {
            8 -> binding.bottomView.subscripView1.setNumber(event.unReadCount)
            9 -> binding.bottomView.subscripView2.setNumber(event.unReadCount)
        }
    }

    override fun onResume() {
        super.onResume()
        BaseApplication.MAINACTIVITYISFORGROUND = true
    }

    override fun onPause() {
        super.onPause()
        BaseApplication.MAINACTIVITYISFORGROUND = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    override fun onBackPressed() {
        if (viewModel.finishOrToast()) {
            finish()
        } else {
            ToastUtil.show(getString(R.string.ziaanyicifnahuijiantuichu))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NyrcConfig.MAINACTIVITY_IS_RUNING = false
    }

    companion object {
        private const val KEY_TAB = "currentTab"
        private const val TAB_ALARM = 0
        private const val TAB_REALTIME = 1
        private const val TAB_GUARD_CIRCLE = 2
        private const val TAB_MINE = 3
    }
}
