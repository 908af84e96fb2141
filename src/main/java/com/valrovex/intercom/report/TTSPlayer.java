/*
 * Speaks a unit's text through Android TextToSpeech. A constructor picks a TTSParam, by system
 * language or by an explicit flag, and creates the engine bound to that param's package name with
 * a progress listener. startPlay reads the inherited mCurUnit, prepares its text, and queues it
 * with the unit's uid as the utterance id. The listener parses that id back and fires
 * onStart/onFinish only when it matches the current unit, so callbacks from older queued
 * utterances are ignored.
 */
package com.valrovex.intercom.report;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TTSPlayer extends VoicePlayer implements TextToSpeech.OnInitListener {
    private static final String TAG = "TTSPlayer";

    Context mContext;
    TTSParam mParam;
    TextToSpeech mTTS;

    public TTSPlayer(Context context) {
        super();
        mContext = context;
        // 如果系统是中文就用讯飞
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            // A Chinese default locale selects FlytekTTSParam; every other locale selects
            // GoogleTTSParam.
            mParam = new TTSPlayer.FlytekTTSParam();
        } else {
            mParam = new TTSPlayer.GoogleTTSParam();
        }
        initTTSEngine();
    }

    public TTSPlayer(Context context, boolean isGoogleTTS) {
        mContext = context;
        if (isGoogleTTS) {
            mParam = new TTSPlayer.GoogleTTSParam();
        } else {
            mParam = new TTSPlayer.FlytekTTSParam();
        }
        initTTSEngine();
    }

    protected void initTTSEngine() {
        // The engine is bound to the package name from mParam, so mParam must be set before this
        // call.
        mTTS = new TextToSpeech(mContext, this, mParam.getEngineName());
        mTTS.setOnUtteranceProgressListener(new ProgressListener());
    }

    @Override
    public void onInit(int i) {

    }

    @Override
    protected void startPlay() {
        try {
            if (mCurUnit == null) {
                return;
            }
            String speakText;
            // Text containing an IPv4-style address is spoken verbatim, which keeps
            // getRealVoiceText from rewriting the address's digit groups.
            if (isIP(mCurUnit.getVoiceText())) {
                speakText = mCurUnit.getVoiceText();
            } else {
                speakText = mCurUnit.getRealVoiceText();
            }
            String uid = String.valueOf(mCurUnit.getUid());
            Log.i(TAG, "startPlay: speakText:" + speakText);
            if (speakText == null || speakText.isEmpty()) {
                Log.e(TAG, "startPlay: speak text is empty");
                return;
            }

            // 参数配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Outside Chinese locales, text of four or more characters is checked for a
                // leading bracketed tag, and any "[n1]" markers are removed before speaking.
                if (!"zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && !" ".equals(speakText)
                        && speakText.length() >= 4) {
                    Log.i(TAG, "startPlay: " + speakText.charAt(2));
                    // The character at index 2 sets the speech rate: '5' gives 1.0, '6' gives 1.5
                    // and '4' gives 0.5, while any other character leaves the current rate in
                    // place.
                    if (speakText.charAt(2) == '5') {
                        mTTS.setSpeechRate(1.0f);
                    } else if (speakText.charAt(2) == '6') {
                        mTTS.setSpeechRate(1.5f);
                    } else if (speakText.charAt(2) == '4') {
                        mTTS.setSpeechRate(0.5f);
                    }
                    // A leading "[" with "]" at index 3 marks a four-character prefix that is cut
                    // off, so "[a5]Door open" is spoken as "Door open".
                    if ("[" .equals(speakText.substring(0, 1)) && "]".equals(speakText.substring(3, 4))) {
                        speakText = speakText.substring(4);
                    }
                    speakText = speakText.replace("[n1]", "");
                }
                Log.i(TAG, "startPlay: " + speakText);
                // QUEUE_ADD appends to the engine's queue rather than interrupting it. The uid
                // string is the utterance id that ProgressListener matches against.
                mTTS.speak(speakText, TextToSpeech.QUEUE_ADD, mParam.toBundle(), uid);
            } else {
                // Below API 21 the utterance id travels inside the params map, because this speak
                // overload takes no separate id.
                mTTS.speak(speakText, TextToSpeech.QUEUE_ADD, mParam.toMap(uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isIP(String addr) {
        // Only strings of 7 to 15 characters are tested.
        if(addr.length() < 7 || addr.length() > 15 || "".equals(addr))
            return false;

        Pattern pat=Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher mat=pat.matcher(addr);
        return mat.find();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        // Stops the engine before notifying the base class through onStop().
        mTTS.stop();
        onStop();
    }

    public boolean isExistIflytekProcess() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo i:list) {
            // Compares running process names against the engine package name from mParam.
            if (i.processName.equals(mParam.getEngineName())) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        if (this.mTTS != null) {
            this.mTTS.stop();
            // shutdown frees the engine, so speaking after release needs a new TextToSpeech.
            this.mTTS.shutdown();
        }
    }

    class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String s) {
            // Utterance ids are uid strings from startPlay, so parseLong recovers the uid for
            // comparison.
            if (mCurUnit != null && Long.parseLong(s) == mCurUnit.getUid()) {
                TTSPlayer.this.onStart();
            }
        }

        @Override
        public void onDone(String s) {
            if (mCurUnit != null && Long.parseLong(s) == mCurUnit.getUid()) {
                TTSPlayer.this.onFinish();
            }
        }

        @Override
        public void onError(String s) {

        }
    }

    public class GoogleTTSParam implements TTSParam {
        protected String engineName = "com.google.android.tts";
        protected int pitch = 48;   // 音调
        protected int rate = 81;    // 语速
        protected int streamType = AudioManager.STREAM_MUSIC;   // 通道

        @Override
        public String getEngineName() {
            return engineName;
        }

        @Override
        public Bundle toBundle() {
            Bundle param = new Bundle();
            // Only the audio stream is sent; on API 21+ the utterance id is passed separately to
            // speak.
            param.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
            return param;
        }

        @Override
        public HashMap<String, String> toMap(String utteranceId) {
            HashMap<String, String> param = new HashMap<>();
            // The older speak overload reads the utterance id from this map, and the listener
            // needs that id to match units.
            param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            param.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
            return param;
        }
    }

    public class FlytekTTSParam implements TTSParam {
        protected String engineName = "com.iflytek.vflynote";
        protected int pitch = 48;   // 音调
        protected int rate = 81;    // 语速
        protected int streamType = AudioManager.STREAM_MUSIC;   // 通道

        @Override
        public String getEngineName() {
            return engineName;
        }

        @Override
        public Bundle toBundle() {
            Bundle param = new Bundle();
            param.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);

            return param;
        }

        @Override
        public HashMap<String, String> toMap(String utteranceId) {
            HashMap<String, String> param = new HashMap<>();
            // Same as the other param class: the utterance id and stream type are passed as
            // strings for the pre-21 speak call.
            param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            param.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
            return param;
        }
    }
}
