/*
 * Shows a paged list of notification records under a blue title bar whose back icon closes the
 * screen. onCreate attaches a paging adapter to the list and collects the view model's paging flow
 * into it inside lifecycleScope. LoadSir wraps the list and switches between a network-error view
 * and the list, driven by the adapter's refresh state. The error view's refresh button calls the
 * adapter's retry, whose new load state reaches the same listener.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.NotificationRecordViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.valrovex.business.ui.pagging.NotificationPagingAdapter

/**
 * @classify 通知记录
 */
class   NoticatinRecordActivity : BaseActivity() {

    private lateinit var mXRecyclerView: RecyclerView
    val viewModel by viewModels<NotificationRecordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        mXRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        initTitleBar()
        val hot = NotificationPagingAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        mXRecyclerView.layoutManager=linearLayoutManager;
        mXRecyclerView.adapter=hot;
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives; any
        // exception from the flow is only logged, so the list keeps whatever it already showed.
        lifecycleScope.launch {
            //.collectLatest更新你的pading3数据列表
            try {
                viewModel.getNotificationList().collectLatest {
                    hot.submitData(it) }
            } catch (e: Exception) {
                Logger.d(e.message.toString())
            }
        }



        //初始化loadsir
        val loadService = LoadSir.getDefault().register(mXRecyclerView)
        // The transport runs on the NetWorkCallback view, so the refresh button gets its click
        // handler there rather than each time the error view is shown.
        loadService.setCallBack(NetWorkCallback::class.java) { context, view ->
            //失败重试回调监听
            view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                ToastUtil.shortShow("重新请求网络中...")
                // retry re-attempts only loads that failed, so tapping while nothing has failed
                // shows the toast but loads nothing.
                hot.retry()
            }
        }
        // Only the refresh state is checked, so a failed append or prepend page never brings up
        // the error view.
        hot.addLoadStateListener {
            //hot监听数据加载的各种状态。
            when (val prependstate = it.refresh) {
                is LoadState.Error -> {
                  //网络请求失败
                    loadService.showCallback(NetWorkCallback::class.java)
                }

                is LoadState.Loading -> {
                    //加载中...
                }

                is LoadState.NotLoading -> {
                    // NotLoading also covers a refresh that returned no items, so an empty result
                    // still shows the list, not the error view.
                    loadService.showSuccess()
                    //此处处理loadsir的加载状态完成类型
                }

            }
        }
    }

    private fun initTitleBar() {
        val toolbar = findViewById<TitleBar>(R.id.titlebar)
        toolbar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        toolbar.setTitle("我的-帮助中心-通知记录")
        toolbar.setTitleColor(Color.WHITE)
        toolbar.setLeftImageResource(R.mipmap.img_back)
        toolbar.setLeftClickListener { finish() }
        toolbar.setActionTextColor(Color.WHITE)
    }

    override fun initActivity() {

    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_noticatin_record
    }
}
