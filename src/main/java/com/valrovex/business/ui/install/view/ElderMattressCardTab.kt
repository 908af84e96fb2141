/*
 * Card view showing one care object's photo, name and mattress binding state, with buttons to
 * bind, open install guidance and unbind. Call setMattressSuitType and set the listener before
 * setData, because setData reads mSuitType to choose the status label, the unbind button and ID
 * line, and whether binding must first confirm replacing another mattress. The tap handlers then
 * pass elderBean and mSuitType, as setData left them, to the shared ElderDeviceCardTab listener.
 */
package com.valrovex.business.ui.install.view

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean.CareObjectListBean
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ItemBedDeviceBindingBinding
import com.valrovex.business.ui.activity.HowInstallBedActivity

class ElderMattressCardTab: LinearLayout {
    val context : Activity
    private var itemDeviceBedViewBinding : ItemBedDeviceBindingBinding

    constructor(context: Activity) : this(context, null)
    constructor(context: Activity, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        // Defaults to 20 until setMattressSuitType changes it; the field initializer of 0 runs
        // before this constructor body, so this assignment wins.
        mSuitType = 20
        val inflater = LayoutInflater.from(context)
        itemDeviceBedViewBinding = ItemBedDeviceBindingBinding.inflate(inflater, this, true)
        // haveOtherMattress picks the replace prompt. For example, suit type 20 with a bound
        // deviceType 104 gives 1, so a dialog asks first and scanDevice runs only on confirm; with
        // 0 the text is empty and scanDevice runs at once.
        itemDeviceBedViewBinding.tvBindStatue.clickWithTrigger {
            val text : String = when(haveOtherMattress) {
                1 -> "将取代心率呼吸监护垫（4G版）,确定吗?"
                2 -> "将取代心率呼吸监护垫（WIFI版）,确定吗?"
                3 -> "将取代心率呼吸监护带（WIFI版）,确定吗?"
                else -> {""}
            }
            if (text.isNotBlank()) { //当多用垫子时
                BaseDialog.Builder(context)
                    .setNegativeButton("取消") {
                        dialog -> dialog.dismiss()
                    }
                    .setPositiveButton("确定") {
                        dialog, which -> dialog.cancel()
                        if(listen != null) {
                            listen!!.scanDevice(mSuitType, 0, elderBean?.mattress?.mac,  elderBean, false)
                        }
                    }
                    .setContentOneGravity(Gravity.CENTER)
                    .setTitle("提示")
                    .setContentOne(text)
                    .create()
                    .show()
            }else {
                if(listen != null) {
                    listen!!.scanDevice(mSuitType, 0, elderBean?.mattress?.mac,  elderBean, false)
                }
            }
        }
        itemDeviceBedViewBinding.tvGoToInstall.clickWithTrigger {
            // The mattress id is forwarded only for deviceType 101 or 104; any other type, or no
            // mattress, sends an empty string, and so does a missing care object id.
            val id = if ((elderBean?.mattress?.deviceType == 101 || elderBean?.mattress?.deviceType == 104)) elderBean?.mattress?.mattressId?:"" else ""
            val elderId = elderBean?.careObjectId?:""
            HowInstallBedActivity.startActivity(context, id, elderId)
        }
        itemDeviceBedViewBinding.tvUntieWatch.clickWithTrigger {
            if (listen != null) {
                // Passes null in the device slot; the listener gets the card's suit type and care
                // object instead.
                listen!!.unbindClick(mSuitType, null, elderBean, false)
            }
        }
    }

    private var mSuitType: Int = 0
    var listen: ElderDeviceCardTab.ElderDeviceCardClickListen? = null

    public fun setElderDeviceCardClickListen(listener: ElderDeviceCardTab.ElderDeviceCardClickListen?) {
        this.listen = listener
    }

    public fun setMattressSuitType(type: Int) {
        this.mSuitType = type
    }

    public fun setMattressName(name:String) {
        itemDeviceBedViewBinding.tvMattress.text = name
    }

    private var elderBean : CareObjectListBean?= null
    /**
     * 1, 2 and 3 select the three replace prompts in the bind handler.
     */
    private var haveOtherMattress: Int = 0 // 0-代表没得

    fun setData(info: CareObjectListBean) {
        elderBean = info
        PicassoUtil.setDefaulAvatar(context, info.photo, itemDeviceBedViewBinding.imgElderPhoto, info.gender)
        itemDeviceBedViewBinding.tvElderName.text = info.name + "长者"
        // The status label is refreshed only when the bound type matches the entry: 104 under suit
        // type 21, 101 under suit type 20. Otherwise tvBedStatus keeps whatever state it had
        // before.
        if (info.mattress?.deviceType == 104 && mSuitType == 21) {
            setUnsetSign(info)
        }
        if (mSuitType == 20) {
            if (info.mattress?.deviceType == 101) {
                setUnsetSign(info)
            }
        }

        if(mSuitType == 21 && info.mattress?.deviceType == 104 ||
            mSuitType == 20 && info.mattress?.deviceType == 101
        ) {//已绑设备与入口类型一致时,展示解绑和ID
            // An empty MAC hides the unbind button but still prints the ID line as just the
            // prefix.
            val mac = info.mattress?.mac?:""
            if (!TextUtils.isEmpty(mac)) {
                untieCanClick(true)
            }else {
                untieCanClick(false)
            }
            itemDeviceBedViewBinding.mattressId.text = "ID："+ mac
        }

        //是否要提示取代
        haveOtherMattress = 0
        // The reset above keeps a card given new data from keeping a stale prompt. A type matching
        // the current suit type, or any other type, leaves 0.
        if (info.mattress?.deviceType == 104 && mSuitType != 21) { //已绑垫与添加弹窗类型不符
            haveOtherMattress = 1
        } else if (info.mattress?.deviceType == 101 && mSuitType != 20) {
            haveOtherMattress = 2
        } else if(info.mattress?.deviceType == 103 && mSuitType != 64) {
            haveOtherMattress = 3
        }
    }

    //未设置/已设置标签
    private fun setUnsetSign(info: CareObjectListBean) {
        // Nothing changes when the mattress id is null or blank. isBindingConfig 0 shows a red
        // label with a warning icon, 1 shows a grey label without an icon, and any other value
        // hides it.
        if (!info.mattress?.mattressId.isNullOrBlank()) { //有设备ID时

            when (info.mattress?.isBindingConfig) {
                0 -> {
                    itemDeviceBedViewBinding.tvBedStatus.visibility = VISIBLE
                    itemDeviceBedViewBinding.tvBedStatus.text = "未设置"
                    itemDeviceBedViewBinding.tvBedStatus.setTextColor(Color.parseColor("#ff0000"))
                    itemDeviceBedViewBinding.tvBedStatus
                        .setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.img_mattress_warn), null, null, null)
                }
                1 -> {
                    itemDeviceBedViewBinding.tvBedStatus.visibility = VISIBLE
                    itemDeviceBedViewBinding.tvBedStatus.text = "已设置"
                    itemDeviceBedViewBinding.tvBedStatus.setTextColor(Color.parseColor("#999999"))
                    itemDeviceBedViewBinding.tvBedStatus
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                else -> itemDeviceBedViewBinding.tvBedStatus.visibility = GONE
            }
        }
    }

    //解绑手表按钮
    private fun untieCanClick(canClick: Boolean) {
        // Shown only when a MAC exists and at least one of the two application flags is set;
        // otherwise hidden and greyed.
        if (canClick && (BaseApplication.IS_VALROVEX_APP || BaseApplication.HAVE_DEVICE_BINDING)) {
            itemDeviceBedViewBinding.tvUntieWatch.visibility = VISIBLE
            itemDeviceBedViewBinding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.bottomblue))
        } else {
            itemDeviceBedViewBinding.tvUntieWatch.visibility = GONE
            itemDeviceBedViewBinding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.gray))
        }
    }
}
