/*
 * Provides the base for a BLE device manager that builds typed messages into packets, writes them
 * through a BleHelperX, and, for requests, waits for the matching reply. A request goes through
 * sendPacket: it registers the packet's call key with mReceiveDataPack, queues the packet for the
 * writer thread, then polls mReceiveDataPack for a packet with the same key until the timeout
 * passes. The writer thread is started by start() on each CONNECTED event. It drains
 * mWaitSendQueue into sendPurePack, which cuts each packet into writes of at most
 * getPacketLength() bytes. Acks, responses and pure sends skip the queue and write directly.
 * Status codes set here are 0 success, -1 not connected, -2 timeout, -3 error reply and -4
 * Bluetooth off.
 */
package com.pelrerex.sdk.manager.ble;

import android.content.Context;
import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DataPackBlockingQueue;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.util.SdkLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class BleManager extends DeviceManager implements IDeviceCallback {

    /**
     * Holds call keys for requests in flight and the replies that match them. sendPacket adds the
     * key before queuing and then peeks by key until a reply appears or the time runs out.
     */
    protected final DataPackBlockingQueue<DataPacket> mReceiveDataPack = new DataPackBlockingQueue<DataPacket>();
    private Context mContext;
    private BleHelperX mBleHelperX;
    /**
     * Created anew by each start() with room for 100 packets. offer() on a full ArrayBlockingQueue
     * returns false and drops the packet, so the request then ends with status -2.
     */
    private BlockingQueue<DataPacket> mWaitSendQueue;

    /**
     * Chunk size for each BLE write, 20 bytes by default. It is changed only through
     * setPacketLength.
     */
    private int packetLength = DataPacket.MAX_WRITE_SIZE;

    private Thread mWriteThread;
    /**
     * Forwards helper events into this manager. getMaster returns the outer instance, so the
     * helper sees this manager. The constructor registers it and release() unregisters it.
     */
    private final IDeviceCallback bleCallback = new IDeviceCallback() {
        @Override
        public void handleData(byte[] data) {
			BleManager.this.handleData(data);
        }

        @Override
        public void onStateChanged(IDeviceManager master, CONNECTION_STATE connectionState) {
            BleManager.this.onStateChanged(master, connectionState);
        }

        @Override
        public IDeviceManager getMaster() {
            return BleManager.this;
        }
    };

    protected BleManager(Context context) {
        mContext = context;
        mBleHelperX = new BleHelperX(context);
        mBleHelperX.registListener(bleCallback);
    }

    public BleHelperX getBleHelper() {
        return mBleHelperX;
    }

    public boolean requestConnectionPriority(int connectionGoodness) {
       return mBleHelperX.requestConnectionPriority(connectionGoodness);
    }

    public void setReconnect(boolean reconnect) {
        mBleHelperX.setReconnect(reconnect);
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    /**
     * When Bluetooth is off, the failure goes to dataCallback as type "mtu" with status -4, and
     * resultCallback is never called. Otherwise the helper handles the request.
     */
    public void setMtu(int mtu , final IResultCallback resultCallback){
        if (!isBluetoothOpen()) {
            final CallbackData callbackData = new CallbackData();
            callbackData.setCallbackType("mtu");
            callbackData.setStatus((short) -4);
            dataCallback(callbackData);
            return;
        }
        mBleHelperX.setMtu(mtu, resultCallback);
    }

    /**
     * Each call replaces both the queue and the thread. The old writer loop stops itself, because
     * it exits once mWriteThread no longer refers to it.
     */
    public void start(){
        SdkLog.log(TAG + " start----------");
        mWaitSendQueue = new ArrayBlockingQueue(100);
        mWriteThread = new Thread(mSendRunable);
        mWriteThread.start();
    }

    /**
     * call before release reference
     */
    @Override
    public void release() {
        mBleHelperX.unRegistListener(bleCallback);
        disconnect(false);
    }

    public boolean checkBluetoothState() {
        return checkBluetoothState("", true);
    }

    public boolean checkBluetoothState(String callbackType) {
        return checkBluetoothState(callbackType, true);
    }

    /**
     * Returns true only when Bluetooth is on and the device is connected. doCallback decides
     * whether the failure is also pushed through dataCallback.
     */
    protected boolean checkBluetoothState(String callbackType, boolean doCallback) {
        CallbackData cbData = checkBluetoothState4Callback(callbackType);
        if (cbData != null) {
            if (doCallback) {
                dataCallback(cbData);
            }
            return false;
        }
        return true;
    }

    /**
     * The Bluetooth-off check comes first, so a disconnected device with Bluetooth off reports -4,
     * not -1. Returns null when ready.
     */
    protected CallbackData checkBluetoothState4Callback(String callbackType) {
        if (!isBluetoothOpen()) {
            final CallbackData callbackData = new CallbackData();
            callbackData.setCallbackType(callbackType);
            callbackData.setStatus((short) -4);
            return callbackData;
        }
        if (!isConnected()) {
            final CallbackData callbackData = new CallbackData();
            callbackData.setCallbackType(callbackType);
            callbackData.setStatus((short) -1);
            return callbackData;
        }
        return null;
    }

    @Override
    public void onStateChanged(IDeviceManager master, CONNECTION_STATE connectionState) {
        // Every CONNECTED event starts a fresh writer thread and queue. The state is passed on
        // whatever it is.
        if (connectionState == CONNECTION_STATE.CONNECTED) {
            start();
        }
        callbackState(connectionState);
    }

    public CallbackData requestDevice(short msgType) {
        return requestDevice(msgType, 3000);
    }

    public CallbackData requestDevice(short msgType, int timeout) {
        return requestDevice(msgType, new DataPacket.BasePacket(), timeout);
    }

    public CallbackData requestDevice(short msgType, DataPacket.BasePacket basePack) {
        return requestDevice(msgType, basePack, 3000);
    }

    public CallbackData requestDevice(short msgType, DataPacket.BasePacket basePack, int timeout) {
        // The first argument is the flag given to buildDataPacket: 2 for requests, 1 for posts, 0
        // for acks, 3 for responses.
        return sendDevice((byte) 2, msgType, basePack, timeout);
    }

    public CallbackData sendNotice(short noticeCode) {
        return sendNotice(noticeCode, new DataPacket.BasePacket());
    }

    public CallbackData sendNotice(short noticeCode, DataPacket.BasePacket basePack) {
        return sendNotice(noticeCode, basePack, 3000);
    }

    public CallbackData sendNotice(short noticeCode, DataPacket.BasePacket basePack, int timeout) {
        DataPacket.NoticePacket noticePack = new DataPacket.NoticePacket(noticeCode, basePack);
        return sendNotice(noticePack, timeout);
    }

    protected abstract CallbackData sendNotice(DataPacket.NoticePacket notice, int timeout);

    public CallbackData postDevice(short msgType, DataPacket.BasePacket basePack) {
        return sendDevice((byte) 1, msgType, basePack, 3000);
    }

    public CallbackData postDevice(short msgType, DataPacket.BasePacket basePack, int timeout) {
        return sendDevice((byte) 1, msgType, basePack, timeout);
    }

    public void ackDevice(byte type, short msgType, short arg1, DataPacket.BasePacket basePack) {
        // Arguments move one slot to the right: type fills the msgType slot, and msgType and arg1
        // fill arg1 and arg2. The ack is written at once, with no reply wait.
        sendDevice((byte) 0, type, msgType, arg1, basePack);
    }

    public void responseDevice(short msgType, short arg1, short arg2) {
        sendDevice((byte) 3, msgType, arg2, arg1, new DataPacket.BaseRspPacket());
    }

    public void responseDevice(short msgType, short arg1, short arg2, short rspCode) {
        sendDevice((byte) 3, msgType, arg2, arg1, new DataPacket.BaseRspPacket(rspCode));
    }

    public void responseDevice(short msgType, short arg1, short arg2, DataPacket.BaseRspPacket basePack) {
        sendDevice((byte) 3, msgType, arg1, arg2, basePack);
    }

    public abstract void sendUpdateSummary(DataPacket.BaseUpdateSummary updateSummary, int timeout);

    public abstract boolean sendUpdateSummarySync(DataPacket.BaseUpdateSummary updateSummary, int timeout);

    public abstract void sendUpdateDetail(DataPacket.UpdateDetail updateDetail, int timeout);

    public abstract boolean sendUpdateDetailSync(DataPacket.UpdateDetail updateDetail, int timeout);

    public void postNoticeAsyc(short noticeCode) {
        postNoticeAsyc(noticeCode, new DataPacket.BasePacket());
    }

    public void requestAsycDevice(short msgType) {
        requestAsycDevice(msgType, new DataPacket.BasePacket());
    }

    public void requestAsycDevice(final short msgType, final DataPacket.BasePacket basePack) {
        // Runs the blocking request on the shared executor with the default 3000 ms timeout. Every
        // outcome, timeouts included, goes to dataCallback.
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData callbackData = sendDevice((byte) 2, msgType, basePack);
                dataCallback(callbackData);
            }
        });
    }

    public void requestPureDevice(short msgType) {
        requestPureDevice(msgType, new DataPacket.BasePacket());
    }

    public void requestPureDevice(short msgType, DataPacket.BasePacket basePack) {
        sendPureDevice((byte) 2, msgType, basePack);
    }

    public void postNoticeAsyc(final short noticeCode, final DataPacket.BasePacket basePack) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DataPacket.NoticePacket noticePacket = new DataPacket.NoticePacket(noticeCode, basePack);
                CallbackData callbackData = sendNotice(noticePacket, 3000);
                dataCallback(callbackData);
            }
        });
    }

    protected CallbackData sendDevice(byte gFlag, short msgType, DataPacket.BasePacket basePack) {
        return sendDevice(gFlag, msgType, basePack, 3000);
    }

    protected CallbackData sendDevice(byte gFlag, short msgType, DataPacket.BasePacket basePack, int timeout) {
        DataPacket pack = buildDataPacket(gFlag, msgType, basePack);
        return sendPacket(pack, timeout);
    }

    protected void sendDevice(byte fromType, final short msgType, short arg1, short arg2, DataPacket.BasePacket basePack) {
        DataPacket pack = buildDataPacket(fromType, msgType, arg1, arg2, basePack);
        sendPurePack(pack);
    }

    /**
     * Does nothing when disconnected. Otherwise it writes on the calling thread, with no queue and
     * no reply wait.
     */
    protected void sendPureDevice(byte fromType, final short msgType, DataPacket.BasePacket basePack) {
        if (!isConnected()) {
            return;
        }
        DataPacket packet = buildDataPacket(fromType, msgType, basePack);
        sendPurePack(packet);
    }

    @Override
    public boolean isConnected() {
        // The manager counts as disconnected when the helper is disconnected or is connected to a
        // different address. The state is forced to DISCONNECT before the base class decides.
        if (!mBleHelperX.isConnected() || !mBleHelperX.getAddress().equals(getAddress())) {
            SdkLog.log(TAG + " isConnected addr:" + mBleHelperX.isConnected() + ",addr1:" + mBleHelperX.getAddress() + ",addr2:" + getAddress());
            mConnectionState = CONNECTION_STATE.DISCONNECT;
        }
        return super.isConnected();
    }

    /**
     * Blocks the calling thread for up to timeout ms. A reply with rspCode 0 gives status 0. Any
     * other code, or content that is not a BaseRspPacket, gives -3. The reply's packet body always
     * goes into data. Example: timeout 0 becomes 3000, and with no reply the 10 ms sleeps give
     * about 300 polls before status -2.
     */
    public CallbackData sendPacket(DataPacket packet, int timeout) {
        CallbackData callbackData = new CallbackData();
        callbackData.setCallbackType(String.valueOf(packet.msg.msgType));
        callbackData.setMsgType(packet.msg.msgType);

        long sharpTime = 0;
        if (isConnected()) {
            if (timeout == 0) {
                timeout = 3000;
            }
            // The key is msgType_frameSeq, so a reply matches only if it carries the same message
            // type and frame sequence.
            mReceiveDataPack.addSendPack(packet.callKey());
            mWaitSendQueue.offer(packet);

            sharpTime = System.currentTimeMillis();
            DataPacket mDataPacket = null;
            // poll for the matching response until it arrives or the timeout elapses
            while (true) {
                mDataPacket = mReceiveDataPack.peek(packet.callKey());
                if (mDataPacket != null) {
                    callbackData.setData(mDataPacket.msg.getPacketBody());
                    DataPacket.BaseRspPacket rsp = null;
                    if (mDataPacket.msg.content instanceof DataPacket.BaseRspPacket) {
                        rsp = (DataPacket.BaseRspPacket) mDataPacket.msg.content;
                    }

                    if (rsp != null && rsp.rspCode == DataPacket.BaseRspPacket.SUCCESS) {
                        callbackData.setStatus((short) 0);
                    } else {
                        callbackData.setStatus((short) -3);
                    }
                    callbackData.setResult(rsp);

                    break;
                } else {
                    // Time is counted from after queuing, so time the packet spends waiting in the
                    // queue uses up the timeout too.
                    if (System.currentTimeMillis() - sharpTime >= timeout) {
                        callbackData.setStatus((short) -2);
                        break;
                    }
                    SystemClock.sleep(10);
                }
            }
        } else {
            callbackData.setStatus((short) -1);
        }
        return callbackData;
    }

    /**
     * Keeps running while connected and while it is still the current mWriteThread. disconnect()
     * sets that field to null and start() replaces it, and either one ends this loop. The 10 ms
     * poll lets these checks run often. An interrupt is only printed, and the loop goes on.
     */
    private Runnable mSendRunable = new Runnable() {
        @Override
        public void run() {
            boolean sFlag = isConnected();
            while (sFlag) {
                try {
                    DataPacket packet = mWaitSendQueue.poll(10, TimeUnit.MILLISECONDS);
                    if (packet != null) {
                        sendPurePack(packet);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sFlag = isConnected() && Thread.currentThread() == mWriteThread;
            }
        }
    };

    /**
     * Synchronized so that chunks from the writer thread and from direct ack or response sends
     * never interleave on the link. The length is buffer.position(), so the buffer must be left
     * filled and not flipped. Example: 45 bytes with chunk size 20 give writes of 20, 20 and 5.
     * Because of the do-while, a zero-length buffer still makes one empty write.
     */
    protected synchronized void sendPurePack(DataPacket packet) {
        if (packet != null && packet.buffer != null) {
            byte[] bBody = packet.buffer.array();
            int len = packet.buffer.position();
            SdkLog.log(TAG + " sendPurePack len:" + len + ",msgType:" + packet.msg.msgType + ",fNum:" + packet.head.frameNum+ ",fSeq:" + packet.head.frameSeq);
            int readIndex = 0;
            int size = 0;
            int leftBytes = len - readIndex;
            // split the buffer into chunks of at most getPacketLength() bytes
            do {
                if (leftBytes < getPacketLength()) {
                    size = leftBytes;
                } else {
                    size = getPacketLength();
                }
                byte[] buf = new byte[size];
                System.arraycopy(bBody, readIndex, buf, 0, size);
                mBleHelperX.sendData(buf, this);
                readIndex += size;
                leftBytes -= size;
            } while (leftBytes > 0);
        }
    }

    public abstract DataPacket buildDataPacket(byte gFlag, short msgType, DataPacket.BasePacket basePack);

    public abstract DataPacket buildDataPacket(byte gFlag, short type, short msgType, short arg2, DataPacket.BasePacket basePack);

    public boolean isBluetoothOpen() {
        return mBleHelperX.isBluetoothOpen();
    }

    public boolean isSupportBle() {
        return mBleHelperX.isSupportBle();
    }

    @Override
    public final void connectDevice(String address, int delay) {
        connectDevice(address, null, delay);
    }

    @Override
    public void connectDevice(String address, DeviceType deviceType, int delay) {
        SdkLog.log(TAG + " connectDevice connS:" + getConnectionState() + ",address:" + address);
        if (!isBluetoothOpen()) {
            callbackState(CONNECTION_STATE.DISCONNECT);
            return;
        }
        mConnectType = ConnectType.BLE;
        this.address = address;
        this.deviceType = deviceType;
        if (isConnected()) {
            callbackState(CONNECTION_STATE.CONNECTED);
            return;
        }
        DeviceManager master = mBleHelperX.getMaster();
        disconnect(master, false);

        boolean res = mBleHelperX.connectDevice(address, delay, this);
        SdkLog.log(TAG + " connectDevice res:" + res);
        if (!res) {
            callbackState(CONNECTION_STATE.DISCONNECT);
        }
    }

    @Override
    public void disconnect() {
        this.disconnect(true);
    }

    public void disconnect(boolean clear) {
        this.disconnect(this, clear);
    }

    /**
     * Setting mWriteThread to null ends the writer loop, and queued packets that were not yet sent
     * are dropped.
     */
    public void disconnect(DeviceManager master, boolean clear) {
        mBleHelperX.disconnect(master, clear);
        mWriteThread = null;
        if (mWaitSendQueue != null) {
            mWaitSendQueue.clear();
        }
    }

    @Override
    public abstract void getDeviceVersion(final int timeout);

    @Override
    public IDeviceManager getMaster() {
        return this;
    }

}
