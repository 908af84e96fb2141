/*
 * Watches for a hung system and clears the notification sound setting. install starts a periodic
 * check on one handler thread, 30 seconds after install and then about every 180 seconds. Each
 * check arms a 60-second timer on a second thread, queries the running app processes and disarms
 * the timer when the query returns. The reboot task can run and log only if the query blocks for
 * more than 60 seconds. uninstall drops the pending posts on both threads and then quits them.
 */
package com.valrovex.base.processor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class S905D3DeviceProcessor extends DeviceProcessor {
    private static final String TAG = "S905D3DeviceProcessor";
    private static final String SETTING_NOTIFICATION_SOUND = "notification_sound";
    private static final String VALROVEX_APP_FEED = "valrovex.app.feed";
    /**
     * Two separate threads are needed because the reboot timer must still fire on its own thread
     * while the check thread is stuck inside the process query.
     */
    private final HandlerThreadWorker sendWorker = new HandlerThreadWorker("sendThreadWorker");
    private final HandlerThreadWorker rebootWorker = new HandlerThreadWorker("rebootThreadWorker");
    private final Task checkTask = new Task() {
        @Override
        protected void runTask() {
            // 定期检查系统是否卡死：先安排60秒后的rebootTask，查询进程列表返回后再取消
            rebootWorker.scheduler(rebootTask, 60L, TimeUnit.SECONDS);
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getRunningAppProcesses();
            // 如果进程列表执行到这里，没有中断，rebootTask就不会运行
            rebootWorker.cancel();
        }
    };

    private final Task rebootTask = new Task() {
        @Override
        protected void runTask() {
            Log.i(TAG, "检测到系统卡死，停止喂狗触发断电重启");
        }
    };

    public S905D3DeviceProcessor(Context application) {
        super(application);
    }

    @Override
    public void install() {
        Settings.System.putString(application.getContentResolver(), SETTING_NOTIFICATION_SOUND, null);
        sendWorker.schedulerPeriod(checkTask, 30L, 180L, TimeUnit.SECONDS);
    }

    @Override
    public void uninstall() {
        sendWorker.cancel();
        rebootWorker.cancel();
        sendWorker.release();
        rebootWorker.release();
    }

    private static final class HandlerThreadWorker extends Worker {
        private final HandlerThread handlerThread;
        private final Handler handler;

        public HandlerThreadWorker(String tag) {
            handlerThread = new HandlerThread(tag);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        @Override
        void scheduler(Task task, long delay, TimeUnit unit) {
            //delay后运行一次
            handler.postDelayed(task, unit.toMillis(delay));
        }

        @Override
        void schedulerPeriod(Task task, long delay, long period, TimeUnit unit) {
            //delay后首次运行，之后每隔period运行一次，unit输入的时间单位用于转为毫秒
            handler.postDelayed(new PeriodRunnable(task, unit.toMillis(period)), unit.toMillis(delay));
        }

        @Override
        void cancel() {
            //有一点需要注意的是，如果此时handler中正有一个在处理的message，如果处理的方法没有退出，那么本次处理不会结束直至处理方法退出
            handler.removeCallbacksAndMessages(null);
        }

        void release() {
            // quitSafely lets messages that are already due run and drops delayed ones; the looper
            // cannot be restarted, so the worker cannot be used after release.
            handlerThread.quitSafely();
        }

        private class PeriodRunnable implements Runnable {
            private final Runnable realRunnable;
            private final long period;

            public PeriodRunnable(Runnable realRunnable, long period) {
                this.realRunnable = realRunnable;
                this.period = period;
            }

            @Override
            public void run() {
                if (realRunnable != null) {
                    realRunnable.run();
                }
                // The repost happens only after the task returns, so each period counts from the
                // end of a run: a 5-second query moves the next start to 185 seconds after the
                // previous start.
                handler.postDelayed(this, period);
            }
        }
    }
}
