/*
 * Runs the "add another elder to follow" screen: the user identifies an elder by scanning a shared
 * QR code, typing an ID number, or scanning an ID card, then saves a follow request with their own
 * name and relationship. The ID-number text watcher, the QR scanner and two result launchers all
 * write the shared fields inputElderID, mUserName1/mUserName2 and tempList, and save sends
 * whatever those hold at that moment. ARouter injection must run before dataListPa is read in
 * onCreate, and that prefill can put the screen into ID mode with fields already filled.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.AnalysisPassWordKeyReqData
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.IdCardValidateUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.databinding.ActivityFollowOldBinding
import com.valrovex.business.ui.mainbusiness.fragment.main.CallPhoneFraSingle
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.business.viewmodel.FollowOldViewModel
import com.valrovex.scancode.util.ScancodeManage
import org.greenrobot.eventbus.EventBus

@Route(path = "/nyhaadr/FOLLO_OLD_ACTIVITY")
class FollowOldActivity : BaseActivity() {
    /**
     * Filled by ARouter injection from the "dataListPa" intent extra; when non-blank it is JSON of
     * AnalysisPassWordKeyReqData.BodyBean used to prefill the form.
     */
    @JvmField var dataListPa:String ?= null
    lateinit var binding: ActivityFollowOldBinding
    val viewModel: FollowOldViewModel by viewModels()
    /**
     * careObjectId of the currently selected elder, passed to startCare; every lookup path
     * overwrites it and an invalid ID number clears it.
     */
    var inputElderID:String?=""
    /**
     * Taken from the prefill's phoneNum and sent as the last startCare argument; when non-blank,
     * back asks for confirmation instead of leaving directly.
     */
    var relationID:String?=""
    /**
     * Elder name from the ID-number lookup, QR scan or chooser; restored into the name field when
     * the ID radio is re-checked.
     */
    var mUserName1 = ""
    /**
     * Elder name returned by ScanIdentityActivity.
     */
    var mUserName2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If init or inject throws, only a toast is shown and dataListPa stays null, so no
            // prefill happens.
            ARouter.init(BaseApplication.getInstance())
            ARouter.getInstance().inject(this)
        }catch (e: Exception){
            ToastUtil.shortShow("失败")
        }


        binding = ActivityFollowOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        );
        // Listeners are attached before the prefill below, so setting the radio and ID text fires
        // them.
        init()
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }


        if (!dataListPa.isNullOrBlank()){
            val analysisPassWordKeyReqDataBodyBean = GsonUtil().fromJsonWithDefaultValue(
                dataListPa,
                AnalysisPassWordKeyReqData.BodyBean::class.java)
            // Checking this radio runs its listener, which switches to the ID-number layout.
            binding.rbIdentity.isChecked = true
            // This fires the ID text watcher synchronously; an invalid number clears the name and
            // inputElderID, so those are assigned after this line, though a lookup started by a
            // valid number can still replace them when it returns.
            binding.etInputId.setText(analysisPassWordKeyReqDataBodyBean.identity)
            binding.etInputElderName.setText(analysisPassWordKeyReqDataBodyBean.name)
            relationID = analysisPassWordKeyReqDataBodyBean.phoneNum?:""
            inputElderID = analysisPassWordKeyReqDataBodyBean.careObjectId
        }
    }
    private fun init() {
        initTitleClick()
        // The two radios are kept exclusive by hand: checking one unchecks the other and swaps the
        // visible input layout.
        binding.rbScan.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rbIdentity.setChecked(false)
                binding.etInputElderName.setText(mUserName2)
                binding.lineLayoutScanId.visibility = View.GONE
                binding.lineLayoutScanCode.visibility = View.VISIBLE
                binding.changeChoose.visibility=View.GONE
                binding.view9.visibility=View.GONE
            }
        }
        binding.rbIdentity.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rbScan.setChecked(false)
                binding.etInputElderName.setText(mUserName2)
                binding.lineLayoutScanId.visibility = View.VISIBLE
                binding.lineLayoutScanCode.visibility = View.GONE
                binding.etInputElderName.setText(mUserName1)
                // The chooser button shows only when the last ID lookup returned more than one
                // elder.
                if(tempList.size > 1){
                    binding.changeChoose.visibility=View.VISIBLE
                    binding.view9.visibility=View.VISIBLE
                }
            }
        }
        binding.tvScan.clickWithTrigger {
            AcpUtil.requestCameraAuth(
                this,
                "App需要访问您的相机，以便您正常使用相机拍摄功能",
                object : AcpUtil.AcpClick {
                    override fun agree() {
                        ScancodeManage.startScanActivity(this@FollowOldActivity, "添加其他长者") { activity, scanResult ->
                            if (scanResult.isNotBlank())
                                try {
                                    // The QR payload is expected to be Base64 of a LittlePerson
                                    // JSON; decoding or parsing errors fall into the catch and
                                    // trigger a rescan.
                                    val userBase64 = Base64.decode(scanResult.toByteArray(),Base64.DEFAULT)
                                    val littlePerson = GsonUtil().fromJsonWithDefaultValue(String(userBase64),CallPhoneFraSingle.LittlePerson::class.java)
                                    val careId = littlePerson?.careObjectId
                                    // Only a non-blank careObjectId is accepted; then the scanner
                                    // activity is closed, otherwise the user sees a toast and
                                    // scanning restarts after one second.
                                    if (!careId.isNullOrBlank()){
                                        runOnUiThread { binding.etInputElderName.setText(littlePerson?.name) }
                                        inputElderID = careId
                                        mUserName1 = littlePerson?.name?:""
                                        activity.finish()
                                    }else{
                                        runOnUiThread {
                                            ToastUtil.shortShow("请扫描正确的二维码")
                                        }
                                        Thread.sleep(1000)
                                        ScancodeManage.reScan()
                                    }
                                }catch (e:Exception){
                                    runOnUiThread {
                                        ToastUtil.shortShow("请扫描正确的二维码")
                                    }
                                    Thread.sleep(1000)
                                    ScancodeManage.reScan()
                                }
                        }
                    }

                    override fun refused() {
                        ToastUtil.shortShow("没有相机权限")
                    }

                })
        }
        binding.tvScanId.clickWithTrigger {
            AcpUtil.requestCameraAuth(this, "App需要访问您的相机，以便您正常使用相机拍摄功能", object : AcpUtil.AcpClick {
                override fun agree() {
                    // The ID-card scanner's result comes back through lauch below.
                    lauch.launch(ScanIdentityActivity.startActivity(this@FollowOldActivity,1))
                }
                override fun refused() {
                    ToastUtil.shortShow("没有相机权限")
                }
            })
        }
        initTilteBar()
        binding.changeChoose.clickWithTrigger {
            // indexOf returns -1 when the current inputElderID is not in tempList, which is what
            // the chooser receives as the preselected index.
            val list = tempList.map{it.careObjectId}
            launchChooseElder.launch(
                FollowChooseElderActivity.getActivityIntent(
                    this,
                    tempList,
                    list.indexOf(inputElderID)
                )
            )
        }
        binding.etName.setText(SputilForNyrc.getString("userTureName",""))
        binding.etInputId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit is re-checked; only a number that IdCardValidateUtil.isRight accepts
            // triggers a server lookup.
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                if (IdCardValidateUtil.isRight(content)) {
                    //按身份证号查询长者
                    viewModel.getElderMesById(content).observe(this@FollowOldActivity) {
                        // Drops a response if the field changed while the request was in flight,
                        // so an older lookup cannot overwrite a newer one.
                        if(content != binding.etInputId.text.toString()) {
                            return@observe
                        }
                        if (it?.status == NetWorkConfig.CODE_402) {
                            ToLogin.toLogin();DialogLoadingUtils.cancel()
                            return@observe
                        }
                        if (it?.status == NetWorkConfig.CODE_200) {
                            val elderList = it?.body?.data
                            // Exactly one match selects it directly and empties tempList, which
                            // hides the chooser.
                            if (elderList?.isNotEmpty() == true&&elderList.size==1) {
                                val item  = elderList.first()
                                inputElderID=item.careObjectId
                                binding.etInputElderName.setText(item.name)
                                mUserName1 = item.name?:""
                                tempList.clear()
                                binding.changeChoose.visibility=View.GONE
                                binding.view9.visibility=View.GONE
                            } else if(elderList.isNullOrEmpty()){
                                inputElderID=""
                                binding.etInputElderName.setText("")
                                mUserName1 = ""
                                tempList.clear()
                                binding.changeChoose.visibility=View.GONE
                                binding.view9.visibility=View.GONE
                                // For an empty result, the "not entered into the system" prompt is
                                // skipped for numbers that validateMacaoCard accepts.
                                if(!IdCardValidateUtil.validateMacaoCard(content)){
                                    hasNotBeenAdd()
                                }
                            }else{
                                // Several matches: the first is preselected, the list is kept for
                                // the chooser, and the chooser opens at index 0 straight away.
                                val item = elderList!!.first()
                                inputElderID=item.careObjectId
                                binding.etInputElderName.setText(item.name)
                                mUserName1 = item.name?:""
                                tempList=ArrayList(elderList)
                                binding.changeChoose.visibility=View.VISIBLE
                                binding.view9.visibility=View.VISIBLE
                                launchChooseElder.launch(FollowChooseElderActivity.getActivityIntent(this@FollowOldActivity,tempList,0))
                            }

                        }else if(it?.status == NetWorkConfig.CODE_203){
                            if(!IdCardValidateUtil.validateMacaoCard(content)){
                                hasNotBeenAdd()
                            }
                        } else {
                            // Other statuses clear the displayed name and mUserName1 but leave
                            // inputElderID as it was.
                            ToastUtil.shortShow(it?.msg)
                            binding.etInputElderName.setText("")
                            mUserName1 = ""
                        }
                    }
                } else {
                    // Invalid or partial input clears the selection and chooser state; mUserName1
                    // keeps its last value.
                    inputElderID=""
                    binding.etInputElderName.setText("")
                    tempList.clear()
                    binding.changeChoose.visibility=View.GONE
                    binding.view9.visibility=View.GONE
                }
            }
        })

        binding.save.clickWithTrigger {
            // Checks run in this order, and only the first failing one shows a toast; inputElderID
            // itself is not checked.
            if (binding.etInputElderName.text.toString().isBlank()) {
                ToastUtil.shortShow("长者姓名为空")
                return@clickWithTrigger
            }
            if (binding.etName.text.toString().isBlank()) {
                ToastUtil.shortShow("请输入本人姓名")
                return@clickWithTrigger
            }
            if (binding.etRelation.text.toString().isBlank()) {
                ToastUtil.shortShow("请输入与长者的关系")
                return@clickWithTrigger
            }
            DialogLoadingUtils.showLoading(this, "请稍后")
            // Arguments: own name, elder id, elder name, relationship, relationID.
            viewModel.startCare(binding.etName.text.toString(), inputElderID, binding.etInputElderName.text.toString(),binding.etRelation.text.toString(),relationID)
                .observe(this) {
                    DialogLoadingUtils.cancel()
                    if (it?.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin();DialogLoadingUtils.cancel()
                        return@observe
                    }
                    if (it?.status == NetWorkConfig.CODE_200) {
                        ToastUtil.shortShow("关注成功")
                        // On success a flag is stored and elderMessageMaybeChanged is sent before
                        // the screen closes.
                        SputilForNyrc.putBoolean("isFristopen_oldManGuide",true)
                        EventBusUtil.elderMessageMaybeChanged()
                        finish()
                    } else {
                        ToastUtil.shortShow(it?.msg)
                    }
                }
        }
    }
    /**
     * Handles ScanIdentityActivity results: a returned careObjectId sets the elder and mUserName2,
     * and a non-blank identityId is written into the ID field, which fires the text watcher and
     * may start a lookup that replaces that selection.
     */
    val lauch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.run {
                    val resultStr = getStringExtra("careObjectId")?:""
                    if(resultStr.isNotBlank()){
                        val resultStr2 = getStringExtra("careObjectName")?:""
                        binding.etInputElderName.setText(resultStr2)
                        mUserName2 = resultStr2
                        inputElderID = resultStr
                    }
                    getStringExtra("identityId")?.run {
                        if (isNotBlank()) binding.etInputId.setText(this)
                    }
                }
            }
        })
    /**
     * Elders returned by the last multi-match ID lookup; empty after a single match, no match or
     * invalid input.
     */
    var tempList=ArrayList<IdentityElderMesBean.BodyBean.DataBean>()

    private fun initTitleClick() {
        val sb = StringBuilder()
        sb.append("设备已由他人安装，请守护人通过微信分享给您长者二维码，您扫描添加即可。")
        sb.append(" 二维码添加教程 >>")
        val span = SpannableString(sb)
        val foregroundColorSpan = ForegroundColorSpan(
            context.resources.getColor(R.color.bottomblue)
        )
        // Index 35 is the length of the first sentence, so the colour and click spans cover
        // exactly " 二维码添加教程 >>" including its leading space.
        span.setSpan(foregroundColorSpan, 35, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                HowScanActivity.activityStart(this@FollowOldActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 35, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTopTip.text = span
        // 设置点击范围，这里将整个ClickableSpan的范围设置为可点击
        binding.tvTopTip.movementMethod = LinkMovementMethod.getInstance()
        // 移除点击时的背景高亮
        binding.tvTopTip.highlightColor = Color.TRANSPARENT
        // When IS_VALROVEX_APP is false the text is replaced with the plain sentence, so no link is
        // shown.
        if (!BaseApplication.IS_VALROVEX_APP) {
            binding.tvTopTip.text = "设备已由他人安装，请守护人通过微信分享给您长者二维码，您扫描添加即可。"
        }

    }
    private val familyViewModel: FamilyViewModel by viewModels()

    /**
     * Reached from the "enter now" button in hasNotBeenAdd; it checks the family record before
     * going to the add-elder page.
     */
    private fun loadData() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        familyViewModel.loadFamilyMessage().observe(this) {
            DialogLoadingUtils.cancel()
            it?.apply {
                if (status == NetWorkConfig.CODE_200) {
                    // With no region set on the family address, the user is sent to device
                    // installation setup instead.
                    if (body?.familyAddress?.regionId.isNullOrBlank()){
                        ARouter.getInstance().build("/nyhaadr/DeviceInstallSet1").navigation()
                        finish()
                    }else{
                        // Only a non-empty elder list continues: 4 or more elders shows the limit
                        // toast, otherwise (e.g. 3) the add-elder page opens with the typed ID
                        // number and this screen closes.
                        if (body.careObjectList?.isNotEmpty() == true){
                            if (body.careObjectList?.size?:0 >= 4) ToastUtil.shortShow("一个家庭仅能添加4位长者") else {
                                ARouter.getInstance().build("/nyhaadr/addElderMessageActivity")
                                    .withString("inputId", binding.etInputId.text.toString()).navigation()
                                finish()
                            }
                        }
                    }
                } else if (status == NetWorkConfig.CODE_203) {
                    // Status 203 also routes to installation setup.
                    ARouter.getInstance().build("/nyhaadr/DeviceInstallSet1").navigation()
                    finish()
                } else {
                    ToastUtil.shortShow(msg)
                }
            }
        }
    }
    private fun initTilteBar() {
        binding.titlebar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        binding.titlebar.title = "添加其他长者"
        binding.titlebar.titleSize = 19f
        binding.titlebar.titleColor = -0x1
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // Hides the keyboard first, then goes through onBackPressed so the unsaved-data
        // confirmation still applies.
        binding.titlebar.setLeftClickListener {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val window: Window = window
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            onBackPressed() }

    }

    /**
     * Chooser result: careObjectId and careObjectName replace the selection, and missing extras
     * become empty strings.
     */
    val launchChooseElder = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.run {
                    val resultStr = getStringExtra("careObjectId")?:""
                    val resultStr2 = getStringExtra("careObjectName")?:""
                    binding.etInputElderName.setText(resultStr2)
                    mUserName1 = resultStr2
                    inputElderID = resultStr

                }
            }
        })
    override fun initActivity() {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still shown from a pending request and hides the keyboard
        // before unregistering from EventBus.
        DialogLoadingUtils.cancel()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val window: Window = window
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0);
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Only screens opened with a prefill carrying a phone number ask before leaving.
        if (!relationID.isNullOrBlank()){
            showDialog()
        }else super.onBackPressed()
    }
    private fun showDialog() {
        val mGlobalDialog = GlobalDialogUtil(
            this,
            "提示",
            "",
            getString(R.string.dangqianxinxiweibaocunshifouquedingtuichu),
            R.mipmap.img_attention_ring,
            getString(R.string.shide),
            { dialog, _ ->
                finish()
                // The "yes" action finishes the activity and then dismisses the dialog; "no" only
                // dismisses.
                dialog.dismiss()
            },
            getString(R.string.no),
            { dialog -> dialog.dismiss() },
            true,
            false
        )
        mGlobalDialog.show()
    }
    fun hasNotBeenAdd(){
        // On the "wg" channel a toast is shown instead of offering to enter the elder.
        if(BaseApplication.CHANNEL_NAME == "wg"){
            ToastUtil.shortShow("长者未录入系统")
        }else{
            BaseDialog
                .Builder(this) //标题
                .setTitle("提示") //内容
                .setContentOne("当前长者身份证未录入系统，请核实身份证号,若号码无误,是否现在去录入？") //取消
                .setNegativeButton("暂不录入")
                { dialog -> dialog?.dismiss() } //确定
                .setPositiveButton(
                    "现在录入"
                )
                { dialog, which ->
                    dialog?.dismiss()
                    // Goes on to the family check in loadData, which decides where the user is
                    // sent.
                    loadData()
                }
                .create()
                .show()
        }
    }
}
