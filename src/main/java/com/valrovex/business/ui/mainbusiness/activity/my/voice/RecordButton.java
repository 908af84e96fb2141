/*
 * Implements a hold-to-record voice button. A long press, allowed only when no call is active,
 * marks the button ready and asks the audio manager to prepare. When preparation finishes, the
 * manager calls wellPrepared. That shows the recording dialog and starts two worker threads. One
 * adds 0.1 to time every 100 ms and refreshes the volume display. The other counts whole seconds
 * in recordTime, warns after 50 and finishes on its own at 60. Touch moves switch between
 * recording and cancel-intent states, and lifting the finger sends, cancels or rejects a short
 * recording. reset clears the flags the threads poll.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.business.R;
import com.orhanobut.logger.Logger;

public class RecordButton extends AppCompatButton implements LocalAudioManger.AudioStateListener {

    /**
     * Values for current, applied by changestate; each state sets its own background and label.
     */
    private static final int STATUE_NORMAL = 1;
    private static final int STATUE_RECORDING = 2;
    private static final int STATUE_WANT_TO_CANCLE = 3;
    private static final String TAG = "RecordButton";
    private int current = STATUE_NORMAL;
    private boolean ready;
    private VoiceRecord finshluyin;
    /**
     * Seconds with a tenth-second step, written by the 100 ms ticker thread and read on touch-up
     * to reject recordings shorter than one second.
     */
    private volatile float time;
    private Context context;

    /**
     * Vertical margin in pixels above and below the button that a finger may stray into without
     * counting as a cancel; there is no horizontal margin.
     */
    private static final int distancey = 50;
    /**
     * Whole seconds counted by the second-counter thread; this is the length passed to finish.
     */
    private volatile int recordTime = 0;
    /**
     * Time of the last ACTION_UP; an ACTION_DOWN less than 1000 ms later is ignored.
     */
    private long mLastUpTime;
    private DialogManger dialogmanger;
    private LocalAudioManger audiomanger;
    /**
     * Both worker threads loop only while this is true, so setting it false in reset is what stops
     * them.
     */
    volatile boolean isRecording = false;

    private static final int MSG_AUDIO_PREPARED = 1;
    private static final int MSG_VOICE_CHANGE = 2;
    private static final int MSG_DIALOG_DISMISS = 3;
    private static final int TIME_IS_RUN_OUT = 4;
    private static final int TIME_IS_RUNING = 5;
    private static final int STATE_SHOULD_CHANGED = 6;
    private Message message;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        message = new Message();

        dialogmanger = new DialogManger(getContext());
        audiomanger = LocalAudioManger.getInstance(FileUtil.getAppAudioPath());
        audiomanger.setOnAudioMangerLister(this);
        // ready is set only here, so a touch that ends without a long press takes the !ready path
        // on ACTION_UP and just resets.
        setOnLongClickListener(view -> {
            if(BaseApplication.IS_CALLING){
                Toast.makeText(context,context.getString(R.string.now_is_calling),Toast.LENGTH_SHORT).show();
                return false;
            }
            ready = true;
            Logger.e("BaseApplication.IS_CALLING" + BaseApplication.IS_CALLING);
            audiomanger.prepareAudio();
            return false;
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the view, so messages
     * posted from the worker threads run their dialog updates on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_AUDIO_PREPARED:
                    dialogmanger.showRecordingDialog();
                    isRecording = true;
                    // The ticker runs until isRecording turns false; ten ticks bring time to about
                    // 1.0, the minimum accepted length.
                    new Thread(() -> {
                        while (isRecording) {
                            try {
                                Thread.sleep(100);
                                time += 0.1f;
                                handler.sendEmptyMessage(MSG_VOICE_CHANGE);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case MSG_VOICE_CHANGE:
                    // Polls the current level from the audio manager on every tick and hands it to
                    // the dialog.
                    dialogmanger.updatevoice(audiomanger.getvoicelevel(7));
                    break;

                case MSG_DIALOG_DISMISS:
                    dialogmanger.dismissDialog();
                    break;

                case TIME_IS_RUN_OUT:
                    dialogmanger.timeWillRunOut(msg.arg1);
                    break;

                case TIME_IS_RUNING:
                    //记录录音时间
                    new Thread(() -> {
                        try {
                            // Stops at 60 seconds or when recording ends; at 51 it vibrates once,
                            // and from 51 to 60 it reports 60 - recordTime remaining, so 9 counts
                            // down to 0.
                            while (recordTime < 60 && isRecording) {
                                Thread.sleep(1000);
                                recordTime++;
                                if (recordTime == 51) {
                                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    vibrator.vibrate(300);
                                }
                                if (recordTime > 50) {
                                    // A fresh Message is needed for each send, because a Message
                                    // still queued in the handler cannot be sent again.
                                    message = new Message();
                                    message.arg1 = 60 - recordTime;
                                    message.what = TIME_IS_RUN_OUT;
                                    handler.sendMessage(message);
                                    // At 60 the recording is delivered and released from this
                                    // thread, and the reset is posted so that it runs on the
                                    // handler's thread.
                                    if (recordTime == 60) {
                                        dialogmanger.dismissDialog();
                                        if (finshluyin != null) {
                                            finshluyin.finish(recordTime, audiomanger.getvurrentfilepath());
                                        }
                                        audiomanger.realse();
                                        handler.sendEmptyMessage(STATE_SHOULD_CHANGED);
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();
                    break;

                //这里重置一下一些数据
                case STATE_SHOULD_CHANGED:
                    reset();
                    break;
            }
        }
    };

    public void setFinshluyin(VoiceRecord finshluyin) {
        this.finshluyin = finshluyin;
    }


    /**
     * The order of the two sends matters: MSG_AUDIO_PREPARED sets isRecording first, and the
     * second counter started by TIME_IS_RUNING would exit at once if it saw false.
     */
    @Override
    public void wellPrepared() {
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);
        handler.sendEmptyMessage(TIME_IS_RUNING);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Debounce: a new press within a second of the last release is not consumed, so
                // the rest of that gesture is not delivered.
                if (System.currentTimeMillis() - mLastUpTime < 1000) {
                    Logger.d("mLastUpTime is < 1000");
                    return false;
                }
                Logger.d("RecordButton  onTouchEvent: -----------down");
                // On this brand the microphone is probed before entering the recording state; if
                // the probe fails, the down event is refused and nothing further happens.
                if (DeviceUtils.getDeviceBrand().trim().equalsIgnoreCase("vivo")) {
                    if (isHasRecordPermission(context)) {
                        changestate(STATUE_RECORDING);
                    } else {
                        return false;
                    }
                } else {
                    changestate(STATUE_RECORDING);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Logger.d("RecordButton  onTouchEvent: move ");
                // Cancel tracking applies only once preparation has started the recording.
                if (isRecording) {
                    if (wantcancel(x, y)) {
                        changestate(STATUE_WANT_TO_CANCLE);
                    } else {
                        changestate(STATUE_RECORDING);
                    }
                }
                break;
            // No break here: the up event falls through to the same finishing logic as a cancelled
            // gesture.
            case MotionEvent.ACTION_UP:
                mLastUpTime = System.currentTimeMillis();
                Logger.d("RecordButton  onTouchEvent: up");
            case MotionEvent.ACTION_CANCEL:     //手指离开或事件被取消时结束录音
                if (!ready) {
                    MediaManger.getInstance().abandonAudioFocus();
                    reset();
                    return super.onTouchEvent(event);
                }
                // Covers release before the recorder was prepared, or before about ten 100 ms
                // ticks; the file is discarded and the warning dialog closes after 1300 ms.
                if (!isRecording || time < 1.0f) {
                    dialogmanger.toshortDialog();
                    audiomanger.cancel();
                    handler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);
                } else if (current == STATUE_RECORDING) {
                    dialogmanger.dismissDialog();
                    if (finshluyin != null) {
                        finshluyin.finish(recordTime, audiomanger.getvurrentfilepath());
                    }
                    audiomanger.realse();
                } else if (current == STATUE_WANT_TO_CANCLE) {
                    dialogmanger.dismissDialog();
                    audiomanger.cancel();
                    if (finshluyin != null) {
                        finshluyin.canceSend();
                    }
                }
                // Releases the audio focus requested when the button entered the recording state.
                MediaManger.getInstance().abandonAudioFocus();
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void reset() {
        isRecording = false;
        ready = false;
        time = 0;
        recordTime = 0;
        changestate(STATUE_NORMAL);
    }

    /**
     * With a height of 100, y = -60 counts as a cancel while y = -40 still records; any x outside
     * 0 to the width cancels.
     */
    private boolean wantcancel(int x, int y) {
        if (x < 0 || x > (getWidth()) || y < -distancey || y > (getHeight() + distancey)) {
            return true;
        }
        return false;
    }

    //直接结束录音并交给监听处理，不经过取消判断
    public void isStop() {
        dialogmanger.dismissDialog();
        if (finshluyin != null) {
            finshluyin.finish(recordTime, audiomanger.getvurrentfilepath());
        }
        audiomanger.realse();
        // The reset is posted rather than called, so it runs on the handler's thread.
        handler.sendEmptyMessage(STATE_SHOULD_CHANGED);
    }


    /**
     * 设置录音监听事件
     */
    public interface VoiceRecord {
        /**
         * second receives recordTime, which counts whole seconds.
         */
        void finish(float second, String Outfiledir);

        void canceSend();
    }

    public int getState() {
        return this.current;
    }

    /**
     * Does nothing when the state is unchanged, so repeated move events don't reapply the
     * background or request audio focus again.
     */
    private void changestate(int whichstate) {
        if (current != whichstate) {
            current = whichstate;
            switch (whichstate) {
                case STATUE_NORMAL:
                    setBackgroundResource(R.drawable.nomber_button);
                    setText("按住说话");
                    break;

                case STATUE_RECORDING:
                    setBackgroundResource(R.drawable.recording_button);
                    setText("正在录音 ... ...");
                    MediaManger.getInstance().requestAudioFocus();
                    if (isRecording) {
                        dialogmanger.recording();
                    }
                    break;

                case STATUE_WANT_TO_CANCLE:
                    setBackgroundResource(R.drawable.recording_button);
                    setText("向上滑动取消");
                    dialogmanger.wantcancleDialog();
                    break;
            }
        }
    }




    /**
     * Tests microphone access by opening a 44100 Hz stereo 16-bit recorder and trying to start it.
     * If it is not in the recording state afterwards, permission is treated as missing. The
     * recorder is released in both outcomes.
     */
    public static boolean isHasRecordPermission(Context context) {
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }

    }
}
