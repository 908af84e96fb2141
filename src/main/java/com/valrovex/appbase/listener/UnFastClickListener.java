/*
 * Debounces clicks: a click counts as single only when more than the interval (default 1000 ms)
 * has passed since the last accepted click. Otherwise it is reported as fast.
 */
package com.valrovex.appbase.listener;

import android.view.View;

public abstract class UnFastClickListener implements View.OnClickListener {
    /**
     * Static, so every instance shares it, and a click on one view can make a click on another
     * count as fast.
     */
    private static long lastClickTime;
    //时间间隔
    private long timeIntercal;

    public UnFastClickListener(){
        this.timeIntercal = 1000L;
    }

    public UnFastClickListener(long timeIntercal){
        this.timeIntercal = timeIntercal;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();//获取当前时间
        // Only accepted clicks move lastClickTime, and the test is strict; with a 1000 ms
        // interval, clicks at t, t+600 and t+1100 give single, fast, single.
        if (currentTime - lastClickTime > timeIntercal) {
            lastClickTime = currentTime;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    /**
     * 单击事件
     */
    protected abstract void onSingleClick();

    /**
     * 快速点击
     */
    protected abstract void onFastClick();
}
