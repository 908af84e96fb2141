/*
 * Asks the local service over UDP whether an IP address is in conflict on a network interface, off
 * the UI thread, and delivers the answer to the subclass's onCheckResult. Callers configure it
 * through the chained setters before execute.
 */
package com.valrovex.base.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.netio.udp.ValrovexUDPClient;

public abstract class AsyncCheckIPConflictTask extends AsyncTask<Object, Integer, Boolean> {
    private static final String TAG = "CheckIPConflict";
    private String interfaceName;
    public static final String INTERFACE_NAME_ENTHERNET = "eth0";
    public static final String INTERFACE_NAME_WIFI = "wlan0";

    public enum CheckMode {
        DEFAULT_MODE,       // 默认用 httpd 查询
        PING_MODE,          // ping
        INETADDRESS         // java.net.InetAddress 方式
    }

    private CheckMode mode = CheckMode.DEFAULT_MODE;
    private String targetIp;

    public AsyncCheckIPConflictTask() {
        // Ethernet is the default interface; setInterfaceName switches it, for example to wlan0.
        interfaceName = INTERFACE_NAME_ENTHERNET;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // 无论检测方式如何，均通过 httpd 查询
        if (TextUtils.isEmpty(targetIp)) {
            return false;
        }
        String sendCommand = "Action:AppNotify" + "\r\n" +
                "InterCmd:CheckIpConflict" + "\r\n" +
                "Interface:" + interfaceName + "\r\n" +
                "IP:" + targetIp;
        ValrovexUDPClient client = new ValrovexUDPClient("GBK");
        client.setLocalPort(5510);
        client.setRemotePort(5500);
        client.setRemoteAddress("127.0.0.1");
        try {
            // Only a Status of exactly "1" means conflict; any other value, no Status entry, or an
            // exception gives false.
            return "1".equals(client.sendAndReceive(sendCommand).get("Status"));
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + e.toString());
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // AsyncTask calls this on the main thread, so onCheckResult implementations may touch
        // views.
        onCheckResult(aBoolean);
    }

    public abstract void onCheckResult(Boolean isConflicted);

    public AsyncCheckIPConflictTask setCheckMode(CheckMode mode) {
        this.mode = mode;
        return this;
    }

    public AsyncCheckIPConflictTask setTargetIp(String targetIp) {
        this.targetIp = targetIp;
        return this;
    }

    public AsyncCheckIPConflictTask setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }
}
