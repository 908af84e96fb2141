/*
 * Shows a full-width, bottom-anchored picker dialog over a shared device list, where the row
 * resting just below the first fully visible one is the selection. onCreate pre-scrolls to the
 * item flagged isChoose and snaps rows into place whenever scrolling stops. The right button
 * passes the picked device to chooseActionCallback and cancels; the left button or an outside
 * touch only cancels. The dialog watches the activity's lifecycle so it is dismissed if the
 * activity is destroyed while it is showing.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting.defineSosWord

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.DialogChangeChooseDeviceLayoutBinding

class ChangeChooseDeviceDialog(
    val mContext: ComponentActivity,
    val list: MutableList<DefineSosWordActivity.ChooseDevice>,
    val chooseActionCallback: (DefineSosWordActivity.ChooseDevice) -> Unit,
) : Dialog(mContext), LifecycleObserver {

    /**
     * Registering as an observer makes onDestory run on the activity's ON_DESTROY event.
     */
    init {
        ownerActivity = mContext
        mContext.lifecycle.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogChangeChooseDeviceLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        binding.tvLeft.clickWithTrigger {
            cancel()
        }
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.wvData.layoutManager = linearLayoutManager
        val mDataAdapter = DefineSosAdapter(list)
        binding.wvData.adapter = mDataAdapter
        val index = list.indexOfFirst { it.isChoose }
        // Adapter position p shows list[p-1], so scrolling position index to the top leaves
        // list[index] in the second row; e.g. index 2 puts row 2 on top and list[2] below it. With
        // no flagged item, indexOfFirst gives -1, which is clamped to 0.
        binding.wvData.scrollToPosition(index.coerceAtLeast(0))
        binding.tvRight.clickWithTrigger {
            val findFirstCompletelyVisibleItemPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val chooseDevice =
                list[findFirstCompletelyVisibleItemPosition]
            chooseActionCallback(chooseDevice)
            this.cancel()
        }
        var halfHeight: Int = 0
        // Child height exists only after layout, so it is read in a posted task and stays 0 until
        // that runs.
        binding.wvData.post {
            halfHeight = binding.wvData.getChildAt(0).height
        }
        binding.wvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val childAt = linearLayoutManager.findViewByPosition(position) ?: return
                    val visibleTop = childAt.top
                    val visibleTopHeight = childAt.height
                    when {
                        // If the top of the first fully visible row is at most half its height
                        // from the edge, scroll by that offset so the row aligns at the top; e.g.
                        // height 100 and top 30 scrolls by 30.
                        visibleTop <= visibleTopHeight / 2 -> {
                            recyclerView.smoothScrollBy(0, visibleTop)
                        }
                        // Otherwise scroll back so the row above aligns at the top; e.g. top 70
                        // with a measured height of 100 scrolls by -30.
                        visibleTop > visibleTopHeight / 2 -> {
                            recyclerView.smoothScrollBy(0, visibleTop - halfHeight)
                        }
                    }
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // 此时dialog仍处于显示状态，调用dismiss将dialog销毁，防止出现内存泄漏
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Dialog相关属性设置
     */
    private fun initDialog() {
        val dialogWindow = window!!
        //调整dialog背景大小
        val m = dialogWindow.attributes
        m.width = this.mContext.resources.displayMetrics.widthPixels
        dialogWindow.attributes = m
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setBackgroundDrawable(ColorDrawable(0)) //设置窗口背景为透明
        setCanceledOnTouchOutside(true) //设置点击空白区域消失
        // Returning true for the back key consumes it, so back presses do not close the dialog.
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }


}
