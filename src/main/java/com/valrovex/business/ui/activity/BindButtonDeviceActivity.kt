/*
 * Hosts a two-tab screen for binding a help button, pairing a TabLayout with a ViewPager whose
 * pages come from BindButtonFragmentAdapter. onCreate reads the device JSON and the location type
 * from the launching Intent into BindButtonViewModel, then titles the bar from that location type.
 * Each tab keeps its TabLayoutItemBinding in tab.tag, so the mediator's setup and the selection
 * listener restyle the same custom view. The companion builds the launch Intent, and
 * onActivityResult passes a successful request 102 on to the view model.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.databinding.AcitivityBindButtonDeviceLayoutBinding
import com.valrovex.business.databinding.TabLayoutItemBinding
import com.valrovex.business.ui.adapter.BindButtonFragmentAdapter
import com.valrovex.business.viewmodel.BindButtonViewModel

class BindButtonDeviceActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate, before initTitleBar and the tab setup, which all read it.
     */
    lateinit var binding: AcitivityBindButtonDeviceLayoutBinding

    val viewModel: BindButtonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitivityBindButtonDeviceLayoutBinding.inflate(layoutInflater)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(getContext(), com.valrovex.configuration.R.color.bottomblue)
        )
        val oldDeviceBeanStr = intent.getStringExtra("deviceBean")
        oldDeviceBeanStr?.let {
            // When the extra is absent, oldDeviceBean is left as it was. Malformed JSON makes Gson
            // throw here, so onCreate fails.
            viewModel.oldDeviceBean = Gson().fromJson(it, DeviceBean::class.java)
        }
        // A missing extra yields 0, which initTitleBar sends to its else branch.
        viewModel.locationType = intent.getIntExtra("locationType", 0)
        // Must run after locationType is set, because the title is chosen from it.
        initTitleBar()
        // List order is the page order: the mediator indexes this list by tab position, and the
        // adapter receives the same list.
        val titles = listOf("蓝牙绑定", "扫码绑定")
        val adapter = BindButtonFragmentAdapter(this, titles)
        binding.binViewPager.adapter = adapter
        //设置TabLayout的选中事件监听
        binding.bindTabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //选中了tab的逻辑
                if (tab?.tag == null) {
                    tab?.tag = TabLayoutItemBinding.inflate(layoutInflater)
                }
                val binding = (tab?.tag as TabLayoutItemBinding)
                binding.let {
                    //tabitems
                    it.Indicator.visibility = View.VISIBLE
                    // Selected style is a visible indicator with dark bold text. onTabUnselected
                    // reverses this to a hidden indicator with gray regular text.
                    it.contnentTv.setTextColor(Color.parseColor("#333333"))
                    it.contnentTv.typeface = Typeface.DEFAULT_BOLD
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //未选中tab的逻辑
                Log.d("tabdebug", "onTabUnselected")
                if (tab?.tag == null) {
                    tab?.tag = TabLayoutItemBinding.inflate(layoutInflater)
                }
                val binding = (tab?.tag as TabLayoutItemBinding)
                binding.let {
                    //tabitems
                    it.Indicator.visibility = View.GONE
                    it.contnentTv.setTextColor(Color.parseColor("#999999"))
                    it.contnentTv.typeface = Typeface.DEFAULT
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //重复选中同一个tab的逻辑
            }
        })
        // attach() creates one tab per adapter page and calls this block with positions 0 to n-1,
        // so titles needs an entry for every page. The two true flags turn on auto refresh when
        // adapter data changes and smooth scrolling on tab clicks.
        TabLayoutMediator(binding.bindTabType, binding.binViewPager, true, true) { tab, position ->
            if (tab.tag == null) {
                tab.tag = TabLayoutItemBinding.inflate(layoutInflater)
            }
            val binding = (tab.tag as TabLayoutItemBinding)
            // Installing the tagged binding's root as the custom view is what makes the listener's
            // restyling visible on screen.
            tab.customView = binding.root
            //当前项的所有控件初始化 在这里 tab与ViewPage联调时通过该位置 拿到binding绘制页面元素
            binding.let {
                //tabitems
                it.contnentTv.text = titles[position]
                tab.text = titles[position]
            }
        }.attach()
        // Called last, but the views already exist because binding was inflated at the start of
        // onCreate.
        setContentView(binding.root)
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        // For example, 41 picks its own title, while 43 or the default 0 falls to else, which
        // shows the same text as 44.
        when (viewModel.locationType) {
            40 -> {
                binding.titlebar.setTitle("长者洗手间设备-求救按钮绑定")
            }

            41 -> {
                binding.titlebar.setTitle("长者卧室设备-求救按钮绑定")
            }

            42 -> {
                binding.titlebar.setTitle("长者客厅设备-求救按钮绑定")
            }

            44 -> {
                binding.titlebar.setTitle("长者其他设备-求救按钮绑定")
            }

            else -> {
                binding.titlebar.setTitle("长者其他设备-求救按钮绑定")
            }
        }
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // Going back finishes the activity without setting a result.
        binding.titlebar.setLeftClickListener {
            finish()
        }
        binding.titlebar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 102 is handled. Other codes, and results that are not RESULT_OK, are
        // ignored.
        when (requestCode) {
            102 -> {
                if (resultCode == RESULT_OK) {
                    viewModel.changeBlueStatus(true)
                }
            }
        }

    }

    override fun initActivity() {
    }

    companion object {

        /**
         * This only builds the Intent, so the caller must launch it. deviceBean must be JSON that
         * Gson can read as DeviceBean, because onCreate parses it.
         */
        fun startActivity(
            context: Activity,
            locationType: Int,
            deviceBean: String
        ): Intent {
            val intent = Intent(
                context,
                BindButtonDeviceActivity::class.java
            )
            intent.putExtra("deviceBean", deviceBean)
            intent.putExtra("locationType", locationType)
            return intent
        }
    }
}
