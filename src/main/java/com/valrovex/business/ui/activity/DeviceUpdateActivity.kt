/*
 * Shows device upgrade steps for one device type, built on DeviceDfuActivity, whose isUpdating
 * flag it reads and whose hooks it overrides. onCreate inflates the data-bound layout and turns on
 * debug, auto-upload and auto-connect. It then sets up the title bar and, after layout, shows the
 * instruction card chosen by the DeviceType and DeviceInterNumber intent extras. The overridden
 * properties give the base class server addresses, service type, token and account id, read from
 * BaseApplication and UserUtils on each access. Leaving is refused with a toast while an update
 * runs, and an invalid token closes every activity and routes to login.
 */
package com.valrovex.business.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.SpUtilApp
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityDeviceUpdateBinding
import com.valrovex.nb_dfu_update.activity.DeviceDfuActivity

/**
 * 设备升级总界面
 */

@Route(path = "/nyhaadr/deviceUpdateActivityNew")
class DeviceUpdateActivity : DeviceDfuActivity() {

    /**
     * Assigned in onCreate before super.onCreate; reading this lateinit before that assignment
     * throws, so code that touches the cards must run after it.
     */
    lateinit var  binding: ActivityDeviceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))

        // Inflated before super.onCreate so that overrides reading binding, such as
        // getDevUpdateParent, find it set even if the base class calls them during its own
        // onCreate.
        binding = ActivityDeviceUpdateBinding.inflate(layoutInflater)
        //数据资源获取
        binding.deviceBean = DeviceNameConstant
        // Registered in the shared activity stack here and removed again in onDestroy, so the two
        // calls stay paired.
        BaseApplication.activityStack.add(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        /*是否调试模式*/
        setDebug(true)

        /*是否自动上报升级结果*/
        setAutoUpload(true)

        /*是否自动连接*/
        setAutoConnect(true)

        // Routing setup failures are swallowed so the screen still opens; injection only fills
        // annotated fields, and none appear in this class.
        try {
            ARouter.init(BaseApplication.getInstance())
            ARouter.getInstance().inject(this)
        } catch (_: Exception){}
        //标题栏
        tvTitleBar()

        // Posted so it runs after the first layout pass, because view top offsets stay 0 until
        // views are measured and placed, and every scrollTo would then go to the top.
        binding.deviceScrollView.post {
            scrollToPosition(intent.getStringExtra("DeviceType"))
        }

    }
    /**
     * Reads the extra again on each call; a missing extra gives null, which matches none of the
     * compared strings, so every branch that tests it falls to its else path.
     */
    private fun  getDeviceInterNumber(): String? {
        return intent.getStringExtra("DeviceInterNumber")
    }

    /**
     * Hides every card, then titles and shows the one that matches DeviceType, narrowed by
     * DeviceInterNumber; for example, type "3" with number "6" scrolls to and shows
     * btnBedPhoneSos. A null type returns before initView and leaves the layout's own visibilities
     * as they are.
     */
    private fun scrollToPosition(scrollDeviceType: String?) {
        if (scrollDeviceType == null) return
        initView()
        when (scrollDeviceType) {
            "1"-> {
                // Only number "3" picks the flood card; any other value, null included, shows the
                // beacon card.
                if ("3" == getDeviceInterNumber()) {
                    //设置界面
                    binding.deviceScrollView.scrollTo(0,binding.locationflood.top)
                    binding.locationflood.viewTitle = "水浸探测器升级步骤"
                    binding.locationflood.visibility = View.VISIBLE
                    binding.locationflood.setSchematicDiagramOpen(false)
                }else {
                    binding.deviceScrollView.scrollTo(0,binding.locationIbeacon.top)
                    binding.locationIbeacon.viewTitle = "定位信标升级步骤"
                    binding.locationIbeacon.visibility = View.VISIBLE
                    binding.locationIbeacon.setSchematicDiagramOpen(false)
                }
            }
            //纽扣式
            "2" -> {
                binding.deviceScrollView.scrollTo(0,binding.btnSos.top)
                binding.btnSos.viewTitle = "求救按钮升级步骤"
                binding.btnSos.visibility = View.VISIBLE
                binding.btnSos.setSchematicDiagramOpen(false)
            }
            //红外扩展探测器
            "3" -> {
                // Numbers "3" and "5" pick btnBedSos, "6" and "7" pick btnBedPhoneSos, and any
                // other value picks infraredProbe.
                if ("3" == getDeviceInterNumber()
                    ||"5" == getDeviceInterNumber()){
                    //设置界面
                    binding.deviceScrollView.scrollTo(0,binding.btnBedSos.top)
                    binding.btnBedSos.viewTitle = "活动探测求救器升级步骤"
                    binding.btnBedSos.visibility = View.VISIBLE
                    binding.btnBedSos.setSchematicDiagramOpen(false)
                }else if ("6" == getDeviceInterNumber()
                    ||"7" == getDeviceInterNumber()){
                    //设置界面
                    binding.deviceScrollView.scrollTo(0,binding.btnBedPhoneSos.top)
                    binding.btnBedPhoneSos.viewTitle = "活动探测对讲器升级步骤"
                    binding.btnBedPhoneSos.visibility = View.VISIBLE
                    binding.btnBedPhoneSos.setSchematicDiagramOpen(false)
                }else {
                    binding.deviceScrollView.scrollTo(0,binding.infraredProbe.top)
                    binding.infraredProbe.viewTitle = "活动探测器升级步骤"
                    binding.infraredProbe.visibility = View.VISIBLE
                    binding.infraredProbe.setSchematicDiagramOpen(false)
                }
            }
            //厕所跌倒求助器
            "18" -> {
                // Number "0" picks btnFallToiletSos; any other value picks btnFallRoofToiletSos
                // under the same title.
                if ("0" == getDeviceInterNumber()){
                    //设置界面
                    binding.deviceScrollView.scrollTo(0,binding.btnFallToiletSos.top)
                    binding.btnFallToiletSos.viewTitle = "跌倒报警器升级步骤"
                    binding.btnFallToiletSos.visibility = View.VISIBLE
                    binding.btnFallToiletSos.setSchematicDiagramOpen(false)
                }else {
                    binding.deviceScrollView.scrollTo(0,binding.btnFallRoofToiletSos.top)
                    binding.btnFallRoofToiletSos.viewTitle = "跌倒报警器升级步骤"
                    binding.btnFallRoofToiletSos.visibility = View.VISIBLE
                    binding.btnFallRoofToiletSos.setSchematicDiagramOpen(false)
                }

            }
            //手环
            "17" -> {
                // Types "17", "6" and "54" show their card without scrolling, so the scroll view
                // keeps its current position.
                binding.wristBand.viewTitle = "定位手环升级步骤"
                binding.wristBand.visibility = View.VISIBLE
                binding.wristBand.setSchematicDiagramOpen(false)
            }
            //监护手表
            "6" -> {
                binding.bandWatch.viewTitle = "监护手表升级步骤"
                binding.bandWatch.visibility = View.VISIBLE
                binding.bandWatch.setSchematicDiagramOpen(false)
            }
            //无线对讲分机
            "54" -> {
                // With any number other than "3", type "54" leaves every card hidden and shows no
                // toast.
                if  ("3" == getDeviceInterNumber()) {
                    //设置界面
                    binding.wirelessIntercomToilet.viewTitle = "无线对讲分机升级步骤"
                    binding.wirelessIntercomToilet.visibility = View.VISIBLE
                    binding.wirelessIntercomToilet.setSchematicDiagramOpen(false)
                }
            }
            //求救定位器
            "10" -> {
                // Number "0" picks helplocation; any other value shows positionCard under the same
                // title.
                if  ("0"  == getDeviceInterNumber()) {
                    //设置界面
                    binding.deviceScrollView.scrollTo(0,binding.helplocation.top)
                    binding.helplocation.viewTitle = "求救定位器升级步骤"
                    binding.helplocation.visibility = View.VISIBLE
                    binding.helplocation.setSchematicDiagramOpen(false)
                }else {
                    binding.deviceScrollView.scrollTo(0,binding.positionCard.top)
                    binding.positionCard.viewTitle = "求救定位器升级步骤"
                    binding.positionCard.visibility = View.VISIBLE
                    binding.positionCard.setSchematicDiagramOpen(false)
                }
            }
            //温湿度显示器
            "9" -> {
                binding.deviceScrollView.scrollTo(0,binding.othersTem.top)
                binding.othersTem.viewTitle = "温湿度显示器升级步骤"
                binding.othersTem.visibility = View.VISIBLE
                binding.othersTem.setSchematicDiagramOpen(false)
            }
            else ->{
                // Reached after initView has run, so an unknown type leaves every card and tip
                // hidden and shows only this toast.
                ToastUtil.shortShow("未知类型，请联系开发人员")
            }
        }
    }

    /**
     * Sets all cards and tip texts to GONE so that at most one card is visible once
     * scrollToPosition has picked its branch.
     */
    private fun initView() {

        binding.bandWatch.visibility = View.GONE
        binding.bedButtonSos.visibility = View.GONE
        binding.btnBedSos.visibility = View.GONE
        binding.btnFallToiletSos.visibility = View.GONE
        binding.btnSos.visibility = View.GONE
        binding.btnToiletSos.visibility = View.GONE
        binding.helplocation.visibility = View.GONE
        binding.infraredProbe.visibility = View.GONE
        binding.locationflood.visibility = View.GONE
        binding.locationIbeacon.visibility = View.GONE
        binding.otherBeacon.visibility = View.GONE
        binding.otherBut.visibility = View.GONE
        binding.othersTem.visibility = View.GONE
        binding.positionCard.visibility = View.GONE
        binding.wristBand.visibility = View.GONE
        binding.btnFallRoofToiletSos.visibility = View.GONE
        binding.wirelessIntercomToilet.visibility = View.GONE
        binding.wirelessIntercomBed.visibility = View.GONE
        binding.wirelessIntercomOther.visibility = View.GONE
        binding.tvTipsOne.visibility = View.GONE
        binding.tvTipsTwo.visibility = View.GONE
        binding.tvTipsThree.visibility = View.GONE
        binding.tvTipsFour.visibility = View.GONE
        binding.tvTipsFive.visibility = View.GONE
        binding.btnBedPhoneSos.visibility = View.GONE

    }

    /*标题栏*/
    private fun tvTitleBar(){

        binding.tvTitleBar.apply {
            setBackgroundColor(ContextCompat.getColor(this@DeviceUpdateActivity, R.color.bottomblue))
            setTitle(getString(R.string.deviceupdatetitle))
            setTitleSize(19f)
            setTitleColor(Color.WHITE)
            setLeftImageResource(R.mipmap.back)
            setLeftClickListener {
                // Uses the same isUpdating check as onBackPressed, so the title-bar arrow and the
                // system back key both refuse to leave while an update runs.
                if (isUpdating) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        }

    }

    /**
     * Only shows a toast; nothing is finished, so the activity stays open.
     */
    private fun showExitDialog() {
        ToastUtil.defineToastShow(ToastUtil.getToastTextView(this,"设备升级中,请勿退出当前页面！"))
    }

    /*升级父布局*/
    override fun getDevUpdateParent(): LinearLayout {
        // Container handed to the base class for its update views; it comes from binding, so it is
        // valid only after the inflate in onCreate.
        return binding.llCardParent
    }

    /*升级成功回调*/
    override fun updateSuccess() {
        ToastUtil.shortShow("升级成功")
    }

    /**
     * token无效回调
     *
     * @param deviceTag 标签
     * @return true: 表示已处理token过期，将不再进一步处理
     */
    override fun onTokenInvalid(deviceTag: String?): Boolean {
        // A tag equal to this device's UUID is reported as an expired session, and any other tag
        // as a login elsewhere; both paths then log out in the same way.
        if (DeviceUtils.getDeviceUUID() == deviceTag) {
            ToastUtil.shortShow("登录信息已过期，请重新登陆！")
        } else {
            ToastUtil.shortShow("您的账号在其他地方登录，若非本人操作，请及时修改密码！")
        }
        // Open activities are closed and the login flag is cleared before the login screen starts,
        // so the screen opened next is not among those closed.
        BaseApplication.finishAllActivity()
        SpUtilApp.putBoolean(BaseApplication.getContext(), "LOGIN_SUCCESS", false)
        // NEW_TASK is added because navigation() is called without an activity context to start
        // from.
        ARouter.getInstance().build("/login/LoginAndRegisterActivity")
            .withBoolean("NativeStop", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
        return true
    }


    /**
     * @return 获取自定义的下载地址
     */
    override val customDownUrl: String
        get() = BaseApplication.BASE_API_IMAGE

    /**
     * @return 获取自定义的基础地址
     */
    override val customBaseUrl: String
        get() = BaseApplication.BASE_API

    /**
     * @return 获取服务类型
     */
    override val serviceType: ServiceType
        get() = if (BaseApplication.IS_BETA) ServiceType.SERVICE_TYPE_NBTEST
                else ServiceType.SERVICE_TYPE_NB

    /**
     * @return 获取token信息
     */
    override val token: String
        get() = UserUtils.getToken()

    /**
     * @return 获取机构的id
     */
    override val orgId: String?
        get() = null

    /**
     * @return 获取账户ID
     */
    override val accountId: String
        get() = UserUtils.getDisPalyName()+"-"+UserUtils.getUserPhone()

    /**
     * Names the same layout that onCreate inflates through binding; the content view itself is set
     * from binding.root.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_device_update
    }

    /**
     * The system back key follows the same rule as the title-bar arrow: a toast while an update
     * runs, normal back handling otherwise.
     */
    override fun onBackPressed() {
        if (isUpdating) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared only in onDestroy, so it stays true while the activity
        // is paused or in the background.
        BaseApplication.DEVICE_UPTEACTIVITY_RUNING = true
    }
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.activityStack.remove(this)
        // Cleared after super.onDestroy, alongside removing this activity from the stack it joined
        // in onCreate.
        BaseApplication.DEVICE_UPTEACTIVITY_RUNING = false
    }
}
