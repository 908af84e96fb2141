/*
 * Reuses the voice call window with a video view. addContent, which showFloatWindow calls before
 * adding the call timer, fills the window with a TextureView handed to render (0, 0), and the
 * window is 120 by 160 dp. onBind still runs the parent's onBind to show the window, but returns
 * this class's binder, whose getService gives the video type.
 */
package com.valrovex.nbterminal.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.valrovex.codec.RenderManager;
import com.valrovex.codec.TextureRender;

/**
 * The floating window of a minimised video call: the remote video (display render 0) above the
 * call time. CallActivity takes the render back when it returns.
 */
public class FloatWinfowServicesVideo extends FloatWinfowServicesVoice {
    private final IBinder mBinder = new MyBinder();

    public class MyBinder extends Binder {
        public FloatWinfowServicesVideo getService() {
            return FloatWinfowServicesVideo.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return mBinder;
    }

    @Override
    protected void addContent(FrameLayout content) {
        TextureRender render = RenderManager.GetInstance().getRender(0, 0);
        // Without that render, the window shows only the call time.
        if (render != null) {
            TextureView textureView = new TextureView(this);
            content.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            render.setTextureView(textureView);
        }
    }

    @Override
    protected int windowWidth() {
        return dp(120);
    }

    @Override
    protected int windowHeight() {
        return dp(160);
    }
}
