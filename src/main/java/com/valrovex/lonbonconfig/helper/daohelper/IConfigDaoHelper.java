/*
 * Storage operations for Config records grouped by section; ConfigManager hands one implementation
 * to every registered ConfigSection through setHelper.
 */
package com.valrovex.lonbonconfig.helper.daohelper;

import com.valrovex.lonbonconfig.config.Config;

import java.util.List;
import java.util.Map;

public interface IConfigDaoHelper {
    void addConfig(Config config);
    void deleteConfig(String section);
    /**
     * ConfigManager.resetToDefault calls this directly on the helper given to setDefaultDaoHelper.
     */
    void deleteAllConfig();
    void updateConfig(Config config);
    List<Config> queryConfigBySection(String section);
    List<Config> queryConfigById(String id);
    List<Config> queryAllConfig();
    List<Config> queryConfigDetail(String section, String... items);
    void loadConfigs(String section, Map<String, Config> configs);
    void saveConfigs(Map<String,Config> configs);
    boolean hasKey(String key);
}
