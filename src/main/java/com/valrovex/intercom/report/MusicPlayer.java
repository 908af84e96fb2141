/*
 * Plays a ReportUnit's audio file on the music stream, using a fresh MediaPlayer for each pass.
 * Each completed pass goes back through BasePlayer.onFinish, which either starts another pass or
 * reports completion. stop releases the current player and reports the stop.
 */
package com.valrovex.intercom.report;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.valrovex.intercom.RingFile;

public class MusicPlayer extends BasePlayer implements MediaPlayer.OnCompletionListener {
    protected static final String TAG = "MusicPlayer";
    Context mContext;
    /**
     * Replaced on every pass, and null after stop or a failed load.
     */
    MediaPlayer player;

    public MusicPlayer(Context context) {
        mContext = context;
    }

    @Override
    protected void startPlay() {
        String res = mCurUnit.getResPath();
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            RingFile.SetMediaPlayDataSource(mContext,player,res);

            // Combines player and unit volume scaled down by 10000, so 100 and 100 give 1.0, full
            // volume.
            float volume = (mVolume * mCurUnit.getVolume() / 10000);
            player.setVolume(volume, volume);
            player.prepare();
        } catch (Exception ex) {
            Log.e(TAG, "startPlay: get res file error !!!", ex);
            player.release();
            player = null;
            // A failed load counts as a pass, so the loop count still advances. onFinish then
            // retries or reports completion. A unit looping forever would retry the same load
            // without end, so it is reported finished at once.
            mPlayTimes++;
            if (mCurUnit.getLoopTimes() < 0) {
                if (mCallback != null) {
                    mCallback.onPlayFinish(this, mCurUnit);
                }
                return;
            }
            onFinish();
            return;
        }
        // The listener is attached only after a successful prepare, and onStart counts this pass
        // before it completes.
        player.setOnCompletionListener(this);
        player.start();
        onStart();
    }

    @Override
    public void stop() {
        if (player != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in some states; swallowing it lets
                // the release below still run.
                player.stop();
            } catch (IllegalStateException e) {
            }
            player.release();
            player = null;
        }
        onStop();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // onFinish may start the next pass and replace the player field, so the finished player is
        // released through mp rather than through the field.
        onFinish();
        if (mp != null) {
            mp.release();
        }
    }

}
