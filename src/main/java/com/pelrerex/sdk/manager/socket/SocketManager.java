/*
 * Builds a request and reply layer on top of SocketHelper for a device manager. Outgoing messages
 * are split into frames by SocketFrame, the serial number of the first frame is registered in
 * mReceiveQueue, and the caller polls that queue for up to three seconds for the matching reply.
 * Incoming bytes are reassembled in handleData: they are cut at an end marker, checked by CRC32
 * and joined across multi-frame messages. The result is then answered as a heartbeat, passed to
 * parsePost as a notification, or queued by serial number for the waiting request. Helper state
 * changes pass through callbackState, which logs in first whenever CONNECTED arrives and login is
 * needed.
 */
package com.pelrerex.sdk.manager.socket;

import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DataPackBlockingQueue;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.CRC32;

public abstract class SocketManager extends DeviceManager implements IDeviceCallback {
    /**
     * Frame end marker; handleData compares the last four buffered bytes against it.
     */
    private static final byte[] mEndValues = "$_@-".getBytes();
    /**
     * Collects the bytes of the frame currently being received; it is created lazily and replaced
     * after each frame that passes the CRC check.
     */
    private ByteBuffer receivedBytes;
    /**
     * The message being assembled from its frames; each later frame appends its content to it.
     */
    private SocketFrame mFrame = null;
    private SocketHelper mHelper;
    private boolean needLogin = true;
    /**
     * Holds complete replies keyed by the serial number of the request's first frame, and
     * sendMsg2Server polls it.
     */
    private DataPackBlockingQueue<SocketFrame> mReceiveQueue;

    /**
     * Bridge callback registered with the helper: state changes go through callbackState so login
     * can run, and raw bytes go to handleData.
     */
    private final IDeviceCallback socketCallback = new IDeviceCallback() {

        @Override
        public void onStateChanged(IDeviceManager master, CONNECTION_STATE connectionState) {
            SocketManager.this.callbackState(connectionState);
        }

        @Override
        public void handleData(byte[] data) {
            SocketManager.this.handleData(data);
        }

        @Override
        public IDeviceManager getMaster() {
            return SocketManager.this;
        }
    };

    protected boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * Registers the bridge callback so that helper events reach this manager.
     */
    protected SocketManager() {
        mHelper = new SocketHelper();
        mHelper.registCallback(socketCallback);
        mReceiveQueue = new DataPackBlockingQueue<SocketFrame>();
    }

    @Override
    public void release() {
        // ChannelID is a static field of SocketFrame, so resetting it affects every manager;
        // unlike disconnect, release reports no DISCONNECT state.
        SocketFrame.ChannelID = 0;
        mHelper.disConnect(false);
        mHelper.unregistCallback(socketCallback);
        mReceiveQueue = null;
    }

    @Override
    public void disconnect() {
        SocketFrame.ChannelID = 0;
        mHelper.disConnect();
    }

    /**
     * Starts only from DISCONNECT and reports any other state back unchanged. The connect runs on
     * the shared executor because SocketHelper.connect blocks through all of its retries.
     */
    @Override
    public void connectDevice(final String ip, final int port) {
        SdkLog.log(TAG + " connectDevice----------ip:" + ip + ",port:" + port + ",connS:" + mConnectionState);
        if (mConnectionState != CONNECTION_STATE.DISCONNECT) {
            callbackState(mConnectionState);
            return;
        }
        mConnectType = ConnectType.TCP;
        callbackState(CONNECTION_STATE.CONNECTING);
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mHelper.connect(SocketManager.this, ip, port);
            }
        });
    }

    /**
     * On CONNECTED with login needed, login runs on the calling thread, which is the helper's
     * connect thread, and its result decides whether listeners see CONNECTED or DISCONNECT. The
     * reply can arrive during that wait because the helper starts its reader thread before it
     * reports CONNECTED.
     */
    @Override
    protected void callbackState(CONNECTION_STATE state) {
        if (state == CONNECTION_STATE.CONNECTED && isNeedLogin()) {
            boolean success = login();
            if (success) {
                state = CONNECTION_STATE.CONNECTED;
            } else {
                state = CONNECTION_STATE.DISCONNECT;
            }
        }
        super.callbackState(state);
    }

    /**
     * Sends message type 1028 with the one-byte body 0x01 and returns true only when the reply's
     * leading short status is 0.
     */
    public boolean getSocketAddress() {
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put((byte) 0x01);
        buffer.put("".getBytes());
        CallbackData cd = requestServer(toArray(buffer), (short) 1028);
        if (!cd.isSuccess()) {
            return false;
        }
        byte[] res = (byte[]) cd.getResult();

        buffer = ByteBuffer.wrap(res);
        int status = buffer.getShort();
        if (status != 0) {
            return false;
        }
        // skip the remaining response fields
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.getShort();
        return true;
    }

    /**
     * 登陆
     */
    public boolean loginByUser() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] res = "".getBytes();
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put((byte) 0);
        buffer.putInt(100);
        buffer.put(res);
        CallbackData cd = requestServer(toArray(buffer), (short) 512);
        return cd.isSuccess();
    }


    /**
     * Sends type 517 with a single zero byte as its body and returns whether a successful reply
     * arrived within the wait.
     */
    public boolean login() {
        byte[] res = "".getBytes();
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put((byte) 0);
        buffer.put(res);
        CallbackData cd = requestServer(toArray(buffer), (short) 517);

        SdkLog.log(TAG + " login by sid cd:" + cd);

        return cd.isSuccess();
    }

    /**
     * Turns the filled part of a heap buffer into an array by setting its limit to the write
     * position, so a buffer after three single-byte puts yields three bytes; the buffer's limit is
     * changed as a side effect.
     */
    public byte[] toArray(ByteBuffer buffer) {
        ((Buffer) buffer).limit(buffer.position());
        byte[] content = new byte[buffer.limit()];
        System.arraycopy(buffer.array(), 0, content, 0, content.length);
        return content;
    }

    @Override
    public IDeviceManager getMaster() {
        return this;
    }

    @Override
    public void onStateChanged(IDeviceManager master, CONNECTION_STATE connectionState) {

    }

    /**
     * Recomputes the state from the socket alone and overwrites the cached field, so CONNECTING
     * reads as DISCONNECT, and an open socket reads as CONNECTED even before login has finished.
     */
    @Override
    public CONNECTION_STATE getConnectionState() {
        if (!mHelper.isSocketConnected()) {
            mConnectionState = CONNECTION_STATE.DISCONNECT;
        } else {
            mConnectionState = CONNECTION_STATE.CONNECTED;
        }
        return mConnectionState;
    }

    /**
     * Each frame is serialized and put on the helper's send queue, so frames go out in order on
     * the writer thread.
     */
    protected void sendFrameList(List<SocketFrame> frames) {
        byte[] array;
        for (SocketFrame f : frames) {
            array = SocketFrame.frame2Byte(f);
            mHelper.sendByteBuffer2Server(ByteBuffer.wrap(array));
        }
    }

    public void requestServerAync(byte[] msgContent, short msgType) {
        requestServerAync(msgContent, msgType, (short) 0);
    }

    public void requestServerAync(short msgType) {
        requestServerAync(new byte[0], msgType, (short) 0);
    }

    /**
     * Requests use message property 2 with notice type 0, while the post methods use property 1
     * with the fixed message type 256 and carry the notice type.
     */
    public void requestServerAync(byte[] msgContent, short msgType, short deviceType) {
        sendMsg2ServerSync(msgContent, (byte) 2, msgType, (short) 0, deviceType);
    }

    public CallbackData requestServer(byte[] msgContent, short msgType) {
        return requestServer(msgContent, msgType, (short) 0);
    }

    public CallbackData requestServer(short msgType) {
        return requestServer(new byte[0], msgType, (short) 0);
    }

    public CallbackData requestServer(short msgType, short devcieType) {
        return requestServer(new byte[0], msgType, devcieType);
    }

    public CallbackData requestServer(byte[] msgContent, short msgType, short deviceType) {
        return requestServer(msgContent, msgType, deviceType, (byte) 3);
    }

    /**
     * reSendTimes is passed through to sendData unchanged; the shorter overloads pass 3.
     */
    public CallbackData requestServer(byte[] msgContent, short msgType, short deviceType, byte reSendTimes) {
        return sendMsg2Server(msgContent, (byte) 2, msgType, (short) 0, deviceType, reSendTimes);
    }

    public void postServerAync(byte[] msgContent, short noticeType) {
        postServerAync(msgContent, noticeType, (short) 0);
    }

    public void postServerAync(byte[] msgContent, short noticeType, short deviceType) {
        sendMsg2ServerSync(msgContent, (byte) 1, (short) 256, noticeType, deviceType);
    }

    public CallbackData postServer(byte[] msgContent, short noticeType) {
        return postServer(msgContent, noticeType, (short) 0);
    }

    public CallbackData postServer(byte[] msgContent, short noticeType, short deviceType) {
        return sendMsg2Server(msgContent, (byte) 1, (short) 256, noticeType, deviceType, (byte) 3);
    }


    /**
     * Returns at once: sendMsg2Server runs on the executor and its result is handed to
     * dataCallback.
     */
    public void sendMsg2ServerSync(final byte[] msgContent, final byte msgProperty, final short msgType, final short noticeType, final short deviceType) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData dataCallBack = sendMsg2Server(msgContent, msgProperty, msgType, noticeType, deviceType, (byte) 3);
                dataCallback(dataCallBack);
            }
        });
    }

    @Override
    public boolean isConnected() {
        return mHelper.isSocketConnected();
    }

    /**
     * Blocks the caller. It returns status -1 when not connected, and -2 when no reply for the
     * serial number appears within 3 seconds, polled every 10 ms. Otherwise it returns the reply's
     * leading short when that is nonzero, or 0 with the reply content as the result. If sendData
     * sent nothing, packNum is 0 and the wait uses key "0".
     */
    public CallbackData sendMsg2Server(byte[] msgContent, byte msgProperty, short msgType, short noticeType, short deviceType, byte reSendTimes) {
        int packNum;
        CallbackData dataCallBack = new CallbackData();
        dataCallBack.setCallbackType(msgType + "");
        try {
            if (!isConnected()) {
                dataCallBack.setStatus((short) -1);
                return dataCallBack;
            }

            packNum = sendData(msgContent, msgProperty, msgType, noticeType, deviceType, reSendTimes);

            short callbackStatus;
            long startTime = System.currentTimeMillis();
            SocketFrame frame;
            short callbackStatus2;
            boolean flag = true;
            while (flag) {
                frame = mReceiveQueue.peek(String.valueOf(packNum));
                if (frame != null) {
                    // The first two bytes of the reply content hold a status: 0 means success, and
                    // any other value becomes the failure status.
                    callbackStatus2 = ByteUtil.byte2short(frame.getMsgContent(), 0);
                    if (callbackStatus2 == 0) {
                        callbackStatus = 0;
                        dataCallBack.setStatus(callbackStatus);
                        dataCallBack.setResult(frame.getMsgContent());
                        flag = false;
                        // data recived
                        switch (frame.getType()) {
                            case 0:
                                parseAck(dataCallBack, frame);
                                break;
                            case 3:
                                parseRespone(dataCallBack, frame);
                                break;
                        }
                    } else {
                        dataCallBack.setStatus(callbackStatus2);
                        flag = false;
                    }
                } else {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime >= 3 * 1000) {
                        callbackStatus = -2;
                        dataCallBack.setStatus(callbackStatus);
                        flag = false;
                    } else {
                        SystemClock.sleep(10);
                    }
                }
            }
            return dataCallBack;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataCallBack;
    }

    protected void parseRespone(CallbackData dataCallBack, SocketFrame frame) {

    }

    protected void parseAck(CallbackData dataCallBack, SocketFrame frame) {

    }

    protected void parsePost(SocketFrame frame) {

    }

    /**
     * 通知数据包
     */
    public void attendDeviceNetWork(String devID, short time) {
        // When the socket is down, it reports status -1 for callback type 256 and notify type 66
        // through dataCallback and sends nothing.
        if (!checkSocketConnectState((short) 256, (short) 66)) {
            return;
        }
        byte[] iMeiNo = devID.getBytes();
        // Body layout is short 66, the id bytes, then short time, with a minimum length of 18. For
        // an 8-byte id, max(18, 12) gives 18 bytes: time sits at offsets 10–11 and zeros fill
        // offsets 12–17.
        int contentLen = Math.max(16 + 2, 2 + iMeiNo.length + 2);
        byte[] contents = new byte[contentLen];
        byte[] preContents = ByteUtil.short2byte((short) 66);
        System.arraycopy(preContents, 0, contents, 0, 2);
        System.arraycopy(iMeiNo, 0, contents, 2, iMeiNo.length);

        preContents = ByteUtil.short2byte(time);
        System.arraycopy(preContents, 0, contents, 2 + iMeiNo.length, 2);

        postServerAync(contents, (short) 66);
    }

    public void updateFireware(String ver, short uid, short  type, int force) {
        if (!checkSocketConnectState((short)256, (short) 32)) {
            return;
        }
        // Fixed 21-byte body: short 32, the version bytes, short type, one force byte, then short
        // uid. A 5-byte version fills offsets 2–6, type 7–8, force 9 and uid 10–11, leaving zeros
        // up to offset 20. A version longer than 14 bytes makes arraycopy throw.
        byte[] contents = new byte[21];
        byte[] byteContent = ByteUtil.short2byte((short) 32);
        System.arraycopy(byteContent, 0, contents, 0, 2);
        byte[] verBytes = ver.getBytes();
        System.arraycopy(verBytes, 0, contents, 2, verBytes.length);

        int index = verBytes.length + 2;
        byteContent = ByteUtil.short2byte(type);
        System.arraycopy(byteContent, 0, contents, index, 2);

        index += 2;
        contents[index] = (byte) force;

        byteContent = ByteUtil.short2byte(uid);
        System.arraycopy(byteContent, 0, contents, index + 1, 2);

        postServerAync(contents, (short) 32);
    }

    /**
     * Bytes build up in a 1024-byte buffer that is cleared when full, so a frame longer than 1024
     * bytes is never delivered. The three marker bytes before the last one are checked in the
     * buffered bytes, so the marker may span chunks.
     */
    @Override
    public void handleData(byte[] values) {
        // A null chunk is treated as empty.
        int len = values == null ? 0 : values.length;
        if (receivedBytes == null) {
            receivedBytes = ByteBuffer.allocate(1024);
        }
        byte modByte;
        byte[] contents;
        SocketFrame frame;
        CRC32 crc32;
        long crcVal;
        int checkEndNum;
        int dataLen;
        for (int i = 0; i < len; i++) {
            modByte = values[i];
            if (!receivedBytes.hasRemaining()) {
                ((Buffer) receivedBytes).clear();
            }
            receivedBytes.put(modByte);
            if (modByte == mEndValues[mEndValues.length - 1]) {
                checkEndNum = mEndValues.length - 1;
                boolean isMathch = false;
                // The marker check needs at least four buffered bytes, so a final marker byte
                // stored at position 0 to 2 is never taken as the end of a frame.
                if (receivedBytes.position() > checkEndNum) {
                    isMathch = true;
                    for (int j = 1; j < mEndValues.length; j++) {
                        if (receivedBytes.get(receivedBytes.position() - 1 - j) != mEndValues[mEndValues.length - 1 - j]) {
                            isMathch = false;
                            break;
                        }
                    }
                }
                if (!isMathch) {
                    continue;
                }
                dataLen = receivedBytes.position();
                contents = new byte[dataLen];
                System.arraycopy(receivedBytes.array(), 0, contents, 0, dataLen);
                crc32 = new CRC32();
                // A frame of 8 bytes or fewer holds nothing beyond CRC and marker, so it is
                // dropped; because the loop breaks, the rest of this chunk is dropped too.
                if (contents.length <= (4 + mEndValues.length)) {
                    receivedBytes = null;
                    break;
                }
                // The frame ends with a 4-byte CRC followed by the 4-byte marker, and the CRC
                // covers everything before them; for example, a 20-byte frame hashes bytes 0–11
                // and reads its CRC at offset 12.
                crc32.update(contents, 0, contents.length - 8);
                crcVal = crc32.getValue();
                checkEndNum = ByteUtil.byte2Int(contents, contents.length - 8);

                // 校验码验证通过
                if (crcVal == (checkEndNum & 0x0ffffffffl)) {
                    receivedBytes = ByteBuffer.allocate(1024);
                    frame = SocketFrame.byte2Frame(contents);
                    // Frame number 0 starts a new message. A later frame is appended only while
                    // the held message still expects more, meaning its number is below count − 1;
                    // otherwise the new frame replaces it. Example: with count 3, frames 0, 1 and
                    // 2 produce the content of all three and frame number 2.
                    if (mFrame == null || frame.getFrameNum() == 0) {
                        mFrame = frame;
                    } else {
                        if (mFrame != null && mFrame.getFrameNum() < mFrame.getFrameCount() - 1) {
                            byte[] size = new byte[mFrame.getMsgContent().length + frame.getMsgContent().length];
                            System.arraycopy(mFrame.getMsgContent(), 0, size, 0, mFrame.getMsgContent().length);
                            System.arraycopy(frame.getMsgContent(), 0, size, mFrame.getMsgContent().length, frame.getMsgContent().length);
                            mFrame.setFrameNum(frame.getFrameNum());
                            mFrame.setMsgContent(size);
                        } else {
                            mFrame = frame;
                        }
                    }

                    // Acts only once the last frame has arrived. Notifications of message type 0
                    // are answered with heartbeat reply frames for the same serial, other
                    // notifications go to parsePost, and every other frame type is queued under
                    // its serial number for sendMsg2Server.
                    if (mFrame.getFrameNum() + 1 == mFrame.getFrameCount()) {
                        switch (mFrame.getType()) {
                            case 1:// notification
                                if (mFrame.getMsgType() == 0) {
                                    sendFrameList(SocketFrame.getResponeHeartFrames(mFrame.getSerailNo()));
                                } else {
                                    parsePost(mFrame);
                                }
                                break;
                            default:// request or respone
                                mReceiveQueue.offer(mFrame, String.valueOf(mFrame.getSerailNo()));
                                break;
                        }
                    }
                }
            }
        }
    }

    public boolean checkSocketConnectState(short callbackType) {
        return checkSocketConnectState(callbackType, (short) 0);
    }

    public boolean checkSocketConnectState(short callbackType, short notifyType) {
        return checkSocketConnectState(callbackType, notifyType, null);
    }

    /**
     * When the socket is down, it reports status -1 with the given types and result through
     * dataCallback and returns false.
     */
    public boolean checkSocketConnectState(short callbackType, short notifyType, Object result) {
        if (!mHelper.isSocketConnected()) {
            CallbackData dataCallBack = new CallbackData();
            dataCallBack.setCallbackType(String.valueOf(callbackType));
            dataCallBack.setNotifyType(notifyType);
            dataCallBack.setResult(result);
            dataCallBack.setStatus((short) -1);
            dataCallback(dataCallBack);
            return false;
        }
        return true;
    }

    /**
     * For TCP with the socket down, it first reconnects through the helper, which blocks through
     * the helper's retries. It returns the first frame's serial number, registered with the
     * receive queue before any frame is queued, or 0 when nothing was sent.
     */
    private int sendData(byte[] msgContent, byte msgProperty, short msgType, short noticeType, short deviceType,
                         byte reSendTimes) {
        if (!isConnected() && mConnectType == ConnectType.TCP) {
            mHelper.connect(SocketManager.this);
        }
        short sendIndex = 0;
        try {
            if (isConnected()) {
                List<SocketFrame> frames = SocketFrame.createFrames(msgContent, msgProperty, msgType, deviceType, "");
                if (frames.size() > 0) {
                    sendIndex = frames.get(0).getSerailNo();
                    mReceiveQueue.addSendPack(String.valueOf(sendIndex));
                }
                sendFrameList(frames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendIndex;
    }

    /**
     * True only for message types 1028, 512, 517 and 928; the first three are the types that
     * getSocketAddress, loginByUser and login send.
     */
    private boolean isLoginCmd(short msgType) {
        if (msgType == 1028 || msgType == 512
                || msgType == 517 || msgType == 928) {
            return true;
        }
        return false;
    }

}
