/*
 * Callback invoked when a BasePriorityDialog is clicked, receiving that dialog.
 */
package com.valrovex.appbase.tools.dialogpriority;

public interface DialogOnClickListerner {
    /**
     * 弹框点击回调
     */
    void onClickListerner(BasePriorityDialog dialog);
}
