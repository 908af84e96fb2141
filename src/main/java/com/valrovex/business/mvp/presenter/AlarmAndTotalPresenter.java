/*
 * Loads a care object's alarm records page by page and chooses one of three sources for each load.
 * With no connection it runs an offline query. When the requested day range is already stored in
 * the greenDAO table it reads that range. Otherwise it fetches the range through the local model.
 * The view supplies the care object id, the current page and a day list of second timestamps, with
 * the range end at index 0 and the start at index 1. Fetched records are filtered to that range
 * and saved on a background thread, then rows older than three months are purged.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.normal.OlderUpdateTimeBean;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.bean.reqbean.AlarmAndTotalReqData;
import com.valrovex.business.mvp.contract.AlarmAndTotalContract;
import com.valrovex.business.mvp.model.AlarmAndTotalLocalModel;
import com.valrovex.business.mvp.model.AlarmAndTotalModel;
import com.valrovex.nbterminal.util.NetUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.List;

public class AlarmAndTotalPresenter implements AlarmAndTotalContract.Presenter {

    /**
     * Used only by updateRecordReadAll; every list load goes through mModelLocal instead.
     */
    private final AlarmAndTotalContract.Model model;
    private final AlarmAndTotalContract.ModelLocal mModelLocal;
    private final AlarmAndTotalContract.Viewget viewget;
    /**
     * Static, so every instance shares it; while it is false, getAlarmAndTotal returns without
     * touching paging or the view.
     */
    public static boolean isSupportLocal = true;
    /**
     * Once set, later page loads stay on the offline query even if the connection returns; only a
     * call with getType 0 clears it.
     */
    private boolean noNetWork = false;

    public AlarmAndTotalPresenter(AlarmAndTotalContract.Viewget viewget) {
        this.viewget = viewget;
        model = new AlarmAndTotalModel();
        mModelLocal = new AlarmAndTotalLocalModel();
    }

    /**
     * getType 0 clears the offline flag and makes offline reads start at index 0; getType 1 loads
     * the next page and does nothing while the current page is still 0.
     */
    @Override
    public void getAlarmAndTotal(int getType, boolean isReadAll, boolean isFindUnRead) {
        String careObjectId = viewget.getCareObjectId();
        if (!isSupportLocal) {
            //不支持查询本地
            return;
        }
        if (getType == 0) {
            noNetWork = false;
        }
        // Returns here after starting an offline query when there is no connection or the offline
        // flag is already set.
        if (noNetWorkDo(getType, isReadAll, isFindUnRead, careObjectId)) return;
        if (getType == 1 && viewget.getCurrentPage() == 0) {
            return;
        }
        //0表示开始，-1表示结束
        List<String> lastDayTime = viewget.getLastDayTime();
        // A lone "-1" means no older range remains, so paging stops and an empty list is reported
        // as empty data.
        if (lastDayTime.size() == 1 && lastDayTime.get(0).equals("-1")) {
            //到底了
            viewget.loadComplete();
            if (viewget.getListSize() == 0) {
                viewget.dataIsEmpty();
            }
            return;
        }
        // Captured before the asynchronous call so each callback advances from the page that was
        // current when the request started.
        final int currentPage = viewget.getCurrentPage();
        // A lone "0" means nothing has been fetched yet, so the current time in seconds is the
        // anchor.
        if (lastDayTime.size() == 1 && lastDayTime.get(0).equals("0")) {
            //没有缓存过数据，第一次
            Logger.i("没有缓存");
            mModelLocal.getAlarmAndTotalGetTimeFirst(viewget.getContext(),
                    careObjectId, System.currentTimeMillis() / 1000,
                    viewget.getTabPosition(), new OnSuccessListener2data() {
                        @Override
                        public void getSuccess(Object o) {
                            successGetMesDoCache((AlarmAndTotalReqData) o, currentPage, lastDayTime, getType, isReadAll, isFindUnRead);
                        }

                        @Override
                        public void getFailOrToast(String s) {
                            viewget.loadComplete();
                            viewget.noNetWork();
                            viewget.showToast(s);
                        }
                    });
        } else if (dataExistInDatabase(lastDayTime, careObjectId) && getType != 0) {

            Logger.i("本地数据 lastDayTime " + lastDayTime.get(0));
            // Start comes from index 1 and end from index 0, each passed through DayUtil's
            // day-start and day-end helpers.
            mModelLocal.getUpdateOldMes(careObjectId, DayUtil.getDayStartTime(Long.parseLong(lastDayTime.get(1))), DayUtil.getDayEndTime(Long.parseLong(lastDayTime.get(0))), new OnSuccessListener2data<List<AlarmDetailDataBean>>() {
                @Override
                public void getSuccess(List<AlarmDetailDataBean> alarmDetailDataBeans) {
                    viewget.loadComplete();
                    viewget.setCurrentPage(currentPage + 1);
                    if (isReadAll) {
                        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> mModelLocal.markOldManReadAll(careObjectId));
                    }
                    // -9999 stands in for the unread count, which local results do not carry; the
                    // server path passes getUnReadCount instead.
                    viewget.setList(alarmDetailDataBeans, -9999, getType, isReadAll, isFindUnRead);
                }

                @Override
                public void getFailOrToast(String s) {
                    viewget.noNetWork();
                    viewget.loadComplete();
                }
            });
        } else {
            // This branch requires lastDayTime to hold at least two entries, because index 1 is
            // parsed as the range start.
            Logger.i("数据不存在 lasttime " + lastDayTime.get(0) + " currentPage  " + currentPage);
            mModelLocal.getAlarmAndTotal(viewget.getContext(),
                    careObjectId, Long.parseLong(lastDayTime.get(1)),
                    Long.parseLong(lastDayTime.get(0)), viewget.getTabPosition(),
                    new OnSuccessListener2data() {
                        @Override
                        public void getSuccess(Object o) {
                            successGetMesDoCache((AlarmAndTotalReqData) o, currentPage, lastDayTime, getType, isReadAll, isFindUnRead);
                        }

                        @Override
                        public void getFailOrToast(String s) {
                            viewget.loadComplete();
                            viewget.noNetWork();
                            viewget.showToast(s);
                        }
                    });
        }

    }

    /**
     * Returns false and does nothing only when the device is connected and the flag is clear.
     * Otherwise it sets the flag, starts an offline query and returns true. For example, getType 1
     * with 20 rows already shown reads from offset 20.
     */
    private boolean noNetWorkDo(int getType, boolean isReadAll, boolean isFindUnRead, String careObjectId) {
        if (NetUtil.isNetworkConnected(BaseApplication.getContext()) && !noNetWork) {
            return false;
        }
        noNetWork = true;
        int startIndex = getType == 0 ? getType : viewget.getListSize();
        mModelLocal.getOldMesOffLine(careObjectId, startIndex, new OnSuccessListener2data<List<AlarmDetailDataBean>>() {

            @Override
            public void getSuccess(List<AlarmDetailDataBean> alarmDetailDataBeans) {
                viewget.loadComplete();
                // An empty offline result shows the no-network state only when the list is empty,
                // so rows already shown stay in place.
                if (alarmDetailDataBeans.size() != 0) {
                    viewget.setList(alarmDetailDataBeans, -9999, getType, isReadAll, isFindUnRead);
                } else if (viewget.getListSize() == 0) {
                    viewget.noNetWork();
                }
            }

            @Override
            public void getFailOrToast(String s) {
                //没网络返回获取不到
                Logger.e("没有网络时错误" + s);
                viewget.loadComplete();
            }
        });
        return true;
    }

    /**
     * Publishes the stored update time to the view before checking status, so this runs even for a
     * 402. Any status other than 200 or 402 stops after loadComplete and the optional mark-read
     * step.
     */
    private void successGetMesDoCache(AlarmAndTotalReqData data, int currentPage, List<String> lastDayTime, int getType, boolean isReadAll, boolean isFindUnRead) {
        viewget.loadComplete();
        OlderUpdateTimeBean olderUpateTime = SpUtils.getOlderUpateTime(viewget.getCareObjectId());
        viewget.setUpdateObectTime(olderUpateTime);
        if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
            ToLogin.INSTANCE.toLogin(true);
            return;
        }
        if (isReadAll) {
            ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> mModelLocal.markOldManReadAll(viewget.getCareObjectId()));
        }
        if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
            List<AlarmDetailDataBean> recordList = data.getBody().getRecordList();
            //仅存储近三个月的数据
            final AlarmDetailDataBeanDao alarmDetailDataBeanDao = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
            String startDay = "0";
            String endDay = "0";
            // With two or more day entries the bounds are index 1 to index 0. On a first fetch the
            // end is now, and the start is index 1 of the view's day list if it holds two entries
            // by now, else also now.
            for (int i = 0; i < recordList.size(); i++) {
                AlarmDetailDataBean bean = recordList.get(i);
                if (lastDayTime.size() > 1) {
                    startDay = lastDayTime.get(1);
                    endDay = lastDayTime.get(0);
                } else if (lastDayTime.size() == 1) {
                    endDay = System.currentTimeMillis() / 1000 + "";//当前的时间
                    List<String> dayTimeList = viewget.getLastDayTime();
                    startDay = dayTimeList.size() > 1 ? dayTimeList.get(1) : System.currentTimeMillis() / 1000 + "";
                }
                if (!DayUtil.isBetweenThoseDays(Long.parseLong(startDay), Long.parseLong(endDay), bean.getRecordTime())) {//若不是在当前时间段内则执行删除
                    // Decrementing i keeps the loop on the element that shifted into slot i;
                    // removing at i = 2 sets i to 1, and the loop's increment checks slot 2 again.
                    recordList.remove(i);
                    i--;
                    // In the background, a stored row with the same record time and care object is
                    // replaced by this bean; if no such row exists, nothing is written.
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
                        QueryBuilder<AlarmDetailDataBean> beanQuery = alarmDetailDataBeanDao.queryBuilder().where(AlarmDetailDataBeanDao.Properties.RecordTime.eq(bean.getRecordTime()), AlarmDetailDataBeanDao.Properties.CareObjectId.eq(bean.getCareObjectId()));
                        boolean query = beanQuery.count() > 0;
                        if (query) {
                            alarmDetailDataBeanDao.getSession().insertOrReplace(bean);
                        }
                    });
                }
            }
            // When every record was filtered out, the page advances and the load recurses for the
            // next range. This repeats until records arrive, the "-1" end marker is seen or a
            // request fails.
            if (recordList.size() == 0) {
                Logger.e("没有记录");
                viewget.setCurrentPage(currentPage + 1);
                getAlarmAndTotal(getType, isReadAll, isFindUnRead);
                return;
            }
            // The save is queued before the view gets the list and the page advances, but it
            // finishes on another thread, so the view may show rows before they are stored.
            updateDataBaseMes(olderUpateTime, recordList, alarmDetailDataBeanDao);
            viewget.setList(recordList, data.getBody().getUnReadCount(), getType, isReadAll, isFindUnRead);
            viewget.setCurrentPage(currentPage + 1);
        }
    }

    /**
     * Runs on a background thread. It writes all records in one transaction, then deletes this
     * care object's rows whose record time, in seconds, is older than now minus three calendar
     * months. For example, a run on 15 May deletes rows before 15 February at the same time of
     * day.
     */
    private void updateDataBaseMes(OlderUpdateTimeBean olderUpateTime, List<AlarmDetailDataBean> recordList, AlarmDetailDataBeanDao alarmDetailDataBeanDao) {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            alarmDetailDataBeanDao.insertOrReplaceInTx(recordList);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -3);
            QueryBuilder<AlarmDetailDataBean> queryBuilder2 = alarmDetailDataBeanDao.queryBuilder();
            queryBuilder2
                    .where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(viewget.getCareObjectId()), AlarmDetailDataBeanDao.Properties.RecordTime.lt(calendar.getTimeInMillis() / 1000))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        });
    }

    /**
     * Asks the server to mark all of this care object's records read. A 402 sends the user to
     * login, a 200 notifies the view, and any other status or a failure shows a toast.
     */
    @Override
    public void updateRecordReadAll() {
        model.updateRecordReadAll(viewget.getContext(), viewget.getCareObjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {

                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    viewget.updateRecordReadAllSuccess();
                } else {
                    viewget.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String s) {
                viewget.showToast(s);
            }
        });
    }

    //判断本地数据库中是否存在相关
    private boolean dataExistInDatabase(List<String> lastday, String careObjectId) {
        // Returns true only if every timestamp in the list matches at least one row with exactly
        // that record time for this care object; an empty list returns true. Each entry costs one
        // query on the calling thread.
        for (int i = 0; i < lastday.size(); i++) {
            long record_time = Long.parseLong(lastday.get(i));
            List<AlarmDetailDataBean> oldMesList = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao().queryBuilder().where(AlarmDetailDataBeanDao.Properties.RecordTime.eq(record_time), AlarmDetailDataBeanDao.Properties.CareObjectId.eq(careObjectId)).list();
            if (oldMesList == null || oldMesList.size() == 0) {
                return false;
            }
        }
        return true;
    }


}
