/*
 * Repeating job timed from boot, which AlarmJobManager leaves untouched when the wall clock or
 * time zone changes.
 */
package com.valrovex.base.timer;

/**
 * 从开机开始计时的 重复的 任务
 */
public abstract class AbsElapsedPeriodJob extends AbsPeriodJob {

    public AbsElapsedPeriodJob(long startTime, long intervalTime) {
        super(startTime, intervalTime);
        type = Type.ELAPSED_REALTIME_WAKEUP;
    }
}
