/*
 * Base for repeating jobs: AlarmJobManager reads the start time and interval in milliseconds
 * through these getters when it calls AlarmManager.setRepeating.
 */
package com.valrovex.base.timer;

/**
 * 重复的 任务
 */
public abstract class AbsPeriodJob extends Job {

    protected long startTime;
    protected long intervalTime;

    public AbsPeriodJob(long startTime, long intervalTime) {
        this.startTime = startTime;
        this.intervalTime = intervalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }
}
