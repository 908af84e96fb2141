/*
 * Lets the user pick a device kind, connect to it through a scan activity, and then trigger a log
 * upload. The connect button launches ScanWatchDeviceForMacActivity through the caller's launcher.
 * The caller is expected to report the result back through setConnectStatus. The
 * deviceConnectStatus flag decides what both buttons do. When connected, the close button runs
 * uploadEvenlt before dismissing and the connect button disconnects. When disconnected, the close
 * button just closes and the connect button launches the scan. The dialog is non-cancelable and
 * dismisses itself when its activity is destroyed.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.databinding.DialogUpdateDeviceLogBinding
import com.valrovex.business.ui.mainbusiness.activity.my.helpcenter.ScanWatchDeviceForMacActivity
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.orhanobut.logger.Logger

class UpdateDeviceLogDialog(val launcher:ActivityResultLauncher<Intent>,val mContext:ComponentActivity,val uploadEvenlt: () -> Unit) : Dialog(mContext), LifecycleObserver {


    lateinit var binding: DialogUpdateDeviceLogBinding
    init {
        if (mContext is Activity) {
            setOwnerActivity((mContext as Activity))
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogUpdateDeviceLogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.btnClose.clickWithTrigger {
           if (deviceConnectStatus) uploadEvenlt.invoke()
           dismiss()
        }
        // Sets the initial disconnected UI. It must run after binding is assigned, because calling
        // setConnectStatus earlier throws on the uninitialized lateinit binding.
        setConnectStatus(false)
        binding.tvGoToConnect.clickWithTrigger {
            // While connected, this button acts as disconnect: it stops BLE handling and resets
            // the UI without launching anything.
            if (deviceConnectStatus){
                BleMsgHandle.stop()
                setConnectStatus(false)
                return@clickWithTrigger
            }
            // The spinner label is mapped to a numeric device type, and any label not listed falls
            // back to 1.
            launcher.launch(
                Intent(mContext, ScanWatchDeviceForMacActivity::class.java)
                    .apply {
                        // Device type code for the selected device kind
                        putExtra("deviceType",
                            when(binding.spTestSubject.selectedItem.toString()){
                                "定位手环"->2
                                "求救定位器"->176
                                "监护手表"->1
                                "求救按钮"->49
                                else->1
                            }  )
                        // The raw spinner label is also forwarded so the scan screen receives the
                        // display name.
                        putExtra("deviceTypeName", binding.spTestSubject.selectedItem.toString())
                    })
        }
    }

    /**
     * Starts false, so callbacks see a disconnected device until setConnectStatus(true) is called.
     */
    private var deviceConnectStatus=false
    /**
     * Connecting disables the spinner so the device kind cannot change mid-session. Each state
     * swaps the status color, icon and text, and both button labels, to match what the click
     * handlers will do.
     */
    fun setConnectStatus(connected: Boolean) {
        deviceConnectStatus =connected
        Logger.d( "修改UI状态")
        if (connected){
            binding.spTestSubject.isEnabled=false
            binding.tvConnectStatus.setTextColor(Color.parseColor("#00DE1F"))
            binding.tvConnectStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.draw_device_connected),null,null,null)
            binding. tvConnectStatus.text="已连接"
            binding. btnClose.text="上传日志"
            binding. tvGoToConnect.text="断开 >>"

        }else{
            binding.spTestSubject.isEnabled=true
            binding.tvConnectStatus.setTextColor(Color.parseColor("#B1B1B1"))
            binding.tvConnectStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.draw_device_no_connect),null,null,null)
            binding. tvConnectStatus.text="未连接"
            binding. btnClose.text="关闭"
            binding. tvGoToConnect.text="去连接 >>"
        }
    }


    /**
     * Dismisses when the owning activity is destroyed so the dialog does not outlive it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        if (isShowing) dismiss()
    }

}
