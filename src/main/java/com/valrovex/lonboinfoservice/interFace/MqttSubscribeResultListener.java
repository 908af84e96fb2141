/*
 * Pair of callbacks reporting subscription success or failure with message and QoS.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttSubscribeResultListener {
    // 订阅成功
    void onSubscribeSuccess(String message, int qos);

    // 订阅失败
    void onSubscribeFailure(String message, int qos);
}
