/*
 * A dialog that shows a horizontal list of elder records with confirm and cancel buttons, and
 * passes each press to listeners supplied by the caller. When built from a ComponentActivity it
 * watches that activity's lifecycle and dismisses itself on destroy. On show, onCreate inflates
 * the layout, init binds the views, then the window is sized and the adapter attached.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.adapter.FindEldelyAdapter
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager

class FindElderDialog : Dialog, LifecycleObserver {

    private val mContext: Context
    private val onCancelListener: DialogInterface.OnCancelListener
    private val oldmanBean: List<OldManMessageReqData.BodyBean.DataBean>
    private val onClickListener: DialogInterface.OnClickListener
    /**
     * Assigned in init(), so reading it before onCreate runs throws.
     */
    lateinit var recyclerView: RecyclerView


    constructor(
        mContext: Context,
        onCancelListener: DialogInterface.OnCancelListener,
        oldmanBean: List<OldManMessageReqData.BodyBean.DataBean>,
        onClickListener: DialogInterface.OnClickListener,
    ) : super(mContext) {
        this.mContext = mContext
        this.onCancelListener = onCancelListener
        this.oldmanBean = oldmanBean
        this.onClickListener = onClickListener
        if (mContext is Activity) {
            this.ownerActivity = mContext as Activity
        }
        // 生命周期管理
        if (mContext is ComponentActivity) {
            // Registers this dialog so the host's ON_DESTROY reaches onDestory.
            mContext.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.item_dialog_findelder)
        // Must follow setContentView, because the lookups need the inflated layout. It must also
        // precede the adapter assignment below, which needs recyclerView set.
        init()

        val window = window!!
        val lp = window.attributes
        val dm: DisplayMetrics =
            mContext.resources.displayMetrics
        // Width is 80% of the screen, for example 1080 px becomes 864 px.
        lp.width = (dm.widthPixels * 0.8).toInt()
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // 拦截返回键，不关闭对话框
        setOnKeyListener({ dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK })
        val adapter = FindEldelyAdapter(oldmanBean, mContext)
        recyclerView.adapter = adapter

    }


    private fun init() {
        recyclerView = findViewById(R.id.recycleView)
        val linearLayoutManager = RecyclerViewNoBugLinearLayoutManager(mContext)
        recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.itemAnimator = DefaultItemAnimator()
        findViewById<TextView>(R.id.tvConfirm).clickWithTrigger {
            // -1 is DialogInterface.BUTTON_POSITIVE. The dialog does not dismiss itself here, so
            // the listener decides whether to close it.
            onClickListener.onClick(this, -1)
        }
        findViewById<TextView>(R.id.tvCancle).clickWithTrigger {
            // Calls the listener directly without cancelling or dismissing the dialog.
            onCancelListener.onCancel(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // 生命周期管理
        if (this.isShowing) {
            dismiss()
        }
    }

}
