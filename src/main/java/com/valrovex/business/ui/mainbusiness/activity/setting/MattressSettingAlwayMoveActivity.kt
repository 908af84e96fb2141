/*
 * Screen for viewing and changing a care object's frequent-body-movement reminder: it loads the
 * current setting through MattressAlwaysMoveViewModel, then saves the user's choice back. On load,
 * the response fills mattressDisposeId, checks one of two radio buttons (default or custom), and
 * shows durations in minutes. Saving sends the switch flag, a duration in seconds, the stored
 * mattressDisposeId and the careObjectId extra. The save call reuses mattressDisposeId, so a save
 * made before the load answers sends an empty id.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityMattressAlawayMoveBinding
import com.valrovex.business.viewmodel.MattressAlwaysMoveViewModel
import androidx.core.content.ContextCompat

class MattressSettingAlwayMoveActivity : BaseActivity() {
    lateinit var binding: ActivityMattressAlawayMoveBinding
    val viewModel:MattressAlwaysMoveViewModel by viewModels()

    /**
     * Stays empty until the load response arrives, and also when the body has no id.
     */
    private var mattressDisposeId:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this,R.color.bottomblue)
        )
    }
    override fun initActivity() {
        binding = ActivityMattressAlawayMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()

        // The two cards act as one radio group. A tap on the already checked card does nothing.
        // Otherwise its button turns on (it was off, so the toggle gives true) and the other
        // button turns off.
        binding.normalCard.setOnClickListener {
            if (binding.imgRadioButton.isChecked)
                return@setOnClickListener
            binding.imgRadioButton.isChecked= !binding.imgRadioButton.isChecked
            binding.imgRadioButtonTwo.isChecked= false
        }
        binding.noLightCard.setOnClickListener {
            if (binding.imgRadioButtonTwo.isChecked)
                return@setOnClickListener
            binding.imgRadioButtonTwo.isChecked=!binding.imgRadioButtonTwo.isChecked
            binding.imgRadioButton.isChecked=false
        }
        // The loading dialog is closed inside the observer once any response, even null, arrives.
        DialogLoadingUtils.showLoading(context, "请稍后")
        viewModel.getAlwaysMoveSetting(intent.getStringExtra("careObjectId")).observe(this){
            // A null response shows a toast but still goes on. The safe calls below leave the id
            // empty, and the when matches no branch.
            if (it==null){
                ToastUtil.show("网络连接失败")
            }
            // Runs before the status check, so any status with a body still stores the id.
            mattressDisposeId=it?.body?.mattressDisposeId?:""
            DialogLoadingUtils.cancel()
            when(it?.status){
                NetWorkConfig.CODE_402->{
                    ToLogin.toLogin()
                }
                NetWorkConfig.CODE_200->{
                    // Sets both buttons, so exactly one is checked after a 200 response.
                    val isDefault = it?.body?.isDefault()==1
                    binding.imgRadioButton.isChecked=isDefault
                    binding.imgRadioButtonTwo.isChecked= !isDefault
                    // defaultTime is in seconds and integer division truncates, e.g. 600 gives 10
                    // and 90 gives 1.
                    binding.defaultRangeTv.text="长者在床持续${(it?.body?.defaultTime?:0)/60}分钟频繁体动，将自动提醒"
                    // The text must match a picker entry for preselection to work. For example,
                    // 900 seconds gives "15分钟", index 2; 420 seconds gives "7分钟", which is in no
                    // entry.
                    binding.minTv.text="${(it?.body?.durationTime?:0)/60}分钟"
                }
            }
        }
        // The duration can be picked only while the custom (second) option is checked.
        binding.minTv.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked)
                return@setOnClickListener
            // 选项列表
            val opt = listOf("5分钟", "10分钟", "15分钟","20分钟")
                // 选项选择器
            val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                this@MattressSettingAlwayMoveActivity
            ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                binding.minTv.text = opt.get(options1)
            }
                .setTitleText("请选择持续时长") //标题文字
                .setTitleBgColor(ContextCompat.getColor(this@MattressSettingAlwayMoveActivity, R.color.white))
                .setTitleColor(ContextCompat.getColor(this@MattressSettingAlwayMoveActivity, R.color.qianblack))
                .build()
            pvOptions.setPicker(opt) //添加数据源
            // indexOf returns -1 when the current text is not one of the four entries.
            pvOptions.setSelectOptions(
                opt.indexOf(binding.minTv.text.toString())
            )
            pvOptions.show()
        }
        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context, "请稍后")
            // 1 means the default option is chosen, 0 means custom.
            val defultSwitch=if (binding.imgRadioButton.isChecked) 1 else 0
            val durationTime=if (binding.imgRadioButton.isChecked) "600" else
                (binding.minTv.text.toString().replace("分钟","").toInt()*60).toString()
            // Each tap on the button registers a new observer on a new call.
            viewModel.setMattressAlwaysMove(mattressDisposeId,intent.getStringExtra("careObjectId")?:"",defultSwitch,durationTime).observe(this){
                DialogLoadingUtils.cancel()
                // Any status other than 402 or 200 shows the server message and keeps the screen
                // open.
                when(it?.status){
                    NetWorkConfig.CODE_402->{
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200->{
                        finish()
                        //设置成功
                    }
                    else->{
                        ToastUtil.show(it?.msg)
                    }
                }
            }

        }
    }

    override fun getlayoutId(): Int = R.layout.activity_mattress_setting_heart
    /**
     * 初始化titlebar
     */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("频繁体动设置")
        // The value 103 selects the first tip text. Any other value, including 0 when the extra is
        // missing, selects the second.
        if (intent.getIntExtra("mattressType",0)==103)
            binding.tvTips.text="请选择心率呼吸监护带 频繁体动设置："
        else
            binding.tvTips.text="请选择心率呼吸监护垫 频繁体动设置："
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Puts both extras this screen reads: careObjectId for load and save, and mattressType for
         * the tip text.
         */
        fun startActivity(activity: Context, careObjectId: String, mattressType: Int) {
            val intent = Intent(activity, MattressSettingAlwayMoveActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("mattressType",mattressType)

            activity.startActivity(intent)
        }
    }
}
