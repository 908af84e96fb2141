/*
 * Handles interactive-message badges: Presenter.processInteractiveBadge and
 * Model.processInteractiveBadge take an int type and a careObjectId, and View.markSuccess receives
 * the type back. The nested DATATYPE enum names the message kinds.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

public interface InteractiveContract {

public interface Presenter {

    void processInteractiveBadge(int type,
                                 String careObjectId);

    void  updateCache(String careObjectId,
                      String recordType);


}

public interface Model {
    void processInteractiveBadge(Context context,
                                 int type,
                                 String careObjectId,
                                 OnSuccessListener2data listener);

}

public interface  View extends IBaseLoading {


    void markSuccess(int type);

    int getPosition();

}
//数据类型
public  enum  DATATYPE{
    /**
     * NOMEAN is ordinal 0, so the alarm, life-and-sleep and track kinds have ordinals 1, 2 and 3.
     */
    NOMEAN,         //无意义
    ALARM_INTERACTIVE,   //报警交互的消息
    LIFE_AND_SLEEP_INTERACTIVE, //生活交互的消息
    TRACK_INTERACTIVE,  //轨迹交互的消息

}
}
