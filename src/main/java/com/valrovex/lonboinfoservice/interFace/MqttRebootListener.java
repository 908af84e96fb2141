/*
 * Single no-argument callback an implementer supplies to act on reboot.
 */
package com.valrovex.lonboinfoservice.interFace;

public interface MqttRebootListener {
    void reboot();
}
