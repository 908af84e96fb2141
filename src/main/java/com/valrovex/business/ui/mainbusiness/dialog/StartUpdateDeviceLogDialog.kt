/*
 * Shows a non-cancelable countdown while device logs upload and closes itself when the count
 * reaches one. onCreate starts a one-second RxJava interval whose ticks are turned into remaining
 * seconds and rendered on the main thread. The dialog registers as a lifecycle observer of its
 * activity so that it dismisses itself on ON_DESTROY. onStop disposes the ticker, so the timer
 * lives only while the dialog is shown.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.DialogStartUploadDeviceLogBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * process is an offset in seconds subtracted from the 300-second countdown.
 */
class StartUpdateDeviceLogDialog(val mContext:ComponentActivity,val process:Int=0) : Dialog(mContext), LifecycleObserver {


    lateinit var binding: DialogStartUploadDeviceLogBinding
    private var mSubscribe: Disposable? = null
    init {
        if (mContext is Activity) {
            setOwnerActivity((mContext as Activity))
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogStartUploadDeviceLogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
        }
        binding.btnClose.clickWithTrigger {
            cancel()
        }
        // Outside touches and back presses are both disabled, so only the close button or the
        // timer ends the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The first tick fires immediately, and take(300) limits the ticks to 0..299. With process
        // 0 the display runs from 300 down to 1 and dismisses at tick 299. With process 100 it
        // starts at 200 and dismisses at tick 199. With process of 300 or more, the first value is
        // already ≤1, so the dialog closes at once.
        mSubscribe=Observable.interval(0,1000,TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(Schedulers.computation())
                .take((300).toLong()).map { it ->
                    (300-it)-process
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    binding.tvTimeNumber.text="${it}s"
                    if (it<=1){
                        dismiss()
                    }
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        if (isShowing) dismiss()
    }

    /**
     * dismiss triggers onStop, so disposing here stops the ticks from updating a closed dialog.
     */
    override fun onStop() {
        mSubscribe?.dispose()
        super.onStop()
    }
}
