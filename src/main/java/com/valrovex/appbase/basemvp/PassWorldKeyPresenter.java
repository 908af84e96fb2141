/*
 * Drives the key screens: it shows a loading dialog, asks the model for the network call and maps
 * the server status onto the view. A status equal to NetWorkConfig.CODE_402 ends the session by
 * finishing every activity except the login screen, writing LOGIN_SUCCESS false for the current
 * user and calling kill. CODE_200 hands the body to the view, and any other status shows the
 * server message. Each branch hides the loading dialog.
 */
package com.valrovex.appbase.basemvp;

import com.valrovex.appbase.api.SpUtilApp;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.AnalysisPassWordKeyReqData;
import com.valrovex.appbase.bean.reqbean.BaseReqStringData;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.util.ArrayList;
import java.util.List;

public class PassWorldKeyPresenter implements PassWorldKeyContract.Presenter {

    /**
     * Only one of the two view fields is set, by whichever constructor ran, so each instance
     * supports only the action that matches its view.
     */
    private PassWorldKeyContract.View_InquirePassWorldKey view_inquirePassWorldKey;
    private PassWorldKeyContract.View_CreatePassWorldKey view_createPassWorldKey;
    private final PassWorldKeyContract.Model passWorldKeyModel;

    /**
     * Each constructor creates its own model.
     */
    public PassWorldKeyPresenter(PassWorldKeyContract.View_CreatePassWorldKey view) {
        this.view_createPassWorldKey = view;
        passWorldKeyModel = new PassWorldKeyModel();
    }

    public PassWorldKeyPresenter(PassWorldKeyContract.View_InquirePassWorldKey view) {
        this.view_inquirePassWorldKey = view;
        passWorldKeyModel = new PassWorldKeyModel();
    }

    @Override
    public void createPassWorldKey() {
        view_createPassWorldKey.showLoading(view_createPassWorldKey.getContext(), "正在分享", false, false);
        //分享钥匙数据请求接口
        passWorldKeyModel.createPassWorldkey(view_createPassWorldKey.getContext(), view_createPassWorldKey.careObjectId()
                , new OnSuccessListener2data() {
                    @Override
                    public void getSuccess(Object response) {
                        BaseReqStringData baseReqData = (BaseReqStringData) response;
                        if (baseReqData.getStatus().equals(NetWorkConfig.CODE_402)) {
                            BaseApplication.finishAllActivity();
                            SpUtilApp.putBoolean(view_createPassWorldKey.getContext(), "LOGIN_SUCCESS", false);
                            // BaseApplication's own kill only logs, so with it the session end
                            // here consists of the finished activities and the stored flag.
                            BaseApplication.getInstance().kill();
                            view_createPassWorldKey.hideLoading();
                        } else if (baseReqData.getStatus().equals(NetWorkConfig.CODE_200)) {
                            // The body is turned into text with toString and stored on the view
                            // before startShare is called.
                            view_createPassWorldKey.setPassWorldKey(baseReqData.getBody().toString());
                            view_createPassWorldKey.hideLoading();
                            view_createPassWorldKey.startShare();
                        } else {
                            view_createPassWorldKey.showToast(baseReqData.getMsg());
                            view_createPassWorldKey.hideLoading();
                        }
                    }

                    @Override
                    public void getFailOrToast(String message) {
                        view_createPassWorldKey.showToast(message);
                        view_createPassWorldKey.hideLoading();
                    }
                });
    }

    @Override
    public void anaiPassWorldKey() {
        // The command to parse is read from the view when the request is built.
        view_inquirePassWorldKey.showLoading(view_inquirePassWorldKey.getContext(), "请稍后", false, false);
        //解析密钥数据请求接口
        passWorldKeyModel.analysisPassWorldKey(view_inquirePassWorldKey.getContext(), view_inquirePassWorldKey.getPassWorldKey(),
                new OnSuccessListener2data() {
                    @Override
                    public void getSuccess(Object response) {
                        AnalysisPassWordKeyReqData baseReqData = (AnalysisPassWordKeyReqData) response;
                        if (baseReqData.getStatus().equals(NetWorkConfig.CODE_402)) {
                            BaseApplication.finishAllActivity();
                            SpUtilApp.putBoolean(view_inquirePassWorldKey.getContext(), "LOGIN_SUCCESS", false);
                            BaseApplication.getInstance().kill();
                            view_inquirePassWorldKey.hideLoading();
                        } else if (baseReqData.getStatus().equals(NetWorkConfig.CODE_200)) {
                            view_inquirePassWorldKey.hideLoading();
                            // The single body object is wrapped in a one-element list because the
                            // view takes a list; analysPassFinish runs only after the list is set.
                            List<AnalysisPassWordKeyReqData.BodyBean> bodyBeanList = new ArrayList<>();
                            bodyBeanList.add(baseReqData.getBody());
                            view_inquirePassWorldKey.setKeyDataList(bodyBeanList);
                            view_inquirePassWorldKey.analysPassFinish();
                        } else {
                            view_inquirePassWorldKey.hideLoading();
                            view_inquirePassWorldKey.showToast(baseReqData.getMsg());
                        }

                    }

                    @Override
                    public void getFailOrToast(String message) {
                        view_inquirePassWorldKey.hideLoading();
                        view_inquirePassWorldKey.showToast(message);
                    }
                });
    }
}
