/*
 * Renders each guard list entry as a card whose body is rebuilt on every bind. The entry's JSON
 * data is parsed, and each track record in it is inflated into a row layout chosen by its record
 * type, then appended to the card's container. Position-style rows are numbered on from the
 * entry's localNumber and filled through the SplicingCharacterUtils and PositionDesDeal helpers.
 * One record type becomes a daily activity report whose rows follow the ReportShowUtil display
 * configuration. Tapping a report row calls markClickDeal and asks the adapter's
 * LifeStatisticsPresenter for detail, and the contract callback setDetailData hands the results to
 * LifeTotalPresenter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.utils.TextUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.TotalDataStatue
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.LastHeartPositionBean
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.base.view.LayoutLifeStatisticsItem
import com.valrovex.business.databinding.TrackListBeanCloseRealtimeItemBinding
import com.valrovex.business.databinding.TrackListBeanEmptyItemBinding
import com.valrovex.business.databinding.TrackListBeanOpenRealtimeItemBinding
import com.valrovex.business.databinding.TrackRealtimeLifeRecordItemBinding
import com.valrovex.business.databinding.TrackRealtimeListBeanItemBinding
import com.valrovex.business.databinding.TrackRealtimeTimeOutItemBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean
import com.valrovex.business.mvp.contract.LifeStatisticsContract
import com.valrovex.business.mvp.presenter.LifeStatisticsPresenter
import com.valrovex.business.mvp.presenter.LifeTotalPresenter

/**
 * Subclass of GuardAdapter that keeps the parent's list, context and care-object fields and
 * replaces only view creation and binding. It is also the LifeStatisticsContract view, so the
 * presenter it owns reports back through the overrides at the end of the class.
 */
class GuardTrackAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    mCareObjectName: String,
    mCareObjectId: String,
    parentAdapter: GuardAdapter
): GuardAdapter(context, list, mCareObjectName, mCareObjectId, parentAdapter), LifeStatisticsContract.ViewgetLifeDetail{
    /**
     * One presenter for the whole adapter, shared by every report row in every card. It is built
     * with this adapter as its contract view, which is why the setDetailData and care-object
     * overrides below exist.
     */
    private val lifeStatisticsPresenter = LifeStatisticsPresenter(this)
    /**
     * viewType is ignored: every entry gets the same empty shell, and all per-record content is
     * added into its reLayoutTrackList at bind time. One holder type therefore serves entries with
     * any mix of record types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuardTrackViewHolder(
            TrackListBeanEmptyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding ends the bind for this row. Views already added stay in the
        // container, and the exception is logged.
        try {
            // The cast holds because onCreateViewHolder creates only GuardTrackViewHolder.
            holder as GuardTrackViewHolder
            // localUnderHead picks which pair of backgrounds the card and its container get;
            // changeHeadBackGround applies them before the data is parsed, so even an unparsable
            // entry gets its header styling.
            val underHead = mList[position].localUnderHead
            changeHeadBackGround(underHead, holder.binding.root, holder.binding.reLayoutTrackList)

            // The entry's data field is a JSON string, parsed again on every bind. A null result
            // sets the header background above and clears the rows and unread state.
            val deviceTrack = GsonUtil().fromJsonWithDefaultValue(mList[position].data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
            if (deviceTrack != null) {
                // This is the card-level unread badge, separate from the per-row number badges.
                // The read row is shown only for a count above zero, so 0 or a negative count
                // hides it.
                holder.binding.subscriptNumber.setNumber(deviceTrack.interactiveUnReadCount)
                if (deviceTrack.interactiveUnReadCount > 0) {
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                } else {
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                GuardMessUtil.showHandImage(holder.binding.interactionTips)
                // Holders are recycled, so the container must be emptied before rows are rebuilt.
                // Without this, the rows of the previously bound entry would stay above the new
                // ones.
                holder.binding.reLayoutTrackList.removeAllViews()
                // numbering continues over the position items of this entry
                var heartNumber = 0
                // A null record list adds no rows but still reaches initInteractionAdapter below.
                // Record types not named in the branches add no row and do not advance the number.
                deviceTrack.deviceTrackList?.forEachIndexed { index, deviceTrackListBean ->
                    when(deviceTrackListBean.recordType){
                        // Example: with localNumber 5 and records of types 1, 2, 11, 12 and 4, the
                        // rows for types 1, 11 and 4 show 5, 6 and 7, while the type 2 and type 12
                        // rows take no number.
                        1, 4, 18 -> {
                            val itemTrackBinding = TrackRealtimeListBeanItemBinding.inflate(
                                LayoutInflater.from(mContext),
                                null,
                                false
                            )
                            // setHeartContent may also store this record's coordinates as the
                            // last-known position for the care object, so the order of records
                            // decides which position is kept.
                            setHeartContent(itemTrackBinding, deviceTrackListBean, deviceTrackListBean.recordType, mList[position], heartNumber)
                            heartNumber++
                            holder.binding.reLayoutTrackList.addView(itemTrackBinding.root)
                        }

                        // Types 11 and 20 share the timeout layout but continue the same numbering
                        // as the position rows. A timeout between two position rows therefore
                        // shifts the later row's number up by one.
                        11, 20 -> {
                            val itemTimeOutBinding = TrackRealtimeTimeOutItemBinding.inflate(
                                LayoutInflater.from(mContext),
                                null,
                                false
                            )
                            setTimeOutContent(
                                itemTimeOutBinding,
                                deviceTrackListBean,
                                deviceTrackListBean.recordType,
                                mList[position],
                                heartNumber
                            )
                            heartNumber++
                            holder.binding.reLayoutTrackList.addView(itemTimeOutBinding.root)
                        }

                        // Types 19 and 2 share the open layout and differ only in the fixed label
                        // appended after handleName; neither takes a number.
                        19 ->{
                            val itemOpenBinding = TrackListBeanOpenRealtimeItemBinding.inflate(
                                LayoutInflater.from(mContext),
                                null, false
                            )
                            itemOpenBinding.recordTime.text = DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)
                            itemOpenBinding.openPersion.text = deviceTrackListBean.handleName + "在 “查找设备”"
                            holder.binding.reLayoutTrackList.addView(itemOpenBinding.root)
                        }

                        2
                        ->{
                            val itemOpenBinding = TrackListBeanOpenRealtimeItemBinding.inflate(
                                LayoutInflater.from(mContext),
                                null, false
                            )
                            itemOpenBinding.recordTime.text = DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)
                            itemOpenBinding.openPersion.text = deviceTrackListBean.handleName + "在 “查找长者”"
                            holder.binding.reLayoutTrackList.addView(itemOpenBinding.root)
                        }

                        // The close layout shows the handler name with a fixed label and the
                        // record time, and it is not numbered.
                        3
                        ->{
                            val itemOCloseBinding = TrackListBeanCloseRealtimeItemBinding.inflate(
                                LayoutInflater.from(mContext),
                                null, false
                            )
                            itemOCloseBinding.openPersion.text = deviceTrackListBean.handleName + "关闭了 “查找长者”"
                            itemOCloseBinding.recordTime.text = DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)
                            holder.binding.reLayoutTrackList.addView(itemOCloseBinding.root)
                        }

                        // The index is passed rather than the record, and addLifeStatisticsView
                        // looks the record up again in the same list. Each type 12 record appends
                        // its own report card at this point in the order.
                        12 ->{
                            addLifeStatisticsView(position, holder, deviceTrack, index)
                        }
                    }
                }

                // The interaction widgets go to the parent's initInteractionAdapter only after the
                // rows are in place and only when the data parsed; the null branch below skips
                // this call.
                val deal = holder.binding.llDealResult

                val haveRead = holder.binding.llHaveRead
                val interact = holder.binding.interaction
                initInteractionAdapter(holder, deal, deviceTrack, position, haveRead, interact)
            } else {
                // Clearing here keeps a recycled holder from showing the rows and badge of the
                // entry it last displayed.
                holder.binding.reLayoutTrackList.removeAllViews()
                holder.binding.subscriptNumber.setNumber(0)
                holder.binding.llHaveRead.visibility = View.GONE
            }
        } catch (e: Exception) {
            // The tag and position identify the failed row in the log; the card keeps whatever the
            // bind had built before the exception.
            Log.e("GuardTrackAdapter", "bind failed at position $position", e)
        }
    }

    /**
     * Builds one daily report card from the JSON in the record's content and appends it to the
     * holder's container. The same content is parsed twice: into JpushLifeNewBean for the named
     * fields used here, and into raw JsonObject entries so ReportShowUtil.getShowItemValue can
     * read any configured key. Each report row follows one pattern: look up its key in the display
     * list, hide the row when the key is absent, and otherwise set the icon, title and value.
     */
    private fun addLifeStatisticsView(
        position: Int,
        holder: GuardTrackViewHolder,
        deviceTrack: GuardResBean.BodyBean.ListBean.DataBean,
        i: Int,
    ) {
        // This is non-null because the only caller runs inside forEachIndexed on this same list.
        val deviceTrackList = deviceTrack.deviceTrackList!!
        val itemLifeBinding = TrackRealtimeLifeRecordItemBinding.inflate(
            LayoutInflater.from(mContext),
            null, false
        )
        // DeviceNameConstant is bound as a layout variable for the card's binding expressions.
        itemLifeBinding.deviceBean = DeviceNameConstant
        val typeList = object : TypeToken<List<JpushLifeNewBean>>() {}.type
        // The size check below treats a null result and any list other than a single report alike.
        val data = GsonUtil().fromJsonWithDefaultValue<List<JpushLifeNewBean>?>(deviceTrackList.get(i).content, typeList)

        val typeList2 = object : TypeToken<List<JsonObject>>() {}.type
        val data2 = GsonUtil().fromJsonWithDefaultValue<List<JsonObject>>(deviceTrackList.get(i).content, typeList2)
        // Only a single-report payload fills the card. An empty list, two or more reports, or a
        // failed parse skip every row setup below, and the card is still added with the layout's
        // default content. The data2.get(0)!! calls below assume the raw parse also yields a first
        // element.
        if(data != null && data?.size == 1) {
            val lifeBean = data.get(0)
            itemLifeBinding.trackLifeTitle.text = String.format("%s长者 当天活动统计报告", lifeBean.careObjectName)

            // The report title key combines a fixed code with the report's device type and
            // iteration number. The resulting title selects which items showItems contains.
            val deviceShowTitle = ReportShowUtil.getShowReportTitle("21", lifeBean.reportDeviceType, lifeBean.deviceIterationNumber)
            val showItems = ReportShowUtil.getShowItemList(deviceShowTitle)

            // startTime and endTime are read once here and reused by every detail request from
            // this card.
            val startTime = lifeBean.startTime
            val endTime = lifeBean.endTime

            // A null result for a key hides its row; a non-null one supplies the icon name,
            // description and value key.
            val bloodAlarmShow = ReportShowUtil.getShowItem("heartRateAbnormalAlarm",showItems)
            if(bloodAlarmShow != null){
                itemLifeBinding.layHeartAlarm.visibility = View.VISIBLE
                // The icon is resolved at runtime from the item's showItemIcon name to a resource
                // id.
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, bloodAlarmShow.showItemIcon)
                itemLifeBinding.layHeartAlarm.setItemSrc(defaultImg)
                // A configured item must carry showItemDesc. A null throws here and reaches
                // onBindViewHolder's catch: this card is never added, and the later records and
                // the interaction setup of the entry are skipped.
                itemLifeBinding.layHeartAlarm.setItemTitle(bloodAlarmShow.showItemDesc!!)
                // The value comes from the first raw JSON object, looked up by showItemKey rather
                // than through the typed bean, so report keys need no matching JpushLifeNewBean
                // field.
                val bloodAlarmValue = ReportShowUtil.getShowItemValue(bloodAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layHeartAlarm.setContentText("${bloodAlarmValue}次")
            }else itemLifeBinding.layHeartAlarm.visibility = View.GONE

            val notActiveHoldTimeShow = ReportShowUtil.getShowItem("longTimeFixedlyAlarm",showItems)
            if(notActiveHoldTimeShow != null){
                itemLifeBinding.layNotMoveLongTime.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, notActiveHoldTimeShow.showItemIcon)
                itemLifeBinding.layNotMoveLongTime.setItemSrc(defaultImg)
                itemLifeBinding.layNotMoveLongTime.setItemTitle(notActiveHoldTimeShow.showItemDesc!!)
                val notActiveHoldTimeValue = ReportShowUtil.getShowItemValue(notActiveHoldTimeShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layNotMoveLongTime.setContentText("${notActiveHoldTimeValue}次")
            }else itemLifeBinding.layNotMoveLongTime.visibility = View.GONE

            val bedAlarmShow = ReportShowUtil.getShowItem("inBedFixedlyAlarm",showItems)
            if(bedAlarmShow != null){
                itemLifeBinding.layNotMoveOnBed.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, bedAlarmShow.showItemIcon)
                itemLifeBinding.layNotMoveOnBed.setItemSrc(defaultImg)
                itemLifeBinding.layNotMoveOnBed.setItemTitle(bedAlarmShow.showItemDesc!!)
                val bedAlarmValue = ReportShowUtil.getShowItemValue(bedAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layNotMoveOnBed.setContentText("${bedAlarmValue}次")
            }else itemLifeBinding.layNotMoveOnBed.visibility = View.GONE

            val notActiveToiletShow = ReportShowUtil.getShowItem("toiletFixedlyAlarm",showItems)
            if(notActiveToiletShow != null){
                itemLifeBinding.layNotMoveInToilet.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, notActiveToiletShow.showItemIcon)
                itemLifeBinding.layNotMoveInToilet.setItemSrc(defaultImg)
                itemLifeBinding.layNotMoveInToilet.setItemTitle(notActiveToiletShow.showItemDesc!!)
                val notActiveToiletValue = ReportShowUtil.getShowItemValue(notActiveToiletShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layNotMoveInToilet.setContentText("${notActiveToiletValue}次")
            }else itemLifeBinding.layNotMoveInToilet.visibility = View.GONE

            val toiletHoldShow = ReportShowUtil.getShowItem("toiletDetentionAlarm",showItems)
            if(toiletHoldShow != null){
                itemLifeBinding.layToiletStayAlarm.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, toiletHoldShow.showItemIcon)
                itemLifeBinding.layToiletStayAlarm.setItemSrc(defaultImg)
                itemLifeBinding.layToiletStayAlarm.setItemTitle(toiletHoldShow.showItemDesc!!)
                val toiletHoldValue = ReportShowUtil.getShowItemValue(toiletHoldShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layToiletStayAlarm.setContentText("${toiletHoldValue}次")
            }else itemLifeBinding.layToiletStayAlarm.visibility = View.GONE

            val fallAlarmShow = ReportShowUtil.getShowItem("fallAlarm",showItems)
            if(fallAlarmShow != null){
                itemLifeBinding.layFallAlarm.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, fallAlarmShow.showItemIcon)
                itemLifeBinding.layFallAlarm.setItemSrc(defaultImg)
                itemLifeBinding.layFallAlarm.setItemTitle(fallAlarmShow.showItemDesc!!)
                val fallAlarmValue = ReportShowUtil.getShowItemValue(fallAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layFallAlarm.setContentText("${fallAlarmValue}次")
            }else itemLifeBinding.layFallAlarm.visibility = View.GONE

            val notVitalMovementShow = ReportShowUtil.getShowItem("notVitalMovementAlarm",showItems)
            if(notVitalMovementShow != null){
                itemLifeBinding.layNotAlive.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, notVitalMovementShow.showItemIcon)
                itemLifeBinding.layNotAlive.setItemSrc(defaultImg)
                itemLifeBinding.layNotAlive.setItemTitle(notVitalMovementShow.showItemDesc!!)
                val activeStatusValue = ReportShowUtil.getShowItemValue(notVitalMovementShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layNotAlive.setContentText("${activeStatusValue}次")
            }else itemLifeBinding.layNotAlive.visibility = View.GONE

            // All four SOS rows start hidden. Only laySosFallAlarm can be shown again below, so
            // laySosWatcher, laySosPointer and laySosBand stay hidden in this card.
            itemLifeBinding.laySosFallAlarm.visibility = View.GONE
            itemLifeBinding.laySosWatcher.visibility = View.GONE
            itemLifeBinding.laySosPointer.visibility = View.GONE
            itemLifeBinding.laySosBand.visibility = View.GONE
            val laySosFallAlarmShow = ReportShowUtil.getShowItem("manualSOSAlarmForElderDevice",showItems)
            if(laySosFallAlarmShow != null){
                itemLifeBinding.laySosFallAlarm.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, laySosFallAlarmShow.showItemIcon)
                itemLifeBinding.laySosFallAlarm.setItemSrc(defaultImg)
                itemLifeBinding.laySosFallAlarm.setItemTitle(laySosFallAlarmShow.showItemDesc!!)
                val laySosFallAlarmValue = ReportShowUtil.getShowItemValue(laySosFallAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.laySosFallAlarm.setContentText("${laySosFallAlarmValue}次")
            }else itemLifeBinding.laySosFallAlarm.visibility = View.GONE

            // The SOS button and the two detector rows use the same show-or-hide pattern but are
            // not hidden in advance.
            val sosButtonAlarmShow = ReportShowUtil.getShowItem("manualSOSAlarmButton",showItems)
            if(sosButtonAlarmShow != null){
                itemLifeBinding.laySosBtn.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, sosButtonAlarmShow.showItemIcon)
                itemLifeBinding.laySosBtn.setItemSrc(defaultImg)
                itemLifeBinding.laySosBtn.setItemTitle(sosButtonAlarmShow.showItemDesc!!)
                val sosButtonAlarmValue = ReportShowUtil.getShowItemValue(sosButtonAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.laySosBtn.setContentText("${sosButtonAlarmValue}次")
            }else itemLifeBinding.laySosBtn.visibility = View.GONE

            val sosBedAlarmShow = ReportShowUtil.getShowItem("manualSOSAlarmLifeDetector",showItems)
            if(sosBedAlarmShow != null){
                itemLifeBinding.layBedLifeDetector.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, sosBedAlarmShow.showItemIcon)
                itemLifeBinding.layBedLifeDetector.setItemSrc(defaultImg)
                itemLifeBinding.layBedLifeDetector.setItemTitle(sosBedAlarmShow.showItemDesc!!)
                val sosBedAlarmValue = ReportShowUtil.getShowItemValue(sosBedAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layBedLifeDetector.setContentText("${sosBedAlarmValue}次")
            }else itemLifeBinding.layBedLifeDetector.visibility = View.GONE

            val sosAlarmActivityShow = ReportShowUtil.getShowItem("manualSOSAlarmActivityDetectionInterphone",showItems)
            if(sosAlarmActivityShow != null){
                itemLifeBinding.layBedLifeProDetector.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, sosAlarmActivityShow.showItemIcon)
                itemLifeBinding.layBedLifeProDetector.setItemSrc(defaultImg)
                itemLifeBinding.layBedLifeProDetector.setItemTitle(sosAlarmActivityShow.showItemDesc!!)
                val sosAlarmActivityValue = ReportShowUtil.getShowItemValue(sosAlarmActivityShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.layBedLifeProDetector.setContentText("${sosAlarmActivityValue}次")
            }else itemLifeBinding.layBedLifeProDetector.visibility = View.GONE

            // The rows from here on use the clickable statistics item, and resetStatus runs before
            // the new icon, title and text are set.
            val leaveHomeShow = ReportShowUtil.getShowItem("outRoomRecord",showItems)
            if(leaveHomeShow != null){
                itemLifeBinding.leaveHomeLineLayout.visibility = View.VISIBLE
                itemLifeBinding.leaveHomeLineLayout.resetStatus()
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, leaveHomeShow.showItemIcon)
                itemLifeBinding.leaveHomeLineLayout.itemSrc = defaultImg
                itemLifeBinding.leaveHomeLineLayout.itemTitle = leaveHomeShow.showItemDesc!!
                // haveDoorBeacon 1 shows the count and enables taps, and 0 shows a fixed install
                // prompt and disables them. Any other value leaves the text and clickable state
                // untouched after resetStatus.
                if (lifeBean.haveDoorBeacon == 1) {
                    val leaveHomeValue = ReportShowUtil.getShowItemValue(leaveHomeShow.showItemKey, data2.get(0)!!)
                    itemLifeBinding.leaveHomeLineLayout.contentText = "${leaveHomeValue}${mContext.getString(com.valrovex.business.R.string.ci)}"
                    itemLifeBinding.leaveHomeLineLayout.setItemClickAble(true)
                } else if (lifeBean.haveDoorBeacon == 0) {
                    itemLifeBinding.leaveHomeLineLayout.contentText = "需安装 客厅定位信标"
                    itemLifeBinding.leaveHomeLineLayout.setItemClickAble(false)
                }
                // The listener is attached whatever haveDoorBeacon is. It marks the entry through
                // markClickDeal first and then requests detail type 4 for the report's time range.
                itemLifeBinding.leaveHomeLineLayout.setLayoutClickLickLister {
                    markClickDeal(position)
                    getLifeDetail(
                        lifeBean,
                        itemLifeBinding.leaveHomeLineLayout,
                        4,
                        startTime,
                        endTime)
                }
            }else itemLifeBinding.leaveHomeLineLayout.visibility = View.GONE

            val heartCheckShow = ReportShowUtil.getShowItem("heartbeatRecord",showItems)
            // The heart, blood pressure, oxygen and temperature rows are set up through a local
            // lambda that is invoked once, and only when the item is configured. Each passes the
            // status string to itemEndDesc, which may still hide the row after it was made
            // visible.
            val heartRateDetail: () -> Unit = {
                heartCheckShow?.let {
                    itemLifeBinding.xinlvjiancelin.resetStatus()
                    val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, it.showItemIcon)
                    itemLifeBinding.xinlvjiancelin.itemSrc = defaultImg
                    itemLifeBinding.xinlvjiancelin.itemTitle = it.showItemDesc!!
                    val heartStatus = ReportShowUtil.getShowItemValue(it.showItemKey, data2.get(0)!!)
                    itemEndDesc(itemLifeBinding.xinlvjiancelin, heartStatus, lifeBean, it.showItemDesc!!)
                    itemLifeBinding.xinlvjiancelin.setLayoutClickLickLister {
                        markClickDeal(position)
                        getLifeDetail(lifeBean, itemLifeBinding.xinlvjiancelin, 1, startTime, endTime)
                    }
                }
            }
            // VISIBLE is set before the lambda runs so that itemEndDesc's fallback branch, which
            // sets GONE, decides the final state for an unknown status.
            if(heartCheckShow != null){
                itemLifeBinding.xinlvjiancelin.visibility = View.VISIBLE
                heartRateDetail.invoke()
            }else itemLifeBinding.xinlvjiancelin.visibility = View.GONE

            val bloodPressureCheckShow = ReportShowUtil.getShowItem("bloodPressureRecord",showItems)
            val bloodPressureDetail: () -> Unit = {
                bloodPressureCheckShow?.let {
                    itemLifeBinding.xueyajiancelin.resetStatus()
                    val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, it.showItemIcon)
                    itemLifeBinding.xueyajiancelin.itemSrc = defaultImg
                    itemLifeBinding.xueyajiancelin.itemTitle = it.showItemDesc!!
                    val bloodPressureStatus = ReportShowUtil.getShowItemValue(it.showItemKey, data2.get(0)!!)
                    itemEndDesc(itemLifeBinding.xueyajiancelin, bloodPressureStatus, lifeBean, it.showItemDesc!!)
                    itemLifeBinding.xueyajiancelin.setLayoutClickLickLister {
                        markClickDeal(position)
                        getLifeDetail(lifeBean, itemLifeBinding.xueyajiancelin, 2, startTime, endTime)
                    }
                }
            }
            if(bloodPressureCheckShow != null){
                itemLifeBinding.xueyajiancelin.visibility = View.VISIBLE
                bloodPressureDetail.invoke()
            }else itemLifeBinding.xueyajiancelin.visibility = View.GONE

            val bloodOxygenCheckShow = ReportShowUtil.getShowItem("bloodOxygenRecord",showItems)
            val bloodOxygenDetail: () -> Unit = {
                bloodOxygenCheckShow?.let {
                    itemLifeBinding.itemBloodOxygen.resetStatus()
                    val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, it.showItemIcon)
                    itemLifeBinding.itemBloodOxygen.itemSrc = defaultImg
                    itemLifeBinding.itemBloodOxygen.itemTitle = it.showItemDesc!!
                    val bloodOxygenStatus = ReportShowUtil.getShowItemValue(it.showItemKey, data2.get(0)!!)
                    itemEndDesc(itemLifeBinding.itemBloodOxygen, bloodOxygenStatus, lifeBean, it.showItemDesc!!)
                    itemLifeBinding.itemBloodOxygen.setLayoutClickLickLister {
                        markClickDeal(position)
                        getLifeDetail(lifeBean, itemLifeBinding.itemBloodOxygen, 3, startTime, endTime)
                    }
                }
            }
            if(bloodOxygenCheckShow != null) {
                itemLifeBinding.itemBloodOxygen.visibility = View.VISIBLE
                bloodOxygenDetail.invoke()
            }else itemLifeBinding.itemBloodOxygen.visibility = View.GONE

            val temperatureCheckShow = ReportShowUtil.getShowItem("bodyTemperatureRecord",showItems)
            val temperatureDetail: () -> Unit = {
                temperatureCheckShow?.let {
                    itemLifeBinding.llTemperature.resetStatus()
                    val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, it.showItemIcon)
                    itemLifeBinding.llTemperature.itemSrc = defaultImg
                    itemLifeBinding.llTemperature.itemTitle = it.showItemDesc!!
                    val temperatureStatus = ReportShowUtil.getShowItemValue(it.showItemKey, data2.get(0)!!)
                    itemEndDesc(itemLifeBinding.llTemperature, temperatureStatus, lifeBean, it.showItemDesc!!)
                    itemLifeBinding.llTemperature.setLayoutClickLickLister {
                        markClickDeal(position)
                        getLifeDetail(lifeBean, itemLifeBinding.llTemperature, 8, startTime, endTime)
                    }
                }
            }
            if(temperatureCheckShow != null) {
                itemLifeBinding.llTemperature.visibility = View.VISIBLE
                temperatureDetail.invoke()
            }else itemLifeBinding.llTemperature.visibility = View.GONE

            val bigToiletShow = ReportShowUtil.getShowItem("bigToiletRecord",showItems)
            if(bigToiletShow != null){
                itemLifeBinding.rucelin.visibility = View.VISIBLE
                itemLifeBinding.rucelin.resetStatus()
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, bigToiletShow.showItemIcon)
                itemLifeBinding.rucelin.itemSrc = defaultImg
                itemLifeBinding.rucelin.itemTitle = bigToiletShow.showItemDesc!!
                // haveToiletButton 0 and 2 show fixed prompts and disable taps, and 1 shows the
                // count. Other values leave the text as resetStatus left it. The listener below is
                // set in every case and requests detail type 5.
                when(lifeBean.haveToiletButton){
                    0->{
                        itemLifeBinding.rucelin.contentText = "需安装 洗手间求救按钮"
                        itemLifeBinding.rucelin.setItemClickAble(false)
                    }
                    1->{
                        val bigToiletValue = ReportShowUtil.getShowItemValue(bigToiletShow.showItemKey, data2.get(0)!!)
                        itemLifeBinding.rucelin.contentText = "${bigToiletValue}${mContext.getString(com.valrovex.business.R.string.ci)}"
                        itemLifeBinding.rucelin.setItemClickAble(true)
                    }
                    2->{
                        itemLifeBinding.rucelin.contentText = "请及时更换 洗手间求救按钮电池"
                        itemLifeBinding.rucelin.setItemClickAble(false)
                    }
                }
                itemLifeBinding.rucelin.setLayoutClickLickLister {
                    markClickDeal(position)
                    getLifeDetail(
                        lifeBean,
                        itemLifeBinding.rucelin,
                        5,
                        startTime,
                        endTime
                    )
                }
            }else itemLifeBinding.rucelin.visibility = View.GONE

            val bedAlarmCheckShow = ReportShowUtil.getShowItem("abedRecord",showItems)
            if(bedAlarmCheckShow != null){
                itemLifeBinding.llInBed.visibility = View.VISIBLE
                itemLifeBinding.llInBed.resetStatus()
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, bedAlarmCheckShow.showItemIcon)
                itemLifeBinding.llInBed.itemSrc = defaultImg
                itemLifeBinding.llInBed.itemTitle = bedAlarmCheckShow.showItemDesc!!
                // This is the same three-way switch as the toilet row, driven by haveBedButton,
                // and its listener requests detail type 6.
                when (lifeBean.haveBedButton) {
                    0->{
                        itemLifeBinding.llInBed.contentText = "需安装 床头求救按钮"
                        itemLifeBinding.llInBed.setItemClickAble(false)
                    }
                    1->{
                        val bedAlarmValue = ReportShowUtil.getShowItemValue(bedAlarmCheckShow.showItemKey, data2.get(0)!!)
                        itemLifeBinding.llInBed.contentText = "${bedAlarmValue}${mContext.getString(com.valrovex.business.R.string.ci)}"
                        itemLifeBinding.llInBed.setItemClickAble(true)
                    }
                    2->{
                        itemLifeBinding.llInBed.contentText = "请及时更换 床头求救按钮电池"
                        itemLifeBinding.llInBed.setItemClickAble(false)
                    }
                }
                itemLifeBinding.llInBed.setLayoutClickLickLister {
                    markClickDeal(position)
                    getLifeDetail(
                        lifeBean,
                        itemLifeBinding.llInBed,
                        6,
                        startTime,
                        endTime)
                }
            }else itemLifeBinding.llInBed.visibility = View.GONE

            // llBraceletLeave is hidden and never shown in this card. llWatchLeave is hidden here
            // and shown again below only if outHandRecord is configured.
            itemLifeBinding.llWatchLeave.visibility = View.GONE
            itemLifeBinding.llBraceletLeave.visibility = View.GONE
            val watchLeaveShow = ReportShowUtil.getShowItem("outHandRecord",showItems)
            if(watchLeaveShow != null){
                itemLifeBinding.llWatchLeave.visibility = View.VISIBLE
                itemLifeBinding.llWatchLeave.resetStatus()
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, watchLeaveShow.showItemIcon)
                itemLifeBinding.llWatchLeave.itemSrc = defaultImg
                itemLifeBinding.llWatchLeave.itemTitle = watchLeaveShow.showItemDesc!!

                // Unlike the beacon and button rows, the watch-leave count is always shown, and
                // the item's clickable state is not set here.
                val watchLeaveValue = ReportShowUtil.getShowItemValue(watchLeaveShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.llWatchLeave.contentText = "${watchLeaveValue}${mContext.getString(com.valrovex.business.R.string.ci)}"
                itemLifeBinding.llWatchLeave.setLayoutClickLickLister {
                    markClickDeal(position)
                    getLifeDetail(
                        lifeBean,
                        itemLifeBinding.llWatchLeave,
                        7,
                        startTime,
                        endTime)
                }
            }else itemLifeBinding.llWatchLeave.visibility = View.GONE

            // The steps row gets no resetStatus and no listener and is made non-clickable, so it
            // never requests detail.
            val stepsAlarmShow = ReportShowUtil.getShowItem("steps",showItems)
            if(stepsAlarmShow != null){
                itemLifeBinding.huodongjibulin.visibility = View.VISIBLE
                val defaultImg = ResDrawableImgUtil.getResourceIdByIdentifier(context, stepsAlarmShow.showItemIcon)
                itemLifeBinding.huodongjibulin.itemSrc = defaultImg
                itemLifeBinding.huodongjibulin.itemTitle = stepsAlarmShow.showItemDesc!!

                val stepsAlarmValue = ReportShowUtil.getShowItemValue(stepsAlarmShow.showItemKey, data2.get(0)!!)
                itemLifeBinding.huodongjibulin.contentText = "${stepsAlarmValue}${mContext.resources.getString(com.valrovex.business.R.string.bu)}"
                itemLifeBinding.huodongjibulin.setItemClickAble(false)
            }else itemLifeBinding.huodongjibulin.visibility = View.GONE
        }
        // The card is appended after setup, so the report sits at its record's place among the
        // other rows. This line is reached even when the payload did not hold exactly one report.
        holder.binding.reLayoutTrackList.addView(itemLifeBinding.root)
    }

    /**
     * Sets the ending of a report row from a status string. It first applies the generic
     * description for the status and enables taps, and then each branch adjusts. "0" and "1"
     * change only the text color. "2" replaces the text with a not-detected message naming
     * typeName and disables taps. "3" names the device from deviceType and deviceIterationNumber
     * in a not-supported message and disables taps. Any other string hides the row. Example:
     * status "2" on the heart row shows the not-detected text with that row's title inside and
     * ignores taps.
     */
    private fun itemEndDesc(view: LayoutLifeStatisticsItem, type: String, item: JpushLifeNewBean, typeName:String) {
        view.setContentText(TotalDataStatue.getStatueDesc(type, 0))
        view.setItemClickAble(true)
        when(type){
            "0"
                ->{
                view.setContentTextColor(-0x10000)
            }
            "1" -> view.setContentTextColor(Color.parseColor("#333333"))
            "2"
                -> {
                view.setContentText("未监测到${typeName}数据")
                view.setItemClickAble(false)
            }
            "3"
                -> {
                view.setContentTextColor(-0x1000000)
                view.setItemClickAble(false)
                val deviceName = DeviceNewEnum.getDisplayDeviceName(item.deviceType,item.deviceIterationNumber)
                view.setContentText(String.format("该%s不支持",deviceName))
            }
            else
                -> {
                // Only the item view itself is hidden.
                view.visibility = View.GONE
                view.setContentTextColor(-0x1000000)
            }
        }
    }


    private fun getLifeDetail(lifeBean: JpushLifeNewBean, view: LayoutLifeStatisticsItem, type:Int, startTime: Long, endTime: Long) {
        // Each report row passes its own type code: heart 1, blood pressure 2, blood oxygen 3,
        // leaving home 4, toilet 5, bed 6, watch leave 7, body temperature 8. The times go as
        // decimal strings of the Long values. The item's childLinearLayout travels with the
        // request, and setDetailData receives a layout and type and hands them to
        // LifeTotalPresenter.
        lifeStatisticsPresenter.getLifeDetail(
            type,
            view.childLinearLayout,
            startTime.toString(),
            endTime.toString(),
            lifeBean.deviceType,
            lifeBean.reportDeviceType,
            lifeBean.iotDeviceId,
        )
    }

    /**
     * Fills a timeout row: the label and icon, the shared number badge, the record time, and a tip
     * text chosen by record type and device type. Device types that match neither tip branch get
     * an empty tip.
     */
    private fun setTimeOutContent(
        binding: TrackRealtimeTimeOutItemBinding,
        deviceTrackListBean: GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean,
        recordType: Int,
        data: GuardResBean.BodyBean.ListBean,
        littleNumber: Int = 0
    ) {
        // With the types this adapter passes here (11 and 20), this expression picks the
        // non-realtime label, and the branch below replaces it for type 20.
        binding.elderName.setText(if (recordType == 4) "实时监护" else "查找长者")
        when (recordType) {
            18, 19, 20 -> {
                binding.elderName.setText("查找设备")
                binding.imageRealTime.setImageResource(R.mipmap.img_item_find_device)
            }

            else -> {
                binding.imageRealTime.setImageResource(R.mipmap.img_track_guard)
            }
        }
        val subscriptNumber = binding.subscriptNumber

        // The badge is filled for a GPS position and hollow otherwise, as ViewUtils.positionIsGps
        // decides from gpsIsDetail; the position rows use the same rule.
        if (ViewUtils.positionIsGps(deviceTrackListBean.gpsIsDetail)) {
            subscriptNumber.setTextColor(Color.WHITE)
            subscriptNumber.background = mContext.resources.getDrawable(
                R.drawable.shape_round_blue
            )
        } else {
            subscriptNumber.setTextColor(-0xde7f01)
            subscriptNumber.background = mContext.resources.getDrawable(
                R.drawable.shape_round_hollow_blue
            )
        }


        // Example: for an entry with localNumber 3, the third numbered record in it (littleNumber
        // 2) shows 5.
        subscriptNumber.text = (data.localNumber + littleNumber).toString()
        binding.time.text =
            DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)

        // Type 11 gets the long wait tip and type 20 the short retry tip. The first device check
        // differs between them: literal 0 for type 11, DeviceNewEnum0.positionDeviceType for type
        // 20.
        when (recordType) {
            11
                -> {
                var timeOutTip = binding.timeOutTip
                val deviceType = deviceTrackListBean.deviceType
                timeOutTip.text =
                    if (deviceType == 0) {
                        "监护手表当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    } else if (deviceType == DeviceNewEnum.DeviceNewEnum1.positionDeviceType) {
                        "求救定位器当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    } else if(deviceType == 15){
                        "接警器当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    }else if(deviceType == 3){
                        "定位手环当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    }
                     else {
                        ""
                    }
            }
            20 -> {
                var timeOutTip = binding.timeOutTip
                val deviceType = deviceTrackListBean.deviceType
                timeOutTip.text =
                    if (deviceType == DeviceNewEnum.DeviceNewEnum0.positionDeviceType) {
                        "监护手表当前未连接网络，请稍后重试！"
                    } else if (deviceType == DeviceNewEnum.DeviceNewEnum1.positionDeviceType) {
                        "求救定位器当前未连接网络，请稍后重试！"
                    } else if(deviceType == 15){
                        "接警器当前未连接网络，请稍后重试！"
                    }else if(deviceType == 3){
                        "定位手环当前未连接网络，请稍后重试！"
                    }
                     else {
                        ""
                    }
            }
        }
    }

    /**
     * Fills one position-style row: the label and icon by record type, the shared number badge,
     * the position text with its map tap, the device and wearer status, temperature and humidity,
     * and the heart rate, blood pressure, blood oxygen and body temperature blocks. Each vital
     * block is shown or hidden by its IsShow flag, and a SplicingCharacterUtils helper writes its
     * text. The recency flag computed here feeds both the position helper and the vital helpers.
     */
    private fun setHeartContent(
        binding: TrackRealtimeListBeanItemBinding,
        deviceTrackListBean: GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean,
        recordType: Int,
        data: GuardResBean.BodyBean.ListBean,
        littleNumber: Int = 0
    ) {

        // Type 4 gets the realtime label, and types 1 and 18 get the other label first; type 18 is
        // then overwritten with the find-device label and icon.
        binding.elderName.setText(if (recordType == 4) "实时监护" else "查找长者")

        when (recordType) {
            18, 19, 20 -> {
                binding.elderName.setText("查找设备")
                binding.imageRealTime.setImageResource(R.mipmap.img_item_find_device)
            }
            else -> {
                binding.imageRealTime.setImageResource(R.mipmap.img_track_guard)
            }
        }
        // remember the latest position of this elder unless one is already stored
        if (GuardHeartAdapter.sGpsBean == null || GuardHeartAdapter.sGpsBean!!.careObjectId != mCareObjectId) {
            // The first position row bound for a care object is kept, and later rows for the same
            // object do not overwrite it; a different care object replaces it. The field is
            // reached through the GuardHeartAdapter class, so the stored value is shared outside
            // this adapter.
            GuardHeartAdapter.sGpsBean = LastHeartPositionBean().apply {
                lat = deviceTrackListBean.lat
                lgt = deviceTrackListBean.lng
                isGps = deviceTrackListBean.gpsIsDetail
                locationDes = deviceTrackListBean.positionDesc
                careObjectId = mCareObjectId
            }
        }
        val subscriptNumber = binding.subscriptNumber

        if (ViewUtils.positionIsGps(deviceTrackListBean.gpsIsDetail)) {
            subscriptNumber.setTextColor(Color.WHITE)
            subscriptNumber.background = mContext.resources.getDrawable(
                R.drawable.shape_round_blue
            )
        } else {
            subscriptNumber.setTextColor(-0xde7f01)
            subscriptNumber.background = mContext.resources.getDrawable(
                R.drawable.shape_round_hollow_blue
            )
        }


        subscriptNumber.text = (data.localNumber + littleNumber).toString()
        binding.time.text =
            DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)
        val positionDesc = deviceTrackListBean.positionDesc
        val gpsIsDetail = deviceTrackListBean.gpsIsDetail
        val heartRate = deviceTrackListBean.heartRate
        // recorded within the last ten minutes
        val isRecent = System.currentTimeMillis() / 1000 - deviceTrackListBean.createTime < 10 * 60
        Log.d(
            "看看数据到底返回的啥：",
            "记录时间：" + deviceTrackListBean.createTime + "--" + "数据是否完整" + deviceTrackListBean.isIntact
        )
        val lat = deviceTrackListBean.lat
        val lng = deviceTrackListBean.lng
        val mapClickAble = ViewUtils.mapClickAble(lat, lng, gpsIsDetail)
        // isIntact 1 marks complete data, and a null positionDesc is passed as an empty string.
        var positionDeal = PositionDesDeal(
            gpsIsDetail,
            deviceTrackListBean.isIntact == 1,
            isRecent,
            if (positionDesc == null) "" else positionDesc
        )

        // The map hint is always requested, and the elder flag is set only for record type 1, not
        // for 4 or 18.
        positionDeal.isShowClickMap = true
        positionDeal.setIsElder(recordType == 1)

        // mapClickAble, computed from the coordinates and gpsIsDetail, goes to the helper with the
        // tap action. The action builds a SetHeartContentAction from this record, the position
        // helper and the badge, and runs it.
        positionDeal.setContentAndClickListen(
            binding.positonContent,
            mapClickAble
        ) {
            SetHeartContentAction(lat, lng, deviceTrackListBean, positionDeal, this, recordType, subscriptNumber).invoke()
        }

        // positionStatus is parsed once into a PositionStatus list and shared by the device, status and
        // temperature helpers below.
        val cheanList = PositionStatusListToken().type
        val deviceStatusList = GsonUtil().fromJsonWithDefaultValue<List<PositionStatus>>(deviceTrackListBean.positionStatus, cheanList)
        // The deviceStatusIsShow flag becomes a Boolean by equality with 1, so any other value,
        // including 0, counts as not shown.
        binding.watchContent.text = SplicingCharacterUtils.getDeviceDesString(
            deviceTrackListBean.deviceStatus,
            deviceTrackListBean.deviceType,
            deviceTrackListBean.deviceIterationNumber,
            deviceTrackListBean.power, true, deviceStatusList,
                deviceTrackListBean.deviceStatusIsShow==1
            ,false)
        SplicingCharacterUtils.setOlderStatusContent(
            binding.statusPre,
            binding.statusContent,
            deviceStatusList,
            deviceTrackListBean.deviceType,
            deviceTrackListBean.deviceIterationNumber,
            deviceTrackListBean.deviceStatus,
            deviceTrackListBean.deviceStatusDuration,
            false,
            deviceTrackListBean.deviceStatusIsShow==1
        )
        // The temperature and humidity text depends on isHumitureSensor and also receives the
        // parsed status list and the device status.
        SplicingCharacterUtils.setTemperatureContent(binding.temperatureTextview,deviceTrackListBean.isHumitureSensor,deviceTrackListBean.temperature,deviceTrackListBean.humidity,deviceStatusList,deviceTrackListBean.deviceStatus)
        // The blood oxygen block is visible for any flag other than 0 and 2, while heart rate and
        // blood pressure hide only on 0. Example: bloodOxygenIsShow 1 shows the block and 2 hides
        // it.
        if (deviceTrackListBean.bloodOxygenIsShow != 0 && deviceTrackListBean.bloodOxygenIsShow != 2) {
            binding.llBloodOxygen.visibility = View.VISIBLE
        } else {
            binding.llBloodOxygen.visibility = View.GONE
        }
        if (deviceTrackListBean.heartRateIsShow == 0) {
            binding.llHeartRate.visibility = View.GONE
        } else {
            binding.llHeartRate.visibility = View.VISIBLE
        }
        if (deviceTrackListBean.bloodPressureIsShow == 0) {
            binding.llblood.visibility = View.GONE
        } else {
            binding.llblood.visibility = View.VISIBLE
        }
        // The default text color is set before the helper runs, so any color the helper sets
        // replaces it.
        binding.heartRateContent.setTextColor(
            BaseApplication.getContext().resources.getColor(R.color.lightblack)
        )
        // Besides its own values, the heart-rate helper receives the blood-oxygen value and
        // visibility, the completeness and recency flags, and the device identity.
        SplicingCharacterUtils.setHeartRateContent(binding.llWatchWearLittle as ViewGroup, binding.llHeartRate,
            deviceTrackListBean.isExerciseMeasure == 1,binding.heartRateContent,binding.heartRatePre, "",deviceTrackListBean.heartRate,deviceTrackListBean.heartRateIsShow,deviceTrackListBean.bloodOxygen
            , deviceTrackListBean.bloodOxygenIsShow != 0 && deviceTrackListBean.bloodOxygenIsShow != 2
            ,deviceTrackListBean.isIntact,isRecent,deviceTrackListBean.deviceType,deviceTrackListBean.deviceIterationNumber)
        binding.bloodPressureContent.setTextColor(
            BaseApplication.getContext().resources.getColor(R.color.lightblack)
        )

        // A null unCalibratedDayNum is passed as 0.
        SplicingCharacterUtils.getHeartPressureString(
            binding.llblood,
            deviceTrackListBean.isExerciseMeasure == 1,
            heartRate,
            deviceTrackListBean.systolicPressure,
            deviceTrackListBean.diastolicPressure,
            deviceTrackListBean.isIntact,
            isRecent,
            deviceTrackListBean.sphygmomanometerStatus,
            deviceTrackListBean.bloodOxygen,
            deviceTrackListBean.bloodOxygenIsShow,
            mCareObjectId,
            deviceTrackListBean.bloodPressureIsShow, deviceTrackListBean.unCalibratedDayNum ?: 0
            , binding.bloodPressureContent,deviceTrackListBean.deviceType,deviceTrackListBean.deviceIterationNumber
        )
        // The adapter's context must be a FragmentActivity. Otherwise this cast throws, and
        // onBindViewHolder's catch ends the row's bind with the rest of the entry unbuilt.
        ViewUtils().bloodPressDeviceClickEvent(context as FragmentActivity,binding.bloodPressureContent,mCareObjectId,
            deviceTrackListBean.bloodPressureIsShow,deviceTrackListBean.deviceType)

        binding.bloodOxygenContent.setTextColor(
            BaseApplication.getContext().resources.getColor(R.color.lightblack)
        )
        // Flag 2 bypasses the oxygen helper and shows a fixed unsupported text: the watch wording
        // for deviceType 0, the band wording for any other type.
        if(deviceTrackListBean.bloodOxygenIsShow == 2){
            if(deviceTrackListBean.deviceType == 0){
                binding.bloodOxygenContent.text = "该监护手表不支持"
            }else   binding.bloodOxygenContent.text = "该定位手环不支持"
        }else  {
            SplicingCharacterUtils.getElderOxygenString(
                binding.llBloodOxygen,
                deviceTrackListBean.isExerciseMeasure == 1,
                heartRate,
                deviceTrackListBean.bloodOxygen,
                deviceTrackListBean.isIntact,
                isRecent,
                deviceTrackListBean.bloodOxygenIsShow,
                deviceTrackListBean.isAppletsMeasure, binding.bloodOxygenContent,deviceTrackListBean.deviceType
            ,deviceTrackListBean.deviceIterationNumber)
        }
        // Body temperature needs both the show flag and non-empty text, and the text is shown as
        // received.
        if (deviceTrackListBean.bodyTemperatureIsShowBoolean() && !TextUtils.isEmpty(deviceTrackListBean.bodyTemperature)) {
            binding.llayoutBodyTemperature.visibility = View.VISIBLE
            binding.tvBodyTemperature.text = deviceTrackListBean.bodyTemperature
        } else {
            binding.llayoutBodyTemperature.visibility = View.GONE
        }
    }
    /**
     * Under the head, the card takes the footer-shaped background and its container turns plain
     * white. Otherwise the card takes the plain green background and the container takes the
     * header drawable. Both views are set on every call, so a recycled holder never keeps the
     * other state.
     */
    private fun changeHeadBackGround(
        underHead: Boolean,
        viewGroup: View,
        childView: View
    ) {
        if (underHead) {
            viewGroup.setBackgroundResource(R.drawable.dialog_backgroud_deep_green_footer)
            childView.setBackgroundColor(Color.WHITE)
        } else {
            viewGroup.setBackgroundResource(R.drawable.dialog_backgroud_deep_green)
            childView.setBackgroundResource(R.drawable.dialog_backgroud_header)
        }
    }
    /**
     * Contract callback from the presenter. A new LifeTotalPresenter is created on each call and
     * draws the list into the given layout using this adapter's context.
     */
    override fun setDetailData(
        list: List<LifeStatisticsReqData.BodyBean>, type: Int, linearLayout: LinearLayout, deviceType: Int
    ){
        LifeTotalPresenter().setDetailData(list, type, mContext, linearLayout, deviceType)
    }
    /**
     * Returns the parent's mUserName field as the care-object name reported to the presenter.
     */
    override fun getCareObjectName(): String {
        return mUserName
    }
    override fun getCareObjectId(): String {
        return mCareObjectId
    }
    /**
     * Holds only the empty-card binding. Its root receives the head background, and
     * reLayoutTrackList is the container every row is added to and cleared from.
     */
    class GuardTrackViewHolder(val binding: TrackListBeanEmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
