/*
 * Fetches an elder's profile by ID number through OldManMessageModel and hands the result to the
 * view that the constructor requires. Status 402 redirects to login and 200 delivers the parsed
 * OldmanData body. Status 203 is only logged, and any other status or transport failure shows a
 * toast.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.bean.reqbean.OldmanData;
import com.valrovex.business.mvp.contract.OldManMessageContract;
import com.valrovex.business.mvp.model.OldManMessageModel;
import com.orhanobut.logger.Logger;

public class OldManMessagePresenter implements OldManMessageContract.Presenter {
    private static final String TAG = "OldManMessagePresenter";
    private final OldManMessageContract.Model model;
    private final OldManMessageContract.ViewGetMessageByCardId viewGetMessageByCardId;
    private OldManMessageContract.ViewGetOldManSetingMessage viewGetOldManSetingMessage;

    public OldManMessagePresenter(OldManMessageContract.ViewGetMessageByCardId viewGetMessageByCardId) {
        this.viewGetMessageByCardId = viewGetMessageByCardId;
        model = new OldManMessageModel();
    }

    //通过idNumber获取老人信息
    @Override
    public void getOldmanMessageByCardId() {
        // The id number is read from the view each time the method is called, so it always uses
        // the view's current value.
        model.getOldManMessageByCardId(viewGetMessageByCardId.getContext(),viewGetMessageByCardId.getIdNumber(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT bean = (BaseReqDataT) o;
                if (bean.getStatus().equals(NetWorkConfig.CODE_402)) {          //TOKEN失效
                    ToLogin.INSTANCE.toLogin(true);
                } else if (bean.getStatus().equals(NetWorkConfig.CODE_200)) { //获取成功
                    // The body is cast to OldmanData, so a 200 response is expected to carry that
                    // type.
                    viewGetMessageByCardId.setMessage((OldmanData) bean.getBody());
                } else if (bean.getStatus().equals(NetWorkConfig.CODE_203)) {
                    // 203 reaches neither setMessage nor a toast, so the view gets no callback.
                    Logger.d("getSuccess: ");
                } else {
                    viewGetMessageByCardId.showToast(bean.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                viewGetMessageByCardId.showToast(msg);
            }
        });
    }
}
