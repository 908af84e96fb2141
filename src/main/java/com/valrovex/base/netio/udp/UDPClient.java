/*
 * Sends UDP datagrams to a remote host, either once or as a request that waits for a reply. The
 * static Send overloads open a fresh socket bound to the given local port, send a single packet
 * and close it, and the instance send delegates to them using the fields filled in by the setters.
 * sendAndReceive uses the same fields plus retryTimes and soTimeout. It resends the datagram after
 * each receive timeout and returns the first non-empty reply packet. Remote address and port must
 * be set before either instance call.
 */
package com.valrovex.base.netio.udp;

import com.valrovex.base.netio.Client;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * UDP客户端
 * 默认以发送-等待接收的交互方式
 */
public class UDPClient extends Client {

    /**
     * 直接发送一次数据包
     */
    public static void Send(byte[] sdData, int offset, int length, int localPort,
                            InetAddress REMOTE_ADDRESS, int REMOTE_PORT) throws Exception {

        // 检查
        if(REMOTE_ADDRESS == null || REMOTE_PORT <= 0) {
            // Any port ≤ 0 is rejected here; localPort is not checked, and 0 lets the system pick
            // an ephemeral port.
            throw new Exception("Null remote address !!!");
        }
        // offset and length are only checked for sign; a range running past the array end is
        // rejected by the DatagramPacket constructor instead.
        if(sdData == null || offset < 0 || length <= 0) {
            throw new Exception("null send data !!!");
        }

        // 初始化套接字
        try (DatagramSocket socket= new DatagramSocket(null)) {
            // Address reuse has to be enabled before bind, which is why the socket is created
            // unbound with a null address.
            socket.setReuseAddress(true);
            // Binding fixes the source port the remote sees; try-with-resources closes the socket
            // right after the single send.
            socket.bind(new InetSocketAddress(localPort));

            // 初始化send datagram包
            DatagramPacket sDgLetter= new DatagramPacket(sdData, offset, length, REMOTE_ADDRESS, REMOTE_PORT);

            // 同步操作，不存在需要等待的情况
            // 直接发送
            socket.send(sDgLetter);

        }
    }

    /**
     * 直接发送一次数据包
     */
    public static void Send(byte[] sdData, int offset, int length, int localPort,
                            String REMOTE_IP, int REMOTE_PORT) throws Exception {
        // Resolves a host name or IP literal; an unresolvable name throws UnknownHostException
        // before any socket is opened.
        InetAddress REMOTE_ADDRESS= Inet4Address.getByName(REMOTE_IP);
        Send(sdData, offset, length, localPort, REMOTE_ADDRESS, REMOTE_PORT);
    }

    /**
     * Shared configuration read by send and sendAndReceive; both require remoteAddress to be
     * non-null and remotePort to be > 0.
     */
    protected InetAddress remoteAddress;      // 远端主机地址
    protected int remotePort;               // 远端主机端口
    protected int localPort = 0;            // 本地主机端口
    protected int retryTimes = 3;           // 重试次数
    /**
     * This is the per-receive wait in ms, so sendAndReceive can block up to retryTimes ×
     * soTimeout, which is 3 × 10000 = 30 s with the defaults.
     */
    protected int soTimeout = 10000;        // 接收方返回最长等待时间

    /**
     * A reply longer than this is truncated to 2048 bytes by DatagramSocket.receive.
     */
    protected int RECEIVE_BUFFER_SIZE= 2048;

    public UDPClient() {

    }

    /**
     * 设置远端主机IP地址
     * @param address   远端主机IP地址
     */
    public void setRemoteAddress(InetAddress address) {
        remoteAddress= address;
    }

    public void setRemoteAddress(String address) {
        try {
            // getByName is the static InetAddress method, so an IPv6 literal resolves here as well
            // despite the Inet4Address prefix.
            remoteAddress= Inet4Address.getByName(address);
        } catch (UnknownHostException e) {
            // 解析失败时保留原地址并抛出异常
            throw new IllegalArgumentException("unknown host: " + address, e);
        }
    }

    /**
     * 设置远端主机端口号
     * @param port      远端主机端口
     */
    public void setRemotePort(int port) {
        remotePort = port;
    }

    /**
     * 本地主机与远端主机通信过程中，使用本地端口号
     * 本地如果存在其他软件使用指定端口进行交互，则报错 !!!
     * @param port      本地端口
     */
    public void setLocalPort(int port) {
        localPort = port;
    }

    /**
     * 使用sendAndReceive时的重试次数，默认3次
     * @param times  重试次数,小于等于0则使用默认
     */
    public void setRetryTimes(int times) {
        if(times > 0)
            retryTimes = times;
    }

    /**
     * 接收最长等待时间
     * @param time  最长等待时间, ms为单位
     */
    public void setSoTimeout(int time) {
        // A value of 0 makes receive wait indefinitely, so a missing reply would then block
        // sendAndReceive without retrying.
        soTimeout = time;
    }

    /**
     * 使用指定的目标地址，本地端口，
     * 最多进行retryTimes次的发送，每次发送后，在soTimeout时间内尝试接收，
     * 如接收到数据包的长度大于0，则说明接收到了对端返回的正确包。
     * 此时本函数结束，并将用于接收的DatagramPacket返回外部
     *
     * 外部请确保 sendData引用在发送包期间，不会被修改。不会置空
     *
     * @param sdData        发送包代表的数据
     * @param offset         发送包所代表的数据在sendData中的偏移量
     * @param length        发送包长度, byte为单位
     * @return                 用于接收的DatagramPacket
     * @throws Exception    发送或接收异常
     */
    public DatagramPacket sendAndReceive(byte[] sdData, int offset, int length) throws Exception {

        // 检查
        if(remoteAddress == null || remotePort <= 0) {
            throw new Exception("null remote address !!!");
        }
        if(sdData == null || offset < 0 || length <= 0) {
            throw new Exception("null send data !!!");
        }

        // 初始化套接字
        try (DatagramSocket socket= new DatagramSocket(null)) {
            // When soTimeout passes without a reply, the packet is sent again until the retries are
            // used up.
            socket.setSoTimeout(soTimeout);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(localPort));

            // 初始化send/receive datagram包
            DatagramPacket sDgLetter = new DatagramPacket(sdData, offset, length, remoteAddress, remotePort);
            // A fresh receive buffer is allocated on each call, so the packet handed back belongs
            // to the caller and is not touched by later calls.
            DatagramPacket rDgLetter =
                    new DatagramPacket(new byte[RECEIVE_BUFFER_SIZE], RECEIVE_BUFFER_SIZE);

            // Loop发送
            int times = retryTimes;
            // With retryTimes 3 and no reply: send, time out, times becomes 2; send, time out, 1;
            // send, time out, 0; the loop ends and TimeoutException is thrown.
            while (times > 0) {

                // 发送
                socket.send(sDgLetter);

                // 接收
                try {
                    // Only a timeout is counted and retried; any other IOException leaves the
                    // method, and the socket is closed by try-with-resources.
                    socket.receive(rDgLetter);
                } catch (SocketTimeoutException e) {
                    times--;
                    continue;
                }

                // TODO 如果接收到的包发送方不是remoteAddress，如何处理

                // 说明接收到了数据
                if (rDgLetter.getLength() > 0) {
                    // A non-empty reply ends the loop; a zero-length datagram falls through and
                    // uses up one attempt, just like a timeout.
                    return rDgLetter;
                }

                // 减去重试次数
                times--;
            }

            // 退出循环，说明发送超时
            throw new TimeoutException("receive timeout !!!");
        }

    }

    /**
     * Each call opens and closes its own socket through the static Send, so nothing stays open
     * between sends and the same localPort binding applies.
     */
    public void send(byte[] sdData, int offset, int length) throws Exception {
        Send(sdData, offset, length, localPort, remoteAddress, remotePort);
    }
}
