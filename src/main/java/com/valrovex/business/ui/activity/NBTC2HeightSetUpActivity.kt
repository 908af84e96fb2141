/*
 * Binds the install height and install mode of a washroom fall-alarm device. On start it checks
 * that the device type and iteration number passed in match the values this screen handles, then
 * asks the view model to load the saved setup. The user picks a height and a mode from picker
 * dialogs, or opens an advanced-settings screen whose result is stored back into the view model.
 * Saving merges the loaded data, any advanced data and the picked values into one bean and posts
 * it. The view model holds all shared state (loaded setup, advanced data, selections, change
 * flags), and the observers here turn its LiveData into UI changes and the activity result.
 */
package com.valrovex.business.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.IntentUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.R
import com.valrovex.business.RoomDeviceInfoPostBean
import com.valrovex.business.SetUpHeightChooseBean
import com.valrovex.business.databinding.ActivityNbtc2HeightSetUpBinding
import com.valrovex.business.viewmodel.NBTC2HeightSetUpViewModel

/**
 * 洗手间跌倒报警器安装高度设置页
 *
 */

class NBTC2HeightSetUpActivity : BaseActivity() {
    /**
     * Assigned in onCreate before super.onCreate runs, so it is ready for setContentView and every
     * later init step.
     */
    lateinit var binding: ActivityNbtc2HeightSetUpBinding
    /**
     * Scoped to this activity through the viewModels delegate, so selections and loaded data live
     * in the ViewModel rather than in the views.
     */
    val viewModel: NBTC2HeightSetUpViewModel by viewModels()
    companion object {
        //设置页请求码
        const val REQUEST_CODE = 432

        //高级设置请求码
        const val REQUEST_CODE_ADVANCED_SETTING = 123

        //返回刷新成功码
        const val SUCCESS_CODE = 912

        // Launches for a result. The extras written here are the ones initView reads, and
        // deviceNumber is stored under the key "deviceIterationNumber". Both save and back return
        // SUCCESS_CODE carrying the toiletId.
        fun startActivity(
            activity: Activity, toiletId: String, deviceType: String, deviceNumber: String, requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, NBTC2HeightSetUpActivity::class.java)
            intent.putExtra("toiletId", toiletId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("deviceIterationNumber", deviceNumber)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getlayoutId(): Int =
        R.layout.activity_washroom_fall_sos_device_height_set_up

    override fun onCreate(savedInstanceState: Bundle?) {

        // The binding and its deviceBean are set before the base onCreate and before
        // setContentView(binding.root).
        binding = ActivityNbtc2HeightSetUpBinding.inflate(layoutInflater)
        binding.deviceBean= DeviceNameConstant
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context,R.color.bottomblue))
        setContentView(binding.root)
        initView()
    }

    override fun initActivity() {

    }

    /**
     * Text, click handlers and observers are all set up before the load starts, so every LiveData
     * the load or later saves update already has its observer attached.
     */
    private fun initView() {
        binding.tvCenterTitle.text = "洗手间设备-跌倒报警器绑定-安装步骤"

        binding.ivChangeTipClose.setColorFilter(
            Color.parseColor("#ef7c00")
        );
        //关闭下拉刷新
        val swipeRefresh: SwipeRefreshLayout = binding.swipeRefresh
        swipeRefresh.setEnabled(false);

        initText()
        initEvent()
        initObserve()
        //当前设备类型
        viewModel.currentDeviceType = "5"

        //当前设备迭代号
        viewModel.currentDeviceIterationNumber = "2"
        //入参设备类型
        val type: String? = intent.getStringExtra("deviceType")

        //入参设备迭代号
        val deviceIterationNumber: String? = intent.getStringExtra("deviceIterationNumber")

        // Both extras must be non-empty and equal the fixed "5" and "2". For example, type "5"
        // with iteration "3" only shows a toast. In every failing case no load is made and
        // setupInfo stays null, so the pickers stay inert and save stops at its first check.
        if (!type.isNullOrEmpty()&&!deviceIterationNumber.isNullOrEmpty()){
            if (type==viewModel.currentDeviceType&&deviceIterationNumber==viewModel.currentDeviceIterationNumber ){
                //获取入参
                val toiletBean: String? = intent.getStringExtra("toiletId")
                // A loading dialog covers the screen while the setup info is queried for the
                // toilet id.
                DialogLoadingUtils.showLoading(this, "请稍后")
                viewModel.querySetUpInfo(toiletBean)
            }else{
                ToastUtil.show("当前设备类型不正确")
            }
        }else{
            ToastUtil.show("未获取对应设备信息")

        }
    }

    /**
     * Builds two instruction lines. Each ends with one placeholder character that carries both an
     * arrow ImageSpan and a ClickableSpan, so the icon shows in its place and tapping it runs the
     * action.
     */
    private fun initText() {
        //3.安装步骤:

        val spannableString = SpannableStringBuilder()
        spannableString.append("3.安装步骤:  ")

        val passwordClickableSpan: ClickableSpan = object : ClickableSpan(){
            override fun onClick(view: View) {
                IntentUtils.playOnlineVideo(
                    this@NBTC2HeightSetUpActivity,
                    BaseApi.INSTALLATION_NBTC2_VIDEO
                )
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val d1: Drawable =
            ResourcesCompat.getDrawable(
                resources,
                R.mipmap.img_blue_down_arrow,
                null
            )!!
        //为了让图片显示出来,必须设置drawable的宽高
        d1.bounds = Rect(
            0, 0, resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        // The same Drawable instance, with the bounds set above, backs both image spans.
        val imgSpan1: ImageSpan = object : ImageSpan(d1) {}
        spannableString.append("设")

        // The range length-1 to length covers only the placeholder just appended. "3.安装步骤:  " is 9
        // characters, so with the placeholder the length is 10 and both spans cover index 9 up to
        // 10.
        spannableString.setSpan(
            imgSpan1,
            spannableString.toString().length - 1,
            spannableString.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            passwordClickableSpan,
            spannableString.toString().length - 1,
            spannableString.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan. The
        // transparent highlight hides the press background on the icon.
        binding.tvTitleThree.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvTitleThree.setHighlightColor(Color.TRANSPARENT)
        binding.tvTitleThree.text = spannableString


        //4.若安装后出现误报，可设置屏蔽区域，减少误报。
        val spannableString3 = SpannableStringBuilder()
        spannableString3.append("4.若安装后出现误报，可设置屏蔽区域，减少误报。")

        val passwordClickableSpan2: ClickableSpan = object : ClickableSpan(){
            override fun onClick(view: View) {
                // Sends the edited advanced data if there is any, otherwise the loaded setup info.
                // Nothing opens while neither has been loaded.
                val info = viewModel.advancedSettingInfo?:viewModel.setupInfo.value
                if (info == null) {
                    ToastUtil.show("未获取安装数据")
                    return
                }
                // The request code set here is the one onActivityResult checks before taking the
                // returned bean.
                NBTC2SeniorSetUpActivity.startActivityForResult(
                    this@NBTC2HeightSetUpActivity,
                    info,viewModel.toiletId,
                    NBTC2HeightSetUpActivity.REQUEST_CODE_ADVANCED_SETTING
                )

            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val imgSpan2: ImageSpan = object : ImageSpan(d1) {}
        spannableString3.append("设")

        spannableString3.setSpan(
            imgSpan2,
            spannableString3.toString().length - 1,
            spannableString3.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString3.setSpan(
            passwordClickableSpan2,
            spannableString3.toString().length - 1,
            spannableString3.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        binding.tvTitleFour.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvTitleFour.setHighlightColor(Color.TRANSPARENT)
        binding.tvTitleFour.text = spannableString3



    }


    @SuppressLint("SetTextI18n")
    private fun initEvent() {

        // Only sets the LiveData. The showChangeTip observer hides the tip layout.
        binding.ivChangeTipClose.clickWithTrigger {
            viewModel.showChangeTip.value = false
        }

        binding.llHeightChoose.clickWithTrigger {

            // Taps are silently ignored until the setup info has loaded, because the picker writes
            // into the selection that save merges with that data.
            if (viewModel.setupInfo.value!=null) {
                showHeightChooseDialog()
            }

        }

        binding.llModeChoose.clickWithTrigger {
            if (viewModel.setupInfo.value!=null) {
                showModeChooseDialog()
            }
        }

        binding.btnFinish.clickWithTrigger{
            saveData()
        }

        binding.toolbar.setNavigationOnClickListener { backAction() }

    }

    /**
     * 保存数据
     */
    private fun saveData() {


        //当前安装数据
        val currentSetUp = viewModel.setupInfo.value
        // Without loaded data there is nothing to merge, so the save stops with a toast.
        if (currentSetUp == null) {
            ToastUtil.show("未获取安装数据")
            return
        }
        // When advanced data exists it becomes the bean that is posted. Otherwise the loaded bean
        // itself is first filled from its map content by contentToPosition and then mutated and
        // posted, so setupInfo's own object is changed.
        var postSetUpInfo = viewModel.advancedSettingInfo
        if (postSetUpInfo == null) {
            //无高级设置数据，将回显数据写给高级设置来做默认提交
            NBTC2SetUpPositionDiagramView.contentToPosition(currentSetUp.toiletMapContent,currentSetUp)
            postSetUpInfo = currentSetUp
        }

        //安装高度
        if (currentSetUp.hight==null){
            viewModel.heightSelect.value?.value?.let { postSetUpInfo.hight = it }
        }else{
            postSetUpInfo.hight=viewModel.heightSelect.value?.value?:currentSetUp.hight
        }

        //安装模式
        if (currentSetUp.installType==null){
            // Same rule as for height, applied to the install mode.
            viewModel.modeSelect.value?.value?.let { postSetUpInfo.installType = it }
        }else{
            postSetUpInfo.installType=viewModel.modeSelect.value?.value?:currentSetUp.installType
        }

        //设置当前设备类型和迭代号
        postSetUpInfo.deviceType=viewModel.currentDeviceType
        postSetUpInfo.deviceIterationNumber=viewModel.currentDeviceIterationNumber

        //安装高度

        if (postSetUpInfo.hight == null) {
            ToastUtil.show("请选择安装高度")
            return
        }

        //安装模式
        if (postSetUpInfo.installType==null){
            ToastUtil.show("请选择安装方式")
            return
        }

        //校验设备类型和迭代号

        if (postSetUpInfo.deviceType.isNullOrEmpty()||postSetUpInfo.deviceIterationNumber.isNullOrEmpty()){
            ToastUtil.show("未识别对应设备")
            return
        }
        // Progress and outcome come back through the submitStatus and submitSuccess observers.
        viewModel.postSetUpInfo(postSetUpInfo)


    }

    private fun initObserve() {
        viewModel.showChangeTip.observe(this
        ) { b ->
            if (b) {
                binding.clChangeTip.visibility = View.VISIBLE
            } else {
                binding.clChangeTip.visibility = View.GONE
            }
        }

        //安装高度
        viewModel.heightSelect.observe(this
        ) { t ->
            if (t?.des!=null&&t.value!=null){
                val  str:String?= t.des
                binding.tvHeightChoose.text = str
            }
        }

        //安装模式
        viewModel.modeSelect.observe(this
        ) { t ->
            if (t?.des!=null&& t.value!=null){
                val  str:String?= t.des
                val type = t.value!!
                binding.tvModeChoose.text = str
                // Mode 1 and mode 2 each swap the step text and the illustration. Any other value
                // updates only the label and keeps the previous content.
                if (type==1){
                    binding.tvInstallContent.text="② 设备通电后，通过背面扣手固定在天花板上。"
                    binding.ivInstallContent.setImageResource(R.drawable.img_set_up_nbtc2)
                }else if (type==2){
                    binding.tvInstallContent.text="② 先将底板用螺丝固定在天花板上，通电后，将设备旋转到底板上。"
                    binding.ivInstallContent.setImageResource(R.drawable.img_set_up_nbtc2_sectiontop)
                }

            }
        }

        // Shows the processing dialog while submitStatus is true and cancels it when it turns
        // false.
        viewModel.submitStatus.observe(this
        ) {
            if (it) {
                DialogLoadingUtils.showLoading(this, "处理中")
            } else {
                DialogLoadingUtils.cancel()
            }
        }
        //提交成功
        viewModel.submitSuccess.observe(this
        ) {
            // Only a true value ends the screen. A false value leaves the user on the page to
            // retry.
            if (it) {
                val intent = Intent()
                intent.putExtra("toiletId",viewModel.toiletId)

                setResult(SUCCESS_CODE, intent)
                finish()
            }
        }
        //展示默认数据弹窗(目前不用这个功能)
        viewModel.showDefaultDataDialog.observe(this
        ) {
        }

    }

    /**
     * 安装高度选择框
     */
    @SuppressLint("SetTextI18n")
    private fun showHeightChooseDialog() {
        // options1 is the index of the first picker column, used directly as an index into
        // listHeight.
        val pvOptions: OptionsPickerView<SetUpHeightChooseBean> =
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                val height = viewModel.listHeight[options1]
                viewModel.heightSelect.value=height
                // The flag is set on any confirmed pick, even one equal to the loaded value, and
                // backAction reads it to decide whether to ask before leaving.
                viewModel.userHasSetHeight = true
            }.setTitleText("请选择安装高度")
                .setTitleBgColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                .setTitleColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lightblack
                    )
                )
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.install_mac_color
                    )
                )// 取消按钮文字颜色
                .build<SetUpHeightChooseBean>()

        pvOptions.setPicker(viewModel.listHeight)
        // The picker always opens on the first entry, whatever the current selection is.
        pvOptions.setSelectOptions(0) //设置选中项
        pvOptions.show()

    }

    /**
     * 安装模式选择框
     */
    @SuppressLint("SetTextI18n")
    private fun showModeChooseDialog() {


        // Works the same way as the height picker, using listMode, modeSelect and userHasSetMode.
        val pvOptions: OptionsPickerView<SetUpHeightChooseBean> =
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                val mode = viewModel.listMode[options1]
                viewModel.modeSelect.value=mode
                viewModel.userHasSetMode = true
            }
                .setTitleText("请选择安装模式")
                .setTitleBgColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                .setTitleColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lightblack
                    )
                )
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.install_mac_color
                    )
                )// 取消按钮文字颜色

            .build()


        pvOptions.setPicker(viewModel.listMode)
        pvOptions.setSelectOptions(0) //设置选中项
        pvOptions.show()

    }

    /**
     * 默认数据初始化提示
     */
    private fun showDataChangeDialog() {
        // A notice with a single button that only dismisses itself.
        BaseDialog.Builder(this)
            .setTitle("提示")
            .setContentOne("由于跌倒报警器安装高度、高级设置与当前绑定设备不同,已恢复默认,请及时修改!")
            .setPositiveButton("我知道了") { dialog, which ->
                dialog.dismiss()
            }
            .create().show()
    }


    /**
     * Only a RESULT_OK reply to the advanced-settings request is handled. Its bean is read from
     * the "data" extra and passed to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == NBTC2HeightSetUpActivity.REQUEST_CODE_ADVANCED_SETTING && resultCode == RESULT_OK) {
            val result: RoomDeviceInfoPostBean? = data?.getParcelableExtra("data")
            viewModel.refreshAdvancedSettingInfo(result!!)
        }
    }


    /**
     * 返回键拦截
     */
    override fun onBackPressed() {
        // Routes the system back key through the same path as the toolbar arrow.
        backAction()
    }

    /**
     * 返回键点击事件
     */
    fun backAction() {

        val intent = Intent()
        intent.putExtra("toiletId",viewModel.toiletId)
        // The result is set before either path, so leaving by any route still returns SUCCESS_CODE
        // with the toiletId.
        setResult(SUCCESS_CODE, intent)

        //没有进入过高级设置,并且没有修改过安装模式和安装高度,直接退出
        if (viewModel.advancedSettingInfo==null&&!viewModel.userHasSetHeight&&!viewModel.userHasSetMode){
            finish()
        }else{//任意值修改过的弹出是否退出弹窗

            BaseDialog.Builder(this)
                .setTitle("提示")
                .setContentOne("当前设置未保存，是否确认退出？")
                .setContentOneGravity(Gravity.CENTER)
                .setNegativeButton("取消") { dialog ->
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .create().show()

        }
    }

}
