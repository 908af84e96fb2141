/*
 * Pair of callbacks reporting unsubscription success or failure with a message string.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttUnsubscribeResultListener {
    void onUnsubscribeSuccess(String message);

    void onUnsubscribeFailure(String message);
}
