/*
 * Uploads a replacement photo for one cared-for person and reports the result to a view held only
 * through a weak reference. startUpdateImage sends the view's file as a multipart "file" part,
 * plus the stored id as a separate body, through UpdateOlderImgModel. On status 200 it posts a
 * sticky EventBusOldManChanged carrying the stored position and passes the returned URL to the
 * view. attachView must run before chooseUpdateImage or startUpdateImage, because both read the
 * reference directly. The callbacks go through getView, so they still work after detachView.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManChanged;
import com.valrovex.business.mvp.contract.UpdateImageContract;
import com.valrovex.business.mvp.model.UpdateOlderImgModel;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateOlderImgPresenter implements UpdateImageContract.Present<UpdateImageContract.View> {
    //初始化model
    private final UpdateOlderImgModel mUpdateOlderImgModel = new UpdateOlderImgModel();
    //存储view的弱引用
    private WeakReference<UpdateImageContract.View> mViewWeakReference;
    //被照护对象id
    private final String mCareObjectId;
    //更换的是第几位老人
    private final int mPosition;

    /**
     * Both values are final, so one presenter instance serves exactly one person and list
     * position.
     */
    public UpdateOlderImgPresenter(String id, int position)
    {
        mCareObjectId = id;
        mPosition = position;
    }

    /**
     * Needs an attached view whose referent is still alive, because the reference is read without
     * a null check.
     */
    @Override
    public void chooseUpdateImage() {
        //跳转到图库让用户选择更换的照片
        mViewWeakReference.get().chooseUpdateImage();

    }

    @Override
    public void findUpdateResult() {

    }

    @Override
    public void startUpdateImage() {
        // The dialog is hidden again in both callbacks, on status 402 as well.
        mViewWeakReference.get().showLoading(mViewWeakReference.get().getContext(), "正在更换", false, false);

        // If the view has no file, part stays null and is passed to the model unchanged.
        MultipartBody.Part part = null;
        if(mViewWeakReference.get().getFile() != null) {
            RequestBody photoBody = RequestBody.create(MediaType.parse("text/plain"), mViewWeakReference.get().getFile());
            // The form field name is fixed to "file" and the filename is taken from the view's
            // file.
            part = MultipartBody.Part.createFormData("file", mViewWeakReference.get().getFile().getName(), photoBody);
        }

        // The id travels as its own request body rather than as a named form part.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), mCareObjectId);

        mUpdateOlderImgModel.updateUserImage(mViewWeakReference.get().getContext(), part, requestBody1, new OnSuccessListener2data<BaseReqDataT>() {
            @Override
            public void getSuccess(BaseReqDataT data) {
                    // The view is looked up again at callback time because it may have been
                    // detached or collected while the request was running.
                    UpdateImageContract.View view = getView();

                    if (data.getStatus().equals(NetWorkConfig.CODE_402)) {

                        ToLogin.INSTANCE.toLogin(true);
                    } else {
                        if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                            // On success the response body is cast to String and treated as the
                            // new image URL.
                            String url = (String) data.getBody();
                            // The event is posted even when the view is gone, and because it is
                            // sticky, subscribers that register later still receive it.
                            EventBus.getDefault().postSticky(new EventBusOldManChanged(mPosition));
                            if (view != null) {
                                view.showUpdateImage(url);
                                view.showToast("更换成功");
                            }
                        } else if (view != null) {
                            view.showToast(data.getMsg());
                        }
                    }

                    if (view != null) {
                        view.hideLoading();
                    }
                }


            @Override
            public void getFailOrToast(String error) {
                UpdateImageContract.View view = getView();
                if (view != null) {
                    view.showToast(error);
                    view.hideLoading();
                }
            }

        });
    }

    @Override
    public void attachView(UpdateImageContract.View view) {
        // A new attach replaces any earlier reference without clearing it.
        mViewWeakReference = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (null != mViewWeakReference) {
            // After detach, getView returns null, so any pending callback skips all UI work.
            mViewWeakReference.clear();
            mViewWeakReference = null;
        }
    }

    private UpdateImageContract.View getView() {
        return mViewWeakReference == null ? null : mViewWeakReference.get();
    }
}
