/*
 * Process-wide singleton holding at most one MediaPlayer; both methods lock on the instance, so
 * play and stop from different threads do not interleave. play stops and releases the current
 * player, then builds a new one from an asset file descriptor and keeps it in mPlayer only after
 * start succeeds.
 */
package com.valrovex.nbterminal.ring;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * Plays one ring at a time, looping, from the app's assets under "ring/" (e.g. ring/forelise.wav).
 * play replaces the ring that is playing; a missing file leaves it silent.
 */
public class RingPlayer {
    private static final String RING_DIR = "ring/";
    private static final RingPlayer instance = new RingPlayer();

    private MediaPlayer mPlayer;

    private RingPlayer() {
    }

    public static RingPlayer getInstance() {
        return instance;
    }

    public synchronized void play(Context context, String fileName) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor afd = context.getAssets().openFd(RING_DIR + fileName)) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setLooping(true);
            player.prepare();
            player.start();
            mPlayer = player;
        } catch (IOException | RuntimeException e) {
            Logger.e("RingPlayer play " + fileName + " failed: " + e);
            player.release();
        }
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in states where stopping is not
                // allowed; release still runs after it.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
