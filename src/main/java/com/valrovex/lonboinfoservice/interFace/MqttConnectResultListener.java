/*
 * Single no-argument callback an implementer supplies for a completed connection.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttConnectResultListener {
    void connectComplete();
}
