/*
 * Removes a care object in one of two ways through the same model: cancelling a follow by relation
 * id for View, or deleting by care object id for ViewDelete. Both treat a 402 as an expired login
 * and send the user to login. On 200 both notify their view and call
 * EventBusUtil.elderMessageMaybeChanged.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.tool.utils.EventBusUtil;
import com.valrovex.business.mvp.contract.CareElderContract;
import com.valrovex.business.mvp.model.CareElderModel;

public class CareElderPresenter implements CareElderContract.Presenter {
    private CareElderContract.ViewDelete viewDelete;
    private CareElderContract.View view;
    private CareElderModel careElderModel;

    /**
     * Each method uses only one of the two views, so the unused one may be null as long as its
     * method is never called.
     */
    public CareElderPresenter(CareElderContract.View view, CareElderContract.ViewDelete viewDelete) {
        this.viewDelete = viewDelete;
        this.view = view;
        careElderModel = new CareElderModel();
        careElderModel = new CareElderModel();


    }

    @Override
    public void cancleFollowCareObject() {
        careElderModel.cancleFollowCareObject(view.getContext(), view.getReleationId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // The change event is posted only after a 200 and only after the view has been
                    // told.
                    view.deleteSuccess();
                    EventBusUtil.elderMessageMaybeChanged();
                }
                // Runs for 200 and every other status except 402, so the server message is always
                // toasted.
                view.showToast(data.getMsg());
            }

            @Override
            public void getFailOrToast(String s) {
                view.showToast(s);
            }
        });
    }

    /**
     * Uses viewDelete for its context, id and callbacks, never view.
     */
    public void deleteCareobjectFromLongClick() {
        careElderModel.deleteOldManByCareObjectId(viewDelete.getContext(), viewDelete.getCareObjectId(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // On success the view is told first, then the message is toasted, then the
                    // change event is posted.
                    viewDelete.deleteSuccess();
                    viewDelete.showToast(data.getMsg());
                    EventBusUtil.elderMessageMaybeChanged();
                } else {
                    viewDelete.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String s) {
                viewDelete.showToast(s);
            }
        });
    }
}
