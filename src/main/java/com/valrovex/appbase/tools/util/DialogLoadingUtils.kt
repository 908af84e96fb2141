/*
 * Keeps one shared loading dialog and closes it on a timer. showLoading replaces any showing
 * dialog and restarts a long RxJava countdown, while showLoadingWithTime uses an optional
 * CountDownTimer of its own instead. Each call stops the timers of the calls before it. Only the
 * most recent dialog is held in dialog, so cancel acts on whatever dialog is current.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.os.CountDownTimer
import com.valrovex.appbase.baseui.dialog.LoadingDialog
import com.valrovex.appbase.tools.expand.defaultDialogView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * dialog时间控制
 */

object DialogLoadingUtils {

    var dialog: LoadingDialog? = null
    var mSubscribe: Disposable? = null
    private var mTimer: CountDownTimer? = null

    fun waitDisShow(){
        mSubscribe?.dispose()
        mTimer?.cancel()
        // Emits 160 ticks, the first at once and then one per second, so completion and the
        // auto-cancel come about 159 seconds after the call. Disposing first stops an earlier
        // countdown from closing the new dialog.
        mSubscribe = Observable.intervalRange(0, 160, 0L, 1, TimeUnit.SECONDS)
            .onTerminateDetach()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                if (dialog?.isShowing == true) {
                    cancel()
                }
            }
            .subscribe()
    }

    fun showLoading(context: Context,mes : String) {
        waitDisShow()
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.cancel()
        }
        dialog = LoadingDialog.Builder(context).defaultDialogView().setBootomDesc(mes).create()
        dialog!!.show()
    }


    fun showLoadingWithTime(context: Context,mes : String,time:Long = 0){
        mSubscribe?.dispose()
        mTimer?.cancel()
        mTimer = null
        if (dialog != null && dialog?.isShowing == true){
            dialog?.cancel()
        }
        dialog = LoadingDialog.Builder(context).defaultDialogView()
            .setBootomDesc(mes)
            .create()
        dialog!!.show()
        // time is in seconds, and 0 or less leaves the dialog open until cancel() is called.
        if (time>0){
            val timer =  object :CountDownTimer(time*1000,1000){
                override fun onTick(p0: Long) {

                }

                override fun onFinish() {
                    dialog?.cancel()
                }
            }
            mTimer = timer
            timer.start()
        }
    }


    fun cancel() {
        dialog?.cancel()
    }

}
