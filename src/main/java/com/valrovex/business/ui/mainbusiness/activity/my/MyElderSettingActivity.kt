/*
 * Settings screen that shows one tab per elder, each tab over a ViewPager2 page of settings. The
 * view model fetches the elder list, and its LiveData observer either shows the empty view or
 * rebuilds the pager and tabs through initView. Selecting a tab moves the pager and passes that
 * elder's record to the view model. An EventBus event of type 1 fetches the list again, and the
 * observer then rebuilds the screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManDate
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ActivityElderSettingBinding
import com.valrovex.business.databinding.ItemHistoryrecordNewBinding
import com.valrovex.business.ui.mainbusiness.adapter.SettingFragmentAdapter
import com.valrovex.business.viewmodel.MyElderSettingViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyElderSettingActivity : BaseActivity() {
    lateinit var binding: ActivityElderSettingBinding


    override fun getlayoutId() = R.layout.activity_police_member_centre
    override fun initActivity() {}


    /**
     * The view model is scoped to this activity through the viewModels delegate, so pages that
     * share this scope can read the item set by setCurrentItemData.
     */
    val policeMemberCenterModel : MyElderSettingViewModel by viewModels()

    /**
     * Holds the latest list from the observer. The tab listener and the mediator index into it by
     * tab position, so it is assigned before initView runs.
     */
    lateinit var listBeen: List<OldManMessageReqData.BodyBean.DataBean>
    /**
     * Kept so that a reload can detach the previous mediator and remove the previous listener
     * before new ones are attached; otherwise listeners would pile up on each rebuild.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    private var tabMediator: TabLayoutMediator? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityElderSettingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleBar()
        // The result arrives through elderMessageData. Observing after the call still receives it,
        // because LiveData delivers its latest value once the activity is started.
        policeMemberCenterModel.getElderMessage()
        policeMemberCenterModel.elderMessageData.observe(this) {
            listBeen = it
            if (it.isEmpty()) {
                binding.empty.visibility = View.VISIBLE
                binding.llDataNormal.visibility = View.GONE
            } else {
                binding.empty.visibility = View.GONE
                binding.llDataNormal.visibility = View.VISIBLE
                initView(it)
            }
        }

    }


    private fun initTitleBar() {
        intent.getStringExtra("ArouteType")
        binding.tiltebar.setBackgroundColor(
            resources.getColor(R.color.basecolor)
        )
        binding.tiltebar.setTitleColor(
            Color.WHITE
        )
        // The itemType codes "11", "33" and "22" choose the title; any other value, or a missing
        // extra, gets the default settings title.
        binding.tiltebar.title = when (intent.getStringExtra("itemType")) {
            "11" -> {
                "24小时守护中心处警设置"
            }

            "33" -> {
                "我的-设置-固定设备参数设置"
            }

            "22" -> {
                "我的-设置-穿戴设备参数设置"
            }

            else -> {
                "我的-设置"
            }
        }


        binding.tiltebar.setLeftImageResource(R.mipmap.img_back)
        binding.tiltebar.setLeftClickListener {
            finish()

        }

    }
    private fun initView(beans: List<OldManMessageReqData.BodyBean.DataBean>) {
        tabMediator?.detach()
        tabListener?.let { binding.tlTab.removeOnTabSelectedListener(it) }
        // Null ids become "", which keeps the list free of nulls, so the indexOf lookup below
        // returns -1 when the careObjectId extra is absent.
        var arrayListOfCareObjectId = beans.map { it.careObjectId ?: "" }
        val arrayListOfSex =beans.map { it.deviceType }
        // A missing itemType falls back to "22" for the pages.
        var fragment = SettingFragmentAdapter(this, arrayListOfCareObjectId,arrayListOfSex,intent.getStringExtra("itemType") ?:"22")
        binding.vpOrderViewpager.adapter = fragment
        binding.vpOrderViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Example: with ids ["a","b","c"] and the extra "b", index is 1 and the pager opens on the
        // second elder. The default "" from startActivity matches only an elder whose id was null.
        val index = arrayListOfCareObjectId.indexOf(intent.getStringExtra("careObjectId"));
        if (index != -1) binding.vpOrderViewpager.setCurrentItem(index)

        binding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 获取绑定的视图实例
                val binding = tab.tag as ItemHistoryrecordNewBinding
                binding.localtion.isVisible = true
                binding.tabStrip.isVisible = true
                binding.imgbackgroud.setImageResource(R.drawable.oldmancricle)
                this@MyElderSettingActivity.binding.vpOrderViewpager.setCurrentItem(tab.position)
                // Passes the record at the tab's index to the view model, so the list and the tabs
                // must stay in the same order.
                policeMemberCenterModel.setCurrentItemData(listBeen.get(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val binding = tab.tag as ItemHistoryrecordNewBinding
                binding.imgbackgroud.setImageResource(R.mipmap.img_user_un_select)
                binding.localtion.isVisible = false
                binding.tabStrip.isVisible = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }.also { tabListener = it })

        // The tab's tag caches its inflated item binding, so each tab is inflated once and the
        // listener can cast tab.tag back to that binding.
        tabMediator = TabLayoutMediator(binding.tlTab, binding.vpOrderViewpager, true, false) { tab, pos ->
            if (tab.tag == null) {
                tab.tag = ItemHistoryrecordNewBinding.inflate(layoutInflater)
            }
            val binding = tab.tag as ItemHistoryrecordNewBinding
            tab.customView = binding.root
            // The label reads "本人" for the user's own entry; otherwise it is the name followed by
            // "长者".
            binding.username.text = if (beans[pos].localIsSelf) {"本人"} else {(beans[pos].name + "长者")}
            PicassoUtil.setDefaulAvatar(
                BaseApplication.getContext(), beans[pos].photo, binding.userimage,
               listBeen.get(pos).gender
            )
        }.also { it.attach() }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusOldEmpty: EventBusOldManDate) {
        // Only type 1 is handled: the normal layout is shown again and the list is re-fetched, and
        // the observer then rebuilds or empties the view.
        if(eventBusOldEmpty.type == 1) {
            binding.llDataNormal.visibility = View.VISIBLE
            policeMemberCenterModel.getElderMessage()
        }
    }
    companion object {
        /**
         * The careObjectId extra is always set, to "" when no elder is chosen, so no tab is
         * preselected unless some elder's id was null.
         */
        fun startActivity(contontext: Context, type: String, careobjectId: String = "") {
            val intent = Intent(contontext, MyElderSettingActivity::class.java)
            intent.putExtra("itemType", type)
            intent.putExtra("careObjectId", careobjectId)
            contontext.startActivity(intent)
        }

    }
}
