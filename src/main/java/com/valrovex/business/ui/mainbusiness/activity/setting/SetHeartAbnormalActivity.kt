/*
 * Lets the user pick a default or a custom heart-rate abnormal range for one care object, then
 * saves it. startActivity passes careObjectId and deviceName as extras, which initActivity and
 * initTitleBar read back. initActivity loads the current setting through the view model and fills
 * the two radio buttons and the min/max text views. The picker lists are built from bounds held in
 * local variables that the load callback overwrites. The confirm button sends the chosen values,
 * finishes on status 200, and goes to login on 402.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySetHeartAbnormalBinding
import com.valrovex.business.viewmodel.HeartAbnormalRangeViewModel

class SetHeartAbnormalActivity : BaseActivity() {
    companion object{
        /**
         * The extra keys must match the ones read by getStringExtra in initActivity and
         * initTitleBar; a missing extra reads back as null.
         */
        fun startActivity(activity: Context,careObjectId:String,deviceName:String){
            val intent = Intent(activity,SetHeartAbnormalActivity::class.java).apply {
                putExtra("careObjectId",careObjectId)
                putExtra("deviceName",deviceName)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this,resources.getColor(com.valrovex.configuration.R.color.bottomblue))
    }
    /**
     * Assigned at the start of initActivity; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySetHeartAbnormalBinding

    val viewModel by viewModels<HeartAbnormalRangeViewModel>()

    override fun getlayoutId(): Int {
        return R.layout.activity_set_heart_abnormal
    }

    override fun initActivity() {
        binding = ActivitySetHeartAbnormalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // The two cards act as a radio pair. Clicking the card whose button is already checked
        // does nothing; otherwise that button is checked and the other cleared. For example,
        // imgRadioButton false becomes true, and imgRadioButtonTwo becomes false.
        binding.normalCard.setOnClickListener {
            val b = binding.imgRadioButton.isChecked
            if (b){
                return@setOnClickListener
            }else{
                binding.imgRadioButton.isChecked = !b
                binding.imgRadioButtonTwo.isChecked = b
            }
        }
        binding.noLightCard.setOnClickListener {
            val b = binding.imgRadioButtonTwo.isChecked
            if (b){
                return@setOnClickListener
            }else{
                binding.imgRadioButtonTwo.isChecked = !b
                binding.imgRadioButton.isChecked = b
            }
        }

        ViewUtils.numberTextHighLight(
            binding.defaultRangeTv,
            Color.parseColor("#09A0E9")
        )


        // These locals are captured by the load observer and by the click lambdas, so pickers and
        // save use whichever values are current at click time. Until the load succeeds, they keep
        // these fallbacks.
        var heartRangeMin:Int = 1
        var heartRangeMax:Int = 255
        var heartMinDefault:Int = 43
        var heartMaxDefault:Int = 140
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.getHeartRange(intent.getStringExtra("careObjectId")).observe(this){
            // A null result only shows a toast; the when below then matches no branch, so the
            // views keep their layout values.
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            when {
                it?.status == NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                it?.status == NetWorkConfig.CODE_200 -> {
                    // An isDefault of 1 means the default range is in use, which checks
                    // imgRadioButton; any other value selects the custom button.
                    val isDefault = it?.body?.isDefault == 1
                    binding.imgRadioButton.isChecked = isDefault
                    binding.imgRadioButtonTwo.isChecked = !isDefault
                    // Each missing field falls back to its initial number, except the default
                    // maximum, which keeps its previous value.
                    heartRangeMin = it?.body?.minHeartSetRate ?: 1
                    heartRangeMax = it?.body?.maxHeartSetRate ?: 255
                    heartMinDefault = it?.body?.defaultLowestHeartRate ?: 43
                    heartMaxDefault = it?.body?.defaultHighestHeartRate ?: heartMaxDefault
                    binding.defaultRangeTv.text = "长者心率每分钟小于 ${it?.body?.defaultLowestHeartRate} 或大于 ${it?.body?.defaultHighestHeartRate} 为异常范围"
                    ViewUtils.numberTextHighLight(
                        binding.defaultRangeTv,
                        Color.parseColor("#09A0E9")
                    )
                    // In custom mode the saved custom limits are shown; otherwise the default
                    // limits are shown, so the text views always start from a value the server
                    // sent.
                    if (!isDefault) {
                        binding.minTv.text = it?.body?.lowestHeartRate.toString()
                        binding.maxTv.text = it?.body?.highestHeartRate.toString()
                    } else {
                        binding.minTv.text = it?.body?.defaultLowestHeartRate.toString()
                        binding.maxTv.text = it?.body?.defaultHighestHeartRate.toString()
                    }
                }
            }
        }
        binding.minTv.setOnClickListener {
            // Picking a limit is only possible while the custom option is checked.
            if (!binding.imgRadioButtonTwo.isChecked) return@setOnClickListener
            val listLabel = mutableListOf<String>()
            // The list runs downward from heartMinDefault to heartRangeMin. With 43 and 1 it holds
            // 43 labels, "43" down to "1". If heartMinDefault is below heartRangeMin, the loop
            // runs zero times and the list is empty.
            for (i in 0 until heartMinDefault-heartRangeMin + 1){
                listLabel.add((heartMinDefault-i).toString())
            }
            val pvOptions = OptionsPickerBuilder(
                this@SetHeartAbnormalActivity
            ) { options1, _, _, _ ->
                binding.minTv.setText(listLabel[options1])
            }
                .setTitleText("请选择心率最小值")
                .setTitleBgColor(ContextCompat.getColor(this@SetHeartAbnormalActivity, R.color.white))
                .setTitleColor(ContextCompat.getColor(this@SetHeartAbnormalActivity, R.color.qianblack))
                .build<String>()
            pvOptions.setPicker(listLabel)
            // Preselects the entry equal to the current text; indexOf gives -1 when the text is
            // not in the list.
            pvOptions.setSelectOptions(listLabel.indexOf(binding.minTv.text.toString()))
            pvOptions.show()
        }
        binding.maxTv.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) return@setOnClickListener
            val listLabel = mutableListOf<String>()
            // The list runs upward from heartMaxDefault to heartRangeMax. With 140 and 255 it
            // holds 116 labels, "140" to "255".
            for (i in 0 until heartRangeMax-heartMaxDefault + 1){
                listLabel.add((heartMaxDefault+i).toString())
            }
            val pvOptions = OptionsPickerBuilder(
                this@SetHeartAbnormalActivity
            ) { options1, _, _, _ ->
                binding.maxTv.setText(listLabel[options1])
            }
                .setTitleText("请选择心率最大值")
                .setTitleBgColor(ContextCompat.getColor(this@SetHeartAbnormalActivity, R.color.white))
                .setTitleColor(ContextCompat.getColor(this@SetHeartAbnormalActivity, R.color.qianblack))
                .build<String>()
            pvOptions.setPicker(listLabel)
            pvOptions.setSelectOptions(listLabel.indexOf(binding.maxTv.text.toString()))
            pvOptions.show()
        }

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(this, "请稍后")
            // Both limits start at the defaults. In custom mode, min and then max are parsed from
            // the text views. If min fails to parse, max is never attempted, so both stay at the
            // defaults; if only max fails, it keeps its default.
            var min = heartMinDefault
            var max = heartMaxDefault
            val isDefault = if (binding.imgRadioButtonTwo.isChecked) {
                try {
                    min = Integer.parseInt(binding.minTv.text
                        .toString())
                    max = Integer.parseInt(binding.maxTv.text
                        .toString())
                }catch (e:Exception){

                }
                // The flag sent is 0 for custom and 1 for default, the same encoding that the load
                // response's isDefault uses.
                0
            } else 1
            viewModel.setHeartRange(intent.getStringExtra("careObjectId"), min,max, isDefault).observe(this){
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                when {
                    it?.status == NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                    // Only status 200 closes the screen; 402 goes to login, and any other status
                    // shows the server's msg.
                    it?.status == NetWorkConfig.CODE_200 -> finish()
                    else -> ToastUtil.show(it?.msg)
                }
            }
        }

    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        // Both the tip text and the title embed the deviceName extra passed to startActivity.
        binding.tvTips.setText("请选择${intent.getStringExtra("deviceName")}心率异常范围设置：")
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("${intent.getStringExtra("deviceName")} 心率异常范围设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
