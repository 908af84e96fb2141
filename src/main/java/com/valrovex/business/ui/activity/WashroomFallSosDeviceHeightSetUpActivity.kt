/*
 * Walks the user through mounting a fall alarm in a washroom. It checks the device type and
 * iteration number from the launching Intent, has the view model load the room's setup data, lets
 * the user pick a mounting height and posts the result. Observers on the view model's LiveData
 * drive the tip banner, the height labels and step text, the loading dialog and closing with a
 * result. A tappable icon in the tips opens an advanced setup screen, and the bean it returns is
 * stored in the view model and takes priority when saving.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.R
import com.valrovex.business.RoomDeviceInfoPostBean
import com.valrovex.business.SetUpHeightChooseBean
import com.valrovex.business.databinding.ActivityWashroomFallSosDeviceHeightSetUpBinding
import com.valrovex.business.viewmodel.WashroomFallSosDeviceHeightSetUpViewModel

/**
 * 洗手间设置时选择安装高度
 */
class WashroomFallSosDeviceHeightSetUpActivity : BaseActivity() {
    /**
     * Assigned in onCreate before super.onCreate and setContentView; every other member reads it
     * only after that.
     */
    lateinit var binding: ActivityWashroomFallSosDeviceHeightSetUpBinding
    val viewModel:
        WashroomFallSosDeviceHeightSetUpViewModel by viewModels()

    companion object {
        // SUCCESS_CODE is sent back both after a successful post and on back navigation.
        // REQUEST_CODE is the default for launching this screen. REQUEST_CODE_ADVANCED_SETTING
        // tags the advanced setup launch so onActivityResult can pick out its reply.
        const val SUCCESS_CODE = 912
        const val REQUEST_CODE = 432
        const val REQUEST_CODE_ADVANCED_SETTING = 123

        /**
         * 打开当前页面
         * 将设备信息以及洗手间id传入
         */
        fun startActivity(
            activity: Activity,
            toiletId: String?,
            deviceType: String,
            deviceNumber: String,
            requestCode: Int = REQUEST_CODE
        ) {
            // These extra keys must match the ones initView reads; deviceNumber travels under the
            // deviceIterationNumber key.
            val intent =
                Intent(activity, WashroomFallSosDeviceHeightSetUpActivity::class.java)
            intent.putExtra("toiletId", toiletId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("deviceIterationNumber", deviceNumber)
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }


    /**
     * The content view is actually set from the binding in onCreate.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_washroom_fall_sos_device_height_set_up
    }

    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so the lateinit field is already set if
        // anything reached from the base class reads it.
        binding = ActivityWashroomFallSosDeviceHeightSetUpBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        binding.deviceBean = DeviceNameConstant
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.tvCenterTitle.setText("洗手间设备-跌倒报警器绑定-安装步骤")
        binding.ivChangeTipClose.setColorFilter(Color.parseColor("#ef7c00"))
        binding.swipeRefresh.isEnabled = false
        // The tip text ends with a single placeholder character that two spans cover: an ImageSpan
        // draws the arrow icon in its place and a ClickableSpan makes it open the advanced setup.
        val builder = SpannableStringBuilder()
        builder.append("提示：\n")
        builder.append("1.不能安装在镜子的对面，也不能紧挨金属杆\n")
        builder.append("2.若安装后出现误报，可设置屏蔽区域，减少误报。")
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Advanced setup needs the loaded setup data and a toilet id; an earlier advanced
                // result is passed in preference to the fresh setup data so its edits carry over.
                if (viewModel.setupInfo.value != null && !viewModel.toiletId.isNullOrEmpty()) {
                    WashroomFallSosDeviceSetUpActivity.startActivityForResult(
                        this@WashroomFallSosDeviceHeightSetUpActivity,
                        viewModel.advancedSettingInfo ?: viewModel.setupInfo.value!!,
                        viewModel.toiletId,
                        REQUEST_CODE_ADVANCED_SETTING
                    )
                } else {
                    ToastUtil.show("未获取相关设置信息，请重新获取！")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val drawable =
            ResourcesCompat.getDrawable(resources, R.mipmap.img_blue_down_arrow, null)
        // The icon is scaled to a square whose sides equal the sp_12 dimension, so it sits at the
        // text size.
        drawable?.setBounds(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        val imgSpan = object : ImageSpan(drawable!!) {}
        builder.append("设")
        // Both spans cover only the range length - 1 to length, which is the placeholder character
        // just appended.
        builder.setSpan(imgSpan, builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(clickSpan, builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent highlight
        // hides the tap flash.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance();
        binding.tvTips.highlightColor = Color.TRANSPARENT
        binding.tvTips.text = builder
        initEvent()
        initObserve()
        // The expected type and iteration number are set before the intent values are compared
        // against them; saveData also copies them into the posted bean.
        viewModel.currentDeviceType = "5"
        viewModel.currentDeviceIterationNumber = "0"
        val fallSosDeviceType = intent.getStringExtra("deviceType")
        val fallSosDeviceIterationNumber = intent.getStringExtra("deviceIterationNumber")
        // Missing or mismatched device extras stop here, so no query runs and no loading dialog
        // opens; the screen stays open with nothing loaded.
        if (fallSosDeviceType.isNullOrEmpty() || fallSosDeviceIterationNumber.isNullOrEmpty()) {
            ToastUtil.show("未获取对应设备信息")
            return
        }
        if (fallSosDeviceType != viewModel.currentDeviceType || fallSosDeviceIterationNumber != viewModel.currentDeviceIterationNumber) {
            ToastUtil.show("当前设备类型不正确")
            return
        }
        val toiletId = intent.getStringExtra("toiletId")
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.querySetUpInfo(toiletId)
    }

    private fun initEvent() {
        binding.ivChangeTipClose.clickWithTrigger {
            viewModel.showChangeTip.value = false
        }
        binding.llHeightChoose.clickWithTrigger {
            // The picker opens only once setup data has loaded.
            if (viewModel.setupInfo.value != null) {
                showHeightChooseDialog()
            }
        }
        binding.btnFinish.clickWithTrigger {
            saveData()
        }
        binding.toolbar.setNavigationOnClickListener {
            backAction()
        }
    }

    /**
     * 保存数据
     * 优先使用高级设置中的信息进行保存
     */
    private fun saveData() {
        val setupInfo = viewModel.setupInfo.value
        if (setupInfo == null) {
            ToastUtil.show("未获取安装数据")
            return
        }
        // An advanced-setup bean is saved as it is; otherwise the loaded setup bean is reused
        // after its position fields are filled from the floor plan content.
        var saveInfo = viewModel.advancedSettingInfo
        if (saveInfo == null) {
            /*未进入高级设置时，由平面图内容解析出位置信息*/
            NBTC2SetUpPositionDiagramView.contentToPosition(
                setupInfo.toiletMapContent,
                setupInfo
            )
            saveInfo = setupInfo
        }
        // A picker choice always wins. Without one, the saved bean keeps its own height when the
        // loaded data has none, and otherwise takes the loaded height. Example: loaded height 20
        // with no picker choice saves 20.
        if (setupInfo.hight == null) {
            val selectValue = viewModel.heightSelect.value?.value
            if (selectValue != null) {
                saveInfo.hight = selectValue
            }
        } else {
            val selectValue = viewModel.heightSelect.value?.value
            saveInfo.hight = selectValue ?: setupInfo.hight
        }
        saveInfo.deviceType = viewModel.currentDeviceType
        saveInfo.deviceIterationNumber =
            viewModel.currentDeviceIterationNumber
        // Validation runs after the device fields are copied, so a missing height is reported
        // before a missing device identity.
        if (saveInfo.hight == null) {
            ToastUtil.show("请选择安装高度")
            return
        }
        if (saveInfo.deviceType.isNullOrEmpty()
            || saveInfo.deviceIterationNumber.isNullOrEmpty()
        ) {
            ToastUtil.show("未识别对应设备")
            return
        }
        /*发送前将这两个字段置空*/
        saveInfo.installType = null
        saveInfo.deviceVerticalDistance = null
        // When no advanced bean exists, saveInfo is the same object as the LiveData value, so the
        // height, device fields and cleared fields above are also written into the loaded setup
        // data.
        viewModel.postSetUpInfo(saveInfo)
    }

    private fun initObserve() {
        viewModel.showChangeTip.observe(this) {
            if (it) {
                binding.clChangeTip.visibility = View.VISIBLE
            } else {
                binding.clChangeTip.visibility = View.GONE
            }
        }
        // Each selection updates both height labels and the step text; entries lacking a
        // description or a value are ignored. Value 15 gets the recommended suffix, but only on
        // the chooser label.
        viewModel.heightSelect.observe(this) {
            val heightString = it.des
            val heightValue = it.value
            if (heightString != null && heightValue != null) {
                if (heightValue == 15) {
                    binding.tvHeightChoose.text = "$heightString(推荐)"
                }else{
                    binding.tvHeightChoose.text=heightString
                }
                binding.tvHeightBack.text = heightString
                setContent(heightString)
            }
        }
        // true shows the processing dialog and false cancels the loading dialog.
        viewModel.submitStatus.observe(this) {
            if (it) {
                DialogLoadingUtils.showLoading(this, "处理中")
            } else {
                DialogLoadingUtils.cancel()
            }
        }
        // On success the toilet id is returned with SUCCESS_CODE and the screen closes.
        viewModel.submitSuccess.observe(this) {
            if (it) {
                val intent = Intent().apply {
                    putExtra("toiletId", viewModel.toiletId)
                }
                setResult(SUCCESS_CODE, intent)
                finish()
            }
        }
        viewModel.showDefaultDataDialog.observe(this) {
        }
    }

    private fun showHeightChooseDialog() {
        // The callback receives the chosen index into listHeight; marking userHasSetHeight makes
        // backAction ask before leaving.
        val pvOption =
            OptionsPickerBuilder(this) { options1, _, _, _ ->
                viewModel.heightSelect.value = viewModel.listHeight[options1]
                viewModel.userHasSetHeight = true
            }
                .setTitleText("请选择安装高度")
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setTitleColor(ContextCompat.getColor(this, R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(this, R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()
        pvOption.setPicker(viewModel.listHeight)
        // The picker always opens on the first entry, not on the current selection.
        pvOption.setSelectOptions(0)
        pvOption.show()
    }

    /**
     * 弹出数据更换弹窗
     */
    private fun showDataChangeDialog() {
        val dialog =
            BaseDialog.Builder(this).setTitle("提示").setContentOne("由于跌倒报警器安装高度、高级设置与当前绑定设备不同,已恢复默认,请及时修改!")
                .setPositiveButton("我知道了") { d, _ ->
                    d.dismiss()
                }
                .create()
        dialog.show();
    }

    /**
     * 设置当前展示的步骤内容
     */
    private fun setContent(heightString: String) {
        // The selected height description is inserted into the mounting instruction.
        binding.tvContent.text =
            "撕开跌倒报警器的背胶，参照示意图，粘贴在距离地面${heightString}高度的墙面上。"
    }

    /*返回*/
    override fun onBackPressed() {
        // Both the system back action and the toolbar arrow go through backAction.
        backAction()
    }

    fun backAction() {
        val intent = Intent().apply {
            putExtra("toiletId", viewModel.toiletId)
        }
        // The result is set before any dialog, so the caller gets SUCCESS_CODE and the toilet id
        // whether the user leaves at once or after confirming.
        setResult(SUCCESS_CODE, intent)
        // Unsaved work means a stored advanced-setup bean or a height chosen in the picker;
        // otherwise the screen closes at once.
        if (viewModel.advancedSettingInfo != null || viewModel.userHasSetHeight) {
            val dialog =
                BaseDialog.Builder(this).setTitle("提示")
                    .setContentOne("当前设置未保存，是否确认退出？")
                    .setContentOneGravity(Gravity.CENTER)
                    .setNegativeButton("取消") { di ->
                        di.dismiss()
                    }
                    .setPositiveButton("确定") { di, _ ->
                        di.dismiss()
                        finish()
                    }.create()
            dialog.show()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply from the advanced setup launch is handled; the bean under its data
        // extra replaces the stored advanced settings.
        if (requestCode == REQUEST_CODE_ADVANCED_SETTING && resultCode == RESULT_OK) {
            val data =
                data?.getParcelableExtra<RoomDeviceInfoPostBean>("data")
            viewModel.refreshAdvancedSettingInfo(data!!)
        }
    }
}
