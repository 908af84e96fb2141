/*
 * Screen for choosing between two position-time modes for a care object's device. On start it asks
 * the view model for the current mode, checks the matching radio button and reveals a default
 * marker. If the query fails, LoadSir swaps in a retry view whose button repeats the query.
 * Confirming sends 600 or 7200 for the careObjectId extra. On success it posts an EventBus update
 * and closes; a 402 status sends the user to login. Callers should launch it through the companion
 * startActivity so the expected extras are present.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityPositionTimeLayoutBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.DevicePositionViewModel
import org.greenrobot.eventbus.EventBus

class DevicePositionTimeActivity:BaseActivity(){

    lateinit var binding:ActivityPositionTimeLayoutBinding

    /**
     * LoadSir wrapper around groupContent: showSuccess reveals the content, and showCallback swaps
     * in the retry layout. It is assigned in initActivity before any query runs.
     */
    lateinit var register:LoadService<Any>



    val viewModel:DevicePositionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.bottomblue))
    }

    override fun initActivity() {
        binding = ActivityPositionTimeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before queryDevicePositionMode, because that method's observer calls
        // register.
        register  = LoadSir.getDefault().register(binding.groupContent)
        register.setCallBack(NetWorkCallback::class.java){ _, view ->
            //在这里处理下重新加载的问题
            view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                queryDevicePositionMode()
            }
        }
        initTitleBar()
        // The two cards act as a radio pair. Tapping the card that is already checked does
        // nothing. Otherwise this button becomes checked and the other takes clickChoice, which is
        // false. Example: normal is checked and the user taps noLight, so clickChoice is false,
        // imgRadioButtonTwo becomes true and imgRadioButton becomes false.
        binding.normalCard.setOnClickListener {
            val clickChoice = binding.imgRadioButton.isChecked
            if(clickChoice){
                return@setOnClickListener
            }
            binding.imgRadioButton.isChecked = !binding.imgRadioButton.isChecked
            binding.imgRadioButtonTwo.isChecked = clickChoice
        }
        binding.noLightCard.setOnClickListener {
            val clickChoice = binding.imgRadioButtonTwo.isChecked
            if(clickChoice){
                return@setOnClickListener
            }
            binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButtonTwo.isChecked
            binding.imgRadioButton.isChecked = clickChoice
        }
        queryDevicePositionMode()
        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context,"请稍后")
            val careObjectId = intent.getStringExtra("careObjectId")
            // The second option sends 600 and the first sends 7200; a missing careObjectId is sent
            // as an empty string.
            val time = if(binding.imgRadioButtonTwo.isChecked){
                600
            }else{
                7200
            }
            val liveData = viewModel.setPositionTimeMode(careObjectId?:"",time
                )
            // Each tap observes a new LiveData tied to this activity's lifecycle. A null value
            // means the request failed.
            liveData.observe(this){
                DialogLoadingUtils.cancel()
                if(it == null){
                    ToastUtil.show("网络连接失败")
                    return@observe
                }
                when(it.status){
                    NetWorkConfig.CODE_402->{
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200->{
                        ToastUtil.show("设置成功")
                        //还是需要发送一个view更新的数据哦
                        EventBus.getDefault().post(EventBusDataNeedUpdate(intent.getStringExtra("careObjectId")?:"",9))
                        finish()
                    }
                    else->{
                        ToastUtil.show(it.msg)
                    }
                }
            }

        }
    }

    /**
     * Shows loading and observes the query result. A null result shows the failure toast and then,
     * because its status is null, falls into the else branch and shows the retry view.
     */
    fun queryDevicePositionMode(){
        DialogLoadingUtils.showLoading(context,"请稍后")
        val careObjectId = intent.getStringExtra("careObjectId")
        val liveData = viewModel.queryDevicePositionMode(careObjectId?:"")
        liveData.observe(this){
            if(it == null){
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            when {
                it?.status == NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                it?.status == NetWorkConfig.CODE_200 -> {
                    register.showSuccess()
                   // Checked only when positionerCycle is exactly "7200". Null, empty or any other
                   // value selects the second button instead.
                   val normal = it?.body?.positionerCycle.isNullOrEmpty().not()&&it?.body?.positionerCycle =="7200"
                    binding.imgRadioButton.isChecked = normal
                    binding.imgRadioButtonTwo.isChecked = normal.not()
                    // A defaultCycle of 7200 reveals the first marker, and any other value,
                    // including null, reveals the second. Markers are only made visible here,
                    // never hidden.
                    if(it?.body?.defaultCycle ==7200){
                        binding.imageDefault1.visibility = View.VISIBLE
                    }else{
                        binding.imageDefault2.visibility = View.VISIBLE
                    }

                }
                else -> {
                    register.showCallback(NetWorkCallback::class.java)
                    ToastUtil.show(it?.msg)
                }
            }
        }
    }

    private fun initTitleBar() = with(binding.titleBar){
        setBackgroundColor(resources.getColor(R.color.basecolor))
        setTitleColor(Color.WHITE)
        setTitle("定位模式设置")
        setTitleSize(19f)
        // The prompt is built from the deviceName extra passed in by startActivity.
        binding.tvTips.text = "请选择"+intent.getStringExtra("deviceName")+" 定位模式设置："
        setLeftImageResource(R.mipmap.img_back)
        setLeftClickListener {
            onBackPressed()
        }
    }



    companion object {
        /**
         * Packs careObjectId, deviceName and deviceType into the intent extras under the keys this
         * screen reads.
         */
        fun startActivity(
            activity: Context,
            careObjectId: String,
            deviceName: String,
            deviceType: String
        ) {
            val intent = Intent(activity, DevicePositionTimeActivity::class.java)
            intent.putExtra("careObjectId",careObjectId)
            intent.putExtra("deviceName",deviceName)
            intent.putExtra("deviceType",deviceType)
            activity.startActivity(intent)
        }
    }

}
