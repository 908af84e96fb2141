package com.valrovex.business.base.bean.eventbusbean;

import android.content.Intent;

/**
 * Carries an activity result (request code, result code and data) on to the dialogs that started
 * the image chooser or the camera, since a dialog does not get onActivityResult itself.
 */
public class EventChoseImageBean {

    private int requestCode;
    private int resultCode;
    private Intent data;

    public EventChoseImageBean(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
