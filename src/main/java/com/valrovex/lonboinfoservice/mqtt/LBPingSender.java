/*
 * Paho keep-alive scheduler backed by a single-thread scheduled executor. init must run before
 * start, because start reads the keep-alive interval from the stored ClientComms, and each
 * scheduled run calls comms.checkForActivity once. start and stop both cancel any pending run;
 * stop also shuts the executor down and nulls it, and start rebuilds it, so a stopped sender can
 * be started again.
 */
package com.valrovex.lonboinfoservice.mqtt;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public class LBPingSender implements MqttPingSender {
    private static final String TAG = "LBPingSender";

    private ClientComms comms;
    private ScheduledExecutorService service;
    private ScheduledFuture task;
    private String clientId;


    public LBPingSender() {
        service = Executors.newScheduledThreadPool(1);

    }

    @Override
    public void init(ClientComms comms) {
        if (comms == null) {
            throw new IllegalArgumentException("ClientComms cannot be null.");
        }
        this.comms = comms;
        clientId = comms.getClient().getClientId();
        Log.d(TAG, "init: " + clientId);
    }

    @Override
    public void start() {
        Log.d(TAG, "start: " + clientId);
        // 停止后重新启动时重建调度线程池
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        if (task != null) {
            task.cancel(true);
        }
        schedule(comms.getKeepAlive());
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop: " + clientId);
        if (task != null) {
            task.cancel(true);
        }
        if (service != null) {
            service.shutdownNow();
            service = null;
        }
    }

    /**
     * Overwrites task, so start and stop cancel only the latest pending check. It must not be
     * called after stop until start runs again, since service is null in between.
     */
    @Override
    public void schedule(long delayInMilliseconds) {
        task = service.schedule(new Runnable() {
            @Override
            public void run() {
                comms.checkForActivity();
            }
        }, delayInMilliseconds, TimeUnit.MILLISECONDS);
    }
}
