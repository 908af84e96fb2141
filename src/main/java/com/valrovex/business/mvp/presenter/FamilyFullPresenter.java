/*
 * Wraps two family operations: deleting a person by relation id and loading family details by care
 * object id. Each constructor binds only one view role and leaves the other field null. So
 * deleteMan works only with the Viewdelete constructor, and getFamilyMessage only with the
 * ViewGetFamilyMessage constructor. Both treat a 402 as an expired login.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData;
import com.valrovex.business.mvp.contract.FamilyFullContract;
import com.valrovex.business.mvp.model.FamilyFullModel;

public class FamilyFullPresenter implements FamilyFullContract.Presenter {

    private final FamilyFullContract.Model model;
    private FamilyFullContract.Viewdelete viewdelete;
    private FamilyFullContract.ViewGetFamilyMessage viewGetFamilyMessage;

    public FamilyFullPresenter(FamilyFullContract.ViewGetFamilyMessage viewGetFamilyMessage) {
        this.viewGetFamilyMessage = viewGetFamilyMessage;
        model = new FamilyFullModel();
    }

    public FamilyFullPresenter(FamilyFullContract.Viewdelete viewdelete) {
        this.viewdelete = viewdelete;
        model = new FamilyFullModel();
    }

    @Override
    public void deleteMan() {
        // A loading indicator with a deleting message is shown before the request; hideLoading
        // runs on every outcome, including 402 and failure.
        viewdelete.showLoading(viewdelete.getContext(),viewdelete.getContext().getString(R.string.zhengzaishanchu),false,false);
        model.deleteOldman(viewdelete.getContext(), viewdelete.getReleationId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    viewdelete.hideLoading();
                    return;
                }
                // On 200 the message is toasted before deleteSuccess; other statuses only toast,
                // and both paths reach hideLoading below.
                if (NetWorkConfig.CODE_200.equals(data.getStatus())) {
                    viewdelete.showToast(data.getMsg());
                    viewdelete.deleteSuccess();
                } else {
                    viewdelete.showToast(data.getMsg());
                }
                viewdelete.hideLoading();
            }

            @Override
            public void getFailOrToast(String s) {
                viewdelete.showToast(s);
                viewdelete.hideLoading();
            }
        });
    }

    @Override
    public void getFamilyMessage() {
        // No loading indicator is shown for this query, unlike deleteMan.
        model.getFamilyMessage(viewGetFamilyMessage.getContext(), viewGetFamilyMessage.getCareobjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                FamilyMessageReqData data = (FamilyMessageReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // Hands the body's data straight to the view.
                    viewGetFamilyMessage.setFamilyMessage(data.getBody().getData());
                } else if (!data.getStatus().equals(NetWorkConfig.CODE_203)) {
                    viewGetFamilyMessage.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String s) {
                viewGetFamilyMessage.showToast(s);
            }
        });
    }
}
