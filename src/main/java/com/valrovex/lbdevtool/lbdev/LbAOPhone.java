/*
 * Builds an LbAOPhone from a scan record in the new-protocol layout, or returns null. The payload
 * under manufacturer ID 0x424C gives a power byte and a length-prefixed expansion block. That
 * block is joined with the block from the 0x424D scan response when one is present, and generation
 * and version come from the broadcast name. The joined block is a run of segments, each headed by
 * a byte that packs length and type, and the device is accepted only if a MAC segment is found.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.config.LbDevTypeConfig;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbAOPhone extends LbBaseDevice {
	// 设备类型
	private final static int currentType = LbDevTypeConfig.DEV_AO;
	// 新版本广播名
	private final static String newName = LbDevTypeConfig.DEV_AO_NAME_NEW;
	// 能量值位置
	private final static int posPower = 1;

	/**
	 * 实例化解析得到对象
	 * 
	 * @param scanRecord
	 * @return
	 */
	public static LbAOPhone parse(ScanRecordUtil scanRecord) {
		// Any exception, such as a missing payload or a length byte that points past the data,
		// turns the result into null.
		try {
			// 获取device name
			String deviceName = scanRecord.getDeviceName();
			byte[] record = scanRecord.getManufacturerSpecificData(ADV_RECORD); // 0x424C

			byte[] responseRecord = scanRecord.getManufacturerSpecificData(ADV_RESPONSE); // 0x424D
			LbAOPhone device = new LbAOPhone();
			device.setDevType(currentType);

			// 校验类型值
			if (!BeaconUtil.isTypeCorrect(currentType, record)) {
				return null;
			}

			// 设备能量
			device.setPower(record[posPower] & 0xff);

			// 广播包中的扩展数据
			int expandLen = record[2] & 0xff;
			// Power sits at index 1 and the expansion length at index 2, and the expansion data
			// starts at index 3.
			byte[] rawWithCustomerUuid = LbUtil.extractBytes(record, 3, expandLen);

			// 合并扫描响应后的扩展数据
			byte[] realUuid;
			// A response of one byte or less carries no expansion data after its length byte, so
			// it is ignored.
			if (responseRecord != null && responseRecord.length > 1) {
				// 有扫描响应数据
				int expandLen1 = responseRecord[0] & 0xff;
				byte[] responseExpand = LbUtil.extractBytes(responseRecord, 1, expandLen1);
				realUuid = LbUtil.mergeExpand(rawWithCustomerUuid, responseExpand);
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
			// A MAC segment is the only acceptance test here; its value is not copied to the
			// device.
			if (expand.mac == null) {
				return null;
			}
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

		byte helpSosTimeCount = 0;

		String mac = null;

		// 每段首字节：高4位为数据长度，低4位为类型
		public static ExpandUtilNew parse(byte[] bs) {
			int pos = 0;
			ExpandUtilNew expand = new ExpandUtilNew();
			while (pos < bs.length) {
				// Head 0x20 means 2 data bytes of type 0. pos already points past the head, so
				// adding len lands on the next head. A zero length still advances by the head
				// byte, so the loop ends.
				int head = bs[pos++] & 0xff;
				int len = head / 16;
				int type = head % 16;
				switch (type) {
				case TYPE_COMMON:

					if ((bs[pos] & 0xff) == TYPE_MAC) {
						expand.mac = "123";
					} else if ((bs[pos] & 0xff) == TYPE_HELP_SOS_TIME_COUNT) {
						expand.helpSosTimeCount = bs[pos + 1];
					}

					break;
				}

				pos = pos + len;
			}
			return expand;
		}

	}

}
