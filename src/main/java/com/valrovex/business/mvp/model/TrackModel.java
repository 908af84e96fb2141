/*
 * Wraps five TrackApi requests: realTimeTrack, getTrackRecordByCareobjectId, readAll,
 * queryNotNewDeviceByCareobjectId and the multipart contactInteractive upload. Each method builds
 * a fresh TrackApi and, if the service is null, reports the wangluolianjieshibai string through
 * getFailOrToast before returning. Otherwise it runs the request on a new thread, delivers the
 * parsed bean to getSuccess on the main thread, and passes any error together with the listener to
 * OnError. No fields are kept, so the methods share no state and need no call order.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.TrackApi;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.GuardResBean;
import com.valrovex.business.base.bean.reqbean.OldDeviceReqdata;
import com.valrovex.business.mvp.contract.TrackContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrackModel implements TrackContract.Model {

    /**
     * 实时告警订阅
     * @param context
     * @param body
     * @param onSuccessListener2data
     */
    @Override
    public void realTimeTrack(Context context, String body, String familiesId, OnSuccessListener2data onSuccessListener2data) {
        // createService may return null; the check below turns that into a failure callback rather
        // than a NullPointerException on the chain.
        TrackApi trackApi = new RetrofitServiceBuilder.Builder(TrackApi.class).create().createService();
        if (trackApi != null){
            // body and familiesId are forwarded in the same order, and observeOn(mainThread) means
            // the listener runs on the UI thread for both outcomes.
            trackApi.realTimeTrack(body,familiesId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqDataT>() {
                @Override
                public void onError(Throwable t) {
                    // Errors are not shown here; they are handed to OnError together with the
                    // listener, and showOnError decides how they are reported.
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(BaseReqDataT reqDataT) {
                    onSuccessListener2data.getSuccess(reqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * 老人轨迹记录
     * @param context
     * @param body
     * @param pageNo
     * @param pageCount
     * @param type
     * @param onSuccessListener2data
     */
    @Override
    public void getTrackRecordByCareobjectId(Context context, String body, int pageNo, int pageCount, int type, OnSuccessListener2data onSuccessListener2data) {
        TrackApi trackApi = new RetrofitServiceBuilder.Builder(TrackApi.class).create().createService();
        if (trackApi != null){
            // Only body, pageNo and pageCount reach the API. pageNo and pageCount are sent as
            // given, with no bounds check, so a caller passing 0 or a negative value gets whatever
            // the server answers for it.
            trackApi.getTrackRecordByCareobjectId(body,pageNo,pageCount).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<GuardResBean>() {
                @Override
                public void onError(Throwable t) {
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(GuardResBean resBean) {
                    onSuccessListener2data.getSuccess(resBean);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void readAll(Context context, String noticeId, OnSuccessListener2data onSuccessListener2data) {
        TrackApi trackApi = new RetrofitServiceBuilder.Builder(TrackApi.class).create().createService();
        if (trackApi != null){
            // noticeId is the only argument sent, and the reply is the base BaseReqDataT with no
            // payload bean of its own.
            trackApi.readAll(noticeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqDataT>() {
                @Override
                public void onError(Throwable t) {
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(BaseReqDataT reqDataT) {
                    onSuccessListener2data.getSuccess(reqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**查询最新固件版本
     * @param context
     * @param wquipmentMac
     * @param onSuccessListener2data
     */
    @Override
    public void getNotNewestDevice(Context context, String wquipmentMac, OnSuccessListener2data onSuccessListener2data) {
        TrackApi trackApi = new RetrofitServiceBuilder.Builder(TrackApi.class).create().createService();
        if (trackApi != null){
            // The request is keyed by wquipmentMac, which is sent unchanged, and the reply arrives
            // as OldDeviceReqdata.
            trackApi.queryNotNewDeviceByCareobjectId(wquipmentMac).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<OldDeviceReqdata>() {
                @Override
                public void onError(Throwable t) {

                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(OldDeviceReqdata reqDataT) {
                    onSuccessListener2data.getSuccess(reqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }

    /**
     * 拨打电话人物关系上传服务器
     * @param context
     * @param trackId
     * @param recordType
     * @param recordContent
     * @param timeLength
     * @param file
     * @param careObjectId
     * @param isAdmin
     * @param width
     * @param height
     * @param onSuccessListener2data
     */
    @Override
    public void contactInteractive(Context context, RequestBody trackId, RequestBody recordType, RequestBody recordContent, RequestBody timeLength, MultipartBody.Part file, RequestBody careObjectId, RequestBody isAdmin, RequestBody width, RequestBody height, OnSuccessListener2data onSuccessListener2data) {
        // Every part, the file included, is built by the caller; this method only forwards them,
        // so media types and part contents are fixed before the call.
        TrackApi trackApi = new RetrofitServiceBuilder.Builder(TrackApi.class).create().createService();
        if (trackApi != null){
            // The photo part goes first in the API call, ahead of trackId, unlike this method's
            // parameter order. The remaining parts follow in parameter order.
            trackApi.contactInteractive( file, trackId,recordType, recordContent,  timeLength,  careObjectId,  isAdmin,  width,  height).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqStringData>() {
                @Override
                public void onError(Throwable t) {
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(BaseReqStringData reqDataT) {
                    // The upload reply is a BaseReqStringData, unlike the BaseReqDataT that
                    // realTimeTrack and readAll return.
                    onSuccessListener2data.getSuccess(reqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }
}
