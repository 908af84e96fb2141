/*
 * Listens for UDP datagrams on a port, optionally joined to a multicast group, and passes each one
 * through handleReceiveBuffer to a UDPReceiveCallback on a background thread. The thread is
 * created in init from the constructor and started by start, so start can succeed at most once per
 * instance. receive_buffer_size and groupIP must be set before start. stop clears listenRunning,
 * leaves the group and closes the socket, which makes the blocked receive throw and lets the loop
 * exit.
 */
package com.valrovex.base.netio.udp;

import android.text.TextUtils;

import com.valrovex.base.netio.Server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * UDP Packet 服务器
 * 监听指定端口和组播地址的Packet
 *
 */
public class UDPServer extends Server {
    protected String TAG;

    protected int listenPort;
    protected Thread listenThread;
    /**
     * Created in start as a MulticastSocket even when no group is set, so that the same socket can
     * join one.
     */
    DatagramSocket socket;

    protected UDPReceiveCallback callback;

    protected int receive_buffer_size = 2048;
    private String groupIP = "";
    /**
     * 构造函数
     * @param listenPort  服务器监听端口
     * @param callback      监听到的数据通过此回调函数返回
     */
    public UDPServer(int listenPort, UDPReceiveCallback callback) {
        this.TAG = "UDPServer";

        this.listenPort = listenPort;

        this.callback = callback;

        init();
    }

    public void setReceive_buffer_size(int receive_buffer_size) {
        this.receive_buffer_size = receive_buffer_size;
    }

    public void setGroupIP(String groupIP) {
        this.groupIP = groupIP;
    }

    protected void init() {
        this.TAG += ("_" + listenPort);
        // The Thread object exists from construction on; calling start a second time makes
        // Thread.start throw IllegalThreadStateException.
        listenThread = new Thread(listenLoop, TAG);
    }

    public void start() throws SocketException {
        try {
            socket = new MulticastSocket(null);
            // Address reuse is enabled before bind so other sockets can share the port, which
            // multicast listeners commonly need.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(listenPort));
            // The socket joins only when groupIP is non-empty and resolves to a multicast address;
            // a unicast IP is ignored and the socket just listens on the port.
            if (!TextUtils.isEmpty(groupIP)) {
                if(InetAddress.getByName(groupIP).isMulticastAddress()) {   // 如果IP是组播地址
                    ((MulticastSocket)socket).joinGroup(InetAddress.getByName(groupIP));
                }
            }

            listenRunning = true;
            listenThread.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the socket is closed and the thread is not started; an IOException that
            // is not a SocketException is wrapped with its cause kept.
            if (socket != null) {
                socket.close();
            }
            if (e instanceof SocketException) {
                throw (SocketException) e;
            }
            SocketException se = new SocketException(e.getMessage());
            se.initCause(e);
            throw se;
        }
    }


    protected volatile boolean listenRunning = false;
    protected Runnable listenLoop = new Runnable() {
        @Override
        public void run() {
            // The buffer and packet are allocated once and reused, so a callback must copy any
            // bytes it keeps before the next receive overwrites them.
            byte[] buf = new byte[receive_buffer_size];
            DatagramPacket rePacket = new DatagramPacket(buf, buf.length);
            while (listenRunning) {
                if (socket == null || socket.isClosed()) {
                    continue;
                }
                try {
                    // Blocks until a datagram arrives; after stop closes the socket this throws,
                    // the exception is printed, and the loop then sees listenRunning false.
                    socket.receive(rePacket);
                    handleReceiveBuffer(rePacket);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * 处理接收到的数据包
     * 如果子类有需要, 可以重写此函数
     * @param packet 接收到的数据包
     */
    protected void handleReceiveBuffer(DatagramPacket packet) {
        // Zero-length datagrams are dropped, and only getLength() bytes of the data array are
        // valid.
        if (callback != null &&  packet.getLength() > 0) {
            callback.onReceiveData(packet.getData(), packet.getLength(), packet.getAddress(), packet.getPort());
        }
    }

    public void stop() {
        try {
            listenRunning = false;
            if (socket != null && !socket.isClosed()) {
                // The group is left before closing, using the same multicast check as start.
                if (!TextUtils.isEmpty(groupIP)) {
                    if(InetAddress.getByName(groupIP).isMulticastAddress()) {   // 如果IP是组播地址
                        ((MulticastSocket)socket).leaveGroup(InetAddress.getByName(groupIP));
                    }
                }
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() {
        stop();
    }
}
