/*
 * Shows the details of one device work mode. It reads deviceType, iteration and deviceMode from
 * the launching intent and turns the first two into a status code and a stop flag. From these,
 * DeviceWorkModeBean builds a list of modes, and deviceMode picks one entry for normalView; if no
 * entry fits, only a toast appears.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceWorkModeBean
import com.valrovex.business.databinding.ActivityDeviceModeChangeDetailBinding

@Route(path = "/nyhaadr/modeChange")
class DeviceModeChangeDetailActivity : BaseActivity() {

    lateinit var binding: ActivityDeviceModeChangeDetailBinding
    override fun initActivity(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        binding = ActivityDeviceModeChangeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.normalView.setChooseStatus(-1)
        initTitleBar()
        val deviceType = intent.getIntExtra("deviceType",0)
        val iteration = intent.getStringExtra("iteration")
        val deviceStatus:Int
        // Status mapping: type 0 gives 0 for iteration "2" or "3" and 3 otherwise; type 1 gives 1
        // for "0" and 2 otherwise; type 3 gives 0; any other type gives 2. For example, type 0
        // with iteration "5" gives 3.
        when(deviceType){
            0->{
                when(iteration) {
                    "2","3" -> deviceStatus = 0
                    else -> deviceStatus = 3
                }
            }
            1->{
                deviceStatus = when(iteration) {
                    "0" -> 1
                    else -> 2
                }
            }
            3-> deviceStatus = 0
            else-> deviceStatus = 2
        }
        // True only for iteration "3" on types 0 or 1. So type 0 with "3" passes status 0 with
        // isStop true.
        val isStop = ((deviceType==0&& iteration=="3")|| (deviceType==1&& iteration=="3"))
        val workList = DeviceWorkModeBean.getWorkList(deviceStatus,isStop)
        val deviceMode = intent.getStringExtra("deviceMode")
        // Mode "2" needs a list of exactly three entries and takes the last one. Mode "4" takes
        // the second entry, and any other mode, null included, takes the first. A list shorter
        // than two entries gives null.
        val bean = when(deviceMode){
            "2"-> {
                if (workList.size==3){
                    workList[2]
                }else null
            }
            "4"-> {
                if (workList.size>=2){
                    workList[1]
                }else null
            }
            else-> {
                if (workList.size>=2){
                    workList[0]
                }else null
            }
        }
        // When no entry matched, normalView keeps whatever the layout gave it.
        if (bean==null){
            ToastUtil.shortShow("参数异常")
        }else{
            binding.normalView.setViewContent(bean)
        }

    }


    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("查看详情")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
