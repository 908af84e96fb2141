/*
 * Shows the paged record list for one care object and the actions around it: one-tap read-all, the
 * guardian-centre entry and the real-time find button. TrackPresenter does the loading and calls
 * back into this fragment through the three TrackContract view interfaces. The paging state is
 * shared both ways: before each request the fragment sets currentPage and getType, and the
 * presenter reads them back through getCurrentPage() and getType(). setList drops any response
 * whose type differs from the current field. EventBus registration in onCreateView and
 * unregistration in onDestroy bracket the two subscribers, which reload the list or redraw the
 * read-all mark.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.DebounceUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ToastViewBuilder
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.view.PullUpRefreshReserve
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.config.AidConfig
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ListFindelderyBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.mvp.contract.TrackContract
import com.valrovex.business.mvp.presenter.TrackPresenter
import com.valrovex.business.ui.mainbusiness.activity.message.MapRealViewActivity
import com.valrovex.business.ui.mainbusiness.activity.my.MyElderSettingActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardAdapter
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardMessUtil
import com.valrovex.business.ui.mainbusiness.dialog.FindElderDialog
import com.valrovex.business.viewmodel.CareObjectListViewModel
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements all three view contracts, so TrackPresenter(this, this, this) gets one object for
 * records, real-time tracking and read-all.
 */
class FindElderFragmentSingle : Fragment(), TrackContract.ViewgetTrackRecord,
    TrackContract.RealTimeTrack, TrackContract.ViewReadAll {
    /**
     * Holds the pending debounced reload, which is passed back into DebounceUtil.debounceSuspend
     * so that a burst of pushes ends in a single request.
     */
    var job: Job?=null
    /**
     * Set from each accepted setList response. findUnReadRecorder only searches when it is above
     * 0.
     */
    var elderUnReadNumber: Int = 0
    private var trackPresenter: TrackPresenter? = null
    private var careObjectId: String? = null
    /**
     * Filled by setTotalCount and compared with currentPage in onLoadMore to stop paging.
     */
    private var totalPage: Int = 0
    /**
     * Starts at 1. loadMore increments it before requesting, and every refresh path resets it to
     * 1.
     */
    private var currentPage: Int = 1
    private var mActivity: Activity? = null
    /**
     * Holds 0 for a first-page or refresh request and 1 for load-more. setList compares a
     * response's type with this field and ignores responses that do not match.
     */
    private var getType: Int = 0
    /**
     * Returned to the presenter by getActionType(). startDrxFind sets it to "1".
     */
    private var operatType: String = "1"
    lateinit var loadService: LoadService<*>
    lateinit var binding: ListFindelderyBinding
    /**
     * This same instance is handed to GuardAdapter in onCreateView, so edits here followed by
     * notifyDataSetChanged are what the adapter displays.
     */
    private var listBeen: MutableList<GuardResBean.BodyBean.ListBean>? = null
    private var alarmAndTotalAdapter: GuardAdapter? = null
    private var layoutManager: RecyclerViewNoBugLinearLayoutManager? = null

    val viewModel by viewModels<CareObjectListViewModel>()
    /**
     * setList appends one false here for every record received.
     */
    private var listHasRead: MutableList<Boolean>? = null
    /**
     * The account id that setTrackStatue reports. The find button opens the live map directly only
     * when it equals the signed-in user's account id.
     */
    private var openFindId: String = ""

    companion object {
        private const val CHANGE_MODE_OVER = 1
    }

    /**
     * Builds a fresh fragment whose arguments carry the values given. careObjectId, careObjectName
     * and isSelf are later read back from these arguments by onCreateView, getCareObjectName and
     * isSelf.
     */
    fun newInstance(
        careObjectId: String?,
        careObjectName: String?,
        phoneNum: String?,
        isSelf: Boolean,
        electricityMode: String?,
    ): FindElderFragmentSingle {
        val args = Bundle()
        args.putString("careObjectId", careObjectId)
        args.putString("careObjectName", careObjectName)
        args.putString("phoneNum", phoneNum)
        args.putBoolean("isSelf", isSelf)
        args.putString("electricityMode", electricityMode)
        val fragment = FindElderFragmentSingle()
        fragment.arguments = args
        return fragment
    }

    //跳转到未读数据
    fun findUnReadRecorder() {
        // A list entry counts as unread when its raw data text contains interactiveUnReadCount but
        // not the exact text "interactiveUnReadCount":0. For example, {"interactiveUnReadCount":2}
        // matches and {"interactiveUnReadCount":0} does not.
        if (elderUnReadNumber > 0) {
            var hasFind = false
            var findIndex = 0
            // The range covers every loaded entry. An
            // empty list skips the loop and falls through to loading the next page.
            for (i in 0 until listBeen!!.size) {
                findIndex = i
                if (listBeen!![i].data.isNotEmpty() && listBeen!![i].data.contains("interactiveUnReadCount") && !listBeen!![i].data.contains(
                        "\"interactiveUnReadCount\":0"
                    )
                ) {
                    hasFind = true
                    break
                }
            }
            // If no unread entry is loaded yet, the next page is fetched with the loading dialog.
            // setList calls this method again when its findUnRead flag is set.
            if (!hasFind) {
                binding.includeFragmentState.loadingLayout.visibility = View.VISIBLE
                loadMore(true)
                return
            } else {
                // Recycler positions run one ahead of listBeen indexes, so the entry found at
                // index i is scrolled to at position i + 1.
                layoutManager?.scrollToPositionWithOffset(findIndex + 1, 0)
            }
        }
    }

    private fun initRecycleView() {
        // Reverse layout draws position 0 at the bottom. The end of the list, where
        // XRecyclerView's loading footer sits, is therefore at the top.
        layoutManager = RecyclerViewNoBugLinearLayoutManager(BaseApplication.getContext(),
            RecyclerView.VERTICAL, true)
        val oldHeight = binding.recycleView.defaultFootView.layoutParams
        if (oldHeight != null) {
            // Layout params heights are raw pixels, so the footer is 45 px whatever the screen
            // density. When the params are null, the line below just assigns null back.
            oldHeight.height = 45
        }
        binding.recycleView.defaultFootView.layoutParams = oldHeight
        layoutManager!!.stackFromEnd = true
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.itemAnimator = DefaultItemAnimator()
        // Pulling to refresh is switched off, so a page-1 reload only comes from the
        // PullUpRefreshReserve scroll listener, the retry button or the refresh methods.
        binding.recycleView.setPullRefreshEnabled(false)
        binding.recycleView.setLoadingMoreProgressStyle(4)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Cached for deviceIsChangingTip, which dereferences it with !! and so needs this to have
        // run first.
        mActivity = activity
    }

    private fun loadMore(useLoading: Boolean) {
        //上拉加载
        getType = 1
        currentPage++
        trackPresenter?.getTrackRecordByCareObjectId(getType, false, useLoading)

    }

    private fun noFindAndHeart(realTimeTrackStatus: Long): Boolean {
        // Returns true when the card should show as not findable. That covers a missing cached
        // device record and two device type and iteration pairs. Type 1 with iteration "100" is
        // findable only while realTimeTrackStatus is 1. For example, type 1, "100" and status 2
        // give true, and setList then passes 3 to the adapter.
        val oldManMessageBean = OldManUtils.getOldManMessageBean(careObjectId) ?: return true
        //  不连接设备不能找
        if ((oldManMessageBean.deviceType == 3) && oldManMessageBean.deviceIterationNumber == "-1") {
            return true
        }
        if ((oldManMessageBean.deviceType == 0) && oldManMessageBean.deviceIterationNumber == "-2") {
            return true
        }
        if ((oldManMessageBean.deviceType == 1) && oldManMessageBean.deviceIterationNumber == "100") {
            if (realTimeTrackStatus == 1L) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * A narrower test than noFindAndHeart. Only a missing device record or type 3 with "-1" hide
     * the find button, and onCreateView checks it once, when the view is built.
     */
    private fun noFind(): Boolean {
        val oldManMessageBean = OldManUtils.getOldManMessageBean(careObjectId) ?: return true

        //  不连接设备不能找
        if ((oldManMessageBean.deviceType == 3) && oldManMessageBean.deviceIterationNumber == "-1") {
            return true
        }
        return false
    }


    override fun onDestroyView() {
        Logger.d("---------- onDestroyView: ----------------")
        // Stops the adapter's timer when the view goes away, because the adapter object outlives
        // the view while the fragment stays alive.
        if (alarmAndTotalAdapter != null) {
            alarmAndTotalAdapter?.cancelTime()
        }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = ListFindelderyBinding.inflate(layoutInflater)
        careObjectId = requireArguments().getString("careObjectId")
        careObjectId = arguments?.getString("careObjectId")
        initRecycleView()
        // The list is created before the adapter so the adapter receives this exact instance.
        listBeen = ArrayList()
        listBeen?.clear()
        listHasRead = ArrayList()
        listHasRead?.clear()
        val beanX = GuardResBean.BodyBean.ListBean.GuardUserMesBean()
        beanX.careObjectName = getCareObjectName()
        alarmAndTotalAdapter = GuardAdapter(
            requireActivity(),
            listBeen ?: ArrayList(),
            getCareObjectName(),
            careObjectId ?: "",
            isSelf()
        )
        binding.recycleView.adapter = alarmAndTotalAdapter
        trackPresenter = TrackPresenter(this, this, this)
        currentPage = 1
        // The first request uses getType as it stands, 0 on a fresh fragment, with page 1.
        trackPresenter?.getTrackRecordByCareObjectId(getType, false, false)
        Logger.d("lazyLoad: -----")
        // onCreateView can run again for the same fragment when its view is recreated, while
        // onDestroy unregisters only once. EventBus throws on a second registration of the same
        // subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.d("lazyLoad: ----注册")
            EventBus.getDefault().register(this)
        }

        currentPage = 1
        binding.recycleView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                //下拉
                binding.recycleView.refreshComplete()
            }

            override fun onLoadMore() {
                // While the reserve scroll listener is handling an upward scroll, load-more only
                // hides the loading layout and requests nothing.
                if (PullUpRefreshReserve.isScrollUpForReserve) {
                    binding.includeFragmentState.loadingLayout.visibility = View.GONE
                    return
                }
                // Paging stops on equality. With totalPage 3, pages 2 and 3 are fetched and then
                // loadComplete runs. While totalPage is still 0, the test fails and another page
                // is requested.
                if (currentPage == totalPage) {
                    loadComplete()  //到底了不能继续上拉
                } else {
                    loadMore(false)
                }
            }
        })
        binding.recycleView.addOnScrollListener(object :
            PullUpRefreshReserve(context, binding.recycleView) {
            // A true refresh resets paging to page 1 with type 0, so the next setList clears the
            // list and rebuilds it.
            override fun refresh(isRefresh: Boolean) {
                if (isRefresh) {
                    binding.includeFragmentState.loadingLayout.visibility = View.VISIBLE
                    getType = 0
                    currentPage = 1
                    trackPresenter?.getTrackRecordByCareObjectId(getType, false, false)
                }
            }
        })

        //一键已读
        binding.includeHaveRead.llCheckMark.clickWithTrigger {
            val vibrator =
                getContext()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            vibrator!!.vibrate(300);// 设置震动时长，单位毫秒（ms）
            binding.includeHaveRead.llCheckMark.visibility = View.GONE
            trackPresenter?.readAll()
        }

        if (!BaseApplication.haveCenter) {
            binding.llJumpToPolice.visibility = View.GONE
        }
        //守护中心点击
        binding.llJumpToPolice.clickWithTrigger {
            // A non-admin gets a dialog naming the family members, joined with "、". Status 402
            // sends the user to login, and any other failure shows the server message.
            if (!OldManUtils.getIsAdmin(careObjectId)) {
                val requireContext = requireContext()
                DialogLoadingUtils.showLoading(requireContext, "请稍等")
                val familyMassageLiveData = viewModel.getFamilyMes(careObjectId ?: "")
                familyMassageLiveData.observe(this.viewLifecycleOwner) {
                    DialogLoadingUtils.cancel()
                    if (it?.status == NetWorkConfig.CODE_200) {
                        val sb = it.body?.data?.map {
                            it?.name ?: ""
                        }?.joinToString("、") ?: ""
                        BaseDialog.Builder(requireActivity()).setTitle("提示")
                            .setContentOne("您不是${getCareObjectName()}的安装人，请联系安装人${sb}去修改")
                            .setContentOneGravity(Gravity.CENTER)
                            .setPositiveButton("我知道了") { dialog, _ ->
                                dialog.cancel()
                            }.create().show()
                    } else {
                        when (it?.status) {
                            NetWorkConfig.CODE_402 -> {
                                ToLogin.toLogin()
                            }
                            else -> ToastUtil.shortShow(it?.msg)
                        }
                    }

                }

            } else {
                val guardianCenterRecoverTime =
                    OldManUtils.getGuardianCenterRecoverTime(careObjectId)
                val systemTime = System.currentTimeMillis()


                //服务已过期
                if (guardianCenterRecoverTime < systemTime / 1000) {
                    BaseDialog.Builder(requireActivity()).setTitle("提示")
                        .setContentOne("守护中心服务已到期，请先缴费!")
                        .setContentOneGravity(Gravity.CENTER)
                        .setNegativeButton("取消") {
                            it.cancel()
                        }.setPositiveButton("去缴费") { dialog, _ ->
                            val intent = Intent(activity, PoliceMemberCentreActivity::class.java)
                            intent.putExtra("ArouteType", "ArouteTypeMine")
                            intent.putExtra("careObjectId", careObjectId ?: "")
                            activity?.startActivity(intent)
                            dialog.cancel()
                        }.create().show()
                    return@clickWithTrigger
                } else {
                    MyElderSettingActivity.startActivity(
                        requireActivity(),
                        "11",
                        careObjectId ?: ""
                    )
                }
            }

        }
        if (noFind()) {
            binding.imgSelectFinder.visibility = View.GONE
        } else {
            binding.imgSelectFinder.visibility = View.VISIBLE
        }

        binding.imgSelectFinder.clickWithTrigger {
            //正在改变模式的话 不执行查找
            val oldManMessage = OldManUtils.getOldManMessageBean(careObjectId) //获取缓存的设备信息
            // A blank electricityMode lets the find go ahead. Otherwise the tip is shown when the
            // mode change is not finished (isModeChange other than 1) or the mode is "2". Mode "1"
            // with isModeChange 1 proceeds, and mode "2" always stops here.
            if (!oldManMessage?.electricityMode.isNullOrBlank() && (oldManMessage?.isModeChange != 1
                            || oldManMessage?.electricityMode == "2")//模式切换未完成 或者已切换为超长待机  就提示
            ) {
                deviceIsChangingTip(oldManMessage!!)
                return@clickWithTrigger
            }
            // Tracking already opened by this user goes straight to the map, passing the seconds
            // elapsed since the adapter's start time. That start time defaults to 0 when the
            // adapter is absent.
            if (alarmAndTotalAdapter?.getIsOpenReal() == true && openFindId == UserUtils.getUserAccountId()) { //跳转地图
                val context = BaseApplication.getContext()
                MapRealViewActivity.jumpToMapRealView(context,
                    careObjectId ?: "",
                    OldManUtils.getOldManName(careObjectId),
                    "1",
                    OldManUtils.getDeviceTypeByCareobjectId(careObjectId),
                    System.currentTimeMillis() / 1000 - (alarmAndTotalAdapter?.getStartOpenTime()
                        ?: 0L) // 对比时间戳
                )
                TrackPresenter.sendEventBusToMapReal(listBeen
                    ?: emptyList(), 1, careObjectId, true)

            } else {
                // Otherwise the presenter checks the device first. showOldDeviceDialog's button
                // leads on to startDrxFind.
                trackPresenter?.getOldDevice(careObjectId ?: "")
            }

        }


        loadService = LoadSir.getDefault().register(binding.swipeRefreshLayout)
        // The network-error view's retry button switches back to the loading view and reloads page
        // 1 through refreshMes.
        loadService.setCallBack(NetWorkCallback::class.java) { _, v ->
            //重新加载
            val btnRefresh = v.findViewById<Button>(R.id.btn_refresh)
            btnRefresh.clickWithTrigger {
                loadService.showCallback(LoadingCallback::class.java)
                refreshMes()
            }

        }
        // The loading view is shown first. setList swaps it for the list with showSuccess, and
        // dataIsEmpty or loadError swap it for their own views.
        try {
            loadService.showCallback(LoadingCallback::class.java)
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }


        return binding.root
    }

    private fun deviceIsChangingTip(alarmBean: OldManMessageReqData.BodyBean.DataBean) {
        val deviceType = alarmBean.deviceType
        val displayDeviceName = DeviceNewEnum.getDisplayDeviceName(deviceType, "0", true)
        val phoneStr = SpannableStringBuilder()
        // Mode "2" builds a format string that takes a contact number, unless
        // OldManUtils.isMechanismOlder holds. In that case, and for the mode-switching case, the
        // text goes into phoneStr and temp stays empty.
        val temp = if (alarmBean.electricityMode == "2") {
            if (!OldManUtils.isMechanismOlder(careObjectId)) {
                "$displayDeviceName" + "处于超长待机 工作模式，无法实时查找长者当前位置和运动状态。若需实时查找，请联系示例客服中心%s。"
            } else {
                phoneStr.append("$displayDeviceName" + "处于超长待机 工作模式，无法实时查找长者当前位置和运动状态。")
                ""
            }
        } else {
            phoneStr.append("$displayDeviceName" + "模式切换中，请等待切换完成后再操作！")
            ""
        }

        var defaultTemp = temp
        if (!TextUtils.isEmpty(temp)) {
            // Only the non-empty format string goes through String.format, which fills its single
            // %s.
            defaultTemp = String.format(temp, "400-000-0000")
        }

        val dialog = BaseDialog.Builder(mActivity!!).setTitle("提示").setMonospaceFont(true)
            .setContentOneColor(resources.getColor(R.color.black)).setContentOneGravity(Gravity.LEFT)
            .setPositiveButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }

        // A formatted message takes precedence, and phoneStr is used when temp stayed empty.
        if (defaultTemp.isEmpty() && phoneStr.isNotEmpty()) {
            dialog.setContentOne(phoneStr)
        } else if (defaultTemp.isNotEmpty()) {
            dialog.setContentOne(defaultTemp, true)
        } else {
            dialog.setContentOne("")
        }

        dialog
            .create()
            .show()

    }

    /**
     * Returns the application context, so context, getContext() and requireContext() in this class
     * all give that rather than the host activity. Dialogs that need an activity use
     * requireActivity() or mActivity instead.
     */
    override fun getContext(): Context? {
        return BaseApplication.getContext()
    }

    override fun onDestroy() {
        Logger.d("onDestroy: ----")
        super.onDestroy()
        // Pairs with the registration in onCreateView. Subscribers stay active until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last EventBusDataNeedUpdate posted before
     * registration is delivered as soon as onCreateView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusJpushBean: EventBusDataNeedUpdate) {

        // Bursts of pushes are debounced into one reload. Only msgType 9 is handled, and only for
        // the care object that AidConfig currently marks, not necessarily this fragment's
        // careObjectId; other pushes leave a pending reload in place.
        if (eventBusJpushBean.msgType == 9) {
            Logger.d("服务器推送过来的ID：${eventBusJpushBean.careObjectId}")
            Logger.d("当前页面的id：${AidConfig.currentCareobjectId}-")
            if (eventBusJpushBean.careObjectId == AidConfig.currentCareobjectId) {
                job = DebounceUtil.debounceSuspend(this.lifecycleScope, job) {
                    // The debounced reload resets to page 1 with type 0, so setList will rebuild
                    // the list from scratch.
                    currentPage = 1
                    getType = 0
                    trackPresenter?.getTrackRecordByCareObjectId(getType, false, false)
                }
            }
        }

    }

    override fun showToast(message: String) {
        // Error messages from the presenter also end any inline loading indicator this fragment
        // showed.
        binding.includeFragmentState.loadingLayout.visibility = View.GONE
        ToastUtil.defineToastShow(ToastViewBuilder().setTextContent(message)
            .setTextAlignment(2).builder())
    }

    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        // Ignores the message and flags passed in and always shows the same fixed loading text.
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getCareObjectId(): String {
        // The presenter gets an empty string when the argument was missing.
        return careObjectId ?: ""
    }

    override fun getActionType(): String {
        return operatType
    }

    override fun isHasOpend(message: String) {
        // An already-open track is reported only as a toast.
        showToast(message)
    }

    override fun openSuccess() {
        // Opens the live map with an elapsed time of 0 and then reloads page 1. getType is left as
        // it is, so the reply must match the current type to be shown.
        val context = BaseApplication.getContext()
        MapRealViewActivity.jumpToMapRealView(context,
            careObjectId ?: "",
            OldManUtils.getOldManName(careObjectId),
            "1",
            OldManUtils.getDeviceTypeByCareobjectId(careObjectId), 0)
        currentPage = 1
        trackPresenter?.getTrackRecordByCareObjectId(getType, false, false)
    }

    override fun startDrxFind() {
        operatType = "1"
        // The find dialog opens when the user is VIP or VIP is not supported. Only isVip false
        // with isVipSupport true leads to the VIP upsell dialog.
        if (SputilForNyrc.getBoolean("isVip", false) || !SputilForNyrc.getBoolean("isVipSupport", false)) {
            val oldManMessage = SputilForNyrc.getOldManMessage()
            val beans: MutableList<OldManMessageReqData.BodyBean.DataBean> = ArrayList()
            // Passes the dialog at most one cached record, the first whose careObjectId matches
            // this fragment's.
            for (bean in oldManMessage) {
                if (bean.careObjectId == careObjectId) {   //增加对比
                    beans.add(bean)
                    break
                }
            }
            FindElderDialog(requireActivity(),
                { dialogInterface -> dialogInterface.dismiss() },
                beans,
                { dialog, _ ->
                    if (ButtonUtil.isCanClick()) {
                        if (activity != null) {
                            GlobalDialogUtil(activity,
                                "提示",
                                "",
                                "此操作将涉及长者隐私，\n无紧急情况，请勿开启！",
                                R.mipmap.img_attention_ring,
                                "确定查找",
                                { dialog, _ ->
                                    dialog.cancel()
                                    trackPresenter?.realTimeTrack(careObjectId)

                                },
                                "取消",
                                { it.cancel() },
                                true,
                                false).show()
                        }
                        dialog.dismiss()
                    }
                }).show()
        } else {
            GlobalDialogUtil(activity,
                "提示",
                "",
                "仅VIP用户才具有此权益\n是否立即开通VIP？",
                R.mipmap.img_attention_ring,
                BaseApplication.getContext().getString(R.string.shide),
                { _, _ ->
                    ARouter.getInstance().build("/nyhaadr/MeberCentreActivity")
                        .withBoolean("isFromVip", false).navigation()
                },
                BaseApplication.getContext().getString(R.string.no),
                { dialog ->
                    dialog.dismiss()
                },
                true,
                false).show()
        }
    }

    override fun showOldDeviceDialog(showContent: String) {
        // requireActivity() would throw once the fragment is detached, so the dialog is skipped
        // instead.
        if (activity == null) {
            return
        }

        BaseDialog.Builder(requireActivity()).setTitle("提示")
            .setContentOne(String.format("该长者家庭的%s有新软件更新，请在“我的-设备升级”中进行软件升级！",
                showContent)).setContentOneColor(resources.getColor(R.color.black))
            .setContentOneGravity(Gravity.LEFT).setPositiveButton("我知道了") { dialog, _ ->
                dialog.dismiss()
                // Dismissing the update notice still carries on with the find, so an outdated
                // device does not block it.
                startDrxFind() //继续查找
            }.create().show()
    }

    override fun getCurrentPage(): Int {
        // The presenter reads this to know which page to request.
        return currentPage
    }

    override fun loadError() {
        try {
            // Switches to the network-error view, whose retry button was wired in onCreateView.
            // Any exception is only logged.
            loadService.showCallback(NetWorkCallback::class.java)
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    /**
     * The getType and currentPage parameters shadow the fields of the same names. In this body,
     * this.getType is the field, while currentPage is the page this response belongs to.
     */
    override fun setList(
        list: List<GuardResBean.BodyBean.ListBean>,
        unReadCount: Int,
        getType: Int,
        isReadAll: Boolean,
        timeHour: Double,
        bandTime: Long,
        realTimeTrackStatus: Int,
        devicePowerStatus: Int,
        currentPage: Int,
        address: String,
        findUnRead: Boolean,
        recordTime: Long,
    ) {

        // A response of the other type, for example a load-more reply arriving after a reset to
        // type 0, is dropped before it touches the list.
        if (getType != this.getType) {
            return
        }
        elderUnReadNumber = unReadCount

        loadService.showSuccess()
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        // Page 1 replaces the list and later pages append. Page 1 with 20 records and status 1
        // gives 21 entries, because the placeholder is added at index 0. A following page 2 of 20
        // records makes 41.
        if (currentPage == 1) {
            listBeen?.clear()
        }

        listBeen?.addAll(GuardMessUtil.dealList(list as MutableList, address))


        val openLocationbean = GuardResBean.BodyBean.ListBean()
        openLocationbean.messageType = 0
        openLocationbean.recordType = 92

        //插入假的告警 让Adapter 分开处理
        if (currentPage == 1 && realTimeTrackStatus != 3) {
            listBeen?.add(0, openLocationbean)
        }


        val listHasReadTemp: MutableList<Boolean> = ArrayList()
        for (j in list.indices) {
            listHasReadTemp.add(false)
        }
        listHasRead?.addAll(listHasReadTemp)
        // When noFindAndHeart says the device cannot be found, the adapter receives 3. That is the
        // same status value that keeps the placeholder row out of page 1.
        var positioningStatusNoFindFalse = realTimeTrackStatus.toLong()
        if (noFindAndHeart(positioningStatusNoFindFalse)) {
            positioningStatusNoFindFalse = 3
        }

        alarmAndTotalAdapter?.setFootAdapterGlobalMes(devicePowerStatus,
            bandTime,
            timeHour,
            positioningStatusNoFindFalse)

        alarmAndTotalAdapter?.notifyDataSetChanged()
        binding.includeFragmentState.loadingLayout.visibility = View.GONE

        // Stores this care object's unread count as type 9 together with the record time,
        // alongside the mark updated below.
        CalculatedUnread.updateUnreadByCareobjectId(context,
            careObjectId ?: "",
            unReadCount,
            9,
            recordTime)

        restUnreadView(unReadCount)

        // Because of the reverse layout, position 0 is the bottom row, so a fresh page 1 scrolls
        // to the bottom.
        if (currentPage == 1) {
            layoutManager?.scrollToPosition(0)
        }


        // Continues the search started by findUnReadRecorder once the new page has been merged.
        if (findUnRead) {
            findUnReadRecorder()
        }
    }

    override fun setTotalCount(totalCount: Int) {
        // The value is stored as totalPage and only used for the equality test in onLoadMore.
        totalPage = totalCount
    }

    override fun dataIsEmpty() {
        // Resetting to type 0 lets the next page-1 response pass the type check in setList.
        getType = 0
        loadService.showCallback(EmptyCallback::class.java)
        binding.swipeRefreshLayout.visibility = View.GONE
    }

    override fun loadComplete() {
        binding.includeFragmentState.loadingLayout.visibility = View.GONE
        binding.recycleView.loadMoreComplete()
    }

    override fun getType(): Int {
        return getType
    }

    //获取长者姓名
    override fun getCareObjectName(): String {
        // Read from the arguments on every call, defaulting to an empty string. requireArguments()
        // throws if the fragment has no arguments.
        return requireArguments().getString("careObjectName", "")
    }

    override fun setTrackStatue(trackStatue: Int, accountId: String?) {
        // Only the account id is kept, and the status value is not used here.
        openFindId = accountId ?: ""
    }

    //处理已读消息
    private fun restUnreadView(unReadCount: Int) {
        // -9999 means the count is unknown, so the mark is left exactly as it is.
        if (unReadCount == -9999) return
        binding.includeFragmentState.loadingLayout.visibility = View.GONE
        // A count of zero or less hides and disables the read-all mark, and any positive count
        // shows and enables it.
        if (unReadCount <= 0) {
            binding.includeHaveRead.llCheckMark.visibility = View.GONE
            binding.includeHaveRead.llCheckMark.isEnabled = false
        } else {
            binding.includeHaveRead.llCheckMark.visibility = View.VISIBLE
            binding.includeHaveRead.llCheckMark.isEnabled = true
        }
    }

    private fun isSelf(): Boolean {
        // Defaults to false when the argument is missing.
        return requireArguments().getBoolean("isSelf")
    }

    /** 刷新信息 */
    fun refreshMes() {
        // Any exception is caught and logged. That includes a call before the view exists, when
        // the lateinit binding is not yet set.
        try {
            currentPage = 1
            getType = 0
            binding.includeFragmentState.loadingLayout.visibility = View.VISIBLE
            trackPresenter?.getTrackRecordByCareObjectId(getType, false, false)
            // This notify and scroll redraw the list already loaded, since the new page only
            // arrives later in setList.
            alarmAndTotalAdapter?.notifyDataSetChanged()
            layoutManager?.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e.message ?: "")
        }

    }

    //全部已读回调
    override fun readAllAuccess() {
        try {
            ToastUtil.shortShow("全部已读成功")

            getType = 0
            currentPage = 1
            // Reloads page 1 with type 0 written literally, the same value just stored in the
            // field.
            trackPresenter?.getTrackRecordByCareObjectId(0, false, false)
            alarmAndTotalAdapter?.notifyDataSetChanged()
            layoutManager?.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e.message ?: "")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusUnreadChanged: EventBusUnreadChanged) {
        // Only type 9 changes for this fragment's own, legitimate careObjectId redraw the mark. No
        // reload is started.
        if (Textlegitimate.isLegitimate(eventBusUnreadChanged.careObjectId) && eventBusUnreadChanged.careObjectId == getCareObjectId()) {
            if (eventBusUnreadChanged.type == 9) {
                restUnreadView(eventBusUnreadChanged.unReadCount)
            }
        }
    }

    override fun getPageSize(): Int {
        // Each request asks for 20 records, so findUnReadRecorder searches through at most 20 more
        // entries per extra page.
        return 20
    }
}
