package com.valrovex.appbase.tools.dialogpriority;

/**
 * dailogueue中的接口
 */
public interface DialogInterface {
    /**
     * @return 该dialog的优先级
     */
    int getPriority();
    /**
     * 展示弹框
     */
    void show();

    /**
     * 关闭弹框
     */
    void dimiss(boolean state);
}
