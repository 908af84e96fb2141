/*
 * Runs the screen for one SIP voice or video call, outgoing or incoming, while a presenter does
 * the signalling. onCreate reads the intent extras into fields, sets up the views and a
 * headset-plug receiver, builds the presenter with the action, account, message and video flag,
 * and asks it to place or answer the call. The presenter reports back through openCallUI,
 * hideAnswerIBtn, callFail and back. Video is drawn by pointing two RenderManager renders at the
 * display and preview TextureViews; a tap swaps them and onDestroy detaches them. Once connected,
 * a stop, a back press or a type-3 bus event hands the call to a floating-window service bound
 * with the elapsed call time, if overlay permission allows; onRestart unbinds it. The global
 * IS_CALLING flag gates entry and is cleared on destroy, which also hangs up while it is still
 * set.
 */
package com.valrovex.nbterminal.call;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogWxWindowType0;
import com.valrovex.appbase.baseui.dialog.GlobalDialogWxWindows;
import com.valrovex.appbase.bean.normal.EventBusBase;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.KeepAliveUtil;
import com.valrovex.appbase.tools.util.LogUtil;
import com.valrovex.appbase.tools.util.NotificationUtil;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.codec.RenderManager;
import com.valrovex.intercom.Media;
import com.valrovex.nbterminal.R;
import com.valrovex.appbase.bean.SipEvent;
import com.valrovex.nbterminal.service.FloatWinfowServicesVideo;
import com.valrovex.nbterminal.service.FloatWinfowServicesVoice;
import com.valrovex.nbterminal.transition.TransitionsActivity;
import com.valrovex.nbterminal.util.NetUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallActivity extends BaseActivity
        implements View.OnClickListener,
        ICallContract.View, View.OnTouchListener {

    /**
     * Prefix for the log line written for each incoming SipEvent.
     */
    public static final String PRIVATE_TAG = "CallActivity__";

    TextureView display;
    TextureView preview;
    ShapeableImageView icon;
    LinearLayout linHangup;
    LinearLayout bottom;
    /**
     * Tracks whether the bottom control bar is showing; a tap on the display view flips it.
     */
    private boolean bottomIsShow = true;
    FrameLayout frameContent;
    ImageView zoom;
    LinearLayout activityAttendConference;
    FrameLayout llVideo;
    LinearLayout llVoice;
    TextView oldmanname;

    LinearLayout lineAnswer;
    LinearLayout linMute;
    private LinearLayout linSpeak;
    TextView answerText;
    TextView hangupText;
    // *******************************特殊申明********************************
    BroadcastReceiver INSTANCE;// 注册动态广播的广播接收器

    // *******************************上一次页面传的参数********************************
    private String sipAccountNumber = "";
    /**
     * Set from the "action" extra; initData treats the value "call" as an outgoing call and any
     * other value as an incoming one.
     */
    private String action = "";
    // ******************************显示参数********************************
    private Dialog dialog;
    private ImageView mHangupIBtn;
    private ImageView mAnswerIBtn;
    private ImageView mCloseOrOpenMicIBtn;
    private ImageView mCloseOrOpenSpeakerIBtn;
    private TextView mDeviceNameTV;// 界面上显示的状态提示
    private TextView tv_invite_tip;// 界面上显示的：邀请您进行视频话广播
    /**
     * Its base is set in onCreate and set again in openCallUI, so the time shown runs from the
     * moment of connection; zoom hands the elapsed value to the floating service.
     */
    private Chronometer mCallTime;// 通话时间记录器
    private LinearLayout mInitFaceLL; // 等待对方接应界面。 当您拨打视频电话的时候，会显示这个界面
    private RelativeLayout mCameraFaceOtherRL; // 对方视频 显示的界面. 当您接受到视频电话，会显示这个界面
    private RelativeLayout mCameraFaceLocalRL; // 自己视频 显示的界面.当您接受到视频电话，您发起或者接受邀请的时候会显示这个界面
    // 屏幕尺寸
    private int mScreenWidth;
    /**
     * Screen height minus 100 pixels (see getScreenMetrics), used as the lower bound when the
     * local frame is dragged.
     */
    private int mScreenHeight;
    /**
     * True while bindService to a floating-window service has succeeded; onRestart and onDestroy
     * unbind only when it is set.
     */
    private boolean isBind = false;
    // ******************************多媒体结构********************************
    private boolean isVideo = false;
    // ******************************当前对方的音视频参数********************************
    private Boolean mOpenMic = false;
    /**
     * Toggle states: mOpenMic true means the microphone is muted, and mOpenSpeaker true means the
     * speaker button turned the speakerphone on. Both start false, which matches the unmuted
     * microphone set in initData.
     */
    private Boolean mOpenSpeaker = false;
    private AudioManager mAudioManager;
    /**
     * downX and downY hold the last raw pointer position during a drag; startX keeps the x where
     * the press began, so a tap can be told from a drag.
     */
    private int downX, downY;
    private int startX;
    /**
     * Set only by the hang-up button, so back() knows the user ended the call and opens
     * TransitionsActivity.
     */
    private boolean clickstop = false;
    /**
     * Value onTouch returns. It is true only after an ACTION_UP that moved horizontally, which
     * consumes the event so the preview's click listener does not fire after a drag.
     */
    private boolean isCanClisk;
    // ******************************高权限级别的权限，必须动态申请.********************************
    private static final int CAMERA_PERMISSIONS_CODE = 1;
    /**
     * Marks that the headset receiver is registered, so onDestroy unregisters it only once.
     */
    private boolean receiverisre = false;// 检查注册广播是否注册

    @Override
    public int getlayoutId() {
        return R.layout.activity_call;
    }

    // ****************************** 上一个是控制部分  下面是控制逻辑部分********************************
    private ICallContract.Presenter mCallPresenter;// 逻辑接口
    private static final String TAG = "CallActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册事件订阅者
        }
        // Screen bounds must be known before the preview touch listener can clamp drags.
        getScreenMetrics();// 获取屏幕的度量值，确定摄像头接下来显示在那里
        // setEvent and initData use views that initUI looks up, so initActivity must already have
        // run when they are called here.
        setEvent();
        initData();
        preview.setOnTouchListener(this);//设置触摸
        init();
        // isVideo, action and sipAccountNumber have just been filled by initData; the raw
        // "sipMessage" extra is passed through unchanged.
        mCallPresenter = new CallPresenterImpl(this, action, sipAccountNumber,
                getIntent().getStringExtra("sipMessage"), isVideo);// 初始化逻辑
        mCallPresenter.handleCallOrAnswer(getApplicationContext());
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
        // The timer starts at once but stays invisible; openCallUI resets its base when the call
        // connects.
        mCallTime.setBase(SystemClock.elapsedRealtime());//开始计时
        mCallTime.start();
        // The minimize button stays hidden until openCallUI. Its click uses isJump true, so the
        // permission prompt uses the GlobalDialogWxWindowType0 variant.
        zoom.setVisibility(View.GONE);
        zoom.setOnClickListener(v -> zoom(false, true));
    }

    @Override
    protected void initActivity() {
        Logger.d("开始拨打sip  这是拨打页面");
        initUI();
        initCallActivity();
    }

    private void initCallActivity() {
        // With no call in progress the screen does not open: it goes to TransitionsActivity and
        // closes, also removing the task on Lollipop and later.
        if (!BaseApplication.IS_CALLING) {
            startActivity(new Intent(this, TransitionsActivity.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            finish();
            return;
        }
        String content = getString(isVideo ? R.string.video_calling : R.string.voice_calling);
        // Posts the ongoing-call notification. The "oldmanname" extra is shown only if it passes
        // the name check, otherwise an empty name is used; onDestroy cancels it.
        NotificationUtil.INSTANCE.sendNotificationCalling("LaibangPension", Textlegitimate.isALegitimateName(getIntent().getStringExtra("oldmanname")) ? getIntent().getStringExtra("oldmanname") : "", content, this, CallActivity.class);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Asks for camera and microphone; a refusal closes the activity (see
        // checkPermissionForNormal).
        checkPermissionForNormal();
        // Render (0,0) draws into display and render (1,0), turned 90 degrees, draws into preview.
        // Only render (0,0) is checked; if it is null the activity closes.
        if (RenderManager.GetInstance().getRender(0, 0) != null) {
            RenderManager.GetInstance().getRender(0, 0).setTextureView(display);
            RenderManager.GetInstance().getRender(1, 0).setOrientation(90, false);
            RenderManager.GetInstance().getRender(1, 0).setTextureView(preview);
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e("CallActivity " + " onstop");
        // Leaving the foreground moves a connected call into the floating window, unless that has
        // already happened. finish is true, so zoom does not call moveTaskToBack itself. On
        // Android M and later this requires overlay permission; zoom itself acts only on M and
        // later.
        if (!ZOOM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(BaseApplication.getContext())) {
                    zoom(true, false);
                }
            } else {
                zoom(true, false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("CallActivity " + " onPause: ");
    }

    /**
     * Set once the call has been handed to a floating window; onRestart clears it. While it is
     * set, onStop, onBackPressed and type-3 events do not call zoom again.
     */
    private boolean ZOOM = false;

    /**
     * Does nothing until the call is connected. Without overlay permission it shows a dialog whose
     * button opens the overlay settings with request code 0 (handled in onActivityResult); isJump
     * only picks the dialog class. With permission it sets ZOOM, sends the task back when finish
     * is false, and binds the video or voice floating service.
     */
    private void zoom(boolean finish, boolean isJump) {
        if (!isConnected) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.e("CallActivity " + " zoom: " + "--------");
            if (!Settings.canDrawOverlays(BaseApplication.getContext())) {
                Logger.e("CallActivity " + " canDrawOverlays false");
                // Cancels any earlier dialog before a new one replaces it, so at most one
                // permission prompt is open.
                if (dialog != null) {
                    dialog.cancel();
                }
                if (isJump) {
                    dialog = new GlobalDialogWxWindowType0(this, getString(R.string.floating_window_permissions_are_not_obtained), getString(R.string.have_no_window_permission), getString(R.string.open), (dialog, which) -> startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 0));
                } else {
                    dialog = new GlobalDialogWxWindows(this, getString(R.string.floating_window_permissions_are_not_obtained), getString(R.string.have_no_window_permission), getString(R.string.open), (dialog, which) -> startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 0));
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                Logger.e("CallActivity " + " else");
                ZOOM = true;
                if (!finish) {
                    moveTaskToBack(true);
                }
                Intent intent = isVideo ? new Intent(CallActivity.this, FloatWinfowServicesVideo.class) : new Intent(CallActivity.this, FloatWinfowServicesVoice.class);
                // Elapsed milliseconds since the timer base. For example, base 10,000 and now
                // 75,000 give 65,000, passed as "getbase" so the floating window can continue the
                // count.
                long recordTime = SystemClock.elapsedRealtime() - mCallTime.getBase();
                intent.putExtra("getbase", recordTime);
                // BIND_AUTO_CREATE starts the service if it is not running. The result is stored
                // so that unbinding is attempted only after a successful bind.
                isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the return from the overlay settings screen. After 500 ms the permission is
        // checked again and the dialog is closed either way. If permission was granted, ZOOM is
        // set and 3,000 ms later the floating service is bound and the task sent back, about 3.5 s
        // after returning.
        if (requestCode == 0) {
            // A Handler made with no arguments uses the current thread's looper, here the main
            // thread, so the delayed blocks can touch views.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(BaseApplication.getContext())) {
                        if (CallActivity.this.dialog != null) {
                            CallActivity.this.dialog.dismiss();
                            CallActivity.this.dialog.cancel();
                        }
                    } else {
                        if (CallActivity.this.dialog != null) {
                            CallActivity.this.dialog.dismiss();
                            CallActivity.this.dialog.cancel();
                        }
                        ZOOM = true;
                        Handler handler1 = new Handler();
                        handler1.postDelayed(() -> {
                            Intent intent = isVideo ? new Intent(CallActivity.this, FloatWinfowServicesVideo.class) : new Intent(CallActivity.this, FloatWinfowServicesVoice.class);
                            long recordTime = SystemClock.elapsedRealtime() - mCallTime.getBase();
                            intent.putExtra("getbase", recordTime);
                            CallActivity.this.isBind = CallActivity.this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            moveTaskToBack(true);
                        }, 3000L);

                    }
                }
            }, 500L);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background ends floating mode: ZOOM is cleared so a later stop can
        // float again, both TextureViews are reattached in the default display/preview
        // arrangement, and the floating service is unbound.
        ZOOM = false;
        if (RenderManager.GetInstance().getRender(0, 0) != null) {
            RenderManager.GetInstance().getRender(0, 0).setTextureView(display);
            RenderManager.GetInstance().getRender(1, 0).setTextureView(preview);
        }
        Logger.e("CallActivity " + " onRestart: " + "====================");
        if (isBind) {
            unbindService(serviceConnection);
            isBind = false;
        }
    }

    /**
     * Listens for headset plug changes. API 33 and later need an explicit export flag, so
     * RECEIVER_NOT_EXPORTED is passed there.
     */
    private void init() {
        INSTANCE = new HeadSetPlugListenner();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(INSTANCE, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            //低于33
            registerReceiver(INSTANCE, intentFilter);
        }
        // Recorded so onDestroy knows an unregister is due.
        receiverisre = true;
    }


    /**
     * 悬浮窗服务连接对象
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (CallActivity.this.isVideo) {
                FloatWinfowServicesVideo.MyBinder binder = (FloatWinfowServicesVideo.MyBinder) service;
                FloatWinfowServicesVideo mService = binder.getService();
            } else {
                FloatWinfowServicesVoice.MyBinder binder = (FloatWinfowServicesVoice.MyBinder) service;
                FloatWinfowServicesVoice mService = binder.getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    // ***************************订阅者*********************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSipEvent(SipEvent sipEvent) {
        // Events arrive on the main thread and go straight to the presenter, which drives the
        // screen through the view methods below.
        Logger.i("SIPAPP  " + PRIVATE_TAG + "msg:" + sipEvent.getEventId());
        mCallPresenter.handleEventBus(sipEvent, getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSipEvent(EventBusBase Base) {
        // A type-3 event runs the same float-on-leave logic as onStop.
        if (Base.getType() == 3) {
            if (!ZOOM) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(BaseApplication.getContext())) {
                        zoom(true, false);
                    }
                } else {
                    zoom(true, false);
                }
            }
        }
    }


    // *****************************控件部分**********************************


    public void initUI() {
        // Sets isVideo early so initCallActivity can pick the matching notification text; initData
        // reads the same extra again.
        if (getIntent().getBooleanExtra("isVideo", false)) {
            isVideo = true;
        }
        mDeviceNameTV = findViewById(R.id.currentName);
        tv_invite_tip = findViewById(R.id.tv_invite_tip);
        mCallTime = findViewById(R.id.chronometer);
        mAnswerIBtn = findViewById(R.id.answer);
        mHangupIBtn = findViewById(R.id.hangup);
        mCloseOrOpenMicIBtn = findViewById(R.id.mute);
        mCloseOrOpenSpeakerIBtn = findViewById(R.id.speak);
        lineAnswer = findViewById(R.id.line_answer);
        linMute = findViewById(R.id.lin_mute);
        linSpeak = findViewById(R.id.lin_handsfree);
        answerText = findViewById(R.id.answer_text);
        hangupText = findViewById(R.id.hangup_text);
        mInitFaceLL = findViewById(R.id.init_face);
        mCameraFaceOtherRL = findViewById(R.id.camera_face_you);
        mCameraFaceLocalRL = findViewById(R.id.camera_face_me);
        display = findViewById(R.id.display);
        preview = findViewById(R.id.preview);
        icon = findViewById(R.id.icon);
        linHangup = findViewById(R.id.lin_hangup);
        bottom = findViewById(R.id.bottom);
        frameContent = findViewById(R.id.frameContent);
        zoom = findViewById(R.id.zoom);
        activityAttendConference = findViewById(R.id.activity_attend_conference);
        llVideo = findViewById(R.id.ll_video);
        llVoice = findViewById(R.id.ll_voice);
        oldmanname = findViewById(R.id.oldmanname);
        // A tap on the preview swaps which TextureView each render draws into. Both renders are
        // detached first, so no view is attached to two renders during the swap; previewIsMe true
        // means the default arrangement.
        preview.setOnClickListener(v -> {
            if (previewIsMe) {
                previewIsMe = false;
                display.setAlpha(1);
                // 交换对方画面与本地画面的显示位置
                RenderManager.GetInstance().getRender(0, 0).setTextureView(null);
                RenderManager.GetInstance().getRender(1, 0).setTextureView(null);
                RenderManager.GetInstance().getRender(0, 0).setTextureView(preview);
                RenderManager.GetInstance().getRender(1, 0).setTextureView(display);
            } else {
                previewIsMe = true;
                RenderManager.GetInstance().getRender(0, 0).setTextureView(null);
                RenderManager.GetInstance().getRender(1, 0).setTextureView(null);
                RenderManager.GetInstance().getRender(0, 0).setTextureView(display);
                RenderManager.GetInstance().getRender(1, 0).setTextureView(preview);
            }
        });
        // A tap on the large view shows or hides the bottom controls.
        display.setOnClickListener(v -> {
            if (bottomIsShow) {
                bottomIsShow = false;
                bottom.setVisibility(View.GONE);
            } else {
                bottomIsShow = true;
                bottom.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Initial waiting state: the waiting face is shown, both video frames and the mute and speaker
     * rows are hidden, and the timer is invisible until openCallUI changes them.
     */
    public void setEvent() {
        /*
         * 设置各界面的初始显示状态
         */
        mCameraFaceOtherRL.setVisibility(View.GONE);
        mCameraFaceLocalRL.setVisibility(View.GONE);
        mInitFaceLL.setVisibility(View.VISIBLE);
        linMute.setVisibility(View.GONE);
        linSpeak.setVisibility(View.GONE);
        /*
         * 设置可监听的按钮的监听器
         */
        mCallTime.setVisibility(View.INVISIBLE);
        mCloseOrOpenMicIBtn.setOnClickListener(this);
        mCloseOrOpenSpeakerIBtn.setOnClickListener(this);
        mHangupIBtn.setOnClickListener(this);
        mAnswerIBtn.setOnClickListener(this);
    }

    private void initData() {
        // The avatar loads only when the image extra passes the check. Its URL is IMAGE_MAIN_API
        // followed by that path. A gender extra of 1, which is also the default when the extra is
        // missing, picks the first placeholder; any other value picks the second.
        if (Textlegitimate.isLegitimate(getIntent().getStringExtra("oldmanimage"))) {
            if (getIntent().getIntExtra("oldmangender", 1) == 1) {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + getIntent().getStringExtra("oldmanimage"))
                        .placeholder(R.mipmap.img_oldman_image_default)
                        .error(R.mipmap.img_oldman_image_default).into(icon);
            } else {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + getIntent().getStringExtra("oldmanimage"))
                        .placeholder(R.mipmap.img_oldwoman_image_default)
                        .error(R.mipmap.img_oldwoman_image_default).into(icon);
            }
        }
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        if (intent != null) {
            sipAccountNumber = intent.getStringExtra("deviceName");
            action = intent.getStringExtra("action");
            isVideo = intent.getBooleanExtra("isVideo", false);
            if (isVideo) {
                llVideo.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                // Video calls start on the speakerphone and voice calls on the earpiece.
                mAudioManager.setSpeakerphoneOn(true);
            } else {
                llVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                mAudioManager.setSpeakerphoneOn(false);
            }
            LogUtil.Debug("asfdsdfasdfsadf", "----- oldmanname.setText");
            if (Textlegitimate.isLegitimate(sipAccountNumber)) {
                // "call" means outgoing: smaller name text and a waiting message. Otherwise the
                // call is incoming: larger name, the hang-up button relabelled as reject, and an
                // invite tip for video or voice. Nothing here runs if the account fails the check.
                if (action.equals("call")) {
                    oldmanname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                    mDeviceNameTV.setText(R.string.waiting_for_the_other_party_to_answer);
                } else {
                    oldmanname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_30));
                    hangupText.setText("拒绝");
                    mDeviceNameTV.setVisibility(View.INVISIBLE);
                    if (isVideo) {
                        tv_invite_tip.setText(getString(R.string.inviting_you_to_a_video_call));
                    } else {
                        tv_invite_tip.setText(getString(R.string.inviting_you_to_a_voice_call));
                    }
                }
            }
            oldmanname.setText(Textlegitimate.isALegitimateName(getIntent().getStringExtra("oldmanname"))
                    ? getIntent().getStringExtra("oldmanname") : "");
            LogUtil.Debug("asfdsdfasdfsadf", "-----   mDeviceNameTV.setText");
            mDeviceNameTV.setTextColor(ContextCompat.getColor(this, R.color.black));
            answerText.setTextColor(ContextCompat.getColor(this, R.color.black));
            hangupText.setTextColor(ContextCompat.getColor(this, R.color.black));
            // Communication mode with the microphone unmuted, matching the initial mOpenMic false.
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setMicrophoneMute(false);
            LogUtil.Debug("asfdsdfasdfsadf", "-----   diaoyongjieshu");
        } else {
            // Without an intent there are no call parameters, so the screen closes.
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mute) {
            isOpenMic();

        } else if (id == R.id.speak) {
            isOpenSpeaker();

        } else if (id == R.id.hangup) {
            // Set before hanging up so that when the presenter calls back() the user-initiated
            // path is taken.
            clickstop = true;
            // The ring is stopped before the hang-up request.
            mCallPresenter.stopRing();
            mCallPresenter.handleHangup();

        } else if (id == R.id.answer) {
            mCallPresenter.handleAnswer();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the camera request code is handled; a grant only logs, a denial shows a toast.
            case CAMERA_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("CallActivity " + " CallActivity__请开启摄像头预览");
                } else {
                    Toast.makeText(this, "您拒绝授权，暂无法访问", Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void checkPermissionForNormal() {
        // On refusal the activity closes, because a call cannot go on without camera and
        // microphone.
        AcpUtil.requestCameraAndAudio(this, "App需要请求相机和录音权限，以便您正常使用视频通话功能", new AcpUtil.AcpClick() {
            @Override
            public void agree() {

            }

            @Override
            public void refused() {
                ToastUtil.show("缺少相机或录音权限");
                CallActivity.this.finish();
            }
        });
    }

    private void getScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        // The drag area ends 100 pixels above the bottom of the screen.
        this.mScreenHeight = dm.heightPixels - 100;
    }


    /**
     * Flips the microphone mute and its icon. For example, the first tap (mOpenMic false) mutes,
     * shows mute_close and sets mOpenMic true; the next tap reverses both.
     */
    private void isOpenMic() {
        if (mOpenMic) {
            mAudioManager.setMicrophoneMute(false);
            mCloseOrOpenMicIBtn.setImageResource(R.mipmap.mute);
        } else {
            mAudioManager.setMicrophoneMute(true);
            mCloseOrOpenMicIBtn.setImageResource(R.mipmap.mute_close);
        }
        mOpenMic = !mOpenMic;
    }

    /**
     * Turning the speaker off restores MODE_IN_COMMUNICATION. Turning it on also turns on
     * Bluetooth SCO when KeepAliveUtil reports Samsung and leaves the mode alone; on other devices
     * it switches to MODE_NORMAL.
     */
    private void isOpenSpeaker() {
        if (mOpenSpeaker) {
            mCloseOrOpenSpeakerIBtn.setImageResource(R.mipmap.speak_close);
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mCloseOrOpenSpeakerIBtn.setImageResource(R.mipmap.handsfree);
            mAudioManager.setSpeakerphoneOn(true);
            if (KeepAliveUtil.isSamsung()) {
                mAudioManager.setBluetoothScoOn(true);
            } else {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        mOpenSpeaker = !mOpenSpeaker;
    }

    /**
     * 页面销毁时释放持有的资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown: cancel the notification and dialog, block further zoom, unmute, drop the bus
        // and receiver, unbind the floating service, detach the renders, then hang up if the
        // global flag still shows a call.
        NotificationUtil.INSTANCE.cancelNotification(1);
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Cleared so zoom returns at once if anything triggers it during teardown.
        isConnected = false;
        if (mAudioManager != null) {
            mAudioManager.setMicrophoneMute(false);
        }
        EventBus.getDefault().unregister(this);
        try {
            // An unregister failure is caught and ignored so the rest of teardown still runs.
            if (receiverisre) {
                unregisterReceiver(INSTANCE);
                receiverisre = false;
            }
        } catch (Exception e) {
        }
        if (isBind) {
            unbindService(serviceConnection);
            isBind = false;
        }

         /*
          *关闭摄像头渲染
          */
        if (RenderManager.GetInstance().getRender(0, 0) != null) {
            RenderManager.GetInstance().getRender(0, 0).setTextureView(null);
        }
        if (RenderManager.GetInstance().getRender(1, 0) != null) {
            RenderManager.GetInstance().getRender(1, 0).setTextureView(null);
        }
        // A call still marked active is hung up through the presenter. The flag and account id are
        // then reset, so a new CallActivity redirects in initCallActivity unless a call is flagged
        // again.
        if (BaseApplication.IS_CALLING) {
            mCallPresenter.handleHangup();
        }
        BaseApplication.IS_CALLING = false;
        Logger.d(BaseApplication.IS_CALLING + "");
        BaseApplication.SIP_ACCOUNT_ID = "";
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the call screen: it tries to float the call, with the isJump dialog if
        // permission is missing, and does nothing when already floated or not connected.
        if (!ZOOM) {
            zoom(false, true);
        }
    }

/*
 * -------------------------------------------------------------------------CallView Interface 界面---------------------------------------------------------------------------------
 * 界面的隐藏控制
 */

    @Override
    public void hideAnswerIBtn() {
        // The answer row goes away and the hang-up button is relabelled as cancel.
        lineAnswer.setVisibility(View.GONE);
        hangupText.setText("取消");
    }

    /**
     * Becomes true in openCallUI only if switching the local camera does not throw; zoom, and so
     * all floating, depends on it.
     */
    private boolean isConnected = false;

    @Override
    public void openCallUI() {
        // Switches the screen from waiting to in-call: status tip, camera, both video frames, the
        // minimize button, voice-only controls and a fresh timer.
        if (isVideo) {
            tv_invite_tip.setText(getString(R.string.video_calling));
        } else {
            tv_invite_tip.setText(getString(R.string.voice_calling));
        }

        try {
            // If this throws, a toast is shown and isConnected stays false, so the call can no
            // longer be moved to a floating window.
            Media.nativeSwitchLocalCamera(0, true);
            isConnected = true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShow(getString(R.string.open_camera_failed));
        }
        hangupText.setText("挂断");
        /// 展示对方视频
        mCameraFaceOtherRL.setVisibility(View.VISIBLE);
        /// 展示自己视频
        mCameraFaceLocalRL.setVisibility(View.VISIBLE);
        /// 视频通话时隐藏等待界面
        if (isVideo) {
            // Voice calls keep the waiting face, since no video covers it.
            mInitFaceLL.setVisibility(View.GONE);
        }
        zoom.setVisibility(View.VISIBLE);
        /// 进入语音模式，会出现一些按钮来进行让操作更简单
        if (!isVideo) {
            // Mute and speaker controls appear only for voice calls; video calls keep the
            // speakerphone set in initData.
            linMute.setVisibility(View.VISIBLE);
            linSpeak.setVisibility(View.VISIBLE);
        }
        /// 准备接收消息的按钮移除
        lineAnswer.setVisibility(View.GONE);
        /// 显示通话计时
        mCallTime.setVisibility(View.VISIBLE);
        mDeviceNameTV.setVisibility(View.GONE);
        mDeviceNameTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        answerText.setTextColor(ContextCompat.getColor(this, R.color.white));
        hangupText.setTextColor(ContextCompat.getColor(this, R.color.white));
        /// 校准时间，开始计时
        mCallTime.setBase(SystemClock.elapsedRealtime());
        mCallTime.start();
    }

    @Override
    public void back() {
        // The timer is stopped in every case. A user hang-up also opens TransitionsActivity and
        // finishes; in all cases the task is finished and removed on Lollipop and later, and the
        // bus subscription is dropped.
        mCallTime.stop();
        if (clickstop) {
            startActivity(new Intent(this, TransitionsActivity.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            finish();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void callFail(int callStatesCode) {
        // SIP code -1: if connected, call_over when the network is up and other_hung_up when it is
        // down; if not connected, guaduanhuoduifangbuzaixian. SIP responses 404, 408 and 486 map
        // to their own strings, and any other code shows an empty toast. For example, 486 gives
        // the_phone_user_is_busying.
        Toast.makeText(this, callStatesCode == -1 ? (isConnected ?
                NetUtil.isNetworkConnected(this) ? getString(R.string.call_over) : getString(R.string.other_hung_up)
                : getResources().getString(R.string.guaduanhuoduifangbuzaixian)) :
                callStatesCode == 404 ? getString(R.string.the_phone_user_is_notin_service) :
                        callStatesCode == 408 ? getString(R.string.the_phone_is_no_response) :
                                callStatesCode == 486 ? getString(R.string.the_phone_user_is_busying) : "", Toast.LENGTH_SHORT).show();
        // After reporting, the presenter still hangs up and the screen closes.
        mCallPresenter.handleHangup();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        finish();
    }


    @Override
    public boolean onTouch(View v, MotionEvent eventType) {
        switch (eventType.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) eventType.getRawX();
                downY = (int) eventType.getRawY();
                startX = (int) eventType.getRawX();
                isCanClisk = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) eventType.getRawX();
                int nowY = (int) eventType.getRawY();
                // Deltas are taken from the previous move, not from the press. For example, down
                // at (300, 500) and a move to (320, 480) give moveX 20 and moveY -20, so a left
                // edge at 600 becomes 620.
                int moveX = nowX - downX;
                int moveY = nowY - downY;

                int lastLeft = moveX + mCameraFaceLocalRL.getLeft();
                int lastTop = moveY + mCameraFaceLocalRL.getTop();
                int lastRight = moveX + mCameraFaceLocalRL.getRight();
                int lastBottom = moveY + mCameraFaceLocalRL.getBottom();
                Logger.d("CallActivity " + " lastLeft = " + lastLeft + "lastTop =" + lastTop + "lastRight =" + lastRight + "laseBottom =" + lastBottom);
                // Clamping keeps the touched view's size: a top of -15 becomes 0 and the bottom
                // becomes its height. The right and bottom limits come from mScreenWidth and
                // mScreenHeight.
                if (lastTop < 0) {  // 向上移动时，top < 0
                    lastTop = 0;
                    lastBottom = lastTop + v.getHeight();
                }
                if (lastLeft < 0) { // 向左移动时 left < 0
                    lastLeft = 0;
                    lastRight = lastLeft + v.getWidth();
                }

                // 向右移动
                if (lastRight > mScreenWidth) {
                    lastRight = mScreenWidth;
                    lastLeft = lastRight - v.getWidth();
                }

                // 向下移动
                if (lastBottom > mScreenHeight) {
                    lastBottom = mScreenHeight;
                    lastTop = lastBottom - v.getHeight();
                }
                // layout() places the frame at the clamped bounds directly, without changing its
                // layout parameters.
                mCameraFaceLocalRL.layout(lastLeft, lastTop, lastRight, lastBottom);

                // 记录上一次按下的坐标
                downX = nowX;
                downY = nowY;
                break;
            case MotionEvent.ACTION_UP:
                int grawX = (int) eventType.getRawX();
                // Only horizontal travel counts. A press and release at x 400 after a purely
                // vertical drag still counts as a tap, so the click fires and swaps the views.
                if (Math.abs(startX - grawX) < 1) {
                    isCanClisk = false;
                } else {
                    isCanClisk = true;
                }
                break;
        }
        // Returning true consumes the event, so onClick is skipped after a horizontal drag; DOWN
        // and MOVE return false.
        return isCanClisk;
    }

    /**
     * True while render (0,0) draws into display and render (1,0) into preview.
     */
    private boolean previewIsMe = true;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    /**
     * Reacts to headset plug broadcasts. State 1 forces the earpiece route, resets the speaker
     * icon and mOpenSpeaker, and raises STREAM_MUSIC to its maximum. State 0 does nothing, and the
     * default of 2 used when the extra is missing matches neither branch.
     */
    public class HeadSetPlugListenner extends BroadcastReceiver {
        private static final String STATE = "state";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(STATE)) {
                if (intent.getIntExtra(STATE, 2) == 0) {

                } else if (intent.getIntExtra(STATE, 2) == 1) {
                    mCloseOrOpenSpeakerIBtn.setImageResource(R.mipmap.speak_close);
                    mAudioManager.setSpeakerphoneOn(false);
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    mOpenSpeaker = false;
                }

            }
        }
    }
}
