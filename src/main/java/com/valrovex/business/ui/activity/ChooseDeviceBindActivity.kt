/*
 * Lets the user choose a device to bind from two lists: categories from ChooseDeviceViewModel on
 * the left, and a two-column grid of the selected category's devices. Tapping a category calls
 * changeLeftChoose, which moves the highlight and refills the grid's list. Tapping a device calls
 * goToDifferentActivity, which turns the tapped image resource id and the selected category
 * position into a numeric type code and opens DeviceMessageActivity. Both paths share the grid's
 * list and the type adapter's chooseItemPosition.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.expand.DeviceBindItemBean
import com.valrovex.business.databinding.ActivityChooseDeviceBindBinding
import com.valrovex.business.ui.adapter.DeviceBindDetailItemAdapter
import com.valrovex.business.ui.adapter.DeviceBindTypeAdapter
import com.valrovex.business.viewmodel.ChooseDeviceViewModel

/**
 *     function :  绑定设备选择页面
 */
class ChooseDeviceBindActivity : BaseActivity() {
    companion object{

        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun startActivity(context: Context){
            context.startActivity(Intent(context,ChooseDeviceBindActivity::class.java))
        }
    }
    val viewModel:ChooseDeviceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context,R.color.bottomblue))
    }

    override fun initActivity() {
        val binding = ActivityChooseDeviceBindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // getItemList must return at least one category, because the grid is filled from index 0
        // before any category is chosen.
        val listItem = viewModel.getItemList()
        //决定recyclerview的样式和卡片视图
        binding.typeRecycler.layoutManager = LinearLayoutManager(this)
        binding.deviceRecycler.layoutManager = GridLayoutManager(this,2)
        // changeLeftChoose clears and refills this list in place, so the list object given to the
        // detail adapter is never replaced.
        val listDetailItem = mutableListOf<DeviceBindItemBean.DeviceDetailBean>()
        listDetailItem.addAll(listItem[0].deviceList)
        val adapter = DeviceBindDetailItemAdapter(listDetailItem) {
            // The category position is read from the type adapter at tap time, so it reflects the
            // latest choice stored by changeLeftChoose.
            val adapter = binding.typeRecycler.adapter as DeviceBindTypeAdapter
            goToDifferentActivity(adapter.chooseItemPosition,it)
        }
        // p is the type adapter and i is the tapped category position.
        val adapter1 = DeviceBindTypeAdapter(listItem) { p, i ->
            changeLeftChoose(p, i, listDetailItem, listItem, adapter)
        }
        binding.typeRecycler.adapter = adapter1
        binding.deviceRecycler.adapter = adapter
    }

    /**
     *   -1小天才手表 -2无屏手表
     */
    private fun goToDifferentActivity(typePosition:Int,it:Int){
        // The tapped item's image resource id chooses the code. A few images appear in several
        // categories, and for those typePosition decides.
        val deviceChooseType = when (it) {
            R.mipmap.img_device_bind_watch -> -1
            R.mipmap.img_no_screen_watch -> -2
            R.mipmap.img_bind_device_sos_device -> -11
            R.mipmap.img_sos_help_device -> -4
            R.mipmap.img_position_card_take -> -5
            R.mipmap.img_valrovex_pressure_device -> -7
            R.mipmap.img_valrovex_pressure_device_second -> -12
            R.mipmap.img_valrovex_crutches -> -10
            R.mipmap.img_oml_pressure_device -> -8
            R.mipmap.img_sugar_device -> 9
            R.mipmap.img_life_probe_device -> 2
            R.mipmap.img_life_probe_phone_device,
            R.mipmap.img_life_probe_phone_device_t7 -> 299
            R.mipmap.img_bed_mattress -> 20
            R.mipmap.img_bed_mattress_4g -> 21
            R.mipmap.img_bed_tape-> 64

            // For example, typePosition 4 yields 40 and 3 yields 41. Any position other than 3, 4
            // or 5 falls through to 62.
            R.mipmap.img_sos_button_choose_bind -> {
               if (typePosition == 4) {
                    40
                } else if (typePosition == 3) {
                    41
                } else if (typePosition == 5) {
                    44
                } else {
                    62
                }
            }

            R.mipmap.img_fall_sos_take -> 5
            R.mipmap.img_fall_sos_roof_take -> 999
            // Only typePosition 5 gives 23, and every other category gives 63.
            R.mipmap.img_location_beacon -> {
                if (typePosition == 5)
                    23
                else
                    63
            }

            // With typePosition 4 this gives 56 and with 3 it gives 55. Any other position gives
            // 57.
            R.mipmap.img_fall_sos -> {
                if (typePosition == 4){
                    56
                }else if (typePosition == 3){
                    55
                }else{
                    57
                }
            }

            R.mipmap.img_device_smoke -> 90

            R.mipmap.img_device_gas -> 91

            R.mipmap.img_device_magnet -> 7

            R.mipmap.img_device_flood -> 8

            R.mipmap.img_choose_bind_probe -> 61

            R.mipmap.img_floof_detector -> 4


            else -> -111
        }
        // -111 marks an image with no mapping, and tapping one shows a coming-soon toast instead
        // of opening DeviceMessageActivity.
        if(deviceChooseType != -111){
            DeviceMessageActivity.actionStart(this,deviceChooseType)
        }else{
            ToastUtil.shortShow("敬请期待")
        }
    }

    /**
     *  改变选择分类监听
     */
    private fun changeLeftChoose(p:DeviceBindTypeAdapter,
                                 i:Int,
                                 listDetailItem: MutableList<DeviceBindItemBean.DeviceDetailBean>,
                                 listItem: List<DeviceBindItemBean>,
                                 adapter:DeviceBindDetailItemAdapter){
        // Stores the new category so that later grid taps pass it to goToDifferentActivity.
        p.chooseItemPosition = i
        p.notifyDataSetChanged()
        // Clearing first replaces the old category's devices instead of appending to them.
        listDetailItem.clear()
        listDetailItem.addAll(listItem[i].deviceList)
        adapter.notifyDataSetChanged()
    }
}
