/*
 * Declares the alarm-and-total screen's contract as four nested interfaces: Presenter, Model,
 * ModelLocal and Viewget. Presenter calls take only paging values and flags, so inputs such as the
 * care object id must come from elsewhere, for which Viewget offers getters. Model declares the
 * mark-all-read call, and ModelLocal adds paged reads, read marking, deletion of old records by a
 * time string and an offline path. Results come back through OnSuccessListener2data callbacks,
 * while Viewget exposes setList, dataIsEmpty, noNetWork and updateRecordReadAllSuccess for the
 * screen.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.bean.normal.OlderUpdateTimeBean;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.util.List;

public interface AlarmAndTotalContract {

public interface Presenter {

    /**
     * mPage is the page to load, and isBack also appears on Viewget.setList, so the flag can
     * travel from request to display.
     */
    void getAlarmAndTotal(int mPage, boolean isBack,boolean isScrollDown);

    void updateRecordReadAll();


}

public interface Model {
    //将全部记录标记为已读
    void updateRecordReadAll(Context context, String careObjectId,
                             OnSuccessListener2data listener);
}

public interface ModelLocal {
    void  getUpdateOldMes(String careObjectId,
                          long type,
                          long pageNum,

                          OnSuccessListener2data listener);

    /**
     * pageNum and pageSize are long, so int values from Viewget.getCurrentPage and getPageSize
     * widen automatically when passed in; totalAlarmCount stays an int.
     */
    void getAlarmAndTotal(Context context,
                          String careObjectId,
                          long pageNum,
                          long pageSize,
                          int totalAlarmCount,
                          OnSuccessListener2data listener);


    /**
     * Takes the same inputs as getAlarmAndTotal except pageSize, so the caller of this variant
     * does not choose a page size.
     */
    void  getAlarmAndTotalGetTimeFirst(Context context,
                                       String careObjectId,

                                       long pageNum,
                                       int totalAlarmCount,
                                       OnSuccessListener2data listener);

    //将该看护对象的消息全部标记为已读

    void markOldManReadAll(String careObjectId);


    /**
     * 根据时间删除旧数据
     */
    void delOldMes(String delTime);


    /**
     * 离线时处理数据
     */

    void getOldMesOffLine(String careObjectId, int j,  OnSuccessListener2data listener);

    //将单条记录标记为已读
    void markOldManReadOneRecord(String  id, long type);

}

public interface Viewget extends IBaseLoading {

    void setCurrentPage(int page);

    void setList(List<AlarmDetailDataBean> bodyBean, int totalPagesize, int pageSize, boolean HaveOrNoMess, boolean isBack);

    int getCurrentPage();

    int getPageSize();

    void dataIsEmpty();

    int getType();

    void loadComplete();

    int getListSize();

    /**
     * 获取当前的类型
     * @return
     */
    int getTabPosition();

    String getCareObjectId();


    List<String> getLastDayTime();

    void  setUpdateObectTime(OlderUpdateTimeBean olderUpdateTimeBean);

    void  noNetWork();

    void updateRecordReadAllSuccess();
}

}
