/*
 * Hosts a two-page pager for binding a band device to a care object, with a tab strip kept in step
 * with the pager. The launch intent carries the care object's id and name, an already-bound device
 * name and a haveOml flag, and onCreate copies these into the activity-scoped BindBandViewModel.
 * Each tab's custom-view binding lives in the tab's tag and is created by whichever code touches
 * that tab first. A result with request code 102 and RESULT_OK sets the view model's blue status.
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
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.business.databinding.AcitivityBindButtonDeviceLayoutBinding
import com.valrovex.business.databinding.TabLayoutItemBinding
import com.valrovex.business.ui.adapter.BindButtonFragmentAdapter
import com.valrovex.business.viewmodel.BindBandViewModel
import com.valrovex.configuration.R

class BindBandDeviceActivity : BaseActivity() {

    lateinit var binding: AcitivityBindButtonDeviceLayoutBinding

    /**
     * Scoped to this activity by viewModels(), so any fragment that asks for the activity-scoped
     * instance gets this same object.
     */
    val viewModel:BindBandViewModel by viewModels()

    companion object{
        // Only builds and returns the Intent, so the caller must start it. Null arguments are
        // stored as null extras.
        fun startActivity(
            context: Activity,
            careObjectId: String?,
            careObjectName: String?,
            haveBindDeviceName: String?,
            haveOml: Boolean?
        ): Intent {
            val intent = Intent(context, BindBandDeviceActivity::class.java)
            intent.putExtra("careObjectId",careObjectId)
            intent.putExtra("careObjectName",careObjectName)
            intent.putExtra("haveOml",haveOml)
            intent.putExtra("haveBindDeviceName",haveBindDeviceName)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitivityBindButtonDeviceLayoutBinding.inflate(
            layoutInflater
        )
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        initTitleBar()
        viewModel.careObjectId = intent.getStringExtra("careObjectId") ?: ""
        viewModel.careObjectName = intent.getStringExtra("careObjectName") ?: ""
        // A missing or null haveOml reads back as false, the default passed here.
        viewModel.haveOml = intent.getBooleanExtra("haveOml",false)
        viewModel.haveBindDeviceName = intent.getStringExtra("haveBindDeviceName") ?: ""
        // List order sets page order. Position 0 gets the first title and position 1 the second,
        // and the mediator below indexes this same list.
        val data = listOf("蓝牙绑定", "扫码绑定")
        binding.binViewPager.adapter = BindButtonFragmentAdapter(
            this,
            data,
            BindButtonFragmentAdapter.TYPE_OF_PERSON_DEVICE
        )
        binding.bindTabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag can still be empty if this fires before the mediator has configured the
                // tab. A new binding is then inflated and stored, but it is not yet the tab's
                // custom view.
                val binding = tab?.tag ?: tab?.let {
                    it.tag = TabLayoutItemBinding.inflate(layoutInflater)
                    it.tag
                }
                // Smart-casts binding for the lines below. A tag of any other type would throw
                // ClassCastException.
                binding as TabLayoutItemBinding
                binding.Indicator.visibility = View.VISIBLE
                binding.contnentTv.setTextColor(Color.parseColor("#333333"))
                binding.contnentTv.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d("liwu","onTabUnselected")
                val binding = tab?.tag ?: tab?.let {
                    it.tag = TabLayoutItemBinding.inflate(layoutInflater)
                    it.tag
                }
                binding as TabLayoutItemBinding
                binding.Indicator.visibility = View.GONE
                binding.contnentTv.setTextColor(Color.parseColor("#999999"))
                binding.contnentTv.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
       // Both true flags make the tabs rebuild when the adapter's data changes and make the pager
       // scroll smoothly when a tab is clicked. An existing tag binding is reused, so styling the
       // listener already applied to it carries over.
       TabLayoutMediator(binding.bindTabType,binding.binViewPager,true,true) { tab, position ->
            if (tab.tag == null){
                tab.tag = TabLayoutItemBinding.inflate(layoutInflater)
            }
            val binding = tab.tag as TabLayoutItemBinding
            tab.customView = binding.root
            binding.contnentTv.text = data[position]
            tab.text = data[position]
        }.attach()
        // Set last, after the pager and tabs have been wired on the inflated but still detached
        // binding.
        setContentView(binding.root)
    }


    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, com.valrovex.business.R.color.bottomblue))
        binding.titlebar.setTitle("长者设备-求救定位器绑定")
        binding.titlebar.setTitleSize(19.0f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(com.valrovex.business.R.mipmap.back)
        // The back arrow only finishes this activity and sets no result.
        binding.titlebar.setLeftClickListener {
            finish()
        }
        binding.titlebar.setActionTextColor(ContextCompat.getColor(this, com.valrovex.business.R.color.white))
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the view model unchanged.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK){
            viewModel.changeBlueStatus(true)
        }
    }

    override fun initActivity() {
    }

}
