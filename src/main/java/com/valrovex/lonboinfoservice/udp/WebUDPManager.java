/*
 * Listens for text commands on a fixed local UDP port through UDPManager and turns each datagram
 * into a key/value map. init registers the receive callback and destroy stops that same port. The
 * callback decodes the bytes as GBK, appends lines for the sender's address and port, parses the
 * whole text with parseActionToMap and logs the Action value.
 */
package com.valrovex.lonboinfoservice.udp;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.valrovex.base.netio.udp.UDPReceiveCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class WebUDPManager {
    private static final String TAG = "WebUDPManager";
    private Handler webHandler;
    private HandlerThread webHandlerThread;
    private static WebUDPManager instance;

    public static WebUDPManager getInstance() {
        if (instance == null) {
            synchronized (WebUDPManager.class) {
                if (instance == null) {
                    instance = new WebUDPManager();
                }
            }
        }
        return instance;
    }

    /**
     * These port values are public static and mutable. init and destroy read WebLocalPort at call
     * time, so changing it between the two calls leaves the first listener running.
     */
    public static int WebLocalPort = 5510;
    public static int WebLocalPort_send = 6002;
    public static int WebRemotePort = 5500;

    public static String LocalLoopAddress = "127.0.0.1";

    public void init() {
        try {
            // The buffer size is 2 * 1024 * 1024 = 2097152 bytes. A failure to start the listener
            // is printed and not rethrown.
            UDPManager.getInstance().startMonitorUDP(WebLocalPort, 2 * 1024 * 1024, webReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final UDPReceiveCallback webReceiveCallback = new UDPReceiveCallback() {

        @Override
        public void onReceiveData(byte[] data, int length, InetAddress addRemote, int portRemote) {
            try {
                StringBuilder msgSb = new StringBuilder("");
                // Only the first length bytes are decoded. The appended SendIP and SendPort lines
                // come last, so they become ordinary map entries and overwrite any datagram line
                // with the same key.
                msgSb.append(new String(data, 0, length, "GBK"));
                msgSb.append("\r\n");
                msgSb.append("SendIP").append(":").append(addRemote.getHostAddress()).append("\r\n");
                msgSb.append("SendPort").append(":").append(portRemote);
                Map<String, String> infoMap = parseActionToMap(msgSb.toString());

                // Action stays empty when the datagram has no Action line.
                String action = "";
                if (infoMap.containsKey("Action")) {
                    action = infoMap.get("Action").trim();
                }
                Log.e(TAG, "Thread = " + Thread.currentThread().getName());
                Log.e(TAG, "Action = " + action);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };


    private final static String INTER_SEPARATOR = ":";

    public static Map<String, String> parseActionToMap(String msg) {
        Map<String, String> infoMap = new HashMap<>();
        BufferedReader reader = new BufferedReader(new StringReader(msg));
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Example: "Time:12:30" splits into three parts; the key is "Time" and the value
                // is the line after the first colon, "12:30". A line with no colon, or with
                // nothing after the colon such as "Key:", has length 1 because split drops
                // trailing empty parts, so it is skipped. Later lines with the same key overwrite
                // earlier ones, and values are not trimmed.
                String[] item = line.split(INTER_SEPARATOR);
                if (item.length > 1) {
                    String key = item[0];
                    String value = line.substring(key.length() + 1);
                    infoMap.put(key, value);
                    // For these three commands the whole raw message, including any appended
                    // sender lines, is also stored under "Data". The match trims only the text
                    // between the first and second colon.
                    if (("Action".equals(item[0]) && "Display17WaitInfo".equals(item[1].trim()))
                            || ("InterCmd".equals(item[0]) && "UpdateUserDefineInfo".equals(item[1].trim()))
                            || ("InterCmd".equals(item[0]) && "UpdateUserDefineInfoExpend".equals(item[1].trim()))) {
                        infoMap.put("Data", msg);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return infoMap;
    }

    public void destroy() {
        UDPManager.getInstance().stopMonitorUDP(WebLocalPort);
    }
}
