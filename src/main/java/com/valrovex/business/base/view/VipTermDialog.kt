/*
 * Shows a dialog with the given text that outside taps and the back key cannot close. Both buttons
 * call WsManager.confirmAlarm with recordId before cancel(). The goToPay button also opens
 * PoliceMemberCentreActivity for careObjectId. The layout, window size and listeners are all set
 * up in onStart. If an ON_DESTROY event reaches onDestory while the dialog is still showing, it is
 * dismissed.
 */
package com.valrovex.business.base.view

import android.content.Context
import android.content.DialogInterface.OnKeyListener
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog
import com.valrovex.business.R
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity

/**
 * recordId is nullable and is passed to confirmAlarm unchanged; careObjectId is only used as an
 * intent extra.
 */
class VipTermDialog(
    private val mContext: Context,
    private val content: String,
    private val careObjectId: String,
    private val recordId: String?
) : BasePriorityDialog(mContext), LifecycleObserver {
    override fun getPriority() = DIALOG_PRIORITY_NORAML

    override fun onStart() {
        super.onStart()
        setContentView(R.layout.item_vip_term_dialog)
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px. The transparent
        // background leaves only the inflated layout visible.
        window!!.let {
            var attrs = it.attributes
            var widthPixels = mContext.resources.displayMetrics.widthPixels;
            attrs.width = (widthPixels * 0.8).toInt();
            it.setAttributes(attrs);
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
        // Together with the key listener below, this leaves the buttons and onDestory as the only
        // ways to close the dialog.
        setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed through its buttons
        setOnKeyListener(OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })


        findViewById<TextView>(R.id.content).setText(content)
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            WsManager.getInstance().confirmAlarm(recordId)
            cancel()
        }
        // This does the same confirm as btn_confirm, then starts the activity with the ArouteType
        // and careObjectId extras before cancelling.
        findViewById<TextView>(R.id.goToPay).clickWithTrigger {
            WsManager.getInstance().confirmAlarm(recordId)
            val intent = Intent(mContext, PoliceMemberCentreActivity::class.java);
            intent.putExtra("ArouteType", "ArouteTypeMain")
            intent.putExtra("careObjectId", careObjectId)
            mContext.startActivity(intent)
            cancel()
        }
    }

    /**
     * This runs only when the dialog is registered as an observer on a lifecycle. The isShowing
     * check skips the dismiss for a dialog that is not on screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (isShowing) dismiss()
    }
}
