/*
 * Listens on a UDP port with a non-blocking DatagramChannel and a Selector, and hands each
 * received datagram to a UDPReceiveCallback on a dedicated thread. start opens and binds the
 * channel, registers it for reads and launches listenLoop. stop clears listenRunning and wakes the
 * selector, so the loop exits and closes the channel and selector it captured. receive_buffer_size
 * must be set before start, because the loop allocates its buffer only once.
 */
package com.valrovex.base.netio.udp;

import com.valrovex.base.netio.Server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

/**
 * UDP Packet 服务器
 * 监听指定端口的Packet
 */
public class UDPNIOServer extends Server {
    /**
     * Becomes "UDPNIOServer_<port>" in init and is used as the listen thread's name.
     */
    protected String TAG;

    protected int listenPort;
    protected Thread listenThread;

    protected UDPReceiveCallback callback;

    /**
     * A datagram longer than this is silently truncated by DatagramChannel.receive.
     */
    protected int receive_buffer_size = 2048;
    private String groupIP = "";

    private DatagramChannel datagramChannel;
    private Selector selector;

    /**
     * 构造函数
     * @param listenPort  服务器监听端口
     * @param callback      监听到的数据通过此回调函数返回
     */
    public UDPNIOServer(int listenPort, UDPReceiveCallback callback) {
        this.TAG = "UDPNIOServer";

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

    /**
     * Runs from the constructor, so an override in a subclass executes before that subclass's own
     * field initializers.
     */
    protected void init() {
        this.TAG += ("_" + listenPort);
    }

    public void start() throws SocketException {
        try {
            datagramChannel = DatagramChannel.open();
            // Non-blocking mode is required before registering with a Selector; register throws
            // IllegalBlockingModeException otherwise.
            datagramChannel.configureBlocking(false);
            datagramChannel.socket().setReuseAddress(true);
            datagramChannel.socket().bind(new InetSocketAddress(listenPort));

            selector = Selector.open();
            datagramChannel.register(selector, SelectionKey.OP_READ);
            // The flag is raised before the thread starts so the loop does not exit on its first
            // check.
            listenRunning = true;
            listenThread = new Thread(listenLoop, TAG);
            listenThread.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Anything opened so far is closed, and the IOException is rethrown as a
            // SocketException that keeps the original as its cause.
            closeQuietly(selector, datagramChannel);
            SocketException se = new SocketException(e.getMessage());
            se.initCause(e);
            throw se;
        }
    }

    protected volatile boolean listenRunning = false;
    protected Runnable listenLoop = new Runnable() {
        @Override
        public void run() {
            int s;
            // These locals keep the objects this thread was started with, so those are the ones
            // closed on exit even if a later start replaces the fields.
            Selector ownSelector = selector;
            DatagramChannel ownChannel = datagramChannel;

            Set<SelectionKey> selectionKeys;
            Iterator<SelectionKey> iterator;

            ByteBuffer buf = ByteBuffer.allocate(receive_buffer_size);
            SocketAddress sa;
            while (listenRunning) {
                try {
                    // Blocks until a datagram is readable or stop calls wakeup, which returns 0
                    // and lets the loop recheck listenRunning.
                    s = selector.select();
                    if (s > 0) {
                        selectionKeys = selector.selectedKeys();
                        iterator = selectionKeys.iterator();

                        while (iterator.hasNext()) {
                            SelectionKey selectionKey = iterator.next();
                            if (selectionKey.isReadable()) {
                                // 从通道接收数据包
                                sa = datagramChannel.receive(buf);
                                // After flip, limit equals the datagram length, so the callback
                                // receives the whole backing array plus the valid length; the
                                // array is reused, so a callback must copy any bytes it keeps.
                                buf.flip();
                                if (callback != null) {
                                      callback.onReceiveData(buf.array(), buf.limit(),
                                              ((InetSocketAddress) sa).getAddress(),
                                              ((InetSocketAddress) sa).getPort());
                                }
                                // Clearing resets position and limit so the next datagram is
                                // written from index 0.
                                buf.clear();
                            }
                        }
                        iterator.remove();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs once the flag is false, closing the selector and channel this thread captured.
            closeQuietly(ownSelector, ownChannel);

        }
    };

    /**
     * 处理接收到的数据包
     * 如果子类有需要, 可以重写此函数
     * @param packet 接收到的数据包
     */
    protected void handleReceiveBuffer(DatagramPacket packet) {
        // Zero-length packets are dropped, and only getLength() bytes of the data array are valid.
        if (callback != null &&  packet.getLength() > 0) {
            callback.onReceiveData(packet.getData(), packet.getLength(), packet.getAddress(), packet.getPort());
        }
    }

    public void stop() {
        // The loop checks this flag only after select() returns, so wake it up.
        listenRunning = false;
        if (selector != null) {
            selector.wakeup();
        }
    }

    /**
     * Each resource is closed in its own try, so a failure closing the selector still lets the
     * channel close.
     */
    private static void closeQuietly(Selector sel, DatagramChannel channel) {
        try {
            if (sel != null) sel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (channel != null) channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() {
        // Called by the garbage collector, so an unreferenced server still clears the flag and
        // wakes its loop.
        stop();
    }
}
