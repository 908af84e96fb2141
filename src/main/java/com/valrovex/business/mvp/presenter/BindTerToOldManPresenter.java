/*
 * Saves a terminal, identified by the serial number the view supplies, through the model and
 * reports the outcome back to the view. A loading indicator is shown before the request.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.R;
import com.valrovex.business.mvp.contract.BindTerToOldManContract;
import com.valrovex.business.mvp.model.BindTerToOldManModel;

public class BindTerToOldManPresenter implements BindTerToOldManContract.Presenter {
    private final BindTerToOldManContract.saveTer view;
    private final BindTerToOldManContract.Model model;

    public BindTerToOldManPresenter(BindTerToOldManContract.saveTer  view) {
        this.view = view;
        model = new BindTerToOldManModel();
    }

    @Override
    public void saveTer() {
        view.showLoading(view.getContext(),view.getContext().getString(R.string.saving),false,false);
        model.saveTerDevice(view.getContext(), view.getTerminalSn(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                // A 402 sends the user to login; each of the four outcomes hides the loading
                // indicator.
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                // On 200 the server message is toasted before savesuccess runs; any other status
                // only toasts the message.
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    view.hideLoading();
                    view.showToast(data.getMsg());
                    view.savesuccess();
                } else {
                    view.hideLoading();
                    view.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String s) {
                view.hideLoading();
                view.showToast(s);
            }
        });
    }
}
