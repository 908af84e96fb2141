/*
 * Asks for phone permission through AcpUtil, then either opens the dialer or places a call, and
 * can report whether a SIM card is present. diallPhone opens the dialer with the number filled in,
 * while both callPhone variants place the call directly through startCalldial. All three put "+86"
 * in front of the number, and all three show a toast instead when the number is empty.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity

object CallPhoneUtils {

    fun diallPhone(activity: FragmentActivity, phoneNum: String) {
        // TextUtils.isEmpty rejects only empty text, so a number made of spaces still goes on to
        // the permission request.
        if (!TextUtils.isEmpty(phoneNum)) {
            AcpUtil.requestPhoneAuth(
                activity,
                object : AcpUtil.AcpClick {
                    override fun agree() {
                        // Example: "12345" becomes the URI tel:+8612345.
                        startCall(activity, "+86" + phoneNum)
                    }

                    override fun refused() {
                    }
                })
        } else {
            ToastUtil.shortShow("号码为空")
        }
    }

    fun callPhone(
        activity: FragmentActivity,
        phoneNum: String,
        callPhonePermission: CallPhonePermission?
    ) {
        if (!TextUtils.isEmpty(phoneNum)) {
            AcpUtil.requestPhoneAuth(
                activity,
                object : AcpUtil.AcpClick {
                    override fun agree() {
                        startCalldial(activity, "+86" + phoneNum, callPhonePermission)
                    }

                    override fun refused() {
                        callPhonePermission?.refuse()
                    }
                })
        } else {
            ToastUtil.shortShow("号码为空")
        }
    }

    fun callPhone(activity: FragmentActivity, phoneNum: String) {
        if (!TextUtils.isEmpty(phoneNum)) {
            AcpUtil.requestPhoneAuth(
                activity,
                object : AcpUtil.AcpClick {
                    override fun agree() {
                        startCalldial(activity, "+86" + phoneNum, null)
                    }

                    override fun refused() {
                    }
                })
        } else {
            ToastUtil.shortShow("号码为空")
        }
    }

    fun startCall(context: Context, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer, so the user must still press call. NEW_TASK lets a
        // context that is not an activity start it.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNumber")
        intent.data = data
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 直接拨打电话，并通过回调通知调用方
     */
    fun startCalldial(
        context: Context,
        phoneNumber: String,
        callPhonePermission: CallPhonePermission?
    ) {
        // agree fires before the call starts. The call is launched 700 ms later, and
        // showProcessDialog runs 2000 ms after this method, about 1300 ms after the call.
        callPhonePermission?.agree()
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNumber")
        intent.data = data
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one.
        Handler().postDelayed({
            context.startActivity(intent)
        }, 700)

        Handler().postDelayed({
            callPhonePermission?.showProcessDialog()
        }, 2000)
    }

    /**
     * 判断手机是否插卡
     *
     * @param context 上下文
     * @return true 有SIM卡，false 无SIM卡
     */
    fun ishasSimCard(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager


        val simState = telephonyManager.simState
        var result = true
        // Only UNKNOWN and ABSENT count as no card. PIN, PUK, network-locked and any other state
        // report true.
        result = when (simState) {
            TelephonyManager.SIM_STATE_READY -> true
            TelephonyManager.SIM_STATE_UNKNOWN, TelephonyManager.SIM_STATE_ABSENT -> false
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> true
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> true
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> true
            else -> true
        }
        return result
    }


    /**
     * refuse is called only by the callback variant of callPhone, when permission is denied.
     */
    interface CallPhonePermission {
        fun agree()
        fun refuse()
        fun showProcessDialog()
    }
}
