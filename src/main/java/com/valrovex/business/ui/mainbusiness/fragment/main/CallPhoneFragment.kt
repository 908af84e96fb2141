/*
 * Shows one tab per elder record from SputilForNyrc, each tied to a ViewPager2 page through
 * TabLayoutMediator, and keeps the tab styling, the pager page and AidConfig.currentCareobjectId
 * in step with the selected tab. initdata loads the list into listBeen and wires the adapter, the
 * mediator and the MainActivityViewModel observer. The tab callbacks read each tab's
 * ItemHistoryrecordNewBinding from its custom view's tag. EventBus is registered in onCreateView
 * and unregistered in onDestroy; a sticky EventBusOldManDate reloads the shared list in place.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
import com.valrovex.business.databinding.BodadianhuaBinding
import com.valrovex.business.databinding.ItemHistoryrecordNewBinding
import com.valrovex.business.ui.mainbusiness.adapter.CallPhonePagerAdapter
import com.valrovex.business.ui.mainbusiness.dialog.GlobaDialogBottom
import com.valrovex.business.viewmodel.MainActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallPhoneFragment : Fragment() , TabLayout.OnTabSelectedListener {

    lateinit var binding: BodadianhuaBinding
    /**
     * Only the animation of the last selected tab is kept, so onTabUnselected can cancel it.
     */
    private var mScaleAnimation //圆圈缩放动画
            : ScaleAnimation? = null
    private var tablayoutAdapter: CallPhonePagerAdapter? = null//长者适配器
    /**
     * The adapter receives this same list object, so refreshes clear and refill it in place rather
     * than replacing it.
     */
    private val listBeen: MutableList<OldManMessageReqData.BodyBean.DataBean> = ArrayList()//长者数据

    val mainViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= BodadianhuaBinding.inflate(layoutInflater)
        initdata()
        // The check prevents a second registration when the view is created again while this
        // fragment instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.includeAdd.llFollowOthers?.clickWithTrigger {
            // When IS_VALROVEX_APP is set, navigation happens only after the dialog's positive
            // button is tapped; otherwise it happens at once.
            if(BaseApplication.IS_VALROVEX_APP){
                BaseDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setContentOne("请安装人通过安康守护App的 “通讯录--邀请其他人共同守护长者” 分享给您，您按提示操作即可！")
                    .setPositiveButton("我知道了") { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
                    }
                    .create().show()
            }else{
                ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
            }

        }
        return binding.root
    }


    private fun initdata() {
        listBeen.clear()
        listBeen.addAll(SputilForNyrc.getOldManMessage())
        tablayoutAdapter = CallPhonePagerAdapter(
            requireActivity(),
            listBeen
        )
        binding.vpOrderViewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        binding.vpOrderViewpager.setAdapter(tablayoutAdapter)
        // The listener is added before the mediator attaches, so adding the first tab, which
        // selects it, already reaches onTabSelected.
        binding.tlTab.addOnTabSelectedListener(this)
        // With autoRefresh true, the mediator rebuilds the tabs whenever the adapter reports a
        // data change, such as in receiveEventBus. Smooth scrolling is off.
        TabLayoutMediator(
            binding.tlTab,
            binding.vpOrderViewpager,
            true,
            false
        ) { tab, position ->
            if (tab.customView == null || tab.customView!!.tag == null) {
                val viewBinding = ItemHistoryrecordNewBinding.inflate(
                    layoutInflater
                )
                tab.customView = viewBinding.root
                tab.customView?.tag = viewBinding
            }
            // 获取到当前的customview 也就是item_tab_layout后再进行操作
            val view = tab.customView?.tag as ItemHistoryrecordNewBinding
            tab.customView = view.root
            // Tapping the current tab opens the bottom dialog. Tapping another one records it in
            // choosePosition and selects it. For example, with page 0 showing, tapping tab 2 sets
            // choosePosition to 2, and onTabSelected then moves the pager to page 2.
            tab.customView?.clickWithTrigger{ view ->
                if(binding.vpOrderViewpager?.currentItem == position){
                    showBottomDialog(position)
                }else{
                    val tabAt = binding.tlTab?.getTabAt(position)
                    mainViewModel.choosePosition = position
                    tabAt?.select()
                }
            }
            tab.customView?.setOnLongClickListener {
                showBottomDialog(position)
                false //这里是false  长按后  还是可以点击
            }

            if (view.username != null ){
                // Records flagged localIsSelf get the fixed label; others show the name followed
                // by the suffix.
                view.username.text = if(listBeen[position].localIsSelf) "本人" else listBeen[position].name + "长者"
            }

            // A missing gender is passed as 0.
            PicassoUtil.setDefaulAvatar(
                BaseApplication.getContext(),
                listBeen?.get(position)?.photo,
                view.userimage,
                listBeen?.get(position)?.gender ?: 0
            )
        }.attach()

        // Selects the tab at each emitted position. Any exception from the lookup is caught, and
        // the selection then stays as it was.
        mainViewModel.chooseElderPosition.observe(viewLifecycleOwner) {
           try {
               val tabAt = binding.tlTab.getTabAt(it)
               tabAt?.select()
           }catch (e: Exception){
           }

        }

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * 长者数据变化后刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusOldEmpty: EventBusOldManDate) {
        // Only type 1 triggers a reload; other types are ignored.
        if (eventBusOldEmpty.type == 1) {
            listBeen.clear()
            listBeen.addAll(SputilForNyrc.getOldManMessage())
            tablayoutAdapter?.notifyDataSetChanged()
            // After 100 ms, once the mediator has rebuilt the tabs, the strip's indicator and
            // scroll move back to the first tab. setScrollPosition moves only the indicator and
            // scroll; it does not change the selection.
            binding.vpOrderViewpager.postDelayed({
                binding.tlTab.setScrollPosition(
                    0,
                    0f,
                    true
                )
            }, 100)
        }
    }

    /**
     * Enlarges the head, shows the location and strip views, sets the selected background, moves
     * the pager to this tab, and publishes this elder's careObjectId, or an empty string when it
     * is null, as the current care object.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null || tab.customView!!.tag == null) {
            val viewBinding = ItemHistoryrecordNewBinding.inflate(
                layoutInflater
            )
            tab.customView?.tag = viewBinding
        }
        val viewBinding = tab.customView?.tag as ItemHistoryrecordNewBinding
        mScaleAnimation = ViewUtils.startBigScaleAnimation(viewBinding.imagHeadLayout)
        viewBinding.localtion.visibility = View.VISIBLE
        viewBinding.tabStrip.visibility = View.VISIBLE
        viewBinding.imgbackgroud.setImageResource(R.drawable.oldmancricle)
        binding.vpOrderViewpager.currentItem = tab.position
        // The tab position is used directly as an index into listBeen, so the tabs and the list
        // must share the same order and size.
        val currentCareobjectId = listBeen?.get(tab.position)?.careObjectId ?: ""
         AidConfig.currentCareobjectId = currentCareobjectId
    }

    /**
     * Undoes the selected styling applied in onTabSelected and stops the running scale animation.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null || tab.customView!!.tag == null) {
            val viewBinding = ItemHistoryrecordNewBinding.inflate(
                layoutInflater
            )
            tab.customView?.tag = viewBinding
        }
        val viewBinding = tab.customView?.tag as ItemHistoryrecordNewBinding
        viewBinding.imgbackgroud.setImageResource(R.mipmap.img_user_un_select)
        viewBinding.tabStrip.visibility = View.GONE
        viewBinding.localtion.visibility = View.GONE
        if (mScaleAnimation != null) {
            mScaleAnimation!!.cancel()
        }
    }

    /**
     * 未读消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusUnreadChanged: EventBusUnreadChanged) {
        // Only type 9 is handled. The position must be below the adapter's item count before the
        // tab is looked up.
        if (eventBusUnreadChanged.type == 9) {
            val position = eventBusUnreadChanged.position
            if (tablayoutAdapter != null && binding.tlTab != null && position < (tablayoutAdapter?.itemCount ?: 0)) {
                val tabAt = binding.tlTab?.getTabAt(position)
                // Tabs without a binding tag get one inflated, matching the lookup used in the
                // other tab callbacks.
                if (tabAt?.customView?.tag == null) {
                    val viewBinding =
                        ItemHistoryrecordNewBinding.inflate(layoutInflater)
                    tabAt?.customView?.tag = viewBinding
                }
                val viewBinding =
                    tabAt?.customView?.tag as ItemHistoryrecordNewBinding?
            }
        }
    }


    /**
     * Opens GlobaDialogBottom with the chosen elder's fields and position; nothing opens when that
     * element is null.
     */
    fun showBottomDialog(position: Int) {
        listBeen?.get(position)?.let {
            GlobaDialogBottom(
                activity,
                it.careObjectId,
                it.photo,
                it.identity,
                it.relationId,
                it.admin,
                it.gender,
                position,
                it.getIsMultiFamily()
            ).show()
        }
    }

}
