/*
 * Turns a scan record into an LbBeacon by trying the new-protocol payload first, then the legacy
 * connectable and non-connectable forms, while parseThird separately accepts a plain iBeacon
 * frame. parseNew merges expansion segments from the 0x424C and 0x424D payloads. When the
 * broadcast name is empty, it takes generation and version from segments of types 15 and 14. The
 * legacy path reads generation and version from the name when the device is connectable, and
 * otherwise from a long advertising payload whose expansion data starts at index 10.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.config.LbDevTypeConfig;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbBeacon extends LbBaseDevice {

	// 设备类型
	private final static int currentType = LbDevTypeConfig.DEV_BEACON;
	// 新版本广播名
	private final static String newName = LbDevTypeConfig.DEV_BEACON_NAME_NEW;
	// 旧版本广播名
	private final static String oldName = LbDevTypeConfig.DEV_BEACON_NAME_OLD;
	// 厂家ID的LEN位置
	private final static int posAdvExpand = 9;
	// 协议版本的位置
	private final static int posVersion = 8;
	// 能量值
	private final static int posPower = 1;
	// ibeacon的厂家ID
	private final static int ADV_IBEACON_RECORD = 76;

	/**
	 * 实例化解析得到对象
	 * 
	 * @param scanRecord
	 * @return
	 */
	private static LbBeacon parseNew(ScanRecordUtil scanRecord) {
		try {
			// 获取device name
			String deviceName = scanRecord.getDeviceName();
			byte[] record = scanRecord.getManufacturerSpecificData(ADV_RECORD); // 0x424C

			byte[] responseRecord = scanRecord
					.getManufacturerSpecificData(ADV_RESPONSE); // 0x424D
			LbBeacon device = new LbBeacon();
			device.setDevType(currentType);
			// 校验类型值
			if (!BeaconUtil.isTypeCorrect(currentType, record)) {
				return null;
			}
			// 设备能量
			device.setPower(record[posPower] & 0xff);

			// 广播包中的扩展数据
			int expandLen = record[2] & 0xff;
			byte[] rawWithCustomerUuid = LbUtil.extractBytes(record, 3,
					expandLen);

			// 合并扫描响应后的扩展数据
			byte[] realUuid;
			if (responseRecord != null && responseRecord.length > 1) {
				// 有扫描响应数据
				int expandLen1 = responseRecord[0] & 0xff;
				byte[] responseExpand = LbUtil.extractBytes(responseRecord, 1,
						expandLen1);
				realUuid = LbUtil
						.mergeExpand(rawWithCustomerUuid, responseExpand);
			} else {
				// 无扫描响应数据
				realUuid = rawWithCustomerUuid;
			}

			// 解析扩展数据
			ExpandUtilNew expand = ExpandUtilNew.parse(realUuid);
			// Values from the name take precedence. The segment values, which default to "0" and
			// "", are used only when the name is null or empty.
			if (!TextUtils.isEmpty(deviceName)) {
				// 解析device名字
				String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
				device.setGeneration(strs[0]);
				device.setVersion(strs[1]);
			} else {
				device.setGeneration(expand.generation);
				device.setVersion(expand.version);
			}
			device.setNewProtocols(true);

			// This check runs after the fields are set, but a missing MAC segment still discards
			// the whole object.
			if (expand.mac == null) {
				return null;
			}
			device.setRestartFlag(expand.restartFlag);
			device.setHelpSosTimeCount(expand.helpSosTimeCount);
			return device;
		} catch (Exception e) {
			return null;
		}
	}

	private static class ExpandUtilNew {

		private final static int TYPE_COMMON = 0;

		private final static int TYPE_MAC = 1;

		private final static int TYPE_RESTART = 4;

		private static final int TYPE_HELP_SOS_TIME_COUNT = 2;

		private final static int TYPE_GENERATION = 15;

		private final static int TYPE_VERSION = 14;

		protected String generation = "0";

		protected String version = "";

		String mac = null;

		private boolean restartFlag = false;

		byte helpSosTimeCount = 0;

		// 每段首字节：高4位为数据长度，低4位为类型
		public static ExpandUtilNew parse(byte[] bs) {
			int pos = 0;
			ExpandUtilNew expand = new ExpandUtilNew();
			while (pos < bs.length) {
				int head = bs[pos++] & 0xff;
				int len = head / 16;
				int type = head % 16;
				switch (type) {
				case TYPE_COMMON:
					if ((bs[pos] & 0xff) == TYPE_MAC) {
						expand.mac = "123";
					} else if ((bs[pos] & 0xff) == TYPE_RESTART) {
						expand.restartFlag = true;
					} else if ((bs[pos] & 0xff) == TYPE_HELP_SOS_TIME_COUNT) {
						expand.helpSosTimeCount = bs[pos + 1];
					}
					break;
				case TYPE_GENERATION:
					// Generation is the unsigned byte written in decimal, so 0x0A gives "10". The
					// version segment gives two hex digits through switchVersion, so 0x12 gives
					// "12".
					expand.generation = "" + (bs[pos] & 0xff);
					break;
				case TYPE_VERSION:
					expand.version = switchVersion(bs[pos] & 0xff);
					break;
				}
				pos = pos + len;
			}
			return expand;
		}

		private static String format2String(int pos) {
			if (pos < 16) {
				return "" + "0" + Integer.toHexString(pos);
			}
			return "" + Integer.toHexString(pos);
		}

	}
	
	
	/**
	 * 解析第三方Beacon
	 * @param scanRecord
	 * @return
	 */
	public static LbBeacon parseThird(ScanRecordUtil scanRecord){
		try {
			scanRecord.getDeviceName();
			// 76 is 0x004C, the manufacturer ID under which iBeacon frames are looked up.
			byte[] record = scanRecord.getManufacturerSpecificData(ADV_IBEACON_RECORD); // 0x004C
			LbBeacon device = new LbBeacon();
			device.setDevType(currentType);
			// The frame must have at least 20 bytes and a first byte of 0x02. The UUID is then
			// taken from index 2 on, past the two leading bytes.
			if(record == null || record.length < 20){
				return null;
			}
			if(record[0] != 0x02){
				return null;
			}
			byte[] uuid = LbUtil.extractBytes(record, 2, 18);
			device.setUuid(uuid); // 去除 0215 的ibeacon默认字节
			// A third-party beacon carries no power, generation or version of this protocol, so
			// the fixed values 40, "99" and "1" are set, and isThird marks the device.
			device.setPower(40);
			device.setGeneration("99");
			device.setIsThird(true);
			device.setVersion("1");
			return device;

		} catch (Exception e) {
			return null;
		} 
	}
	

	/**
	 * 实例化解析得到对象
	 * 
	 * @param scanRecord
	 * @return
	 */
	public static LbBeacon parse(ScanRecordUtil scanRecord) {
		// 获取device name
		String deviceName = scanRecord.getDeviceName();

		// 解析新版本广播
		LbBeacon device = new LbBeacon();
		device = parseNew(scanRecord);
		if (device != null) {
			return device;
		}

		// 兼容旧版本广播

		device = new LbBeacon();
		device.setDevType(currentType);
		byte[] record = scanRecord.getManufacturerSpecificData(ADV_RECORD);
		// A connectable device is identified by its name, a non-connectable one only by its
		// payload.
		if (BeaconUtil.isConnectable(deviceName)) {

			// 判断是否为Beacon设备
			if (!getTypeNameByDeviceName(deviceName).equals(oldName)
					&& !getTypeNameByDeviceName(deviceName).equals(newName)
					&& !deviceName.equals("NBAX-BOOT")) {
				// Reached when the name matches neither prefix. "NBAX-BOOT" is allowed by an
				// explicit equals check because it has no digit, so its type name is the whole
				// string and matches neither "NBAX-" nor "NB-AX".
				return null;
			}
			// 判断烧写模式并解析世代
			if (deviceName.contains("BOOT")) {

				device.setBoot(true);
				String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
				device.setGeneration(strs[0]);
				return device;

			} else {

				String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
				device.setGeneration(strs[0]);
				device.setVersion(strs[1]);
				// Power comes from byte 1 when the legacy payload has at least two bytes,
				// otherwise it is 100.
				device.setPower((record != null && record.length > 1) ? (record[posPower] & 0xff) : 100);
			}
		} else {
			if (!BeaconUtil.isTypeCorrect(currentType, record)) {
				return null;
			}
			// 不可连接时解析广播数据
			// 是否为长广播
			if (!BeaconUtil.isLongAdv(record)) {
				return null;
			}
			// At least 10 bytes are needed: the version sits at index 8, the expansion length at
			// index 9, and the expansion data starts at index 10.
			if (record.length < 10) {
				return null;
			}
			if (record.length < posAdvExpand) {
				return null;
			}
			// 从扩展数据解析世代
			ExpandUtil expand = ExpandUtil
					.parse(LbUtil.extractBytes(record, 10,
							record[posAdvExpand] & 0xff));
			device.setGeneration(expand.generation);
			device.setPower(record[posPower] & 0xff);
			device.setVersion(switchVersion(record[posVersion] & 0xff));
		}
		return device;
	}

	private static class ExpandUtil {
		private final static int TYPE_GENERATION = 15;

		protected String generation = "0";

		public static ExpandUtil parse(byte[] bs) {
			int pos = 0;
			ExpandUtil expand = new ExpandUtil();
			while (pos < bs.length) {
				int head = bs[pos++] & 0xff;
				int len = head / 16;
				int type = head % 16;
				switch (type) {
				case TYPE_GENERATION:
					// This parser checks the bounds before reading, so a generation head at the
					// very end of the data leaves generation at "0" instead of throwing.
					if (pos < bs.length) {
						expand.generation = "" + (bs[pos] & 0xff);
					}
					break;
				}
				pos = pos + len;
			}
			return expand;
		}

	}
}
