package com.valrovex.nbterminal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The terminal's background service: MainActivityPresenter (on EventBusSipService(2)) and
 * TerminalActionImp.start() start it, MainActivityPresenter.onDestory() stops it. It is only
 * started and stopped, never bound.
 */
public class HService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
