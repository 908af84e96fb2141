/*
 * Shows a phone number in a tappable text view and starts a phone call when it is tapped. Every
 * constructor runs init, which inflates phone_textview and attaches the click handler. setPhone
 * stores the number used for dialing and shows it after a label. A tap does nothing if no SIM card
 * is detected or no number has been set.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.business.R

class PhoneTextView : LinearLayout {

    /**
     * An empty default makes taps do nothing until setPhone is called.
     */
    var mPhone: String = ""
    /**
     * init assigns this, and every constructor runs init, so it is set before setPhone can be
     * called.
     */
    lateinit var phoneText: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.phone_textview, this)
        phoneText = view.findViewById(R.id.phoneTextView)

        phoneText.clickWithTrigger {
            // 确定正在使用手机的sim卡
            val context1 = BaseApplication.getContext()
            // The SIM check uses the application context from BaseApplication, while the call
            // itself is started with this view's context.
            if (!CallPhoneUtils.ishasSimCard(context1)) {
                return@clickWithTrigger
            }
            if (mPhone.isBlank()) return@clickWithTrigger
            // 启动电话
            CallPhoneUtils.startCall(context, mPhone)
        }
    }

    fun setPhone(mes: String, phone: String) {
        mPhone = phone
        // For example, mes "Tel: " and phone "0123" display "Tel: 0123", but only "0123" is
        // dialed.
        phoneText.text = mes + phone
    }
}
