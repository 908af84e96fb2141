/*
 * Builds outgoing device command frames and decodes the device's replies in one framed binary
 * format. For sending, a caller sets msg to a Nox2PacketBody that holds a message type and a
 * request object, then calls fill. fill writes a 7-byte head, the type byte and the request
 * payload, then a CRC32 of those bytes and a 4-byte end marker. For receiving, check verifies the
 * CRC, and parse reads the head and then the body. The body chooses a response class from the head
 * type and message type, and that class reads the rest. Many requests put an action in the low
 * nibble of their first byte and a SleepAidCtrlMode in the high nibble; NoxSA devices add an
 * aroma-rate byte at fixed points.
 */
package com.pelrerex.sdk.core.nox;

import android.text.TextUtils;

import com.pelrerex.sdk.core.nox.domain.AromaTimer;
import com.pelrerex.sdk.core.nox.domain.BleNoxAidInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxAlarmInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxGestureInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxNightLightInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxTimeMission;
import com.pelrerex.sdk.core.nox.domain.BleNoxWorkStatus;
import com.pelrerex.sdk.core.nox.domain.CenterKey;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.core.nox.domain.SPAlbum;
import com.pelrerex.sdk.core.nox.domain.SPMusic;
import com.pelrerex.sdk.core.nox.domain.WaveCustomColor;
import com.pelrerex.sdk.core.nox.interfs.IMusicManager;
import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.core.nox.interfs.ISleepAidManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.manager.ble.DataPacket$BaseRspPack;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Works on the head, msg, buffer and crc32 fields it inherits from DataPacket. One instance holds
 * one frame at a time: parseBuffer and fill replace head, and parseBuffer also replaces msg.
 */
public class Nox2Packet extends DataPacket {

    /**
     * The buffer is big-endian, so each short, int and long goes on the wire most significant byte
     * first. A frame larger than 1024 bytes throws BufferOverflowException while fill is writing
     * it.
     */
    public Nox2Packet() {
        buffer = ByteBuffer.allocate(1024);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Use this constructor when a request can be larger than the default 1024 bytes, for example a
     * long music list or firmware URL. The size must cover head, body and the 8-byte trailer.
     */
    public Nox2Packet(int bufferSize) {
        buffer = ByteBuffer.allocate(bufferSize);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Works on this packet's own buffer. After fill, the limit sits exactly at the end of the
     * trailer, so the check covers a frame built here.
     */
    public boolean check() {
        return check(buffer);
    }

    /**
     * Gives true only when the stored checksum matches; a null buffer gives false. The buffer
     * needs a backing array, which ByteBuffer.allocate provides. A limit below 8 makes the CRC
     * length negative, and CRC32.update then throws instead of returning false.
     */
    @Override
    public boolean check(ByteBuffer buffer) {
        if (null != buffer) {
            // the last 8 bytes hold the crc32 and the end code
            CRC32 crc32 = new CRC32();
            // The checksum covers everything from offset 0 up to the 8-byte trailer. For a 17-byte
            // frame that is bytes 0 through 8, the same range fill hashed.
            crc32.update(buffer.array(), 0, buffer.limit() - 8);
            long crc32value = crc32.getValue();
            // CRC32 gives an unsigned value in a long, and getInt reads a signed int, so both
            // sides are compared as int. For example, 0xFFFFFFFF is 4294967295 as a long, which
            // becomes -1 after the cast, and -1 is what getInt returns for bytes FF FF FF FF.
            if ((int) crc32value == buffer.getInt(buffer.limit() - 8)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Succeeds when the head and body parse and the body finds a response class that reads without
     * an exception. It does not check the CRC, so callers that need integrity run check first.
     */
    @Override
    public boolean parse(ByteBuffer buffer) {
        if (null != buffer) {
            return null != parseBuffer(buffer);
        }
        return false;
    }

    @Override
    public ByteBuffer parseBuffer(ByteBuffer buffer) {
        // Fresh head and body objects are made on every call, so a caller holding the old msg
        // still sees the earlier frame's content.
        head = new Nox2PacketHead();
        msg = new Nox2PacketBody();
        // The head parse rewinds to offset 0 and reads 7 bytes. This leaves the position at 7,
        // which is where the body's type byte starts.
        head.parseBuffer(buffer);
        if (null == msg.parseBuffer(head, buffer)) {
            return null;
        }

        // This absolute getInt leaves the position where the body parse left it. The value comes
        // from the last 4 bytes of the limit.
        crc32 = buffer.getInt(buffer.limit() - 4);

        return buffer;
    }

    /**
     * msg must already be set before this call, because fillBuffer writes msg's type and content
     * right after the head. Only type and seq are taken here; the head's deviceType is written
     * from whatever its field holds. Example: a GetReq body gives 7 head bytes, 1 type byte and 1
     * zero byte, then 8 trailer bytes, 17 bytes in all.
     */
    public boolean fill(byte type, byte seq) {
        head = new Nox2PacketHead(type, seq);
        ((Buffer) buffer).position(0);
        // fillBuffer starts again at offset 0, so nothing left from an earlier frame in this
        // buffer comes before the new head.
        fillBuffer(buffer);
        CRC32 crc32 = new CRC32();
        // At this point the position is the combined length of head and body, so the CRC covers
        // exactly those bytes. check recomputes the same range as limit minus 8.
        crc32.update(buffer.array(), 0, buffer.position());

        long crc32value = crc32.getValue();
        this.crc32 = (int) crc32value;
        buffer.putInt(this.crc32);
        // The end marker goes after the CRC, and then the limit is set to the current position.
        // That way readers of buffer see only this frame's bytes, and check's limit-8 lands on the
        // CRC.
        buffer.put(new byte[]{'$', '_', '@', '-'});
        ((Buffer) buffer).limit(buffer.position());
        return true;
    }


    @Override
    public ByteBuffer fillBuffer(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        // The head has to be written first, because the body continues from the position the head
        // leaves at offset 7.
        head.fillBuffer(buffer);
        msg.fillBuffer(head, buffer);
        return buffer;
    }

    /**
     * Values for the get-or-set selector byte that several requests put first.
     */
    public static class OperateType {
        public static final byte GET = 0;
        public static final byte SET = 1;
    }

    /**
     * One-byte message types that go right after the head. Nox2PacketBody.parseBuffer switches on
     * these to choose a response class, so a new response type also needs a case there.
     */
    public static class PacketMsgType {
        public static final byte CMD_LIGHT = (byte) 0x30;
        public static final byte CMD_MUSIC = (byte) 0x31;
        public static final byte CMD_SCENE = (byte) 0x32;
        public static final byte CMD_SLEEP_AID = (byte) 0x33;
        public static final byte CMD_ALARM = (byte) 0x34;
        public static final byte CMD_PREVIEW = (byte) 0x35;
        public static final byte CMD_BLUETOOTH_PLAY_MODE_CTL = (byte) 0x36;
        public static final byte CMD_AROMATHERAPY = (byte) 0x37;
        public static final byte CMD_ONE_KEY = (byte) 0x38;

        public static final byte HEARTBEAT = (byte) 0x00;
        public static final byte TIME_SYNC = (byte) 0x10;
        public static final byte DEVICE_INFO = (byte) 0x11;
        public static final byte DEVICE_VER = (byte) 0x12;
        public static final byte RECOVERY = (byte) 0x13;

        public static final byte LOGIN = (byte) 0x20;

        public static final byte SCENE_CFG = (byte) 0x21;

        public static final byte SET_ALARM_CFG = (byte) 0x23;
        public static final byte SET_GESTURE = (byte) 0x24;
        public static final byte WIFI_IP_QUERY = (byte) 0x4e;
        public static final byte UPDATE_STATE_QUERY = (byte) 0x4f;
        public static final byte UPDATE_SUMM_DATA = (byte) 0x52;
        public static final byte UPDATE_DETAIL_DATA = (byte) 0x53;

        public static final byte LOG_GET = (byte) 0x5f;
        public static final byte TIMER_TASK_SET = (byte) 0x60;
        public static final byte TIMER_TASK_GET = (byte) 0x61;
        public static final byte DELAY_CLOSE_SET = (byte) 0x62;
        public static final byte DELAY_CLOSE_GET = (byte) 0x63;
        public static final byte GESTURE_COLOR_SET = (byte) 0x64;
        public static final byte GESTURE_COLOR_GET = (byte) 0x65;
        public static final byte GESTURE_COLOR_PREVIEW = (byte) 0x66;

        public static final byte SET_LIGHT_NIGHT = (byte) 0x26;
        public static final byte SET_MUSIC_LIST = (byte) 0x27;
        public static final byte SET_WIFI_INFO = (byte) 0x25;

        public static final byte WIFI_STATE_QUERY = (byte) 0x43;

        public static final byte WORK_MODE_QUERY = (byte) 0x41;
        public static final byte MUSIC_PLAY_STATE_QUERY = (byte) 0x45;

        public static final byte SET_GESTURE_COLOR_LIST = (byte) 0x28;
        public static final byte SET_MUSIC_OUTPUT_TYPE = (byte) 0x29;
        public static final byte SET_GESTURE_ALBUM_LIST = (byte) 0x2a;
        public static final byte SET_LIGHT_SOUND_TUTORIAL = (byte) 0x2b;
        public static final byte SET_BUTTON_FUNCTION = (byte) 0x2c;
        public static final byte SET_AROMATHERAY_TIMER = (byte) 0x2d;
        public static final byte SET_NET = (byte) 0x2e;

        public static final byte NOX2W_UPDATE_FIREWARE_DATA = (byte) 0x51;
    }


    /**
     * Response codes the device can put in rspCode. DeviceInfoRsp compares against ERR_CODE_OK,
     * and the other responses compare with the literal 0, which is the same value.
     */
    public static class ErrType {

        public static final byte ERR_UNKNOWN = -1;
        public static final byte ERR_CODE_OK = 0;
        public static final byte ERR_TYPE = 1;
        public static final byte ERR_PARAM = 2;
        public static final byte ERR_NOTLOGIN = 3;
        public static final byte ERR_NODATA = 4;
        public static final byte ERR_MODEL = 5;
        public static final byte ERR_UPDATE_CHECK = 6;
        public static final byte ERR_DEV_INFO = 7;
        public static final byte ERR_SCENE_NOT_FOUND = 8;
    }

    /**
     * The 7 bytes are version, type, btCount, btIndex and senquence at one byte each, then a
     * two-byte deviceType.
     */
    public static class Nox2PacketHead extends BasePacketHead {
        public final static int SIZE = 7;

        public Nox2PacketHead() {
        }

        public Nox2PacketHead(byte b, byte seq) {
            init(b, seq);
        }

        /**
         * Prepares the fields for sending: version 0, btCount 1 and btIndex 0. deviceType is not
         * touched here, so fillBuffer writes whatever value that field already has.
         */
        public void init(byte b, byte seq) {
            version = 0;
            type = b;
            btCount = 0x01;
            btIndex = 0x00;
            senquence = seq;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            ((Buffer) buffer).position(0);
            // Reads fields in wire order from offset 0. The head type read here later decides
            // whether the body is decoded at all, and deviceType tells some responses whether to
            // expect an aroma byte.
            version = buffer.get();
            type = buffer.get();
            btCount = buffer.get();
            btIndex = buffer.get();
            senquence = buffer.get();
            deviceType = buffer.getShort();
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            ((Buffer) buffer).position(0);
            // This byte is written as a literal 0, whatever the version field holds.
            buffer.put((byte) 0x00);

            buffer.put(type);
            buffer.put(btCount);
            buffer.put(btIndex);
            buffer.put(senquence);
            // A short, so it takes offsets 5 and 6, and the body type byte lands at offset 7.
            buffer.putShort(deviceType);
            return buffer;
        }

    }

    public static class Nox2PacketBody extends BasePacketBody {
        public Nox2PacketBody() {
            super();
        }

        public Nox2PacketBody(byte type, BasePacket packet) {
            super(type, packet);
        }

        @Override
        public ByteBuffer parseBuffer(BasePacketHead head, ByteBuffer buffer) {
            // This is the message type byte at offset 7. It is read before the branch below, so
            // every later read starts at offset 8.
            this.type = buffer.get();
            // A head type of 0 is decoded with the generic response class whatever the message
            // type. Types 1 and 3 are decoded through the switch below. Any other head type makes
            // the whole parse return null.
            if (head.type == 0) {
                content = new DataPacket$BaseRspPack();
            } else if (head.type == 3 || head.type == 1) {
                switch (this.type) {
                    case PacketMsgType.HEARTBEAT:
                        content = new DataPacket$BaseRspPack();
                        break;

                    case PacketMsgType.LOGIN:
                        content = new UserCfgRsp();
                        break;

                    case PacketMsgType.DEVICE_INFO:
                        content = new DeviceInfoRsp();
                        break;

                    case PacketMsgType.WIFI_STATE_QUERY:
                        content = new WifiStatusGetRsp();
                        break;

                    case PacketMsgType.WORK_MODE_QUERY:
                        // WorkModeRsp and MusicPlayStateRsp get the head so they can skip the base
                        // response parse when the head type is 1. WorkModeRsp and AlarmGetRsp also
                        // use the head's deviceType to decide on the aroma byte.
                        content = new WorkModeRsp(head);
                        break;

                    case PacketMsgType.MUSIC_PLAY_STATE_QUERY:
                        content = new MusicPlayStateRsp(head);
                        break;
                    case PacketMsgType.WIFI_IP_QUERY:
                        content = new WifiIpGetRsp();
                        break;
                    // These two message types carry no payload beyond what the generic response
                    // class reads.
                    case PacketMsgType.SET_MUSIC_LIST:
                    case PacketMsgType.SET_WIFI_INFO:
                        content = new DataPacket$BaseRspPack();
                        break;
                    case PacketMsgType.SCENE_CFG:
                        // Only deviceType is passed, so SceneConfigRsp can tell whether each scene
                        // entry has an aroma-rate byte.
                        content = new SceneConfigRsp(head.deviceType);
                        break;
                    case PacketMsgType.SET_ALARM_CFG:
                        content = new AlarmGetRsp(head);
                        break;
                    case PacketMsgType.TIMER_TASK_GET:
                        content = new TimerTaskRsp();
                        break;
                    case PacketMsgType.DELAY_CLOSE_GET:
                        content = new DelayCloseRsp();
                        break;
                    case PacketMsgType.GESTURE_COLOR_GET:
                        content = new GestureColorRsp();
                        break;
                    case PacketMsgType.SET_GESTURE:
                        content = new GesttureGetRsp();
                        break;
                    case PacketMsgType.SET_LIGHT_NIGHT:
                        content = new NightLightRsp();
                        break;

                    // Both classes extend the generic response class and add no overrides, so
                    // their parse is the base behaviour.
                    case PacketMsgType.SET_MUSIC_OUTPUT_TYPE:
                        content = new MusicOutputTypeReq();
                        break;
                    case PacketMsgType.SET_GESTURE_ALBUM_LIST:
                        content = new GestureAlbumListReq();
                        break;
                    case PacketMsgType.SET_BUTTON_FUNCTION:
                        content = new CenterKeyRsp();
                        break;

                    case PacketMsgType.SET_AROMATHERAY_TIMER:
                        content = new TimerGetRsp();
                        break;
                    case PacketMsgType.UPDATE_STATE_QUERY:
                        content = new UpdateStatusRsp();
                        break;

                    case PacketMsgType.LOG_GET:
                        content = new LogGetRsp();
                        break;
                    // Message types without a case, such as TIME_SYNC or DELAY_CLOSE_SET, still
                    // parse through the generic response class rather than failing.
                    default:
                        content = new DataPacket$BaseRspPack();
                        break;
                }
            } else {
                return null;
            }
            int pos = buffer.position();
            // This counts every byte from the current position up to the last 4 of the limit. For
            // example, position 8 with limit 30 gives bodyLen 18. If bodyLen is 0 or less, no raw
            // copy is made.
            int bodyLen = buffer.limit() - 4 - pos;// the last 4 bytes are the crc32
            SdkLog.log("PacketBody parseBuffer pos:" + pos + ",limit:" + buffer.limit() + ",len:" + bodyLen + ",headType:" + head.type + ",type:" + this.type);
            if (bodyLen > 0) {
                short[] packetBody = new short[bodyLen];
                for (int i = 0; i < bodyLen; i++) {
                    // The mask keeps each byte unsigned in the short array, so 0xFF is stored as
                    // 255 and not -1.
                    packetBody[i] = (short) (buffer.get() & 0xff);
                }
                // Once the raw copy is stored, the position is rewound to pos, so the response
                // parser below reads the same bytes from the start of the payload.
                setPacketBody(packetBody);
                ((Buffer) buffer).position(pos);
            }
            // A malformed payload, for example one too short for the fields a response reads,
            // throws inside content.parseBuffer. That is turned into a null result, which parse
            // reports as false.
            try {
                content.parseBuffer(buffer);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(BasePacketHead head, ByteBuffer buffer) {
            // The type byte goes first, then content writes its own payload from that position.
            // The head must already have been written by the caller.
            buffer.put(type);
            content.fillBuffer(buffer);
            return buffer;
        }

    }

    /**
     * The payload is a single 0 byte, which matches OperateType.GET.
     */
    public static class GetReq extends BasePacket {
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 0x00);
            return buffer;
        }
    }

    /**
     * Three bytes in field order, with no mode nibble. The inline notes give what each value
     * means.
     */
    public static class SleepAidCtrlReq extends BasePacket {
        public byte action;//0 关闭；1开启
        public byte lightFlag; //0，，不需控制；1 需要控制
        public byte musicFlag;//0，，不需控制；1 需要控制

        public SleepAidCtrlReq(byte action, byte lightFlag, byte musicFlag) {
            super();
            this.action = action;
            this.lightFlag = lightFlag;
            this.musicFlag = musicFlag;
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.action);
            buffer.put(this.lightFlag);
            buffer.put(this.musicFlag);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * The first byte puts COMMON's mode value in the high nibble and 1 in the low nibble, then the
     * aroma rate, brightness, light mode and colour follow.
     */
    public static class OneKeyStartReq extends BasePacket {
        public byte aromaRate;
        public byte brightness;
        public byte lightMode; // light mode,
        public SLPLight light;

        /**
         * Instantiates a new one key start req.
         *
         * @param aromaRate the aromaRate
         * @param brightness   the brightness
         * @param lightMode   the light mode
         * @param light      the   light
         */
        public OneKeyStartReq(byte aromaRate, byte brightness, byte lightMode, SLPLight light) {
            super();
            INoxManager.AromaSpeed.COMMON.getValue();
            this.aromaRate = aromaRate;
            this.brightness = brightness;
            this.lightMode = lightMode;
            this.light = light;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // With a COMMON value of, say, 2, this byte would be 0x21. OneKeyStopReq sends the
            // same high nibble with a low nibble of 0.
            buffer.put((byte) (ISleepAidManager.SleepAidCtrlMode.COMMON.getValue() << 4 | 0x01));//高4位指定模式
            buffer.put(aromaRate);
            buffer.put(brightness);

            buffer.put(lightMode);
            // Light modes 0 and 1 carry four colour bytes R, G, B, W. Any other mode carries one
            // zero byte instead, so light may be null only when the mode is neither 0 nor 1.
            if (lightMode == 0 || lightMode == 1) {
                buffer.put(light.getR());
                buffer.put(light.getG());
                buffer.put(light.getB());
                buffer.put(light.getW());
            } else {
                buffer.put((byte) 0);
            }
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * A single byte: COMMON's mode value in the high nibble and 0 in the low nibble, with no
     * further payload.
     */
    public static class OneKeyStopReq extends BasePacket {
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) (ISleepAidManager.SleepAidCtrlMode.COMMON.getValue() << 4));
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * Two bytes: the start flag with the mode, then the speed value. After that the base class's
     * fillBuffer runs on the same buffer.
     */
    public static class AromatherapyReq extends BasePacket {

        ISleepAidManager.SleepAidCtrlMode mode;

        INoxManager.AromaSpeed speed;

        byte operation;

        public AromatherapyReq(ISleepAidManager.SleepAidCtrlMode mode, INoxManager.AromaSpeed speed) {
            this.mode = mode;
            this.speed = speed;
            // A speed value of 0 leaves operation at its default of 0, so the packet asks to stop.
            // Any other speed sets the low bit so the packet starts aromatherapy at that speed.
            if (speed.getValue() != 0) {
                operation = 1;
            }
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // The low nibble holds operation and the high nibble the mode. For example, operation
            // 1 with a mode value of 3 gives 0x31.
            buffer.put((byte) (operation | mode.getValue() << 4));
            buffer.put(speed.getValue());
            return super.fillBuffer(buffer);
        }

    }


    /**
     * Same two-byte layout as AromatherapyReq, but the caller decides the start bit directly
     * instead of it being worked out from the speed.
     */
    public static class AromaSpeedReq extends BasePacket {

        ISleepAidManager.SleepAidCtrlMode mode;

        INoxManager.AromaSpeed speed;

        boolean isStart;

        public AromaSpeedReq(boolean isStart, ISleepAidManager.SleepAidCtrlMode mode, INoxManager.AromaSpeed speed) {
            this.mode = mode;
            this.speed = speed;
            this.isStart = isStart;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // isStart sets bit 0, and the mode value goes into the high nibble. For example, a
            // stop with a mode value of 1 gives 0x10.
            buffer.put((byte) ((isStart == true ? (byte) 0x01 : (byte) 0x00) | (mode.getValue() << 4)));
            buffer.put(speed.getValue());
            return super.fillBuffer(buffer);
        }

    }

    /**
     * curPositon is not set by the constructor. It stays 0 unless the caller assigns it before
     * fill, and it is sent only in the custom-local-album layout.
     */
    public static class MusicCtrlReq extends BasePacket {
        public byte action;
        public ISleepAidManager.SleepAidCtrlMode sleepAidCtrlMode;
        public int musicID;
        public byte volume;
        public byte playMode;// play mode,
        public short curPositon;

        public MusicCtrlReq(byte action, ISleepAidManager.SleepAidCtrlMode sleepAidCtrlMode, int musicID, byte volume, byte playMode) {
            super();
            this.action = action;
            this.sleepAidCtrlMode = sleepAidCtrlMode;
            this.musicID = musicID;
            this.volume = volume;
            this.playMode = playMode;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // Packs action into the low nibble and the control mode into the high nibble. For
            // example, action 1 with a mode value of 2 gives 0x21.
            buffer.put((byte) (action | (sleepAidCtrlMode.getValue() << 4)));
            // Actions 0 and 2 send only the packed byte. Every other action adds the volume and
            // track fields below.
            if (action != 0 && action != 2) {
                // SLEEPAID mode, or action 4 in any mode, uses the 14-byte custom-local-album
                // layout. It carries a fixed album int, a four-byte musicID, the current position
                // and the play mode.
                if (sleepAidCtrlMode == ISleepAidManager.SleepAidCtrlMode.SLEEPAID || action == 4) {
                    buffer.put(volume);
                    buffer.put(IMusicManager.MusicFrom.CUSTOM_LOCAL_ALBUM.getValue());
                    buffer.putInt(230000001);
                    buffer.putInt(musicID);
                    buffer.putShort(curPositon);
                    buffer.put(playMode);
                } else {
                    // The other layout is 9 bytes. It marks the source as PELREREX_SINGLE, puts
                    // zero bytes around the four-byte musicID, and does not send playMode.
                    buffer.put(volume);
                    buffer.put(IMusicManager.MusicFrom.PELREREX_SINGLE.getValue());
                    buffer.put((byte) 0);
                    buffer.putInt(musicID);
                    buffer.put((byte) 0);
                }
            }
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * Nine bytes: the action byte followed by the eight-byte alarm ID.
     */
    public static class AlarmCtrlReq extends BasePacket {

        public byte action;
        public long alarmID;

        /**
         * Instantiates a new alarm ctrl req.
         */
        public AlarmCtrlReq() {
            super();
        }

        /**
         * Instantiates a new alarm ctrl req.
         *
         * @param action  the action
         * @param alarmID the alarm id
         */
        public AlarmCtrlReq(byte action, long alarmID) {
            super();
            this.action = action;
            this.alarmID = alarmID;
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.action);
            buffer.putLong(this.alarmID);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * The payload depends on action. Action 0 sends only the packed byte, and action 2 adds
     * brightness. Any other action adds brightness, light mode and colour.
     */
    public static class LightCtrlReq extends BasePacket {
        public byte action;
        public ISleepAidManager.SleepAidCtrlMode sleepAidCtrlMode;
        public byte lightMode; // light mode,
        public byte brightness;
        public SLPLight light;

        /**
         * Instantiates a new light ctrl req.
         *
         * @param action     the action
         * @param ctrlMode   the sleep aid ctrl mode
         * @param lightMode  the light mode
         * @param brightness the brightness
         * @param light      the light
         */
        public LightCtrlReq(byte action, ISleepAidManager.SleepAidCtrlMode ctrlMode, byte lightMode, byte brightness, SLPLight light) {
            super();
            this.action = action;
            this.sleepAidCtrlMode = ctrlMode;
            this.lightMode = lightMode;
            this.brightness = brightness;
            this.light = light;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // The low nibble holds action and the high nibble the control mode, the same packing
            // MusicCtrlReq uses.
            buffer.put((byte) (action | (sleepAidCtrlMode.getValue() << 4)));
            if (action == 0x02) {
                buffer.put(this.brightness);
            } else if (action != 0x00) {
                buffer.put(this.brightness);
                buffer.put(this.lightMode);
                // Modes 0 and 1 send R, G, B and W. Other modes send a single zero byte, and in
                // that case light is not read.
                if (this.lightMode == 0 || lightMode == 1) {
                    buffer.put(light.getR());
                    buffer.put(light.getG());
                    buffer.put(light.getB());
                    buffer.put(light.getW());
                } else {
                    buffer.put((byte) 0);
                }
            }

            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }


    /**
     * Writes a full scene definition only when action is 1. Other actions send just the action
     * byte, so config is not read for them.
     */
    public static class SceneConfigReq extends BasePacket {

        private byte action;
        private DeviceType deviceType;
        public BleNoxAidInfo config;

        /**
         * Instantiates a new scene config req.
         *
         * @param config the config
         * @param type   the device type
         */
        public SceneConfigReq(BleNoxAidInfo config, DeviceType type) {
            super();
            this.action = 1;
            this.config = config;
            this.deviceType = type;
        }

        /**
         * Instantiates a new scene config req.
         *
         * @param type       the device type
         * @param volume     the volume
         * @param brightness the brightness
         * @param r          the red value
         * @param g          the green value
         * @param b          the blue value
         * @param w          the white value
         * @param duration   the aid stop duration
         */
        public SceneConfigReq(DeviceType type, byte volume, byte brightness, byte r, byte g, byte b, byte w, short duration) {
            super();
            this.action = 1;
            this.deviceType = type;
            config = new BleNoxAidInfo();
            config.setVolume(volume);
            config.setBrightness(brightness);
            SLPLight light = new SLPLight();
            light.setR(r);
            light.setG(g);
            light.setB(b);
            light.setW(w);
            config.setLight(light);
            config.setAidStopDuration(duration);
        }

        /**
         * This constructor leaves config unset. Pass an action other than 1, because fillBuffer
         * reads config only for action 1.
         */
        public SceneConfigReq(DeviceType type, byte action) {
            super();
            this.deviceType = type;
            this.action = action;
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(action);
            if (action == 1) {
                // These fixed bytes line up with one entry of the scene list SceneConfigRsp reads.
                // The 0x01 takes the count slot, then come the eight-byte scene ID, enable, type,
                // a byte, a short and the 14-byte name field.
                buffer.put((byte) 0x01);
                buffer.putLong(100);
                buffer.put((byte) 0x01);//state, 0 Disable, 1 Enable
                buffer.put((byte) 0);
                buffer.put((byte) 0);
                buffer.putShort((short) 0);
                buffer.put(new byte[14]);
                buffer.put((byte) 0x01);//UIIndex
                buffer.put((byte) 0x01);//PeriodTime

                byte musicFlag = config.getMusicOpenFlag();
                byte lightFlag = config.getLightOpenFlag();
                byte aromaFlag = (byte) ((config.getAromaRate() == 0) ? 0 : 1);//为0是关
                // Bit 0 is music, bit 1 is light and bit 2 is aroma. For example, music and light
                // on with an aroma rate of 0 gives 0b011, which is 3.
                byte flag = (byte) (musicFlag << 0 | lightFlag << 1 | aromaFlag << 2);
                buffer.put(flag);

                buffer.put(config.getVolume());
                buffer.put(config.getBrightness());
                buffer.put(config.getLight().getR());//light_r, light_g, light_b, light_w
                buffer.put(config.getLight().getG());//light_r, light_g, light_b, light_w
                buffer.put(config.getLight().getB());//light_r, light_g, light_b, light_w
                buffer.put(config.getLight().getW());//light_r, light_g, light_b, light_w
                SdkLog.log("SceneConfig vol:" + config.getVolume() + ",bri:" + config.getBrightness() + ",r:" + config.getLight().getR() + ",g:" + config.getLight().getG() + ",b:" + config.getLight().getB() + ",w:" + config.getLight().getW() + ",duration:" + config.getAidStopDuration());
                // Only NoxSA device types get the aroma-rate byte here. SceneConfigRsp reads it
                // back under the same test, which keeps the two layouts in step.
                if (DeviceType.isNoxSA(deviceType)) {
                    buffer.put(config.getAromaRate());
                    SdkLog.log("SceneConfig sab--------------");
                }
                buffer.put((byte) 0);
                // The duration is a short cut down to one byte, so values above 255 wrap. For
                // example, 300 is sent as 44.
                buffer.put((byte) config.getAidStopDuration());//duration, minutes
                buffer.put((byte) 0);//reserver
            }
            return buffer;
        }
    }

    /**
     * Decodes a scene list into a single BleNoxAidInfo, so the values kept are those of the last
     * scene in the list.
     */
    public static class SceneConfigRsp extends DataPacket$BaseRspPack {

        public BleNoxAidInfo aidInfo;
        private DeviceType dType;

        public SceneConfigRsp(short deviceType) {
            // The device type is worked out once from the head's raw short. The NoxSA test below
            // then uses it for each entry.
            dType = DeviceType.getDeviceType(deviceType);
            aidInfo = new BleNoxAidInfo();
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // This response reads its own code byte rather than calling the base parse. A non-zero
            // code, or an empty remainder, leaves aidInfo at its defaults.
            this.rspCode = buffer.get();
            SdkLog.log("SceneConfigRsp rspCode:" + rspCode + ",hasRemin:" + buffer.hasRemaining());
            if (rspCode == 0) {
                if (buffer.hasRemaining()) {
                    buffer.get();
                    // The count is a signed byte. A value of 0, or one above 127 (which reads as
                    // negative), makes the loop read nothing.
                    int count = buffer.get();
                    for (int i = 0; i < count; i++) {
                        long sceneId = buffer.getLong();
                        byte sceneEnable = buffer.get();
                        byte sceneType = buffer.get();
                        buffer.get();
                        buffer.getShort();
                        byte[] strName = new byte[14];
                        buffer.get(strName);
                        buffer.get();
                        buffer.get();
                        byte flag = buffer.get();
                        // Only the music and light bits of the flag are decoded. The aroma state
                        // comes only from the rate byte read for NoxSA devices.
                        aidInfo.setMusicOpenFlag((byte) ((flag >> 0) & 0x01));
                        aidInfo.setLightOpenFlag((byte) ((flag >> 1) & 0x01));
                        byte vol = buffer.get();
                        byte brightness = buffer.get();
                        byte r = buffer.get();
                        byte g = buffer.get();
                        byte b = buffer.get();
                        byte w = buffer.get();
                        aidInfo.setVolume(vol);
                        aidInfo.setBrightness(brightness);
                        SLPLight light = new SLPLight();
                        light.setR(r);
                        light.setG(g);
                        light.setB(b);
                        light.setW(w);
                        aidInfo.setLight(light);
                        // This has to use the same NoxSA test as SceneConfigReq, or every later
                        // field in the entry would shift by one byte.
                        if (DeviceType.isNoxSA(dType)) {
                            byte rate = buffer.get();
                            aidInfo.setAromaRate(rate);
                        }
                        buffer.get();
                        byte duration = buffer.get();
                        buffer.get();
                        aidInfo.setAidStopDuration(duration);
                        SdkLog.log("SceneConfigRsp sceneId:" + sceneId + ",sceneEnable:" + sceneEnable + ",sceneType:" + sceneType + ",flag:" + flag + ",r:" + r + ",g:" + g + ",b:" + b + ",w:" + w + ",vol:" + vol + ",bri:" + brightness + ",duration:" + duration);
                    }
                }
            }

            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }


    /**
     * Thirteen bytes: the timestamp int, the timezone int, the special byte, then the special
     * offset int.
     */
    public static class TimeSyncReq extends BasePacket {
        public int ulTimestamp; //utc  timezone,
        public int nTimezone;
        public byte btSpecial; //daylight-saving time special.
        public int nSpecialOfs;

        public TimeSyncReq() {
            super();
        }

        public TimeSyncReq(int ulTimestamp, int nTimezone, byte btSpecial, int nSpecialOfs) {
            super();
            this.ulTimestamp = ulTimestamp;
            this.nTimezone = nTimezone;
            this.btSpecial = btSpecial;
            this.nSpecialOfs = nSpecialOfs;
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putInt(this.ulTimestamp);
            buffer.putInt(this.nTimezone);
            buffer.put(this.btSpecial);
            buffer.putInt(this.nSpecialOfs);

            return buffer;
        }
    }

    /**
     * xDeviceInfo is created only when rspCode is ERR_CODE_OK. For any other code it stays null.
     */
    public static class DeviceInfoRsp extends DataPacket$BaseRspPack {

        public DeviceInfo xDeviceInfo;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == ErrType.ERR_CODE_OK) {
                xDeviceInfo = new DeviceInfo();
                xDeviceInfo.parseBuffer(buffer);
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "DeviceInfoRsp{" +
                    "xDeviceInfo=" + xDeviceInfo +
                    '}';
        }
    }

    /**
     * Holds the version both as its raw code and as text with two decimal places.
     */
    public static class DeviceVerRsp extends DataPacket$BaseRspPack {
        public String deviceVersion;
        public short usVerCode;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == 0) {
                usVerCode = buffer.getShort();
                // The code is split into hundreds and remainder. For example, 215 gives "2.15" and
                // 1203 gives "12.03".
                deviceVersion = String.format("%d.%02d", usVerCode / 100, usVerCode % 100);
            }
            return buffer;
        }
    }

    /**
     * A 50-byte record in order: name (14), ID (14), model, version, factory version, factory time
     * (4), factory number, coop number, PCB code, then a 6-byte address. The text fields are
     * filled from those bytes during parse.
     */
    public static class DeviceInfo extends BasePacket {
        public byte[] xDeviceName;
        public byte[] xDeviceId;
        public short usModel;
        public short usVerCode;
        public short usFactoryVerCode;
        public int ulFactoryTime;
        public short usFactoryNum;
        public short usCoopNum;
        public short pcbCode;
        public byte[] addr;

        public String deviceName;
        public String deviceId;
        public String versionName;
        public String btAddress;

        /**
         * The array sizes set how many bytes parseBuffer reads for name, ID and address. The parse
         * only works correctly with these sizes.
         */
        public DeviceInfo() {
            super();
            xDeviceName = new byte[14];
            xDeviceId = new byte[14];
            addr = new byte[6];
        }

        /**
         * Name and ID use the arrays the caller passes. A later parseBuffer reads as many bytes as
         * those arrays hold.
         */
        public DeviceInfo(byte[] deviceName, byte[] deviceId, short deviceType,
                          short verCode, short factoryVerCode, int factoryTime,
                          short factoryNum, short coopNum, short pcbCode) {
            super();
            addr = new byte[6];
            xDeviceName = deviceName;
            xDeviceId = deviceId;
            usModel = deviceType;
            usVerCode = verCode;
            usFactoryVerCode = factoryVerCode;
            ulFactoryTime = factoryTime;
            usFactoryNum = factoryNum;
            usCoopNum = coopNum;
            this.pcbCode = pcbCode;
        }


        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            buffer.get(xDeviceName);
            buffer.get(xDeviceId);
            usModel = buffer.getShort();
            usVerCode = buffer.getShort();
            usFactoryVerCode = buffer.getShort();
            ulFactoryTime = buffer.getInt();
            usFactoryNum = buffer.getShort();
            usCoopNum = buffer.getShort();
            pcbCode = buffer.getShort();
            buffer.get(addr);
            // The bytes are decoded with the platform charset. trim then drops leading and
            // trailing characters at or below a space, which includes NUL padding.
            deviceName = new String(xDeviceName).trim();
            deviceId = new String(xDeviceId).trim();
            versionName = String.format("%d.%02d", usVerCode / 100, usVerCode % 100);
            // The address bytes are printed in reverse order. For example, bytes 01 02 03 04 05 06
            // give "06:05:04:03:02:01".
            btAddress = String.format("%02X:%02X:%02X:%02X:%02X:%02X", addr[5] & 0xff, (addr[4] & 0xff), addr[3] & 0xff, addr[2] & 0xff, addr[1] & 0xff, addr[0] & 0xff);
            return buffer;
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "xDeviceName=" + Arrays.toString(xDeviceName) +
                    ", xDeviceId=" + Arrays.toString(xDeviceId) +
                    ", deviceType=" + usModel +
                    ", usVerCode=" + usVerCode +
                    ", usFactoryVerCode=" + usFactoryVerCode +
                    ", ulFactoryTime=" + ulFactoryTime +
                    ", usFactoryNum=" + usFactoryNum +
                    ", usCoopNum=" + usCoopNum +
                    ", pcbCode=" + pcbCode +
                    ", addr=" + Arrays.toString(addr) +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", btAddress='" + btAddress + '\'' +
                    '}';
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * Sends three bytes, or four when an aroma control value is given.
     */
    public static class SleepAidOperationReq extends BasePacket {

        public byte operation;
        public byte lightControl;
        public byte musicControl;
        public byte aromaControl;

        public SleepAidOperationReq(byte operation, byte lightControl, byte musicControl) {
            super();
            // 100 means no aroma control byte is sent
            this.aromaControl = 100;
            this.operation = operation;
            this.lightControl = lightControl;
            this.musicControl = musicControl;
        }

        public SleepAidOperationReq(byte operation, byte lightControl, byte musicControl, byte aromaControl) {
            super();
            this.operation = operation;
            this.lightControl = lightControl;
            this.musicControl = musicControl;
            this.aromaControl = aromaControl;
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(operation);
            buffer.put(lightControl);
            buffer.put(musicControl);
            // Because 100 is the marker value, the four-argument form cannot send an aroma byte of
            // 100. Passing 100 drops the byte just as the three-argument form does.
            if (aromaControl != 100) {
                buffer.put(aromaControl);
            }
            return buffer;
        }


        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }


    /**
     * Decodes the device's current state into one BleNoxWorkStatus. That covers sleep aid, alarm,
     * light, optional aroma and music, read in that order.
     */
    public static class WorkModeRsp extends DataPacket$BaseRspPack {
        public BleNoxWorkStatus workMode;
        public short deviceType;

        public WorkModeRsp(BasePacketHead head) {
            super(head.type);
            deviceType = head.deviceType;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // With head type 1 the base parse is skipped, so the buffer here starts straight at
            // the work-mode data and rspCode is not read from it.
            if (this.type != 1) {
                buffer = super.parseBuffer(buffer);
            }
            if (rspCode == 0) {
                workMode = new BleNoxWorkStatus();
                buffer.get();
                // Each entry in this list is 9 bytes, an eight-byte ID and a byte. All of them are
                // skipped to reach the sleep-aid status.
                int count = buffer.get();
                for (int i = 0; i < count; i++) {
                    buffer.getLong();//timeID;
                    buffer.get();
                }
                byte sleepAidStatus = buffer.get();
                workMode.setSleepAidStatus(sleepAidStatus);
                byte sleepAidLeftTime = buffer.get();
                workMode.setSleepAidLeftTime(sleepAidLeftTime);
                byte alarmStatus = buffer.get();
                workMode.setAlarmStatus(alarmStatus);
                workMode.setAlarmID(buffer.getLong());
                byte lightStatus = buffer.get();
                SLPLight light = new SLPLight();
                workMode.setLightStatus(lightStatus);
                byte brightness = buffer.get();
                workMode.setBrightness(brightness);
                byte lightMode = buffer.get();
                workMode.setLightMode(lightMode);

                // Light mode 2 carries one placeholder byte instead of four colour bytes. In that
                // case the light set below keeps the SLPLight defaults.
                if (workMode.getLightMode() == 2) {
                    buffer.get();
                } else {
                    light.setR(buffer.get());//light_r, light_g, light_b, light_w
                    light.setG(buffer.get());//light_r, light_g, light_b, light_w
                    light.setB(buffer.get());//light_r, light_g, light_b, light_w
                    light.setW(buffer.get());//light_r, light_g, light_b, light_w
                }
                workMode.setLight(light);

                // The aroma rate is present only for NoxSA types. Music status, volume and source
                // follow it directly.
                if (DeviceType.isNoxSA(DeviceType.getDeviceType(deviceType))) {
                    byte rate = buffer.get();
                    workMode.setAromaRate(rate);
                }

                byte musicStatus = buffer.get();
                workMode.setMusicStatus(musicStatus);
                byte volume = buffer.get();
                workMode.setVolume(volume);

                byte musicFrom = buffer.get();
                SdkLog.log("work mode musicFrom:" + musicFrom);
                // LOCAL carries a 2-byte ID then the play mode. PELREREX_SINGLE carries an album
                // byte, a 4-byte ID and the play mode. Any other source leaves music ID and play
                // mode unset and reads nothing further.
                if (musicFrom == IMusicManager.MusicFrom.LOCAL.getValue()) {
                    workMode.setMusicID(buffer.getShort());
                    workMode.setPlayMode(buffer.get());
                } else if (musicFrom == IMusicManager.MusicFrom.PELREREX_SINGLE.getValue()) {
                    buffer.get();//album
                    workMode.setMusicID(buffer.getInt());
                    workMode.setPlayMode(buffer.get());
                }
            }

            return buffer;
        }

        @Override
        public String toString() {
            return "WorkModeRsp{" +
                    "rspCode=" + rspCode +
                    ",workMode=" + workMode +
                    '}';
        }
    }

    /**
     * status is read only when rspCode is 0. Otherwise it keeps its default.
     */
    public static class WifiStatusGetRsp extends DataPacket$BaseRspPack {

        public byte status;

        @Override
        public String toString() {
            return "WifiStatusGetRsp{" +
                    "status=" + status +
                    '}';
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == 0) {
                this.status = buffer.get();
            }
            return buffer;
        }
    }

    /**
     * Reads a fixed 32-byte field right after the code byte, whatever the code. Zero padding stays
     * in ipPort as NUL characters, because nothing trims it.
     */
    public static class WifiIpGetRsp extends DataPacket$BaseRspPack {
        public String ipPort;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            byte[] bytes = new byte[32];
            buffer.get(bytes);
            ipPort = new String(bytes);
            return buffer;
        }
    }

    /**
     * The Wi-Fi settings use fixed-width fields: SSID 33, key mode, key 65, IP mode, then five
     * 4-byte address fields.
     */
    public static class WifiInfo extends BasePacket {
        public byte[] szSSID;
        public byte btPskMode;
        public byte[] szPsk;
        public byte btIPMode;
        public byte[] btIP;
        public byte[] btMask;
        public byte[] btGWIP;
        public byte[] btDNS1;
        public byte[] btDNS2;

        public WifiInfo() {
        }

        /**
         * A null or empty key sets mode 0 and writes an empty key that is padded out to 65 zeros.
         * The five address fields start as zeros with IP mode 0. The strings are turned into bytes
         * with the platform charset.
         */
        public WifiInfo(String ssid, String psk) {
            szSSID = ssid.getBytes();
            if (TextUtils.isEmpty(psk)) {
                btPskMode = 0;
            } else {
                btPskMode = 1;
            }
            szPsk = psk == null ? new byte[0] : psk.getBytes();
            btIPMode = 0;
            btIP = new byte[4];
            btMask = new byte[4];
            btGWIP = new byte[4];
            btDNS1 = new byte[4];
            btDNS2 = new byte[4];
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // Reads the fixed-width fields without the leading 1 byte that fillBuffer writes. The
            // field widths here are the targets fillBuffer pads to.
            szSSID = new byte[33];
            buffer.get(szSSID);
            btPskMode = buffer.get();
            szPsk = new byte[65];
            buffer.get(szPsk);
            btIPMode = buffer.get();
            btIP = new byte[4];
            buffer.get(btIP);
            btMask = new byte[4];
            buffer.get(btMask);
            btGWIP = new byte[4];
            buffer.get(btGWIP);
            btDNS1 = new byte[4];
            buffer.get(btDNS1);
            btDNS2 = new byte[4];
            buffer.get(btDNS2);
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // The leading 1 is the same selector byte several set requests use, as in
            // OperateType.SET.
            buffer.put((byte) 1);
            // each field is zero padded to its fixed length
            buffer.put(szSSID);
            // Padding runs only while an array is shorter than its width. A longer array is
            // written whole, which shifts every later field, so SSID must be at most 33 bytes and
            // the key at most 65.
            for (int i = szSSID.length; i < 33; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btPskMode);
            buffer.put(szPsk);
            for (int i = szPsk.length; i < 65; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btIPMode);
            buffer.put(btIP);
            for (int i = btIP.length; i < 4; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btMask);
            for (int i = btMask.length; i < 4; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btGWIP);
            for (int i = btGWIP.length; i < 4; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btDNS1);
            for (int i = btDNS1.length; i < 4; i++) {
                buffer.put((byte) 0);
            }
            buffer.put(btDNS2);
            for (int i = btDNS2.length; i < 4; i++) {
                buffer.put((byte) 0);
            }
            return buffer;
        }
    }

    /**
     * Three bytes in field order. The inline notes list the accepted codes for each.
     */
    public static class LightPreviewReq extends BasePacket {
        public byte operation;//灯阅读模式：0x01关闭	0x02开启	0x03停止	0x04暂停
        public byte exitFlag;//退出方式 "0x01  点击屏幕退出0x02  长亮时点击按键退出0x03  自动退出"
        public byte rebootFlag;//"0x01  长亮时重点设备点击按键退出0x02  不重启设备退出"

        public LightPreviewReq(byte operation, byte exitType, byte rebootType) {
            super();
            this.operation = operation;
            this.exitFlag = exitType;
            this.rebootFlag = rebootType;
        }

        public LightPreviewReq() {
            super();
        }


        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.operation);
            buffer.put(this.exitFlag);
            buffer.put(this.rebootFlag);
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }
    /**
     * Writes a 1 and then the raw path bytes with no length prefix or terminator. An empty or null
     * path sends just the 1.
     */
    public static class LightSoundTutrorailReq extends BasePacket {
        public String path;

        public LightSoundTutrorailReq() {
        }

        public LightSoundTutrorailReq(String path) {
            this.path = path;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            if (!TextUtils.isEmpty(path))
                buffer.put(path.getBytes());
            return buffer;
        }
    }

    /**
     * The payload is one byte: 1 to enable or 0 to disable.
     */
    public static class BluetoothPlayModeCtlReq extends BasePacket {
        public byte cmd;

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.cmd);
            return buffer;
        }

        public BluetoothPlayModeCtlReq(boolean enable) {
            super();
            this.cmd = (byte) (enable ? 1 : 0);
        }
    }

    public static class MusicPlayStateRsp extends DataPacket$BaseRspPack {
        public MusicPlayStateRsp(BasePacketHead head) {
            super(head.type);
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            // As in WorkModeRsp, head type 1 skips the base parse. Five bytes are then read in
            // turn: volume, a two-byte music ID, mode and play status.
            if (this.type != 1)
                buffer = super.parseBuffer(buffer);
            byte volume = buffer.get();
            short musicID = buffer.getShort();
            byte mode = buffer.get();
            byte playStatus = buffer.get();
            return buffer;
        }

        @Override
        public String toString() {
            return "MusicPlayStateRsp{" +
                    '}';
        }
    }

    /**
     * Status, version and progress are read only when rspCode is 0, which takes 7 more bytes.
     */
    public static class UpdateStatusRsp extends DataPacket$BaseRspPack {
        public byte status;
        public short ver;
        public int progress;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == 0) {
                this.status = buffer.get();
                this.ver = buffer.getShort();
                this.progress = buffer.getInt();
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "UpdateStatusRsp{" +
                    "status=" + status +
                    ", ver=" + ver +
                    ", progress=" + progress +
                    '}';
        }
    }


    /**
     * Sends the action byte and eight zero bytes. Only action 3 adds volume, brightness, an
     * optional aroma rate, the LOCAL source and the music ID.
     */
    public static class AlarmPreviewReq extends BasePacket {
        public DeviceType deviceType;
        public byte action;
        public byte volume;
        public byte brightness;
        public byte aromaRate;
        public int musicID;

        public AlarmPreviewReq() {
        }

        public AlarmPreviewReq(DeviceType deviceType, byte action, byte volume, byte brightness, byte aromaRate, int musicID) {
            super();
            this.deviceType = deviceType;
            this.action = action;
            this.volume = volume;
            this.brightness = brightness;
            this.aromaRate = aromaRate;
            this.musicID = musicID;
        }

        /**
         * This form leaves aromaRate at 0. For a NoxSA device, action 3 still sends that 0 aroma
         * byte.
         */
        public AlarmPreviewReq(DeviceType deviceType, byte action, byte volume, byte brightness, int musicID) {
            super();
            this.deviceType = deviceType;
            this.action = action;
            this.volume = volume;
            this.brightness = brightness;
            this.musicID = musicID;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.action);
            buffer.putLong(0);
            if (action == 3) {
                buffer.put(this.volume);
                buffer.put(this.brightness);
                if (DeviceType.isNoxSA(deviceType))
                    buffer.put(aromaRate);
                buffer.put(IMusicManager.MusicFrom.LOCAL.getValue());
                // The music ID is cut to a short. An ID above 32767 wraps, for example 70000
                // becomes 4464.
                buffer.putShort((short) this.musicID);
            }
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * Writes a single alarm. The aroma byte is present only for NoxSA devices, and the alarm max
     * time byte comes last.
     */
    public static class AlarmConfigReq extends BasePacket {

        public BleNoxAlarmInfo alarm;
        private DeviceType deviceType;

        /**
         * Instantiates a new alarm config req.
         *
         * @param alarm the config
         * @param type  the device type
         */
        public AlarmConfigReq(BleNoxAlarmInfo alarm, DeviceType type) {
            super();
            this.alarm = alarm;
            this.deviceType = type;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put((byte) 1);
            buffer.putLong(this.alarm.getAlarmID());
            // An open alarm is sent as 1 and a closed one as 0.
            buffer.put((byte) (this.alarm.isOpen() == true ? 1 : 0));//state, 0 Disable, 1 Enable
            buffer.put((byte) 0x00);
            buffer.put((byte) 0x00);
            buffer.put(this.alarm.getHour());//hour, 0-23
            buffer.put(this.alarm.getMinute());//minute, 0-59
            buffer.put(this.alarm.getRepeat());
            buffer.put(this.alarm.getSnoozeCount());
            buffer.put(this.alarm.getSnoozeLength());
            buffer.put(this.alarm.getVolume());
            buffer.put(this.alarm.getBrightness());
            if (DeviceType.isNoxSA(deviceType))
                buffer.put(this.alarm.getAromaRate());
            buffer.put((byte) 0x00);
            buffer.put(IMusicManager.MusicFrom.LOCAL.getValue());
            buffer.putShort((short) this.alarm.getMusicID());
            buffer.put((byte) 0);//playMode
            buffer.putInt(this.alarm.getTimestamp());
            buffer.put(this.alarm.getAlarmMaxTime());
            return buffer;
        }
    }

    /**
     * Fills list with the alarms from a list reply. Entries are read only when rspCode is 0 and
     * the byte after it is 0.
     */
    public static class AlarmGetRsp extends DataPacket$BaseRspPack {

        public short deviceType;
        public byte count;
        public List<BleNoxAlarmInfo> list = new ArrayList<BleNoxAlarmInfo>();

        public AlarmGetRsp(BasePacketHead head) {
            super(head.type);
            deviceType = head.deviceType;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                // This byte has to be 0 before the count and alarms are read. Any other value
                // leaves list empty.
                if (buffer.get() == 0) {
                    count = buffer.get();
                    list.clear();
                    // the newer layout carries the alarm max time as an extra byte per alarm
                    boolean isNew = (DeviceType.isNox2B(DeviceType.getDeviceType(deviceType))) && ((count * 28 + 19) == buffer.limit());
                    SdkLog.log("sn902b parse alarm pos:" + buffer.position() + ",count:" + count + ",cap:" + buffer.capacity() + ",lim:" + buffer.limit() + ",isNew:" + isNew);
                    for (int i = 0; i < count; i++) {
                        BleNoxAlarmInfo aInfo = new BleNoxAlarmInfo();
                        aInfo.setAlarmID(buffer.getLong());
                        aInfo.setOpen(buffer.get() == 1);
                        buffer.get();
                        buffer.get();
                        aInfo.setHour(buffer.get());//hour, 0-23
                        aInfo.setMinute(buffer.get());//min, 0-59
                        aInfo.setRepeat(buffer.get());
                        aInfo.setSnoozeCount(buffer.get());
                        aInfo.setSnoozeLength(buffer.get());//snooze length
                        aInfo.setVolume(buffer.get());
                        aInfo.setBrightness(buffer.get());
                        // NoxSA types add an aroma byte per alarm, so the loop's reads must use
                        // the same device test as AlarmConfigReq.
                        if (DeviceType.isNoxSA(DeviceType.getDeviceType(deviceType)))
                            aInfo.setAromaRate(buffer.get());
                        byte musicFrom = buffer.get();
                        buffer.get();
                        aInfo.setMusicID(buffer.getShort());
                        buffer.get();//mode
                        aInfo.setTimestamp(buffer.getInt());
                        if (isNew)
                            aInfo.setAlarmMaxTime(buffer.get());
                        list.add(aInfo);
                    }
                }
            }

            return buffer;
        }
    }

    /**
     * Five bytes: hour, minute, a two-byte count and the weekday bitmask from WeekBase.
     */
    public static class SleepCfg extends BasePacket {
        public byte btHour;
        public byte btMin; //Hour, minute,
        public short usCount;
        public WeekBase xWeek;

        /**
         * Instantiates a new sleep cfg.
         */
        public SleepCfg() {
            super();
        }

        /**
         * Instantiates a new sleep cfg.
         *
         * @param btHour    the bt hour
         * @param btMin     the bt min
         * @param usCount   the us count
         * @param btWeekSel the bt week sel
         */
        public SleepCfg(byte btHour, byte btMin, short usCount,
                        WeekBase btWeekSel) {
            super();
            this.btHour = btHour;
            this.btMin = btMin;
            this.usCount = usCount;
            this.xWeek = btWeekSel;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            btHour = buffer.get();
            btMin = buffer.get();
            usCount = buffer.getShort();
            xWeek = new WeekBase();
            xWeek.parse(buffer.get());
            return buffer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(btHour);
            buffer.put(btMin);
            buffer.putShort(usCount);
            buffer.put(xWeek.getByte());
            return buffer;
        }

    }

    /**
     * Maps weekdays to bits 0x01 to 0x40, starting with bMON and then bTUE, bWED, bTHU, bFRI, bSTA
     * and bSUN. Bit 0x80 is ignored.
     */
    public static class WeekBase {
        public boolean bFRI;
        public boolean bMON;
        public boolean bSTA;
        public boolean bSUN;
        public boolean bTHU;
        public boolean bTUE;
        public boolean bWED;

        /**
         * For example, a byte of 0x15 sets bMON, bWED and bFRI.
         */
        public WeekBase parse(byte week) {
            bMON = (week & 0x01) != 0;
            bTUE = (week & 0x02) != 0;
            bWED = (week & 0x04) != 0;
            bTHU = (week & 0x08) != 0;
            bFRI = (week & 0x10) != 0;
            bSTA = (week & 0x20) != 0;
            bSUN = (week & 0x40) != 0;
            return this;
        }

        /**
         * This is the inverse of parse. For example, Monday, Wednesday and Friday give 0x01 | 0x04
         * | 0x10 = 0x15.
         */
        public byte getByte() {
            return (byte) ((bMON ? 0x01 : 0)
                    | (bTUE ? 0x02 : 0)
                    | (bWED ? 0x04 : 0)
                    | (bTHU ? 0x08 : 0)
                    | (bFRI ? 0x10 : 0)
                    | (bSTA ? 0x20 : 0)
                    | (bSUN ? 0x40 : 0));
        }

        @Override
        public String toString() {
            // Prints the flags Monday first. For example, Monday, Wednesday and Friday give
            // "1,0,1,0,1,0,0".
            return new StringBuilder(bMON ? "1" : "0")
                    .append(",").append(bTUE ? "1" : "0")
                    .append(",").append(bWED ? "1" : "0")
                    .append(",").append(bTHU ? "1" : "0")
                    .append(",").append(bFRI ? "1" : "0")
                    .append(",").append(bSTA ? "1" : "0")
                    .append(",").append(bSUN ? "1" : "0")
                    .toString();
        }
    }

    /**
     * After the base parse, the night-light fields are read only when rspCode is 0 and the
     * following byte is 0.
     */
    public static class NightLightRsp extends DataPacket$BaseRspPack {
        BleNoxNightLightInfo light = new BleNoxNightLightInfo();
        SLPLight spLight = new SLPLight();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                if (buffer.get() == 0) {
                    light.setEnable(buffer.get() == 1);
                    light.setBrightness(buffer.get());
                    spLight.setR(buffer.get());
                    spLight.setG(buffer.get());
                    spLight.setB(buffer.get());
                    spLight.setW(buffer.get());
                    light.setLight(spLight);
                    light.setStartHour(buffer.get());//hour, 0-23
                    light.setStartMinute(buffer.get());//minute, 0-59
                    light.setDuration(buffer.getShort());
                }
            }
            return buffer;
        }
    }

    /**
     * The set request starts with 1, then uses the same field order NightLightRsp reads after its
     * gate byte.
     */
    public static class NightLightSetReq extends BasePacket {
        BleNoxNightLightInfo light;

        public NightLightSetReq(BleNoxNightLightInfo light) {
            super();
            this.light = light;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            // Enabled is sent as 1 and disabled as 0.
            buffer.put((byte) (light.isEnable() == true ? 1 : 0));
            buffer.put(light.getBrightness());
            buffer.put(light.getLight().getR());
            buffer.put(light.getLight().getG());
            buffer.put(light.getLight().getB());
            buffer.put(light.getLight().getW());
            buffer.put(light.getStartHour());//hour, 0-23
            buffer.put(light.getStartMinute());//minute, 0-59
            buffer.putShort(light.getDuration());

            return buffer;
        }
    }

    /**
     * The payload is only the two-byte delay.
     */
    public static class DelayCloseReq extends BasePacket {
        public short delayTime;

        public DelayCloseReq(short delayTime) {
            super();
            this.delayTime = delayTime;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putShort(delayTime);
            return buffer;
        }
    }

    /**
     * The three enable flags are read only when rspCode is 0 and the following byte is 0. A flag
     * counts as true only when its byte is exactly 1.
     */
    public static class CenterKeyRsp extends DataPacket$BaseRspPack {
        public byte count;
        public CenterKey centerKey = new CenterKey();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                if (buffer.get() == 0) {
                    boolean lightEnable = buffer.get() == (byte) 1 ? true : false;
                    boolean audioEnable = buffer.get() == (byte) 1 ? true : false;
                    boolean aromaEnable = buffer.get() == (byte) 1 ? true : false;
                    centerKey.setLightEnable(lightEnable);
                    centerKey.setAudioEnable(audioEnable);
                    centerKey.setAromaEnable(aromaEnable);
                }
            }
            return buffer;
        }
    }

    /**
     * The two-byte delay is read only when rspCode is 0. Otherwise delayTime stays 0.
     */
    public static class DelayCloseRsp extends DataPacket$BaseRspPack {
        public short delayTime;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (rspCode == 0) {
                this.delayTime = buffer.getShort();
            }
            return buffer;
        }
    }



    /**
     * Sends a 1, then light, music and aroma as 1 or 0 bytes. That is the same order CenterKeyRsp
     * reads.
     */
    public static class CenterKeySetReq extends BasePacket {
        public boolean light;
        public boolean music;
        public boolean aromatherapy;

        public CenterKeySetReq() {
        }

        public CenterKeySetReq(boolean light, boolean music, boolean aromatherapy) {
            this.light = light;
            this.music = music;
            this.aromatherapy = aromatherapy;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put((byte) (light == true ? 1 : 0));
            buffer.put((byte) (music == true ? 1 : 0));
            buffer.put((byte) (aromatherapy == true ? 1 : 0));
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * The payload is the two-byte index of the log chunk to fetch.
     */
    public static class LogGetReq extends BasePacket {
        short index;

        public LogGetReq(short index) {
            super();
            this.index = index;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putShort(index);
            return buffer;
        }
    }

    /**
     * The two-byte length decides how many bytes are read and decoded. A negative length throws
     * while the array is built, and Nox2PacketBody turns that into a failed parse.
     */
    public static class LogGetRsp extends DataPacket$BaseRspPack {
        public short len;
        public String msg;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (rspCode == 0) {
                len = buffer.getShort();
                byte[] bytes = new byte[len];
                buffer.get(bytes);
                try {
                    // The text is decoded as GBK. If that fails, the exception is printed and msg
                    // stays null.
                    msg = new String(bytes, 0, len, "GBK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return buffer;
        }
    }

    /**
     * A 22-byte timer record: ID, open flag, start and end time, repeat, mode, RGBW, brightness,
     * two-byte music ID, volume, play mode, valid, and a four-byte timestamp.
     */
    public static class TimerTaskReq extends BasePacket {
        public BleNoxTimeMission timer;

        public TimerTaskReq(BleNoxTimeMission timer) {
            super();
            this.timer = timer;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(timer.getTimeID());
            buffer.put((byte) (timer.isOpen() == true ? 1 : 0));
            buffer.put(timer.getStartHour());
            buffer.put(timer.getStartMinute());
            buffer.put(timer.getEndHour());
            buffer.put(timer.getEndMinute());
            buffer.put(timer.getRepeat());
            buffer.put(timer.getMode());
            buffer.put(timer.getLight().getR());
            buffer.put(timer.getLight().getG());
            buffer.put(timer.getLight().getB());
            buffer.put(timer.getLight().getW());
            buffer.put(timer.getBrightness());
            buffer.putShort(timer.getMusicID());
            buffer.put(timer.getVolume());
            buffer.put(timer.getPlayMode());
            buffer.put(timer.getValid());
            buffer.putInt(timer.getTimeStamp());
            return buffer;
        }
    }

    /**
     * Each entry is the same 22-byte record TimerTaskReq writes. The list is not cleared, but
     * every body parse makes a new instance.
     */
    public static class TimerTaskRsp extends DataPacket$BaseRspPack {
        public List<BleNoxTimeMission> list = new ArrayList<BleNoxTimeMission>();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (rspCode == 0) {
                // The count is a signed byte. A value above 127 reads as negative, so no entries
                // are read.
                byte count = buffer.get();
                for (int i = 0; i < count; i++) {
                    BleNoxTimeMission timerMode = new BleNoxTimeMission();
                    timerMode.setTimeID(buffer.get());
                    timerMode.setOpen(buffer.get() == 1);
                    timerMode.setStartHour(buffer.get());
                    timerMode.setStartMinute(buffer.get());
                    timerMode.setEndHour(buffer.get());
                    timerMode.setEndMinute(buffer.get());
                    timerMode.setRepeat(buffer.get());
                    timerMode.setMode(buffer.get());
                    SLPLight light = new SLPLight();
                    light.setR(buffer.get());
                    light.setG(buffer.get());
                    light.setB(buffer.get());
                    light.setW(buffer.get());
                    timerMode.setLight(light);
                    timerMode.setBrightness(buffer.get());
                    timerMode.setMusicID(buffer.getShort());
                    timerMode.setVolume(buffer.get());
                    timerMode.setPlayMode(buffer.get());
                    timerMode.setValid(buffer.get());
                    timerMode.setTimeStamp(buffer.getInt());
                    list.add(timerMode);
                }
            }
            return buffer;
        }
    }

    /**
     * After the base parse and a count byte, each entry is 6 bytes: colour ID, R, G, B, W and
     * valid.
     */
    public static class GestureColorRsp extends DataPacket$BaseRspPack {
        public List<WaveCustomColor> list = new ArrayList<WaveCustomColor>();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                byte count = buffer.get();
                for (int i = 0; i < count; i++) {
                    WaveCustomColor color = new WaveCustomColor();
                    color.setColorId(buffer.get());
                    SLPLight light = new SLPLight();
                    light.setR(buffer.get());
                    light.setG(buffer.get());
                    light.setB(buffer.get());
                    light.setW(buffer.get());
                    color.setLight(light);
                    color.setValid(buffer.get());
                    list.add(color);
                }
            }
            return buffer;
        }
    }

    public static class GestureColorReq extends BasePacket {
        public List<WaveCustomColor> list;

        public GestureColorReq(List<WaveCustomColor> list) {
            super();
            this.list = list;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            // A null list sends a count of 0. The size is cut to a byte, so 200 entries give -56
            // and none are written, and 256 entries give 0.
            byte count = (byte) (list == null ? 0 : list.size());
            buffer.put(count);
            for (int i = 0; i < count; i++) {
                WaveCustomColor color = list.get(i);
                buffer.put(color.getColorId());
                buffer.put(color.getLight().getR());
                buffer.put(color.getLight().getG());
                buffer.put(color.getLight().getB());
                buffer.put(color.getLight().getW());
                buffer.put(color.getValid());
            }
            return buffer;
        }
    }

    /**
     * Five bytes: the action followed by R, G, B and W. light must not be null.
     */
    public static class GestureColorPreviewReq extends BasePacket {
        private byte action;
        private SLPLight light;

        public GestureColorPreviewReq(byte action, SLPLight light) {
            super();
            this.action = action;
            this.light = light;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(this.action);
            buffer.put(this.light.getR());
            buffer.put(this.light.getG());
            buffer.put(this.light.getB());
            buffer.put(this.light.getW());
            return buffer;
        }
    }

    /**
     * Each gesture entry is 4 bytes. The gesture and its operation are kept, and a trailing short
     * is skipped.
     */
    public static class GesttureGetRsp extends DataPacket$BaseRspPack {

        //gesture,opr,user disable bit,
        public byte count;
        public List<BleNoxGestureInfo> list = new ArrayList<BleNoxGestureInfo>();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                if (buffer.get() == 0) {
                    count = buffer.get();
                    list.clear();
                    for (int i = 0; i < count; i++) {
                        BleNoxGestureInfo info = new BleNoxGestureInfo();
                        info.setGesture(buffer.get());
                        info.setOpt(buffer.get());
                        buffer.getShort();
                        list.add(info);
                    }
                }
            }
            return buffer;
        }
    }

    /**
     * Used as the response class for SET_GESTURE_ALBUM_LIST and adds nothing to the base parse.
     */
    public static class GestureAlbumListReq extends DataPacket$BaseRspPack {
    }

    /**
     * Sends 1 and the action. Action 2 adds the gesture. Actions 3 and 4 add 0x01, the gesture and
     * the operation. Other actions send nothing more.
     */
    public static class GestureConfigReq extends BasePacket {
        public byte action;

        public byte gesture;
        public byte oper;

        /**
         * Instantiates a new gesture config req.
         *
         * @param action  the action
         * @param gesture the gesture
         * @param oper    the oper
         */
        public GestureConfigReq(byte action, byte gesture, byte oper) {
            super();
            this.action = action;
            this.gesture = gesture;
            this.oper = oper;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put(this.action);
            if (this.action == 0x02)
            {
                buffer.put(this.gesture);// gesture
            } else if (this.action == 0x03 || this.action == 0x04) {
                buffer.put((byte) 0x01);
                buffer.put(this.gesture);// gesture
                buffer.put(this.oper);// oper,
            }
            return buffer;
        }
    }

    /**
     * Writes the mode value and then lets the base class's fillBuffer continue on the same buffer.
     */
    public static class RecoveryModeReq extends BasePacket {
        INoxManager.RecoveryMode mode;

        public RecoveryModeReq(INoxManager.RecoveryMode mode) {
            this.mode = mode;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(mode.getValue());
            return super.fillBuffer(buffer);
        }
    }

    /**
     * A get sends a single 0. A set sends 1 and then the status byte.
     */
    public static class PinStatusReq extends BasePacket {
        private boolean isGet;
        private byte status;//0,show ,1hide

        public PinStatusReq(boolean isGet, byte status) {
            super();
            this.isGet = isGet;
            this.status = status;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) (isGet ? 0 : 0x01));
            if (!isGet) {
                buffer.put(status);
            }
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * The status is read only when the echoed selector byte is 0, meaning a get. For a set it
     * stays 0.
     */
    public static class PinStatusRsp extends DataPacket$BaseRspPack {
        public byte status;
        private boolean isGet;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == 0) {
                isGet = buffer.get() == 0;
                if (isGet)
                    this.status = buffer.get();
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "PinStatusRsp{" +
                    "rspCode=" + rspCode +
                    ",isGet=" + isGet +
                    ",status=" + status +
                    '}';
        }
    }

    /**
     * Sends 1 and the command value. The rest depends on the command: list commands send all
     * timers, single-timer commands send the first timer's ID, and other commands send nothing
     * more.
     */
    public static class AromatherapyTimerReq extends BasePacket {

        public INoxManager.AromaCtrlMode cmd;
        public List<AromaTimer> timers;

        /**
         * Instantiates a new aromatherapy timer req.
         *
         * @param cmd    the cmd
         * @param timers the timers
         */
        public AromatherapyTimerReq(INoxManager.AromaCtrlMode cmd, List<AromaTimer> timers) {
            this.cmd = cmd;
            this.timers = timers;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put(this.cmd.getValue());
            if (cmd == INoxManager.AromaCtrlMode.ADD_LIST || cmd == INoxManager.AromaCtrlMode.UPDATE_LIST) {
                // An add or update with no timers stops after the command byte and sends no count.
                if (timers == null || timers.size() == 0)
                    return buffer;
                // The count is cut to a byte, and each AromaTimer then writes its own record
                // through fillbuffer.
                buffer.put((byte) timers.size());
                for (AromaTimer timer : timers) {
                    timer.fillbuffer(buffer);
                }
            } else if (cmd == INoxManager.AromaCtrlMode.DELETE_ONE || cmd == INoxManager.AromaCtrlMode.ENABLE_ONE || cmd == INoxManager.AromaCtrlMode.DISABLE_ONE) {
                // Only the first timer's sequence ID is sent. Any other timers in the list are
                // ignored for these commands.
                if (timers != null && timers.size() > 0) {
                    buffer.putLong(timers.get(0).getSeqId());
                }

            }
            return buffer;
        }
    }

    /**
     * Each timer entry is 15 bytes: an eight-byte ID, enable, start hour and minute, repeat, a
     * two-byte duration, and the speed byte, which is mapped through AromaSpeed.value2Type.
     */
    public static class TimerGetRsp extends DataPacket$BaseRspPack {

        public byte count;
        public List<AromaTimer> list = new ArrayList<AromaTimer>();

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            super.parseBuffer(buffer);
            if (this.rspCode == 0) {
                if (buffer.get() == 0) {
                    count = buffer.get();
                    list.clear();
                    for (int i = 0; i < count; i++) {
                        AromaTimer timer = new AromaTimer();
                        timer.setSeqId(buffer.getLong());
                        boolean isEnable = buffer.get() == 1 ? true : false;
                        timer.setOpen(isEnable);
                        timer.setStartHour(buffer.get());
                        timer.setStartMin(buffer.get());
                        timer.setRepeat(buffer.get());
                        timer.setContinueTime(buffer.getShort());
                        timer.setAromaSpeed(INoxManager.AromaSpeed.value2Type(buffer.get()));
                        list.add(timer);
                    }
                }
            }

            return buffer;
        }
    }

    /**
     * Sends 1, the net type, the IP field, the two-byte port, then the host field. ByteUtil's
     * to32Bytes and to64Bytes helpers build the two string fields.
     */
    public static class NetSetReq extends DataPacket$BaseRspPack {
        public INoxManager.NetType type;
        public String ip;
        public short port;
        public String httpHost;

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put(type.getValue());
            buffer.put(ByteUtil.to32Bytes(ByteUtil.str2Byte(ip)));
            buffer.putShort(port);
            buffer.put(ByteUtil.to64Bytes(ByteUtil.str2Byte(httpHost)));
            return buffer;
        }

        public NetSetReq(INoxManager.NetType type, String ip, short port, String httpHost) {
            this.type = type;
            this.ip = ip;
            this.port = port;
            this.httpHost = httpHost;
        }
    }

    /**
     * Used as the response class for SET_MUSIC_OUTPUT_TYPE and adds nothing to the base parse.
     */
    public static class MusicOutputTypeReq extends DataPacket$BaseRspPack {
    }

    /**
     * Sends 1, the source, a four-byte album ID, a two-byte count, and then a four-byte ID for
     * each track.
     */
    public static class MusicListReq extends BasePacket {
        private SPAlbum album;

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.put(album.getMusicFrom().getValue());
            buffer.putInt(album.getAlbumID());
            // A null track list sends a count of 0. Each entry is cast to SPMusic, so the list
            // must hold only SPMusic items.
            short count = (short) (album.getMusicList() == null ? 0 : album.getMusicList().size());
            buffer.putShort(count);
            for (int i = 0; i < count; i++) {
                SPMusic musicTrack = (SPMusic) album.getMusicList().get(i);
                buffer.putInt(musicTrack.getMusicID());
            }
            return buffer;
        }

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            return buffer;
        }

        public MusicListReq(SPAlbum album) {
            this.album = album;
        }
    }

    /**
     * Writes the current version, target version, update type and the raw URL bytes with no length
     * prefix. Then the base class's fillBuffer continues.
     */
    public static class Nox2WUpdateFirewareReq extends BasePacket {
        short curVerCode;
        byte updateType;
        short updateVerCode;
        String fileUrl;

        public Nox2WUpdateFirewareReq(short curVerCode, short updateVerCode, byte updateType, String fileUrl) {
            this.curVerCode = curVerCode;
            this.updateType = updateType;
            this.updateVerCode = updateVerCode;
            this.fileUrl = fileUrl;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.putShort(curVerCode);
            buffer.putShort(updateVerCode);
            buffer.put(updateType);
            buffer.put(fileUrl.getBytes());
            return super.fillBuffer(buffer);
        }
    }

    /**
     * Six bytes: a 1, the four-byte user ID and the language byte.
     */
    public static class UserCfgReq extends BasePacket {
        public int userId;
        public byte language;

        public UserCfgReq() {
        }

        public UserCfgReq(int userId, byte language) {
            this.userId = userId;
            this.language = language;
        }

        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) 1);
            buffer.putInt(userId);
            buffer.put(language);
            return buffer;
        }
    }

    /**
     * After a zero rspCode, the config mode byte is read. The user ID follows only when that mode
     * is 0, otherwise ulUserId stays 0.
     */
    public static class UserCfgRsp extends DataPacket$BaseRspPack {
        public byte btCfgMode;
        public int ulUserId;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            this.rspCode = buffer.get();
            if (rspCode == 0) {
                btCfgMode = buffer.get();
                if (btCfgMode == 0) {
                    ulUserId = buffer.getInt();
                }
            }
            return buffer;
        }
    }
}
