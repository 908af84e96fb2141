/*
 * Polls connectivity once a second on a single background thread and reports through
 * Status.notifyObservers with one boolean argument. setContext must come before startCheckNet,
 * because every poll reads the context. stopCheckNet interrupts the thread, which ends the loop. A
 * change of state is reported at once, and while offline the false state is repeated whenever
 * count passes TIME_OUT.
 */
package com.valrovex.lonbonconfig.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetStatus extends Status{
    public static NetStatus getInstance(){
        return InstanceHolder.sInstance;
    }

    private Context context;

    public static final String TAG = "NetStatus";

    private ExecutorService executorService;

    private boolean isConnected;

    /**
     * Counts polls since the last repeated offline notice; incremented after each sleep and reset
     * only in setConnected.
     */
    private int count = 0;

    private final int TIME_OUT = 5;

    {
        isConnected = false;
    }

    public void setContext(Context context){
        this.context = context.getApplicationContext();
    }

    public void startCheckNet(){
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (isNetworkAvailable()) {
                    setConnected(true);
                } else {
                    setConnected(false);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, "NetStatus: ", e);
                    return;
                }

                NetStatus.this.count ++;
            }
        }
    };

    public void stopCheckNet(){
        executorService.shutdownNow();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        // Trace while offline: after a reset count is 0 and each loop adds 1, so the check at
        // count 6 repeats the false notice, about every six seconds. count is not reset on a
        // change, so after a long online spell the first repeat follows on the next poll.
        if (isConnected == connected){
            if (!connected && count > TIME_OUT){
                count = 0;
                notifyObservers(connected);
            }

            return;
        }

        this.isConnected = connected;

        // 做通知操作
        notifyObservers(connected);
    }

    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()){
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
                    return true;
                }
            }

        }

        return false;
    }

    private NetStatus(){

    }

    private static class InstanceHolder {
        public static NetStatus sInstance = new NetStatus();
    }
}
