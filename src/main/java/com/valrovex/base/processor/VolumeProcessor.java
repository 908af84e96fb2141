/*
 * Sets fixed volumes once at install without showing the volume UI; uninstall does nothing.
 */
package com.valrovex.base.processor;

import android.content.Context;
import android.media.AudioManager;

public class VolumeProcessor extends DeviceProcessor {

    public VolumeProcessor(Context application) {
        super(application);
    }

    @Override
    public void install() {
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The cast truncates: a maximum of 15 gives 12, and a maximum of 7 gives 5 (from 5.6).
        int vol = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);

        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
    }

    @Override
    public void uninstall() {

    }
}
