/*
 * Encodes and decodes BM8701 frames, each made of a 13-byte head, a 2-byte message code, a
 * message-specific payload and a trailing CRC32. To send, fill sets the head and writes the head
 * and then PacketBody into the shared 2 KiB buffer from position 0, then appends the CRC and
 * DIVIDER. To receive, check verifies the CRC, and parse hands the buffer to PacketHead and then
 * PacketBody, which picks one of the nested payload classes by frame type and message code to read
 * the rest. Most reply classes call the base response parse first and read their fields only when
 * rspCode is MSG_ERROR_OK. Their isPost forms skip that step. Multi-byte fields go into the
 * packet's own buffer big-endian.
 */
package com.pelrerex.sdk.bm8701_2_ble;

import android.text.TextUtils;

import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

public class BM8701DevicePacket extends DataPacket {
	private static final String TAG = BM8701DevicePacket.class.getSimpleName();
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Formats firmware versions, which the device sends in hundredths, with two decimals for
	 * ProductInfoRsp.
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");
	
	private BM8701DeviceManager deviceMgr;
	/**
	 * Creates the head and body objects that parse and fill reuse for every frame, so an instance
	 * holds the state of only the last frame it handled. The 2 KiB buffer caps the size of a
	 * filled frame, and writing past it makes ByteBuffer throw BufferOverflowException.
	 */
	public BM8701DevicePacket(BM8701DeviceManager deviceMgr) {
		head = new PacketHead();
		msg = new PacketBody(deviceMgr);
		this.deviceMgr = deviceMgr;
	
		buffer = ByteBuffer.allocate(2 * 1024);
		buffer.order(ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Recomputes a CRC32 over every byte from array index 0 up to 8 bytes before the limit and
	 * compares it with the int stored at that spot. For a 100-byte frame the CRC covers bytes 0 to
	 * 91 and is read from bytes 92 to 95. It reads the backing array directly, so the frame must
	 * start at array index 0. A null buffer gives false.
	 */
	@Override
	public boolean check(ByteBuffer buffer) {
		boolean ret = false;
		if (buffer != null) {
			CRC32 crc332 = new CRC32();

			crc332.update(buffer.array(), 0, buffer.limit() - 8);

			// getValue holds the CRC in the low 32 bits of a long. The int cast keeps exactly
			// those bits, so the value compares with the signed int that getInt reads.
			int crc32 = (int) (crc332.getValue() & 0xffffffff);

			if (crc32 == buffer.getInt(buffer.limit() - 8)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Returns true for any non-null buffer, even when parseBuffer gives null because the payload
	 * parse returned null.
	 */
	@Override
	public boolean parse(ByteBuffer buffer) {
		if (buffer != null) {
			parseBuffer(buffer);
			return true;
		}
		return false;
	}

	/**
	 * The head parse rewinds to 0 and stops after the 13-byte head, which is where PacketBody
	 * reads the message code. The CRC is read by absolute index, so it does not depend on where
	 * the payload parse stopped. A null from the body leaves crc32 unchanged.
	 */
	@Override
	public ByteBuffer parseBuffer(ByteBuffer buffer) {
		head.parseBuffer(buffer);
		if (msg.parseBuffer(head, buffer) == null) {
			return null;
		}
		crc32 = buffer.getInt(buffer.limit() - 8);

		return buffer;
	}

	/**
	 * Builds an outgoing frame: a head with frame count 1 and the given type, number and sequence,
	 * then the message code and content through fillBuffer, then the CRC, then DIVIDER. It returns
	 * true in every case; an overflow surfaces as an exception from ByteBuffer.
	 */
	public boolean fill(byte fType, short fNum, short fSeq) {

		((PacketHead) head).set(fType, (short) 1, fNum, fSeq);

		fillBuffer(buffer);

		CRC32 crc332 = new CRC32();

		// The CRC is computed before it is appended, so it covers the head, message code and
		// payload but not itself or DIVIDER.
		crc332.update(buffer.array(), 0, buffer.position());

		crc32 = (int) (crc332.getValue() & 0xffffffff);
		buffer.putInt(crc32);
		buffer.put(DIVIDER);

		return true;
	}

	/**
	 * Rewinds to 0 so each fill overwrites the previous frame from the start.
	 * PacketHead.fillBuffer rewinds to the same spot again.
	 */
	@Override
	public ByteBuffer fillBuffer(ByteBuffer buffer) {
		buffer.position(0);

		head.fillBuffer(buffer);

		msg.fillBuffer(head, buffer);

		return buffer;
	}

	public static class MonitorType {
		public static final byte MONITOR_DESC_BR = 0x00;
		public static final byte MONITOR_DESC_HR = 0x01;
		public static final byte MONITOR_DESC_BR_HR_STATUS = 0x02;
		public static final byte MONITOR_DESC_STATUS_VALUE = 0x03;
		public static final byte MONITOR_DESC_QUALITY = 0x04;
		public static final byte MONITOR_DESC_SLEEP = 0x05;
		public static final byte MONITOR_DESC_WAKE = 0x06;

		public static final byte MONITOR_DESC_RAW = 0x30;

		public static final byte MONITOR_DESC_BREATH_RAW = 0x31;
		public static final byte MONITOR_DESC_HEART_RAW = 0x32;
		public static final byte MONITOR_DESC_ENV_TEMPERATURE = 0x10;
		public static final byte MONITOR_DESC_ENV_HUMIDITY = 0x11;
		public static final byte MONITOR_DESC_ENV_LIGHT = 0x12;
		public static final byte MONITOR_DESC_ENV_CO2 = 0x13;
	}

	public static class NoticeType {
		public static final byte NOTICE_GEBIN_REAL = 0x00;
		public static final byte NOTICE_END_REAL = 0x01;
		public static final byte NOTICE_GEBIN_REAL_RAW = 0x02;
		public static final byte NOTICE_END_REAL_RAW = 0x03;
		public static final byte NOTICE_CLEAR_STATUS = 0x10;
	}

	public static class DeviceStatusType {
		public static final byte DEV_NORMAL = 0x00;
		public static final byte DEV_LOW_POWER = 0x01;
	}

	public static class SamplingStatusType {
		public static final byte SAMPLING_NONE = 0x00;
		public static final byte SAMPLING_ING = 0x01;
	}

	public static class LoginType {
		public static final byte LOGIN_PASSWORD = 0x00;
		public static final byte LOGIN_EMAIL = 0x01;
		public static final byte LOGIN_MEMBER_ID = 0x02;
		public static final byte LOGIN_TIMEZONE = 0x03;
	}

	/**
	 * Two-byte message codes written right after the 13-byte head. PacketBody.parseBuffer maps
	 * only some of them to a payload class; codes outside its switch get a plain BaseRspPacket.
	 */
	public static class PacketMsgType {
		public static final short MSG_DEVICE_INFO = 0x0202;

		public static final short MSG_TIME_SYNC = 0x0201;

		public static final short MSG_REBOOT = 0x0044;

		public static final short MSG_NOTICE = 0x0100;

		public static final short MSG_DEVICE_SAMPLING_STATUS = 0x0402;

		public static final short MSG_REALTIME_DATA_START = 0x0007;

		public static final short MSG_REALTIME_DATA_STOP = 0x0008;

		public static final short MSG_REALTIME_DATA_INTERVAL_SET = 0x1012;

		public static final short MSG_REALTIME_DATA_INTERVAL_GET = 0x1011;

		public static final short MSG_REALTIME_DATA = 0x0600;

		public static final short MSG_SLEEP_STATE = 0x1104;

		public static final short MSG_RAW_DATA_START = 0x000f;

		public static final short MSG_RAW_DATA_STOP = 0x0010;

		public static final short MSG_RAW_DATA = 0x050a;

		public static final short MSG_HISTORY_DATA_QUERY = 0x1108;
		public static final short MSG_HISTORY_DATA = 0x1107;

		public static final short MSG_HISTORY_DATA_DOWNLOAD = 0x1109;

		public static final short MSG_FIRMWARE_UPDATE_SUMMARY = 0x506;
		public static final short MSG_FIRMWARE_UPDATE_DETAIL = 0x507;
		public static final short MSG_SLEEP_CONFIG_GET = 0x03B3;
		public static final short MSG_SLEEP_CONFIG_SET = 0x03B2;

		public static final short MSG_GET_ALARM_HB = 0x03B1;

		public static final short MSG_SET_ALARM_HB = 0x03B0;

		public static final short MSG_DATA_UPLOAD_TIME_GET = 0x03B5;

		public static final short MSG_DATA_UPLOAD_TIME_SET = 0x03B4;

		public static final short MSG_OUT_OF_BED_SENSOR_STATE = 0x04A3;

		public static final short MSG_PRESSURE_SENSOR_INIT_STATE = 0x04a6;

		public static final short MSG_EXPAND_SENSOR_STATUS = 0x04a8;

		public static final short MSG_WORK_MODE_CONFIG_SET = 0x03c6;

		public static final short MSG_WORK_MODE_CONFIG_GET = 0x03c7;

		public static final short MSG_EXPAND_SENSOR_CONFIG_SET = 0x03c2;

		public static final short MSG_EXPAND_SENSOR_CONFIG_GET = 0x03c3;

	}

	/**
	 * A separate set of status bytes from ErrType; the response classes here compare rspCode only
	 * with ErrType.MSG_ERROR_OK.
	 */
	public static class ACKType {
		public static final byte PACKAGE_ACK_OK = 0x00;
		public static final byte PACKAGE_ACK_INVALID_TYPE = 0x01;
		public static final byte PACKAGE_ACK_INVALID_LENGTH = 0x02;
		public static final byte PACKAGE_ACK_INVALID_CHECK_SUM = 0x03;
		public static final byte PACKAGE_ACK_UNKOWN = (byte) 0xFF;
	}

	/**
	 * rspCode values. Every guarded parse in this file reads its payload only for MSG_ERROR_OK
	 * (0x00), so any other code leaves the payload fields at their defaults.
	 */
	public static class ErrType {
		public static final byte MSG_ERROR_OK = 0x00;
		public static final byte MSG_ERROR_INVALID_TYPE = 0x01;
		public static final byte MSG_ERROR_PARAMETER = 0x02;
		public static final byte MSG_ERROR_DATABASE = 0x03;
		public static final byte MSG_ERROR_USERNAME = 0x04;
		public static final byte MSG_ERROR_PASSWORD = 0x05;
		public static final byte MSG_ERROR_PRIVILEGE = 0x06;
		public static final byte MSG_ERROR_INACTIVE = 0x07;
		public static final byte MSG_ERROR_DEVICEID = 0x08;
		public static final byte MSG_ERROR_UNBOUND = 0x09;
		public static final byte MSG_ERROR_NOT_LOGIN = 0x0A;
		public static final byte MSG_ERROR_INVALID_DATA = 0x0B;
		public static final byte MSG_ERROR_UPDATE_HW_VER = 0x0c;
		public static final byte MSG_ERROR_UPDATE_CHECK = 0x0d;
		public static final byte MSG_ERROR_INVALID_SUMMARY = 0x0e;
		public static final byte MSG_ERROR_INVALID_PRODUCT_INFO = 0x0f;
		public static final byte MSG_ERROR_UNKOWN = (byte) 0xFF;
	}

	public static class DeviceConfigType {
		public static final byte DEVICE_CONFIG_THRESHOLD_GAIN = 0x00;
		public static final byte DEVICE_CONFIG_THRESHOLD_BODYMOVE_T = 0x01;
		public static final byte DEVICE_CONFIG_THRESHOLD_TURNOVER_T = 0x02;
		public static final byte DEVICE_CONFIG_REAL_TIME = (byte) 0xF0;

		public static final byte DEVICE_CONFIG_INVALID = (byte) 0xFF;
	}

	public static class HistoryQueryType {
		public static final byte H_QUERY_SUMMARY = (byte) 0x00;
		public static final byte H_QUERY_RANGE = (byte) 0x01;
	}

	public static class UpdateMsgType {
		public static final byte U_UP_SUMMARY = (byte) 0x00;
		public static final byte U_UP_DETAIL = (byte) 0x01;
	}

	/**
	 * Decodes a block of history records: a 50-byte header (14 id, 2 type, 1 num, 4 user, 12
	 * version, 4 time, 2 interval, 4 record count, 1 stop way, 4 offset, 2 row count), then that
	 * many 13-byte rows kept as raw bytes. As the frame-type-3 reply to MSG_HISTORY_DATA_DOWNLOAD
	 * it has isPost false and runs the base response parse first. As frame type 2 MSG_HISTORY_DATA
	 * it has isPost true, and the header starts right after the message code.
	 */
	public static class HistoryDataRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public int userId;
		public String algorithmVersion;
		public int timestamp;
		public short interval;
		public int recordCount;
		public byte stopWay;
		public int offset;
		public byte[][] data;

		/**
		 * Chooses whether the base response parse runs. When it is true, rspCode is never
		 * consulted.
		 */
		public boolean isPost;

		public HistoryDataRsp(boolean isPost) {
			this.isPost = isPost;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			if (!isPost) {
				super.parseBuffer(buffer);
			}

			if (isPost || rspCode == ErrType.MSG_ERROR_OK) {
				byte[] deviceIds = new byte[14];
				buffer.get(deviceIds);
				// The 14 id bytes are decoded with the platform default charset and trimmed. Trim
				// also removes the zero padding that the fill side adds, since NUL sorts below
				// space.
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				userId = buffer.getInt();
				byte[] verbs = new byte[12];
				buffer.get(verbs);
				// bytes2String stops at the first zero byte, while the id decode above only trims.
				algorithmVersion = bytes2String(verbs);
				timestamp = buffer.getInt();
				interval = buffer.getShort();
				recordCount = buffer.getInt();
				stopWay = buffer.get();
				offset = buffer.getInt();

				// The row count is read unsigned, so 0xFFFF gives 65535 rows (65535 × 13 bytes). A
				// count larger than the remaining bytes ends in BufferUnderflowException.
				int count = buffer.getShort() & 0xffff;
				// The 13-byte inner arrays allocated here are replaced one by one in the loop. A
				// count of 0 makes data an empty array.
				data = new byte[count][13];
				for (int i = 0; i < count; i++) {
					byte[] b = new byte[13];
					buffer.get(b);
					data[i] = b;
				}

			}

			return buffer;
		}


		@Override
		public String toString() {
			return "HistoryDataRsp{" +
					"deviceId='" + deviceId + '\'' +
					", deviceType=" + deviceType +
					", num=" + num +
					", userId=" + userId +
					", algorithmVersion='" + algorithmVersion + '\'' +
					", timestamp=" + timestamp +
					", interval=" + interval +
					", recordCount=" + recordCount +
					", stopWay=" + stopWay +
					", offset=" + offset +
					", data=" + Arrays.toString(data) +
					'}';
		}
	}

	/**
	 * Reply to MSG_HISTORY_DATA_QUERY. After the base response parse and MSG_ERROR_OK it reads a
	 * 24-byte prefix (id 14, type 2, num 1, user 4, total 2, summary count 1), then 23-byte
	 * HistorySummary entries.
	 */
	public static class HistoryDataQueryRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public int userId;
		public int totalCount;
		public byte count;
		/**
		 * Filled by parseBuffer; a second parse on the same object appends after the entries
		 * already there.
		 */
		public List<HistorySummary> list = new ArrayList<BM8701DevicePacket.HistorySummary>();

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			if (rspCode == ErrType.MSG_ERROR_OK) {
				byte[] deviceIds = new byte[14];
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				userId = buffer.getInt();
				// getShort is signed, so a total of 0x8000 or more arrives here as a negative int.
				totalCount = buffer.getShort();
				// The summary count is read unsigned for the loop but stored as a byte in count: a
				// count of 200 runs 200 iterations while count holds -56.
				int tmp = buffer.get() & 0xff;
				count = (byte) tmp;


				for (int i = 0; i < tmp; i++) {
					HistorySummary summary = new HistorySummary();
					summary.parseBuffer(buffer);
					list.add(summary);


				}
			}

			return buffer;
		}
	}

	/**
	 * Reads one 23-byte summary (12 version, 4 time, 2 interval, 4 record count, 1 stop way) from
	 * the current position and leaves the position after it. That is how HistoryDataQueryRsp steps
	 * from entry to entry. The same fields appear inside the header of HistoryDataRsp.
	 */
	public static class HistorySummary extends BasePacket {
		public String algorithmVersion;
		public int timestamp;
		public short interval;
		public int recordCount;
		public byte stopWay;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			byte[] verbs = new byte[12];
			buffer.get(verbs);
			algorithmVersion = bytes2String(verbs);
			timestamp = buffer.getInt();
			interval = buffer.getShort();
			recordCount = buffer.getInt();
			stopWay = buffer.get();
			return buffer;
		}

		@Override
		public String toString() {
			return "HistorySummary{" +
					", algorithmVersion='" + algorithmVersion + '\'' +
					", timestamp=" + timestamp +
					", interval=" + interval +
					", recordCount=" + recordCount +
					", stopWay=" + stopWay +
					'}';
		}
	}

	/**
	 * Holds the two-byte message code and its payload object. On receive it picks the payload
	 * class from the frame type and the code; on send it writes the code and delegates to the
	 * payload given to the three-argument constructor.
	 */
	public static class PacketBody extends BasePacketBody {
		private BM8701DeviceManager deviceMgr;

		public PacketBody(BM8701DeviceManager deviceMgr) {
			this.deviceMgr = deviceMgr;
		}
		public PacketBody(BM8701DeviceManager deviceMgr, short msgType, BasePacket content) {
			super(msgType, content);
			this.deviceMgr = deviceMgr;
		}

		/**
		 * Expects the position to be just after the 13-byte head. Frame type 0 always gets a plain
		 * BaseRspPacket whatever the code. Otherwise type 3 selects reply classes; type 1 selects
		 * RealtimeDataRsp, RawDataRsp and the isPost forms; type 2 selects only HistoryDataRsp for
		 * MSG_HISTORY_DATA.
		 */
		@Override
		public ByteBuffer parseBuffer(BasePacketHead head, ByteBuffer buffer) {
			msgType = buffer.getShort();
			
			SdkLog.log(TAG + " parseBuffer fType:" + head.frameType + ",msgType:" + msgType
					+ ",fNum:" + head.frameNum + ",fSeq:" + head.frameSeq);

			if(head.frameType == 0) {
				content = new BaseRspPacket();
			}else {
				// If a listed code arrives with a frame type its case does not handle, content is
				// not reassigned and keeps the object it held before this call.
				switch (msgType) {
				case PacketMsgType.MSG_DEVICE_INFO:
					if (head.frameType == 3) {
						content = new ProductInfoRsp();
					}
					break;

				case PacketMsgType.MSG_SLEEP_STATE:
					if (head.frameType == 3) {
						content = new SleepStateRsp(false);
					} else if (head.frameType == 1) {
						content = new SleepStateRsp(true);
					}
					break;

				case PacketMsgType.MSG_REALTIME_DATA:
					if (head.frameType == 1) {
						content = new RealtimeDataRsp();
					}
					break;

				case PacketMsgType.MSG_REALTIME_DATA_INTERVAL_GET:
					if (head.frameType == 3) {
						content = new RealtimeDataIntervalPacket();
					}
					break;

				case PacketMsgType.MSG_RAW_DATA:
					if (head.frameType == 1) {
						content = new RawDataRsp();
					}
					break;

				case PacketMsgType.MSG_HISTORY_DATA_QUERY:
					if (head.frameType == 3) {
						content = new HistoryDataQueryRsp();
					}
					break;

				case PacketMsgType.MSG_DEVICE_SAMPLING_STATUS:
					if (head.frameType == 3) {
						content = new CollectStatusRsp(false);
					} else if (head.frameType == 1) {
						content = new CollectStatusRsp(true);
					}
					break;

				case PacketMsgType.MSG_FIRMWARE_UPDATE_SUMMARY:
					if (head.frameType == 3) {
						content = new UpgradeRsp();
					}
					break;

				case PacketMsgType.MSG_OUT_OF_BED_SENSOR_STATE:
				case PacketMsgType.MSG_EXPAND_SENSOR_STATUS:
				case PacketMsgType.MSG_PRESSURE_SENSOR_INIT_STATE:
					if (head.frameType == 3) {
						content = new SensorStateRsp(false);
					} else if (head.frameType == 1) {
						content = new SensorStateRsp(true);
					}
					break;

				case PacketMsgType.MSG_HISTORY_DATA_DOWNLOAD:
					if (head.frameType == 3) {
						content = new HistoryDataRsp(false);
					}
					break;

				case PacketMsgType.MSG_HISTORY_DATA:
					if (head.frameType == 2) {
						content = new HistoryDataRsp(true);
					}
					break;

				case PacketMsgType.MSG_WORK_MODE_CONFIG_GET:
					if (head.frameType == 3) {
						content = new BleWiFiModePacket();
					}
					break;

				case PacketMsgType.MSG_EXPAND_SENSOR_CONFIG_GET:
					if (head.frameType == 3) {
						content = new ExpandSensorConfigPacket();
					}
					break;

				case PacketMsgType.MSG_GET_ALARM_HB:
					if (head.frameType == 3) {
						content = new HBExceptionPacket();
					}
					break;

				case PacketMsgType.MSG_SLEEP_CONFIG_GET:
					if (head.frameType == 3) {
						content = new SleepConfigPacket();
					}
					break;

				case PacketMsgType.MSG_DATA_UPLOAD_TIME_GET:
					if (head.frameType == 3) {
						content = new DataUploadPacket();
					}
					break;

				default:
					content = new BaseRspPacket();
					break;
				}
			}

			// Copies the bytes from here up to 4 before the limit into an unsigned short array for
			// setPacketBody, then rewinds so the payload class reads the same bytes. With position
			// 15 and limit 60, 41 values are copied. When that range is empty, setPacketBody is
			// not called.
			int position = buffer.position();
			int length = buffer.limit() - 4 - position;
			short packetBody[] = null;
			if (length > 0) {
				packetBody = new short[length];
				for (int i = 0; i < length; i++) {
					packetBody[i] = (short) (buffer.get() & 0xff);
				}
				setPacketBody(packetBody);
				buffer.position(position);
			}

			// Returns whatever the payload class returns; BM8701DevicePacket.parseBuffer treats
			// null from it as failure.
			return content.parseBuffer(buffer);
		}

		/**
		 * Writes only the message code and the payload. The head has already been written by the
		 * caller, and the head argument is not used.
		 */
		@Override
		public ByteBuffer fillBuffer(BasePacketHead head, ByteBuffer buffer) {
			buffer.putShort(msgType);
			return content.fillBuffer(buffer);
		}
	}

	/**
	 * 13 bytes: version 1, source 1, channel ID 4, frame type 1, frame count 2, frame number 2,
	 * frame sequence 2, in that order in both directions.
	 */
	public static class PacketHead extends BasePacketHead {
		public static final int SIZE = 13;

		public PacketHead() {
		}

		public PacketHead(byte fType, short fCount, short fNum, short fSeq) {
			set(fType, fCount, fNum, fSeq);
		}

		public void set(byte fType, short fCount, short fNum, short fSeq) {
			this.frameType = fType;
			this.frameCount = fCount;
			this.frameNum = fNum;
			this.frameSeq = fSeq;
		}

		/**
		 * Only checks that the array is exactly SIZE bytes long; it sets no fields.
		 */
		public boolean parse(byte[] bytes) {
			boolean ret = false;
			if (bytes != null && bytes.length == SIZE) {
			
				ret = true;
			}
			
			return ret;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			// Absolute rewind, so the head is always read from index 0 whatever position the
			// caller left.
			buffer.position(0);
			version = buffer.get();
			source = buffer.get();

			channelID = buffer.getInt();
			frameType = buffer.get();
			frameCount = buffer.getShort();

			frameNum = buffer.getShort();
			frameSeq = buffer.getShort();
			

			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			// Rewinds so the head lands at index 0 even when called on its own. Version, source
			// and channelID are written as currently held, because set does not touch them.
			buffer.position(0);

			buffer.put(version);
			buffer.put(source);
			buffer.putInt(channelID);
			buffer.put(frameType);
			buffer.putShort(frameCount);

			buffer.putShort(frameNum);
			buffer.putShort(frameSeq);

			return buffer;
		}
	}

	/**
	 * Reply to MSG_DEVICE_INFO with frame type 3. After MSG_ERROR_OK it reads 30 bytes: id 14,
	 * type 2, two versions of 2 each, production time 4, then three 2-byte numbers.
	 */
	public static class ProductInfoRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public String curFirmwareVer;
		public String factoryFirmwareVer;
		public int productTime;
		public short manufacturerNum;
		public short partnerNum;
		public short pcbVer;

		public ProductInfoRsp() {
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			byte[] deviceIds = new byte[14];
			if (rspCode == ErrType.MSG_ERROR_OK) {
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				// Versions arrive in hundredths: 123 becomes 1.23f and formats as "1.23". getShort
				// is signed, so 0xFFFF gives "-0.01".
				curFirmwareVer = DECIMAL_FORMAT.format(buffer.getShort() / 100F);
				factoryFirmwareVer = DECIMAL_FORMAT.format(buffer.getShort() / 100F);

				productTime = buffer.getInt();
				manufacturerNum = buffer.getShort();
				partnerNum = buffer.getShort();
				pcbVer = buffer.getShort();
			}
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			return super.fillBuffer(buffer);
		}

		@Override
		public String toString() {
			return "ProductInfoRsp{" +
					"deviceId='" + deviceId + '\'' +
					", deviceType=" + deviceType +
					", curFirmwareVer='" + curFirmwareVer + '\'' +
					", factoryFirmwareVer='" + factoryFirmwareVer + '\'' +
					", productTime=" + productTime +
					", manufacturerNum=" + manufacturerNum +
					", partnerNum=" + partnerNum +
					", pcbVer=" + pcbVer +
					", rspCode=" + rspCode +
					'}';
		}
	}

	/**
	 * Serves both directions. When filled, the one-byte mode is the whole payload. It is read back
	 * after MSG_ERROR_OK in the MSG_WORK_MODE_CONFIG_GET reply.
	 */
	public static class BleWiFiModePacket extends BaseRspPacket {

		public byte mode;

		public BleWiFiModePacket() {}

		public BleWiFiModePacket(byte mode) {
			this.mode = mode;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(mode);
			return buffer;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);
			if (rspCode == ErrType.MSG_ERROR_OK) {
				mode = buffer.get();
			}
			return buffer;
		}
	}

	/**
	 * Same one-byte layout as BleWiFiModePacket, used for MSG_EXPAND_SENSOR_CONFIG_GET replies;
	 * filling writes only exist.
	 */
	public static class ExpandSensorConfigPacket extends BaseRspPacket {

		public byte exist;

		public ExpandSensorConfigPacket() {
		}

		public ExpandSensorConfigPacket(byte exist) {
			this.exist = exist;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(exist);
			return buffer;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);
			if (rspCode == ErrType.MSG_ERROR_OK) {
				exist = buffer.get();
			}
			return buffer;
		}
	}

	/**
	 * A 21-byte payload in both directions: id 14, type 2, num 1, then min and max heart rate and
	 * min and max breath rate, one byte each. It is read after MSG_ERROR_OK for MSG_GET_ALARM_HB
	 * and written with no response code in front. Each rate is a signed byte, so 150 reads back as
	 * -106 unless masked with 0xff.
	 */
	public static class HBExceptionPacket extends BaseRspPacket {

		public String deviceId;
		public short deviceType;
		public byte num;
		public byte minHeartRate;
		public byte maxHeartRate;
		public byte minBreathRate;
		public byte maxBreathRate;

		public HBExceptionPacket() {
		}

		public HBExceptionPacket(String deviceId, short deviceType, byte num,
								 byte minHeartRate, byte maxHeartRate, byte minBreathRate,
								 byte maxBreathRate) {
			this.deviceId = deviceId;
			this.deviceType = deviceType;
			this.num = num;
			this.minHeartRate = minHeartRate;
			this.maxHeartRate = maxHeartRate;
			this.minBreathRate = minBreathRate;
			this.maxBreathRate = maxBreathRate;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			byte[] deviceIds = new byte[14];
			if (rspCode == ErrType.MSG_ERROR_OK) {
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				minHeartRate = buffer.get();
				maxHeartRate = buffer.get();
				minBreathRate = buffer.get();
				maxBreathRate = buffer.get();
			}
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			// Fixed 14-byte id field: the id's bytes in the platform default charset go to the
			// front and the rest stays zero. A null or empty id writes 14 zeros. An id longer than
			// 14 bytes makes arraycopy throw ArrayIndexOutOfBoundsException.
			byte[] deviceIds = new byte[14];
			if (!TextUtils.isEmpty(deviceId)) {
				byte[] bs = deviceId.getBytes();
				System.arraycopy(bs, 0, deviceIds, 0, bs.length);
			}
			buffer.put(deviceIds);
			buffer.putShort(deviceType);
			buffer.put(num);
			buffer.put(minHeartRate);
			buffer.put(maxHeartRate);
			buffer.put(minBreathRate);
			buffer.put(maxBreathRate);

			return buffer;
		}
	}

	/**
	 * 17 bytes: the same 14-byte id and 2-byte type, then one hour byte. It is read after
	 * MSG_ERROR_OK in the MSG_DATA_UPLOAD_TIME_GET reply and written without a response code.
	 */
	public static class DataUploadPacket extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte hour;

		public DataUploadPacket() {
		}

		public DataUploadPacket(String deviceId, short deviceType, byte hour) {
			this.deviceId = deviceId;
			this.deviceType = deviceType;
			this.hour = hour;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			byte[] deviceIds = new byte[14];
			if (rspCode == ErrType.MSG_ERROR_OK) {
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				hour = buffer.get();
			}
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			byte[] deviceIds = new byte[14];
			if (!TextUtils.isEmpty(deviceId)) {
				byte[] bs = deviceId.getBytes();
				System.arraycopy(bs, 0, deviceIds, 0, bs.length);
			}
			buffer.put(deviceIds);
			buffer.putShort(deviceType);
			buffer.put(hour);
			return buffer;
		}
	}

	/**
	 * 21 bytes laid out like HBExceptionPacket, with weight, height, mattress thickness and
	 * material in the last four bytes. It is read in the MSG_SLEEP_CONFIG_GET reply.
	 */
	public static class SleepConfigPacket extends BaseRspPacket {

		public String deviceId;
		public short deviceType;
		public byte num;
		public byte weight;
		public byte height;
		public byte mattressThickness;
		public byte mattressMaterial;

		public SleepConfigPacket() {
		}

		public SleepConfigPacket(String deviceId, short deviceType, byte num,
								 byte weight, byte height, byte mattressThickness,
								 byte mattressMaterial) {
			this.deviceId = deviceId;
			this.deviceType = deviceType;
			this.num = num;
			this.weight = weight;
			this.height = height;
			this.mattressThickness = mattressThickness;
			this.mattressMaterial = mattressMaterial;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			byte[] deviceIds = new byte[14];
			if (rspCode == ErrType.MSG_ERROR_OK) {
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				weight = buffer.get();
				height = buffer.get();
				mattressThickness = buffer.get();
				mattressMaterial = buffer.get();
			}
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			byte[] deviceIds = new byte[14];
			if (!TextUtils.isEmpty(deviceId)) {
				byte[] bs = deviceId.getBytes();
				System.arraycopy(bs, 0, deviceIds, 0, bs.length);
			}
			buffer.put(deviceIds);
			buffer.putShort(deviceType);
			buffer.put(num);
			buffer.put(weight);
			buffer.put(height);
			buffer.put(mattressThickness);
			buffer.put(mattressMaterial);

			return buffer;
		}
	}

	/**
	 * Common request prefix of id, type and num, extended by the history request classes below. It
	 * decodes nothing, so parseBuffer leaves the position unchanged.
	 */
	public static class DevicePacket extends BasePacket {
		public String deviceId;
		public short deviceType;
		public byte num;

		public DevicePacket() {
		}

		public DevicePacket(String deviceId, short deviceType, byte fum) {
			this.deviceId = deviceId;
			this.deviceType = deviceType;
			this.num = fum;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			byte[] deviceIds = new byte[14];
			if (!TextUtils.isEmpty(deviceId)) {
				byte[] bs = deviceId.getBytes();
				System.arraycopy(bs, 0, deviceIds, 0, bs.length);
			}
			buffer.put(deviceIds);
			buffer.putShort(deviceType);
			// A negative num drops this byte: num 0 gives a 17-byte prefix and num -1 gives 16,
			// which shifts every field a subclass writes after it.
			if (num >= 0) {
				buffer.put(num);
			}
			return buffer;
		}
	}

	/**
	 * 13 bytes in both directions: timestamp 4, timezone 4, season 1, season offset 4. It extends
	 * BasePacket, so no response code is read before it.
	 */
	public static class SyncTimePacket extends BasePacket {
		public int timestamp;
		public int timezone;
		public byte season;
		public int seasonOffset;

		public SyncTimePacket() {
		}

		public SyncTimePacket(int timestamp, int timezone, byte season, int seasonOffset) {
			this.timestamp = timestamp;
			this.timezone = timezone;
			this.season = season;
			this.seasonOffset = seasonOffset;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			timestamp = buffer.getInt();
			timezone = buffer.getInt();
			season = buffer.get();
			seasonOffset = buffer.getInt();
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putInt(timestamp);
			buffer.putInt(timezone);
			buffer.put(season);
			buffer.putInt(seasonOffset);
			return buffer;
		}
	}

	/**
	 * Two bytes, num then interval, written as they are when filled. They are read after
	 * MSG_ERROR_OK in the MSG_REALTIME_DATA_INTERVAL_GET reply.
	 */
	public static class RealtimeDataIntervalPacket extends BaseRspPacket {
		public byte num;
		public byte interval;

		public RealtimeDataIntervalPacket() {
		}

		public RealtimeDataIntervalPacket(byte num, byte interval) {
			this.num = num;
			this.interval = interval;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(num);
			buffer.put(interval);
			return buffer;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);
			if (rspCode == ErrType.MSG_ERROR_OK) {
				num = buffer.get();
				interval = buffer.get();
			}
			return buffer;
		}
	}

	/**
	 * Pushed MSG_REALTIME_DATA payload with no response code: a 17-byte id/type/num prefix, a
	 * record count byte, then 18-byte records.
	 */
	public static class RealtimeDataRsp extends BasePacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public int timestamp;
		public short breathRate;
		public short heartRate;
		public byte status;
		public byte sleepState;
		public byte situpState;
		public byte bodymoveCount;
		public int onbedTime;
		public int wakeTime;

		public RealtimeDataRsp() {
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			byte[] deviceIds = new byte[14];
			buffer.get(deviceIds);
			deviceId = new String(deviceIds).trim();
			deviceType = buffer.getShort();
			num = buffer.get();

			// count is a signed byte, so values 0x80 and up make the loop run zero times. Each
			// pass overwrites the same fields, so with count 3 only the third record remains, and
			// count 0 leaves the fields at their defaults.
			byte count = buffer.get();
			for (int i = 0; i < count; i++) {
				timestamp = buffer.getInt();
				// Rates are read unsigned into shorts, so 0xC8 gives 200 rather than -56.
				breathRate = (short) (buffer.get() & 0xff);
				heartRate = (short) (buffer.get() & 0xff);
				status = buffer.get();
				sleepState = buffer.get();
				situpState = buffer.get();
				bodymoveCount = buffer.get();
				onbedTime = buffer.getInt();
				wakeTime = buffer.getInt();
			}

			return buffer;
		}

		@Override
		public String toString() {
			return "RealtimeDataRsp{" +
					"deviceId='" + deviceId + '\'' +
					", deviceType=" + deviceType +
					", num=" + num +
					", timestamp=" + timestamp +
					", breathRate=" + breathRate +
					", heartRate=" + heartRate +
					", status=" + status +
					", sleepState=" + sleepState +
					", situpState=" + situpState +
					", bodymoveCount=" + bodymoveCount +
					", onbedTime=" + onbedTime +
					", wakeTime=" + wakeTime +
					'}';
		}
	}

	/**
	 * MSG_SLEEP_STATE payload. Frame type 3 builds it with isPost false, which runs the base
	 * response parse and then needs MSG_ERROR_OK. Frame type 1 builds it with isPost true and
	 * reads directly. The payload is 42 bytes: the 17-byte id/type/num prefix, then five pairs of
	 * a flag byte and a 4-byte time.
	 */
	public static class SleepStateRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public byte asleepFlag;
		public int asleepTime;
		public byte wakeupFlag;
		public int wakeupTime;
		public byte outOfBedFlag;
		public int outOfBedTime;
		public byte sleepState;
		public int sleepStateTime;
		public byte situpFlag;
		public int situpTime;

		public boolean isPost;

		public SleepStateRsp(boolean isPost) {
			this.isPost = isPost;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			if (!isPost) {
				super.parseBuffer(buffer);
			}

			// With isPost true the || short-circuits, so rspCode is not looked at.
			if (isPost || rspCode == ErrType.MSG_ERROR_OK) {
				byte[] deviceIds = new byte[14];
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				asleepFlag = buffer.get();
				asleepTime = buffer.getInt();
				wakeupFlag = buffer.get();
				wakeupTime = buffer.getInt();
				outOfBedFlag = buffer.get();
				outOfBedTime = buffer.getInt();
				sleepState = buffer.get();
				sleepStateTime = buffer.getInt();
				situpFlag = buffer.get();
				situpTime = buffer.getInt();
			}

			return buffer;
		}
	}

	/**
	 * One class for three codes: out-of-bed sensor state, expanded sensor status and pressure
	 * sensor init state. The 18-byte payload is the 17-byte prefix plus one state byte. The code
	 * is not stored here, so the three are told apart only by the message code in PacketBody.
	 */
	public static class SensorStateRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public byte state;

		public boolean isPost;

		public SensorStateRsp(boolean isPost) {
			this.isPost = isPost;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			if (!isPost) {
				super.parseBuffer(buffer);
			}

			if (isPost || rspCode == ErrType.MSG_ERROR_OK) {
				byte[] deviceIds = new byte[14];
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				state = buffer.get();
			}

			return buffer;
		}
	}

	/**
	 * Pushed MSG_RAW_DATA payload with no response code: a 27-byte header (17-byte prefix, start
	 * position 4, interval 2, pressure value 2, sample count 2), then that many signed 2-byte
	 * samples.
	 */
	public static class RawDataRsp extends BasePacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public int startPosition;
		public short interval;
		public short pressureRawValue;
		public short rawData[];

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			byte[] deviceIds = new byte[14];
			buffer.get(deviceIds);
			deviceId = new String(deviceIds).trim();
			deviceType = buffer.getShort();
			num = buffer.get();
			startPosition = buffer.getInt();
			interval = buffer.getShort();
			pressureRawValue = buffer.getShort();

			// The sample count is unsigned, so 0x0100 gives 256 samples in 512 bytes. A count
			// beyond the remaining bytes throws BufferUnderflowException.
			int len = buffer.getShort() & 0xffff;
			rawData = new short[len];
			for (int i = 0; i < len; i++) {
				rawData[i] = buffer.getShort();
			}
			return buffer;
		}
	}

	/**
	 * MSG_DEVICE_SAMPLING_STATUS payload with the same isPost rule as SleepStateRsp. It is 22
	 * bytes: the 17-byte prefix, a status byte and a 4-byte timestamp.
	 */
	public static class CollectStatusRsp extends BaseRspPacket {
		public String deviceId;
		public short deviceType;
		public byte num;
		public byte status;
		public int timestamp;

		public boolean isPost;

		public CollectStatusRsp(boolean isPost) {
			this.isPost = isPost;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			if (!isPost) {
				super.parseBuffer(buffer);
			}

			if (isPost || rspCode == ErrType.MSG_ERROR_OK) {
				byte[] deviceIds = new byte[14];
				buffer.get(deviceIds);
				deviceId = new String(deviceIds).trim();
				deviceType = buffer.getShort();
				num = buffer.get();
				status = buffer.get();
				timestamp = buffer.getInt();
			}

			return buffer;
		}
	}

	/**
	 * Reply to MSG_FIRMWARE_UPDATE_SUMMARY. A 4-byte count follows only after MSG_ERROR_OK;
	 * otherwise count stays 0.
	 */
	public static class UpgradeRsp extends BaseRspPacket {
		public int count;

		@Override
		public String toString() {
			return "rspCode:" + rspCode + ",count:" + count;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			super.parseBuffer(buffer);

			if (rspCode == ErrType.MSG_ERROR_OK) {
				count = buffer.getInt();
			}

			return buffer;
		}

	}

	/**
	 * Puts a one-byte type in front of a nested payload. With content null neither the type nor
	 * anything else is written, leaving an empty payload after the message code.
	 */
	public static class UpgradeReq extends BasePacket {
		public byte type;
		public BasePacket content;

		public UpgradeReq() {
		}

		public UpgradeReq(byte type, BasePacket packet) {
			this.type = type;
			this.content = packet;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			if (content != null) {
				buffer.put(type);
				content.fillBuffer(buffer);
			}
			return buffer;
		}
	}

	/**
	 * Writes a caller-built byte array as the whole payload. The array must be set through the
	 * one-argument constructor, because ByteBuffer.put throws NullPointerException on a null
	 * array.
	 */
	public static class CommonReq extends BasePacket {
		private byte data[];

		public CommonReq() {
		}

		public CommonReq(byte data[]) {
			this.data = data;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(data);
			return buffer;
		}
	}

	/**
	 * 17 bytes in wire order: deviceType 2, type 1, version 2, then length, desCrc32 and binCrc32
	 * as 4 bytes each. This is not the constructor's argument order. parseBuffer reads nothing.
	 */
	public static class UpdateSummary extends BaseUpdateSummary {
		public short deviceType;
		public byte type;
		public short version;

		public UpdateSummary(int length, int desCrc32, int binCrc32,
							 short deviceType, byte type, short version) {
			super(length, desCrc32, binCrc32);
			this.deviceType = deviceType;
			this.type = type;
			this.version = version;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buffer) {
			return buffer;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putShort(deviceType);
			buffer.put(type);
			buffer.putShort(version);
			buffer.putInt(length);
			buffer.putInt(desCrc32);
			buffer.putInt(binCrc32);
			return buffer;
		}
	}

	/**
	 * DevicePacket prefix, then start time 4, offset 4 and count 2: 27 bytes when num is
	 * non-negative.
	 */
	public static class HistoryDataDownloadReq extends DevicePacket {
		public int startTime;
		public int offset;
		public short count;

		public HistoryDataDownloadReq(String deviceId, short deviceType, byte fum,
									  int startTime, int offset, short count) {
			super(deviceId, deviceType, fum);
			this.startTime = startTime;
			this.offset = offset;
			this.count = count;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			super.fillBuffer(buffer);
			buffer.putInt(startTime);
			buffer.putInt(offset);
			buffer.putShort(count);
			return buffer;
		}
	}

	/**
	 * DevicePacket prefix, then start time 4, end time 4 and order 1: 26 bytes when num is
	 * non-negative.
	 */
	public static class HistoryDataQueryReq extends DevicePacket {
		public int startTime;
		public int endTime;
		public byte order;

		public HistoryDataQueryReq(String deviceId, short deviceType, byte fum,
								   int startTime, int endTime, byte order) {
			super(deviceId, deviceType, fum);
			this.startTime = startTime;
			this.endTime = endTime;
			this.order = order;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			super.fillBuffer(buffer);
			buffer.putInt(startTime);
			buffer.putInt(endTime);
			buffer.put(order);
			return buffer;
		}
	}

	/**
	 * Decodes up to the first zero byte with the platform default charset and trims, so
	 * {'1','.','2',0,'x'} gives "1.2". With no zero byte the whole array is decoded, and null or
	 * empty input gives an empty string.
	 */
	private static final String bytes2String(byte data[]) {
		int len = data == null ? 0 : data.length;
		if (len > 0) {
			for (int j = 0; j < len; j++) {
				if (data[j] == 0) {
					return new String(data, 0, j).trim();
				}
			}
			return new String(data).trim();
		}
		return "";
	}
}
