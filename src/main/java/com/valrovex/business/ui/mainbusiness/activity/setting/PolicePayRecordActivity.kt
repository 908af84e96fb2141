/*
 * Shows a paged list of payment records for the care object whose id comes in the intent extra
 * "careObjectId". onCreate sets up the list and a LoadSir status overlay on it, requests page 1
 * from PolicePayRecordModel, and observes elderPayRecordData, which gets both the first request's
 * result and each load-more result. Each response moves the overlay between loading, success,
 * empty and network-error pages, and successful pages replace or extend the one list the adapter
 * shares. The observer and the load-more listener share currentPage and totalCountPage, and
 * requests stop once the last page is reached.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.githang.statusbar.StatusBarCompat
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.Transport
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData
import com.valrovex.business.databinding.ActivityPolicePayRecordBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.adapter.PolicePayRecordHistoryAdapter
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager
import com.valrovex.business.viewmodel.PolicePayRecordModel

class PolicePayRecordActivity : BaseActivity() {
    private lateinit var policePayRecordHistoryAdapter: PolicePayRecordHistoryAdapter
    lateinit var activityPolicePayRecordBinding: ActivityPolicePayRecordBinding
    lateinit var policePayRecordModel: PolicePayRecordModel
    /**
     * Created as an ArrayList in onCreate and given to the adapter; the observer casts it back to
     * change that same instance, so the adapter sees new rows without being handed a new list.
     */
    lateinit var list: List<PolicePayRecordReqData.BodyBean.OrderBean>
    lateinit var careobjectId: String
    /**
     * Number of 20-row pages, recomputed from totalCount on each successful response; stays 0
     * until the first one arrives.
     */
    var totalCountPage = 0
    /**
     * Page number starting at 1 for the page last requested; only currentPageParams advances it.
     */
    var currentPage = 1
    lateinit var loadSir: LoadService<*>
    override fun onCreate(savedInstanceState: Bundle?) {
        activityPolicePayRecordBinding= ActivityPolicePayRecordBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        setContentView(activityPolicePayRecordBinding.root)
        initTitleBar()
        initRecycleView()
        list = ArrayList()
        policePayRecordHistoryAdapter = PolicePayRecordHistoryAdapter(this, list)
        activityPolicePayRecordBinding.xRecycleView.adapter=policePayRecordHistoryAdapter
        careobjectId=intent.getStringExtra("careObjectId")!!
        policePayRecordModel=ViewModelProvider(this).get(PolicePayRecordModel::class.java)
        //状态页切换的注册
        loadSir = LoadSir.getDefault().register(activityPolicePayRecordBinding.xRecycleView)
        // The retry button on the network-error page asks for currentPage again instead of moving
        // to the next page.
        loadSir.setCallBack(NetWorkCallback::class.java, object : Transport {
            override fun order(context: Context, view: View) {
                view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                    policePayRecordModel.queryData(careobjectId,currentPage)
                }
            }
        })
        // The loading page is shown before the first request, so the list area shows progress
        // while page 1 is pending.
        loadSir.showCallback(LoadingCallback::class.java)
        policePayRecordModel.queryData(careobjectId,currentPage)
        policePayRecordModel.elderPayRecordData.observe(this) {
            // Ends the load-more footer before any branch, so it stops on failure and empty
            // results too.
            activityPolicePayRecordBinding.xRecycleView.loadMoreComplete()
            if (it == null) {
                loadSir.showCallback(NetWorkCallback::class.java)
                return@observe
            }
            if (it.status == NetWorkConfig.CODE_200) {
                loadSir.showSuccess()
                // Ceiling of totalCount / 20: 45 rows give 45/20+1 = 3 pages, 40 rows give exactly
                // 2, and 0 rows give 0.
                totalCountPage = if (it.body.totalCount % 20 == 0) {
                    it.body.totalCount / 20
                } else {
                    it.body.totalCount / 20 + 1
                }
                // Page 1 replaces the list; later pages are appended after the rows already shown.
                if (currentPage == 1) (list as ArrayList<PolicePayRecordReqData.BodyBean.OrderBean>).clear()
                (list as ArrayList<PolicePayRecordReqData.BodyBean.OrderBean>).addAll(it.body.order)
                policePayRecordHistoryAdapter.notifyDataSetChanged()
            } else if (it.status == NetWorkConfig.CODE_203) {
                loadSir.showCallback(EmptyCallback::class.java)
            } else {
                loadSir.showCallback(NetWorkCallback::class.java)
                val msg = it.msg
                showToast(msg!!)
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun initActivity() {

    }
    /**
     * Pull-to-refresh is turned off, so only load-more at the bottom of the list sends further
     * requests.
     */
    private fun initRecycleView() {
        val manager = RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutParams = activityPolicePayRecordBinding.xRecycleView.defaultFootView.layoutParams
        layoutParams.height = 45
        activityPolicePayRecordBinding.xRecycleView.defaultFootView.layoutParams = layoutParams
        activityPolicePayRecordBinding.xRecycleView.layoutManager = manager
        activityPolicePayRecordBinding.xRecycleView.itemAnimator = DefaultItemAnimator()
        activityPolicePayRecordBinding.xRecycleView.setPullRefreshEnabled(false)
        activityPolicePayRecordBinding.xRecycleView.setLoadingMoreProgressStyle(4)
        activityPolicePayRecordBinding.xRecycleView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                activityPolicePayRecordBinding.xRecycleView.refreshComplete()
            }

            override fun onLoadMore() {
                // On or past the last page only the footer is closed: with 3 pages and currentPage
                // 3 no request goes out, and while totalCountPage is still 0 a load-more sends
                // nothing.
                if (currentPage>=totalCountPage){
                    if (activityPolicePayRecordBinding.xRecycleView!=null){
                        activityPolicePayRecordBinding.xRecycleView.loadMoreComplete()
                    }
                }else{
                    // Reading currentPageParams increments currentPage first, so from page 1 this
                    // requests page 2, which the observer then appends.
                    policePayRecordModel.queryData(careobjectId,currentPageParams)
                }
            }

        })
    }

    /**
     * Each read advances currentPage by one and then returns the new page, so reading this
     * property changes state.
     */
    val currentPageParams: Int
        get() {
            return ++currentPage
        }

    override fun getlayoutId(): Int {
        return R.layout.activity_police_pay_record
    }

    private fun initTitleBar() {
        activityPolicePayRecordBinding.titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        activityPolicePayRecordBinding.titleBar.title = "我的-守护中心服务续费-缴费记录"
        activityPolicePayRecordBinding.titleBar.titleColor = -0x1
        activityPolicePayRecordBinding.titleBar.setLeftImageResource(R.mipmap.img_back)
        // The left image closes this screen with finish().
        activityPolicePayRecordBinding.titleBar.setLeftClickListener { finish() }
    }
}
