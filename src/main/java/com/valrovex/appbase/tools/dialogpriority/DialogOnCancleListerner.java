/*
 * Callback invoked when a BasePriorityDialog is cancelled, receiving that dialog.
 */
package com.valrovex.appbase.tools.dialogpriority;

public interface DialogOnCancleListerner {
    /**
     * 弹框取消回调
     */
    void onCancleListerner(BasePriorityDialog dialog);
}
