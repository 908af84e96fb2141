/*
 * Lets the user view and change the fall-alarm sensitivity for one care object. initActivity
 * inflates the layout, loads the stored setting through FallSettingViewModel, marks the default
 * level with an image and checks the stored level. singleChoose makes four checkable buttons act
 * as one choice group. The confirm button turns the choice into an on/off flag and two numbers,
 * saves them, and closes the screen on status 200. A 402 status on either call sends the user to
 * login.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityFallSensitiveSettingBinding
import com.valrovex.business.viewmodel.FallSettingViewModel

class FallSensitiveSettingActivity : BaseActivity() {
    companion object {

        /**
         * Both the query and the save read careObjectId back from the intent, so callers must
         * launch the screen through this method. A null id is forwarded as it is.
         */
        fun startActivity(context: Context, careObjectId: String?, deviceName: String) {
            val intent = Intent(context, FallSensitiveSettingActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceName", deviceName)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityFallSensitiveSettingBinding
    val viewModel by viewModels<FallSettingViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
    }

    override fun getlayoutId(): Int  = R.layout.activity_levave_home_setting


    /**
     * The binding is created here, not in onCreate, so every binding access in this class depends
     * on this running first.
     */
    override fun initActivity() {
        binding = ActivityFallSensitiveSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // The loading dialog is dismissed inside the observer each time a result arrives.
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.queryFallSetting(intent.getStringExtra("careObjectId")).observe(this,
            { bean ->
                if (bean == null) ToastUtil.show("网络连接失败")
                DialogLoadingUtils.cancel()
                // A null result shows the network toast and then also reaches the last else
                // branch, because both status checks compare against null.
                if (bean?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (bean?.status == NetWorkConfig.CODE_200) {
                    // The default level picks its marker image: 1 shows One, 2 shows Two, 3 shows
                    // Three and 0 shows Four. Any other value leaves the visibility unchanged.
                    when(bean?.body?.defaultFallAlarmSensitivity){
                        0->{
                            binding.imageDefaultOne.visibility = View.GONE
                            binding.imageDefaultTwo.visibility = View.GONE
                            binding.imageDefaultThree.visibility = View.GONE
                            binding.imageDefaultFour.visibility = View.VISIBLE
                        }
                        1->{
                            binding.imageDefaultOne.visibility = View.VISIBLE
                            binding.imageDefaultTwo.visibility = View.GONE
                            binding.imageDefaultThree.visibility = View.GONE
                            binding.imageDefaultFour.visibility = View.GONE
                        }
                        2->{
                            binding.imageDefaultOne.visibility = View.GONE
                            binding.imageDefaultTwo.visibility = View.VISIBLE
                            binding.imageDefaultThree.visibility = View.GONE
                            binding.imageDefaultFour.visibility = View.GONE
                        }
                        3->{
                            binding.imageDefaultOne.visibility = View.GONE
                            binding.imageDefaultTwo.visibility = View.GONE
                            binding.imageDefaultThree.visibility = View.VISIBLE
                            binding.imageDefaultFour.visibility = View.GONE
                        }
                    }
                    // The same numbering checks a button; 0 checks imgRadioButtonFour, the button
                    // closeCard selects. Once singleChoose has set its listeners, checking one
                    // button here clears the others.
                    when (bean?.body?.fallAlarmSensitivity) {
                        0 -> {
                            binding.imgRadioButtonFour.isChecked = true
                        }
                        1 -> {
                            binding.imgRadioButton.isChecked = true
                        }
                        2 -> {
                            binding.imgRadioButtonTwo.isChecked = true
                        }
                        3 -> {
                            binding.imgRadioButtonThree.isChecked = true
                        }
                    }
                } else {
                    ToastUtil.shortShow(bean?.msg)
                }
            })
        // The group listeners are registered after the query is started and before any save.
        singleChoose()
        binding.sureBtn.clickWithTrigger {
            // The alarm counts as open unless the fourth (close) button is checked.
            val isOpen = if (binding.imgRadioButtonFour.isChecked) false else true
            // heightS and cureetionS come from the checked button: imgRadioButton gives 60 and
            // 120, Two gives 40 and 60, Three gives 20 and 50, and none or Four gives 0 and 0. For
            // example, tapping middleCard sends flag 1, 40 and 60.
            val heightS = when {
                binding.imgRadioButton.isChecked -> 60
                binding.imgRadioButtonTwo.isChecked -> 40
                binding.imgRadioButtonThree.isChecked -> 20
                else -> 0
            }
            val cureetionS = when {
                binding.imgRadioButton.isChecked -> 120
                binding.imgRadioButtonTwo.isChecked -> 60
                binding.imgRadioButtonThree.isChecked -> 50
                else -> 0
            }
            DialogLoadingUtils.showLoading(context, "请稍后")
            viewModel.setFallSensitiveSetting(
                intent.getStringExtra("careObjectId"),
                if (isOpen) 1 else 0,
                heightS,
                cureetionS
            ).observe(this,
                { t ->
                    DialogLoadingUtils.cancel()
                    // A null result ends the handler after the toast, so the screen stays open for
                    // another try.
                    if (t == null) {
                        ToastUtil.show("网络连接失败")
                        return@observe
                    }
                    if (t.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (t.status == NetWorkConfig.CODE_200) {
                        // The screen only closes after the server accepts the change.
                        finish()
                    } else {
                        ToastUtil.shortShow(t?.msg)
                    }
                })
        }
    }

    /**
     * Each card click checks its button. Each button's listener unchecks the other three only when
     * it becomes checked, so the unchecks it causes call listeners that do nothing, and the calls
     * do not loop.
     */
    private fun singleChoose() {
        binding.lowCard.setOnClickListener { binding.imgRadioButton.isChecked = true }
        binding.middleCard.setOnClickListener { binding.imgRadioButtonTwo.isChecked = true }
        binding.hightCard.setOnClickListener { binding.imgRadioButtonThree.isChecked = true }
        binding.closeCard.setOnClickListener {
            binding.imgRadioButtonFour.isChecked = true

        }

        binding.imgRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.imgRadioButtonTwo.isChecked = false
                binding.imgRadioButtonThree.isChecked = false
                binding.imgRadioButtonFour.isChecked = false
            }
        }
        binding.imgRadioButtonTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.imgRadioButton.isChecked = false
                binding.imgRadioButtonThree.isChecked = false
                binding.imgRadioButtonFour.isChecked = false
            }
        }
        binding.imgRadioButtonThree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.imgRadioButton.isChecked = false
                binding.imgRadioButtonTwo.isChecked = false
                binding.imgRadioButtonFour.isChecked = false
            }
        }
        binding.imgRadioButtonFour.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.imgRadioButton.isChecked = false
                binding.imgRadioButtonTwo.isChecked = false
                binding.imgRadioButtonThree.isChecked = false
            }
        }
    }

    /**
     * The back arrow goes through onBackPressed, so no save is sent when leaving this way.
     */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("求救定位器 跌倒报警灵敏度设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
