package com.valrovex.business.ui.mainbusiness.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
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
import com.valrovex.business.base.bean.eventbusbean.EventBusJpushBean
import com.valrovex.business.base.bean.eventbusbean.EventBusSipService
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.business.base.config.EventSearch
import com.valrovex.business.databinding.ActivityMainrcBinding
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.module.websocket.common.WsStatus
import com.valrovex.business.mvp.contract.MainActivityContract
import com.valrovex.business.mvp.presenter.MainActivityPresenter
import com.valrovex.business.ui.mainbusiness.fragment.main.AlarmAndTotalFragment
import com.valrovex.business.ui.mainbusiness.fragment.main.CallPhoneFragment
import com.valrovex.business.ui.mainbusiness.fragment.main.FindElderFragment
import com.valrovex.business.ui.mainbusiness.fragment.main.HomeFourFragment
import com.valrovex.business.viewmodel.MainActivityViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面：标题栏、内容区和底部四个页签（报警处理、实时守护、守护圈、我的）
 */
@Route(path = "/nyhaadr/mainActivity")
class MainActivity : BaseActivity(), MainActivityContract.View {

    lateinit var binding: ActivityMainrcBinding

    private val viewModel: MainActivityViewModel by viewModels()

    private lateinit var presenter: MainActivityContract.Presenter

    //当前选中的页签
    private var currentTab = TAB_ALARM

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMainrcBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        NyrcConfig.MAINACTIVITY_IS_RUNING = true
        presenter = MainActivityPresenter(this, this)
        presenter.initGreenDao()
        //启动通话服务
        presenter.init()
        if ((BaseApplication.IS_VALROVEX_APP || BaseApplication.CHANNEL_NAME == "nbsc")
            && !SpUtils.getPreferences().getBoolean("SIP_SERVICEIS_START", false)
        ) {
            //通话账号尚未配置（与 SipServices 相同的条件），配置期间显示等待框
            presenter.initDialog()
        }
        initBottom()
        findViewById<View>(R.id.tv_search_elder).setOnClickListener {
            ElderSearchActivity.startActivity(this)
        }
        selectTab(savedInstanceState?.getInt(KEY_TAB, TAB_ALARM) ?: TAB_ALARM)
        //主界面打开后，websocket未连接时建立连接
        if (WsManager.getInstance().status !== WsStatus.CONNECT_SUCCESS) {
            WsManager.getInstance().init()
        }
        initData()
        openPushBundle(intent)
    }

    override fun initActivity() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openPushBundle(intent)
    }

    /**
     * 点击推送通知打开时带着推送内容（"bundle"），弹出对应的报警
     */
    private fun openPushBundle(intent: Intent?) {
        if (intent?.getBundleExtra("bundle")?.getString("cn.jpush.android.EXTRA") != null) {
            presenter.alramDialoginit(this, intent)
        }
    }

    private fun initBottom() {
        val bottom = binding.bottomView
        bottom.llAlarmDisponse.setOnClickListener { selectTab(TAB_ALARM) }
        bottom.llRealtimeGuide.setOnClickListener { selectTab(TAB_REALTIME) }
        bottom.llGuardCircle.setOnClickListener { selectTab(TAB_GUARD_CIRCLE) }
        bottom.llMine.setOnClickListener { selectTab(TAB_MINE) }
    }

    /**
     * 切换页签：选中的页签高亮，标题显示页签名，内容区显示该页签的页面（页面创建后保留）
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
        //长者搜索只在有长者页面的页签显示
        findViewById<View>(R.id.tv_search_elder).visibility = if (tab == TAB_MINE) View.GONE else View.VISIBLE
        showTabFragment(tab)
    }

    private fun showTabFragment(tab: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (i in TAB_ALARM..TAB_MINE) {
            val fragment = manager.findFragmentByTag(TAB_TAG + i)
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.fragment, createTabFragment(i), TAB_TAG + i)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun createTabFragment(tab: Int): Fragment = when (tab) {
        TAB_REALTIME -> FindElderFragment()
        TAB_GUARD_CIRCLE -> CallPhoneFragment()
        TAB_MINE -> HomeFourFragment()
        else -> AlarmAndTotalFragment()
    }

    /**
     * 启动同步：长者列表、基础配置、意见回复未读数、最近一次发布的通知、通话账号、极光标签清理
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
        viewModel.getInitSip().observe(this) {
            //通话注册读取的 sip 账号（与登录时保存的位置相同）
            if (it?.status == NetWorkConfig.CODE_200 && it.body != null) {
                SpUtils.getPreferencesEdit().putString("sipAccountBean", Gson().toJson(it.body))
            }
        }
        lifecycleScope.launch {
            viewModel.initJpushClear()
        }
    }

    /**
     * 长者搜索页选中的长者，各页签切到该长者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSearch(event: EventSearch) {
        viewModel.choosePosition = event.index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSipService(event: EventBusSipService) {
        presenter.handEventBus(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveJpush(event: EventBusJpushBean) {
        presenter.handEventBus(event, this)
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

    override fun setLifeBadgeNumber(length: Int, notifyType: Int) {
        binding.bottomView.subscripView1.setNumber(length)
        binding.bottomView.subscripView2.setNumber(notifyType)
    }

    /**
     * 按底部页签的顺序跳转，从 1 开始（与角标 subscripView1..4 的编号相同）
     */
    override fun selectJump(position: Int) {
        if (position - 1 in TAB_ALARM..TAB_MINE) {
            selectTab(position - 1)
        }
    }

    /**
     * 关闭通话服务（守护圈在通话账号需要重新配置时调用）
     */
    fun closeSipService() {
        presenter.onDestory()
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
        presenter.onDestory()
        NyrcConfig.MAINACTIVITY_IS_RUNING = false
    }

    companion object {
        private const val KEY_TAB = "currentTab"
        private const val TAB_TAG = "mainTab"
        private const val TAB_ALARM = 0
        private const val TAB_REALTIME = 1
        private const val TAB_GUARD_CIRCLE = 2
        private const val TAB_MINE = 3
    }
}
