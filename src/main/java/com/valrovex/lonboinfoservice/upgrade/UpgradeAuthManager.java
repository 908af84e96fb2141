/*
 * Builds and caches the HTTP Basic authorization header used with the device's web server. getAuth
 * reads the credentials from a config file on first use, or after needUpdateAuth has been called,
 * and otherwise returns the cached value.
 */
package com.valrovex.lonboinfoservice.upgrade;

import android.text.TextUtils;
import android.util.Log;

import Decoder.BASE64Encoder;
import com.valrovex.lonboinfoservice.util.ConfigReader;

public class UpgradeAuthManager {
    private static final String TAG = UpgradeAuthManager.class.getName();
    private volatile static UpgradeAuthManager manager;

    private UpgradeAuthManager() {
    }

    /**
     * Takes the lock on every call, not only the first.
     */
    public static UpgradeAuthManager getInstance() {
        synchronized (UpgradeAuthManager.class) {
            if (manager == null) {
                manager = new UpgradeAuthManager();
            }
        }
        return manager;
    }

    private final String CONFIG_PATH = "/valrovex/data/local/config/LB_CONFIG";

    /**
     * web服务器的权限认证密文，默认值
     */
    private String auth = "Basic YWRtaW46YWRtaW4=";

    /**
     * 标记是否需要更新
     */
    private boolean needUpdateAuth = true;

    public String getAuth() {
        // The flag starts true, so the first call always reads the config file and replaces the
        // initial value of auth.
        if (!needUpdateAuth) return auth;

        ConfigReader configReader = new ConfigReader(CONFIG_PATH);
        String username = configReader.get("LB_CONFIG", "WEB_USER");
        String userpassword = configReader.get("LB_CONFIG", "WEB_USERPASSWORD");
        // User and password are replaced as a pair. If either WEB_ key is empty, both values come
        // from the USER keys. If either of those is also empty, both fall back to built-in values.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpassword)) {
            //如果配置文件没有config节点，使用默认的账号密码，有可能账号密码不正确，导致部分功能无法使用
            username = configReader.get("LB_CONFIG", "USER");
            userpassword = configReader.get("LB_CONFIG", "USERPASSWORD");
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpassword)) {
            username = "admin";
            userpassword = "admin";
        }
        Log.e(TAG, "username:" + username);
        Log.e(TAG, "password:" + "******");

        String authstr = username + ":" + userpassword;
        // BASE 64编码
        String encode = new BASE64Encoder().encode(authstr.getBytes());
        auth = "Basic " + encode;
        needUpdateAuth = false;
        return auth;
    }

    public void needUpdateAuth(){
        needUpdateAuth = true;
    }
}
