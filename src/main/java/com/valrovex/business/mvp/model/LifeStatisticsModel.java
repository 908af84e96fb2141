/*
 * Serves life statistics: it uploads a contact interaction file, requests filtered and paged life
 * detail records, and keeps a small local cache of detail bodies in a GreenDao table keyed by a
 * string. The network methods build a LifeStatisticsApi service per call, run on a new thread, and
 * deliver onNext and onError on the Android main thread. The cache methods are synchronous
 * database calls on the caller's thread. saveMesBean writes a BodyBean as Gson JSON, mesHaveSave
 * checks whether a key is present, and getSaveMesBean parses the stored JSON back.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.LifeDetailBeanDao;
import com.valrovex.appbase.greendao.model.LifeDetailBean;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.business.R;
import com.valrovex.business.api.LifeStatisticsApi;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData;
import com.valrovex.business.mvp.contract.LifeStatisticsContract;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LifeStatisticsModel implements LifeStatisticsContract.Model {
    /**
     * Uploads the file part together with the oldManId, file name and terminal name parts, in that
     * order. The server reply is passed on as a BaseReqStringData.
     */
    @Override
    public void contactInteractive(Context context, MultipartBody.Part fileDate, RequestBody oldManId, RequestBody fileName, RequestBody terMinalName, OnSuccessListener2data listener2data) {
        LifeStatisticsApi api = (LifeStatisticsApi) new RetrofitServiceBuilder.Builder(LifeStatisticsApi.class).create().createService();
        if (api != null) {
            api.addContactInteractive(fileDate, oldManId, fileName, terMinalName)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqStringData>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(BaseReqStringData baseRestModelT) {
                            listener2data.getSuccess(baseRestModelT);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * All filters and the paging values currentPage and pageSize are sent as strings, unchecked. A
     * null service leads to getFailOrToast, and no request is made.
     */
    @Override
    public void getLifeDetail(Context context, String oldManId, String startTime, String endTime, String messageScheduleType, String scheduleMessageContent, String currentPage, String pageSize, OnSuccessListener2data listener2data) {
        LifeStatisticsApi api = (LifeStatisticsApi) new RetrofitServiceBuilder.Builder(LifeStatisticsApi.class).create().createService();
        if (api != null) {
            api.getLifeDetail(oldManId, startTime, endTime, messageScheduleType, scheduleMessageContent, currentPage, pageSize)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<LifeStatisticsReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(LifeStatisticsReqData baseRestModelT) {
                            listener2data.getSuccess(baseRestModelT);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * Counts the rows whose MainKey equals key instead of loading them, so true means at least one
     * cached copy exists.
     */
    @Override
    public boolean mesHaveSave(String key) {
        LifeDetailBeanDao controller = GreenDaoInit.getSingleton().getDaoSession().getLifeDetailBeanDao();
        long count = controller.queryBuilder().where(LifeDetailBeanDao.Properties.MainKey.eq(key)).count();
        return count > 0;
    }

    /**
     * Reads back the row that saveMesBean stored under key. greenDAO's unique() throws if several
     * rows match, so key is expected to identify a single row. Call this only with a key that
     * mesHaveSave has confirmed, because the row is used directly.
     */
    @Override
    public LifeStatisticsReqData.BodyBean getSaveMesBean(String key) {
        LifeDetailBeanDao controller = GreenDaoInit.getSingleton().getDaoSession().getLifeDetailBeanDao();
        Query<LifeDetailBean> query = controller.queryBuilder()
                .where(LifeDetailBeanDao.Properties.MainKey.eq(key)).build();
        LifeDetailBean lifeDetailBean = query.unique();
        return new GsonUtil().fromJsonWithDefaultValue(lifeDetailBean.getReqData(), LifeStatisticsReqData.BodyBean.class);
    }

    /**
     * Caps the table by clearing it, not by evicting old rows. With 31 or more rows stored,
     * everything is deleted before the insert. So at 30 rows an insert leaves 31, and the next
     * insert first clears all 31 and leaves 1.
     */
    @Override
    public void saveMesBean(String key, LifeStatisticsReqData.BodyBean data) {
        LifeDetailBeanDao controller = GreenDaoInit.getSingleton().getDaoSession().getLifeDetailBeanDao();

        //保证重副不会太多
        List<LifeDetailBean> list = controller.loadAll();
        if (list.size() > 30) {
            controller.deleteAll();
        }
        // The body is stored as Gson JSON text, which is the same form getSaveMesBean parses back.
        controller.insert(new LifeDetailBean(key, new Gson().toJson(data)));
    }
}
