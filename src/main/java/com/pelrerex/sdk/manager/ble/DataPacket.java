/*
 * Defines the packet model used by BleManager: a header, a body holding a msgType and typed
 * content, the raw ByteBuffer, and a crc value. Subclasses implement parse, fill and check. Each
 * content class writes and reads its own fields in order on a shared ByteBuffer through fillBuffer
 * and parseBuffer, and BasePacket's no-op versions add nothing. callKey is the key that pairs a
 * request with its reply. The frame counters are static, so every packet in the process shares
 * them.
 */
package com.pelrerex.sdk.manager.ble;

import java.nio.ByteBuffer;

public abstract class DataPacket {
    /**
     * Default chunk size for BleManager's writes.
     */
    public static final byte MAX_WRITE_SIZE = 20;
    /**
     * Encoded with the platform default charset.
     */
    public static final byte[] DIVIDER = ("$_@-").getBytes();
    public String TAG = getClass().getSimpleName();

    public static abstract class BasePacketHead {
        public byte  version;  // 版本号
        public int channelID;
        public byte source; // 数据采用类型
        public byte frameType; // 数据格式类型
        public short frameNum; //数据帧编号
        public short frameSeq;//数据帧系列
        public short frameCount;// 块总数

        /**
         * Static counters shared by all headers, so numbers keep rising across every packet and
         * every manager.
         */
        private static short mFrameNum;
        private static short mFrameSeq;
        /**
         * Counts 1 to 32767 and then wraps. At 32767 the counter resets to 0 and the increment
         * returns 1, so 0 and negative values are never handed out. getFrameSeq follows the same
         * rule. Both are synchronized on the class.
         */
        public static synchronized short getFrameNum() {
            if (mFrameNum >= Short.MAX_VALUE){
                mFrameNum = 0;
            }
            mFrameNum ++;
            return mFrameNum;
        }

        public static synchronized short getFrameSeq() {
            if (mFrameSeq >= Short.MAX_VALUE){
                mFrameSeq = 0;
            }
            mFrameSeq ++;
            return mFrameSeq;
        }

        public abstract ByteBuffer parseBuffer(ByteBuffer bdata);

        public abstract ByteBuffer fillBuffer(ByteBuffer data);

    }

    public static class BasePacketBody {
        public short msgType;//消息类型
        public BasePacket content;//根据不同硬件或不同条件下的更新, 这里会出现多个子类
        private short[] packetBody;

        public BasePacketBody() {

        }

        public void setPacketBody(short[] packetBody) {
            this.packetBody = packetBody;
        }

        public short[] getPacketBody() {
            return packetBody;
        }

        public BasePacketBody(short msgType, BasePacket content) {
            this.msgType = msgType;
            this.content = content;
        }

        @Override
        public String toString() {
            return "type:0x" + Integer.toHexString(msgType);
        }


        public ByteBuffer parseBuffer(BasePacketHead head, ByteBuffer bData) {
            return bData;
        }

        public ByteBuffer fillBuffer(BasePacketHead head, ByteBuffer data) {
            return data;
        }

    }

    /**
     * Example: msgType 5 and frameSeq 12 give "5_12". Both are printed as signed decimals. head
     * and msg must be set.
     */
    public String callKey() {
        return msg.msgType + "_" + head.frameSeq;
    }

    public ByteBuffer buffer;
    public BasePacketHead head;
    public BasePacketBody msg;
    public int crc32;

    public abstract boolean parse(ByteBuffer byteBuffer);

    public abstract ByteBuffer parseBuffer(ByteBuffer byteBuffer);

    public abstract ByteBuffer fillBuffer(ByteBuffer byteBuffer);

    public abstract boolean check(ByteBuffer byteBuffer);

    public static class UpgradeStatus{
        public static final int OK=16;

        public static final int SEND_FAIL=32;

        public static final int RECV_FAIL=18;

        public static final int RECV_TIMEOUT=17;

        public static final int FRAME_SIZE = 512;
    }


    public static class NoticePacket extends BasePacket {
        public short noticeCode;
        public BasePacket packet;

        public NoticePacket(short noticeCode, BasePacket packet) {
            this.noticeCode = noticeCode;
            this.packet = packet;
        }

        /**
         * Reads only noticeCode. The nested packet's bytes stay in the buffer for the caller to
         * read.
         */
        public ByteBuffer parseBuffer(ByteBuffer byteBuffer) {
            noticeCode = byteBuffer.getShort();
            return byteBuffer;
        }

        /**
         * Writes the 2-byte code and then the nested packet's own bytes, so packet must not be
         * null.
         */
        public ByteBuffer fillBuffer(ByteBuffer byteBuffer) {
            byteBuffer.putShort(noticeCode);
            packet.fillBuffer(byteBuffer);
            return byteBuffer;
        }

    }


    public static abstract class BaseUpdateSummary extends BasePacket {
        public int desCrc32;
        public int binCrc32;
        /**更新文件的长度*/
        public int length;

        public BaseUpdateSummary() {}

        public BaseUpdateSummary(int length, int descCrc, int binCrc) {
            this.length = length;
            this.desCrc32 = descCrc;
            this.binCrc32 = binCrc;
        }

        @Override
        public abstract ByteBuffer parseBuffer(ByteBuffer byteBuffer);

        @Override
        public abstract ByteBuffer fillBuffer(ByteBuffer byteBuffer);
    }

    public static class UpdateDetail extends BasePacket {
        public int startIndex;
        public short count;
        public byte[] content;

        public UpdateDetail() {}

        public UpdateDetail(int startIndex, short count, byte[] content) {
            this.startIndex = startIndex;
            this.count = count;
            this.content = content;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer byteBuffer) {
            startIndex = byteBuffer.getInt();
            count = byteBuffer.getShort();
            // Example: a count of 40000 is stored as the short -25536, and the mask turns it back
            // into 40000.
            content = new byte[count & 0xffff];// 这里如果 & 0xffff的话 最大可以是65535
            byteBuffer.get(content);
            return byteBuffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer byteBuffer) {
            // When content is null nothing is written, not even startIndex or count. count is
            // written as given and is not checked against content.length.
            if (content != null) {
                byteBuffer.putInt(startIndex);
                byteBuffer.putShort(count);
                byteBuffer.put(content);
            }
            return byteBuffer;
        }
    }

    public static class BaseReqPacket extends BasePacket {
        private byte[] data;

        public BaseReqPacket() {
        }

        public BaseReqPacket(byte[] data) {
            this.data = data;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer byteBuffer) {
            // Writes the raw bytes with no length prefix, so the receiver must already know the
            // size.
            byteBuffer.put(data);
            return byteBuffer;
        }

    }

    public static class BaseRspPacket extends BasePacket {
        /**
         * sendPacket compares rspCode with this to tell status 0 from -3.
         */
        public final static byte SUCCESS = 0;
        public short rspCode;

        public BaseRspPacket() {
        }

        public BaseRspPacket(short rspCode) {
            this.rspCode = rspCode;
        }

        public String toString() {
            return "BaseRspPack{" +
                    "rspCode=" + rspCode +
                    '}';
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer byteBuffer) {
            // Reads two bytes in the buffer's current byte order, which is big-endian unless it
            // was changed.
            rspCode = byteBuffer.getShort();
            return byteBuffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer byteBuffer) {
            byteBuffer.putShort(rspCode);
            return byteBuffer;
        }

    }

    /**
     * The default content. Its no-op fill and parse add and read no body bytes, which makes it the
     * payload for requests with no arguments.
     */
    public static class BasePacket {
        public ByteBuffer parseBuffer(ByteBuffer byteBuffer) {
            return byteBuffer;
        }

        public ByteBuffer fillBuffer(ByteBuffer byteBuffer) {
            return byteBuffer;
        }
    }


}
