/*
 * Single no-argument callback an implementer supplies to act on disconnection.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttDisconnectListener {
    void disconnect();
}
