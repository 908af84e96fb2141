/*
 * Daily wall-clock alarm limited by a start time, an optional end time and an optional set of
 * weekdays. The alarm repeats every 24 hours at startTime's time of day. Each firing passes
 * through interceptWork, which drops firings before the start minute or on unlisted weekdays, and
 * cancels the job once past endTime.
 */
package com.valrovex.base.timer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;

/**
 * 星期 定时
 */
public abstract class AbsWeekAlarmJob extends AbsPeriodJob {

    private static final int TIME_INTERVAL = 24 * 60 * 60 * 1000;
    private static final int TIME_MINUTE = 60 * 1000;

    protected long endTime;//事项 截止时间 跟 startTime 共同使用
    /**
     * Holds digits of Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) matched with
     * contains, e.g. "246" fires Monday, Wednesday and Friday; null or empty means every day.
     */
    protected String weekString;

    public AbsWeekAlarmJob(long startTime) {
        super(startTime, TIME_INTERVAL);
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWeekString() {
        return weekString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    /**
     * Before startTime the first trigger is startTime itself; after it, the next occurrence of
     * startTime's time of day, so rescheduling never arms an alarm in the past.
     */
    @Override
    public long getStartTime() {
        long nowTime = System.currentTimeMillis();
        if (nowTime <= startTime) {
            return startTime;
        } else {
            return getAlarmTime();
        }
    }

    /**
     * 获取 下次闹钟执行的时间 1天 一个周期
     */
    private long getAlarmTime() {
        // Copies startTime's hour, minute, second and millisecond onto today's date, then adds one
        // day if that moment has passed. E.g. startTime at 08:30 and now 09:00 gives tomorrow
        // 08:30; now 07:00 gives today 08:30.
        long nowTime = System.currentTimeMillis();
        Calendar dateAndTime = Calendar.getInstance();
        dateAndTime.setTimeInMillis(startTime);
        int hour = dateAndTime.get(Calendar.HOUR_OF_DAY);
        int minute = dateAndTime.get(Calendar.MINUTE);
        int second = dateAndTime.get(Calendar.SECOND);
        int MILLISECOND = dateAndTime.get(Calendar.MILLISECOND);
        dateAndTime.setTimeInMillis(nowTime);
        dateAndTime.set(Calendar.HOUR_OF_DAY, hour);
        dateAndTime.set(Calendar.MINUTE, minute);
        dateAndTime.set(Calendar.SECOND, second);
        dateAndTime.set(Calendar.MILLISECOND, MILLISECOND);
        if (nowTime > dateAndTime.getTimeInMillis()) {
            return dateAndTime.getTimeInMillis() + TIME_INTERVAL;
        } else {
            return dateAndTime.getTimeInMillis();
        }
    }

    @Override
    protected void onBroadcastReceiver(Context context) {
        // An intercepted firing skips doWork but leaves the repeating alarm armed, except in the
        // endTime case, which cancels it.
        if (interceptWork(context)) return;
        super.onBroadcastReceiver(context);
    }

    private boolean interceptWork(Context context) {
        // Compares whole minutes, so a firing that arrives later within the same minute as
        // startTime or endTime still runs.
        long nowTimeMinute = System.currentTimeMillis() / 60000;
        if (startTime > 0 && (nowTimeMinute < startTime / 60000)) {
            Log.d("TAG", "onBroadcastReceiver: startTime cancel !");
            return true;
        } else if (endTime > 0 && (nowTimeMinute > endTime / 60000)) {
            Log.d("TAG", "onBroadcastReceiver: endTime cancelWork !");
            AlarmJobManager.getInstance().cancelJob(this);
            return true;
        } else if (!TextUtils.isEmpty(weekString) && !weekString.contains(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)))) {
            Log.d("TAG", "onBroadcastReceiver: There is no alarm today !" + weekString);
            return true;
        }
        return false;
    }
}
