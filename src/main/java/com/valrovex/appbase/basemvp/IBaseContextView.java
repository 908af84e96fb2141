/*
 * Gives presenters a way to obtain a Context from the view they drive.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

public interface IBaseContextView {

    /**
     * 获取Context
     */
    Context getContext();
}
