/*
 * Holds every queued priority dialog in one process-wide instance. BasePriorityDialog adds and
 * removes entries and asks for the current top. Picking the top also prunes dialogs whose owner
 * activity is destroyed, and it re-sorts the list in place.
 */
package com.valrovex.appbase.tools.dialogpriority

class DialogManager private constructor() {

    /**
     * 排队中的弹窗
     */
    private var mDialogs: MutableList<BasePriorityDialog>? = null

    /**
     * 向弹窗池加入dialog
     */
    @Synchronized
    fun add(dialogParam: BasePriorityDialog?) {

        if (null != dialogParam) {
            if (null == mDialogs) {
                mDialogs = ArrayList()
            }
            // There is no duplicate check, so adding the same dialog twice keeps two entries, and
            // remove drops only the first.
            mDialogs!!.add(dialogParam)
        }

    }

    @Synchronized
    fun remove(dialogParam: BasePriorityDialog?) {
        if (null != mDialogs) {
            mDialogs!!.remove(dialogParam)
        }
    }


    /**
     * 移除宿主已销毁的弹窗，按优先级降序排序后返回第一个
     */
    fun getMaxProDialog(): BasePriorityDialog? {

        if (null != mDialogs) {
            // Dialogs with no owner activity are kept.
            mDialogs!!.removeAll {
                null != it.ownerActivity && it.ownerActivity!!.isDestroyed
            }
        }

        // The sort is stable, so equal priorities keep insertion order. Index 0 ends up with the
        // largest priority value.
        if (null != mDialogs && mDialogs!!.size > 1) {
            // Example: priorities [8, 10, 9] become [10, 9, 8], so index 0 holds the 10.
            mDialogs!!.sortWith(Comparator { dialog1, dialog2 ->
                compareValues(dialog2.priority, dialog1.priority)
            })
        }

        // Returns null when the list was never created or everything in it was pruned.
        return if (null == mDialogs || mDialogs!!.size == 0) {
            null
        } else {
            mDialogs!![0]
        }
    }


    companion object {

        private var mDefaultInstance: DialogManager? = null

        /**
         *         双重加锁机制
         */
        @JvmStatic
        fun getInstance(): DialogManager {
            if (null == mDefaultInstance) {
                synchronized(DialogManager::class.java) {
                    if (null == mDefaultInstance) {
                        mDefaultInstance = DialogManager()
                    }
                }
            }
            return mDefaultInstance!!
        }
    }

}
