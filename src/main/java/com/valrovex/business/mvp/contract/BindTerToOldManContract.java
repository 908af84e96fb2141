/*
 * Contract for saving a terminal serial number: the argument-free Presenter.saveTer pairs with the
 * view interface also named saveTer, whose getTerminalSn supplies the value and savesuccess
 * reports completion.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

public interface BindTerToOldManContract {

public interface Presenter {

    void saveTer();
}

public interface Model {
    void saveTerDevice(Context context,
                       String terminalSn,
                       OnSuccessListener2data listener);
}

public interface  saveTer extends IBaseLoading {

    //获取终端序列号

    String getTerminalSn();

    void savesuccess();


}

}
