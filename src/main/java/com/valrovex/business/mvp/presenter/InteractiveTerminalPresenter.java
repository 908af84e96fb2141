/*
 * Sends text messages and file uploads for the terminal identified by the view's id card number,
 * and reloads that day's message history into the view. After a successful send, both sendText and
 * sendImage call getHistoryMessage so the new message shows up in the list. The isLoading flag
 * lets several sendImage calls share one loading dialog. getHistoryMessage rebuilds imageList from
 * the reply and copies it, along with the full message list, into the view's own lists before
 * asking the view to redraw.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;
import com.valrovex.business.mvp.contract.InteractiveTerminalContract;
import com.valrovex.business.mvp.model.InteractiveTerminalModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InteractiveTerminalPresenter implements InteractiveTerminalContract.Presenter {
    private InteractiveTerminalContract.View view;
    private List<String> imageList;
    private final InteractiveTerminalContract.Model model;
    /**
     * isLoading stays true from the first sendImage call until one of its replies resets it, so
     * calls made in the meantime do not open another dialog.
     */
    private boolean isLoading=false;
    public InteractiveTerminalPresenter(InteractiveTerminalContract.View view) {
        this.view = view;
        imageList = new ArrayList<>();
        model=new InteractiveTerminalModel();
    }

    @Override
    public void sendText() {
        view.showLoading(view.getContext(),view.getContext().getString(R.string.sending),false,false);
        model.senfText(view.getContext(), view.getShareInfo(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                BaseReqDataT bodyBean = (BaseReqDataT) data;
                if (bodyBean.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }

                if (bodyBean.getStatus().equals(NetWorkConfig.CODE_200)) {
                    view.showToast(bodyBean.getMsg());
                    view.sendFileSuccess();
                    // History is reloaded before clearing the text box, so the message just sent
                    // appears without any further user action.
                    getHistoryMessage();
                    view.clearText();
                } else {
                    view.showToast(bodyBean.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String data) {
                view.showToast(data);
                view.hideLoading();
            }
        });
    }

    /**
     * 回复照片
     *
     * @param day
     * @param type
     * @param text
     * @param file
     */
    @Override
    public void sendImage(int day, int type, String text, File file) {
        // Only the first of several back-to-back image sends opens the dialog; whichever reply
        // arrives first hides it and clears the flag.
        if (!isLoading){
            view.showLoading(view.getContext(),view.getContext().getString(R.string.zhengzaifaong),false,false);
            isLoading=true;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
        // The file is sent under the form field "file" with its own file name, using the media
        // type given on the previous line.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Caption text, id card number, view.get32UUID() and file type each go as a separate plain
        // multipart part next to the file.
        RequestBody textBody = RequestBody.create(MediaType.parse("multipart/form-data"), text);
        RequestBody idCardNumber = RequestBody.create(MediaType.parse("multipart/form-data"), view.idCardNumber());
        RequestBody UUId = RequestBody.create(MediaType.parse("multipart/form-data"), view.get32UUID());
        RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), view.getFileType());
        model.sendImage(view.getContext(), fileType, idCardNumber, UUId, textBody, body, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                BaseReqDataT bodyBean = (BaseReqDataT) data;
                if (bodyBean.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }

                // On 200 the flag is cleared and the dialog hidden before the history reload, so a
                // later send can open a new dialog.
                if (bodyBean.getStatus().equals(NetWorkConfig.CODE_200)) {
                    view.showToast(bodyBean.getMsg());
                    view.hideLoading();
                    isLoading=false;
                    view.sendFileSuccess();
                    getHistoryMessage();
                } else {
                    isLoading=false;
                    view.showToast(bodyBean.getMsg());
                    view.hideLoading();
                }
            }

            @Override
            public void getFailOrToast(String data) {
                view.showToast(data);
                view.hideLoading();
                isLoading=false;
            }
        });

    }

    @Override
    public void getHistoryMessage() {
        // The list is cleared before the request goes out. If the reply holds no entries,
        // imageList stays empty while the view's lists are left unchanged.
        imageList.clear();
        model.getHistoryMessage(view.getContext(), view.idCardNumber(), view.getDay(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                HistoryMessageReqData list = (HistoryMessageReqData) data;
                if (list.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }

                if (list.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // An empty day returns without touching the view's lists, so whatever they
                    // showed before stays on screen.
                    if (list.getBody().getData().size() == 0) {
                        return;
                    }
                    // The list is cleared again because overlapping history requests share this
                    // one list, and each reply must start from empty.
                    imageList.clear();
                    for (int i=0;i<list.getBody().getData().size();i++){
                        // An entry counts only when isText is "0", fileType is "1" and it has at
                        // least one file. For example, such an entry with two files adds only the
                        // first file's URL, and an entry whose isText is "1" adds nothing.
                        if ("0".equals(list.getBody().getData().get(i).getIsText())&&list.getBody().getData().get(i).getFileType().equals("1")&&list.getBody().getData().get(i).getFileList().size()>0){
                            imageList.add(list.getBody().getData().get(i).getFileList().get(0).getFileUrl());
                        }
                    }

                    // The view's lists are cleared and refilled in place rather than replaced, so
                    // anything holding those same list objects sees the new contents before
                    // notifyChange runs with the current day.
                    view.getImageList().clear();
                    view.getImageList().addAll(imageList);
                    view.getListmess().clear();
                    view.getListmess().addAll(list.getBody().getData());
                    view.notifyChange(view.getDay());
                } else if (list.getStatus().equals(NetWorkConfig.CODE_203)) {//历史消息查询结束，跳下一天
                    // Any status other than 402, 200 or 203 ends here without any message to the
                    // user.
                    view.getNextDayMessage();
                }
            }

            @Override
            public void getFailOrToast(String data) {
                // A failed request only shows a toast, since this method opens no dialog that
                // would need hiding.
                view.showToast(data);
            }
        });

    }
}
