/*
 * Wraps the view's file in a multipart part, passes it to UploadFileModel, and turns the reply
 * into either uploadSuccess with the returned photo path or a toast.
 */
package com.valrovex.appbase.basemvp;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.UpdateFileReqData;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenter implements UploadFileContract.uploadpPresenter {


    private final UploadFileContract.UploadFileView uploadFileView;
    private final UploadFileContract.UploadFileMoel uploadFileMoel;

    public UploadFilePresenter(UploadFileContract.UploadFileView uploadFileView) {
        this.uploadFileView = uploadFileView;
        uploadFileMoel = new UploadFileModel();
    }

    @Override
    public void uploadFile() {
        // If getFile returns null, photoPart stays null and the upload still goes ahead with a
        // null part.
        MultipartBody.Part photoPart = null;
        if (uploadFileView.getFile()!=null){
            // getFile is called three times here, so it must return the same file on each call.
            // The body is typed text/plain whatever the file holds, and it is sent under the form
            // field name "photo".
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), uploadFileView.getFile());
            photoPart = MultipartBody.Part.createFormData("photo", uploadFileView.getFile().getName(), requestBody);
        }

        uploadFileMoel.uploadFile(uploadFileView.getContext(),photoPart, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object response) {
                UpdateFileReqData data=(UpdateFileReqData) response;
                // Only a status equal to CODE_200 counts as success. Any other status shows the
                // server's msg instead of calling uploadSuccess.
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    uploadFileView.uploadSuccess(data.getBody().getPhoto());
                }else {
                    uploadFileView.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String msg) {
                // Transport failures and the model's fixed no-service message both end up as a
                // toast.
                uploadFileView.showToast(msg);
            }
        });
    }

}
