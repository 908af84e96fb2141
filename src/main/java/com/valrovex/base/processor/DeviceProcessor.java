/*
 * Base for a board's processor. Subclasses receive a Context at construction, then implement
 * install to start their work and uninstall to end it.
 */
package com.valrovex.base.processor;

import android.content.Context;

/**
 * 设备板卡处理器：install时开始本板的处理，uninstall时结束
 */
public abstract class DeviceProcessor {
    protected final Context application;

    public DeviceProcessor(Context application) {
        this.application = application;
    }

    public abstract void install();

    public abstract void uninstall();
}
