/*
 * Pairs a dialog handle with the notification it relates to, so both can travel together as one
 * event-bus message. Both fields are set by the constructor and can be replaced later through the
 * setters.
 */
package com.valrovex.appbase.bean.normal;

import android.app.Dialog;
import android.content.DialogInterface;

public class EventBusDialogPayMes {
    private DialogInterface mDialog;
    private EventBusNotifaction mEventBusNotifaction;

    public EventBusDialogPayMes(DialogInterface mDialog, EventBusNotifaction mEventBusNotifaction) {
        this.mDialog = mDialog;
        this.mEventBusNotifaction = mEventBusNotifaction;
    }

    public DialogInterface getDialog() {
        return mDialog;
    }

    /**
     * Accepts only a Dialog, which is narrower than the DialogInterface that the constructor and
     * the getter use.
     */
    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    public EventBusNotifaction getEventBusNotifaction() {
        return mEventBusNotifaction;
    }

    public void setEventBusNotifaction(EventBusNotifaction eventBusNotifaction) {
        this.mEventBusNotifaction = eventBusNotifaction;
    }
}
