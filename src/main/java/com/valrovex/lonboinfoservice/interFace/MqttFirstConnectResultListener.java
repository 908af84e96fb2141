/*
 * Pair of no-argument callbacks for the first MQTT connection's outcome.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttFirstConnectResultListener {
    // Mqtt第一次连接成功
    void onFirstConnectSuccess();

    // Mqtt第一次连接失败
    void onFirstConnectFailure();
}
