/*
 * Base for jobs fired once, holding the absolute trigger time that AlarmJobManager passes to
 * AlarmManager.set.
 */
package com.valrovex.base.timer;

/**
 * 一次性的 事务
 */
public abstract class AbsOneTimeJob extends Job {

    protected long startTime;

    public AbsOneTimeJob(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

}
