/*
 * Lets a user add an interaction record to a track: a text, a voice clip or a picture. It does
 * this inside a dialog that the back key and outside taps cannot close. The dialog is the view
 * side of a ContactInteractiveContract presenter. Each send sets recordType, file and timeLength
 * and then calls contactInteractive(file), and the getters expose those values. Picture results
 * arrive as EventChoseImageBean events on EventBus; the dialog registers for them in onCreate and
 * unregisters in dismiss. The static aiteTarget links the mention picker back to the text field of
 * the newest dialog.
 */
package com.valrovex.business.ui.mainbusiness.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.view.AiteEditText;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventChoseImageBean;
import com.valrovex.business.base.bean.reqbean.TrackViewReqData;
import com.valrovex.business.base.tool.utils.ChooseImgUtils;
import com.valrovex.business.base.tool.utils.OldManUtils;
import com.valrovex.business.mvp.contract.ContactInteractiveContract;
import com.valrovex.business.mvp.contract.TrackContract;
import com.valrovex.business.mvp.presenter.LifeStatisticsPresenter;
import com.valrovex.business.mvp.presenter.TrackPresenter;
import com.valrovex.business.ui.mainbusiness.activity.message.AiteFollowPeople;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人互动
 */
public class ContactInteractiveDialog extends Dialog implements TrackContract.viewContactInteractivite, View.OnClickListener {
    private static final String TAG = "ContactInteractiveDialo";
    private InputMethodManager imm;
    private String trackId;
    private String recordType = "3";      //记录类型  1图片 2文字 3语音
    private Context mContext;
    /**
     * The attachment for the next send: the finished voice recording or the chosen picture. It is
     * null for a text send.
     */
    private File file;

    /**
     * Starts true. It turns false only when the audio permission is granted in textToVoice, and
     * true again in voiceSwitchToEdittext. imgLeftChange uses it to decide which way to switch.
     */
    private boolean edittextIsShow = true;        //当前是否显示编辑框
    /**
     * The voice length in whole seconds, kept as text; it stays "0" until a recording finishes.
     */
    private String timeLength = "0";
    private String careObjectId;
    private ContactInteractiveContract.Presenter trackPrnsenter;

    private OperateInterface mOperateInterface;

    RecordButton btnVoiceButton;
    ImageView imgLeftChange;
    AiteEditText edProcessResult;
    /**
     * The field of the most recently created dialog, shared by every instance. AiteClick reaches
     * it only through this field, which is cleared when that dialog's window goes away.
     */
    static AiteEditText aiteTarget;
    TextView tvProcessBack;
    TextView tvProcessCommit;
    LinearLayout llBottom;
    LinearLayout llTitle;
    ImageView imgPhotoAlbum;
    ImageView imgCamera;
    LinearLayout llRight;

    public ContactInteractiveDialog(@NonNull Context context, String trackId, String careObjectId, String isFormAlarm, OperateInterface operateInterface) {
        super(context);
        this.trackId = trackId;
        // The value "1" selects LifeStatisticsPresenter and any other value selects
        // TrackPresenter. A null isFormAlarm throws NullPointerException here.
        if (isFormAlarm.equals("1")) {
            trackPrnsenter = new LifeStatisticsPresenter(this);
        } else {
            trackPrnsenter = new TrackPresenter(this);
        }
        this.careObjectId = careObjectId;
        this.mContext = context;
        this.mOperateInterface = operateInterface;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context); //设置Activity给Dialog,设置之后就可以通过getowner获取activity实例
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_contact_interacitve);
        imgLeftChange = findViewById(R.id.img_left_change);
        btnVoiceButton = findViewById(R.id.btn_voice_button);
        tvProcessBack = findViewById(R.id.tv_process_back);
        tvProcessCommit = findViewById(R.id.tv_process_commit);
        llBottom = findViewById(R.id.ll_bottom);
        llTitle = findViewById(R.id.ll_title);
        imgPhotoAlbum = findViewById(R.id.imgPhotoAlbum);
        imgCamera = findViewById(R.id.imgCamera);
        llRight = findViewById(R.id.llRight);
        edProcessResult = findViewById(R.id.ed_process_result);
        // Each new dialog overwrites the shared static, so mention picks always go to the field of
        // the most recently created dialog.
        aiteTarget = edProcessResult;
        edProcessResult.setAiteClickListern(new AitePeople());
        init();
        initDialogView();

        // The check avoids registering twice, because EventBus throws when a subscriber registers
        // a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
    }

    private void initDialogView() {
        //设置窗口宽度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The width is truncated to whole pixels: a 1080 px wide screen gives 918 px.
        lp.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        //设置window背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击空白处不消失
        setCanceledOnTouchOutside(false);

        /**
         * 点击返回键不消失
         */
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);


        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);//获取InputMethodManager 实例


        // When the care object is the user's own, the right-side picture buttons are shown and the
        // dialog tries to open in voice mode, which needs the audio permission.
        if (admin()) {
            llRight.setVisibility(View.VISIBLE);
            textToVoice();
        }
    }

    /**
     * 发语音
     */
    private void textToVoice() {
        // mContext must be a FragmentActivity, or this cast throws ClassCastException. The view
        // switches to voice only in agree(); on refusal the dialog stays in text mode.
        AcpUtil.INSTANCE.requestAudio((FragmentActivity) mContext, new AcpUtil.AcpClick() {
            @Override
            public void agree() {
                // 录音按钮回调
                //文件位置
                btnVoiceButton.setFinshluyin(new RecordButton.VoiceRecord() {
                    @Override
                    public void finish(float second, final String filePath) {
                        //录音已经完成了在这里进行下一步操作
                        Logger.d(TAG + "  finish: 语音完成了 在这里发送 语音 " + second + "秒，路径为：" + filePath);
                        try {
                            file = new File(filePath);
                            // The cast truncates the length: 2.7 s becomes 2, and 0.4 s becomes 0,
                            // which is then raised to 1 so no clip is sent as zero seconds long.
                            int secondInt = (int) second;
                            if (secondInt == 0) {
                                //防止录音时间短 转型后为0
                                secondInt = 1;
                            }
                            second = secondInt;
                        } catch (Exception e) {
                            //防止语音文件异常
                            ToastUtil.shortShow("语音文件异常请重试");
                            // An invalid path leaves timeLength and the timer untouched, so
                            // nothing is sent for this recording.
                            return;
                        }
                        timeLength = ((int) second) + "";
                        // The recording is captured in finals because a text or picture send may
                        // overwrite file and timeLength before the timer fires.
                        final File recorded = file;
                        final String recordedTimeLength = timeLength;
                        //启动定时器
                        final Timer timer = new Timer();
                        // The first check runs after one second and then repeats every second.
                        // Each run tries to rename the file onto itself and stops the timer at the
                        // first success.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //定时任务代码
                                boolean b = recorded.renameTo(recorded);
                                if (b) {
                                    timer.cancel();
                                    // The timer thread has no Looper, so the recording's values
                                    // are set again and the presenter is called on the main thread.
                                    ((Activity) mContext).runOnUiThread(() -> {
                                        //立即发送
                                        file = recorded;
                                        recordType = "3";
                                        timeLength = recordedTimeLength;
                                        trackPrnsenter.contactInteractive(file);
                                    });
                                }
                            }
                        }, 1000, 1000);
                    }

                    @Override
                    public void canceSend() {
                        Logger.d(TAG + "  canceSend: 取消发送");
                    }
                });

                btnVoiceButton.setVisibility(View.VISIBLE);
                edProcessResult.setVisibility(View.GONE);
                imgLeftChange.setImageResource(R.mipmap.img_keyboardbutton);
                edittextIsShow = false;
                tvProcessCommit.setVisibility(View.GONE);
                // The keyboard is hidden only while the field is attached to a window, since the
                // call needs a window token.
                if (edProcessResult.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(edProcessResult.getWindowToken(), 0);
                }
                tvProcessCommit.setVisibility(View.GONE);

            }

            @Override
            public void refused() {

            }
        });
    }

    private void init() {
        imgPhotoAlbum.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        //返回消息
        tvProcessBack.setOnClickListener(view -> {
            // Hides the keyboard before dismissing, so it does not stay up after the dialog
            // closes.
            InputMethodManager inputMethodManager = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (inputMethodManager != null) {
                if (edProcessResult != null) {
                    inputMethodManager.hideSoftInputFromWindow(edProcessResult.getWindowToken(), 0);
                }
            }
            dismiss();
        });

        //发送消息
        tvProcessCommit.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                //发送文字
                recordType = "2";
                if (TextUtils.isEmpty(edProcessResult.getText().toString().trim())) {
                    ToastUtil.shortShow("请填写信息或发送语音");
                } else {
                    // Clearing file keeps an earlier voice clip or picture from being attached to
                    // a text send.
                    file = null;
                    trackPrnsenter.contactInteractive(file);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        imgLeftChange.setOnClickListener(view -> {
            // Switches to voice mode from text mode, and to text mode from voice mode.
            if (edittextIsShow) {
                //当前为编辑视图  切换到语音
                textToVoice();
            } else {
                //显示编辑视图
                voiceSwitchToEdittext();
            }
        });
    }

    /**
     * 切换到编辑状态
     */
    private void voiceSwitchToEdittext() {

        btnVoiceButton.setVisibility(View.GONE);
        edProcessResult.setVisibility(View.VISIBLE);
        imgLeftChange.setImageResource(R.mipmap.img_button_voice);
        edittextIsShow = true;

        // The keyboard is hidden rather than shown; it appears only when the user taps the field.
        imm.hideSoftInputFromWindow(edProcessResult.getWindowToken(), 0);

        tvProcessCommit.setVisibility(View.VISIBLE);


    }

    @Override
    public void showToast(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void showLoading(Context context, String content, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // Both flags and the given text are ignored; a fixed message is always shown and can be
        // cancelled through cancel() in hideLoading.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    @Override
    public String getRecordType() {
        return recordType;
    }

    @Override
    public void updateAlarmDbCotent(String alarmId, TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean interactive) {
        AlarmDetailDataBeanDao alarmDetailDataBeanDao = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
        // Finds the stored alarm whose RecordId equals alarmId; with no such row the result is
        // null.
        AlarmDetailDataBean alarmDetailDataBean = alarmDetailDataBeanDao.queryBuilder().where(AlarmDetailDataBeanDao.Properties.RecordId.eq(alarmId)).unique();
        String disposeContent = "";
        List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> beanList = null;
        if (alarmDetailDataBean != null) {
            disposeContent = alarmDetailDataBean.getDisposeContent();
        }
        Type type = new TypeToken<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean>>() {
        }.getType();
        // With no row, the empty disposeContent is parsed, and a null result falls back to a new
        // list.
        beanList = new GsonUtil().fromJsonWithDefaultValue(disposeContent, type);
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        // The new interaction is appended to the end: a stored list of two entries becomes three,
        // and the whole list is written back as JSON.
        beanList.add(interactive);
        String news = new Gson().toJson(beanList);
        // The database is updated only when the row exists; the listener below is notified in
        // either case.
        if (alarmDetailDataBean != null) {
            alarmDetailDataBean.setDisposeContent(news);
            GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao().update(alarmDetailDataBean);
        }
        if (mOperateInterface != null) {
            mOperateInterface.disposeContentChange(interactive);
        }
    }

    @Override
    public void addTrackInteractiveList(TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean interactive) {
        // Unlike updateAlarmDbCotent, this only forwards the interaction and writes nothing to the
        // database.
        if (mOperateInterface != null) {
            mOperateInterface.disposeContentChange(interactive);
        }
    }

    @Override
    public String getRecordContent() {
        // Returns the trimmed text, so input made only of spaces reads as empty, as in the send
        // check.
        return edProcessResult.getText().toString().trim();
    }

    @Override
    public String getTimeLength() {
        return timeLength;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void contactSuccess() {
        InputMethodManager inputMethodManager = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            if (edProcessResult != null) {
                inputMethodManager.hideSoftInputFromWindow(edProcessResult.getWindowToken(), 0);
            }
        }
        // After a picture upload ("1") the dialog stays open for more pictures; text and voice
        // sends close it.
        if (!recordType.equals("1")) {
            dismiss();
        }
    }

    @Override
    public void contactFailed(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public String getCareobjectId() {
        return careObjectId;
    }

    @Override
    public boolean admin() {
        return OldManUtils.isSelf(getCareobjectId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picked or captured picture comes back later through receiveEventBus, not through
        // this method.
        if (id == R.id.imgPhotoAlbum) {
            //相册选择图片
            ChooseImgUtils.openAlbum(((FragmentActivity) mContext), false, 3);
        } else if (id == R.id.imgCamera) {
            //相机选择图片
            ChooseImgUtils.startOpenCamera((FragmentActivity) mContext, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventChoseImageBean eventChoseImageBean) {
        Logger.d("receiveEventBus: 在这里厊");
        int requestCode = eventChoseImageBean.getRequestCode();
        int resultCode = eventChoseImageBean.getResultCode();
        Intent data = eventChoseImageBean.getData();
        // recordType is set to picture before any branch, so even an event whose request code
        // matches no branch leaves it at "1".
        recordType = "1";
        //拿到path 然后上传
        if (requestCode == 2) {
            //选择图片回调 从相册选择图片
            ChooseImgUtils.chooseImgResultMany((Activity) mContext, data, new ChooseImgUtils.ChooseImgBackListern() {
                @Override
                public void saveChooseImg(File files) {
                    file = files;
                }

                @Override
                public void startUpFile() {
                    // Sends whatever file saveChooseImg last stored; onError clears it so an old
                    // picture is not reused.
                    trackPrnsenter.contactInteractive(file);
                }

                @Override
                public void onError() {
                    file = null;
                }
            });
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //拍照结束后上传
            ChooseImgUtils.openCameraResult((Activity) mContext, new ChooseImgUtils.ChooseImgBackListern() {
                @Override
                public void saveChooseImg(File files) {
                    file = files;
                }

                @Override
                public void startUpFile() {
                    // As in the album branch, this uploads the file that saveChooseImg stored for
                    // the photo just taken.
                    trackPrnsenter.contactInteractive(file);
                }

                @Override
                public void onError() {
                    file = null;
                }
            });

        }
    }

    public interface OperateInterface {
        void disposeContentChange(TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean interactive);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here pairs with the registration in onCreate, so the event subscription
        // ends once the dialog is dismissed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on dismissal and also when the activity goes away with the dialog still showing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The static is cleared only if it still points at this dialog's field, so a newer dialog
        // keeps its target.
        if (aiteTarget == edProcessResult) {
            aiteTarget = null;
        }
    }

    /**
     * 艾特指定人
     */
    public static class AiteClick implements AiteFollowPeople.AiteSelect {

        @Override
        public void aiteMessgae(String id, String name, String obj) {
            // Appends to whichever dialog last set aiteTarget. The trailing space separates
            // the name from following text.
            if (aiteTarget != null) {
                aiteTarget.append(name + " ");
            }
        }
    }

    /**
     * 跳转到指定人界面
     */
    class AitePeople implements AiteEditText.AiteClickListern {

        @Override
        public void AiteSomeOne() {
            // Opens the picker for this care object's people; the picker's choice comes back
            // through AiteClick, which appends the name to aiteTarget.
            Intent intent = new Intent(mContext, AiteFollowPeople.class);
            intent.putExtra("careObjectId", careObjectId);
            intent.putExtra("isFromAlrm", false);
            mContext.startActivity(intent);
        }
    }
}
