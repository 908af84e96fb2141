/*
 * Fetches the health status of the care object whose id the view supplies, and hands the reply
 * body to the view when the status is 200. No loading dialog is shown. Status 402 sends the user
 * to login, any other status shows the server's message as a toast, and a failed request shows its
 * failure text.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData;
import com.valrovex.business.mvp.contract.HealthContract;
import com.valrovex.business.mvp.model.HealthModel;

public class HealthPresenter implements HealthContract.Presenter {

    private final HealthContract.Model model;
    private final HealthContract.ViewGet viewGet;

    public HealthPresenter(HealthContract.ViewGet viewGet) {
        this.viewGet = viewGet;
        model = new HealthModel();
    }

    @Override
    public void getHealthData() {
        model.getHealthData(viewGet.getContext(), viewGet.getCareObjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                HealthStatueReqData statueReqData = (HealthStatueReqData) data;
                if (statueReqData.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }

                if (statueReqData.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // Only the body of the reply reaches the view, and it is passed only on
                    // success.
                    viewGet.setHealthData(statueReqData.getBody());
                } else {
                    viewGet.showToast(statueReqData.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String data) {
                viewGet.showToast(data);
            }
        });
    }
}
