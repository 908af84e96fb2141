package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.databinding.ActivityFeedBackDetailBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.activity.my.ImageShowActivity
import com.valrovex.business.ui.pagging.FeedBackDetailAdapter
import com.valrovex.business.viewmodel.FeedBackDetailViewModel
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import androidx.paging.LoadState

class FeedBackDetailActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context,FeedBackDetailActivity::class.java))
        }
    }
    override fun getlayoutId()=R.layout.activity_feed_back_detail
    override fun initActivity() {
    }
  lateinit var inflate: ActivityFeedBackDetailBinding
  val viewModel by viewModels<FeedBackDetailViewModel>()
  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      inflate= ActivityFeedBackDetailBinding.inflate(layoutInflater)
      setContentView(inflate.root)
      StatusBarCompat.setStatusBarColor(this,resources.getColor(com.valrovex.configuration.R.color.bottomblue))
      val adapter= FeedBackDetailAdapter({
          //图片点击放大事件
          val intent=Intent(this@FeedBackDetailActivity,ImageShowActivity::class.java)
          val bundle=Bundle()
          bundle.putString(ImageShowActivity.bundleData,Gson().toJson(it))
          intent.putExtra(ImageShowActivity.intentData,bundle)
          intent.putExtra(ImageShowActivity.FROM_TYPE,2)
          intent.putExtra(ImageShowActivity.defautPosition,0)
          startActivity(intent)
      },{ adapter, id, position ->
          DialogLoadingUtils.showLoading(this@FeedBackDetailActivity, "请稍后")
          val data=viewModel.markRead(id)
          data.observe(this, Observer<BaseReqDataT<Any>?> {
              DialogLoadingUtils.cancel()
              if(it?.status!= NetWorkConfig.CODE_200){
                 ToastUtil.show(it?.msg)
              }else{
                  inflate.refreshLayout.isRefreshing=true
                  adapter.refresh()
                  val mmkv= MMKV.mmkvWithID("feedBackUnread")
                  mmkv.putInt("feedBackUnreadNumber",mmkv.getInt("feedBackUnreadNumber",0)-position)
                  CalculatedUnread.updateUnreadTotal()
                  EventBus.getDefault().post(EventBusBase(25,""))
              }
          })
      })
      inflate.feedBackRecyclerview.layoutManager=LinearLayoutManager(this)
      inflate.feedBackRecyclerview.adapter=adapter
      inflate.refreshLayout.setOnRefreshListener {
          adapter.refresh()
      }
      lifecycleScope.launch {
          try {
              DialogLoadingUtils.showLoadingWithTime(this@FeedBackDetailActivity, "请稍后", 1)
              viewModel.getDetailList().collectLatest {
                  inflate.refreshLayout.isRefreshing=false
                  adapter.submitData(it)
              }
          }catch (e:Exception){
              Logger.d(e.message.toString())
          }
      }
      val service:LoadService<Any> = LoadSir.getDefault().register(inflate.refreshLayout)
      service.setCallBack(NetWorkCallback::class.java){context: Context?, view: View ->
          view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
              ToastUtil.shortShow("重新请求网络中...")
              adapter.retry()
          }
      }
      adapter.addLoadStateListener {
          when (it.refresh) {
              is LoadState.NotLoading -> {
                  service.showSuccess()
              }

              is LoadState.Loading -> {
              }

              is LoadState.Error -> {
                  val e = (it.refresh as LoadState.Error).error
                  if(e.message=="203"){
                      service.showCallback(EmptyCallback::class.java)
                  }else{
                      service.showCallback(NetWorkCallback::class.java)
                  }
              }
          }
      }
      initTitleBar()
  }

    private fun initTitleBar() {
        inflate.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        inflate.titlebar.setTitle("我的建议")
        inflate.titlebar.setTitleColor(-1)
        //设置左边的箭头按钮
        inflate.titlebar.setLeftImageResource(R.mipmap.img_back)
        //设置左箭头的点击
        inflate.titlebar.setLeftClickListener(View.OnClickListener { // 返回上一级界面
            finish()
        })
        inflate.titlebar.setActionTextColor(-1)
    }


}
