/*
 * Callback pair receiving single-click and double-click events, each with its View.
 */
package com.valrovex.appbase.listener;

import android.view.View;

public interface GestureListern {
    //单击事件
    void singleClick(View view);
    //双击事件
    void doubleClick(View view);
}
