/*
 * Bound service that puts an overlay window on screen: onBind creates it once, and onUnbind and
 * onDestroy remove it. showFloatWindow builds a translucent FrameLayout, lets addContent add views
 * first, adds a running Chronometer at the bottom and places the window at the top right through
 * the WindowManager. Subclasses change the content and size through addContent, windowWidth and
 * windowHeight. mFloatView marks whether a window is shown.
 */
package com.valrovex.nbterminal.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.valrovex.nbterminal.call.CallActivity;

/**
 * The floating window of a minimised voice call, shown while CallActivity is bound to it: the call
 * time, counted on from the "getbase" extra (milliseconds already talked). A tap brings the call
 * screen back; unbinding removes the window.
 */
public class FloatWinfowServicesVoice extends Service {
    private final IBinder mBinder = new MyBinder();
    protected WindowManager mWindowManager;
    protected View mFloatView;

    public class MyBinder extends Binder {
        public FloatWinfowServicesVoice getService() {
            return FloatWinfowServicesVoice.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A missing extra counts from 0.
        showFloatWindow(intent.getLongExtra("getbase", 0L));
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeFloatWindow();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeFloatWindow();
        super.onDestroy();
    }

    protected void showFloatWindow(long talkedMillis) {
        // Keeps to a single window if called while one is shown.
        if (mFloatView != null) {
            return;
        }
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        FrameLayout content = new FrameLayout(this);
        // Black with alpha 0xCC, about 80% opaque.
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        // Added before the Chronometer, so extra views lie under the call time.
        addContent(content);
        Chronometer chronometer = new Chronometer(this);
        chronometer.setTextColor(Color.WHITE);
        // The base is set back by the time already talked, so 65000 ms shows 01:05 at once.
        chronometer.setBase(SystemClock.elapsedRealtime() - talkedMillis);
        content.addView(chronometer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        chronometer.start();
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatWinfowServicesVoice.this, CallActivity.class);
                // NEW_TASK is needed to start an activity from a Service; REORDER_TO_FRONT brings
                // an existing CallActivity forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        // Android 8.0 and later take TYPE_APPLICATION_OVERLAY for app overlays, and older versions
        // take TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                windowWidth(), windowHeight(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        mWindowManager.addView(content, params);
        mFloatView = content;
    }

    /**
     * Adds what the window shows above the call time; nothing for a voice call.
     */
    protected void addContent(FrameLayout content) {
    }

    protected int windowWidth() {
        return dp(96);
    }

    protected int windowHeight() {
        return dp(48);
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(48) is 72.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected void removeFloatWindow() {
        if (mFloatView != null && mWindowManager != null) {
            mWindowManager.removeView(mFloatView);
        }
        // Cleared in every case, so a later bind can show the window again.
        mFloatView = null;
    }
}
