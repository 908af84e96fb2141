/*
 * Gives the "camera" section a load step: the helper fills the map, then auto_open becomes "0"
 * when it is missing or empty.
 */
package com.valrovex.lonbonconfig.config;

public class CameraConfig extends ConfigSection{
    public static final String SECTION = "camera";
    public static final String KEY_CAMERA_AUTO_OPEN = "auto_open";
    public static final String DEFAULT_CAMERA_AUTO_OPEN = "0";
    
    public CameraConfig() {
        section = SECTION;
    }
    
    @Override
    public void load(){
        helper.loadConfigs(section,mConfigs);
        setDefaultValue(KEY_CAMERA_AUTO_OPEN,DEFAULT_CAMERA_AUTO_OPEN);
    }
}
