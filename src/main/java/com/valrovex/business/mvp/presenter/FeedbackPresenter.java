/*
 * Submits user feedback through the model, showing a loading indicator first and reporting the
 * outcome to the view. The fields are read from the view when feedBack is called: the opinion,
 * device details, phone number, name and file list. The app version name from DeviceUtils is added
 * to them.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.R;
import com.valrovex.business.mvp.contract.FeedbackContract;
import com.valrovex.business.mvp.model.FeedbackModel;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    private final FeedbackContract.View view;
    private final FeedbackContract.Model model;

    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
        model=new FeedbackModel();
    }

    @Override
    public void feedBack() {
        view.showLoading(view.getContext(),view.getContext().getString(R.string.zhengzaitijiao),false,false);
        // Argument order matches the model's feedback signature, with the listener second to last
        // and the context last.
        model.feedback(view.getOpinion(), view.getDeviceType(), view.getDeviceModel(), view.getDeviceVersion(), DeviceUtils.getVersionName(view.getContext()), view.getTelephoneNum(), view.getName(), view.getFileList(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                // On 200 a local success string is toasted instead of the server message; other
                // statuses toast the server message. hideLoading then runs on every outcome.
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    view.sendSuccess();
                    view.showToast(view.getContext().getString(R.string.tijiaochenggong));
                } else {
                    view.showToast(data.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String s) {
                view.showToast(s);
                view.hideLoading();
            }
        },view.getContext());
    }
}
