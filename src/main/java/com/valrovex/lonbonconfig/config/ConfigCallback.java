/*
 * Receives the section, key and both values after ConfigSection.setValue records a change.
 */
package com.valrovex.lonbonconfig.config;

public interface ConfigCallback {
    void onConfigChanged(ConfigSection section,String key, String oldValue, String newValue);
}
