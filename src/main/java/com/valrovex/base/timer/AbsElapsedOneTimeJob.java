/*
 * One-time job whose trigger time is counted on the boot clock rather than the wall clock.
 */
package com.valrovex.base.timer;

/**
 * 从开机开始计时的 一次性的 事务
 */
public abstract class AbsElapsedOneTimeJob extends AbsOneTimeJob {

    public AbsElapsedOneTimeJob(long startTime) {
        super(startTime);
        type = Type.ELAPSED_REALTIME_WAKEUP;
    }
}
