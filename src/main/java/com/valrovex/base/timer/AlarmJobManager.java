/*
 * Process-wide singleton that arms Android alarms for Job objects and keeps the scheduled ones in
 * a map by UUID. init must be given a Context before getInstance is first called, because the lazy
 * holder's constructor reads that context, fetches AlarmManager and registers a receiver for date,
 * time and time-zone changes. On such a change, every wall-clock job is cancelled and scheduled
 * again so its trigger time is recomputed, while boot-clock jobs keep their alarms.
 */
package com.valrovex.base.timer;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 统一管理 闹钟 任务
 */
public class AlarmJobManager {
    private static Context mContext;

    private AlarmManager alarmManager;
    /**
     * Keyed by Job.getUid, so scheduling the same job twice keeps a single entry.
     */
    private Map<UUID, Job> scheduleJobMap = new HashMap<>();

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    private AlarmJobManager() {
        if (mContext == null) {
            throw new IllegalStateException("the mContext is null,please first invoke init method!!");
        }
        alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        registerBroadcastReceiver(mContext);
    }

    public static AlarmJobManager getInstance() {
        return Instance.mInstance;
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and class initialization
     * guarantees it is built once.
     */
    private static final class Instance {
        private static final AlarmJobManager mInstance = new AlarmJobManager();
    }

    /**
     * 开始闹钟任务
     */
    public void scheduleJob(Job job) {
        // Period jobs take the alarm type from their own type field, while one-time jobs choose it
        // by class, so for those the field is not read.
        if (job instanceof AbsPeriodJob) {
            AbsPeriodJob absPeriodJob = (AbsPeriodJob) job;
            // The job's receiver is registered before the alarm is armed, so the first broadcast
            // finds a listener.
            absPeriodJob.start();
            alarmManager.setRepeating(absPeriodJob.type.value, absPeriodJob.getStartTime(), absPeriodJob.getIntervalTime(), absPeriodJob.getPendingIntent());
        } else if (job instanceof AbsOneTimeJob) {
            AbsOneTimeJob absOneTimeJob = (AbsOneTimeJob) job;
            absOneTimeJob.start();
            alarmManager.set(job instanceof AbsElapsedOneTimeJob ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.RTC_WAKEUP, absOneTimeJob.getStartTime(), absOneTimeJob.getPendingIntent());
        }
        scheduleJobMap.put(job.getUid(), job);
    }

    public void cancelJob(Job job) {
        // stop unregisters the job's receiver, so the job must have been scheduled first;
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        job.stop(mContext);
        alarmManager.cancel(job.getPendingIntent());
        scheduleJobMap.remove(job.getUid());
    }

    /**
     * Runs resetJob on the main thread for each of the three registered clock actions; other
     * actions fall through the switch untouched.
     */
    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_DATE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                    Log.d("TAG", "onReceive: " + intent.getAction());
                    resetJob();
                    break;
            }
        }
    }

    /**
     * 注册 时间变化的 广播
     */
    private void registerBroadcastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        TimeChangeReceiver receiver = new TimeChangeReceiver();
        context.registerReceiver(receiver, intentFilter);
    }

    private void resetJob() {
        // The map is copied because cancelJob removes entries while the loop runs.
        List<Job> waitResetJobList = new ArrayList<>(scheduleJobMap.values());
        for (Job job : waitResetJobList) {
            // Rescheduling registers the receiver again and, for week alarms, recomputes
            // getStartTime against the new clock.
            if (!(job instanceof AbsElapsedOneTimeJob) && !(job instanceof AbsElapsedPeriodJob)) {
                cancelJob(job);
                scheduleJob(job);
            }
        }
    }
}
