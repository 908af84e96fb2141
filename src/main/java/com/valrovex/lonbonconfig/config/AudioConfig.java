/*
 * Gives the "audio" section a load step: the helper fills the map, then audio_quality becomes
 * "high" when it is missing or empty.
 */
package com.valrovex.lonbonconfig.config;

public class AudioConfig extends ConfigSection {
    public static final String SECTION = "audio";
    public static final String KEY_AUDIO_QUALITY = "audio_quality";
    public static final String DEFAULT_AUDIO_QUALITY = "high";
    
    public AudioConfig() {
        section = SECTION;
    }
    
    @Override
    public void load(){
        helper.loadConfigs(section,mConfigs);
        setDefaultValue(KEY_AUDIO_QUALITY,DEFAULT_AUDIO_QUALITY);
    }
}
