package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

open class GuardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>,
    InteractiveContract.View {
    lateinit var mContext: Context
    var mUserName: String = ""
    var mCareObjectId: String = ""
    /**
     * Maps an encoded view type to the sub-adapter that creates and binds holders of that type.
     * Entries are added on the first onCreateViewHolder for a type. The second constructor adds
     * the footer entry ahead of time.
     */
    private val keyMapAdapter: MutableMap<Int, GuardAdapter> = mutableMapOf()
    lateinit var mList: List<GuardResBean.BodyBean.ListBean>
    var parentAdapter: GuardAdapter? = null

    var interactiveSubPresenter: InteractiveSubPresenter? = null

    constructor(
        context: Context,
        list: List<GuardResBean.BodyBean.ListBean>,
        userName: String,
        careObjectId: String?,
        parent: GuardAdapter?
    ) {
        mList = list
        mUserName = userName
        mContext = context
        mCareObjectId = careObjectId ?: ""
        this.parentAdapter = parent
        interactiveSubPresenter = InteractiveSubPresenter(this)
    }

    constructor(
        context: Context,
        list: List<GuardResBean.BodyBean.ListBean>,
        careObjectName: String,
        careObjectId: String,
        isSelf: Boolean
    ) {
        mList = list
        mUserName = careObjectName
        mContext = context
        mCareObjectId = careObjectId
        interactiveSubPresenter = InteractiveSubPresenter(this)
        mIsSelf = isSelf
        // Created up front so that the footer accessors below work before the footer row has ever
        // been created.
        createTypeAdapter(0, 92)
            ?.also {
                // view type key of the footer item (messageType 0, recordType 92)
                var key = "1092"
                keyMapAdapter[key.toInt()] = it
            }
    }

    // 只有头和尾巴
    constructor(
        careObjectId: String,
        list: List<GuardResBean.BodyBean.ListBean>
    ) {
        mCareObjectId = careObjectId
        mList = list
    }

    private var mIsSelf = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        // viewType is built as: digit count of messageType + messageType + recordType
        var messageTypeDigits = viewType.toString().substring(0, 1).toInt()
        // Example: 2125 has messageTypeDigits = 2, so messageType = 12 and recordType = 5. The parse only holds
        // while messageType has fewer than ten digits, so the count stays one digit.
        var messageType = viewType.toString().substring(1, (1 + messageTypeDigits)).toInt()
        var recordType = viewType.toString().substring((1 + messageTypeDigits)).toInt()
        // A type with no sub-adapter is not cached, so every unknown type tries createTypeAdapter
        // again and falls back to the data-error row.
        if (keyMapAdapter[viewType] == null) {
            createTypeAdapter(messageType, recordType)?.also {
                keyMapAdapter[viewType] = it
                viewHolder = it.onCreateViewHolder(parent, viewType)
            } ?: run {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_trackview_dataerror, parent, false)
                viewHolder = ViewHolderDataError(view)
            }
        } else {
            // Repeat holders of a known type reuse the cached sub-adapter, so onBindViewHolder can
            // find the same instance by view type.
            viewHolder = keyMapAdapter[viewType]!!.onCreateViewHolder(parent, viewType)

        }


        return viewHolder


    }

    /**
     * Returns null for any messageType and recordType pair not listed. The caller then inflates
     * the data-error layout. Sub-adapters receive this adapter as their parent, so their
     * interaction callbacks refresh this list.
     */
    private fun createTypeAdapter(messageType: Int, recordType: Int): GuardAdapter? {
        var viewHolder: GuardAdapter? = null
        if (messageType == 0) {
            if (recordType == 91) {
                viewHolder = GuardHeadAdapter(getContext(), mList, mUserName)
            } else if (recordType == 92) {
                viewHolder = GuardFootAdapter(mCareObjectId, mList)
            }
        } else if (messageType == 1) {
            if (recordType == 2) {
                viewHolder =
                    GuardHeartAdapter(getContext(), mList, mUserName, mCareObjectId, this)
            } else if (recordType == 1) {
                viewHolder =
                    GuardTrackAdapter(getContext(), mList, mUserName, mCareObjectId, this)
            } else if (recordType == 3) {
                viewHolder =
                    GuardLeaveHomeAdapter(getContext(), mList, mUserName, mCareObjectId, this)
            } else if (recordType == 4) {
                viewHolder =
                    GuardLeaveAndGoHomeAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
            } else if (recordType == 6) {
                viewHolder =
                    GuardBloodPressAdapter(getContext(), mList, mUserName, mCareObjectId, this)
            } else if (recordType == 5) {
                viewHolder = GuardTrackDeviceBreak(
                    getContext(),
                    mList,
                    mUserName,
                    mCareObjectId,
                    this
                )
            } else if (recordType == 7) {
                viewHolder = GuardPressDeviceNeedAdjust(
                    getContext(),
                    mList,
                    mUserName,
                    mCareObjectId,
                    this
                )
            } else if (recordType == 8) {
                viewHolder = GuardPhysiologyInfoAdapter(
                    getContext(), mUserName, mCareObjectId, mList, this
                )
            } else if (recordType == 9) {
                viewHolder = HealthRecordAdapter(
                    getContext(), mList, mUserName, mCareObjectId, this
                )
            } else if (recordType == "93".toInt()) {
                viewHolder = SugarRecordAdapter(
                    getContext(), mList, mUserName, mCareObjectId, this
                )
            }

        } else if (messageType == 2) {
            if (recordType == 2) {
                viewHolder =
                    GuardAlarmAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        mIsSelf,
                        this
                    )
            }
        } else if (messageType == 3) {
            // recordType is matched as a string here, and 28 and 68 share one adapter.
            when (recordType.toString()) {

                "66" -> {
                    viewHolder = GuardPressDeviceNeedAdjustForNew(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }
                "28", "68" -> {
                    viewHolder = GuardDoorRemindAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }

                "38" -> {
                    viewHolder = GuardChargeFullAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }
                "9" -> {
                    viewHolder =
                        GuardNotWearRemindAdapter(getContext(), mList, mUserName, mCareObjectId, this)
                }
                "10" -> {
                    viewHolder = GuardlHeartRateAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }

                "19" -> {
                    viewHolder = GuardBreathRemindAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }
                "23" -> {
                    viewHolder = GuardAlawaysMoveAdapter(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }
                "14" -> {
                    viewHolder = GuradNotVitalMovement(
                        getContext(),
                        mList,
                        mUserName,
                        mCareObjectId,
                        this
                    )
                }
                "13" -> {
                    viewHolder =
                        GuradNotMoveForALongTimeAdapter(
                            getContext(),
                            mList,
                            mUserName,
                            mCareObjectId,
                            this
                        )
                }

                "12" -> {
                    viewHolder =
                        AbNormalBodyTepperatureAdapter(
                            getContext(),
                            mList,
                            mUserName,
                            mCareObjectId,
                            this
                        )
                }

                "18" -> {
                    viewHolder =
                        GuardLongTimeToiletAdapter(
                            getContext(),
                            mList,
                            mUserName,
                            mCareObjectId,
                            this
                        )
                }

            }
        }


        return viewHolder
    }

    private fun getFootAdapter(): GuardFootAdapter? {
        var foodeObj: GuardFootAdapter? = null
        var key = "1092"
        keyMapAdapter[key.toInt()]?.also {

            // Only the footer adapter is stored under 1092 in the shown code, so the cast matches.
            foodeObj = it as GuardFootAdapter?
        }
        return foodeObj
    }

    open fun setFootAdapterGlobalMes(
        deviceEnergyStatus: Int,

        bandTime: Long,
        timeCycle: Double,
        realTimeTrackStatus: Long
    ) {
        getFootAdapter()?.also {
            it.setFootAdapterGlobalMes(
                deviceEnergyStatus, bandTime, timeCycle, realTimeTrackStatus
            )
        }
    }

    fun getStartOpenTime(): Long {
        // Falls back to 0 while no footer adapter exists.
        return getFootAdapter()?.openTime ?: 0;
    }

    fun cancelTime() {
        getFootAdapter()?.also {
            it.stopTime()
        }
    }

    fun getIsOpenReal(): Boolean {
        // Falls back to false while no footer adapter exists.
        return getFootAdapter()?.timeDownAsc ?: false;
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    fun changeHeadBackGround(underHead: Boolean, viewGroup: View) {
        if (underHead) {
            viewGroup.setBackgroundResource(R.drawable.dialog_backgroud_footer)
        } else {
            viewGroup.setBackgroundResource(R.drawable.dialog_backgroud)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var type = mList[position].messageType
        // Only rows whose messageType is not 0 (head and footer) get a card background.
        // localUnderHead picks the footer-style drawable.
        if (type == null) {
            changeHeadBackGround(mList[position].localUnderHead, holder.itemView)
        } else if (type != 0) {
            changeHeadBackGround(mList[position].localUnderHead, holder.itemView)
        }

        // Data-error rows have no cached sub-adapter, so nothing is bound into them.
        keyMapAdapter[getItemViewType(position)]?.also {
            it.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: messageType 3 with recordType 66 gives "1" + "3" + "66" = 1366, and the footer
        // gives "1" + "0" + "92" = 1092. The leading length digit lets onCreateViewHolder split
        // the two numbers again.
        return "${mList[position].messageType.toString().length}${mList[position].messageType}${mList[position].recordType}".toInt()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message);
    }

    private var alertDialog: AlertDialog? = null

    fun getAlertDialog(): AlertDialog? {
        return alertDialog
    }

    fun setAlertDialog(alertDialog: AlertDialog?) {
        this.alertDialog = alertDialog
    }

    override fun showLoading(
        context: Context?,
        message: String?,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
        DialogLoadingUtils.showLoading(context!!, "请稍后");
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel();
    }

    override fun markSuccess(position: Int) {

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getPosition(): Int {
        return 0
    }

    class ViewHolderDataError(view: View) : RecyclerView.ViewHolder(view) {
        var time: TextView = view.findViewById(R.id.time)
    }


    /**
     * Clears the unread interaction count of one row. Data that fails to parse is ignored and
     * nothing changes.
     */
    fun markClickDeal(position: Int) {
        var dataBean: GuardResBean.BodyBean.ListBean.DataBean? = null
        try {
            dataBean = GsonUtil().fromJsonWithDefaultValue(
                mList[position].data,
                GuardResBean.BodyBean.ListBean.DataBean::class.java
            )
        } catch (excep: Exception) {

        }
        if (null == dataBean) {
            return
        }
        if (dataBean.interactiveUnReadCount > 0) {
            // The local and global counters are only reset while online. The badge request below
            // is sent either way.
            if (NetWorkUtil.isConnected(mContext)) {
                notifyItemChanged(position)
                // Subtracts this row's count from the per-care-object total. It must run before
                // the count is zeroed, since it reads that count.
                CalculatedUnread.updateUnreadByCareobjectId(
                    mCareObjectId,
                    9,
                    dataBean.interactiveUnReadCount
                )

                dataBean.interactiveUnReadCount = 0
                // The zeroed count is written back into the row's JSON, so the next bind of this
                // row shows no unread items.
                mList[position].data = Gson().toJson(dataBean)
                // The parent is the list holding all rows, so the whole list is redrawn with the
                // new count.
                parentAdapter?.notifyDataSetChanged()
            }
            interactiveSubPresenter!!.processInteractiveBadge(
                InteractiveContract.DATATYPE.TRACK_INTERACTIVE.ordinal,
                dataBean.trackId
            )
        }
    }

    /**
     * The parameters shadow the fields of the same name; the dialog uses the passed values.
     */
    private fun addOneContactInteractive(
        parentAdapter: GuardAdapter,
        trackId: String?,
        mCareObjectId: String,
        recordTime: Long
    ) {
        ContactInteractiveDialog(mContext, trackId, mCareObjectId, "2") { bean ->
            try {
                var curData: GuardResBean.BodyBean.ListBean? = null
                // The row is found by createTime rather than by position. The first row with that
                // time is used. With no match, nothing is added, but the parent is still
                // refreshed.
                for (item in mList) {
                    if (item.createTime == recordTime) {
                        curData = item
                        break
                    }
                }
                curData?.also {
                    val temp = GsonUtil().fromJsonWithDefaultValue(
                        it.data,
                        GuardResBean.BodyBean.ListBean.DataBean::class.java
                    )
                    // A row whose interactiveList is null drops the new entry.
                    temp.interactiveList?.also {
                        it.add(bean)
                    }
                    it.data = Gson().toJson(temp)
                }

                parentAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }

        }.show()
    }


    /**
     * Only sub-adapters have a parentAdapter, so on the top-level adapter this does nothing. A
     * null createTime is passed as 0, which matches no real row in addOneContactInteractive.
     */
    fun initInteractionAdapter(
        holder: RecyclerView.ViewHolder,
        lineLayout: LinearLayout,
        data: GuardResBean.BodyBean.ListBean.DataBean,
        position: Int,
        readLineLayout: LinearLayout,
        interactionRecyclerView: RecyclerView
    ) {
        if (null == parentAdapter) {
            return
        }
        interactionRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = HeartInteractionAdapter(
            parentAdapter!!,
            "2",
            data.interactiveList ?: emptyList(),
            mContext,
            data.trackId ?: "",
            mCareObjectId,
            mList[position].createTime ?: 0L
        )
        adapter.setClickListen(position, holder, object : InteractiveItemClick {
            override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                markClickDeal(position)
            }
        })
        interactionRecyclerView.adapter = adapter
        // Tapping to add an interaction first clears the unread count, then opens the dialog.
        lineLayout.clickWithTrigger {
            markClickDeal(position)
            addOneContactInteractive(
                parentAdapter!!,
                data.trackId,
                mCareObjectId,
                mList[position].createTime ?: 0L
            )
        }
        // Tapping the read area only clears the unread count.
        readLineLayout.clickWithTrigger {
            markClickDeal(position)
        }
    }

    /**
     * Does the same work as initInteractionAdapter. It also returns early when there is no
     * parentAdapter.
     */
    fun initInteractionAdapter2(
        holder: RecyclerView.ViewHolder,
        lineLayout: LinearLayout,
        data: GuardResBean.BodyBean.ListBean.DataBean,
        position: Int,
        readLineLayout: LinearLayout,
        interactionRecyclerView: RecyclerView
    ) {
        if (null == parentAdapter) {
            return
        }
        interactionRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = HeartInteractionAdapter(
            parentAdapter!!,
            "2",
            data.interactiveList ?: emptyList(),
            mContext,
            data.trackId ?: "",
            mCareObjectId,
            mList[position].createTime ?: 0L
        )
        adapter.setClickListen(position, holder, object : InteractiveItemClick {
            override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                markClickDeal(position)
            }
        })
        interactionRecyclerView.adapter = adapter
        lineLayout.clickWithTrigger {
            markClickDeal(position)
            addOneContactInteractive(
                parentAdapter!!,
                data.trackId,
                mCareObjectId,
                mList[position].createTime ?: 0L
            )
        }
        readLineLayout.clickWithTrigger {
            markClickDeal(position)
        }
    }
}
