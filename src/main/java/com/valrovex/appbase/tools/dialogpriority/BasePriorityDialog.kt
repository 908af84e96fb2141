/*
 * Keeps only the highest-priority dialog on screen, using the shared DialogManager queue.
 * prepareShow adds the dialog to the queue and then does one of three things: shows it, hides the
 * current top and shows it, or leaves it waiting. dismiss removes the dialog from the queue and
 * shows the next highest queued one. A crowded-out dialog stays in the queue, so it reappears once
 * the dialog above it is dismissed.
 */
package com.valrovex.appbase.tools.dialogpriority

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class BasePriorityDialog(context: Context) : Dialog(context), DialogInterface,
    LifecycleObserver {

    protected var baseContext: Context = context

    /**
     * Only Activity contexts get an owner. Dialogs without an owner are never pruned by
     * DialogManager, and their dismiss always takes the branch that drops the next dialog.
     */
    init {
        if (context is Activity) {
            ownerActivity = context
        }

        if (baseContext is ComponentActivity) {
            (baseContext as ComponentActivity).lifecycle.addObserver(this)
        }
    }

    /**
     * 宿主销毁时关闭正在显示的弹窗
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeDestroy() {
        if (isShowing){
            dismiss()
        }


    }

    /**
     * Larger values win because the queue sorts in descending order, so MAX 10 outranks NORAML 9,
     * which outranks MIN 8.
     */
    companion object {
        const val DIALOG_PRIORITY_MAX: Int = 10
        const val DIALOG_PRIORITY_NORAML: Int = 9
        const val DIALOG_PRIORITY_MIN: Int = 8
    }

    /**
     * 被挤掉时只关闭弹窗，不移出队列
     */
    override fun dimiss(isCrowdOut: Boolean) {
        super.dismiss()


        // When isCrowdOut is true, the dialog is only hidden and stays queued for a later show.
        // When false, this works like dismiss, except that queued dialogs are kept if the owner is
        // gone.
        if (!isCrowdOut) {
            DialogManager.getInstance().remove(this)

            val maxProDialog = DialogManager.getInstance().getMaxProDialog()

            if (null != ownerActivity && !ownerActivity!!.isDestroyed && null != maxProDialog) {
                maxProDialog.show()
            }

        }
    }

    override fun dismiss() {
        super.dismiss()
        DialogManager.getInstance().remove(this)

        val maxProDialog = DialogManager.getInstance().getMaxProDialog()
        if (null != ownerActivity && !ownerActivity!!.isDestroyed) {
            //现在界面可以进行弹窗，首先取出容器中最优先的弹窗执行
            if (null != maxProDialog) {
                maxProDialog.show()
            }
        } else {
            //当前页面不可以弹窗，后续可能都不可以，放弃排队中的弹窗
            DialogManager.getInstance().remove(maxProDialog)
        }
    }

    /**
     * Routing cancel through dismiss keeps the queue updated on cancels too.
     */
    override fun cancel() {
        dismiss()
    }

    /**
     * Example: while a 9 is showing, prepareShow on a 10 hides the 9 and shows the 10, but on an 8
     * it only queues. Either way the dialog is added after the comparison, so it is never compared
     * against itself.
     */
    fun prepareShow() {
        val maxProDialog = DialogManager.getInstance().getMaxProDialog()
        if (null == maxProDialog) {
            super.show()
        }

        // maxProDialog holds the largest priority value.
        if (null != maxProDialog && priority >= maxProDialog.priority) {
            //与队首的dialog比较，不低于它则挤掉它
            maxProDialog.dimiss(true)
            super.show()
        }

        DialogManager.getInstance().add(this)

    }

}
