/*
 * Loads life statistics for a care object and sends contact interactions (text or file records) to
 * the server, in both cases passing results back to a view interface. Each presenter instance
 * serves one kind of view, picked by its constructor, and both flows call LifeStatisticsModel with
 * an OnSuccessListener2data callback. Life detail responses are cached under a key built from the
 * request values, so a repeated request is answered from storage without a network call. In both
 * flows a 402 status sends the user to login and a 200 status updates the view, while any other
 * status or a failure shows the message.
 */
package com.valrovex.business.mvp.presenter;

import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData;
import com.valrovex.business.base.bean.reqbean.TrackViewReqData;
import com.valrovex.business.mvp.contract.ContactInteractiveContract;
import com.valrovex.business.mvp.contract.LifeStatisticsContract;
import com.valrovex.business.mvp.contract.TrackContract;
import com.valrovex.business.mvp.model.LifeStatisticsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LifeStatisticsPresenter implements LifeStatisticsContract.Presenter, ContactInteractiveContract.Presenter {
    /**
     * Set only by the first constructor; getLifeDetail relies on it, so it must not be called on
     * an instance built with the track view.
     */
    private LifeStatisticsContract.ViewgetLifeDetail viewgetLifeDetail;
    /**
     * Set only by the second constructor; contactInteractive relies on it.
     */
    private TrackContract.viewContactInteractivite viewContactInteractivite;
    private final LifeStatisticsContract.Model model;
    /**
     * Tracks whether contactInteractive's loading dialog is up, so overlapping calls open it only
     * once; every callback path resets it to false.
     */
    private boolean isDilaogShow = false;
    public LifeStatisticsPresenter(LifeStatisticsContract.ViewgetLifeDetail viewgetLifeDetail) {
        this.viewgetLifeDetail = viewgetLifeDetail;
        model = new LifeStatisticsModel();
    }

    public LifeStatisticsPresenter(TrackContract.viewContactInteractivite viewContactInteractivite) {
        this.viewContactInteractivite = viewContactInteractivite;
        model = new LifeStatisticsModel();
    }

    @Override
    public void getLifeDetail(int type, LinearLayout showDialog, String startDate, String endDate, int nexttype, String startHour, String endHour) {
        String string = type + "";
        String typeCodeS = null;
        // Types 1, 2, 3, 8, 9 and 10 are requested on their own, so type 2 sends "2"; any other
        // type, such as 5, sends the combined code "4,5,6,7".
        if (type == 1 || type == 2 || type == 3 ||
                type == 9 || type == 10 || type == 8) {
            typeCodeS = string;
        } else {
            typeCodeS = "4,5,6,7";
        }
        // The cache key joins the object id, the dates and the type code with no separator, so id
        // "7", dates "a" and "b" and type "3" give "7ab3", followed by startHour and endHour, so
        // requests that differ only in the hours use separate saved entries.
        String mainKey = viewgetLifeDetail.getCareObjectId() + startDate + endDate + typeCodeS + startHour + endHour;
        // The database is initialized before the model is asked whether a saved entry exists.
        GreenDaoInit.getSingleton().initGreenDao();
        // A saved entry is shown right away, with no loading dialog and no request, wrapped in a
        // one-element list like a fresh response.
        if (model.mesHaveSave(mainKey)) {
            List<LifeStatisticsReqData.BodyBean> bodyBeans = new ArrayList<>();
            bodyBeans.add(model.getSaveMesBean(mainKey));
            viewgetLifeDetail.setDetailData(bodyBeans, type, showDialog, nexttype);
        } else {
            viewgetLifeDetail.showLoading(viewgetLifeDetail.getContext(), viewgetLifeDetail.getContext().getString(R.string.qingshaohou), false, false);
            model.getLifeDetail(viewgetLifeDetail.getContext(), viewgetLifeDetail.getCareObjectId(), viewgetLifeDetail.getCareObjectName(),
                    startDate, endDate, typeCodeS, startHour, endHour, new OnSuccessListener2data() {
                        @Override
                        public void getSuccess(Object result) {
                            LifeStatisticsReqData reqData = (LifeStatisticsReqData) result;
                            if (reqData.getStatus().equals(NetWorkConfig.CODE_402)) {
                                ToLogin.INSTANCE.toLogin(true);
                                viewgetLifeDetail.hideLoading();
                                return;
                            }
                            if (reqData.getStatus().equals(NetWorkConfig.CODE_200)) {
                                viewgetLifeDetail.hideLoading();
                                List<LifeStatisticsReqData.BodyBean> bodyBeans = new ArrayList<>();
                                bodyBeans.add(reqData.getBody());
                                viewgetLifeDetail.setDetailData(bodyBeans, type, showDialog, nexttype);
                                // Only a 200 response is stored, and only after the view has been
                                // updated, so error replies are never served from the cache.
                                model.saveMesBean(mainKey,reqData.getBody());
                            } else {
                                viewgetLifeDetail.hideLoading();
                                viewgetLifeDetail.showToast(reqData.getMsg());
                            }
                        }

                        @Override
                        public void getFailOrToast(String o) {
                            viewgetLifeDetail.hideLoading();
                            viewgetLifeDetail.showToast(o);
                        }
                    });
        }
    }

    /**
     * The resultFile argument is used only when building the local entry after success; the
     * uploaded file always comes from the view's getFile().
     */
    @Override
    public void contactInteractive(File resultFile) {
        MultipartBody.Part body = null;
        // With no file the part stays null and the request carries only the text fields.
        if(viewContactInteractivite.getFile() != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), viewContactInteractivite.getFile());
            body = MultipartBody.Part.createFormData("file", viewContactInteractivite.getFile().getName(), requestFile);
        }
        if(!isDilaogShow) {
            isDilaogShow = true;
            viewContactInteractivite.showLoading(viewContactInteractivite.getContext(),"请稍后",false,false);
        }

        // These fields are serialized to JSON and sent as one multipart body, while the care
        // object id and admin flag go as separate bodies.
        Map<String,Object> reqData = new HashMap<>();
        reqData.put("trackId",viewContactInteractivite.getTrackId());
        reqData.put("recordType", viewContactInteractivite.getRecordType());
        reqData.put("recordContent", viewContactInteractivite.getRecordContent());
        reqData.put("timeLength",viewContactInteractivite.getTimeLength());
        // These two values are reused in the success callback so the local entry shows the same
        // contact as the request.
        String userAcountId = UserUtils.getUserAccountId();
        String disPalyName = UserUtils.getDisPalyName();
        reqData.put("recordContactName",disPalyName);
        reqData.put("recordContactId",userAcountId);

        RequestBody object = RequestBody.create(MediaType.parse("multipart/form-data"), viewContactInteractivite.getCareobjectId());
        RequestBody object1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(viewContactInteractivite.admin()));

        //若类型为图片则获取宽 高
        if(viewContactInteractivite.getFile() != null) {
            if(viewContactInteractivite.getRecordType().equals("1")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so the image is measured without being loaded into
                // memory; width and height are sent as strings.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(viewContactInteractivite.getFile().getAbsolutePath(), options);
                reqData.put("width", options.outWidth + "");
                reqData.put("height", options.outHeight + "");
            }
        }

        RequestBody reqDataP = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(reqData));

        MultipartBody.Part finalBody = body;
        model.contactInteractive(viewContactInteractivite.getContext(), finalBody, object, object1, reqDataP, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object result) {
                BaseReqStringData baseReqStringData = (BaseReqStringData) result;
                if(baseReqStringData.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewContactInteractivite.hideLoading();
                    isDilaogShow = false;
                    return;
                }
                if(baseReqStringData.getStatus().equals(NetWorkConfig.CODE_200)) {
                    viewContactInteractivite.hideLoading();
                    isDilaogShow = false;
                    viewContactInteractivite.contactSuccess();
                    // On success an entry is built locally from the request values and the
                    // returned interactive id, so the view can show the new record without
                    // reloading the track.
                    TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean interactiveListBean
                            = new TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean();
                    // When the view reports admin, a fixed suffix is appended to the display name;
                    // otherwise the name is used as is.
                    if(viewContactInteractivite.admin()) {
                        interactiveListBean.setRecordContactName(disPalyName + "长者");
                    } else {
                        interactiveListBean.setRecordContactName(disPalyName);
                    }
                    // Record type and time length are parsed with Integer.parseInt, so a
                    // non-numeric value from the view throws NumberFormatException here.
                    interactiveListBean.setRecordType(Integer.parseInt(viewContactInteractivite.getRecordType()));
                    interactiveListBean.setRecordContactId(userAcountId);
                    interactiveListBean.setId(baseReqStringData.getBody().getInteractiveId());
                    interactiveListBean.setTimeLength(Integer.parseInt(viewContactInteractivite.getTimeLength()));
                    if(resultFile != null) {
                        interactiveListBean.setRecordContent("file:////" + resultFile.getAbsolutePath());
                    } else {
                        interactiveListBean.setRecordContent(viewContactInteractivite.getRecordContent());
                    }
                    // Creation time is in seconds, not milliseconds.
                    interactiveListBean.setCreateTime(System.currentTimeMillis() / 1000);
                    viewContactInteractivite.updateAlarmDbCotent(viewContactInteractivite.getTrackId(), interactiveListBean);
                } else {
                    viewContactInteractivite.hideLoading();
                    isDilaogShow = false;
                    viewContactInteractivite.contactFailed(baseReqStringData.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String o) {
                isDilaogShow = false;
                viewContactInteractivite.hideLoading();
                // Failures are shown through ToastUtil rather than through the view.
                ToastUtil.shortShow(o);
            }
        });
    }
}
