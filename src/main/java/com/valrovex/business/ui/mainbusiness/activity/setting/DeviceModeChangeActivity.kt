/*
 * Lets the user pick one of up to three device work modes and submit it. The launch extras
 * (deviceType, iteration, careObjectId, deviceName) decide which mode options appear, which one
 * starts selected and which set of tip texts is used. On create, the current mode is fetched
 * through the view model, kept in originDeviceMode, and its option is marked; listeners stop more
 * than one option from being checked. On commit, the checked option becomes a mode code. If that
 * code differs from originDeviceMode, a confirmation dialog worded by the old and new modes comes
 * before the change request; otherwise the request is sent straight away.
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
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceWorkChangeTipBean
import com.valrovex.business.base.bean.normal.DeviceWorkModeBean
import com.valrovex.business.databinding.ActivityDeviceModeChangeBinding
import com.valrovex.business.viewmodel.ChangeDeviceMode

class DeviceModeChangeActivity : BaseActivity() {
    companion object {
        /**
         * Launches the screen. The extra keys written here are the ones onCreate and initTitleBar
         * read back, so both sides must use the same names.
         */
        fun startActivity(
            context: Context,
            careObjectId: String,
            deviceName: String,
            deviceType: Int,
            iteration: String
        ) {
            val intent = Intent(context, DeviceModeChangeActivity::class.java)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("iteration", iteration)
            context.startActivity(intent)
        }

        /**
         * Mode codes are not in display order: 4 is long standby and 2 is extra-long standby. This
         * matches the codes the observer and the dialog branches below check.
         */
        const val WORK_MODE_NORMAL = 1
        const val WORK_MODE_LONG = 4
        const val WORK_MODE_LONG_LONG = 2
    }

    lateinit var binding: ActivityDeviceModeChangeBinding
    /**
     * Gives both the read of the current mode and the change request. Each call returns data that
     * is observed with this activity as lifecycle owner.
     */
    val viewModel: ChangeDeviceMode by viewModels()

    //之前的装置模式
    var originDeviceMode = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        binding = ActivityDeviceModeChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        //判断设备当前所在的工作模式任务模式
        val deviceType = intent.getIntExtra("deviceType", 0)
        val iteration = intent.getStringExtra("iteration")
        val careObjectId = intent.getStringExtra("careObjectId")
        // startIndex picks which option list is built. For example, deviceType 1 with iteration
        // "0" gives 1, deviceType 3 with iteration "3" gives 4, and any unknown type gives 2.
        val startIndex = when (deviceType) {
            0 -> if (iteration == "2" || iteration == "3") 0 else 3
            1 -> if (iteration == "0") 1 else 2
            2 -> 2
            3 -> if (iteration == "3") 4 else 0
            else -> 2
        }
        //是否任务模式
        val taskMode = (deviceType == 0 && iteration == "3") ||
                (deviceType == 1 && iteration == "3")
        // The list size sets the layout. The third option view is visible only when exactly three
        // entries come back, and no view is filled when fewer than two do.
        val workModeList = DeviceWorkModeBean.getWorkList(startIndex, taskMode)
        if (workModeList.size != 3) {
            binding.longlongTimeView.visibility = View.GONE
        } else binding.longlongTimeView.visibility = View.VISIBLE
        if (workModeList.size >= 2) {
            binding.normalView.setViewContent(workModeList[0])
            binding.longTimeView.setViewContent(workModeList[1])
            if (workModeList.size == 3) {
                binding.longlongTimeView.setViewContent(workModeList[2])
            }
        }
        // Preselects an option before the current mode is known. deviceType 3, or type 1 with
        // iteration "0", starts on the second option; all other cases start on the first.
        if (deviceType == 3 || (deviceType == 1 && iteration == "0")) {
            binding.longTimeView.setDefaultIsShow(true)
            binding.longTimeView.setChooseStatus(1)
        } else {
            binding.normalView.setDefaultIsShow(true)
            binding.normalView.setChooseStatus(1)
        }
        // The loading dialog is cancelled when the current mode arrives. Until then
        // originDeviceMode keeps its default of 1.
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.getDeviceMode(careObjectId ?: "").observe(this) {
            DialogLoadingUtils.cancel()
            // A missing body or workMode counts as mode 1, so the commit compares against 1. A
            // code other than 1, 4 or 2 leaves the preselected option unchanged.
            originDeviceMode = it?.body?.workMode ?: 1
            when (it?.body?.workMode) {
                1 -> binding.normalView.setChooseStatus(1)
                4 -> binding.longTimeView.setChooseStatus(1)
                2 -> binding.longlongTimeView.setChooseStatus(1)
            }
        }
        singleChoose()
        binding.btnCommit.clickWithTrigger {
            //获取现在选择的模式：1-普通监护；4-长待机监护；2-超长待机工作模式
            val currentWorkMode = when {
                // If no option is checked, the commit falls back to normal mode.
                binding.normalView.isCheck() -> WORK_MODE_NORMAL
                binding.longTimeView.isCheck() -> WORK_MODE_LONG
                binding.longlongTimeView.isCheck() -> WORK_MODE_LONG_LONG
                else -> WORK_MODE_NORMAL
            }
            // changeType picks the tip text set. Type 0 gives 2 for iteration "3" and 5 otherwise;
            // type 1 gives 6, 3 or 4 for iteration "3", "2" or anything else; all other types keep
            // 1.
            var changeType = 1
            when (deviceType) {
                0 -> if (iteration == "3") changeType = 2 else changeType = 5
                1 -> if (iteration == "3") changeType = 6 else if (iteration == "2") changeType =
                    3 else changeType = 4
                2 -> changeType = 1
            }
            val desc = DeviceWorkChangeTipBean.getChangeDesc(changeType)
            // The dialog appears only when the mode actually changes. Submitting the current mode
            // again sends the request with no prompt.
            if (originDeviceMode != currentWorkMode) {

                val dialog = BaseDialog.Builder(this)
                    .setTitle("提示")
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.cancel()
                        chanageDeviceMode(careObjectId, currentWorkMode)
                    }
                    .setNegativeButton("取消") { dialog ->
                        dialog.cancel()
                    }
                // The wording depends on the old mode. From 2, the message says the change takes
                // 18 hours; from 4 or any other mode, it says the change is immediate. The moves 4
                // to 2, and 1 or any other mode to 4 or 2, also add a feature list taken from
                // desc.
                when (originDeviceMode) {
                    2 -> {
                        if (currentWorkMode == WORK_MODE_NORMAL) {
                            dialog.setContentOne("切换至正常监护模式需等待18小时后生效，确定切换吗?")
                        } else {
                            dialog.setContentOne("切换至长待机监护模式需等待18小时后生效，确定切换吗?")
                        }
                    }
                    4 -> {
                        if (currentWorkMode == WORK_MODE_NORMAL) {
                            dialog.setContentOne("切换至正常监护模式立即生效，确定切换吗?")
                        } else {
                            dialog.setContentOne("切换至超长待机工作模式后，将立即生效，且以下功能将无法实现，确认切换吗?")
                            dialog.setContentTwo(desc.longToLongLong)
                        }
                    }
                    else -> {
                        if (currentWorkMode == WORK_MODE_LONG) {
                            dialog.setContentOne("切换至长待机监护模式将立即生效，且以下功能将无法实现确定要切换吗?")
                            dialog.setContentTwo(desc.baseToLong)
                        } else {
                            dialog.setContentOne("切换至超长待机工作模式后，将立即生效，且以下功能将无法实现，确认切换吗?")
                            dialog.setContentTwo(desc.baseToLongLong)
                        }
                    }
                }
                dialog.create().show()
            } else {
                chanageDeviceMode(careObjectId, currentWorkMode)
            }


        }
    }

    /**
     * 请求更改工作模式接口
     * @param WorkMode 1-普通监护；2-超长待机工作模式；4-长待机监护
     */
    private fun chanageDeviceMode(careObjectId: String?, WorkMode: Int) {
        // Status 200 shows a success toast and closes the screen, 402 sends the user to login, and
        // any other status toasts the server message. A null careObjectId is sent as an empty
        // string.
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.changeDeviceMode(careObjectId ?: "", WorkMode).observe(this) {
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_200 -> {
                    ToastUtil.show("设置成功")
                    finish()
                }
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                else -> ToastUtil.show(it?.msg)
            }
        }
    }

    /**
     * 实现单选功能
     * */
    private fun singleChoose() {
        // The three radios are separate widgets. Checking one calls setChooseStatus(0) on the
        // other two, which makes them act as a single choice; unchecking a radio does nothing.
        binding.normalView.getRadio().setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.longTimeView.setChooseStatus(0)
                binding.longlongTimeView.setChooseStatus(0)
            }
        }
        binding.longTimeView.getRadio().setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.normalView.setChooseStatus(0)
                binding.longlongTimeView.setChooseStatus(0)
            }
        }
        binding.longlongTimeView.getRadio().setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.normalView.setChooseStatus(0)
                binding.longTimeView.setChooseStatus(0)
            }
        }
    }

    private fun initTitleBar() {
        // The title is the deviceName extra plus a fixed suffix. If the extra is missing, Kotlin
        // string concatenation puts the text "null" in front.
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 工作模式设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        // The back arrow acts like the system back key.
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }

    /**
     * Left empty; all setup for this screen is done in onCreate.
     */
    override fun initActivity() {

    }
}
