/*
 * Runs the help-center screen. It wires each row to a page, web view or routed screen, shows the
 * push registration ID with a copy action, and runs a device-log upload flow. In that flow, the
 * launcher passed to the upload dialog returns the chosen device's MAC, version, iteration number
 * and type. tryConnect then retries a BLE connection and reports the result to that dialog, and
 * the dialog's confirm callback starts the upload through the view model. A WorkManager observer
 * tracks running "updateDeviceLog" work, so a later tap shows the progress dialog instead of
 * starting a new upload.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.activity.WebLoadActivity
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySettingBinding
import com.valrovex.business.ui.activity.SetAddressGpsActivity
import com.valrovex.business.ui.activity.UnbindThirdLoginActivity
import com.valrovex.business.ui.mainbusiness.activity.TestActivity
import com.valrovex.business.ui.mainbusiness.activity.message.FindDeviceListActivity
import com.valrovex.business.ui.mainbusiness.activity.message.LogoutActivity
import com.valrovex.business.ui.mainbusiness.dialog.StartUpdateDeviceLogDialog
import com.valrovex.business.ui.mainbusiness.dialog.UpdateDeviceLogDialog
import com.valrovex.business.viewmodel.HelpMessViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HelpMessageActivity : BaseActivity() {


    lateinit var binding: ActivitySettingBinding
    /**
     * Counts failed attempts in the current tryConnect chain; it is reset to 0 when the chain
     * ends, whether it connected or gave up.
     */
    var tryConnectTime = 0;
    /**
     * Holds the most recently opened upload dialog, so tryConnect reports connect status to that
     * one; it stays null until the first upload tap with no running work.
     */
    var updateDeviceLogDialog: UpdateDeviceLogDialog? = null;


    val viewModel: HelpMessViewModel by viewModels();

    /**
     * These four fields are written by the result callback and read by the dialog's confirm
     * callback; if no result arrives they keep these defaults, and deviceType's 1 matches the
     * getIntExtra default.
     */
    var deviceMac = ""
    var currentVersion = ""
    var iterationNumber = ""
    var deviceType = 1

    /**
     * The result is ignored; registering as a property initializer keeps registration before the
     * activity starts, as registerForActivityResult requires.
     */
    val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){

    }

    override fun initActivity() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered at the top of onCreate so the launcher exists before the lifecycle reaches
        // STARTED, which registerForActivityResult requires.
        val setWifiActivityResultLauncher = getSetWifiActivityResultLauncher()

        binding = ActivitySettingBinding.inflate(layoutInflater)
       super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        setContentView(binding.root)
        init()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

       //第三方登录
        binding.llThirdLogin.clickWithTrigger{
            launch.launch(UnbindThirdLoginActivity.startActivity(this))
        }
        //设置家庭WiFi
        binding.llSettingFamilyWifi.clickWithTrigger {
            SettingFamilyWifiActivity.startActivity(this)
        }
        //家庭GPS地址
        binding.llSettingFamilyGPS.clickWithTrigger {
            SetAddressGpsActivity.startActivity(this)
        }


        // This local is captured by both the observer and the upload click handler, so it is their
        // shared state: non-null means an upload is running, and the value is its progress.
        var updateWorkLogProgress: Int? = null;

        // 监听WorkManager中的所有上传日志任务进度
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("updateDeviceLog")
            .observe(this) {
                // An empty list leaves the previous value unchanged.
                if (it.size > 0) {
                    // Only the first RUNNING job counts; with none running the progress becomes
                    // null.
                    val updateDeviceLogWorkInfo = it.firstOrNull { it.state == WorkInfo.State.RUNNING }
                    updateWorkLogProgress = updateDeviceLogWorkInfo?.progress?.getInt("progress", 0)
                    // Elvis binds tighter than the comparison, so this reads (progress ?: 0) >=
                    // 300: a progress of 300 is treated as finished and cleared, while 120 is
                    // kept.
                    if (updateWorkLogProgress ?: 0 >=300){
                        updateWorkLogProgress = null;
                    }
                }

            };

        binding.llUploadDeviceLog.clickWithTrigger {
            Logger.d("updateWorkLogProgress " + updateWorkLogProgress)
            // While a job runs, the tap opens the progress dialog seeded with the current value
            // instead of starting a new upload.
            if (updateWorkLogProgress!=null){
                StartUpdateDeviceLogDialog(this,updateWorkLogProgress!!).show()
            }else {
                // A new dialog is built on each such tap and stored in the field, replacing the
                // earlier one that tryConnect would update.
                updateDeviceLogDialog = UpdateDeviceLogDialog(
                    setWifiActivityResultLauncher,
                    this@HelpMessageActivity
                ) {
                    viewModel.startUpdateDeviceManager(deviceMac,iterationNumber,currentVersion,deviceType);
                    StartUpdateDeviceLogDialog(this@HelpMessageActivity).show()
                };
                updateDeviceLogDialog?.show()
            }
        }


    }

    private fun getSetWifiActivityResultLauncher(): ActivityResultLauncher<Intent> {

        val setWifiActivityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult( ActivityResultContracts.StartActivityForResult() ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Missing extras fall back to "" and 1, so a result without a MAC does not
                        // try to connect.
                        deviceMac =  data.getStringExtra("deviceMac") ?: "";
                        currentVersion =  data.getStringExtra("deviceVersion") ?: "";
                        iterationNumber =  data.getStringExtra("iterationNumber") ?: "";
                        deviceType =  data.getIntExtra("deviceType",1);
                        // The loading indicator shown here stays up until tryConnect cancels it
                        // after success or after giving up.
                        if (deviceMac.isNotBlank()){
                            DialogLoadingUtils.showLoading(this, "连接中...")
                            BleMsgHandle.initialize(this,null,null, 243);
                            tryConnect();
                        }
                    }
                }
            }
        return setWifiActivityResultLauncher;
    }

    fun tryConnect() {
        // Runs on IO; each retry calls tryConnect again, which launches a fresh coroutine, not a
        // loop.
        lifecycleScope.launch(Dispatchers.IO) {
            val connect = BleMsgHandle.connect(deviceMac, deviceType,iterationNumber);
            // Trace: attempts run with tryConnectTime 0, 1, 2 and 3, and a failure at 3 ends the
            // chain, so at most four connect calls are made.
            if (connect || tryConnectTime >=3){
                if (connect){
                    // Dialog updates are posted to Main, and success is reported after a 100 ms
                    // delay.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(100)
                        updateDeviceLogDialog?.setConnectStatus(true)
                    }
                    DialogLoadingUtils.cancel()
                    tryConnectTime = 0;
                }else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        updateDeviceLogDialog?.setConnectStatus(false)
                        BleMsgHandle.stop();
                    }
                    tryConnectTime = 0;
                    DialogLoadingUtils.cancel()
                }
            }else {
                tryConnectTime++;
                // Each retry first stops the BLE handler and waits one second before the next
                // connect call.
                BleMsgHandle.stop();
                delay(1000)
                Logger.d("连接失败了")
                tryConnect();
            }
        }
    }


    private fun init() {
        initTitleBar()
        // The setrate row, which onViewClicked maps to TestActivity, is visible only in beta
        // builds.
        if (!BaseApplication.IS_BETA) {
            binding.setrate.visibility = View.GONE
        }
        binding.llUploadLog.clickWithTrigger {
            DialogLoadingUtils.showLoadingWithTime(this, "文件上传中...", 2L)
            viewModel.updateAppLog();
        }
        // The push registration ID row is only shown in the IS_VALROVEX_APP build.
        if (!BaseApplication.IS_VALROVEX_APP){
            binding.llJpushId.visibility = View.GONE;
        }

        // Any exception while reading the registration ID is swallowed, leaving the text view with
        // its layout value.
        try {
            binding.tvRegisterId.text = JPushInterface.getRegistrationID(getContext());
        } catch (ex: Exception) {

        }
        binding.llCollectMes.clickWithTrigger {
            WebLoadActivity.startActivity(this, BaseApi.COLLECT_MES, "我的-帮助中心-已收集个人信息清单");
        }
        binding.llThirdPersonMes.clickWithTrigger {
            WebLoadActivity.startActivity(this, BaseApi.COLLECT_MES_TO_THIRD, "我的-帮助中心-与第三方共享个人信息清单");
        }
        binding.tvCopy.clickWithTrigger {
            val cmb: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the text view currently shows, so the copied text is the layout's
            // value if the ID could not be read.
            cmb.setText(binding.tvRegisterId.text.toString())
            ToastUtil.shortShow("复制成功")
        }
        binding.llLogout.clickWithTrigger {
            LogoutActivity.actionStart(this)
        }
        binding.llPrivacyPolicy.clickWithTrigger {
            WebLoadActivity.startActivity(this, BaseApi.POLICY, "我的-帮助中心-隐私政策");
        }


        // The click is consumed with no action.
        binding.llSettingHeartMode.clickWithTrigger {
        }

    }


    /**
     * Returns the same layout that ActivitySettingBinding is generated from.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("我的-帮助中心")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        // The back arrow only finishes this screen.
        binding.titlebar.setLeftClickListener { finish() }
        binding.titlebar.setActionTextColor(Color.WHITE)
    }

    /**
     * Dispatches by view id. Routed and web-page branches start their target and return at once,
     * while Intent branches fall through to the single startActivity below. Unmatched ids leave
     * intent null, so nothing happens.
     */
    fun onViewClicked(view: View) {
        var intent: Intent?=null
        when (view.id) {
            R.id.setrate -> {
                intent = Intent(this, TestActivity::class.java)
            }
            R.id.ll_update_password ->{
                // isFromLogin is passed as 1 to the password-change route.
                ARouter.getInstance().build("/nyhaadr/changePassword").withInt("isFromLogin",1).navigation()
                return
            }
            /**
             * 通知记录
              */
            R.id.ll_notifacation_record->{
                intent = Intent(this, NoticatinRecordActivity::class.java)
            }
            /**
             * 常见问题及回答
             */
            R.id.question_and_answer ->{
                val webUrl = BaseApi.NOTMAL_QUESTION;
                WebLoadActivity.startActivity(this,webUrl,"我的-帮助中心-常见问题及回答")
                return
            }
            R.id.help ->{
                ARouter.getInstance().build("/login/needKnow").navigation()
                return
            }

            R.id.aboutsoft -> {
                ARouter.getInstance().build("/softDown/aboutSoft").navigation()
                return
            }

            R.id.ll_find_device->{
                intent = Intent(this, FindDeviceListActivity::class.java)
            }

            else -> {}
        }
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Pairs with the registration in onCreate, so no events reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, an event posted before this screen registered is still
     * delivered on registration. Delivery runs on the main thread because the handler shows a
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBus(payEventBusBean: EventBusBase) {
        if (payEventBusBean.type==2145){
            // The login flag is cleared before the dialog shows, so the user counts as logged out
            // even if they choose "否" and only dismiss it.
            UserUtils.putStatue("LOGIN_SUCCESS",false)
            val gd = GlobalDialogUtil(
                getContext(),
                "提示",
                "",
                getString(R.string.nindemimayixiugai),
                R.mipmap.img_attention_ring,
                "重新登录",
                { dialogInterface, i ->
                    ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation()
                    // After routing to the login screen this activity closes itself, so back does
                    // not return to the help center.
                    finish()
                    dialogInterface.dismiss()
                }, "否",
                { dialogInterface ->

                    dialogInterface.dismiss()
                }, true,
                true
            )
            gd.show()
        }
    }
}
