/*
 * Lets the user pick one of a care object's devices from a two-column grid and asks the view model
 * to locate it. The care object name, id and device list arrive as intent extras set by
 * actionStartActivity, and the first device starts out selected. On a 200 status the screen closes
 * and opens the real-time map. On 206 the response body is re-parsed as a PositionBean and shown
 * in a sleep-mode dialog whose trailing text can open a one-point track map through clickMap. Any
 * other status shows the server message.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.normal.PositionBean
import com.valrovex.business.base.bean.reqbean.FindElderPersonDeviceBean.BodyBean.DataBean
import com.valrovex.business.base.bean.reqbean.TrackCoordinate
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.ActivityChooseDeviceForFindBinding
import com.valrovex.business.ui.mainbusiness.activity.message.MapRealViewActivity
import com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity
import com.valrovex.business.ui.mainbusiness.adapter.FindElderChooseDeviceAdapter
import com.valrovex.business.viewmodel.FindElderViewModel

class ChooseDeviceForFind : BaseActivity() {
    /**
     * Scoped to this activity; findElder returns a LiveData that gets a new observer on every
     * button press.
     */
    val viewModel: FindElderViewModel by viewModels()

    override fun initActivity() {
        val mBinding = ActivityChooseDeviceForFindBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.tvElderName.text = "查找" + intent.getStringExtra("careObjectName") + "长者设备的当前位置"
        // A missing extra becomes an empty list, so the grid is empty and the save button only
        // shows the choose-a-device toast.
        val deviceList = intent.getParcelableArrayListExtra<DataBean>("deviceList") ?: ArrayList()
        // Preselects the first device so the button works without a tap; on an empty list nothing
        // is selected.
        deviceList.firstOrNull()?.localChoose = true
        mBinding.deviceRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mBinding.deviceRecyclerView.adapter = FindElderChooseDeviceAdapter(deviceList) {
            //选择设备
        }
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.butSave.clickWithTrigger {
            // The choice is read from the localChoose flags on the list objects, not from the
            // adapter callback, whose body is empty.
            val chooseDevice = deviceList.filter { it.localChoose }.firstOrNull()
            if (chooseDevice == null) {
                ToastUtil.shortShow("请选择查找设备")
                return@clickWithTrigger
            }
            // The observer cancels this loading dialog as its first step, whatever the status.
            DialogLoadingUtils.showLoading(this, "请稍后")
            // A missing care object id or device id is sent as an empty string; deviceType is
            // passed through unchanged.
            viewModel.findElder(
                intent.getStringExtra("careObjectId") ?: "",
                chooseDevice?.deviceType,
                chooseDevice?.deviceId ?: ""
            ).observe(this) {
                DialogLoadingUtils.cancel()
                when (it?.status) {
                    NetWorkConfig.CODE_200 -> {
                        // The activity finishes before the jump, so the map is started from the
                        // application context. The name is looked up by care object id, and the
                        // device type is 0 if none is set.
                        finish()
                        val careObjectId = intent.getStringExtra("careObjectId")
                        MapRealViewActivity.jumpToMapRealView(
                            BaseApplication.getContext(),
                            careObjectId ?: "",
                            OldManUtils.getOldManName(careObjectId),
                            "1",
                            chooseDevice?.deviceType ?: 0,
                            0L
                        )
                    }

                    NetWorkConfig.CODE_206 -> {
                        // Converts the generic body by serializing it and parsing it back as
                        // PositionBean, so fields absent from the body keep their defaults.
                        val fromJson =
                            Gson().fromJson(Gson().toJson(it?.body), PositionBean::class.java)
                        enterSleep(fromJson)
                    }

                    else -> ToastUtil.shortShow(it?.msg)
                }
            }
        }
    }

    /**
     * Builds the sleep-mode notice and shows it in a dialog, with a span over the end of the
     * position text.
     */
    fun enterSleep(bean: PositionBean) {
        val builder = SpannableStringBuilder()
        builder.append(
            "长者已进入休眠模式，当前位置：" + PositionDesDeal(bean.gpsIsDetail?:0, true, true, bean.positionDesc?:"").position
        )
        // The span covers the last seven characters. For example, a 40-character message gets a
        // span from 33 to 40.
        val menuInfoStart = builder.length - 7
        val menuInfoEnd = builder.length
        //这种情况就是用于家庭设备上报情况
        val isOtherBecon = bean.gpsIsDetail == 4
        // Declared before the span so onClick can close the dialog; it stays null until the
        // builder below assigns it.
        var baseDialog: BaseDialog? = null
        // Also picks the span color: blue when clickable, grey otherwise.
        val canClickMap = ViewUtils.mapClickAble(bean.lat, bean.lng, bean.gpsIsDetail?:0)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Ignores the tap when ButtonUtil.isCanClick returns false.
                if (!ButtonUtil.isCanClick()) return
                //未设置GPS精确定位的地址GPS数据
                if (isOtherBecon && !canClickMap) {
                    ToastUtil.defineToastShow(
                        ToastUtil.getToastTextView(
                            BaseApplication.getContext(),
                            "获取的是其它家庭设备录入的地址，该家庭地址未设置GPS精确定位，无法查看！"
                        )
                    )
                    return
                }
                // If the map is not clickable and gpsIsDetail is not 4, the tap does nothing.
                // Opening the map also cancels the dialog.
                if (canClickMap) {
                    clickMap(bean)
                    baseDialog?.cancel()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default link underline, so only the color marks the span.
                ds.isUnderlineText = false
            }
        }, menuInfoStart, menuInfoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            if (canClickMap) ForegroundColorSpan(
                Color.parseColor("#03a0ea")
            )
            else ForegroundColorSpan(Color.parseColor("#909090")),
            menuInfoStart,
            menuInfoEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The positive button only dismisses the dialog; the span's map action is the other way to
        // close it.
        baseDialog = BaseDialog.Builder(this)
            .setTitle("温馨提示")
            .setContentOne(builder)
            .setPositiveButton("我知道了") { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
            .create()
        baseDialog?.show()
    }

    /**
     * Wraps the reported position into a one-element track list stamped with the current time in
     * seconds. It then opens MapTrackViewActivity with the list serialized as JSON inside a nested
     * bundle.
     */
    fun clickMap(deviceTrackListBean: PositionBean) {
        try {
            val list: ArrayList<TrackCoordinate> = arrayListOf()

            val trackCoordinate = TrackCoordinate(
                deviceTrackListBean.lat.toDouble(),
                deviceTrackListBean.lng.toDouble(),
                deviceTrackListBean.gpsIsDetail ?: 0,
                deviceTrackListBean.positionDesc,
                System.currentTimeMillis() / 1000,
                true
            )

            // These flags differ from the dialog's: the map-click hint is off and family-device
            // text is suppressed.
            trackCoordinate.setTotalPositionDes(
                PositionDesDeal(
                    deviceTrackListBean.gpsIsDetail ?: 0,
                    true,
                    false,
                    deviceTrackListBean.positionDesc ?: ""
                ).setShowClickMap(false).setNotShowFamilyDevice(true).position
            )
            list.add(trackCoordinate)
            val bundle = Intent(BaseApplication.getContext(), MapTrackViewActivity::class.java)
            val mBundle = Bundle()
            mBundle.putString("trackRecordList", Gson().toJson(list))
            bundle.putExtra("trackFrom", 14)
            bundle.putExtra("userName", intent.getStringExtra("careObjectName"))
            bundle.putExtra("bundle", mBundle)
            // Needed because the start goes through the application context rather than this
            // activity.
            bundle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getContext().startActivity(bundle)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The extra keys set here must match the ones read in initActivity.
         */
        fun actionStartActivity(
            context: Activity,
            careObjectName: String,
            careObjectId: String,
            arrayList: ArrayList<DataBean>
        ) {
            Intent(context, ChooseDeviceForFind::class.java).let {
                it.putExtra("careObjectName", careObjectName)
                it.putExtra("careObjectId", careObjectId)
                it.putParcelableArrayListExtra("deviceList", arrayList)
                context.startActivity(it)
            }
        }
    }
}
