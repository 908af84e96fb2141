/*
 * Base for an alarm task. Each instance gets a random UUID and builds a broadcast action from it
 * plus getDoWorkAction, and it holds a PendingIntent and a receiver for that action. start
 * registers the receiver. The alarm broadcast then reaches onBroadcastReceiver, which subclasses
 * may filter before doWork runs, and stop unregisters the receiver and calls cancelWork.
 */
package com.valrovex.base.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;

/**
 * 闹钟任务  的抽象类
 */
public abstract class Job {

    /**
     * Defaults to a wall-clock alarm; boot-clock subclasses overwrite it in their constructors.
     */
    protected Type type = Type.RTC_WAKEUP;
    /**
     * Forwards each matching broadcast to onBroadcastReceiver, the hook subclasses override to
     * filter firings.
     */
    private BroadcastReceiver workReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceiver(context);
        }
    };

    public enum Type {
        /**
         * 日历时间 型 时间
         */
        RTC_WAKEUP(AlarmManager.RTC_WAKEUP),
        /**
         * 开机时间 型 时间
         */
        ELAPSED_REALTIME_WAKEUP(AlarmManager.ELAPSED_REALTIME_WAKEUP);
        int value;

        Type(int value) {
            this.value = value;
        }
    }

    private UUID mUid = UUID.randomUUID();
    /**
     * Built while Job's fields initialize, before any subclass constructor runs.
     * AlarmJobManager.init must already have run, getDoWorkAction must not read subclass fields,
     * and mUid must stay declared above this line.
     */
    private PendingIntent pendingIntent = PendingIntent.getBroadcast(AlarmJobManager.getContext(), 0, new Intent(getAction()), PendingIntent.FLAG_UPDATE_CURRENT);

    /**
     * Registers on the application context from AlarmJobManager, not on a caller's context, so the
     * receiver outlives any activity.
     */
    public void start() {
        AlarmJobManager.getContext().registerReceiver(workReceiver, new IntentFilter(getAction()));
    }

    public void stop(Context context) {
        AlarmJobManager.getContext().unregisterReceiver(workReceiver);
        cancelWork(context);
    }

    protected void onBroadcastReceiver(Context context) {
        doWork(context);
    }

    protected abstract void doWork(Context context);

    protected abstract void cancelWork(Context context);

    private String getAction() {
        // The UUID prefix makes each job's action distinct, so two jobs with the same
        // getDoWorkAction neither share a PendingIntent nor trigger each other.
        return getUid().toString() + getDoWorkAction();
    }

    protected abstract String getDoWorkAction();

    public UUID getUid() {
        return mUid;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
