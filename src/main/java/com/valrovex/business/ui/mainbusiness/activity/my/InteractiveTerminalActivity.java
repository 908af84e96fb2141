/*
 * Runs a chat-style message screen that sends text, album or camera images and voice recordings
 * through an InteractiveTerminalPresenter and shows the message history in a RecyclerView. The
 * presenter does the requests and reads what to send back from this view through getters: the text
 * and identity as JSON, the current file, its type, the recording duration and pageindex. The
 * fields file, fileType and duration are overwritten by whichever capture path ran last, so each
 * send path sets them before calling the presenter. listmess is the list the adapter draws and the
 * one the presenter fills through getListmess, after which notifyChange redraws and scrolls.
 */
package com.valrovex.business.ui.mainbusiness.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.valrovex.appbase.baseui.activity.BaseActivityAPP;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.view.ForbidEditText;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;
import com.valrovex.business.base.tool.utils.ChooseImgUtils;
import com.valrovex.business.mvp.contract.InteractiveTerminalContract;
import com.valrovex.business.mvp.presenter.InteractiveTerminalPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.MediaManger;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton;
import com.valrovex.business.ui.mainbusiness.adapter.MessageRecycleViewAdapter;
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own TextWatcher so typing switches between the add button and the send button, and
 * as the contract view the presenter calls back into.
 */
public class InteractiveTerminalActivity extends BaseActivityAPP implements TextWatcher, InteractiveTerminalContract.View {
    TitleBar titlebar;
    RecyclerView listview;
    private InputMethodManager imm;//软键盘
    ForbidEditText content;
    LinearLayout paizhaoliner;
    Button send;
    MessageRecycleViewAdapter messageHistoryAdapter;
    private InteractiveTerminalPresenter interactiveTerminalPresenter;
    /**
     * Passed to the adapter together with listmess and handed out by getImageList, so the adapter
     * and presenter work on this same list.
     */
    private List<String> imageList;
    /**
     * Backs the message list: the presenter reaches it through getListmess and the adapter draws
     * it, so it must not be replaced with a new list after init.
     */
    private List<HistoryMessageReqData.BodyBean.DataBean> listmess;
    private RecyclerViewNoBugLinearLayoutManager layoutManager;

    ImageView add;
    ImageView voice;
    LinearLayout linedit;
    SwipeRefreshLayout swipeRefreshLayout;

    ImageView xc;
    ImageView pz;

    /**
     * Tracks whether the photo/camera panel is open; the add button, a list touch and a tap on the
     * edit row each keep it in step with the panel visibility.
     */
    private boolean llImage = false;  //开关
    private static final int REQ_CODE_CAMERA = 1;
    private boolean hasgetUUID = false;
    private AlertDialog alertDialog;
    private final int index = 0;
    /**
     * Reported to the presenter by getDay. It starts at 1, becomes 7 on the first pull-to-refresh
     * or next-day request, and goes back to 1 after a file send succeeds.
     */
    private int pageindex = 1;

    FrameLayout fracontent;
    /**
     * True while the record button replaces the text input area.
     */
    private boolean clickVoice = false;
    RecordButton voicebutton;

    /**
     * The file the next sendImage uploads, returned by getFile; set by the recorder, the camera
     * compression and the album picker.
     */
    private File file;
    private String fileType = "1";//1 代表发图片  2 代表录音
    /**
     * Whole seconds of the last recording as a string, passed to sendImage and returned by
     * getDuration; image sends reuse whatever value it holds.
     */
    private String duration = "";
    /**
     * Set only by getNextDayMessage so the following notifyChange scrolls to the newest item
     * instead of the top.
     */
    private boolean fromNextDayMessage=false;


    public InteractiveTerminalActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaohu_zhongduan);
        // init builds the presenter and views before reFresh, which calls that presenter from its
        // listener.
        init();
        reFresh();
    }

    /**
     * Pull-to-refresh loads history once with pageindex set to 7; while it is already 7 the
     * gesture only stops the spinner, so repeated pulls send no request.
     */
    private void reFresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (pageindex == 7){
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            pageindex=7;
            interactiveTerminalPresenter.getHistoryMessage();
            swipeRefreshLayout.setRefreshing(false);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed and paused with the activity's lifecycle, and released in onDestroy.
        MediaManger.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManger.getInstance().pause();
    }

    private void init() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        listview = (RecyclerView) findViewById(R.id.listview);
        content = (ForbidEditText) findViewById(R.id.content);
        paizhaoliner = (LinearLayout) findViewById(R.id.paizhaoliner);
        send = (Button) findViewById(R.id.send);
        add = (ImageView) findViewById(R.id.add);
        voice = (ImageView) findViewById(R.id.voice);
        xc = (ImageView) findViewById(R.id.xc);
        pz = (ImageView) findViewById(R.id.pz);
        linedit = (LinearLayout) findViewById(R.id.linedit);
        voicebutton = (RecordButton) findViewById(R.id.voicebutton);
        fracontent = (FrameLayout) findViewById(R.id.fracontent);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        initRecycleView();
        new ArrayList<>();
        imageList = new ArrayList<>();
        listmess = new ArrayList<>();
        // The presenter is created before getHistoryMessage is called just below.
        interactiveTerminalPresenter = new InteractiveTerminalPresenter(this);
        content.addTextChangedListener(this);//输入框的监听改变事件
        initTitleBar();
        interactiveTerminalPresenter.getHistoryMessage();
        // The adapter shares listmess and imageList with this activity rather than holding copies
        // of them.
        messageHistoryAdapter = new MessageRecycleViewAdapter(listmess, imageList,InteractiveTerminalActivity.this);
        listview.setAdapter(messageHistoryAdapter);
        onViewClicked();
        // The finish callback for recordings is registered only after audio permission is granted;
        // if it is refused, recordings are never sent.
        AcpUtil.INSTANCE.requestAudio(InteractiveTerminalActivity.this, new AcpUtil.AcpClick() {
            @Override
            public void agree() {
                voicebutton.setFinshluyin(new RecordButton.VoiceRecord() {
                    @Override
                    public void finish(float second, String f) {
                        file = new File(f);
                        fileType = "2";
                        // A recording shorter than one second casts to 0 and is sent as 1 second,
                        // so 0.4 s gives duration "1" and 3.8 s gives "3".
                        if (((int) second) == 0) {
                            second = 1;
                        }
                        duration = "" + ((int) second);
                        final File recorded = file;
                        final String recordedDuration = duration;
                        // A Timer polls once a second, starting after one second, until renaming
                        // the recorded file to its own path succeeds, then cancels itself and
                        // sends that recording once.
                        Timer timer = new Timer();//实例化Timer类
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The recording is captured in final locals so a later recording
                                // that changes the fields cannot swap the file this timer sends.
                                if (recorded.renameTo(recorded)) {
                                    timer.cancel();
                                    // This runs on the timer's own thread, not the main thread, so
                                    // the recording's values are set again and the presenter is
                                    // called on the main thread.
                                    runOnUiThread(() -> {
                                        file = recorded;
                                        fileType = "2";
                                        duration = recordedDuration;
                                        interactiveTerminalPresenter.sendImage(1, 1, recordedDuration, recorded);
                                    });
                                }
                            }
                        }, 1000,1000);//1秒后开始，每1秒执行一次
                    }

                    @Override
                    public void canceSend() {

                    }
                });
            }

            @Override
            public void refused() {

            }
        });

    }


    private void initRecycleView() {
        //创建默认的线性LayoutManager
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listview.setItemAnimator(new DefaultItemAnimator());
        listview.setLayoutManager(layoutManager);

        // Touching the list hides the keyboard and closes the photo panel; returning false leaves
        // the touch to the RecyclerView so scrolling still works.
        listview.setOnTouchListener((v, event) -> {
            hideSoftInput(InteractiveTerminalActivity.this, content);
            paizhaoliner.setVisibility(View.GONE);
            llImage = false;
            return false;
        });
    }


    private void initTitleBar() {
        titlebar.setBackgroundColor(this.getResources().getColor(R.color.bottomblue));
        // The title joins three string resources with the careObjectName extra; a missing extra is
        // added to the title as "null".
        titlebar.setTitle(getString(R.string.lianxizhangzhe) + "-" + getString(R.string.sendmessageto) +
                getIntent().getStringExtra("careObjectName") + getString(R.string.dejiaohuzhongduan));
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it is not left open over the previous
                // screen.
                if (imm.isActive()){
                    imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                }
                finish();
            }
        });

    }



    /**
     * Wires every input control; called once from init after the adapter is set.
     */
    public void onViewClicked() {
        add.setOnClickListener(v -> {
            // The add button toggles the photo panel: opening it hides the keyboard, closing it
            // forces the keyboard back up.
            if (!llImage) {
                paizhaoliner.setVisibility(View.VISIBLE);
                llImage = true;
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            } else {
                paizhaoliner.setVisibility(View.GONE);
                llImage = false;
                if (imm.isActive()) {
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        // UnFastClickListener sends taps to onSingleClick and fast repeats to onFastClick, which
        // is empty here, so rapid taps do not open the album, the camera or a second send.
        xc.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                startOpenXc();
            }

            @Override
            protected void onFastClick() {

            }
        });
        pz.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                startCamera();
            }

            @Override
            protected void onFastClick() {

            }
        });
        send.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                interactiveTerminalPresenter.sendText();
            }

            @Override
            protected void onFastClick() {

            }
        });
        // The voice button swaps the text input frame for the record button and back, changing its
        // own icon to show which mode a tap will switch to.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickVoice) {
                    imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                    fracontent.setVisibility(View.GONE);
                    voicebutton.setVisibility(View.VISIBLE);
                    clickVoice = true;
                    voice.setImageResource(R.mipmap.img_keyboardbutton);
                } else {
                    imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                    fracontent.setVisibility(View.VISIBLE);
                    voicebutton.setVisibility(View.GONE);
                    clickVoice = false;
                    voice.setImageResource(R.mipmap.img_button_voice);
                }
            }
        });
        // Tapping the edit row focuses the input, shows the keyboard, closes the photo panel if it
        // is open and asks the handler to scroll to the newest message.
        linedit.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                content.requestFocus();
                showSoftInput(InteractiveTerminalActivity.this, content);
                if (llImage) {
                    paizhaoliner.setVisibility(View.GONE);
                    llImage = false;
                }
                // The scroll is queued 250 ms later through the handler rather than done at once.
                handler.sendEmptyMessageDelayed(0, 250);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Message 0 scrolls to the last item of listmess; with an empty list the position passed is
     * -1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MoveToPosition(layoutManager, listmess.size() - 1);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the record button reports state 2 when the screen stops, it is stopped with isStop.
        if (voicebutton.getState() == 2){
            voicebutton.isStop();
        }
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }
    }

    /**
     * Both helpers use the InputMethodManager held in imm and ignore the context argument.
     */
    public void showSoftInput(Context context, View view) {
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput(Context context, View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void startOpenXc() {
        startOpenPhoto();
    }


    private void startOpenPhoto() {
        // Opens the album picker with 9 as the limit argument; its result comes back through
        // onActivityResult.
        ChooseImgUtils.openAlbum(InteractiveTerminalActivity.this,false,9);
    }


    /**
     * The camera opens only after camera permission is granted, via startPz; if it is refused
     * nothing happens.
     */
    private void startCamera() {
        AcpUtil.INSTANCE.requestCameraAuth(InteractiveTerminalActivity.this,
                "App需要访问您的相机，以便您正常使用拍摄、选择图片功能",
                new AcpUtil.AcpClick() {
                    @Override
                    public void agree() {
                        startPz();
                    }

                    @Override
                    public void refused() {

                    }
                });
    }


    private void startPz() {
        Intent intent = new Intent();
        // The capture intent is pinned to that camera package only when a launch intent exists for
        // it; otherwise any app that handles ACTION_IMAGE_CAPTURE may take it.
        if (getPackageManager().getLaunchIntentForPackage("com.android.camera") != null) {
            intent.setPackage("com.android.camera");
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//设置启动现有的相机组件
        // The photo is written to image.jpg in the temp folder, which is the path onActivityResult
        // compresses, so both places must use the same name.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.getTmpPath(), "image.jpg")));
        startActivityForResult(intent, REQ_CODE_CAMERA);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //内容改变的前回调
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //内容改变的时候回调  输入的字符串去空格后不为空，发送按钮显示，否则显示 + 号按钮
        if (!TextUtils.isEmpty(content.getText().toString().trim())) {
            // Example: input of only spaces trims to empty and shows the add button again; "hi "
            // shows send.
            add.setVisibility(View.GONE);
            send.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.VISIBLE);
            send.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //内容改变的后回调
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_CAMERA:
                //相机拍照返回
                if (resultCode == RESULT_OK) {
                    // Luban compresses the captured photo into the app image folder, leaving files
                    // under 200 KB as they are; the filter excludes empty paths and .gif files.
                    Luban.with(this).load(FileUtil.getTmpPath() + "/image.jpg")
                            .ignoreBy(200)
                            .setTargetDir(FileUtil.getAppImagePath())
                            .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    InteractiveTerminalActivity.this.file = file;
                                    fileType = "1";
                                    // The compressed file becomes the send target and fileType is
                                    // set to "1" before the upload, so a leftover recording type
                                    // does not apply.
                                    interactiveTerminalPresenter.sendImage(1,1,duration,file);
                                    hasgetUUID = false;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.d("压缩失败  " + e.toString());
                                    showToast(getString(R.string.Imagecompressionfailed));
                                }
                            }).launch();
                }
                break;
            // Album results are handled here; with no data nothing happens.
            case 2:
                if (data!=null){
                    // Each chosen image is stored in file by saveChooseImg, and startUpFile then
                    // uploads the file held at that moment.
                    ChooseImgUtils.chooseImgResultMany(this, data, new ChooseImgUtils.ChooseImgBackListern() {
                        @Override
                        public void saveChooseImg(File imgfile) {
                            file = imgfile;
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void startUpFile() {
                            fileType="1";
                            interactiveTerminalPresenter.sendImage(0,0,duration,file);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtil.shortShow(str);
    }

    @Override
    public void showLoading(Context context, String message, boolean cancelable, boolean touch_flag) {
        // The loader is shown on the UI thread so the presenter may call this from any thread; the
        // message and cancel arguments are not used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogLoadingUtils.INSTANCE.showLoading(context,"请稍后");
            }
        });
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public String getShareInfo() {
        // Builds the JSON for a text send, e.g. {"identity":"<idnumber extra>","infoDesc":"hi"}
        // for the input "  hi ".
        Map<String, String> map = new HashMap<>();
        map.put("identity", idCardNumber());
        map.put("infoDesc", content.getText().toString().trim());
        return new Gson().toJson(map);
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String idCardNumber() {
        return getIntent().getStringExtra("idnumber");
    }


    @Override
    public String get32UUID() {
        // A random UUID has 36 characters with 4 hyphens, so removing them leaves 32 hex
        // characters.
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    @Override
    public String getDay() {
        // The presenter receives pageindex as text, "1" or "7".
        return pageindex + "";
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public List<HistoryMessageReqData.BodyBean.DataBean> getListmess() {
        return listmess;
    }

    @Override
    public void notifyChange(String empty) {
        messageHistoryAdapter.notifyDataSetChanged();
        // After a reload at pageindex 1 the list scrolls to the newest message; at 7 it scrolls to
        // the top unless the load came from getNextDayMessage, which scrolls to the newest once
        // and clears the flag.
        if (pageindex != 7) {
            MoveToPosition(layoutManager, listmess.size() - 1);
        } else {
            if (fromNextDayMessage){
                MoveToPosition(layoutManager, listmess.size() - 1);
                fromNextDayMessage=false;
            }else {
                MoveToPosition(layoutManager, 0);
            }
        }
    }

    /**
     * Offset 0 puts the top of item n at the top of the list.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        //设置RecyclerView滚动位置
        manager.scrollToPositionWithOffset(n, 0);
    }

    @Override
    public void clearText() {
        content.setText("");
    }

    @Override
    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public void sendFileSuccess() {
        // Resetting to 1 makes the next notifyChange scroll to the newest message and lets
        // pull-to-refresh run again.
        pageindex = 1;
    }

    @Override
    public void getNextDayMessage() {
        // Runs at most once until a file send resets pageindex; it then reloads history and sets
        // the flag so the following notifyChange scrolls to the newest message.
        if (pageindex == 7){
            return;
        }
        pageindex=7;
        fromNextDayMessage=true;
        interactiveTerminalPresenter.getHistoryMessage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the screen is destroyed, then closes the dialog if it is
        // still showing.
        MediaManger.getInstance().realse();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
