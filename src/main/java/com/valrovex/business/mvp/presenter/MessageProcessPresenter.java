/*
 * Handles alarm processing and record revocation by reading inputs from a view, wrapping them as
 * multipart request bodies, passing them to a MessageProcessModel and mapping the returned status
 * back onto view callbacks. The two constructors fill different view fields: processMessage needs
 * the presenter built with a View, and the four revocation methods need it built with a
 * ViewRevocation. In every success callback, status 402 sends the user to login and 200 reports
 * success. Any other status reports the server message, except that processMessage handles 205
 * separately. Transport failures arrive through getFailOrToast, which only toasts and hides the
 * dialog.
 */
package com.valrovex.business.mvp.presenter;

import android.text.TextUtils;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.business.base.bean.reqbean.AlarmDisponseBean;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.ProcessResultBean;
import com.valrovex.business.mvp.contract.MessageProcessContract;
import com.valrovex.business.mvp.model.MessageProcessModel;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageProcessPresenter implements MessageProcessContract.Presenter {

    /**
     * Assigned only by the View constructor and left null by the ViewRevocation one.
     */
    private MessageProcessContract.View view;

    private final MessageProcessContract.Model model;

    /**
     * Assigned only by the ViewRevocation constructor; the revocation methods read record and care
     * object ids from it.
     */
    private MessageProcessContract.ViewRevocation  viewRevocation;

    /**
     * True while a processMessage request has its dialog showing, so a repeated call does not open
     * a second one. Every callback branch sets it back to false.
     */
    private boolean isShowLoading=false;

    public MessageProcessPresenter(MessageProcessContract.View view) {
        this.view = view;
        model = new MessageProcessModel();
    }
    public MessageProcessPresenter(MessageProcessContract.ViewRevocation view) {
        this.viewRevocation = view;
        model = new MessageProcessModel();
    }

    @Override
    public void processMessage(File fileLocal) {
        Logger.d("进入了处理消息");
        // These stay null when the view has no file, and a null part is then handed to the model.
        RequestBody requestFile = null;
        MultipartBody.Part body = null;
        // The file is sent as a "file" form part with the text/plain type, under its own file
        // name.
        if (view.getFile() != null) {
            requestFile = RequestBody.create(MediaType.parse("text/plain"), view.getFile());
            //前一个  file 要与后台协定好
            body = MultipartBody.Part.createFormData("file", view.getFile().getName(), requestFile);
        }

        if (!isShowLoading) {
            view.showLoading(view.getContext(), "请稍后",false,false);
            isShowLoading=true;
        }
        GsonUtil gsonUtil=new GsonUtil();
        // The dispose type is read from the view's dispose JSON before the request and kept for
        // the processSuccess call in the 200 branch.
        int disponseType=gsonUtil.fromJsonWithDefaultValue(view.getAlarmDispose(),AlarmDisponseBean.class).getDisposeType();
        // The alarm id and the whole dispose JSON travel as separate form fields.
        RequestBody requestAlaemId = RequestBody.create(MediaType.parse("multipart/form-data"), view.getAlarmId());
        RequestBody requestDisponse = RequestBody.create(MediaType.parse("multipart/form-data"), view.getAlarmDispose());
        model.processMessage(view.getContext(), requestAlaemId, requestDisponse, body, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                Logger.d("getSuccess");
                view.hideLoading();
                BaseReqStringData stringData = (BaseReqStringData) o;
                // On 402 the dialog is hidden before the login redirect, and the flag is reset so
                // the next attempt can show the dialog again.
                if (stringData.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    isShowLoading=false;
                } else if (stringData.getStatus().equals(NetWorkConfig.CODE_200)) {  //调用处理接口成功
                    // 信息处理后更新数据库中的内容
                    Logger.d("DIALOGMODE  "+"调用处理结果处理接口成功");
                    Logger.d("调用处理结果处理接口成功");
                    isShowLoading=false;
                    // The dispose JSON is parsed again here to get a bean that can be changed for
                    // the local record.
                    AlarmDisponseBean alarmDisponseBean=new GsonUtil().fromJsonWithDefaultValue(view.getAlarmDispose(),AlarmDisponseBean.class);
                    String duration = alarmDisponseBean.getDisposeContentDuration();
                    int time=0;
                    if(duration!=null){
                        // A missing duration leaves time at 0, and "15" gives 15. Integer.parseInt
                        // throws NumberFormatException for text that is not a number.
                        time = Integer.parseInt(duration);
                    }
                    if (fileLocal != null) {
                        alarmDisponseBean.setDisposeContent("file:////"+fileLocal.getAbsolutePath());
                    }
                    // The display name gets the 长者 suffix only when the dispose account-type flag
                    // is set.
                    String name=alarmDisponseBean.isAlarmDisposeAccountType()?(UserUtils.getDisPalyName()+"长者"):UserUtils.getDisPalyName();
                       // The local database row is written only when the server returned a
                       // non-empty record id, but processSuccess runs either way.
                       if ( stringData.getBody()!=null&&!TextUtils.isEmpty(stringData.getBody().getAlarmDisposeRecordId()))
                       {
                           // The timestamp is in whole seconds, so 1700000000123 ms becomes
                           // 1700000000. The account id is read from the stored user.
                           ProcessResultBean processResultBean = new ProcessResultBean(System.currentTimeMillis()/1000, alarmDisponseBean.getDisposeContent()
                                   , name, alarmDisponseBean.getDisposeContentType(), time, stringData.getBody().getAlarmDisposeRecordId(), "1", "1", SputilForNyrc.getUser().getBody().getUserInfo().getAccountId(), "0", "0", "0");
                           view.updateAlarmDbCotent(view.getAlarmId(), processResultBean);
                       }
                    view.processSuccess(disponseType); //回调成功
                } else if (stringData.getStatus().equals(NetWorkConfig.CODE_205))   //报警消息在处理中
                {
                    // 205 means the alarm is already being handled, so the server message goes to
                    // a separate callback instead of processFailed.
                    isShowLoading=false;
                    view.alarmIsProcessing(stringData.getMsg());
                } else {
                    // Any other status counts as a failure and shows the server message.
                    Logger.d("DIALOGMODE  "+"失败" + stringData.getMsg());
                    isShowLoading=false;
                    view.processFailed(stringData.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                // A transport failure also clears the flag so that a retry shows the dialog again.
                view.hideLoading();
                isShowLoading=false;
                ToastUtil.shortShow(msg);
            }
        });
    }

    @Override
    public void revocation() {
        // There is no isShowLoading guard here, so each call opens its own dialog.
        viewRevocation.showLoading(viewRevocation.getContext(), "请稍后",false,false);
        // Only the record id is sent to invalidate the record.
        model.recovateMessage(viewRevocation.getContext(), viewRevocation.getRecordId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT object = (BaseReqDataT) o;
                // Every branch hides the dialog. On 200, revocateSuccess runs before the dialog is
                // dismissed.
                if (object.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewRevocation.hideLoading();
                } else if (object.getStatus().equals(NetWorkConfig.CODE_200)) { //置为无效成功
                    viewRevocation.revocateSuccess();
                    viewRevocation.hideLoading();
                } else {
                    viewRevocation.hideLoading();
                    viewRevocation.showToast(object.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                viewRevocation.showToast(msg);
                viewRevocation.hideLoading();
            }
        });
    }

    @Override
    public void recocationTrack() {
        viewRevocation.showLoading(viewRevocation.getContext(), "请稍后",false,false);
        // Same flow as revocation, but the request also carries the care object id.
        model.recovateMessageTrack(viewRevocation.getContext(), viewRevocation.getRecordId(),viewRevocation.getCareObjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object bean) {
                BaseReqDataT object = (BaseReqDataT) bean;
                if (object.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewRevocation.hideLoading();
                } else if (object.getStatus().equals(NetWorkConfig.CODE_200)) { //置为无效成功
                    viewRevocation.revocateSuccess();
                    viewRevocation.hideLoading();
                } else {
                    viewRevocation.hideLoading();
                    viewRevocation.showToast(object.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                viewRevocation.showToast(msg);
                viewRevocation.hideLoading();
            }
        });
    }

    @Override
    public void recocationLife() {
        viewRevocation.showLoading(viewRevocation.getContext(), "请稍后",false,false);
        // Same flow as recocationTrack, using the model's life variant with the record and care
        // object ids.
        model.recovateMessageLife(viewRevocation.getContext(), viewRevocation.getRecordId(),viewRevocation.getCareObjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object bean) {
                BaseReqDataT object = (BaseReqDataT) bean;
                if (object.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewRevocation.hideLoading();
                } else if (object.getStatus().equals(NetWorkConfig.CODE_200)) { //置为无效成功
                    viewRevocation.revocateSuccess();
                    viewRevocation.hideLoading();
                } else {
                    viewRevocation.hideLoading();
                    viewRevocation.showToast(object.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                viewRevocation.showToast(msg);
                viewRevocation.hideLoading();
            }
        });
    }
    @Override
    public void revocationTerminal() {
        viewRevocation.showLoading(viewRevocation.getContext(), "请稍后",false,false);
        // Same flow as revocation, sending only the record id to the terminal variant.
        model.recovateMessageTerminal(viewRevocation.getContext(), viewRevocation.getRecordId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object bean) {
                BaseReqDataT object = (BaseReqDataT) bean;
                if (object.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewRevocation.hideLoading();
                } else if (object.getStatus().equals(NetWorkConfig.CODE_200)) { //置为无效成功
                    viewRevocation.revocateSuccess();
                    viewRevocation.hideLoading();
                } else {
                    viewRevocation.hideLoading();
                    viewRevocation.showToast(object.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                viewRevocation.showToast(msg);
                viewRevocation.hideLoading();
            }
        });
    }

}
