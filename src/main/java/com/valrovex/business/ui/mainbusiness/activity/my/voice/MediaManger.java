/*
 * Plays one audio path at a time through a single MediaPlayer held by a lazily built singleton,
 * which registers itself with EventBus when constructed. Both palysound overloads create or reset
 * the player, request transient audio focus, and start playback once asynchronous preparation
 * completes. The four-argument form also keeps a MediaClick callback and a record id. EventBus
 * events either switch between speaker and earpiece by replaying the current path, or stop
 * playback on a call, teardown or recall. realse frees the player and gives up focus, and the
 * focus listener pauses playback on any loss.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.base.bean.eventbusbean.EventBusMediaPaly;
import com.valrovex.business.base.bean.eventbusbean.EventBusSensorChanged;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放的管理器
 * <p>
 */

public class MediaManger {


    private static final String TAG = "MediaManger";

    // static 表示 它属于类，volatile 表示 这个变量 修改后可以同步 影响到 线程里面 修改后的 变量；
    private static volatile MediaManger mediaManger;
    private MediaPlayer mediaPlayer;
    private View view;
    private int currentPosition;
    //播放的type
    private static AudioManager audioManger;
    private String recordId = "";


    //创建一个私有的构造函数，目的是，不允许外部直接创建，
    private MediaManger() {
        // EventBus throws if the same subscriber registers twice; this check avoids that.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public static MediaManger getInstance() {
        if (mediaManger == null) {
            synchronized (MediaManger.class) {
                if (mediaManger == null) {
                    mediaManger = new MediaManger();
                    //初始化音频管理
                    audioManger = (AudioManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                }
            }
        }
        return mediaManger;
    }

    private String resourcePath;
    private boolean palying = false;

    public void palysound(String path, final MediaPlayer.OnCompletionListener listener) throws IOException {
        this.resourcePath = path;

        // palying is set true only by resume, so this position is captured only after a pause and
        // a resume.
        if (palying) {
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        // A reused player is stopped and reset to idle, because setDataSource throws
        // IllegalStateException on a player in any other state.
        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();

        } else {
            // 恢复给初始状态
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        //获取焦点
        requestAudioFocus();
        //设置音频流的类型 ，内容
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(listener);
        // If setDataSource throws, the IOException leaves before prepareAsync, so nothing plays
        // while focus may already be held.
        mediaPlayer.setDataSource(path);
        //当遇到错误的时候的回调
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {

            ToastUtil.shortShow("播放错误,请检查网络连接或资源文件");
            // Returning false lets the completion listener run after an error too.
            return false;
        });
        //准备完成后开始播放
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
        });

        mediaPlayer.prepareAsync();

    }

    /**
     * 带播放状态回调的播放方法
     */
    private   MediaClick mediaClickReal;
    public void palysound(String path,String recordId, final MediaClick media,final MediaPlayer.OnCompletionListener listener) throws IOException {
        // The item that was playing gets completePaly before the new one replaces it, so its UI
        // resets. This also happens when the same MediaClick is passed again.
        if (mediaClickReal!=null){
            mediaClickReal.completePaly();
        }
        mediaClickReal = media;
        this.resourcePath = path;
        // recordId ties this playback to a message, so that an event of type 23 carrying the same
        // id can stop it.
        this.recordId = recordId;
        if (palying) {
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();

        } else {
            // 恢复给初始状态
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        //获取焦点
        requestAudioFocus();
        //设置音频流的类型 ，内容
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setDataSource(path);
        //当遇到错误的时候的回调
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {

            ToastUtil.shortShow("播放错误,请检查网络连接或资源文件");
            return false;
        });
        //准备完成后开始播放
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            // startPlay fires only after prepare succeeds, so a source that fails to prepare never
            // reports a start.
            mediaPlayer.start();
            //要放在里面调用，不然的话他没开始就给你赋值了
            if (media!=null)
                media.startPlay();
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * 播放时由扬声器切换到听筒时触发的；
     *
     * @param currentPosition
     */
    public void restart(int currentPosition, int changeType) {
        Logger.d("restart: 进入到重新播放的方法了");
        // Releasing first drops the old player and focus. The two-argument palysound below then
        // builds a new player for the same path, while mediaClickReal stays set so the completion
        // listener can reset it.
        realse();
        //根据变化类型切换扬声器或听筒
        setSpeakerphoneOn(changeType != 12);
        //重新开始播放；
        if (!TextUtils.isEmpty(resourcePath)) {
            Logger.d("restart: 开始重新播放");
            try {
                palysound(resourcePath, mediaPlayer -> {
                    //重新播放完毕后立即获取焦点
                    requestAudioFocus();
                    palying = false;
                    ispause = false;
                    if (mediaClickReal != null) {
                        Logger.d("onCompletion: 重新播放完成");
                        mediaClickReal.completePaly();
                        //切换到扬声器模式
                        Logger.d("重新播放完成 我要发了");
                        // The route is put back to speaker after the replay ends only when a
                        // MediaClick is tracked; otherwise earpiece mode stays set.
                        setSpeakerphoneOn(true);
                    }
                    realse();
                });
            } catch (IOException e) {
                Logger.d("restart: 重新播放异常" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Speaker routing uses MODE_NORMAL with the speakerphone on. Earpiece routing turns the
     * speakerphone off, enters MODE_IN_COMMUNICATION and raises the music stream to its maximum
     * with no flags, so no volume UI is shown.
     */
    void setSpeakerphoneOn(boolean isSpeaker) {
        if (isSpeaker) {
            Logger.d("setSpeakerphoneOn: 切换到扬声器模式");
            audioManger.setMode(AudioManager.MODE_NORMAL);
            audioManger.setSpeakerphoneOn(true);
        } else {
            Logger.d("setSpeakerphoneOn: 切换到听筒模式");
            audioManger.setSpeakerphoneOn(false);
            audioManger.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManger.setStreamVolume(AudioManager.STREAM_MUSIC, audioManger.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
    }

    /**
     * Static, so it outlives any one player; pause sets it, and it is cleared by resume and by the
     * replay completion in restart.
     */
    private static boolean ispause;

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            palying = false;
            ispause = true;
        }
    }

    public void resume() {
        if (mediaPlayer != null && ispause) {
            mediaPlayer.start();
            palying = true;
            ispause = false;
        }
    }

    public void realse() {
        // Focus is given up even when there is no player, and ispause is left as it is.
        abandonAudioFocus();
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            // stop then release frees the native player, and nulling it makes the next palysound
            // build a fresh one.
            mediaPlayer.stop();
            //这两步很重要，否则会出现异常。
            mediaPlayer.release();
            mediaPlayer = null;
            palying = false;
            currentPosition = 0;
        }
    }

    /**
     * 添加接收各种状态的 消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusSensorChanged event){
        // Both branches do the same thing: any sensor change replays the current path, and restart
        // picks the earpiece for type 12 and the speaker for every other type, including 13.
        if (mediaPlayer != null) {
            if (event.getChangeType()==13){
                Logger.d("receiveEventBus: 手机远离耳朵了,马上开始重放");
                restart(currentPosition, event.getChangeType());
            }else {
                Logger.d("手机远离耳朵了,马上开始重放");
                restart(currentPosition, event.getChangeType());
            }
        } else {
            Logger.d("receiveEventBus: --------");
        }
    }

    /**
     * 电话等其他接电话该停止吗
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusMediaPaly event){
        Logger.d("-----"+event.getChangeType());
        if (mediaPlayer != null) {
            // Types 18 and 19, logged as an incoming call or app teardown, reset the current item
            // through completePaly and release the player.
            if (event.getChangeType()==18||
                event.getChangeType()==19){
                Logger.d("receiveEventBus:来电了 或程序销毁");
                if (mediaClickReal != null) {
                    //不管怎样先让头像变回来
                    mediaClickReal.completePaly();
                }
                realse();
            }else if (event.getChangeType()==23){

                Logger.d("语音被撤回"+event.getRecordId()+"-"+ recordId);
                // Playback stops only for a recall whose id matches the one given to the
                // four-argument palysound. The two-argument form leaves recordId unchanged, so a
                // recall can still match an earlier item.
                if (!TextUtils.isEmpty(event.getRecordId())&& event.getRecordId().equals(recordId)){
                    //将id置空
                    recordId = "";
                    realse();
                    if (mediaClickReal != null) {
                        //不管怎样先让头像变回来
                        mediaClickReal.completePaly();
                    }
                    ToastUtil.shortShow("消息已被撤回");
                }

            }

        } else {
            Logger.d("receiveEventBus: --------");
        }
    }

    /**
     * 监听接口；
     */
    public interface MediaClick {
        public void startPlay();

        public void completePaly();

    }
    /**
     * Tracks whether focus is held, so that requestAudioFocus and abandonAudioFocus skip repeat
     * calls to AudioManager.
     */
    private boolean  mAudioFocus=false;
    public void requestAudioFocus() {
        Logger.d("requestAudioFocus: 进入到获取焦点方法了");
        if (!mAudioFocus) {
            AudioManager audioManager =  audioManger;
            // Request audio focus for playback
            int result = audioManager.requestAudioFocus(audioFocusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Logger.d("requestAudioFocus: 执行获取焦点方法");
            // If focus is denied the flag stays false, so the next requestAudioFocus tries again.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = true;

            }
        }
    }
    public void abandonAudioFocus() {
        Logger.d("requestAudioFocus: 进入释放焦点方法了");
        //释放音频焦点
        if (mAudioFocus) {
            audioManger.abandonAudioFocus(audioFocusChangeListener);
            mAudioFocus = false;
            Logger.d("abandonAudioFocus: 执行释放方法了");
        }
    }
    /**
     * 监听Audio音频焦点的变化
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            // The flag is set first, so the requestAudioFocus or abandonAudioFocus call that
            // follows returns at once. On a loss, playback is also paused.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://获取焦点
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    mAudioFocus = true;
                    requestAudioFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://失去焦点，释放
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Any loss, even a transient one, pauses playback. The gain branch does not
                    // resume it, so playback stays paused until resume is called.
                    pause();
                    mAudioFocus = false;
                    abandonAudioFocus();
                    break;
            }


        }
    };

}
