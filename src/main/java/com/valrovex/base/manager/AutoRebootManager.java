/*
 * Runs a day counter that ends in a reboot prompt, using jobs scheduled through AlarmJobManager.
 * start() restores or zeroes the stored count, then schedules a periodic job that adds one per
 * ONE_DAY and saves it to the config file. Once the count reaches the day limit, the periodic job
 * cancels itself and hands over to a one-time job aimed just after the reboot hour. That job
 * either shows the dialog or schedules itself again, and cancelling the dialog arms a five-minute
 * timer that shows it again. checkTestStatus rewrites the static timing fields, so it must run
 * before start() for its values to take effect.
 */
package com.valrovex.base.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.valrovex.base.dialog.ValrovexRebootDialog;
import com.valrovex.base.timer.AbsOneTimeJob;
import com.valrovex.base.timer.AbsPeriodJob;
import com.valrovex.base.timer.AlarmJobManager;
import com.valrovex.base.timer.Job;
import com.valrovex.base.util.LBConfigUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;

//分三步，第一步：进入间隔天的定时，每隔24小时，累加天数，累加后并记录到文件中，如果天数到达
//预定天数，则进入第二步，如果没到达，则什么也不做；
//第二部：取消间隔天的定时，重新设置一个个精确的定时，该定时会去判断现在的时间是否到3.00(即重启时间)，
//如果到了则进入第三步，否则重新设置下一次的定时；
//第三步：弹出对话框，此时用户可以选择取消或者马上重启，如果选择取消则五分钟后再弹出，直到选择的是重启。
public class AutoRebootManager implements LBConfigUtil.AutoRebootDaysChangeCallback, ValrovexRebootDialog.IClickListener {
    private static final String TAG = "AutoRebootManager";
    private static final String PATH_TEST_FLAG_FILE = "/sdcard/auto_reboot_test";
    /**
     * Twenty minutes in ms. If start() runs later than this after device boot, the saved count is
     * restored; if it runs sooner, the count is zeroed as after a fresh boot.
     */
    private static final int mRebootFinishTime = 20 * 60 * 1000;
    /**
     * Not final because checkTestStatus switches it between 86,400,000 ms and 60,000 ms; it is
     * read each time a PeriodAlarmJobImp is built, as both first delay and period.
     */
    public static int ONE_DAY = 24 * 60 * 60 * 1000;
    private static final int DEFAULT_REBOOT_DAYS_LATER = 30;
    /**
     * Days counted since the last reset, kept in step with LB_ALREADY_RUNNING_DAYS in the config
     * file by setConfig and resetConfig.
     */
    private int mCurRunningDay = 0;
    /**
     * Static and overwritten by start() from config, by checkTestStatus and by onChange; a later
     * writer wins.
     */
    private static int mRebootDaysLater = DEFAULT_REBOOT_DAYS_LATER;
    /**
     * Compared with Calendar.HOUR_OF_DAY, so it is on the 0–23 scale of the default time zone.
     */
    private static int mRebootHour = 3;
    private static boolean mIsTestMode = false;//是否是测试模式
    private OneTimeJob mOneTimeJob;
    private Dialog mDialog;
    private PeriodAlarmJobImp mPeriodAlarmJobImp;

    /**
     * Reached only through the Instance holder; registering here means onChange can arrive as soon
     * as the singleton exists, even before start().
     */
    private AutoRebootManager() {
        LBConfigUtil.setAutoRebootChangeCallback(this);
    }

    /*-----------------------------------start------------------------------------------------------*/
    public static AutoRebootManager getInstance() {
        return Instance.mInstance;
    }

    /**
     * Example: count 0 in memory and 2 hours of uptime gives appReboot true, so a stored count
     * such as 12 is reloaded. At 5 minutes of uptime the file is reset to 0 instead.
     */
    public void start() {
        mRebootDaysLater = getRebootDayLaterConfig();
        boolean appReboot = SystemClock.elapsedRealtime() > mRebootFinishTime;
        Log.d(TAG, "start: appReboot=" + appReboot + " mCurRunningDay=" + mCurRunningDay);
        // A nonzero in-memory count also takes the reset branch, so a second start() in the same
        // process starts counting from zero.
        if (mCurRunningDay == 0 && appReboot) {
            recoverLastConfig();
        } else {
            resetConfig();
        }

        // startWeekRepeatAlarm cancels both pending jobs first, so calling start() twice leaves
        // one periodic job.
        startWeekRepeatAlarm();
    }

    public void stop() {
        stopOneTimeAlarm(mOneTimeJob);
        stopWeekRepeatAlarm(mPeriodAlarmJobImp);
        mReShowDialogTimer.cancel();
    }

    /*------------------------------定时器相关------------------------------------------------------*/

    private final class PeriodAlarmJobImp extends AbsPeriodJob {
        /**
         * ELAPSED_REALTIME_WAKEUP puts startTime on the since-boot clock and wakes the device,
         * which matches the SystemClock.elapsedRealtime() base used by startWeekRepeatAlarm.
         */
        public PeriodAlarmJobImp(long startTime) {
            super(startTime, ONE_DAY);
            type = Job.Type.ELAPSED_REALTIME_WAKEUP;
            Log.d(TAG, "PeriodAlarmJobImp: startTime=" + startTime);
        }

        @Override
        protected void doWork(Context context) {
            // The count is saved before the limit check, so a process restart can resume from it
            // through recoverLastConfig. Example: limit 30 and this tick reaching 30 gives 30 >=
            // 30, which ends the periodic stage.
            mCurRunningDay++;
            Log.d(TAG, "doWork: curTime=" + SystemClock.elapsedRealtime() + " mCurRunningDay=" + mCurRunningDay + " mRebootDayLater=" + mRebootDaysLater + " this=" + this);
            setConfig(mCurRunningDay);
            if (mCurRunningDay >= mRebootDaysLater) {
                stopWeekRepeatAlarm(this);
                startOneTimeAlarm();
            }
        }

        @Override
        protected void cancelWork(Context context) {

        }

        @Override
        protected String getDoWorkAction() {
            return "PeriodAlarmJobImp";
        }
    }

    private final class OneTimeJob extends AbsOneTimeJob {

        public OneTimeJob(long triggerTime) {
            super(triggerTime);
        }

        @Override
        protected void doWork(Context context) {
            // Unregisters itself before the hour check; both branches leave only the job that
            // startOneTimeAlarm or the dialog path sets up next.
            stopOneTimeAlarm(this);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Log.d(TAG, "doWork: hour=" + hour + " mCurRunningDay=" + mCurRunningDay + " mRebootHour=" + mRebootHour + " curTime=" + System.currentTimeMillis());
            // The next hour is accepted because the trigger is spread up to 61 minutes past the
            // reboot hour. Outside this window the alarm is set again for the next reboot hour.
            if (hour == mRebootHour || hour == (mRebootHour + 1)) {
                // Zeroing the stored count before prompting means a restarted process reads 0.
                resetConfig();
                showDialog();
            } else {
                startOneTimeAlarm();
            }
        }

        @Override
        protected void cancelWork(Context context) {

        }

        @Override
        protected String getDoWorkAction() {
            return "OneTimeJob";
        }
    }


    /*-----------------------------------按天重复的计时器--------------------------------------------*/
    private void startWeekRepeatAlarm() {
        // Example: normal mode puts the first tick 86,400,000 ms from now; test mode puts it
        // 60,000 ms from now.
        stopOneTimeAlarm(mOneTimeJob);
        stopWeekRepeatAlarm(mPeriodAlarmJobImp);
        mPeriodAlarmJobImp = new PeriodAlarmJobImp(SystemClock.elapsedRealtime() + ONE_DAY);
        AlarmJobManager.getInstance().scheduleJob(mPeriodAlarmJobImp);
    }

    private void stopWeekRepeatAlarm(PeriodAlarmJobImp periodAlarmJobImp) {
        if (periodAlarmJobImp != null) {
            Log.d(TAG, "stopWeekRepeatAlarm: cancelJob exist mWeekAlarmJobImp");
            AlarmJobManager.getInstance().cancelJob(periodAlarmJobImp);
        }
    }

    private void startOneTimeAlarm() {
        //在重启时刻之后随机选取触发时间，已过则顺延到第二天
        Calendar calendar = Calendar.getInstance();
        // Only the hour changes, so the current minute and second carry over. Example: at 14:37:20
        // with hour 3, the base is 03:37:20 today.
        calendar.set(Calendar.HOUR_OF_DAY, mRebootHour);
        long timeInMillis = calendar.getTimeInMillis();
        long minute = 60 * 1000;
        long extraRaiseTime = (mIsTestMode ? minute : 60 * minute);
        // The trigger is the base plus one minute plus a random share of the spread. Continuing
        // the example, that lands between 03:38:20 and 04:38:20; this is already past at 14:37, so
        // the next branch moves it to tomorrow.
        long startTime = (long) (timeInMillis + minute + Math.random() * extraRaiseTime);
        Log.d(TAG, "doWork: pre timeInMillis=" + startTime + " curTime=" + System.currentTimeMillis());
        if (System.currentTimeMillis() > startTime) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Moving to the next day draws a new random offset rather than reusing the first one.
            startTime = (long) (calendar.getTimeInMillis() + minute + Math.random() * (mIsTestMode ? minute : 60 * minute));
        }
        Log.d(TAG, "doWork: after timeInMillis=" + startTime + " curTime=" + System.currentTimeMillis());

        // Replaces any pending one-time job so only one trigger is registered.
        stopOneTimeAlarm(mOneTimeJob);
        mOneTimeJob = new OneTimeJob(startTime);
        AlarmJobManager.getInstance().scheduleJob(mOneTimeJob);
    }

    private void stopOneTimeAlarm(OneTimeJob oneTimeJob) {
        if (oneTimeJob != null) {
            Log.d(TAG, "stopOneTimeAlarm: cancelJob exist mOneTimeJob");
            AlarmJobManager.getInstance().cancelJob(oneTimeJob);
        }
    }

    /*-----------------------------------配置文件相关操作------------------------------------------*/
    private void recoverLastConfig() {
        try {
            // If the read throws, the in-memory count is left as it was.
            mCurRunningDay = LBConfigUtil.nativeGetConfigInt("/valrovex/data/local/config/LB_CONFIG", "LB_ALREADY_RUNNING_DAYS", 0);
            Log.d(TAG, "recoverLastConfig: mCurRunningDay=" + mCurRunningDay);
        } catch (Exception e) {
            Log.e(TAG, "recoverLastConfig: ", e);
        }
    }

    private void resetConfig() {
        try {
            // The in-memory count is zeroed only after the write succeeds, so on an exception
            // memory keeps the old value.
            LBConfigUtil.nativeSetConfigInt("/valrovex/data/local/config/LB_CONFIG", "LB_ALREADY_RUNNING_DAYS", 0);
            mCurRunningDay = 0;
        } catch (Exception e) {
            Log.e(TAG, "resetConfig: ", e);
        }
    }

    private int getRebootDayLaterConfig() {
        try {
            // The fallback matches the mode: 3 days in test mode and 30 otherwise, both here and
            // in the catch branch.
            int days = LBConfigUtil.nativeGetConfigInt("/valrovex/data/local/config/LB_CONFIG", "LB_AUTO_REBOOT_DAYS_LATER", mIsTestMode ? 3 : 30);
            Log.d(TAG, "getRebootDayLaterConfig: days=" + days);

            return days;

        } catch (Exception e) {
            Log.e(TAG, "setConfig: ", e);
            return mIsTestMode ? 3 : 30;
        }
    }

    private void setConfig(int days) {
        try {
            // Failures are only logged; mCurRunningDay has already advanced, so the file can then
            // lag behind memory.
            LBConfigUtil.nativeSetConfigInt("/valrovex/data/local/config/LB_CONFIG", "LB_ALREADY_RUNNING_DAYS", days);
        } catch (Exception e) {
            Log.e(TAG, "setConfig: ", e);
        }
    }

    /*-----------------------------------dialog UI相关操作-----------------------------------------*/
    private void showDialog() {
        // The re-show timer and onChange can both call this, so a prompt already on screen is
        // dismissed first and only one is visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new ValrovexRebootDialog.Builder()
                .setPositiveButton(this)//点击事件
                .setCancelVisibility(View.VISIBLE)//cancel按钮显示隐藏
                .setTipContent("应用优化中，即将重启设备")
                .setMillisInFuture(5000)//时间
                .createDialog(AlarmJobManager.getContext());
        // TYPE_SYSTEM_ALERT lets the dialog show from the non-activity context returned by
        // AlarmJobManager.getContext(); Android requires the overlay permission for this window
        // type.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.show();
    }

    /**
     * Only onFinish matters: five minutes after start() it shows the prompt again, and the
     * one-minute ticks do nothing.
     */
    private final CountDownTimer mReShowDialogTimer = new CountDownTimer(5 * 60 * 1000, 60 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            showDialog();
        }
    };

    /*-----------------------------------测试模式相关--------------------------------------------*/

    public static void checkTestStatus() {
        // Example: a flag file whose first line is "14" sets hour 14, a 3-day limit and one-minute
        // "days". start() still reloads the limit from config afterwards, defaulting to 3 in test
        // mode.
        int testHour = getTestHour();
        Log.d(TAG, "checkTestStatus: testHour=" + testHour);
        if (testHour == -1) {//非测试模式
            mRebootHour = 3;
            mRebootDaysLater = 30;
            ONE_DAY = 24 * 60 * 60 * 1000;
            mIsTestMode = false;
        } else {//测试模式
            mRebootHour = testHour;
            mRebootDaysLater = 3;
            ONE_DAY = 60 * 1000;
            mIsTestMode = true;
        }
    }

    /**
     * A missing file, an empty first line, a non-numeric value or any read error gives -1, which
     * means test mode is off.
     */
    private static int getTestHour() {
        try {
            if (!new File(PATH_TEST_FLAG_FILE).exists()) return -1;
            FileReader reader = new FileReader(PATH_TEST_FLAG_FILE);
            String result;
            try {
                result = new BufferedReader(reader).readLine();
            } finally {
                reader.close();
            }
            Log.d(TAG, "getTestHour: result =" + result);
            return TextUtils.isEmpty(result) ? -1 : Integer.parseInt(result);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The holder class builds the singleton on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class Instance {
        private static final AutoRebootManager mInstance = new AutoRebootManager();
    }

    @Override
    public void onChange(int daysLater, int i1) {
        // A lower day limit triggers the reboot prompt at once. Either way the new limit is
        // adopted for future ticks.
        if (daysLater < mRebootDaysLater) {
            mRebootDaysLater = daysLater;
            resetConfig();
            showDialog();
        } else {
            mRebootDaysLater = daysLater;
        }
    }

    @Override
    public void onCancelClick(ValrovexRebootDialog valrovexRebootDialog) {
        // Cancelling before start() makes every cancel click restart the full five-minute wait.
        valrovexRebootDialog.dismiss();
        mReShowDialogTimer.cancel();
        mReShowDialogTimer.start();
    }
}
