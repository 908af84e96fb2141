/*
 * Shows a home list of AlarmDetailDataBean records by handing each row to one of many sub-adapters
 * chosen by the record's type. getItemViewType turns each record's recordType into a view type,
 * and every recordType of 1000 or more becomes 100001. onCreateViewHolder maps that number to the
 * sub-adapter whose holder it builds, or inflates a false-data or data-error row of its own.
 * onBindViewHolder then picks the sub-adapter again, this time by the holder's runtime class
 * rather than by the view type. Only the three-argument constructor builds the sub-adapters, all
 * over the same list and context, so an adapter made with the no-argument constructor can only
 * show an empty list.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.business.R

/**
 * 首页adapter
 * **/
open class HomeBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each of these sub-adapter fields stays null until the three-argument constructor runs.
     * onCreateViewHolder and onBindViewHolder dereference them with !!, so any row routed to a
     * sub-adapter requires that constructor to have been used.
     */
    private var deviceFailureAdapter: DeviceFailureAdapter? = null
    private var deviceLowPowerAndOfflineAdapter: DeviceLowPowerAndOfflineAdapter? = null
    private var lifeTotalAdapter: LifeTotalAdapter? = null
    private var mFallDeviceReportAdapter: FallDeviceReportAdapter? = null
    private var mBedDeviceReport: BedDeviceReportAdapter? = null
    private var mHeartChangeAdapter: HeartChangeModeAdapter? = null
    private var billPaymentAdapter: BillPaymentAdapter? = null
    private var deviceUpdateAdapter: VersionUpdateAdapter? = null
    private var sleepAdapter: SleepAdapter? = null
    private var mWhiteAddSuccessAdapter: GuardWhiteListAddSuccessAdapter? = null
    private var softBeenLatestAdapter: SoftBeenLatestAdapter? = null
    private var newFollowPeopleAdapter: NewFollowPeopleAdapter? = null
    private var cancleFollowPeopleAdapter: CancleFollowPeopleAdapter? = null
    private var deviceBeenTiedUpAdapter: DeviceBeenTiedUpAdapter? = null
    private var mAlarmDealAdapter: AlarmDealAdapter? = null
    private var mDeviceUntyingAdapter: DeviceUntyingAdapter? = null
    private var mFallSensitiveAdapter: FallSensitiveAdapter? = null
    private var mDevicePairCodeAdapter: DevicePairCodeAdapter? = null
    private var mVIPExplreAdapter: VIPExplreAdapter? = null
    private var mCenterVIPExplreAdapter: CenterVIPExplreAdapter? = null
    private var mPayFlowAdapter: PayFlowAdapter? = null
    private var mCenterPayFlowAdapter: CenterPayFlowAdapter? = null
    private var mDeviceBreakDownAdpater: DeviceBreakDownAdpater? = null
    private var mDeviceModeChangeAdapter: DeviceModeChangeAdapter? = null
    private var mDeviceModeChangeSuccessAdapter: DeviceModeChangeSuccessAdapter? = null
    private var mDeviceParameterSettingAdapter: DeviceParameterSettingChangeAdapter? = null
    private var lifeStatisticsAdapter: LifeStatisticsAdapter? = null
    private var mWorkOrderServiceAdapter: WorkOrderServiceAdapter? = null


    //数据源
    var listBean: List<AlarmDetailDataBean>
    /**
     * This is assigned only by the three-argument constructor; with the no-argument constructor it
     * stays uninitialised, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var curremtItemPosition: Int = 0
    /**
     * The three-argument constructor sets this and also passes it to DeviceFailureAdapter when
     * that sub-adapter is built.
     */
    var isSelf = false
    var mCareObjectId: String? = null
    var recordTime: Long = 0
    var alarmtype = 0
    var viewHolderUnread: RecyclerView.ViewHolder? = null


    /**
     * This constructor starts with an empty list, so getItemCount returns 0; no context is set and
     * no sub-adapter is created.
     */
    constructor() {
        listBean = ArrayList()
    }

    /**
     * The given list is stored as-is, not copied, and the same list reference is handed to every
     * sub-adapter, so this adapter and its sub-adapters all index one shared data source.
     */
    constructor(
        listBean: MutableList<AlarmDetailDataBean>,
        mContext: Context,
        isSelf: Boolean
    ) {
        val list: MutableList<AlarmDetailDataBean> = ArrayList()
        // The fields are assigned before any sub-adapter is built, so sub-adapters that receive
        // this adapter find listBean, mContext and isSelf already set.
        this.listBean = listBean
        this.mContext = mContext
        this.isSelf = isSelf
        // DeviceFailureAdapter is the only sub-adapter given isSelf; it also gets this adapter as
        // its last argument.
        deviceFailureAdapter = DeviceFailureAdapter(listBean, mContext, isSelf, this)
        deviceLowPowerAndOfflineAdapter = DeviceLowPowerAndOfflineAdapter(listBean, mContext)
        // LifeTotalAdapter and several of the sub-adapters below receive this outer adapter as
        // their first argument, besides the shared list and context.
        lifeTotalAdapter = LifeTotalAdapter(this, listBean, mContext)
        mFallDeviceReportAdapter = FallDeviceReportAdapter(this, listBean, mContext)
        mBedDeviceReport = BedDeviceReportAdapter(this, listBean, mContext)
        mHeartChangeAdapter = HeartChangeModeAdapter(listBean, mContext)
        billPaymentAdapter = BillPaymentAdapter(this, listBean, mContext)
        deviceUpdateAdapter = VersionUpdateAdapter(listBean, mContext)
        sleepAdapter = SleepAdapter(this, listBean, mContext)
        mWhiteAddSuccessAdapter = GuardWhiteListAddSuccessAdapter(listBean, mContext)
        softBeenLatestAdapter = SoftBeenLatestAdapter(listBean, mContext)
        newFollowPeopleAdapter = NewFollowPeopleAdapter(listBean, mContext)
        cancleFollowPeopleAdapter = CancleFollowPeopleAdapter(listBean, mContext)
        deviceBeenTiedUpAdapter = DeviceBeenTiedUpAdapter(listBean, mContext)
        mAlarmDealAdapter = AlarmDealAdapter(listBean, mContext)
        mDeviceUntyingAdapter = DeviceUntyingAdapter(listBean, mContext)
        mFallSensitiveAdapter = FallSensitiveAdapter(listBean, mContext)
        mDevicePairCodeAdapter = DevicePairCodeAdapter(listBean, mContext)
        mVIPExplreAdapter = VIPExplreAdapter(listBean, mContext)
        mCenterVIPExplreAdapter = CenterVIPExplreAdapter(listBean, mContext)
        mPayFlowAdapter = PayFlowAdapter(listBean, mContext)
        mCenterPayFlowAdapter = CenterPayFlowAdapter(listBean, mContext)
        mDeviceBreakDownAdpater = DeviceBreakDownAdpater(listBean, mContext)
        mDeviceModeChangeAdapter = DeviceModeChangeAdapter(listBean, mContext)
        mDeviceModeChangeSuccessAdapter = DeviceModeChangeSuccessAdapter(listBean, mContext)
        // DeviceParameterSettingChangeAdapter is the only sub-adapter built without the context,
        // receiving just the list.
        mDeviceParameterSettingAdapter = DeviceParameterSettingChangeAdapter(listBean)
        lifeStatisticsAdapter = LifeStatisticsAdapter(this, listBean, mContext)
        mWorkOrderServiceAdapter = WorkOrderServiceAdapter(this, listBean, mContext)

    }


    /**
     * The view type is turned into a string and matched against string literals, and the unchanged
     * viewType is forwarded to the chosen sub-adapter. Some sub-adapters serve several types: 6,
     * 27 and 53 share one, as do 51/52, 46/47/48, 58/59 and 76 to 80. Any number not listed falls
     * to the data-error row. For example, recordType 6 gives "6" and goes to the low-power/offline
     * sub-adapter. recordType 1500 becomes 100001 in getItemViewType, matches no case, and shows
     * list_dataerror.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType.toString()) {
            "6", "27", "53" -> return deviceLowPowerAndOfflineAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "21" -> return lifeTotalAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )


            "16" -> return mFallDeviceReportAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "17" -> return mBedDeviceReport!!.onCreateViewHolder(
                parent,
                viewType
            )

            "22" -> return mHeartChangeAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "15" -> return billPaymentAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "34" -> return deviceUpdateAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "35" -> return sleepAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "20" -> return mWhiteAddSuccessAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "40" -> return softBeenLatestAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "41" -> return newFollowPeopleAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "43" -> return cancleFollowPeopleAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "44" -> return deviceBeenTiedUpAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "50" ->    //解绑
                return mDeviceUntyingAdapter!!.onCreateViewHolder(parent, viewType)

            "95" ->         //摔倒灵敏
                return mFallSensitiveAdapter!!.onCreateViewHolder(parent, viewType)

            "54" ->       //安防配对码
                return mDevicePairCodeAdapter!!.onCreateViewHolder(parent, viewType)

            "51", "52" -> return mVIPExplreAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "46", "47", "48" -> return mPayFlowAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "69" -> return deviceFailureAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "88" ->
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_false_data, parent, false).let {
                        // Type 88 inflates item_false_data directly. onBindViewHolder has no
                        // branch for ViewHolderFalseData, so these rows show the layout exactly as
                        // it was inflated.
                        ViewHolderFalseData(it)
                    }

            "58", "59" -> return mCenterVIPExplreAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )


            "61" -> return mCenterPayFlowAdapter!!.onCreateViewHolder(
                parent,
                viewType
            )

            "56" ->         //设备故障
                return mDeviceBreakDownAdpater!!.onCreateViewHolder(parent, viewType)

            "57" ->         //告警处理
                return mAlarmDealAdapter!!.onCreateViewHolder(parent, viewType)


            "62" ->         //设备模式切换
                return mDeviceModeChangeAdapter!!.onCreateViewHolder(parent, viewType)


            "64" ->         //设备模式成功
                return mDeviceModeChangeSuccessAdapter!!.onCreateViewHolder(parent, viewType)


            "76", "77", "78", "79", "80" ->   //设备参数设置
                return mDeviceParameterSettingAdapter!!.onCreateViewHolder(parent, viewType)

            "90" ->
                return mWorkOrderServiceAdapter!!.onCreateViewHolder(parent, viewType)

            "24" ->
                return lifeStatisticsAdapter!!.onCreateViewHolder(parent, viewType)

            else ->         //有问题
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dataerror, parent, false).let {
                        // This is the fallback for every unmatched type. Like the false-data row,
                        // it is never bound, so it shows list_dataerror unchanged.
                        ViewHolderDataError(it)
                    }
        }
    }


    /**
     * The sub-adapter is chosen by the holder's runtime class, not by the view type, so each
     * sub-adapter's holder must be a distinct class. Several sub-adapters declare a nested class
     * named ViewHolderLife; the qualified names keep them apart. The when checks branches in order
     * and runs only the first match. Holders that match no branch, such as the false-data and
     * data-error ones, are left unbound. The adapter position is passed through unchanged.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is DeviceFailureAdapter.ViewHolderDeviceFailure ->         //设备故障
                deviceFailureAdapter!!.onBindViewHolder(viewHolder, position)

            is WorkOrderServiceAdapter.WorkOrderViewHolder -> mWorkOrderServiceAdapter!!.onBindViewHolder(
                viewHolder,
                position
            )

            is VersionUpdateAdapter.ViewHolderDeviceNewVersion ->       //设备新版本
                deviceUpdateAdapter!!.onBindViewHolder(viewHolder, position)

            is DeviceLowPowerAndOfflineAdapter.ViewHolderOfflineAndLowper ->         //设备离线 低电量
                deviceLowPowerAndOfflineAdapter!!.onBindViewHolder(viewHolder, position)

            is LifeTotalAdapter.ViewHolderLife -> {
                lifeTotalAdapter!!.onBindViewHolder(viewHolder, position)
            }

            is SleepAdapter.ViewHolderSleep ->         //睡眠
                sleepAdapter!!.onBindViewHolder(viewHolder, position)


            is SoftBeenLatestAdapter.ViewHolderSoftBeenLatest ->
                softBeenLatestAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is NewFollowPeopleAdapter.ViewHolderNewFollowPeople ->         //新增关注人
                newFollowPeopleAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DeviceBeenTiedUpAdapter.ViewHolderDeviceTiedUp ->         //设备被绑定
                deviceBeenTiedUpAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )

            is DeviceUntyingAdapter.ViewHolderDeviceUntying ->         //设备解绑
                mDeviceUntyingAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is FallSensitiveAdapter.ViewHolderFallSensitive ->         //摔倒灵敏
                mFallSensitiveAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is VIPExplreAdapter.VipExplreViewHolder ->         //vip到期
                mVIPExplreAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is PayFlowAdapter.PayFlowViewHolder ->       //支付流程
                mPayFlowAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is FallDeviceReportAdapter.ViewHolderLife ->
                mFallDeviceReportAdapter!!.onBindViewHolder(viewHolder, position)

            is BedDeviceReportAdapter.ViewHolderLife ->
                mBedDeviceReport!!.onBindViewHolder(viewHolder, position)

            is HeartChangeModeAdapter.HeartChangeModeViewHolder ->
                mHeartChangeAdapter!!.onBindViewHolder(viewHolder, position)


            is CancleFollowPeopleAdapter.ViewHolderCancleFollow ->         //取关关注人
                cancleFollowPeopleAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DevicePairCodeAdapter.ViewHolderDevicePairCode ->         //设备配对码
                mDevicePairCodeAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is GuardWhiteListAddSuccessAdapter.WhiteListViewHolder ->         //安防加白成功
                mWhiteAddSuccessAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DeviceBreakDownAdpater.ViewHolderDeviceBreakDown ->         //设备故障
                mDeviceBreakDownAdpater!!.onBindViewHolder(viewHolder, position)


            is AlarmDealAdapter.ViewHolderAlarmChange ->         //报警处理
                mAlarmDealAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is CenterVIPExplreAdapter.VipExplreViewHolder ->      //vip到期
                mCenterVIPExplreAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is CenterPayFlowAdapter.CenterPayFlowViewHolder ->     //支付流程
                mCenterPayFlowAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DeviceModeChangeAdapter.ViewHolderDeviceChangeMode ->  //设备要切换的模式
                mDeviceModeChangeAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DeviceModeChangeSuccessAdapter.ViewHolderDeviceChangeMode ->  //设备模式切换成功
                mDeviceModeChangeSuccessAdapter!!.onBindViewHolder(
                    viewHolder,
                    position
                )


            is DeviceParameterSettingChangeAdapter.DeviceParameterViewHolder ->  //设备参数设置
                mDeviceParameterSettingAdapter!!.onBindViewHolder(viewHolder, position)

            is BillPaymentAdapter.BillPaymentViewHolder ->  //账单缴费
                billPaymentAdapter!!.onBindViewHolder(viewHolder, position)

            is LifeStatisticsAdapter.ViewHolderLife -> lifeStatisticsAdapter!!.onBindViewHolder(
                viewHolder,
                position
            )
        }
    }


    /**
     * The count comes straight from listBean. Because the stored list is the caller's own
     * reference, changes to it show here once the RecyclerView is notified.
     */
    override fun getItemCount(): Int {
        return listBean.size
    }

    /**
     * Every recordType of 1000 or more collapses to 100001, and other values are returned as they
     * are. onCreateViewHolder has no case for 100001, so these records always get the data-error
     * row. Values below 1000 that are not listed there, such as 999, end up there too.
     */
    override fun getItemViewType(position: Int): Int {//记录类型大于等于1000的统一为100001
        return if (listBean[position].recordType >= 1000) {
            100001
        } else {
            listBean[position].recordType
        }
    }

    //错误ViewHolder
    private class ViewHolderDataError(itemView: View) : RecyclerView.ViewHolder(itemView)


    //假数据ViewHolder
    class ViewHolderFalseData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once, when the holder is created. The inflated layout must contain
         * R.id.llLinerLayout, because this non-null property fails with a null error if the lookup
         * finds nothing.
         */
        var llLinerLayout: LinearLayout = itemView.findViewById(R.id.llLinerLayout)

    }

}
