/*
 * Holds the state shared by every parsed device and the static helpers that the lbdev parsers use
 * to decode advertising bytes. The state covers type code, name, generation, version, power, boot
 * and restart flags, IMEI, MAC and third-party UUID. Subclasses fill these fields through the
 * protected setters from their static parse methods, so outside callers mostly read them; only the
 * name and MAC have public setters. The decoding helpers work on nibbles: a version byte becomes
 * two hex digits, an IMEI byte gives two decimal digits, and a platform byte gives its low four
 * bits.
 */
package com.valrovex.lbdevtool.base;

import com.valrovex.lbdevtool.config.LbDevTypeConfig;

public class LbBaseDevice {

	/**
	 * 设备名字
	 */
	private String deviceName;
	/**
	 * 世代
	 */
	private String generation;
	/**
	 * 设备类型
	 */
	private int devType;
	/**
	 * 是否为烧录状态
	 */
	private boolean isBoot = false;
	/**
	 * 设备能量值
	 */
	private int power = 100;
	/**
	 * 设备版本号
	 */
	private String version = "";
	/**
	 * 是否为新版本的广播
	 */
	private boolean isNewProtocols = false;
	/**
	 * imei
	 */
	private String imei;
	/**
	 * 第三方设备的uuid
	 */
	private byte[] uuid;
	/**
	 * mac
	 */
	private String mac;
	/**
	 * 重启包标志
	 */
	private boolean restartFlag = false;

	/**
	 * Copied from the help-SOS segment of the expansion data by the new-protocol parsers; stays 0
	 * when no parser sets it.
	 */
	private byte helpSosTimeCount;

	/**
	 *  是否为第三方beacon
	 */
	private boolean isThird = false;

	public byte getHelpSosTimeCount() {
		return helpSosTimeCount;
	}

	protected void setHelpSosTimeCount(byte helpSosTimeCount) {
		this.helpSosTimeCount = helpSosTimeCount;
	}

	public boolean isThirdDevice() {
		return isThird;
	}

	protected void setIsThird(boolean isThird) {
		this.isThird = isThird;
	}


	/**
	 * 获得设备类型
	 * 
	 * @return
	 */
	public int getDevType() {
		return devType;
	}

	

	/**
	 * 获得设备的能量值
	 * 
	 * @return
	 */
	public int getPower() {
		// Starts at 100 and keeps that value unless a parser reads a power byte or sets a fixed
		// value.
		return power;
	}

	/**
	 * 获得设备世代
	 * 
	 * @return
	 */
	public String getGeneration() {
		return generation;
	}

	/**
	 * 获得版本号
	 * 
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 是否为烧录状态
	 * 
	 * @return true,烧录
	 */
	public boolean isBoot() {
		return isBoot;
	}

	/**
	 * 得到beacon、probe等设备的mac
	 * 
	 * @return macAddress
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * 得到设备imei号
	 * 
	 * @return
	 */
	public String getImei() {
		return imei;
	}

	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * For infusion devices the first ten characters are dropped. If the name is null or shorter
	 * than ten characters, substring throws and the catch returns the stored name. Every other
	 * type returns the name unchanged.
	 */
	public String getDeviceReleaseName(){
		if (devType == LbDevTypeConfig.DEV_INFUSION) {
			try {
				return deviceName.substring(10);
			} catch (Exception e) {
				return deviceName;
			}
		}
		return deviceName;
	}
	

	

	protected void setDevType(int devType) {
		this.devType = devType;
	}

	protected void setPower(int power) {
		this.power = power;
	}

	public byte[] getUuid() {
		return uuid;
	}

	protected void setUuid(byte[] uuid) {
		this.uuid = uuid;
	}

	protected void setGeneration(String generation) {
		this.generation = generation;
	}

	protected void setVersion(String version) {
		this.version = version;
	}

	protected void setBoot(boolean isBoot) {
		this.isBoot = isBoot;
	}
 
	/**
	 * 设置mac
	 * 
	 * @param MacAddress
	 */
	public void setMac(String MacAddress) {
		
		this.mac = MacAddress;
	}

	protected void setImei(String imei) {
		this.imei = imei;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Manufacturer IDs passed to the scan record lookup: 16972 is 0x424C for the advertising
	 * payload, and 16973 is 0x424D for the scan response payload.
	 */
	protected final static int ADV_RECORD = 16972;

	protected final static int ADV_RESPONSE = 16973;

	/**
	 * byte转换成十进制数据，在将数据转换成十六进制
	 * 
	 * @param version
	 * @return
	 */
	protected static String switchVersion(int version) {
		// Builds two uppercase hex digits by table lookup on version / 16 and version % 16, so 42
		// gives "2" and "A", which is "2A". The input must be 0 to 255; callers ensure this by
		// masking a byte with 0xff.
		String[] beaconVersion = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"A", "B", "C", "D", "E", "F" };
		String high = beaconVersion[version / 16];
		String low = beaconVersion[version % 16];
		return high + low;
	}

	/**
	 * 将Record中的IMEI解析出来
	 * 
	 * @param start
	 *            转换开始的位置
	 * @param end
	 *            转换结束的位置
	 * @return
	 */
	protected static String getImeiByRecord(byte[] record, int start, int end) {
		// end is an inclusive index, so the record must reach it, otherwise null is returned.
		if (record.length <= end) {
			return null;
		}
		StringBuffer imei = new StringBuffer();
		// Each byte appends its high nibble, then its low nibble, as decimal numbers, except the
		// end byte, which appends only its high nibble. Eight bytes therefore give 7 × 2 + 1 = 15
		// digits, and byte 0x35 appends "35". A nibble above 9 appends two characters, so 0xA
		// appends "10".
		for (int i = start; i <= end; i++) {
			int head = (record[i] & 0xff) / 16;
			imei.append(head);
			if (i == end) {
				break;
			}
			int foot = (record[i] & 0xff) % 16;
			imei.append(foot);
		}
		return imei.toString();
	}

	/**
	 * IMEI校验
	 * 
	 * @param imei
	 *            输入IMEI
	 * @return
	 */
	public static boolean imeiValidate(String imei) {
		// Null input throws from length(). A string passes only if it has 15 characters, all of
		// them digits, and its last digit equals the Luhn check digit of the first 14.
		if (imei.length() != 15) {
			return false;
		}
		// All zeros must be rejected here because it would pass the checksum: a sum of 0 gives
		// check digit 0.
		if ("000000000000000".equals(imei)) {
			return false;
		}
		int sum = 0;
		int checkLastOne = 0;
		for (int i = 0; i < imei.length(); i++) {

			char c = imei.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			int iValue = Integer.valueOf(imei.substring(i, i + 1));
			if (i == (imei.length() - 1)) {
				checkLastOne = iValue;
				break;
			}

			// Digits at odd indices 1, 3 … 13 are doubled, and a two-digit product adds its
			// digits, so 7 becomes 14, which adds 1 + 4 = 5.
			if (i % 2 != 0) {
				iValue *= 2;
			}

			sum += iValue / 10 + iValue % 10;
		}

		int remainder = sum % 10;
		// 计算结果
		int checkImei = (10 - remainder) % 10;

		return checkImei == checkLastOne;
	}

	/**
	 * 是否为新协议
	 * 
	 * @return
	 */
	public boolean isNewProtocols() {
		return isNewProtocols;
	}

	protected void setNewProtocols(boolean isNewProtocols) {
		this.isNewProtocols = isNewProtocols;
	}

	/**
	 * 得到重启包标志
	 * 
	 * @return
	 */
	public boolean getRestartFlag() {
		return restartFlag;
	}

	protected void setRestartFlag(boolean restartFlag) {
		this.restartFlag = restartFlag;
	}

	/**
	 * 根据广播名获取设备英文名
	 * 
	 * @param deviceName
	 * @return
	 */
	protected static String getTypeNameByDeviceName(String deviceName) {
		// Returns the name up to its first digit, so "NB-WR12" gives "NB-WR". A name with no digit
		// comes back whole, and null gives an empty string. Parsers compare the result with the
		// prefixes in LbDevTypeConfig.
		if (deviceName == null) {
			return "";
		}
		StringBuilder typeNameBuilder = new StringBuilder();

		for (int i = 0; i < deviceName.length(); i++) {
			char letter = deviceName.charAt(i);
			if (letter <= '9' && letter >= '0') {
				break;
			}
			typeNameBuilder.append(letter);
		}

		return typeNameBuilder.toString();
	}

	/**
	 * 取该字节的后4位作为平台类型
	 * 
	 * @param b
	 * @return
	 */
	protected static int getPlatformByRecord(byte b) {
		// Keeps only the low four bits, so 0x23 gives platform 3.
		return (b & 0xff) % 16;
	}
}
