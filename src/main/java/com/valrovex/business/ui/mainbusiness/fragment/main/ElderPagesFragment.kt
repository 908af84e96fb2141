package com.valrovex.business.ui.mainbusiness.fragment.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManDate
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.business.base.config.AidConfig
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.AlramandtotalBinding
import com.valrovex.business.databinding.ItemHistoryrecordNewBinding
import com.valrovex.business.viewmodel.MainActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报警处理、实时守护页签：上方长者头像条，下方每位长者一页
 *
 * 点击头像选中的长者记在 MainActivityViewModel 里，切换页签后仍是同一位长者。
 */
abstract class ElderPagesFragment : Fragment(), TabLayout.OnTabSelectedListener {

    lateinit var binding: AlramandtotalBinding
    private var mScaleAnimation: ScaleAnimation? = null //圆圈缩放动画
    private var pagerAdapter: FragmentStateAdapter? = null
    private val listBeen: MutableList<OldManMessageReqData.BodyBean.DataBean> = ArrayList() //长者数据

    val mainViewModel: MainActivityViewModel by activityViewModels()

    /** 每位长者一页的适配器，与 listBeen 共用同一个列表 */
    abstract fun createPagerAdapter(
        activity: FragmentActivity,
        list: MutableList<OldManMessageReqData.BodyBean.DataBean>
    ): FragmentStateAdapter

    /** 头像角标的未读类型（CalculatedUnread：8 记录，9 守护） */
    abstract val unreadType: Int

    abstract fun unreadCount(bean: OldManMessageReqData.BodyBean.DataBean): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlramandtotalBinding.inflate(inflater, container, false)
        initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.includeAdd.llFollowOthers.clickWithTrigger {
            if (BaseApplication.IS_VALROVEX_APP) {
                BaseDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setContentOne("请安装人通过安康守护App的 “通讯录--邀请其他人共同守护长者” 分享给您，您按提示操作即可！")
                    .setPositiveButton("我知道了") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
                    }
                    .create().show()
            } else {
                ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
            }
        }
        return binding.root
    }

    private fun initData() {
        listBeen.clear()
        listBeen.addAll(SputilForNyrc.getOldManMessage())
        pagerAdapter = createPagerAdapter(requireActivity(), listBeen)
        binding.vpOrderViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpOrderViewpager.adapter = pagerAdapter
        binding.tlTab.addOnTabSelectedListener(this)
        TabLayoutMediator(binding.tlTab, binding.vpOrderViewpager, true, false) { tab, position ->
            val view = ItemHistoryrecordNewBinding.inflate(layoutInflater)
            tab.customView = view.root
            tab.customView?.tag = view
            tab.customView?.clickWithTrigger {
                mainViewModel.choosePosition = position
                binding.tlTab.getTabAt(position)?.select()
            }
            val bean = listBeen[position]
            view.username.text = if (bean.localIsSelf) "本人" else bean.name + "长者"
            showUnread(view, unreadCount(bean))
            PicassoUtil.setDefaulAvatar(BaseApplication.getContext(), bean.photo, view.userimage, bean.gender)
        }.attach()

        mainViewModel.chooseElderPosition.observe(viewLifecycleOwner) {
            if (it in listBeen.indices) {
                binding.tlTab.getTabAt(it)?.select()
            }
        }
    }

    private fun showUnread(view: ItemHistoryrecordNewBinding, count: Int) {
        view.unreadnum.visibility = if (count > 0) View.VISIBLE else View.GONE
        view.unreadnum.text = if (count > 99) "99+" else count.toString()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val view = tab.customView?.tag as? ItemHistoryrecordNewBinding ?: return
        mScaleAnimation = ViewUtils.startBigScaleAnimation(view.imagHeadLayout)
        view.localtion.visibility = View.VISIBLE
        view.tabStrip.visibility = View.VISIBLE
        view.imgbackgroud.setImageResource(R.drawable.oldmancricle)
        binding.vpOrderViewpager.currentItem = tab.position
        AidConfig.currentCareobjectId = listBeen.getOrNull(tab.position)?.careObjectId ?: ""
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val view = tab.customView?.tag as? ItemHistoryrecordNewBinding ?: return
        view.imgbackgroud.setImageResource(R.mipmap.img_user_un_select)
        view.tabStrip.visibility = View.GONE
        view.localtion.visibility = View.GONE
        mScaleAnimation?.cancel()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * 长者数据变化后刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusOldManDate: EventBusOldManDate) {
        if (eventBusOldManDate.type == 1) {
            listBeen.clear()
            listBeen.addAll(SputilForNyrc.getOldManMessage())
            pagerAdapter?.notifyDataSetChanged()
            mainViewModel.chooseElderPosition.value?.let {
                if (it in listBeen.indices) binding.tlTab.getTabAt(it)?.select()
            }
        }
    }

    /**
     * 长者未读数变化：更新该长者头像上的角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusUnreadChanged: EventBusUnreadChanged) {
        if (eventBusUnreadChanged.type != unreadType || eventBusUnreadChanged.position < 0) return
        val view = binding.tlTab.getTabAt(eventBusUnreadChanged.position)?.customView?.tag as? ItemHistoryrecordNewBinding
        if (view != null) {
            showUnread(view, eventBusUnreadChanged.unReadCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
