/*
 * Runs the forgot-password flow: it requests an SMS code for the entered phone number, checks the
 * code the user typed against the server, and then submits the new password in encrypted form.
 * authCodeIsOk is the usual entry point. After checking for empty fields it opens a loading dialog
 * and verifies the code; a 200 status then chains into findPass, which leaves that dialog open
 * until its own reply arrives. Every reply is read as a BaseReqDataT: status 402 sends the user to
 * login, 200 counts as success, and any other status shows the server's message.
 * authCodeIsOkPublic verifies the code and then goes straight to the success screen without
 * submitting a password.
 */
package com.valrovex.business.mvp.presenter;

import android.text.TextUtils;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.config.SmsCodeConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.R;
import com.valrovex.business.mvp.contract.FindPassContract;
import com.valrovex.business.mvp.model.FindPassModel;
import com.orhanobut.logger.Logger;

//获取忘记密码验证码
public class FindPassPresenter implements FindPassContract.Presenter {
    private final FindPassContract.View view;
    private final FindPassContract.Model model;

    public FindPassPresenter(FindPassContract.View view) {
        this.view = view;
        // The presenter creates and owns its model, so every request made here goes through a
        // FindPassModel.
        model = new FindPassModel();
    }

    @Override
    public void findPass() {
        model.findPass(view.getUserName(), view.getAuthCode(), EncryptionResultFactory.getEncryptionResult(view.newPass()), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                // The dialog is hidden before the status is checked, so every branch, including
                // the 402 return, closes it.
                view.hideLoading();
                BaseReqDataT body = (BaseReqDataT) data;
                if (body.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                // A 200 status shows the server's message and then calls view.toSuccess; any other
                // status only shows the message.
                if (NetWorkConfig.CODE_200.equals(body.getStatus())) {
                    view.showToast(body.getMsg());
                    view.toSuccess();
                } else {
                    view.showToast(body.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String data) {
                view.showToast(data);
                view.hideLoading();
            }
        },view.getContext());
    }

    @Override
    public void getAuthCode() {
        // TextUtils.isEmpty treats both null and "" as empty, so no SMS request is sent without a
        // phone number.
        if (TextUtils.isEmpty(view.getUserName())) {
            view.showToast(view.getContext().getString(R.string.qingxianshurushoujihaoma));
        } else {
            view.showLoading(view.getContext(),view.getContext().getString(R.string.zhengzaihuoqu),false,false);
            // SmsCodeConfig.TYPE_UPDATE_PASS sets which kind of code is requested; view.tomcStart
            // runs only after a 200 reply.
            model.getSmsCode(view.getContext(), view.getUserName(), SmsCodeConfig.TYPE_UPDATE_PASS, new OnSuccessListener2data() {
                @Override
                public void getSuccess(Object data) {
                    BaseReqDataT baseReqDataT = (BaseReqDataT) data;
                    if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_402)) {
                        ToLogin.INSTANCE.toLogin(true);
                        view.hideLoading();
                        return;
                    }

                    if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_200)) {
                        view.showToast(view.getContext().getString(R.string.yanzhengmahuoquchenggong));
                        view.tomcStart();
                    } else {
                        view.showToast(baseReqDataT.getMsg());
                    }
                    // Reached for every status except 402, which hides it before returning.
                    view.hideLoading();
                }

                @Override
                public void getFailOrToast(String data) {
                    view.showToast(data);
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void authCodeIsOk() {
        // The user name and the code must both be non-empty before the verification request is
        // sent.
        if (TextUtils.isEmpty(view.getUserName()) || TextUtils.isEmpty(view.getAuthCode())) {
            view.showToast(view.getContext().getString(R.string.qingjiangxinxishuruwanzheng111));
        } else {
            view.showLoading(view.getContext(),view.getContext().getString(R.string.qingshaohou),false,false);
            model.authCodeIsOk(view.getContext(), view.getAuthCode(), view.getUserName(), view.getSmsType(), new OnSuccessListener2data() {
                @Override
                public void getSuccess(Object data) {
                    BaseReqDataT body = (BaseReqDataT) data;
                    if (body.getStatus().equals(NetWorkConfig.CODE_402)) {
                        ToLogin.INSTANCE.toLogin(true);
                        view.hideLoading();
                        return;
                    }

                    // On 200 the dialog is deliberately left open here, because findPass hides it
                    // once the password reply arrives.
                    if (body.getStatus().equals(NetWorkConfig.CODE_200)) {
                        findPass();
                    } else {
                        view.hideLoading();
                        view.showToast(body.getMsg());
                    }
                }

                @Override
                public void getFailOrToast(String data) {
                    // The failure text is logged through Logger before it is shown to the user.
                    Logger.d("找回密码  " + data);
                    view.showToast (data);
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Works like authCodeIsOk but skips the empty-input check, and on 200 calls view.toSuccess
     * directly instead of findPass.
     */
    public void authCodeIsOkPublic() {
        view.showLoading(view.getContext(),view.getContext().getString(R.string.qingshaohou),false,false);
        model.authCodeIsOk(view.getContext(), view.getAuthCode(), view.getUserName(), view.getSmsType(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                BaseReqDataT body = (BaseReqDataT) data;
                if (body.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }

                if (body.getStatus().equals(NetWorkConfig.CODE_200)) {
                   view.toSuccess();
                } else {
                    view.showToast(body.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String data) {
                view.showToast(data);
                view.hideLoading();
            }
        });
    }

}
