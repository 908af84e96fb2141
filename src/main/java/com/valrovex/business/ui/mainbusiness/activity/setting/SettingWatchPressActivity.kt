/*
 * Lets the user switch a device's blood-pressure measurement on or off for one care object.
 * Callers launch it through the companion starter, which packs the care object id, device type and
 * device name into the intent. During setup the view binding is inflated, the exclusive radio pair
 * is wired and the current mode is fetched, which pre-checks one option. initView reads that
 * binding in onCreate, so initActivity must already have inflated it by then. Confirming posts the
 * chosen mode, asking for confirmation first when the choice is to turn measurement on.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import androidx.activity.viewModels
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySettingWatchPressBinding
import com.valrovex.business.viewmodel.SettingWatchPressViewModel

class SettingWatchPressActivity : BaseActivity() {
    lateinit var binding: ActivitySettingWatchPressBinding
    val viewModel: SettingWatchPressViewModel by viewModels()
    /**
     * Filled in initView and later used to build the confirmation text, so it holds the fallback
     * name when the launcher passed none.
     */
    var deviceName = ""

    companion object {

        /**
         * Both the query and the submit read the care object id under this key, and fall back to
         * an empty id when it is missing.
         */
        const val INTENT_CARE_OBJECT_ID_KEY = "careObjectId"
        const val DEVICE_TYPE = "deviceType"

        fun startActivity(
            context: Context, careobjectId: String?, deviceType: Int,
            deviceName: String
        ) {
            val intent = Intent(context, SettingWatchPressActivity::class.java)
            intent.putExtra(INTENT_CARE_OBJECT_ID_KEY, careobjectId)
            intent.putExtra(DEVICE_TYPE, deviceType)
            intent.putExtra("deviceName", deviceName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.valrovex.configuration.R.color.bottomblue))
        initView()
    }

    /**
     * Read on each access from the launching intent, giving 0 when the extra is absent.
     */
    val deviceType: Int
        get() = intent.getIntExtra(DEVICE_TYPE, 0)

    private fun initView() {
        // Falls back to the literal default name only when the intent has no device name string.
        deviceName = intent.getStringExtra("deviceName") ?: "定位手环"

        // The tips2 resource must hold two format slots, because the device name is passed twice.
        binding.tvTipsTwo.text =
            String.format(
                resources.getString(R.string.app_str_watch_press_setting_tips2),
                deviceName,
                deviceName
            )
        binding.tvTips.text =
            String.format(resources.getString(R.string.app_str_watch_press_setting_tips), deviceName)

        binding.tvOpen.text = String.format("开启%s测量血压", deviceName)
        binding.tvClose.text = String.format("关闭%s测量血压", deviceName)
    }

    override fun initActivity() {
        binding = ActivitySettingWatchPressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        singleChoose()
        querySetting()
        binding.sureBtn.clickWithTrigger {
            // Turning measurement on asks for confirmation first. Turning it off submits at once.
            if (binding.imgOpenRadioButton.isChecked) {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // The pattern waits 0 ms and then vibrates for 1000 ms, and the repeat index -1
                // plays it once.
                vibrator.vibrate(longArrayOf(0, 1000), -1)
                val ssb = SpannableStringBuilder()
                val content =
                    "当前${deviceName}未绑定血压计，不建议开启；若开启，${deviceName}测量的血压仅供参考，不能作为用药依据！请慎重选择是否开启？"
                ssb.append(
                    content
                )
                // The offset is found at run time because the device name before the phrase
                // changes its position. The span covers 4 characters, exactly the length of the
                // searched phrase.
                val indexOf = content.indexOf("慎重选择")
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff0000")),
                    indexOf,
                    indexOf + 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                BaseDialog.Builder(this)
                    .setTitle(getString(R.string.str_tip))
                    .setContentOne(ssb)
                    .setContentOneGravity(Gravity.LEFT)
                    .setNegativeButton(
                        getString(R.string.str_cancel)
                    ) { dialog -> dialog!!.cancel() }
                    .setPositiveButton(
                        "开启"
                    ) { dialog, _ ->
                        dialog!!.cancel()
                        // When the user chose to turn measurement on, the request is sent only
                        // from this positive button.
                        clickSubmitEvent()
                    }
                    .create().show()
                // Stops the direct submit below, so the confirmation path cannot send twice.
                return@clickWithTrigger
            }
            clickSubmitEvent()
        }
    }

    /***
     * 点击提交设置
     */
    private fun clickSubmitEvent() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // Sends mode 0 when "close" is checked and 1 otherwise, so any state that is not close
        // counts as open.
        viewModel.settingWatchSetting(
            intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: "",
            if (binding.imgCloseRadioButton.isChecked) 0 else 1
        ).observe(this) {
            DialogLoadingUtils.cancel()
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            // Status 402 sends the user to login, 200 closes the screen and any other status shows
            // the server message.
            when (it?.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }

                NetWorkConfig.CODE_200 -> {
                    finish()
                }

                else -> {
                    ToastUtil.shortShow(it?.msg)
                }
            }
        }
    }

    /***
     * 查询设置
     */
    private fun querySetting() {
        DialogLoadingUtils.showLoading(context, "请稍后")
        viewModel.querryWatchSetting(
            intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: ""
        ).observe(this) {
            DialogLoadingUtils.cancel()
            if (it == null) {
                ToastUtil.show("网络连接失败")
                // Leaves both radio buttons as they were when no response arrived.
                return@observe
            }
            when (it.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }

                NetWorkConfig.CODE_200 -> {
                    // Only a present body with bloodMode 0 checks "close". For example, a null
                    // body or bloodMode 1 checks "open" instead, so exactly one option is checked.
                    binding.imgCloseRadioButton.isChecked = it.body != null && it.body!!.bloodMode == 0
                    binding.imgOpenRadioButton.isChecked = !(it.body != null && it.body!!.bloodMode == 0)
                }

                else -> {
                    ToastUtil.shortShow(it.msg)
                }
            }
        }
    }

    /**
     * Row clicks and checked-change listeners together keep exactly one of the two radio buttons
     * checked.
     */
    private fun singleChoose() {
        binding.closeDevicePress.setOnClickListener {
            val checked = binding.imgCloseRadioButton.isChecked
            // Clicking the row that is already selected changes nothing. Otherwise the two values
            // swap, so close becomes true and open becomes false.
            if (checked) return@setOnClickListener
            binding.imgCloseRadioButton.isChecked = !checked
            binding.imgOpenRadioButton.isChecked = checked
        }

        binding.imgCloseRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgCloseRadioButton.isChecked = true
            binding.imgOpenRadioButton.isChecked = false
        }

        binding.openDevicePress.setOnClickListener {
            if (binding.imgOpenRadioButton.isChecked) return@setOnClickListener
            // Open is false here, so close becomes false and open becomes true.
            binding.imgCloseRadioButton.isChecked = binding.imgOpenRadioButton.isChecked
            binding.imgOpenRadioButton.isChecked = !binding.imgOpenRadioButton.isChecked
        }

        binding.imgOpenRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgCloseRadioButton.isChecked = false
            binding.imgOpenRadioButton.isChecked = true
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // Takes the device name straight from the intent rather than from the deviceName field.
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 测量血压开启/关闭设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_setting_watch_press
    }
}
