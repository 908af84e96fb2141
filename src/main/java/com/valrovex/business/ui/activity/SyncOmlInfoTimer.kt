/*
 * Acts as a bind timeout: when the given milliseconds run out, it closes the loading dialog and
 * shows a bind-failure toast.
 */
package com.valrovex.business.ui.activity

import android.os.CountDownTimer

import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil

class SyncOmlInfoTimer(time: Long) : CountDownTimer(time, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }
    override fun onFinish() {
        DialogLoadingUtils.cancel()
        ToastUtil.shortShow("绑定失败，请重试！")
    }

}
