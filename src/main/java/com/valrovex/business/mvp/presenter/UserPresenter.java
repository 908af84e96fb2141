/*
 * Runs the user-account requests for several screens, each screen supplying its own view contract.
 * Each constructor sets only the views it receives and leaves the others null, and each request
 * method reads exactly one view field, so the caller must build the presenter with the view that
 * method uses. Most methods share one pattern: show a loading dialog, wrap the view's input in
 * request bodies, and call UserModel. In the callback, status 402 leads to a login redirect, 200
 * runs the success action, and any other status shows the server message. Results are cached
 * through SputilForNyrc, and the identity result is also posted as a sticky EventBus event.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.config.SmsCodeConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusUserIdentityMayChanged;
import com.valrovex.business.base.bean.reqbean.UserIdentityReqData;
import com.valrovex.business.mvp.contract.UserContract;
import com.valrovex.business.mvp.model.UserModel;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserPresenter implements UserContract.Presenter {

    /**
     * The four view fields are not final and stay null unless a constructor sets them.
     */
    private  UserContract.ViewUpdateNameorPhone viewUpdateNameorPhone;
    private  UserContract.ViewUpdatePhone viewUpdatePhone;
    private  UserContract.ViewExperience viewExperience;
    private  UserContract.ViewGetIdentity viewGetIdentity;
    /**
     * Every constructor creates its own UserModel, so presenters never share a model.
     */
    private final UserContract.Model userModel;

    /**
     * Enough for updateUserNameOrPhone, updateUserNameOrPhoneInAddOldMan and getSmsCode, which all
     * read only this view.
     */
    public UserPresenter(UserContract.ViewUpdateNameorPhone viewUpdateNameorPhone)
    {
        this.viewUpdateNameorPhone = viewUpdateNameorPhone;
        userModel = new UserModel();
    }

    /**
     * Adds the view read by updatePhoneNumber to the name/phone view.
     */
    public UserPresenter(UserContract.ViewUpdateNameorPhone viewUpdateNameorPhone,UserContract.ViewUpdatePhone viewUpdatePhone)
    {
        this.viewUpdateNameorPhone = viewUpdateNameorPhone;
        this.viewUpdatePhone = viewUpdatePhone;
        userModel = new UserModel();
    }

    /**
     * Enough only for experience.
     */
    public UserPresenter(UserContract.ViewExperience viewExperience)
    {
        this.viewExperience = viewExperience;
        userModel = new UserModel();
    }

    /**
     * Enough only for getUserIdentity.
     */
    public UserPresenter(UserContract.ViewGetIdentity viewGetIdentity)
    {
        this.viewGetIdentity = viewGetIdentity;
        userModel = new UserModel();
    }


    /**
     * Leaves all four view fields null.
     */
    public UserPresenter() {
        userModel = new UserModel();
    }

    /**
     * Supports the name/phone methods and getUserIdentity from a single instance.
     */
    public UserPresenter(UserContract.ViewUpdateNameorPhone viewUpdateNameorPhone,UserContract.ViewGetIdentity viewGetIdentity)
    {
        this.viewUpdateNameorPhone = viewUpdateNameorPhone;
        this.viewGetIdentity = viewGetIdentity;
        userModel = new UserModel();
    }



    @Override
    public void updateUserNameOrPhone() {

            viewUpdateNameorPhone.showLoading(viewUpdateNameorPhone.getContext(), viewUpdateNameorPhone.getContext().getString(R.string.zhengzaibaocun), false, false);

            Logger.d("传递的参数  " +viewUpdateNameorPhone.getName() +"-"+viewUpdateNameorPhone.getPhone());

            // Three form bodies are sent in this order: the view's name, the view's phone, and the
            // fixed value "2".
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), viewUpdateNameorPhone.getName());
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), viewUpdateNameorPhone.getPhone());
            RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
            userModel.updateNameOrPhone(viewUpdateNameorPhone.getContext(), requestBody,requestBody1,requestBody2 ,new OnSuccessListener2data<BaseReqDataT>() {
                @Override
                public void getSuccess(BaseReqDataT baseReqDataT) {
                        // On 402 the loading dialog is hidden before the method returns to the
                        // login redirect.
                        if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_402)) {

                            ToLogin.INSTANCE.toLogin(true);
                            viewUpdateNameorPhone.hideLoading();
                            return;
                        } else {
                            // Only on 200 is the entered name cached under "userTureName", before
                            // the activity is finished.
                            if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_200)) {
                                    viewUpdateNameorPhone.showToast(baseReqDataT.getMsg());
                                SputilForNyrc.putString("userTureName", viewUpdateNameorPhone.getName());
                                    viewUpdateNameorPhone.finishActivity();
                                } else{
                                    viewUpdateNameorPhone.showToast(baseReqDataT.getMsg());
                                }

                            }
                            // Reached for 200 and for any other non-402 status, because the 402
                            // branch has already returned.
                            viewUpdateNameorPhone.hideLoading();
                        }


                @Override
                public void getFailOrToast(String error) {

                    viewUpdateNameorPhone.showToast(error);
                    viewUpdateNameorPhone.hideLoading();

                }

            });
    }

    /**
     * Sends the same request as updateUserNameOrPhone but shows no loading dialog and no success
     * toast. On 200 it only caches the name and finishes the activity.
     */
    public void updateUserNameOrPhoneInAddOldMan()
    {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), viewUpdateNameorPhone.getName());
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), viewUpdateNameorPhone.getPhone());
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
        userModel.updateNameOrPhone(viewUpdateNameorPhone.getContext(), requestBody,requestBody1,requestBody2 ,new OnSuccessListener2data<BaseReqDataT>() {
            @Override
            public void getSuccess(BaseReqDataT baseReqDataT) {
                if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_402)) {

                    ToLogin.INSTANCE.toLogin(true);
                } else {
                    if (baseReqDataT.getStatus().equals(NetWorkConfig.CODE_200)) {
                        SputilForNyrc.putString("userTureName", viewUpdateNameorPhone.getName());
                        viewUpdateNameorPhone.finishActivity();
                    } else{
                        viewUpdateNameorPhone.showToast(baseReqDataT.getMsg());
                    }

                }


            }

            @Override
            public void getFailOrToast(String error) {

                // There is no dialog to hide here because none was shown.
                viewUpdateNameorPhone.showToast(error);

            }

        });

    }

    @Override
    public void getSmsCode() {
        viewUpdateNameorPhone.showLoading(viewUpdateNameorPhone.getContext(), viewUpdateNameorPhone.getContext().getString(R.string.zhengzaihuoquyanzhengma), false, false);
        // The phone number comes from the view, and SmsCodeConfig.TYPE_UODATE_PRO selects which
        // kind of code is requested.
        userModel.getSmsCode(viewUpdateNameorPhone.getContext(), viewUpdateNameorPhone.getPhone(), SmsCodeConfig.TYPE_UODATE_PRO, new OnSuccessListener2data<BaseReqDataT>() {
            @Override
            public void getSuccess(BaseReqDataT data) {

                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewUpdateNameorPhone.hideLoading();
                    return;
                }else {
                    if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                        viewUpdateNameorPhone.showToast(viewUpdateNameorPhone.getContext().getString(R.string.yanzhengmahuoquchenggong));

                      // tomcStart runs only on status 200, after the success toast.
                      viewUpdateNameorPhone.tomcStart();

                    } else {
                        viewUpdateNameorPhone.showToast(data.getMsg());
                    }
                }

                viewUpdateNameorPhone.hideLoading();

            }

            @Override
            public void getFailOrToast(String error) {


                viewUpdateNameorPhone.showToast(error);
                viewUpdateNameorPhone.hideLoading();

            }
        });

    }

    @Override
    public void getUserIdentity() {
        // Sends the view's user name with the fixed value "1" and shows no loading dialog.
        // Messages go through ToastUtil instead of the view.
        userModel.getIdentity(viewGetIdentity.getContext(), viewGetIdentity.getUserName(), "1", new OnSuccessListener2data<UserIdentityReqData>() {
            @Override
            public void getSuccess(UserIdentityReqData data) {
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                } else {
                    if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                        SputilForNyrc.putString("vipType", data.getBody().getVipType());
                        SputilForNyrc.putString("expireTime", data.getBody().getExpireTime());
                        // isVip is false only when vipType equals "2". For example, "2" stores
                        // false, while "1" or "3" stores true.
                        SputilForNyrc.putBoolean("isVip", !data.getBody().getVipType().equals("2"));
                        String vioSupport = data.getBody().getVipMenu();
                       // A missing vipMenu stores false. Otherwise only the exact string "1"
                       // stores true, so "0" or "" store false.
                       if(vioSupport == null)
                       {
                           SputilForNyrc.putBoolean("isVipSupport",false);
                       }else {
                           SputilForNyrc.putBoolean("isVipSupport",vioSupport.equals("1"));
                       }
                        // Posted sticky, so a screen that subscribes later still receives the
                        // latest vipType and expireTime.
                        EventBus.getDefault().postSticky(new EventBusUserIdentityMayChanged(data.getBody().getVipType(), data.getBody().getExpireTime()));

                    } else {
                        // Any non-200, non-402 status shows a fixed message rather than the
                        // server's msg.
                        ToastUtil.shortShow("获取用户类型失败");

                    }
                }
            }

            @Override
            public void getFailOrToast(String error) {
                ToastUtil.shortShow(error);
            }
        });
    }

    @Override
    public void experience() {
        viewExperience.showLoading(viewExperience.getContext(),"请稍后",false,false);
        // The request is keyed by the account id taken from the experience view.
        userModel.experience(viewExperience.getContext(), viewExperience.getAccountId(), new OnSuccessListener2data<BaseReqDataT>() {
            @Override
            public void getSuccess(BaseReqDataT data) {
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    // As in the other methods here, the dialog is also hidden on 402.
                    viewExperience.hideLoading();
                }else {
                    if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                        viewExperience.experienceSuccess();
                    }
                    // The server message is shown both after experienceSuccess on 200 and on any
                    // other status.
                    viewExperience.showToast(data.getMsg());
                    viewExperience.hideLoading();
                }
            }

            @Override
            public void getFailOrToast(String error) {
                viewExperience.showToast(error);
                viewExperience.hideLoading();
            }
        });
    }

    @Override
    public void updatePhoneNumber() {
        viewUpdatePhone.showLoading(viewUpdatePhone.getContext(), "请稍后",false,false);
        userModel.updatePhoneNumber(viewUpdatePhone.getContext(), viewUpdatePhone.getPhoneNumber(), new OnSuccessListener2data<BaseReqDataT>() {
            @Override
            public void getSuccess(BaseReqDataT data) {
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewUpdatePhone.hideLoading();
                } else {
                    if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                        // On 200 no toast is shown here; feedback is left to the view's
                        // updataSuccess.
                        viewUpdatePhone.updataSuccess();

                    } else {
                        viewUpdatePhone.showToast(data.getMsg());

                    }
                    // Hides the dialog for both the 200 and the error-message paths, while the 402
                    // branch hides it on its own.
                    viewUpdatePhone.hideLoading();
                }
            }

            @Override
            public void getFailOrToast(String error) {
                viewUpdatePhone.showToast(error);
                viewUpdatePhone.hideLoading();
            }
        });
    }

}
