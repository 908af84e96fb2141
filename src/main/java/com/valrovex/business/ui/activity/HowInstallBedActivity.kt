/*
 * Lets the user choose a monitoring pad type, a mattress thickness and a mattress material, then
 * saves the thickness and material for a device. initActivity builds the binding, title bar and
 * popup list, then loads the care object's saved settings and turns their 1-based codes into
 * labels. Tapping thickness or material fills one shared list with that field's options and
 * records which field is being chosen. The adapter callback writes the picked code back, and Save
 * posts both codes with the device id.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityHowInstallBedBinding
import com.valrovex.business.ui.install.view.MattressDialogBottom
import com.valrovex.business.ui.mainbusiness.adapter.CenterDealTimeAdapter
import com.valrovex.business.viewmodel.HowInstallBedViewModel

/**
 * 安装床垫
 */
class HowInstallBedActivity : BaseActivity() {

    /**
     * Backing list shared with the popup adapter; its contents are replaced on every thickness or
     * material tap.
     */
    var mChooseList: MutableList<String> = ArrayList()
    /**
     * 1 means the popup is choosing thickness and 2 means material; any other value makes a picked
     * row change nothing.
     */
    var mChooseType = 0
    lateinit var binding: ActivityHowInstallBedBinding
    val viewModel by viewModels<HowInstallBedViewModel>()
    /**
     * Gets the picked row index and stores index+1 as a 1-based code, so row 0 "5-10cm" gives
     * saveBedThick 1. It dismisses popupWindow first, so initPopuWindow must have run before any
     * row is clicked.
     */
    val policeSetTimeAdapter = CenterDealTimeAdapter(mChooseList) {
        popupWindow.dismiss()
        when (mChooseType) {
            1 -> {
                saveBedThick = it+1
                binding?.tvThickness?.text = mChooseList[it]
            }
            2 -> {
                saveBedMaterial = it+1
                binding?.tvMaterialBed?.text = mChooseList[it]
            }
            else -> {
            }
        }
    }

    /**
     * Assigned in initPopuWindow, which initActivity calls before any click listener is set.
     */
    lateinit var popupWindow: PopupWindow // 弹框

    // 选择厚度时选中的位置
    var saveBedThick=1
    // 选择床垫材质时的位置
    var saveBedMaterial=1

    companion object {
        /**
         * Launches with request code 23; after a successful save the caller receives result code
         * 231.
         */
        fun startActivity(context: Activity, deviceId: String,careObjectId:String) {
            val intent = Intent(context, HowInstallBedActivity::class.java)
            intent.putExtra("DEVICEID",deviceId)
            intent.putExtra("careObjectId",careObjectId)
            context.startActivityForResult(intent,23)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getContext(),R.color.bottomblue))
    }
    override fun initActivity() {
        binding = ActivityHowInstallBedBinding.inflate(layoutInflater)
        binding?.deviceBean=DeviceNameConstant
        setContentView(binding.root)
        initTitleBar()
        initPopuWindow()
        val thicknesList = listOf("5-10cm","11-20cm","21-30cm")
        val bedMaterialList = listOf("海绵","弹簧（席梦思）","乳胶","气垫","其他")
        DialogLoadingUtils.showLoading(this,"请稍后")
        // A missing careObjectId is sent as an empty string.
        viewModel.queryBedSetting(intent.getStringExtra("careObjectId")?:"").observe(this){
            DialogLoadingUtils.cancel()
            when(it?.status){
                NetWorkConfig.CODE_200->{
                    // A null body field falls back to code 1, the first option in each list.
                    saveBedMaterial=it?.body?.material?:1
                    saveBedThick=it?.body?.thickness?:1
                    // Codes are 1-based, so subtracting 1 gives the list index; material 3 shows
                    // the third material label.
                    if (saveBedMaterial>=1){
                        binding?.tvMaterialBed?.setText(bedMaterialList.get(saveBedMaterial-1))
                    }
                    if (saveBedThick>=1){
                        binding?.tvThickness?.setText(thicknesList.get(saveBedThick-1))
                    }
                }
                // Status 402 sends the user to login instead of showing a message.
                NetWorkConfig.CODE_402->{
                    ToLogin.toLogin()
                };
                else->{
                    // Any other status shows the server message only when it is not blank.
                    if (!it?.msg.isNullOrBlank()){
                        ToastUtil.shortShow(it?.msg)
                    }
                }
            }
        }
        binding.tvTypeOfBed.setOnClickListener {
            // The dialog gets 1 when the current label contains the single-board text and 2
            // otherwise. A callback result of 1 sets the single-board label and image, and any
            // other result sets the two-board ones. The pad type is not part of the save request.
            MattressDialogBottom(this@HowInstallBedActivity,
                if (binding.tvTypeOfBed.text.contains("单板")) 1 else 2,
                { res ->
                    if (res==1){
                        binding?.tvTypeOfBed?.setText("单板心率呼吸监护垫")
                        binding?.imageBedInstall?.setImageResource(R.mipmap.img_how_install_bed_one)
                    }else{
                        binding?.tvTypeOfBed?.setText("双板心率呼吸监护垫")
                        binding?.imageBedInstall?.setImageResource(R.mipmap.img_how_install_bed_two)
                    }
                }
            ).show()
        }
        binding?.tvThickness?.setOnClickListener {
            // Clearing and refilling keeps the adapter's list reference, so notifyDataSetChanged
            // is enough. mChooseType is set before the popup opens so the callback updates the
            // right field.
            mChooseList.clear()
            mChooseType=1
            mChooseList.addAll(thicknesList)
            policeSetTimeAdapter.notifyDataSetChanged()
            popupWindow.showAsDropDown(binding?.tvThickness)
        }
        binding?.tvMaterialBed?.setOnClickListener {
            mChooseList.clear()
            mChooseType=2
            mChooseList.addAll(bedMaterialList)
            policeSetTimeAdapter.notifyDataSetChanged()
            popupWindow.showAsDropDown(binding?.tvMaterialBed)
        }
        binding?.btnSave?.clickWithTrigger{
            // Without a device id, Save shows a toast and sends no request.
            var deviceId=intent.getStringExtra("DEVICEID")
            if (deviceId.isNullOrBlank()){
                ToastUtil.show("当前未绑定心率呼吸监护垫，请先绑定心率呼吸监护垫后再修改床垫安装材质")
                return@clickWithTrigger
            }
            DialogLoadingUtils.showLoading(this@HowInstallBedActivity,"请稍后")
            // Sends the current codes, which keep the loaded values until the user picks new ones.
            viewModel.settingBedSetting(deviceId,saveBedThick,saveBedMaterial).observe(this@HowInstallBedActivity){
                DialogLoadingUtils.cancel()
                when(it?.status){
                    NetWorkConfig.CODE_200->{
                        // Result 231 tells the activity that called startActivity that the
                        // settings were saved before this screen closes.
                        setResult(231)
                        ToastUtil.show(it?.msg)
                        finish()
                    }
                    NetWorkConfig.CODE_402->ToLogin.toLogin();
                    else->{
                        if (!it?.msg.isNullOrBlank()){
                            ToastUtil.shortShow(it?.msg)
                        }
                    }
                }
            }
        }

    }
    private fun initPopuWindow() {
        // The popup content is a RecyclerView bound to the shared adapter, sized to wrap its
        // content.
        popupWindow = PopupWindow(getContext())
        var contentView = RecyclerView(getContext())
        contentView.setBackgroundResource(R.drawable.bg_border_stroke_line)
        contentView.layoutManager = LinearLayoutManager(getContext())
        contentView.adapter = policeSetTimeAdapter
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.contentView = contentView
        // Lets touches outside the popup dismiss it without a selection, which leaves the stored
        // codes unchanged.
        popupWindow.isOutsideTouchable = true
    }
    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        binding.titlebar.setTitle("长者卧室设备-心率呼吸监护垫绑定-去安装")
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // The back icon finishes without setting a result, so the caller does not get 231.
        binding.titlebar.setLeftClickListener({ v: View? -> this.finish() })
        binding.titlebar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
    }

    public override fun getlayoutId(): Int {
        return R.layout.activity_how_install_bed
    }
}
