package com.valrovex.appbase.listener;

public interface OnSuccessListener2data<T> {
    /**
     * 填充到显示
     * @param msg
     */
    void getSuccess(T msg);

    /**
     * 失败事件写代码或 显示提示
     * @param msg
     */
    void getFailOrToast(String msg);
}
