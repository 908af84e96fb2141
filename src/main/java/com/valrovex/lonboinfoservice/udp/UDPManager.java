/*
 * Keeps one shared registry of UDP endpoints keyed by local port: a lazily created send thread
 * pool per port, one unicast listener per port and one multicast listener per port. Sends are
 * queued on the pool for their local port. Each queued task builds a fresh client, so concurrent
 * sends from one port run on up to three threads. Start calls create and register a listener only
 * if none exists for that port. Stop calls stop the listener and drop it from its map, so a later
 * start can open the port again. The send pools are shut down only from finalization.
 */
package com.valrovex.lonboinfoservice.udp;

import android.util.Log;
import android.util.SparseArray;

import com.valrovex.base.netio.udp.ValrovexUDPClient;
import com.valrovex.base.netio.udp.UDPNIOServer;
import com.valrovex.base.netio.udp.UDPReceiveCallback;
import com.valrovex.base.netio.udp.UDPServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UDPManager {
    public static final String TAG = "UDPManager";
    /**
     * Fixed size of every send pool; each local port gets its own pool with this many threads.
     */
    private final int coreThreadSize;
    private final SparseArray<UDPNIOServer> udpServerSparseArray;
    private final SparseArray<UDPServer> multicastUdpServerSparseArray;
    /**
     * Unlike the two SparseArray maps, this one is a ConcurrentHashMap. An entry is added on the
     * first send from a port and is never removed.
     */
    private final ConcurrentHashMap<Integer, ExecutorService> udpSendExecutorSparseArray;


    private UDPManager() {
        coreThreadSize = 3;
        udpServerSparseArray = new SparseArray<>();
        udpSendExecutorSparseArray = new ConcurrentHashMap<>();
        multicastUdpServerSparseArray = new SparseArray<>();
    }

    public static UDPManager getInstance() {
        // The holder class is initialized on first access, so the class loader builds the single
        // instance lazily without explicit locking.
        return UDPManager.Instance.instance;
    }

    static class Instance {
        private static final UDPManager instance = new UDPManager();
    }

    /**
     * 发送数据
     *
     * @param sendMsg 字符串消息
     * @param localPort 本地端口
     * @param remotePort 远程端口
     * @param ip 目标ip
     */
    public void sendUDPCommand(final String sendMsg, final int localPort, final int remotePort, final String ip) {
        ExecutorService executorService = udpSendExecutorSparseArray.get(localPort);
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(coreThreadSize);
            udpSendExecutorSparseArray.put(localPort, executorService);
        }
        // A pool that has been shut down stays in the map. After closeSendThreadPool has run,
        // every later send from that port is logged and dropped.
        if (executorService.isShutdown()) {
            Log.e(TAG, "线程池已关闭");
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is created for each message, with "GBK" as the charset name.
                    // Any exception from setup or sending is printed and swallowed, so the caller
                    // never learns that a send failed.
                    final ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                    udpClient.setLocalPort(localPort);
                    udpClient.setRemotePort(remotePort);
                    udpClient.setRemoteAddress(ip);
                    udpClient.send(sendMsg);

                    Log.i(TAG, "Command_Send: " + sendMsg + "\nremoteAddress:" + ip + "\r\nremotePort:" + remotePort + "\r\nlocalPort:" + localPort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开启单播UDP监听
     *
     * @param localPort 本地端口
     * @param receiverCallback 回调
     * @param buffersize udp缓冲区大小
     * @throws Exception
     */
    public void startMonitorUDP(int localPort, int buffersize, UDPReceiveCallback receiverCallback) throws Exception {
        // If a listener already exists for the port, this call does nothing. A different callback
        // or buffer size passed later is ignored until stopMonitorUDP removes the listener.
        UDPNIOServer udpNIOServer = udpServerSparseArray.get(localPort);
        if (udpNIOServer == null) {
            udpNIOServer = new UDPNIOServer(localPort, receiverCallback);
            udpNIOServer.setReceive_buffer_size(buffersize);
            udpNIOServer.start();
            // The listener is registered only after start returns. If the constructor or start
            // throws, nothing is stored and a later call tries again.
            udpServerSparseArray.put(localPort, udpNIOServer);
        }
    }

    /**
     * 停止单播UDP监听
     *
     * @param localPort 本地端口
     */
    public void stopMonitorUDP(int localPort) {
        UDPNIOServer udpServer = udpServerSparseArray.get(localPort);
        if (udpServer != null) {
            udpServer.stop();
            udpServerSparseArray.remove(localPort);
        }
    }

    /**
     * 开启组播UDP监听
     *
     * @param localPort 本地端口
     * @param receiverCallback 回调
     * @param buffersize udp缓冲区大小
     * @throws Exception
     */
    public void startMonitorMulticastUDP(String groupIP, int localPort, int buffersize, UDPReceiveCallback receiverCallback) throws Exception {
        // Uses the same lookup-or-create rule as the unicast listener but keeps its own map, so
        // one port can have both a unicast and a multicast listener. The group IP is applied only
        // when the listener is first created.
        UDPServer udpMulticastServer = multicastUdpServerSparseArray.get(localPort);
        if (udpMulticastServer == null) {
            udpMulticastServer = new UDPServer(localPort, receiverCallback);
            udpMulticastServer.setReceive_buffer_size(buffersize);
            udpMulticastServer.setGroupIP(groupIP);
            udpMulticastServer.start();
            multicastUdpServerSparseArray.put(localPort, udpMulticastServer);
        }
    }

    /**
     * 停止组播UDP监听
     *
     * @param localPort 本地端口
     */
    public void stopMonitorMulticastUDP(int localPort) {
        UDPServer udpMulticastServer = multicastUdpServerSparseArray.get(localPort);
        if (udpMulticastServer != null) {
            udpMulticastServer.stop();
            multicastUdpServerSparseArray.remove(localPort);
        }
    }

    /**
     * 关闭发送数据的线程池
     */
    private void closeSendThreadPool() {
        // Uses shutdown rather than shutdownNow, so tasks already queued still run. The pools
        // remain in the map afterwards.
        for (Map.Entry<Integer, ExecutorService> entry : udpSendExecutorSparseArray.entrySet()) {
            entry.getValue().shutdown();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        closeSendThreadPool();
    }
}
