/*
 * Parses a scan record into an LbAPhone, first by the new-protocol layout and otherwise from the
 * broadcast name alone. parse first checks that the device is connectable and that its name prefix
 * matches, then tries parseNew. parseNew reads power and the merged expansion segments from the
 * 0x424C and 0x424D payloads, and also picks up IMEI, platform, restart and help-SOS values. If
 * parseNew returns null, the legacy path fills only boot state, generation, version and power from
 * the name.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.config.LbDevTypeConfig;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbAPhone extends LbBaseDevice {
	// 设备类型
	private final static int currentType = LbDevTypeConfig.DEV_A;
	// 新版本广播名
	private final static String newName = LbDevTypeConfig.DEV_A_NAME_NEW;
	// 旧版本广播名
	private final static String oldName = LbDevTypeConfig.DEV_A_NAME_OLD;
	// 能量值
	private final static int posPower = 1;

	/**
	 * Low four bits of the last IMEI byte; stays 0 when no IMEI segment was seen.
	 */
	private int platform;

	/**
	 * 获取platform
	 * 
	 * @return
	 */
	public int getPlatform() {
		return platform;
	}

	/**
	 * 注册平台类型 平台类型为2时注册平台类型为3，否则为原平台类型
	 * 
	 * @return
	 */
	public int getRegPlatformType() {
		// Platform 2 registers as 3; 0, 1, 3 and any other value pass through unchanged.
		if (platform == 2) {
			return 3;
		} else {
			return platform;
		}
	}

	/**
	 * 实例化解析得到对象
	 * 
	 * @param scanRecord
	 * @return
	 */
	private static LbAPhone parseNew(ScanRecordUtil scanRecord) {
		// Returns null on any exception, on a failed type check or when no MAC segment is found,
		// and in each case parse falls back to the legacy name path.
		try {
			// 获取device name
			String deviceName = scanRecord.getDeviceName();
			byte[] record = scanRecord.getManufacturerSpecificData(ADV_RECORD); // 0x424C

			byte[] responseRecord = scanRecord
					.getManufacturerSpecificData(ADV_RESPONSE); // 0x424D
			LbAPhone device = new LbAPhone();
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

			// 解析device name
			String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
			device.setGeneration(strs[0]);
			device.setVersion(strs[1]);

			device.setNewProtocols(true);

			// 解析扩展数据
			ExpandUtilNew expand = ExpandUtilNew.parse(realUuid);
			if (expand.mac == null) {
				return null;
			}
			device.setImei(expand.imei);
			device.platform = expand.platform;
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

		private final static int TYPE_HELP_SOS_TIME_COUNT = 2;

		private final static int TYPE_IMEI = 3;

		private final static int TYPE_RESTART = 4;

		byte helpSosTimeCount = 0;

		String mac = null;

		String imei = null;

		/**
		 * 重启包标志
		 */
		boolean restartFlag = false;

		/**
		 * 平台号
		 */
		int platform = 0;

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
					} else if ((bs[pos] & 0xff) == TYPE_HELP_SOS_TIME_COUNT) {
						expand.helpSosTimeCount = bs[pos + 1];
					} else if ((bs[pos] & 0xff) == TYPE_IMEI) {
						// An IMEI segment holds eight bytes after its subtype byte, and those
						// bytes give 15 digits. The last byte is shared: its high nibble is the
						// final digit and its low nibble is the platform, so 0x52 gives digit 5
						// and platform 2.
						expand.imei = getImeiByRecord(bs, pos + 1, pos + 8);
						expand.platform = getPlatformByRecord(bs[pos + 8]);
					} else if ((bs[pos] & 0xff) == TYPE_RESTART) {
						// The presence of this subtype alone sets the flag; no value byte is read.
						expand.restartFlag = true;
					}

					break;
				}

				pos = pos + len;
			}
			return expand;
		}

	}

	/**
	 * 实例化解析得到对象
	 * 
	 * @param scanRecord
	 * @return
	 */
	public static LbAPhone parse(ScanRecordUtil scanRecord) {
		// 获取device name
		String deviceName = scanRecord.getDeviceName();
		// 判断是否可连接设备
		if (!BeaconUtil.isConnectable(deviceName)) {
			return null;
		}
		// 判断广播名类型
		if (!getTypeNameByDeviceName(deviceName).equals(oldName)
				&& !getTypeNameByDeviceName(deviceName).equals(newName)) {
			// Reached when the text before the first digit is neither "NBA-" nor "NB-A". "NBA-12"
			// and "NB-A12" go on, while "NB-AX1", which yields "NB-AX", stops here.
			return null;
		}

		// 解析新版本广播
		LbAPhone device = new LbAPhone();
		device = parseNew(scanRecord);

		if (device != null) {
			return device;
		}

		// 兼容旧版本广播

		device = new LbAPhone();
		device.setDevType(currentType);
		// 判断烧写模式并解析世代

		if (deviceName.equals("NBA1-BOOT")){
			device.setBoot(true);
			device.setGeneration("1");
			return device;
		}
		
		
		else if (deviceName.contains("BOOT")) {
			// Boot devices return here, so they skip the generation 3 rejection below and keep the
			// default empty version and power of 100.
			device.setBoot(true);
			String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
			device.setGeneration(strs[0]);
			return device;
		} else {
			String[] strs = BeaconUtil.getVersionAndGeneration(deviceName);
			device.setGeneration(strs[0]);
			device.setVersion(strs[1]);
			device.setPower(100);
		}

		// Only a non-boot legacy device whose name parses to generation 3 is rejected.
		if("3".equals(device.getGeneration())){
			return null;
		}else {
			return device;
		}
		
	}
}
