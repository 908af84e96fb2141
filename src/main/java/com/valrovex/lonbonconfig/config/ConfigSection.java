/*
 * Keeps one named group of text settings as Config entries keyed by setting name. They are read
 * and written through an IConfigDaoHelper, which must be set before load or save. Subclasses set
 * section in their constructor and fill the map in load. setValue updates an entry and tells
 * registered ConfigCallback listeners. getValue falls back to a caller default.
 */
package com.valrovex.lonbonconfig.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valrovex.lonbonconfig.helper.daohelper.IConfigDaoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigSection {

    public static final String TAG = "ConfigSection";

    /**
     * Concurrent because save hands it to the helper on a background thread while callers may
     * still read and write it.
     */
    protected Map<String, Config> mConfigs = new ConcurrentHashMap<>();
    private List<ConfigCallback> mCallbacks = new ArrayList<>();
    protected String section;
    protected IConfigDaoHelper helper;

    public void setHelper(IConfigDaoHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns before the write finishes; the helper gets the whole map on an AsyncTask background
     * thread.
     */
    public void save() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                helper.saveConfigs(mConfigs);
                return null;
            }
        }.execute();
    }

    public abstract void load();

    public String getSection() {
        return section;
    }

    /**
     * Null is stored as empty text. Example: with "80%" stored, setValue(key, null) stores "" and
     * notifies old "80%", new "". A new key notifies with old value "".
     */
    public void setValue(String key, String value) {
        String oldValue = "";
        if (value == null) {
            value = "";
        }
        Config config = mConfigs.get(key);
        if (config == null) {
            config = Config.CreateNewConfig(section, key, value);
            mConfigs.put(key, config);
        } else {
            oldValue = config.getValue();
            if (oldValue == null) {
                oldValue = "";
            }
            // Case matters. Changing "High" to "high" stores the new text and notifies.
            if (!oldValue.equals(value)) {
                config.setIsChanged(true);
                config.setValue(value);
            }
        }
        // The flag is cleared after notifying, so repeating the same text stays silent. An entry
        // made by setDefaultValue is still flagged, so its first setValue notifies even with equal
        // text.
        if (config.getIsChanged()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            config.setLast_modify(simpleDateFormat.format(new Date()));
            notifyObservers(key, oldValue, value);
            config.setIsChanged(false);
        }
    }

    /**
     * Copies the listeners under the lock and calls them outside it, so a callback may add or
     * remove listeners without disturbing this loop.
     */
    private void notifyObservers(String key, String oldValue, String newValue) {
        ConfigCallback[] callbacks;
        int size = 0;
        synchronized (this) {
            size = mCallbacks.size();
            callbacks = new ConfigCallback[size];
            mCallbacks.toArray(callbacks);
        }
        for (int i = 0; i < size; ++i) {
            callbacks[i].onConfigChanged(this, key, oldValue, newValue);
        }
    }

    public Map<String, Config> getConfigs() {
        return mConfigs;
    }

    public void setConfigs(Map<String, Config> configs) {
        this.mConfigs = configs;
    }

    /**
     * An empty key yields null. A missing, null or empty value yields defaultValue; for example,
     * stored "" with default "1" gives "1".
     */
    public String getValue(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Config config = mConfigs.get(key);
        if (config == null) {
            return defaultValue;
        }
        String configValue = config.getValue();
        if (TextUtils.isEmpty(configValue)) {
            return defaultValue;
        }
        return configValue;
    }

    public String getValue(String key) {
        return getValue(key, "");
    }

    public void addCallback(ConfigCallback callback) {
        if(callback == null){
            throw new NullPointerException();
        }
        synchronized (this) {
            // Duplicates, compared by equals, are ignored, so each listener runs once per change.
            if (!mCallbacks.contains(callback))
                mCallbacks.add(callback);
        }
    }

    public synchronized void deleteCallback(ConfigCallback callback) {
        if (mCallbacks.contains(callback))
            mCallbacks.remove(callback);
    }

    public synchronized void clearCallback() {
        mCallbacks.clear();
    }

    public int countCallback() {
        return mCallbacks.size();
    }

    /**
     * 设置默认值,如果原值为空，才设置默认值
     * @param key
     * @param defValue
     */
    protected void setDefaultValue(String key,String defValue){
        // Stores nothing for an empty default, and never timestamps or notifies, unlike setValue.
        if(TextUtils.isEmpty(defValue)){
            return;
        }
        Config config = mConfigs.get(key);
        if(config == null){
            config = Config.CreateNewConfig(section,key,defValue);
            mConfigs.put(key,config);
        }else{
            String value = config.getValue();
            if(TextUtils.isEmpty(value)){
                config.setValue(defValue);
            }
        }
    }
}
