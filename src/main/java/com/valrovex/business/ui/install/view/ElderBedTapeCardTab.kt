/*
 * A card view that shows one care object's photo, name and bed-device binding state, and passes
 * bind and unbind taps to a listener. Callers set the listener and suit type first, then call
 * setData. setData reads mSuitType, so setting the type afterwards leaves the card stale. setData
 * also stores the bean and works out haveOtherMattress. The bind click reads that value to decide
 * whether to ask for confirmation first. Both click handlers report mSuitType and the stored bean.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean.CareObjectListBean
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ItemBedTapeDeviceBindingBinding

class ElderBedTapeCardTab : LinearLayout {

    private lateinit var itemDeviceBedViewBinding: ItemBedTapeDeviceBindingBinding;
    var listen: ElderDeviceCardTab.ElderDeviceCardClickListen? = null;
    private var elderBean: CareObjectListBean? = null;
    /**
     * Suit type passed to every listener call and compared against the device type in setData.
     */
    private var mSuitType: Int = 20;
    /**
     * 0 means bind without prompting. 1 to 3 pick a confirmation message. Only setData assigns it.
     */
    private var haveOtherMattress: Int = 0;
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val mLayoutInflater = LayoutInflater.from(context)
        // Passing attachToRoot true makes the inflated views direct children of this layout.
        itemDeviceBedViewBinding = ItemBedTapeDeviceBindingBinding.inflate(mLayoutInflater,this,true);

        itemDeviceBedViewBinding.gotobind.clickWithTrigger {
            var haveOtherMattressTitle: String = "";
            // For example, 2 selects the second message. 0 or any unlisted value gives a blank
            // string, so the scan starts with no dialog.
            haveOtherMattressTitle = when(haveOtherMattress){
                1 -> "\u5c06\u53d6\u4ee3\u5fc3\u7387\u547c\u5438\u76d1\u62a4\u57ab\uff084G\u7248\uff09,\u786e\u5b9a\u5417?"
                2 -> "\u5c06\u53d6\u4ee3\u5fc3\u7387\u547c\u5438\u76d1\u62a4\u57ab\uff08WIFI\u7248\uff09,\u786e\u5b9a\u5417?"
                3 -> "\u5c06\u53d6\u4ee3\u5fc3\u7387\u547c\u5438\u76d1\u62a4\u5e26\uff08WIFI\u7248\uff09,\u786e\u5b9a\u5417?"
                else -> ""
            }
            if (haveOtherMattressTitle.isNotBlank()){
                val mBuilder = BaseDialog.Builder(context!!)
                    .setNegativeButton(
                        "\u53d6\u6d88"
                    ) { dialog -> dialog.dismiss() }
                mBuilder.setPositiveButton("\u786e\u5b9a"
                ) { dialog, which ->
                    dialog.cancel()
                    // Same call as the no-prompt branch, made only after the user confirms. The
                    // mac comes from the currently bound device and may be null.
                    listen?.scanDevice(mSuitType,0,elderBean?.mattress?.mac,elderBean,false)
                }
                    .setContentOneGravity(Gravity.CENTER)
                    .setTitle("\u63d0\u793a")
                    .setContentOne(haveOtherMattressTitle)
                    .create()
                    .show()
            }else{
                listen?.scanDevice(mSuitType,0,elderBean?.mattress?.mac,elderBean,false)
            }

        }
        itemDeviceBedViewBinding.tvUntieWatch.clickWithTrigger {
            // Passes null where scanDevice receives a mac.
            listen?.unbindClick(mSuitType,null,elderBean,false)
        }

    }

    fun setElderDeviceCardClickListen(listener: ElderDeviceCardTab.ElderDeviceCardClickListen?){
        listen = listener;
    }

    fun setMattressSuitType(type: Int){
        mSuitType = type;
    }

    fun setMattressName(name: String){
        itemDeviceBedViewBinding.tvMattress.text = name;
    }

    /**
     * The bind text, its color and the ID label change only in the 64/103 case. Other combinations
     * keep whatever an earlier call left on them.
     */
    fun setData(info: CareObjectListBean){
        elderBean = info;
        PicassoUtil.setDefaulAvatar(context, info.photo,
            itemDeviceBedViewBinding.imgElderPhoto as ImageView, info.gender)
        itemDeviceBedViewBinding.tvElderName.text = "${info.name}\u957f\u8005"
        // Example: suit type 64, deviceType 103 and mac "A1" give the bound text in gray and
        // "ID:A1", and unbinding is allowed. An empty mac hides unbinding instead.
        if (mSuitType == 64 && info.mattress?.deviceType == 103) {
            val mattressMac = info.mattress?.mac ?: ""
            if (!TextUtils.isEmpty(mattressMac)) {
                untieCanClick(true)
                itemDeviceBedViewBinding.gotobind.setTextColor(context.resources.getColor(R.color.textGray))
                itemDeviceBedViewBinding.gotobind.text = "\u5df2\u7ed1\u5b9a"
            } else {
                untieCanClick(false)
                itemDeviceBedViewBinding.gotobind.setTextColor(context.resources.getColor(R.color.lightblack))
                itemDeviceBedViewBinding.gotobind.text = "\u53bb\u7ed1\u5b9a"
            }
            itemDeviceBedViewBinding.mattressId.text = "ID\uff1a${mattressMac}"
        }
        // Reset on every call so a flag from the previous bean never carries over.
        haveOtherMattress = 0
        // The first matching branch wins. Example: deviceType 104 with suit type 20 gives 1, while
        // deviceType 101 with suit type 20 stays 0.
        if (info.mattress?.deviceType == 104 && mSuitType != 21) {
            // 已绑定监护垫（4G版）
            haveOtherMattress = 1
        } else if (info.mattress?.deviceType == 101 && mSuitType != 20){
            // 已绑定监护垫（WIFI版）
            haveOtherMattress = 2
        }else if (info.mattress?.deviceType == 103 && mSuitType != 64) {
            // 已绑定监护带（WIFI版）
            haveOtherMattress = 3
        }
    }


    /**
     * The unbind view is visible only when canunt is true and one of the two application flags is
     * set. In every other case it is hidden and grayed.
     */
    private fun untieCanClick(canunt: Boolean) {
        if (canunt) {
            if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HAVE_DEVICE_BINDING) {
                itemDeviceBedViewBinding.tvUntieWatch.visibility=VISIBLE
                itemDeviceBedViewBinding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.bottomblue))
            } else {
                itemDeviceBedViewBinding.tvUntieWatch.visibility=GONE
                itemDeviceBedViewBinding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.gray))
            }
        } else {
            itemDeviceBedViewBinding.tvUntieWatch.visibility=GONE
            itemDeviceBedViewBinding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.gray))
        }
    }

}
