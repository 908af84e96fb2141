/*
 * Runs the screen for a SIP three-party meeting call that is either joined or received as an
 * invitation. onCreate saves the current audio settings and switches to communication mode with
 * the speaker on. It binds the video texture and reads "room" and "action" from the Intent: "join"
 * opens the call layout and dials the room at once, while "invited" plays a ring and waits for the
 * answer button. SIP events arriving through EventBus drive the rest: event 144 stores the
 * outgoing call id or opens the call layout, and event 145 for the meeting call closes the screen
 * and sends a RemoveFromRoomAction for this account. Hang-up, back press and answer all act on the
 * call id stored under SIP_MONITOR_MEETING. onDestroy stops any ring and puts the saved audio
 * settings back, and the layout is resized for portrait or landscape from the current screen
 * metrics.
 */
package com.valrovex.nbterminal.meet;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.codec.RenderManager;
import com.valrovex.intercom.Media;
import com.valrovex.intercom.sip.SipTalk;
import com.valrovex.nbterminal.R;
import com.valrovex.appbase.bean.SipEvent;
import com.valrovex.nbterminal.info.SipTalkInfo;
import com.valrovex.nbterminal.ring.RingPlayer;
import com.valrovex.nbterminal.util.Util;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult matches to handle the camera permission result.
     */
    private static final int CAMERA_PERMISSIONS_CODE = 0X001;
    private TextView mDeviceNameTV;

    public static final String TAG = MeetingActivity.class.getSimpleName();

    /**
     * 是否打开预览
     */
    private Boolean mIsOpenPreview = true;
    /**
     * 开闭麦克风测试标识
     */
    private Boolean mAudioType = true;

    /**
     * 开闭耳机测试标识
     */
    private final boolean mPhoneType = false;
    /**
     * 是否打开声音，false是正常，true是静音
     */
    private Boolean mOpenVoice = false;
    /**
     * Rows around the ringer-mute, hands-free and answer buttons; setEvent hides the first two,
     * and openMeetingUI shows them and hides the answer row.
     */
    private LinearLayout linearLayout_mute;
    private LinearLayout linearLayout_mianti;
    private LinearLayout linearLayout_answer;
    /**
     * Attached to the renderer in onCreate and set to null in onDestroy.
     */
    private TextureView displayTexture;
    /**
     * Portrait call controls; setEvent disables them before the call, and openMeetingUI enables
     * the mic, camera, sound and rotate buttons once the call is live.
     */
    private ImageButton mCloseOrStartMicIBtn;
    private ImageButton mCloseOrStartCameraIBtn;
    private ImageButton mReceiveOrShieldSoundIBtn;
    private ImageButton mRotateCameraIBtn;
    private ImageButton mCrossScreenIBtn;
    private ImageButton mHangupIBtn;
    private ImageButton mVerticalScreenIBtn;
    private ImageButton mAnswerIBtn;
    /**
     * 三种状态的界面
     */
    private RelativeLayout mInitFaceLL;
    /**
     * Call layout, shown by openMeetingUI at the moment it hides mInitFaceLL.
     */
    private LinearLayout mCameraFaceLL;
    /**
     * Remote video box: full width by two fifths of the height in portrait, and the whole screen
     * in landscape.
     */
    private RelativeLayout mCameraFaceOtherRL;

    /**
     * 音量管理者
     */
    private AudioManager mAudioManager;
    /**
     * Audio state captured in onCreate before any change and restored in onDestroy; the ringer
     * mode is put back only if setRingerMode left it silenced.
     */
    private int mPrevAudioMode;
    private boolean mPrevSpeakerphoneOn;
    private boolean mPrevMicrophoneMute;
    private int mPrevRingerMode;
    /**
     * Whether the local camera is on; closeOrStartCamera reads it to pick the icons and the native
     * switch value, then flips it.
     */
    private boolean isCameraOpen = true;

    /**
     * 横竖移切换显示LL
     */
    private LinearLayout mCrossParentLL;
    /**
     * Portrait-only containers that rotateScreen hides and verticalScreen shows again.
     */
    private LinearLayout verticalLl;
    private LinearLayout verticalTime;
    /**
     * 横竖屏界面操作
     */
    private ImageButton mCrossHangupIBtn;
    /**
     * Landscape controls: camera and rotate share the portrait handlers and hang-up repeats the
     * portrait hang-up, but cross mute and cross speak do nothing in onClick.
     */
    private ImageButton mCrossCloseOrStartMicIBtn;
    private ImageButton mCrossCloseOrStartCameraIBtn;
    private ImageButton mCrossReceiveOrShieldSoundIBtn;
    private ImageButton mCrossRotateCameraIBtn;
    private TextView mCrossDeviceNameTV;
    /**
     * 计时器
     */
    private Chronometer mCallTime;
    /**
     * Landscape timer, started together with mCallTime from the same base so both show the same
     * elapsed time.
     */
    private Chronometer mCrossCallTime;


    /**
     * 获取的的宽
     **/
    private int mScreenWidth;
    /**
     * 获取的高
     **/
    private int mScreenHeight;
    /**
     * True only while the invite ring started in onCreate is playing; each stop path checks and
     * clears it so the ring is stopped once.
     */
    private boolean isRing = false;

    /**
     * Room name from the Intent; it becomes null if the extra is absent, which is why the text
     * updates test for null before empty.
     */
    private String mRoom = "";
    /**
     * Entry mode from the Intent: "join" dials at once, "invited" rings and waits, and any other
     * value does neither.
     */
    private String action = "";

    @Override
    public int getlayoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("日志  调用onCreate方法");

        // Registers only once, because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the user refuses, the callback shows a toast and finishes the activity.
        checkPermissionForNormal();
        /**
         * 视频显示
         */
        displayTexture = findViewById(R.id.meeting_display);
        // Attaches the texture to the renderer returned for (0, 1), so its video is drawn on this
        // view.
        RenderManager.GetInstance().getRender(0, 1).setTextureView(displayTexture);
        verticalTime = (LinearLayout) findViewById(R.id.vertical_dinshi);
        verticalLl = (LinearLayout) findViewById(R.id.vertical_parent);

        /*音量管理者*/
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        // Saves the current audio state first so onDestroy can undo the forced call settings
        // below.
        mPrevAudioMode = mAudioManager.getMode();
        mPrevSpeakerphoneOn = mAudioManager.isSpeakerphoneOn();
        mPrevMicrophoneMute = mAudioManager.isMicrophoneMute();
        mPrevRingerMode = mAudioManager.getRingerMode();
        // Communication mode, an unmuted mic and the speakerphone are set regardless of the
        // previous state.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        mAudioManager.setMicrophoneMute(false);
        mAudioManager.setSpeakerphoneOn(true);
        /**
         * 控件初始化
         */
        initUI();

        // Must run after initUI, because it uses the views that initUI looked up.
        setEvent();

        Intent intent = getIntent();
        if (intent != null) {
            mRoom = intent.getStringExtra("room");
            action = intent.getStringExtra("action");
        }

        // Caption shown before the call, naming the room that sent the invitation; it is skipped
        // for a null or empty room.
        if (mRoom != null && !"".equals(mRoom)) {
            mDeviceNameTV.setText(mRoom + "邀请你进行三方通话");
        }

        // Example: on a 1080x1920 portrait screen the remote video box becomes 1080 wide and
        // 1920*2/5 = 768 tall.
        getScreenMetrics();
        ViewGroup.LayoutParams layoutParams = mCameraFaceOtherRL.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenHeight * 2 / 5;
        mCameraFaceOtherRL.setLayoutParams(layoutParams);
        // For "join" the call layout opens before dialing; for "invited" the ring plays only when
        // a ring file name is set, otherwise isRing stays false.
        if ("join".equals(action)) {
            openMeetingUI();
            callRoom();
        } else if ("invited".equals(action)) {
            String fileRingName = SipTalkInfo.getInstance().getFileRingName();
            if (!"".equals(fileRingName)) {
                RingPlayer.getInstance().play(this, SipTalkInfo.getInstance().getFileRingName());
                isRing = true;
            }
        }
    }

    /**
     * Dials the room with the account id stored for SIP_MONITOR_MEETING; an empty room places no
     * call, and an exception is only logged so onCreate goes on.
     */
    private void callRoom() {
        try {
            if (!Util.isStringEmpty(mRoom)) {
                SipTalk.nativeCallWithAccID(mRoom, SipTalkInfo.getInstance().getAccountId("SIP_MONITOR_MEETING"));
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  加入会议异常");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread so it can change views directly; only event ids 145 and 144 are
     * handled, and others are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSipEvent(SipEvent msg) {
        Logger.i("SIPAPP  msg:" + msg.getEventId());

        switch (msg.getEventId()) {
            //1. 收到断开连接的消息
            case 145:
                Logger.i("SIPAPP  断开连接(MeetingActivity)");
                // The ring stops before the call id check, so any disconnect while invited
                // silences it.
                if (action.equals("invited")) {
                    if (isRing) {
                        RingPlayer.getInstance().stop();
                        isRing = false;
                    }
                }
                //界面退出
                if (msg.getCallId() == SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING")) {
                    back();
                    removeFromRoom();
                }
                break;
            //2. 显示电话连接的消息
            case 144:
                Logger.i("SIPAPP  对讲接通(MeetingActivity)");

                if (action.equals("join")) {
                    //将callID存起来，挂断使用
                    SipTalkInfo.getInstance().initId(msg.getCallId());
                    Logger.e("SIPAPP  主动加入会议callID=" + SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
                } else if (action.equals("invited")) {
                    //被动加入会议，唤醒界面
                    if (msg.getCallId() == SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING")) {
                        openMeetingUI();
                    }
                }
                break;
        }
    }

    /**
     * Builds this device's SIP URI from the meeting user name and server IP on port 5060, e.g.
     * user U on host H gives sip:U@H:5060, and sends it with the room name; both callbacks only
     * log, so a failure is not retried.
     */
    private void removeFromRoom() {
        String ip = SipTalkInfo.getInstance().getServerIp("SIP_MONITOR_MEETING");
        Logger.e("MeetingActivity  ip=" + SipTalkInfo.getInstance().getServerIp("SIP_MONITOR_MEETING"));
        String account = "sip:" + SipTalkInfo.getInstance().getUserName("SIP_MONITOR_MEETING") + "@" + ip + ":5060";
        Logger.e("MeetingActivity  account=" + account);
        Logger.e("MeetingActivity  room=" + mRoom);
        new RemoveFromRoomAction(mRoom, account, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("MeetingActivity  自身移除会议室失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response body, so it can be read only once.
                Logger.e("MeetingActivity  返回json =" + response.body().string());
                Logger.e("MeetingActivity  自身移除会议室成功");
            }
        }).execute();
    }

    /**
     * 控件初始化
     */
    public void initUI() {
        // Looks up every view field; setEvent, openMeetingUI and all handlers depend on these
        // lookups.
        mDeviceNameTV = (TextView) findViewById(R.id.currentName);

        mCallTime = (Chronometer) findViewById(R.id.chronometer);
        mCrossCallTime = (Chronometer) findViewById(R.id.cross_chronometer);
        linearLayout_mute = findViewById(R.id.lin_mute);
        linearLayout_mianti = findViewById(R.id.lin_mianti);
        linearLayout_answer = findViewById(R.id.lin_answer);
        /*静音控件*/
        mCloseOrStartMicIBtn = (ImageButton) findViewById(R.id.mute);
        /*静音控件*/
        mCloseOrStartMicIBtn = (ImageButton) findViewById(R.id.mute);
        /*开关摄像头按钮*/
        mCloseOrStartCameraIBtn = (ImageButton) findViewById(R.id.videotape);
        /*禁音控件*/
        mReceiveOrShieldSoundIBtn = (ImageButton) findViewById(R.id.speak);
        /*旋转按钮控件*/
        mRotateCameraIBtn = (ImageButton) findViewById(R.id.rotate);
        /*放大控件*/
        mCrossScreenIBtn = (ImageButton) findViewById(R.id.scale_video);
        /*挂断按钮*/
        mHangupIBtn = (ImageButton) findViewById(R.id.hangup);
        /*接通按钮*/
        mAnswerIBtn = (ImageButton) findViewById(R.id.answer);
        /*切回竖屏按钮*/
        mVerticalScreenIBtn = (ImageButton) findViewById(R.id.cross_backUp);
        /*初始状态显示界面*/
        mInitFaceLL = (RelativeLayout) findViewById(R.id.init_face);
        /*摄像头*/
        mCameraFaceLL = (LinearLayout) findViewById(R.id.camera_face);
        mCameraFaceOtherRL = (RelativeLayout) findViewById(R.id.camera_face_you);

        /*横竖切换布局LL*/
        mCrossParentLL = (LinearLayout) findViewById(R.id.cross_parent);
        /*横竖屏界面操作*/
        /*挂断*/
        mCrossHangupIBtn = (ImageButton) findViewById(R.id.cross_hangup);
        /*静音*/
        mCrossCloseOrStartMicIBtn = (ImageButton) findViewById(R.id.cross_mute);
        /*开关*/
        mCrossCloseOrStartCameraIBtn = (ImageButton) findViewById(R.id.cross_videotape);
        /*耳机*/
        mCrossReceiveOrShieldSoundIBtn = (ImageButton) findViewById(R.id.cross_speak);
        /*旋转*/
        mCrossRotateCameraIBtn = (ImageButton) findViewById(R.id.cross_rotate);
        /*设备名称*/
        mCrossDeviceNameTV = (TextView) findViewById(R.id.cross_currentName);
    }

    /**
     * Switches from the initial layout to the call layout: enables controls, shows the mute and
     * hands-free rows, hides the answer row and zoom button, and starts both timers.
     */
    private void openMeetingUI() {
        //开启布局的第三个界面
        mCloseOrStartMicIBtn.setEnabled(true);
        mCloseOrStartCameraIBtn.setEnabled(true);
        mReceiveOrShieldSoundIBtn.setEnabled(true);
        mRotateCameraIBtn.setEnabled(true);

        //开闭按钮布局LL显示出来
        linearLayout_mute.setVisibility(View.VISIBLE);
        linearLayout_mianti.setVisibility(View.VISIBLE);

        //接听布局隐藏
        mAnswerIBtn.setVisibility(View.GONE);
        linearLayout_answer.setVisibility(View.GONE);

        //计时器显示出来
        mCallTime.setVisibility(View.VISIBLE);

        //取消放大IBtn
        mCrossScreenIBtn.setVisibility(View.GONE);

        // Replaces the invitation caption with the in-call caption.
        if (mRoom != null && !"".equals(mRoom)) {
            mDeviceNameTV.setText("与长者，护工三方通话中 ... ...");
        }
        mInitFaceLL.setVisibility(View.GONE);
        mCameraFaceLL.setVisibility(View.VISIBLE);
        // Both timers take the current time as their base, so each call to this method resets them
        // to zero.
        mCallTime.setBase(SystemClock.elapsedRealtime());
        mCrossCallTime.setBase(SystemClock.elapsedRealtime());
        mCallTime.start();
        mCrossCallTime.start();
    }

    /**
     * Stops both timers and shows the final elapsed time from mCallTime in a toast before
     * finishing; onDestroy then restores the audio settings.
     */
    private void back() {
        //挂断后，计时器的时间
        mCallTime.stop();
        mCrossCallTime.stop();
        Toast.makeText(this, mCallTime.getText().toString(), Toast.LENGTH_SHORT).show();
        //退出会议室的界面
        finish();
    }

    /**
     * Sets the state before the call: call controls are disabled, the camera and rotate buttons
     * are hidden (no method here shows them again), and the mute and hands-free rows wait for
     * openMeetingUI.
     */
    public void setEvent() {
        mCloseOrStartMicIBtn.setEnabled(false);
        mCloseOrStartCameraIBtn.setEnabled(false);
        mReceiveOrShieldSoundIBtn.setEnabled(false);
        mRotateCameraIBtn.setEnabled(false);

        mCloseOrStartCameraIBtn.setVisibility(View.GONE);
        mRotateCameraIBtn.setVisibility(View.GONE);

        //开闭按钮布局LL隐藏
        linearLayout_mute.setVisibility(View.GONE);
        linearLayout_mianti.setVisibility(View.GONE);

        mCloseOrStartMicIBtn.setOnClickListener(this);
        mCloseOrStartCameraIBtn.setOnClickListener(this);
        mReceiveOrShieldSoundIBtn.setOnClickListener(this);
        mRotateCameraIBtn.setOnClickListener(this);
        mHangupIBtn.setOnClickListener(this);
        mAnswerIBtn.setOnClickListener(this);
        mCrossScreenIBtn.setOnClickListener(this);
        // The rows are registered as well, but their ids are not among those onClick tests, so a
        // tap on a row outside its button does nothing.
        linearLayout_mianti.setOnClickListener(this);
        linearLayout_mute.setOnClickListener(this);
        mCrossCloseOrStartMicIBtn.setOnClickListener(this);
        mCrossCloseOrStartCameraIBtn.setOnClickListener(this);
        mCrossReceiveOrShieldSoundIBtn.setOnClickListener(this);
        mCrossRotateCameraIBtn.setOnClickListener(this);
        mCrossHangupIBtn.setOnClickListener(this);
        mVerticalScreenIBtn.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; going by the handlers, the mute button toggles the ringer mode and
     * the speak button toggles the microphone.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mute) {
            setRingerMode();
        } else if (viewId == R.id.cross_mute) {
            // 横屏静音按钮无操作
        } else if (viewId == R.id.videotape) {
            closeOrStartCamera();
        } else if (viewId == R.id.cross_videotape) {
            closeOrStartCamera();
        } else if (viewId == R.id.speak) {
            setMicrophoneMute();
        } else if (viewId == R.id.cross_speak) {
            // 横屏禁音按钮无操作
        } else if (viewId == R.id.rotate) {
            changeCamera();
        } else if (viewId == R.id.cross_rotate) {
            changeCamera();
        } else if (viewId == R.id.scale_video) {
            rotateScreen();
        } else if (viewId == R.id.cross_backUp) {
            verticalScreen();
        } else if (viewId == R.id.hangup) {
            // Stops the invite ring, then asks SIP to hang up the meeting call; the screen closes
            // when event 145 arrives, or at once through back() if the native call throws.
            if (action.equals("invited")) {
                if (isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
            }
            try {
                Logger.e("MeetingActivity  挂断时的callId = " + SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
                SipTalk.nativeHangup(SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
            } catch (Exception e) {
                Logger.e("SIPAPP  挂断异常");
                back();
                e.printStackTrace();
            }
        } else if (viewId == R.id.cross_hangup) {
            // Same as the portrait hang-up.
            if (action.equals("invited")) {
                if (isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
            }
            try {
                Logger.e("MeetingActivity  挂断时的callId = " + SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
                SipTalk.nativeHangup(SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
            } catch (Exception e) {
                Logger.e("SIPAPP  挂断异常");
                back();
                e.printStackTrace();
            }
        } else if (viewId == R.id.answer) {
            // Stops the ring even if none is playing; the call layout opens later, when an event
            // 144 with the meeting call id arrives.
            RingPlayer.getInstance().stop();
            isRing = false;
            try {
                Logger.d("SIPAPP  answer start");
                SipTalk.nativeAnswer(SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
            } catch (Exception e) {
                Logger.d("SIPAPP  answer exception");
                e.printStackTrace();
            }
        }
    }

    private void changeCamera() {
    }

    /**
     * Turns the local camera off or on through the native call with first argument 0 and updates
     * both portrait and landscape icons; the state flips even if the native call threw.
     */
    private void closeOrStartCamera() {
        if (isCameraOpen) {
            mCloseOrStartCameraIBtn.setImageResource(R.drawable.videotape_close);
            mCrossCloseOrStartCameraIBtn.setImageResource(R.drawable.cross_videotape_close);
            try {
                Media.nativeSwitchLocalCamera(0,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "关闭摄像头", Toast.LENGTH_SHORT).show();
            isCameraOpen = false;
        } else {
            mCloseOrStartCameraIBtn.setImageResource(R.drawable.videotape);
            mCrossCloseOrStartCameraIBtn.setImageResource(R.drawable.cross_videotape);
            try {
                Media.nativeSwitchLocalCamera(0,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "打开摄像头", Toast.LENGTH_SHORT).show();
            isCameraOpen = true;
        }
        // Flipped together with isCameraOpen, and both start true, so the two stay in step.
        mIsOpenPreview = !mIsOpenPreview;
    }

    /**
     * Handles only CAMERA_PERMISSIONS_CODE; an empty grant array, as when the request is
     * cancelled, counts as a refusal and shows a toast without finishing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("MeetingActivity  请开启摄像头预览");

                } else {
                    Toast.makeText(this, "您拒绝授权，暂无法访问", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hook from BaseActivity; all setup for this screen happens in onCreate.
     */
    @Override
    protected void initActivity() {

    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, stops any ring still playing, and restores the microphone,
        // speakerphone and audio mode captured in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isRing) {
            RingPlayer.getInstance().stop();
            isRing = false;
        }
        mAudioManager.setMicrophoneMute(mPrevMicrophoneMute);
        mAudioManager.setSpeakerphoneOn(mPrevSpeakerphoneOn);
        mAudioManager.setMode(mPrevAudioMode);
        // The ringer mode is restored only when setRingerMode left it silent, so an untouched
        // ringer is never written.
        if (mOpenVoice) {
            mAudioManager.setRingerMode(mPrevRingerMode);
            mOpenVoice = false;
        }
        displayTexture = null;
    }


    /**
     * 动态申请相机权限，拒绝则退出界面
     */
    private void checkPermissionForNormal() {
        // Granting needs no action here.
        AcpUtil.INSTANCE.requestCameraAuth(this, "App需要访问您的相机，以便您正常使用相机拍摄功能", new AcpUtil.AcpClick() {
            @Override
            public void refused() {
                ToastUtil.shortShow("缺少相机权限,功能无法使用");
                finish();
            }

            @Override
            public void agree() {

            }
        });
    }

    /**
     * 竖屏显示
     */
    public void verticalScreen() {
        // Forces portrait, shows the portrait controls and zoom button, and hides the landscape
        // bar and back button.
        Logger.e("日志  竖屏显示");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        verticalLl.setVisibility(View.VISIBLE);
        verticalTime.setVisibility(View.VISIBLE);
        mCrossScreenIBtn.setVisibility(View.VISIBLE);
        mCrossDeviceNameTV.setVisibility(View.GONE);
        mCrossParentLL.setVisibility(View.GONE);
        mVerticalScreenIBtn.setVisibility(View.GONE);
        // The metrics are read again because width and height swap with orientation; the box goes
        // back to full width by two fifths of the height, as in onCreate.
        getScreenMetrics();
        ViewGroup.LayoutParams layoutParams = mCameraFaceOtherRL.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenHeight * 2 / 5;
        mCameraFaceOtherRL.setLayoutParams(layoutParams);
    }

    /**
     * 横屏显示
     */
    public void rotateScreen() {
        Logger.e("日志  横屏显示");
        // Forces landscape and hides the portrait containers and zoom button, then shows the
        // landscape caption, bar and back button.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        verticalLl.setVisibility(View.GONE);
        verticalTime.setVisibility(View.GONE);
        mCrossScreenIBtn.setVisibility(View.GONE);
        mCrossDeviceNameTV.setVisibility(View.VISIBLE);
        if (mRoom != null && !"".equals(mRoom)) {
            mCrossDeviceNameTV.setText(mRoom + "会议");
        }
        mCrossParentLL.setVisibility(View.VISIBLE);
        // Example with a reported 1920x1080 display: the control bar becomes 1280 wide (2/3) and
        // 270 tall (1/4), and the remote video box takes the full 1920x1080.
        getScreenMetrics();
        ViewGroup.LayoutParams layoutParams = mCrossParentLL.getLayoutParams();
        layoutParams.height = mScreenHeight / 4;
        layoutParams.width = mScreenWidth * 2 / 3;
        mCrossParentLL.setLayoutParams(layoutParams);
        mVerticalScreenIBtn.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams1 = mCameraFaceOtherRL.getLayoutParams();
        layoutParams1.width = mScreenWidth;
        layoutParams1.height = mScreenHeight;
        mCameraFaceOtherRL.setLayoutParams(layoutParams1);
    }

    /**
     * 获取屏幕信息
     */
    private void getScreenMetrics() {
        // Caches the current display size in pixels; callers refresh it before each resize because
        // rotation changes it.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }


    /**
     * 开闭麦克风测试
     */
    private void setMicrophoneMute() {
        // mAudioType true means the mic is live: a tap mutes it and shows mute_close, and the next
        // tap unmutes it; onDestroy restores the state saved in onCreate either way.
        if (mAudioType) {
            mAudioManager.setMicrophoneMute(true);
            mReceiveOrShieldSoundIBtn.setImageResource(R.mipmap.mute_close);
        } else {
            mAudioManager.setMicrophoneMute(false);
            mReceiveOrShieldSoundIBtn.setImageResource(R.mipmap.mute);
        }
        mAudioType = !mAudioType;
    }

    /**
     * 静音铃声
     */
    private void setRingerMode() {
        // mOpenVoice false means the ringer was not changed here: a tap sets it silent, and the
        // next tap sets RINGER_MODE_NORMAL rather than the mode saved in onCreate.
        if (!mOpenVoice) {
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            mCloseOrStartMicIBtn.setImageResource(R.mipmap.mute);
            Toast.makeText(this, "静音", Toast.LENGTH_SHORT).show();
        } else {
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            mCloseOrStartMicIBtn.setImageResource(R.mipmap.darkmute);
            Toast.makeText(this, "正常", Toast.LENGTH_SHORT).show();
        }
        mOpenVoice = !mOpenVoice;
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it does not finish directly: it stops the invite ring and
        // asks for a hang-up, leaving the close to event 145, or calls back() at once if the
        // hang-up throws.
        if (action.equals("invited")) {
            if (isRing) {
                RingPlayer.getInstance().stop();
                isRing = false;
            }
        }
        try {
            Logger.e("MeetingActivity  挂断时的callId = " + SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
            SipTalk.nativeHangup(SipTalkInfo.getInstance().getCallId("SIP_MONITOR_MEETING"));
        } catch (Exception e) {
            Logger.e("SIPAPP  挂断异常");
            back();
            e.printStackTrace();
        }
    }
}
