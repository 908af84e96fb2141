/*
 * Supplies the two hooks the DFU base service asks for: the activity class its notification
 * targets, and debug mode, read from the shared DfuUpdateConfig singleton each time it is asked.
 */
package com.valrovex.nb_dfu_update.service;

import android.app.Activity;

import com.valrovex.nb_dfu_update.activity.NotificationActivity;
import com.valrovex.nb_dfu_update.config.DfuUpdateConfig;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service the update screen starts (DfuServiceInitiator.start); its notification opens
 * NotificationActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return DfuUpdateConfig.getInstance().isDebug();
    }
}
