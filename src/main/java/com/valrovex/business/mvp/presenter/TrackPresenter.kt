/*
 * Presenter for a care-tracking screen. It turns view requests into calls on a TrackModel and
 * routes each server reply, by status code, back to whichever view interface the constructor
 * received. Status 402 always goes to the login flow, and status 200 drives the success path. The
 * track-record path rewrites every track point and alarm coordinate through GpsCoordinateUtils
 * before handing the list to the view. It then passes the same converted list to
 * sendEventBusToMapReal, which builds one EventBusRealTime summary of the latest real-time record
 * and posts it on the default EventBus.
 */
package com.valrovex.business.mvp.presenter

import android.graphics.BitmapFactory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.BandStatusEnum
import com.valrovex.business.base.bean.eventbusbean.EventBusRealTime
import com.valrovex.business.base.bean.reqbean.BaseReqStringData
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean.AlarmContentBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean.DataBean
import com.valrovex.business.base.bean.reqbean.OldDeviceReqdata
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.GpsCoordinateUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.mvp.contract.ContactInteractiveContract
import com.valrovex.business.mvp.contract.TrackContract
import com.valrovex.business.mvp.model.TrackModel
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardHeartAdapter

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Each constructor fills only the view fields it takes and leaves the rest null. Every public
 * method dereferences its own view with !!, so a method may only be called on an instance built
 * with that view, or it throws a NullPointerException.
 */
class TrackPresenter : TrackContract.Presenter, ContactInteractiveContract.Presenter {


    /**
     * Each presenter creates its own model. All network work goes through it, and results come
     * back through OnSuccessListener2data callbacks.
     */
    private val model: TrackContract.Model = TrackModel()
    private var view: TrackContract.View? = null
    private var viewReadAll: TrackContract.ViewReadAll? = null
    private var viewgetTrackRecord: TrackContract.ViewgetTrackRecord? = null
    private var viewContactInteractivite: TrackContract.viewContactInteractivite? = null
    private var realTimeTrackView: TrackContract.RealTimeTrack? = null


    /**
     * Use this when only readAll is needed.
     */
    constructor(viewReadAll: TrackContract.ViewReadAll) {
        this.viewReadAll = viewReadAll
    }


    /**
     * Use this when only contactInteractive is needed.
     */
    constructor(viewContactInteractivite: TrackContract.viewContactInteractivite) {
        this.viewContactInteractivite = viewContactInteractivite
    }

    /**
     * This is the only constructor that sets the plain view. No method in this class reads that
     * field, so the resulting instance has no other view.
     */
    constructor(view: TrackContract.View) {
        this.view = view
    }

    /**
     * Enough for realTimeTrack and getOldDevice.
     */
    constructor(realTimeTrackView: TrackContract.RealTimeTrack) {
        this.realTimeTrackView = realTimeTrackView
    }

    /**
     * Supplies every view that getTrackRecordByCareObjectId, realTimeTrack, getOldDevice and
     * readAll need. It does not supply the contact view, so contactInteractive cannot be used on
     * this instance.
     */
    constructor(
        viewgetTrackRecord: TrackContract.ViewgetTrackRecord,
        realTimeTrackView: TrackContract.RealTimeTrack,
        viewReadAll: TrackContract.ViewReadAll
    ) {
        this.viewgetTrackRecord = viewgetTrackRecord
        this.realTimeTrackView = realTimeTrackView
        this.viewReadAll = viewReadAll
    }

    override fun realTimeTrack(careobjectIdSelect: String?) {
        // When actionType is "0", the view's own careObjectId wins and the argument is ignored.
        // For any other actionType, the caller's selected id is sent, and that id may be null.
        val careobjectId = if (realTimeTrackView!!.actionType == "0") {
            realTimeTrackView!!.careObjectId
        } else {
            careobjectIdSelect
        }
        realTimeTrackView!!.showLoading(
            realTimeTrackView!!.context,
            realTimeTrackView!!.context.getString(R.string.wait_a_moment),
            false,
            false
        )
        model.realTimeTrack(
            realTimeTrackView!!.context,
            careobjectId,
            realTimeTrackView!!.actionType,
            object : OnSuccessListener2data<Any> {
                override fun getSuccess(t: Any) {
                    // The loading dialog is hidden before the status is checked, so every outcome,
                    // including the login redirect, closes it.
                    realTimeTrackView!!.hideLoading()
                    val baseReqDataT = t as BaseReqDataT<*>
                    // Status 402 redirects to login. Status 201 hands the server message to
                    // isHasOpend, status 200 reports success, and any other status only shows the
                    // message.
                    if (baseReqDataT.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (baseReqDataT.status == NetWorkConfig.CODE_201) {
                        realTimeTrackView!!.isHasOpend(baseReqDataT.msg)
                    } else if (baseReqDataT.status == NetWorkConfig.CODE_200) {
                        realTimeTrackView!!.openSuccess()
                    } else {
                        realTimeTrackView!!.showToast(baseReqDataT.msg)
                    }
                }

                override fun getFailOrToast(message: String) {
                    realTimeTrackView!!.hideLoading()
                    realTimeTrackView!!.showToast(message)
                }
            })
    }

    override fun getOldDevice(careObjectId: String) {
        // When isMechanismOlder is true, real-time finding starts at once and no device request is
        // made.
        if (OldManUtils.isMechanismOlder(careObjectId)) {
            realTimeTrackView!!.startDrxFind()
            return
        } else {
            realTimeTrackView!!.showLoading(realTimeTrackView!!.context, "请稍后", false, false)
            model.getNotNewestDevice(
                realTimeTrackView!!.context,
                careObjectId,
                object : OnSuccessListener2data<OldDeviceReqdata> {
                    override fun getSuccess(oldDeviceReqdata: OldDeviceReqdata) {
                        if (oldDeviceReqdata.status == NetWorkConfig.CODE_402) {
                            realTimeTrackView!!.hideLoading()
                            ToLogin.toLogin()
                        } else if (oldDeviceReqdata.status == NetWorkConfig.CODE_200) {
                            realTimeTrackView!!.hideLoading()
                            // If a 200 reply has a null body, the dialog is already hidden and
                            // nothing else happens: no dialog, no find and no toast.
                            if (oldDeviceReqdata.body != null) {
                                if (oldDeviceReqdata.body!!.size > 0) {
                                    val stringBuilder = StringBuilder()
                                    // Builds one entry per device as positionDesc followed by the
                                    // device name looked up from deviceType and
                                    // deviceIterationNumber. Entries are joined with "、" and there
                                    // is no trailing separator, so two devices give
                                    // "desc1Name1、desc2Name2".
                                    for (i in 0 until oldDeviceReqdata.body!!.size) {
                                        stringBuilder.append(
                                            oldDeviceReqdata.body!![i].positionDesc +
                                                    DeviceNewEnum.getDeviceNameByHard(
                                                        oldDeviceReqdata.body!![i].deviceType.toString() + "",
                                                        oldDeviceReqdata.body!![i].deviceIterationNumber
                                                    )
                                        )
                                        if (i != oldDeviceReqdata.body!!.size - 1) {
                                            stringBuilder.append("、")
                                        }
                                    }
                                    realTimeTrackView!!.showOldDeviceDialog(stringBuilder.toString())
                                } else {
                                    // An empty device list means no device needs the dialog, so
                                    // real-time finding starts directly.
                                    realTimeTrackView!!.startDrxFind()
                                }
                            }
                        } else {
                            realTimeTrackView!!.hideLoading()
                            realTimeTrackView!!.showToast(oldDeviceReqdata.msg)
                        }
                    }

                    override fun getFailOrToast(message: String) {
                        realTimeTrackView!!.showToast(message)
                        realTimeTrackView!!.hideLoading()
                    }
                })
        }
    }


    override fun getTrackRecordByCareObjectId(
        getType: Int,
        isReadAll: Boolean,
        findUnread: Boolean
    ) {
        // The page number and load time are read before the request goes out. setList therefore
        // gets the values that were current when the request was made, even if the view's
        // currentPage changes while the request is in flight.
        val currentPage = viewgetTrackRecord!!.currentPage
        val currentLoadTime = System.currentTimeMillis()
        model.getTrackRecordByCareobjectId(
            viewgetTrackRecord!!.context, viewgetTrackRecord!!.careObjectId,
            currentPage, viewgetTrackRecord!!.pageSize,
            viewgetTrackRecord!!.type,
            object : OnSuccessListener2data<Any> {
                override fun getSuccess(o: Any) {
                    // loadComplete runs first for every reply. On the 203 path with getType other
                    // than 0 it runs a second time.
                    viewgetTrackRecord!!.apply {
                        loadComplete()
                    }
                    val readRecordsByTypeBean = o as GuardResBean
                    if (readRecordsByTypeBean.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (readRecordsByTypeBean.status == NetWorkConfig.CODE_200) {
                        val body = readRecordsByTypeBean.body
                        var list = body?.list
                        if (list != null) {
                            // Coordinates are rewritten inside each item's JSON data string. Both
                            // setList and sendEventBusToMapReal read that string, so both see the
                            // converted values.
                            for (i in list) {
                                if (i.messageType != null && i.messageType == 1) {
                                    var dataBean: DataBean?
                                    try {
                                        dataBean = GsonUtil().fromJsonWithDefaultValue(
                                            i.data,
                                            DataBean::class.java
                                        )
                                    } catch (e: Exception) {
                                        dataBean = null
                                    }
                                    // 轨迹数据解析失败时直接结束，不再刷新列表
                                    if (dataBean == null) {
                                        // This return leaves the whole success callback, not just
                                        // the loop. Items before this one keep their converted
                                        // data, but setList, setTotalCount and the EventBus post
                                        // never run for this response.
                                        return
                                    }
                                    if (dataBean.deviceTrackList != null && dataBean.deviceTrackList!!
                                            .size > 0
                                    ) {
                                        for (j in dataBean.deviceTrackList!!) {
                                            // Points with a missing or empty coordinate are left
                                            // untouched and keep whatever coordinate system they
                                            // came with.
                                            if (j.lat == null || j.lng == null || j.lat!!.isEmpty() || j.lng!!.isEmpty()) {
                                                continue
                                            }
                                            // transportGps takes the point's coordsys and returns
                                            // a [lat, lng] pair. The result is stored back as
                                            // strings on the same point object.
                                            val gps2 = GpsCoordinateUtils.transportGps(
                                                j.coordsys,
                                                j.lat!!.toDouble(),
                                                j.lng!!.toDouble()
                                            )
                                            j.lat = gps2!![0].toString()
                                            j.lng = gps2[1].toString()
                                        }
                                        // The item data is re-serialized only when the track list
                                        // is non-empty. An empty list leaves the original JSON
                                        // unchanged.
                                        val s = Gson().toJson(dataBean)
                                        i.data = s
                                    }
                                } else if (i.messageType != null && i.messageType == 2) {
                                    // Alarm items hold JSON inside JSON. The outer
                                    // AlarmContentBean carries a content string, and that string
                                    // is parsed again as a JpushAlarmBean.
                                    val dataContent = GsonUtil().fromJsonWithDefaultValue(
                                        i.data,
                                        AlarmContentBean::class.java
                                    )
                                    var alarmContent =
                                        GsonUtil().fromJsonWithDefaultValue(
                                            dataContent.content,
                                            JpushAlarmBean::class.java
                                        )
                                    // The current alarm position and the last track position are
                                    // each converted only if both of their coordinates are
                                    // non-blank. One pair can be converted while the other is
                                    // skipped.
                                    if (alarmContent != null && !alarmContent.lat.isNullOrBlank() && !alarmContent.lgt.isNullOrBlank()) {
                                        val gpsBean = GpsCoordinateUtils.transportGps(
                                            alarmContent.coordsys, alarmContent.lat!!.toDouble(),
                                            alarmContent.lgt!!.toDouble()
                                        )
                                        alarmContent.lat = gpsBean[0].toString()
                                        alarmContent.lgt = gpsBean[1].toString()
                                    }

                                    if (alarmContent != null && !alarmContent.lastTrackLat.isNullOrBlank() && !alarmContent.lastTrackLng.isNullOrBlank()) {
                                        val gpsBean = GpsCoordinateUtils.transportGps(
                                            alarmContent.coordsys,
                                            alarmContent.lastTrackLat!!.toDouble(),
                                            alarmContent.lastTrackLng!!.toDouble()
                                        )
                                        alarmContent.lastTrackLat = gpsBean[0].toString()
                                        alarmContent.lastTrackLng = gpsBean[1].toString()
                                    }

                                    // Re-serialization goes from the inside out. The inner alarm
                                    // goes back into content first, then the outer object goes
                                    // back into the item data, so the nested structure is kept.
                                    dataContent.content = Gson().toJson(alarmContent)
                                    var str = Gson().toJson(dataContent)
                                    i.data = str
                                }
                            }
                        }

                        viewgetTrackRecord!!.apply {
                            // A 200 reply is required to carry a body. A null body throws here.
                            setTrackStatue(body!!.realTimeTrackStatus, body.accountId)
                        }
                        viewgetTrackRecord!!.apply {
                            // Besides the list, this passes the unread count and several body
                            // fields: timeCycle widened to Double, bandTime widened to Long,
                            // real-time status, energy status and address. It also passes the page
                            // and load time captured before the request.
                            setList(
                                body!!.list,
                                body.trackUnReadCount,
                                getType,
                                isReadAll,
                                body.timeCycle.toDouble(),
                                body.bandTime.toLong(),
                                body.realTimeTrackStatus,
                                body.deviceEnergyStatus,
                                currentPage,
                                body.address,
                                findUnread,
                                currentLoadTime
                            )
                        }
                        viewgetTrackRecord!!.setTotalCount(body!!.totalPage)

                        // This posts a non-sticky map update built from the same converted list.
                        // Only the first item with messageType 1 and recordType 1 is used.
                        body.list?.let {
                            sendEventBusToMapReal(
                                it,
                                body.realTimeTrackStatus,
                                viewgetTrackRecord!!.careObjectId,
                                false
                            )
                        }
                    } else if (readRecordsByTypeBean.status == NetWorkConfig.CODE_203) {
                        // Status 203 on the first load (getType 0) shows the empty state. On later
                        // loads it only ends the loading.
                        if (getType == 0) {
                            viewgetTrackRecord!!.dataIsEmpty()
                        } else {
                            viewgetTrackRecord!!.loadComplete()
                        }
                    } else {
                        viewgetTrackRecord!!.apply {
                            loadComplete()
                        }
                        viewgetTrackRecord!!.showToast(readRecordsByTypeBean.msg)
                        viewgetTrackRecord!!.loadError()
                    }
                }

                // A transport failure goes through the same loadComplete, toast and loadError
                // sequence as an unexpected status code.
                override fun getFailOrToast(message: String) {
                    viewgetTrackRecord!!.apply {
                        loadComplete()
                    }
                    viewgetTrackRecord!!.showToast(message)
                    viewgetTrackRecord!!.loadError()
                }
            })
    }

    /**
     * Keeps the loading dialog from being shown twice while a send is in flight. It is reset to
     * false in every callback branch, so the next send shows the dialog again.
     */
    private var isDilaogShow = false
    /**
     * fileLocal is used only to build the local preview entry after success. The uploaded part
     * always comes from the view's file.
     */
    override fun contactInteractive(fileLocal: File?) {
        var files: MultipartBody.Part? = null
        // Without a file, the files part stays null and the request carries only the text fields.
        if (viewContactInteractivite!!.file != null) {
            files = MultipartBody.Part.createFormData(
                "file",
                viewContactInteractivite!!.file!!.name,
                (viewContactInteractivite!!.file!!).asRequestBody("text/plain".toMediaType())
            )
        }
        if (!isDilaogShow) {
            isDilaogShow = true
            viewContactInteractivite!!.showLoading(
                viewContactInteractivite!!.context,
                "请稍后",
                false,
                false
            )
        }

        // Every text field is sent as its own multipart/form-data body, built from the view's
        // current strings.
        var trackId = viewContactInteractivite!!.trackId.toRequestBody(
            "multipart/form-data".toMediaTypeOrNull()
        )
        val recordType = viewContactInteractivite!!.recordType.toRequestBody(
            "multipart/form-data".toMediaTypeOrNull()
        )
        val contactContent = viewContactInteractivite!!
            .recordContent.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        val timeLength = viewContactInteractivite!!
            .timeLength.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        val careObjectId =
            viewContactInteractivite!!.careobjectId.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        // admin() is sent as the text "true" or "false".
        val isHost = (viewContactInteractivite!!.admin().toString() + "").toRequestBody(
            "multipart/form-data".toMediaTypeOrNull()
        )
        var width: RequestBody? = null
        var height: RequestBody? = null
        if (viewContactInteractivite!!.file != null) {
            // Image size is sent only when recordType is "1" and a file exists. Otherwise width
            // and height stay null.
            if (viewContactInteractivite!!.recordType == "1") {
                val options = BitmapFactory.Options()
                // inJustDecodeBounds reads only the image header into options, so the outWidth and
                // outHeight fields are filled without allocating pixels. If decoding fails, both
                // fields are -1.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(viewContactInteractivite!!.file!!.absolutePath, options)
                width = options.outWidth.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
                height = options.outHeight.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            }
        }

        model.contactInteractive(
            viewContactInteractivite!!.context,
            trackId,
            recordType,
            contactContent,
            timeLength,
            files,
            careObjectId,
            isHost,
            width,
            height,
            object : OnSuccessListener2data<Any> {
                override fun getSuccess(o: Any) {
                    val baseReqStringData = o as BaseReqStringData
                    if (baseReqStringData.status == NetWorkConfig.CODE_402) {
                        // Status 402 goes to login and clears the dialog. No list entry is added.
                        ToLogin.toLogin()
                        viewContactInteractivite!!.hideLoading()
                        isDilaogShow = false
                    } else if (baseReqStringData.status == NetWorkConfig.CODE_200) {

                        viewContactInteractivite!!.hideLoading()
                        isDilaogShow = false
                        viewContactInteractivite!!.contactSuccess()
                        // On success, a local entry is added right away so the new message appears
                        // without reloading the track record.
                        val interactiveListBean =
                            TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean()

                        var contentString: String? = null
                        if (fileLocal != null) {
                            // A local file is shown through a file URI built from its absolute
                            // path. Otherwise the entry shows the typed content.
                            contentString = "file:////" + fileLocal.absolutePath
                        } else {
                            contentString = viewContactInteractivite!!.recordContent
                        }

                        interactiveListBean.recordContent = contentString
                        // createTime is stored in seconds, taken from the device clock rather than
                        // from the server.
                        interactiveListBean.createTime = System.currentTimeMillis() / 1000
                        // timeLength and recordType are parsed with toInt, so a non-numeric value
                        // from the view throws here.
                        interactiveListBean.timeLength = viewContactInteractivite!!.timeLength.toInt()
                        interactiveListBean.recordType = viewContactInteractivite!!.recordType.toInt()
                        // When admin() is true, the display name gets the suffix "长者"; otherwise
                        // the plain display name is used.
                        interactiveListBean.recordContactName =
                            if (viewContactInteractivite!!.admin()) UserUtils.getDisPalyName() + "长者" else
                                UserUtils.getDisPalyName()
                        interactiveListBean.recordContactId = UserUtils.getUserAccountId()
                        // Only the entry id comes from the server reply. Every other field is
                        // rebuilt on the client.
                        interactiveListBean.id = baseReqStringData.body.interactiveId
                        interactiveListBean.trackId = viewContactInteractivite!!.trackId
                        viewContactInteractivite!!.addTrackInteractiveList(interactiveListBean)
                    } else {
                        viewContactInteractivite!!.hideLoading()
                        isDilaogShow = false
                        viewContactInteractivite!!.contactFailed(baseReqStringData.msg)
                    }
                }

                // On a transport failure the message goes through ToastUtil, not through the view,
                // and contactFailed is not called.
                override fun getFailOrToast(message: String) {
                    isDilaogShow = false
                    viewContactInteractivite!!.hideLoading()
                    ToastUtil.shortShow(message)
                }
            })
    }

    /**
     * This clears unread records for the view's care object. No loading dialog is shown, and
     * status 200 calls readAllAuccess.
     */
    override fun readAll() {
        model.readAll(
            viewReadAll!!.context,
            viewReadAll!!.careObjectId,
            object : OnSuccessListener2data<Any> {
                override fun getSuccess(t: Any) {
                    val readAllBean = t as BaseReqDataT<*>
                    if (readAllBean.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (readAllBean.status == NetWorkConfig.CODE_200) {
                        viewReadAll!!.readAllAuccess()
                    } else {
                        viewReadAll!!.showToast(readAllBean.msg)
                    }
                }

                override fun getFailOrToast(message: String) {
                    viewReadAll!!.showToast(message)
                }
            })
    }

    companion object {
        private const val TAG = "TrackPresenter"

        /**
         * For the first list item with messageType 1 and recordType 1, this builds one
         * RealTimeDetail and posts one EventBusRealTime, then stops. If no item matches, nothing
         * is posted. postSticky picks a sticky post, which EventBus keeps for subscribers that
         * register later.
         */
        fun sendEventBusToMapReal(
            list: List<ListBean>,
            realTimeTrackStatus: Int,
            careObjectId: String?,
            postSticky: Boolean
        ) {
            for (i in list) {
                if (i.messageType == null || i.messageType != 1) continue
                if (i.recordType == null || i.recordType != 1) continue
                // fromJsonWithDefaultValue is called here without a try block. A null
                // deviceTrackList becomes an empty loop, and the event is still posted with
                // baseCode 1 and only the open status set.
                var list = GsonUtil().fromJsonWithDefaultValue(
                    i.data,
                    DataBean::class.java
                ).deviceTrackList

                val realTimeDetail = EventBusRealTime.RealTimeDetail()
                realTimeDetail.setOpenStatus(realTimeTrackStatus)
                // baseCode is overwritten by each track entry: 919 for recordType 1 and 896 for
                // recordType 2. The last matching entry decides the code, while fields set on
                // realTimeDetail by earlier entries are kept.
                var baseCode = 1

                for (j in list.orEmpty()) {
                    when (j.recordType) {
                        1 -> {
                            // gpsIsDetail is passed to PositionDesDeal and also, through
                            // ViewUtils.positionIsGps, to setGps.
                            val positionStatus = j.gpsIsDetail
                            // 记录时间在十分钟内视为及时数据
                            val isTimelyDetail: Boolean =
                                System.currentTimeMillis() / 1000 - j
                                    .recordTime < 600L

                            // The record counts as complete only when isIntact is exactly 1.
                            val isComplete = j.isIntact == 1
                            val deviceStatue = j.deviceStatus
                            val positionStatusList: List<PositionStatus>? =
                                GsonUtil().fromJsonWithDefaultValue(
                                    j.positionStatus,
                                    object : TypeToken<List<PositionStatus>?>() {}.type
                                )
                            val deviceType = j.deviceType
                            // The wear text starts as "充电中". With deviceStatusIsShow 1 and a
                            // charging status it stays that way. With a wearing status it comes
                            // from getOlderStatus, and any other status gives a not-worn message.
                            var wearTxt = "充电中"
                            var wearFormat = ""
                            if (j.deviceStatusIsShow == 1) {
                                if (deviceStatue == BandStatusEnum.BandStatusEnumWear.deviceStatueType) {
                                    wearTxt = SplicingCharacterUtils.getOlderStatus(
                                        positionStatusList,
                                        deviceType,
                                        j.deviceIterationNumber
                                    )
                                } else if (deviceStatue == BandStatusEnum.BandStatueEnumCharging.deviceStatueType) {
                                    // 充电中保持默认文案
                                } else {
                                    if (j.deviceStatusIsShow == 1) {
                                        // Only deviceType 0, 1 and 3 have a template. Any other
                                        // type leaves wearFormat empty, so String.format returns
                                        // an empty string.
                                        if (deviceType == 0) {
                                            wearFormat = "长者未佩戴监护手表%s了"
                                        } else if (deviceType == 1) {
                                            wearFormat = "长者未佩戴定位器%s了"
                                        } else if (deviceType == 3) {
                                            wearFormat = "长者未佩戴定位手环%s了"
                                        }
                                        // The %s is filled with deviceStatusDuration, converted by
                                        // DayUtil.swithSecond using the application context.
                                        wearTxt = String.format(
                                            wearFormat,
                                            DayUtil.swithSecond(
                                                BaseApplication.getContext(),
                                                j.deviceStatusDuration
                                            )
                                        )
                                    } else {
                                        wearTxt = ""
                                    }
                                }
                            } else {
                                // With deviceStatusIsShow not 1, charging shows "充电中" and every
                                // other status uses getOlderStatus.
                                if (deviceStatue == BandStatusEnum.BandStatueEnumCharging.deviceStatueType) {
                                    wearTxt = "充电中"
                                }else{
                                    wearTxt = SplicingCharacterUtils.getOlderStatus(
                                        positionStatusList,
                                        deviceType,
                                        j.deviceIterationNumber
                                    )}
                            }

                            var oxygenString = ""
                            // bloodOxygenIsShow 1 or 3 gives a formatted reading, and 2 sends the
                            // marker "gone". Any other value leaves the blood oxygen field unset.
                            if (j.bloodOxygenIsShow == 1 || j.bloodOxygenIsShow == 3) {
                                oxygenString = SplicingCharacterUtils.getElderOxygenString(
                                    null, j
                                        .isExerciseMeasure == 1, j
                                        .heartRate, j
                                        .bloodOxygen, j
                                        .isIntact, isTimelyDetail, j
                                        .bloodOxygenIsShow, j
                                        .isAppletsMeasure,
                                    null, j
                                        .deviceType,
                                    j
                                        .deviceIterationNumber
                                )
                                realTimeDetail.setBloodOxygen(oxygenString)
                            } else if (j.bloodOxygenIsShow == 2) {
                                realTimeDetail.setBloodOxygen("gone")
                            }

                            // Any non-zero bloodPressureIsShow builds the pressure text.
                            // unCalibratedDayNum must then be non-null or the !! throws. The
                            // oxygenString variable is only reused as a holder here, and the
                            // oxygen value was already stored.
                            if (j.bloodPressureIsShow != 0) {
                                oxygenString = SplicingCharacterUtils.getHeartPressureString(
                                    null, j
                                        .isExerciseMeasure == 1, j
                                        .heartRate, j
                                        .systolicPressure, j
                                        .diastolicPressure, j
                                        .isIntact, isTimelyDetail, j
                                        .sphygmomanometerStatus, j
                                        .bloodOxygen, j
                                        .bloodOxygenIsShow, careObjectId, j
                                        .bloodPressureIsShow, j
                                        .unCalibratedDayNum!!, null, j
                                        .deviceType,
                                    j
                                        .deviceIterationNumber
                                )
                                realTimeDetail.setBloodPress(oxygenString)
                            }

                            if (j.heartRateIsShow == 1 || j.heartRateIsShow == 3) {
                                // isUnVerifity is true when bloodOxygenIsShow is neither 0 nor 2.
                                // For example, a value of 3 gives true.
                                val isUnVerifity = (j.bloodOxygenIsShow != 0) && j.bloodOxygenIsShow != 2
                                realTimeDetail.setHeartHeat(
                                    SplicingCharacterUtils.getHeartContentText(
                                        j.heartRate, j.heartRateIsShow,
                                        j.bloodOxygen, isUnVerifity,
                                        j.isExerciseMeasure == 1,
                                        j.isIntact, isTimelyDetail
                                    )
                                )
                            } else if (j.heartRateIsShow == 2) {
                                // heartRateIsShow 2 sends "gone". Values other than 1, 2 and 3
                                // leave the heart field unset.
                                realTimeDetail.setHeartHeat("gone")
                            }
                            /** 设备状态描述  */
                            val deviceTxt = SplicingCharacterUtils.getDeviceDesString(
                                deviceStatue, deviceType,
                                j.deviceIterationNumber, j.power, true, positionStatusList,
                                j.deviceStatusIsShow == 1, false
                            )

                            /** 位置状态 */
                            val positionContent: String = PositionDesDeal(
                                positionStatus, isComplete, isTimelyDetail, j
                                    .positionDesc!!
                            )
                                .setShowClickMap(false).position


                            // The setters chain on the same realTimeDetail object. A later
                            // recordType 1 entry overwrites these values.
                            realTimeDetail
                                .setPositonContent(positionContent)
                                .setDeviceContent(deviceTxt)
                                .setCareObjectId(careObjectId)
                                .setOlderStatusContent(wearTxt)
                                .setLag(j.lat)
                                .setShowWear(j.deviceStatusIsShow == 1)
                                .setLgt(j.lng)
                                .setDeviceType(j.deviceType)
                                .setDeviceIterationNumber_2(j.deviceIterationNumber)
                                .setWatchWear(j.deviceStatus)
                                .setHeartRateIsShow(j.heartRateIsShow)
                                .setBloodOxygenIsShow(j.bloodOxygenIsShow)
                                .setBloodPressureIsShow(j.bloodPressureIsShow)
                                .setComplete(j.isIntact == 1)
                                .setGps(
                                    ViewUtils.positionIsGps(
                                        j
                                            .gpsIsDetail
                                    )
                                )
                            // 实时定位数据
                            baseCode = 919

                        }

                        2 -> {

                            // 开启实时定位记录
                            baseCode = 896
                            // Records the open time and the opener's name.
                            realTimeDetail
                                .setOpenTime(j.createTime)
                                .setCareObjectId(careObjectId)
                                .setOpenName(j.handleName)
                            // The previous location comes from shared static state on
                            // GuardHeartAdapter, not from this list. It is copied only when lat,
                            // lgt and locationDes all pass Textlegitimate.
                            if (GuardHeartAdapter.sGpsBean != null) {
                                if (Textlegitimate.isLegitimate(GuardHeartAdapter.sGpsBean!!.lat) &&
                                    Textlegitimate.isLegitimate(GuardHeartAdapter.sGpsBean!!.lgt) &&
                                    Textlegitimate.isLegitimate(GuardHeartAdapter.sGpsBean!!.locationDes)
                                ) {
                                    realTimeDetail
                                        .setPreLgt(GuardHeartAdapter.sGpsBean!!.lgt)
                                        .setPreLag(GuardHeartAdapter.sGpsBean!!.lat)
                                        .setPreIsGps(GuardHeartAdapter.sGpsBean!!.isGps)
                                        .setPreLocation(GuardHeartAdapter.sGpsBean!!.locationDes)
                                }
                            }
                        }
                    }
                }
                if (postSticky) {
                    EventBus.getDefault().postSticky(
                        EventBusRealTime(
                            baseCode,
                            realTimeDetail
                        )
                    )
                } else {
                    EventBus.getDefault()
                        .post(EventBusRealTime(baseCode, realTimeDetail))
                }
                // break ends the outer loop after the first qualifying item, so a call posts at
                // most one event.
                break
            }
        }
    }
}
