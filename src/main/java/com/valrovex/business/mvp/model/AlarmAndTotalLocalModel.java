/*
 * Serves alarm records for one care object from two sources: the local greenDAO table of
 * AlarmDetailDataBean rows and the AlarmAndTotalApi service. Table reads and network calls run on
 * a new thread and deliver on the main thread, where results go to
 * OnSuccessListener2data.getSuccess and failures go through OnError with the same listener. The
 * read-marking methods instead run synchronously on the caller's thread and write straight to the
 * table. getAlarmAndTotalGetTimeFirst also stores the server's list of update times in SpUtils
 * before it asks for totals.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.business.R;
import com.valrovex.business.api.AlarmAndTotalApi;
import com.valrovex.business.base.bean.reqbean.AlarmAndTotalReqData;
import com.valrovex.business.base.bean.reqbean.AlarmGetUpdateTimeData;
import com.valrovex.business.base.config.ConstantFieldConfig;
import com.valrovex.business.mvp.contract.AlarmAndTotalContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AlarmAndTotalLocalModel implements AlarmAndTotalContract.ModelLocal {
    @Override
    public void getOldMesOffLine(String careObjectId, int count, OnSuccessListener2data onSuccessListener2data) {
        // 按时间降序 取20条远年消息
        Observable.fromCallable(new Callable<List<AlarmDetailDataBean>>() {
                    @Override
                    public List<AlarmDetailDataBean> call() throws Exception {
                        // offset(count) skips the rows the caller already holds, so count=0 gives
                        // the newest 20 and count=20 gives rows 21 to 40; a page past the end
                        // comes back as an empty list.
                        return GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao().queryBuilder().where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(careObjectId)).orderDesc(AlarmDetailDataBeanDao.Properties.RecordTime).offset(count).limit(20).list();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<AlarmDetailDataBean>>() {
                    @Override
                    public void onNext(List<AlarmDetailDataBean> olderMessgaesBeans) {
                        // Runs on the main thread because of observeOn, so the listener may update
                        // views directly.
                        onSuccessListener2data.getSuccess(olderMessgaesBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new OnError(onSuccessListener2data, e).showOnError();
                    }
                });

    }

    @Override
    public void getAlarmAndTotal(Context context, String id, long startTime, long endTime, int alarmType, OnSuccessListener2data onSuccessListener2data) {
        // A new service is built on every call; if the builder yields null, no request is made and
        // the failure string goes to getFailOrToast at once on the calling thread, without
        // onError.
        AlarmAndTotalApi api = new RetrofitServiceBuilder.Builder(AlarmAndTotalApi.class).create().createService();
        if(api != null){
            // Only the DayUtil results are sent: startTime through getDayStartTime and endTime
            // through getDayEndTime, never the raw values.
            api.getAlarmAndTotal(id, DayUtil.getDayStartTime(startTime), DayUtil.getDayEndTime(endTime), alarmType)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<AlarmAndTotalReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
                        }

                        @Override
                        public void onNext(AlarmAndTotalReqData alarmAndTotalReqData) {
                            onSuccessListener2data.getSuccess(alarmAndTotalReqData);
                        }
                    });

        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }

    @Override
    public void getAlarmAndTotalGetTimeFirst(Context context, String id, long endTime, int alarmType, OnSuccessListener2data onSuccessListener2data) {
        AlarmAndTotalApi api = new RetrofitServiceBuilder.Builder(AlarmAndTotalApi.class).create().createService();
        if(api != null){
            api.getOlderUpdateTime(id, endTime+"" )
                    .subscribeOn(Schedulers.newThread())
                    .flatMap(new Function<AlarmGetUpdateTimeData, ObservableSource<AlarmAndTotalReqData>>() {
                        @Override
                        public ObservableSource<AlarmAndTotalReqData> apply(AlarmGetUpdateTimeData alarmGetUpdateTimeData) {
                            // Only a 200 status leads to the totals request; any other status
                            // becomes a stand-alone result below.
                            if(alarmGetUpdateTimeData.getStatus().equals(NetWorkConfig.CODE_200)){
                                List<String> dateList = new ArrayList<>();
                                // A null body leaves the new empty list in place, so after the
                                // insertion below the list still has at least one entry.
                                if(alarmGetUpdateTimeData.getBody()!=null){
                                    dateList = alarmGetUpdateTimeData.getBody();
                                }
                                // The current time in seconds goes in at index 0, ahead of the
                                // server's entries, and the whole list is saved under this id
                                // before it is used for the range.
                                long time = System.currentTimeMillis()/1000;
                                dateList.add(0, time+"");
                                SpUtils.saveOlderUpateTime(id, dateList);
                                // The start is the day of the entry at index MAX_REQUEST_DAYS-1
                                // when the list is longer than that, otherwise the day of the last
                                // entry. If the constant were 3, a 5-entry list uses index 2 and a
                                // 2-entry list uses index 1; the last-entry branch stays in range
                                // because the list is never empty here. A non-numeric entry makes
                                // Long.parseLong throw inside flatMap, which reaches onError.
                                return api.getAlarmAndTotal(id,
                                        dateList.size() > ConstantFieldConfig.MAX_REQUEST_DAYS-1 ? DayUtil.getDayStartTime(Long.parseLong(dateList.get(ConstantFieldConfig.MAX_REQUEST_DAYS-1))) :
                                                DayUtil.getDayStartTime(Long.parseLong(dateList.get(dateList.size()-1))),
                                        DayUtil.getDayEndTime(endTime),
                                        alarmType);
                            }
                            // For a non-200 status, a result carrying only that status is emitted,
                            // so the listener's getSuccess still runs and has to check the status
                            // itself.
                            return Observable.create(new ObservableOnSubscribe<AlarmAndTotalReqData>() {
                                @Override
                                public void subscribe(@NonNull ObservableEmitter<AlarmAndTotalReqData> emitter) throws Exception {
                                    AlarmAndTotalReqData alarmAndTotalReqData = new AlarmAndTotalReqData();
                                    alarmAndTotalReqData.setStatus(alarmGetUpdateTimeData.getStatus());
                                    emitter.onNext(alarmAndTotalReqData);
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<AlarmAndTotalReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
                        }

                        @Override
                        public void onNext(AlarmAndTotalReqData alarmAndTotalReqData) {
                            onSuccessListener2data.getSuccess(alarmAndTotalReqData);
                        }
                    });

        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }

    @Override
    public void getUpdateOldMes(String careObjectId, long startTime, long endTime, OnSuccessListener2data onSuccessListener2data) {
        // Both ends of between are inclusive, and the raw times are used without day rounding.
        Observable.fromCallable(new Callable<List<AlarmDetailDataBean>>() {
                    @Override
                    public List<AlarmDetailDataBean> call() throws Exception {
                        // Unlike getOldMesOffLine, there is no offset or limit: every row of the
                        // care object inside the range is returned, newest first.
                        return GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao().queryBuilder().where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(careObjectId),
                                AlarmDetailDataBeanDao.Properties.RecordTime.between(startTime, endTime)).orderDesc(AlarmDetailDataBeanDao.Properties.RecordTime).list();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<AlarmDetailDataBean>>() {
                    @Override
                    public void onNext(List<AlarmDetailDataBean> olderMessgaesBeans) {
                        onSuccessListener2data.getSuccess(olderMessgaesBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new OnError(onSuccessListener2data, e).showOnError();
                    }
                });
    }

    @Override
    public void markOldManReadAll(String careObjectId) {
        // Runs on the caller's thread with no Rx scheduling, so a main-thread call waits on both
        // the database read and the write.
        AlarmDetailDataBeanDao msgDao = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
        List<AlarmDetailDataBean> alarmDetailDataBeanList = msgDao.queryBuilder()
                .where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(careObjectId))
                .list();
        // Both the unread count and the interactive unread count are cleared for every row of the
        // care object; with no rows, an empty list is passed on.
        for(AlarmDetailDataBean bean : alarmDetailDataBeanList){
            bean.setUnReadCount(0);
            bean.setInteractiveUnReadCount(0);
        }
        // updateInTx writes all changed rows in one transaction rather than one update per row.
        msgDao.updateInTx(alarmDetailDataBeanList);
    }

    @Override
    public void delOldMes(String careObjectId) {

    }

    @Override
    public void markOldManReadOneRecord(String recordId, long recordTime) {
        AlarmDetailDataBeanDao msgDao = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
        // recordId is matched against the CareObjectId column together with an exact RecordTime;
        // unique() returns null when nothing matches, which the check below handles.
        AlarmDetailDataBean bean = msgDao.queryBuilder()
                .where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(recordId),
                        AlarmDetailDataBeanDao.Properties.RecordTime.eq(recordTime))
                .unique();
        if(bean != null) {
            // Only the unread count is cleared here; the interactive unread count is left as it
            // was, unlike in markOldManReadAll.
            bean.setUnReadCount(0);
            msgDao.update(bean);

        }
    }
}
