/*
 * Keeps one process-wide registry of ConfigSection objects keyed by section name, and routes
 * reads, writes and saves to the matching section. The expected order is init to register the
 * built-in sections, then setDefaultDaoHelper so each registered section receives the storage
 * helper, then load. The map is the only shared state. getValue and setValue fall back to the
 * default, or do nothing, when the section name is empty or not registered.
 */
package com.valrovex.lonbonconfig.manager;

import android.text.TextUtils;

import com.valrovex.lonbonconfig.config.AudioConfig;
import com.valrovex.lonbonconfig.config.CameraConfig;
import com.valrovex.lonbonconfig.config.ConfigSection;
import com.valrovex.lonbonconfig.config.NeedSaveConfig;
import com.valrovex.lonbonconfig.config.PasswordConfig;
import com.valrovex.lonbonconfig.config.ScreenConfig;
import com.valrovex.lonbonconfig.config.SysInfoConfig;
import com.valrovex.lonbonconfig.config.VolumeConfig;
import com.valrovex.lonbonconfig.helper.daohelper.IConfigDaoHelper;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    /**
     * The JVM initializes HolderClass once, on the first getInstance call, so the instance is
     * created lazily and only once.
     */
    private static class HolderClass {
        private final static ConfigManager instance = new ConfigManager();
    }

    private ConfigManager(){

    }

    public static ConfigManager getInstance(){
        return HolderClass.instance;
    }


    /**
     * Keyed by getSection(); registering a second section with the same name replaces the first.
     */
    private Map<String, ConfigSection> mConfigSections;

    public static final String TAG = "ConfigManager";

    private IConfigDaoHelper defaultDaoHelper;

    {
        mConfigSections = new HashMap<>();
    }

    public void init(){
        registerConfig(new SysInfoConfig());
        registerConfig(new AudioConfig());
        registerConfig(new CameraConfig());
        registerConfig(new ScreenConfig());
        registerConfig(new VolumeConfig());
        registerConfig(new PasswordConfig());
        registerConfig(new NeedSaveConfig());
    }

    /**
     * A null helper is ignored and the previous one is kept; sections registered after this call
     * are not given the helper here.
     */
    public void setDefaultDaoHelper(IConfigDaoHelper daoHelper){
        if (daoHelper == null){
            return;
        }
        this.defaultDaoHelper = daoHelper;
        for (ConfigSection configSection : mConfigSections.values()) {
            configSection.setHelper(defaultDaoHelper);
        }
    }

    public void load(){
        for (ConfigSection configSection : mConfigSections.values()) {
            configSection.load();
        }
    }

    public void registerConfig(ConfigSection configSection){
        if (configSection == null || TextUtils.isEmpty(configSection.getSection())){
            return;
        }
        mConfigSections.put(configSection.getSection(), configSection);
    }

    /**
     * Example: getValue("", k, "x") and getValue("unknown", k, "x") both return "x"; for a
     * registered section, the section itself decides what a missing key yields.
     */
    public String getValue(String section, String key, String def){
        if (TextUtils.isEmpty(section)){
            return def;
        }
        ConfigSection configSection = getConfigSection(section);
        if (configSection != null){
            return configSection.getValue(key, def);
        }
        return def;
    }

    public String getValue(String section, String key){
        return getValue(section,key,"");
    }

    /**
     * An empty or unregistered section is a silent no-op; this method does not call save.
     */
    public void setValue(String section, String key, String value){
        if (TextUtils.isEmpty(section)){
            return;
        }
        if (mConfigSections.get(section) == null) {
            return;
        }
        mConfigSections.get(section).setValue(key,value);
    }

    public void save(String section){
        if (getConfigSection(section) != null){
            getConfigSection(section).save();
        }
    }

    public void saveAll(){
        for (ConfigSection configSection : mConfigSections.values()) {
            if (configSection != null){
                configSection.save();
            }
        }
    }

    /**
     * Touches only storage, through the helper; values already held by the sections stay as they
     * are, and nothing happens when no helper is set.
     */
    public void resetToDefault(){
        if (defaultDaoHelper != null) {
            defaultDaoHelper.deleteAllConfig();
        }
    }

    public ConfigSection getConfigSection(String section){
        if (TextUtils.isEmpty(section)){
            return null;
        }
        if (mConfigSections.containsKey(section)){
            return mConfigSections.get(section);
        }
        return null;
    }

    public String toXml(){
        return "";
    }
}
