/*
 * Runs a setup wizard of up to three steps, each shown as a navigation-graph fragment, with a step
 * indicator and Before/Next buttons. The step number lives in viewModel.currentPage. querySetting
 * loads the saved family data on start and picks the first unfinished step, and the buttons then
 * move the number up or down. setPage is the only place that clamps the number and redraws the
 * indicator, while jumpToFragment and repleaceIdNavigate show the matching fragment. When both
 * BaseApplication flags tested here are false, the third step is dropped and finishing step two
 * opens MainActivity.
 */
package com.valrovex.business.ui.activity.v2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityInstallMainBinding
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.viewmodel.InstallMainViewModel
import com.orhanobut.logger.Logger

class InstallMainActivity : BaseActivity() {

    private lateinit var installMainBinding: ActivityInstallMainBinding
    /**
     * Null when no fragment has the container id; every navigation call goes through ?.let, so
     * navigation then silently does nothing.
     */
    private var findNavController: NavController? = null
    /**
     * Activity-scoped view model holding the step number, the Next-button state, and the cached
     * and edited location used by step one.
     */
    val viewModel by viewModels<InstallMainViewModel>()

    /**
     * Assigned in onCreate before the first querySetting call; switches the llContainer area
     * between loading, error and content states.
     */
    lateinit var loadSir : LoadService<Any>

    companion object{
        // Starts the wizard with a plain intent and no extra flags.
        fun actionStart(context:Context){
            context.startActivity(Intent(context, InstallMainActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this@InstallMainActivity,
            ContextCompat.getColor(this@InstallMainActivity,R.color.bottomblue)
        )
        ARouter.init(BaseApplication.getInstance() as Application)

        installMainBinding = ActivityInstallMainBinding.inflate(LayoutInflater.from(context))
        setContentView(installMainBinding.root)

        // The nullable cast yields null if no fragment has that id, which leaves findNavController
        // null.
        val findNavHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment?
        findNavController = findNavHostFragment?.navController
        installMainBinding.toolbar.setNavigationOnClickListener { finish() }

        // Same two-flag test as in setPage, pageTwoAble and the Next handler: with both flags
        // false the wizard has two steps, so the third step's indicator is hidden.
        if(!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HAVE_DEVICE_BINDING){
            installMainBinding.viewPageThreeLine.visibility = View.GONE
            installMainBinding.viewPageThreeDesc.visibility = View.GONE
            installMainBinding.viewPageThreeNumber.visibility = View.GONE
        }
        installMainBinding.btnBefore.clickWithTrigger {
            // Going back re-enables Next because the earlier step was already completed; on step
            // one the activity is closed instead.
            if(viewModel.currentPage > 1){
                viewModel.currentPage -= 1
                viewModel._nextIsAble.value = true
                jumpToFragment(viewModel.currentPage)
                setPage(viewModel.currentPage)
            }else{
                finish()
            }
        }
        //修改是否可以跳转
        viewModel.nextIsAble.observe(this){
            if(it){
                installMainBinding.btnNext.setBackgroundResource(R.drawable.button_enable)
            }else{
                installMainBinding.btnNext.setBackgroundResource(R.drawable.button_orange_shape_unenable)
            }
        }
        //下一步点击事件
        installMainBinding.btnNext.clickWithTrigger {
            // Clicks are ignored while the view model marks the current step incomplete, matching
            // the disabled background set by the observer above.
            if(viewModel.nextIsAble.value != true){
                return@clickWithTrigger
            }
           when(viewModel.currentPage){
               1->{
                   // changePosition is called only when the edited location differs from the
                   // cached one; an unchanged location moves straight to step two with no request.
                   if(viewModel.cacheBean.value == viewModel.changeBean){
                       findNavController?.let { it1 -> repleaceIdNavigate(it1, R.id.addElderFragment) }
                       viewModel.currentPage += 1
                       setPage(viewModel.currentPage)
                   }else{
                       DialogLoadingUtils.showLoading(this@InstallMainActivity,"请稍后")
                       // The step advances only on CODE_200, so a failed save leaves the user on
                       // step one with the dialog closed.
                       val data = viewModel.changePosition()
                       data.observe(this@InstallMainActivity){
                           DialogLoadingUtils.cancel()
                           when (it?.status) {
                               NetWorkConfig.CODE_200 -> {
                                   viewModel._isChange.value = false
                                   findNavController?.let { it1 -> repleaceIdNavigate(it1, R.id.addElderFragment) }
                                   // Caching the saved value means that returning to step one and
                                   // pressing Next again skips the request unless the location is
                                   // edited.
                                   viewModel.cacheBean.value = viewModel.changeBean //将位置改变保存缓存
                                   viewModel.currentPage += 1
                                   setPage(viewModel.currentPage)
                               }
                               NetWorkConfig.CODE_402 -> {
                                    ToLogin.toLogin()
                               }
                               else -> {
                                   ToastUtil.shortShow(it?.msg)
                               }
                           }
                       }
                   }
               }
               2->{
                   // In two-step mode step two is the last step, so MainActivity replaces the
                   // wizard.
                   if(!BaseApplication.IS_VALROVEX_APP &&
                       !BaseApplication.HAVE_DEVICE_BINDING
                   ){
                       val intent = Intent(this@InstallMainActivity, MainActivity::class.java)
                       //跳转前清空回退栈信息和activity堆栈
                       intent.flags =
                           Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                       intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                       startActivity(intent)
                       finish()
                   }else{
                       findNavController?.let { it1 ->
                           repleaceIdNavigate(it1,R.id.deviceBindFragment)
                       }
                       // There is no setPage call here; the call after the when redraws the
                       // indicator for step three.
                       viewModel.currentPage += 1
                   }
               }
               3->{
                   val intent = Intent(this@InstallMainActivity, MainActivity::class.java)
                   //跳转前清空回退栈信息和activity堆栈
                   intent.flags =
                       Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                   intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                   startActivity(intent)
                   finish()
               }
           }
           // Runs right after the when, before any step-one request returns, so in that case it
           // only redraws step one. For example, step two with a device step moves currentPage
           // from 2 to 3, and this call lights all three indicators.
           setPage(viewModel.currentPage)
        }

        //注册网络错误的loadSir
        loadSir = LoadSir.getDefault().register(installMainBinding.llContainer)
        loadSir.setCallBack(NetWorkCallback::class.java){ _, view ->
            view.findViewById<Button>(R.id.btn_refresh)
                .clickWithTrigger {
                    querySetting()
                }
        }
        // The loading view stays until querySetting's response arrives.
        loadSir.showCallback(LoadingCallback::class.java)

        querySetting()
    }

    //查询当前的信息
    fun querySetting(){
        // Picks the first unfinished step: no family address means step one, an address with no
        // care objects means step two, and anything else means step three, which setPage may
        // clamp.
        DialogLoadingUtils.showLoading(this@InstallMainActivity,"请稍后")
        val liveData = viewModel.loadFamilyMessage()
        liveData.observe(this@InstallMainActivity) {
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_200 -> {
                    loadSir.showSuccess()
                    if (it?.body?.familyAddress == null) {
                        setPage(1)
                    } else if (it?.body?.careObjectList.isNullOrEmpty()) {
                        setPage(2)
                    } else {
                        setPage(3)
                    }
                    // Uses currentPage rather than the chosen number because setPage may have
                    // clamped it. For example, with no device step and care objects present,
                    // setPage(3) stores 2 and addElderFragment is shown.
                    jumpToFragment(viewModel.currentPage)
                }
                // On CODE_203 the indicator is set to step one, but no navigation call is made, so
                // the fragment already shown stays.
                NetWorkConfig.CODE_203 -> {
                    loadSir.showSuccess()
                    setPage(1)
                }
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                else -> {
                    ToastUtil.shortShow(it?.msg)
                    // Any other status shows the error view, whose refresh button calls this
                    // method again.
                    loadSir.showCallback(NetWorkCallback::class.java)
                }
            }
        }
    }

    override fun initActivity() {

    }



    override fun onBackPressed() {
        // Back closes the whole wizard directly, skipping both the Before button's step logic and
        // the fragment back stack.
        finish()
    }

    //以singleTop方式跳转，并弹出到目标页
    fun repleaceIdNavigate(navController: NavController,destinationId:Int){
        // If the destination is already on the back stack, the entries above it are popped and,
        // with singleTop, the existing entry is reused rather than duplicated. For example,
        // returning to addElderFragment while deviceBindFragment sits above it removes
        // deviceBindFragment.
        navController.navigate(
            destinationId,
            null,
            NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(destinationId, false)
                .build()
        )
    }


    /**
     * 根据页面，设置UI体验
     */
    private fun setPage(pageNumber:Int){
        // In two-step mode any step above 2 becomes 2, and the clamped value is written back to
        // currentPage so later clicks use it.
        var page = pageNumber
        //没有设备绑定步骤时最多两页
        if(!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HAVE_DEVICE_BINDING && page >= 2){
            page = 2
        }
        viewModel.currentPage = page
        // Everything is greyed first, then each step up to the current one is lit in order, so the
        // last call decides the button text and Before visibility. For example, page 2 runs
        // pageOneAble, which hides Before, and then pageTwoAble, which shows it again.
        resetView()
        when(page){
            1->{
                pageOneAble()
            }
            2->{
                pageOneAble()
                pageTwoAble()
            }
            3->{
                pageOneAble()
                pageTwoAble()
                pageThreeAble()
            }
        }
    }

    private fun jumpToFragment(page: Int){
        // Numbers other than 1 to 3 navigate nowhere; any exception from navigation is logged
        // instead of propagating.
        try {
            val findNavController = findNavController
            when (page) {
                1 -> {
                    findNavController?.let { it1 ->
                        repleaceIdNavigate(it1, R.id.deviceAddressFragment)
                    }
                }
                2 -> {
                    findNavController?.let { it1 ->
                        repleaceIdNavigate(it1, R.id.addElderFragment)
                    }
                }
                3->{
                    findNavController?.let { it1 ->
                        repleaceIdNavigate(it1,R.id.deviceBindFragment)
                    }
                }
            }
        }catch (e:Exception){
            Logger.d("--current page--${e.toString()}")
            Logger.e(e.message.toString())
        }
    }

    /**
     * Reached only for step three, so the button text marks the wizard as finished.
     */
    private fun pageThreeAble() {
        installMainBinding.viewPageThreeLine.setBackgroundColor(Color.parseColor("#06A4ED"))
        installMainBinding.viewPageThreeDesc.setTextColor(Color.parseColor("#06A4ED"))
        installMainBinding.viewPageThreeNumber.setBackgroundResource(R.drawable.shape_round_lite_blue)
        installMainBinding.btnNext.text = "已完成,去体验"
    }

    private fun pageTwoAble() {
        installMainBinding.btnBefore.visibility = View.VISIBLE
        installMainBinding.viewPageTwoLine.setBackgroundColor(Color.parseColor("#06A4ED"))
        installMainBinding.viewPageTwoNumber.setBackgroundResource(R.drawable.shape_round_lite_blue)
        installMainBinding.viewPageTwoDesc.setTextColor(Color.parseColor("#06A4ED"))
        // In two-step mode step two is the last step, so the button shows the finishing text.
        if (!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HAVE_DEVICE_BINDING) {
            installMainBinding.btnNext.text = "已完成,去体验"
        } else {
            installMainBinding.btnNext.text = "下一步"
        }
    }

    private fun pageOneAble() {
        // Before is hidden on step one; pageTwoAble shows it again for later steps.
        installMainBinding.btnBefore.visibility = View.GONE
        installMainBinding.tvPageOneNumber.setBackgroundResource(R.drawable.shape_round_lite_blue)
        installMainBinding.tvPageOneDes.setTextColor(Color.parseColor("#06A4ED"))
        installMainBinding.btnNext.text = "下一步"
    }

    private fun resetView() {
        // Restores both buttons and greys every step indicator so that setPage can relight them
        // from a clean state.
        installMainBinding.btnBefore.visibility = View.VISIBLE
        installMainBinding.btnNext.visibility = View.VISIBLE
        installMainBinding.tvPageOneNumber.setBackgroundResource(R.drawable.shape_round_gray)
        installMainBinding.tvPageOneDes.setTextColor(Color.parseColor("#999999"))
        installMainBinding.viewPageTwoLine.setBackgroundResource(R.color.lightgray)
        installMainBinding.viewPageTwoNumber.setBackgroundResource(R.drawable.shape_round_gray)
        installMainBinding.viewPageTwoDesc.setTextColor(Color.parseColor("#999999"))
        installMainBinding.viewPageThreeLine.setBackgroundResource(R.color.lightgray)
        installMainBinding.viewPageThreeDesc.setTextColor(Color.parseColor("#999999"))
        installMainBinding.viewPageThreeNumber.setBackgroundResource(R.drawable.shape_round_gray)
    }
}
