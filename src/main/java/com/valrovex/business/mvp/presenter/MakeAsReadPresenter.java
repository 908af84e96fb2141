/*
 * Marks a record as read: it sends the view's record id through MakeAsReadModel and reports back
 * to the view. A 402 status sends the user to login without any view callback, a 200 status calls
 * makeAsReadSuccess, and any other status or a request failure shows the message as a toast.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.mvp.contract.MakeAsReadContract;
import com.valrovex.business.mvp.model.MakeAsReadModel;

public class MakeAsReadPresenter implements MakeAsReadContract.Presenter {
    public MakeAsReadContract.ViewMarkAsRead viewMarkAsRead;
    private final MakeAsReadContract.Model model;

    public MakeAsReadPresenter(MakeAsReadContract.ViewMarkAsRead viewMarkAsRead) {
        this.viewMarkAsRead = viewMarkAsRead;
        model = new MakeAsReadModel();
    }
    @Override
    public void makeAsRead() {
        model.makeAsRead(viewMarkAsRead.getContext(),viewMarkAsRead.getRecordId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object result) {
                BaseReqDataT baseReqDataT = (BaseReqDataT) result;
                if(baseReqDataT.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if(baseReqDataT.getStatus().equals(NetWorkConfig.CODE_200)) {
                    viewMarkAsRead.makeAsReadSuccess();
                } else {
                    viewMarkAsRead.showToast(baseReqDataT.getMsg());
                }
            }
            @Override
            public void getFailOrToast(String o) {
                viewMarkAsRead.showToast(o);
            }
        });
    }
}
