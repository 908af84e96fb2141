/*
 * Changes the user's avatar in two network steps. startUpdateImage uploads the chosen file, and on
 * success findUpdateResult reloads the user's profile, shows the new image and writes the profile
 * fields to local storage. The loading dialog opened by the upload stays up across both requests
 * and is closed by whichever step ends the chain. Callbacks look the view up again through getView
 * and return early when it is gone.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.bean.reqbean.QueryPresonMessReqData;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.mvp.contract.UpdateImageContract;
import com.valrovex.business.mvp.model.UpdateImgModel;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the view weakly so the presenter does not keep it alive. attachView must run before any
 * other method. After detachView or after the view is collected, calls throw NullPointerException,
 * while request callbacks that arrive then are dropped.
 */
public class UpdateImgPresenter implements UpdateImageContract.Present<UpdateImageContract.View> {

    /**
     * Null until attachView runs, and null again after detachView.
     */
    private WeakReference<UpdateImageContract.View> mViewWeakReference;
    private final UpdateImageContract.Model mUploadFileMoel;

    public UpdateImgPresenter() {
        mUploadFileMoel = new UpdateImgModel();

    }

    @Override
    public void chooseUpdateImage() {
        // Only forwards to the view, which does the choosing itself.
        mViewWeakReference.get().chooseUpdateImage();
    }

    @Override
    public void startUpdateImage() {
        mViewWeakReference.get().showLoading(mViewWeakReference.get().getContext(), "正在更换", false, false);
        // Stays null when the view has no file, and the model is then called with a null part.
        MultipartBody.Part body = null;
        if (mViewWeakReference.get().getFile() != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), mViewWeakReference.get().getFile());
            // The file is sent under the form field "file" with its own file name and a text/plain
            // media type.
            body = MultipartBody.Part.createFormData("file", mViewWeakReference.get().getFile().getName(), requestBody);
        }

        // On CODE_200 this callback leaves the dialog open; findUpdateResult closes it once the
        // profile has been reloaded.
        mUploadFileMoel.updateUserImage(mViewWeakReference.get().getContext(), body, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;

                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    UpdateImageContract.View view = getView();
                    if (view != null) view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {

                    // Skips the reload when the view is gone, because findUpdateResult reads the
                    // context from the view right away.
                    if (getView() == null) return;
                    findUpdateResult();
                } else {
                    UpdateImageContract.View view = getView();
                    if (view == null) return;
                    view.showToast(data.getMsg());
                    view.hideLoading();
                }
            }

            @Override
            public void getFailOrToast(String message) {
                UpdateImageContract.View view = getView();
                if (view == null) return;
                view.showToast(message);
                view.hideLoading();
            }
        });

    }

    @Override
    public void findUpdateResult() {

        // When this is called directly through the contract it opens no dialog of its own, yet it
        // still closes one when it finishes.
        mUploadFileMoel.getUserMessage(mViewWeakReference.get().getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {

                QueryPresonMessReqData data = (QueryPresonMessReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    UpdateImageContract.View view = getView();
                    if (view != null) view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {

                // Stops when the view is gone or has no context, before anything is shown or cached.
                UpdateImageContract.View view = getView();
                if(view==null||view.getContext()==null)return;
                    // The head image URL is shown and also stored under userNickImageUrl. The
                    // display name is stored under userTureName and the phone number under
                    // USER_NUMBER, all through SputilForNyrc.
                    view.showUpdateImage(data.getBody().getUserInfo().getHeadImage());
                    SputilForNyrc.putString("userTureName", data.getBody().getUserInfo().getDisplayName());
                    SputilForNyrc.putString("userNickImageUrl", data.getBody().getUserInfo().getHeadImage());
                    SputilForNyrc.putString("USER_NUMBER", data.getBody().getUserInfo().getPhoneNum());

                    view.showToast("更换成功");
                    view.hideLoading();
                } else {
                    UpdateImageContract.View view = getView();
                    if (view == null) return;
                    view.showToast(data.getMsg());
                    view.hideLoading();
                }

            }

            @Override
            public void getFailOrToast(String message) {
                UpdateImageContract.View view = getView();
                if (view == null) return;
                view.showToast(message);
                view.hideLoading();
            }
        });
    }

    @Override
    public void attachView(UpdateImageContract.View view) {
        // Replaces any earlier reference, so only the view attached last receives callbacks.
        mViewWeakReference = new WeakReference<>(view);
    }

    protected UpdateImageContract.View getView() {
        // Returns null before attachView, after detachView, and once the view has been
        // garbage-collected.
        return mViewWeakReference == null ? null : mViewWeakReference.get();
    }

    @Override
    public void detachView() {
        if (mViewWeakReference != null) {
            // Pending request callbacks then find no view through getView and return without
            // touching it.
            mViewWeakReference.clear();
            mViewWeakReference = null;
        }
    }
}
