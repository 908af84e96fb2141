/*
 * Maps numeric device type codes to named device constants and sorts them into families. Each
 * constant holds a 16-bit type code plus a material number. Lookups scan the constants in
 * declaration order, match on the type, check the material with DeviceMaterial, and then write
 * that material onto the matched constant. Both fields are mutable state on shared enum
 * singletons, so a lookup or a custom-type call changes what every other holder of that constant
 * reads afterwards. The is* predicates compare by identity and return false for null.
 */
package com.pelrerex.sdk.manager;

import com.pelrerex.sdk.util.StringUtil;

/**
 * 设备类型枚举
 * short 共两个字节
 * 高字节:0-255, 低字节:0-255  手机端 -1 :ff ff
 * 设备类型+材质构成device_code
 */
public enum DeviceType {

	DEVICE_TYPE_PHONE(-1), //手机 
	DEVICE_TYPE_NOX1(0x02), //NOX1
	DEVICE_TYPE_PILLOW(0x03), //心律枕
	DEVICE_TYPE_Z3(0x04), //z3手表
	DEVICE_TYPE_M600(0x08),//M600手环
	DEVICE_TYPE_Z2(0x09), //Z2
	DEVICE_TYPE_SLEEPDOT(0x0a), //SleepDot
	DEVICE_TYPE_NOX_2B(0x0b), //nox2黑色
	DEVICE_TYPE_NOX_2W(0x0c), //nox2白色
	DEVICE_TYPE_SLEEPDOT_502(0x10), //新款的SleepDot
	DEVICE_TYPE_SLEEPDOT_502T(0x11), //新款SleepDot
	DEVICE_TYPE_Z4(0x16, 4), //Z4手表
	DEVICE_TYPE_NOX_SAW(0x17), //Nox SA系列 白色
	DEVICE_TYPE_NOX_SAB(0x18), //Nox SA系列 黑色
	DEVICE_TYPE_Z4_TWB(0x1a), //Z4TWB
	DEVICE_TYPE_Z4_TWP(0x1b), //Z4TWP
	DEVICE_TYPE_EW201B(0x1d),//EW201B
	DEVICE_TYPE_EW201W(0x1e),//EW201W
	
	DEVICE_TYPE_BINATONE(0x21), //Nox
	DEVICE_TYPE_P3(0x22, 3), //P3
	DEVICE_TYPE_Z400TWP_2(0x25), //Z400TWP_2
	DEVICE_TYPE_Z400TWP_3(0x5009), //Z400TWP_3
	DEVICE_TYPE_M800(0x26), //M800
	DEVICE_TYPE_BINATONE_MTU(0x2a),
	DEVICE_TYPE_SN913E(0x2c),//SN913E
	DEVICE_TYPE_P200A(0x2e),//P200A
	DEVICE_TYPE_Z400T_2(0x2f), //Z400T_2
	DEVICE_TYPE_BM8701_2(0x31), //BM8701_2
	/**
	 * Shares code 0x31 with DEVICE_TYPE_BM8701_2, which is declared first and gets the same
	 * material check, so a lookup by 0x31 returns BM8701_2 and never this constant.
	 */
	DEVICE_TYPE_BM8701_2_BLE(0x31), //BM8701_2 蓝牙版
	DEVICE_TYPE_BG001A(0x32), //BG001A
	DEVICE_TYPE_M8701W(0x34), //M8701W
	DEVICE_TYPE_EW202W(0x35), //EW202W
	DEVICE_TYPE_BG002(0x36), //BG002
	DEVICE_TYPE_SDC10(0x3a), //SDC10
	DEVICE_TYPE_M901L(0x3b), //M901L
	
	DEVICE_TYPE_ZP100(0x5002), //ZP100
	
	DEVICE_TYPE_P401M(0x500a), //P401M	
	DEVICE_TYPE_P102T(0x500b), //P102T
	//血氧仪.
	DEVICE_TYPE_SM100(0x500e), //血氧仪SM100
	DEVICE_TYPE_SM200(0x500f), //血氧仪SM200
	DEVICE_TYPE_SM300(0x5101), //血氧仪SM300
	
	/**
	 * The cast to short makes 0x8009 negative (-32759), and 0x8013 becomes -32749, so getType()
	 * returns these negative values and lookups must pass the same short.
	 */
	DEVICE_TYPE_BM8701(0x8009), //BM8701
	DEVICE_TYPE_FH601W(0x8013), //FH601W
	
	/**
	 * Starts as type 0 and material 0, so it can answer a lookup for type 0; setCustomType
	 * overwrites both values.
	 */
	DEVICE_TYPE_CUSTOM(0);

	/**
	 * Not final, because setCustomType can rewrite it, but only on DEVICE_TYPE_CUSTOM.
	 */
	private short deviceType;
	/**
	 * Stays 0 for constants built with the one-argument constructor; only Z4 (4) and P3 (3) set it
	 * there. Every successful lookup and every setMaterial call overwrites it.
	 */
	private int material;
	
	DeviceType(int deviceType) {
		this.deviceType = (short)deviceType;
	}
	
	DeviceType(int deviceType, int material) {
		this.deviceType = (short)deviceType;
		this.material = material;
	}

	/**
	 * 获取设备类型
	 * value format : 设备类型
	 */
	public short getType() {
		return deviceType;
	}

	/**
	 * 设置设备材料
	 * @param material 设备材料
	 */
	public void setMaterial(int material) {
		// Writes onto the shared constant, so the new material is seen wherever that constant is
		// used.
		this.material = material;
	}
	
	/**
	 * 获取设备材料
	 */
	public int getMaterial() {
		return material;
	}

	public static final boolean isMonitorDevice(DeviceType deviceType) {
		// Same set as isBleDevice: the isReston watches, the pillow and the three SleepDot codes.
		return isReston(deviceType)||isPillow(deviceType)||isSleepDot(deviceType);
	}
	
	/**
	 * 是否是检测心率和呼吸的设备
	 */
	public static final boolean isHeartBreathDevice(DeviceType deviceType) {
		return isReston(deviceType)||isPillow(deviceType);
	}
	
	/**
	 * 是否是蓝牙设备: z3 z2 z4 z4tw sleepdot 心律枕
	 * 
	 * @return true:蓝牙设备
	 */
	public static final boolean isBleDevice(DeviceType deviceType) {
		return isReston(deviceType)||isPillow(deviceType)||isSleepDot(deviceType);
	}
	
	public static final boolean isReston(DeviceType deviceType) {
		// Covers Z2, Z3, Z4 and both Z4 TW variants (TWB and TWP).
		return isZ2(deviceType)||isZ3(deviceType)||isZ4(deviceType)||isZ4TW(deviceType);
	}
	
	public static final boolean isZ2(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_Z2;
	}
	
	public static final boolean isZ3(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_Z3;		
	}
	
	public static final boolean isZ4(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_Z4;		
	}
	
	public static final boolean isZ4TW(DeviceType deviceType) {
		return isZ4TWB(deviceType)||isZ4TWP(deviceType);		
	}
	
	public static final boolean isZ4TWB(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_Z4_TWB;		
	}
	
	public static final boolean isZ4TWP(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_Z4_TWP;		
	}
	
	public static final boolean isPillow(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_PILLOW;	
	}
	
	public static final boolean isSleepDot(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_SLEEPDOT||deviceType==DeviceType.DEVICE_TYPE_SLEEPDOT_502||deviceType==DeviceType.DEVICE_TYPE_SLEEPDOT_502T;	
	}
	
	/**
	 * 是否是NOX1设备
	 */
	public static final boolean isNox1(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_NOX1;	
	}
	
	public static final boolean isNox2(DeviceType deviceType) {
		return isNox2B(deviceType)||isNox2W(deviceType);	
	}
	
	public static final boolean isNox2B(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_NOX_2B;	
	}
	
	public static final boolean isNox2W(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_NOX_2W;	
	}
	
	public static final boolean isNoxSA(DeviceType deviceType) {
		return isNoxSAB(deviceType)||isNoxSAW(deviceType);	
	}
	
	public static final boolean isNoxSAB(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_NOX_SAB;	
	}
	
	public static final boolean isNoxSAW(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_NOX_SAW;	
	}
	
	public static final boolean isP3(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_P3;		
	}

	public static final boolean isEW201B(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_EW201B;		
	}
	
	public static final boolean isEW201W(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_EW201W;		
	}
	
	public static final boolean isEW202W(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_EW202W;		
	}
	
	public static final boolean isSN913E(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_SN913E;		
	}
	
	public static final boolean isP200A(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_P200A;		
	}
	
	public static final boolean isBM8701(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_BM8701;		
	}
	
	public static final boolean isBM8701_2(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_BM8701_2;		
	}
	
	public static final boolean isBG001A(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_BG001A;		
	}
	
	public static final boolean isBG002(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_BG002;		
	}
	
	public static final boolean isSDC10(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_SDC10;		
	}
	
	public static final boolean isM901L(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_M901L;		
	}
	
	public static final boolean isM8701W(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_M8701W;		
	}

	public static final boolean isFH601W(DeviceType deviceType) {
		return deviceType==DeviceType.DEVICE_TYPE_FH601W;		
	}
	
	public static final boolean isBinatoneDevice(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_BINATONE;
	}
	
	public static final boolean isBinatoneMTUDevice(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_BINATONE_MTU;
	}
	
	public static final boolean isM600(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_M600;
	}
	
	public static final boolean isM800(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_M800;
	}
	
	public static final boolean isZ400TWP2(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_Z400TWP_2;
	}
	
	public static final boolean isZ400TWP3(DeviceType deviceType){
		return deviceType == DEVICE_TYPE_Z400TWP_3;
	}

	/**
	 * 根据设备码获取deviceType 
	 * 设备码格式: 设备类型-材质
	 * @param deviceCode
	 */
	public static final DeviceType getDeviceType(String deviceCode) {
		// Any code rejected by StringUtil.checkDeviceCode yields null. Both parts are parsed as
		// decimal, so "22-4" gives type 22 (0x16, the Z4 code) and material 4, and then goes
		// through the two-argument lookup.
		if(StringUtil.checkDeviceCode(deviceCode)) {
			String[] tmps = deviceCode.split("-");
			short type = Short.valueOf(tmps[0]).shortValue();
			int material = Integer.valueOf(tmps[1]).intValue();
			return getDeviceType(type, material);
		}
		return null;
	}
	
	/**
	 * @param deviceType 设备类型
	 */
	public static final DeviceType getDeviceType(short deviceType) {
		// Material 0 is assumed, except for the Z4, whose check refuses 0: it keeps its own material.
		return getDeviceType(deviceType, deviceType == DEVICE_TYPE_Z4.getType() ? DEVICE_TYPE_Z4.getMaterial() : 0);
	}
	
	/**
	 * @param deviceType 设备类型
	 * @param material 设备材料
	 */
	public static final DeviceType getDeviceType(short deviceType, int material) {
		// Returns the first constant in declaration order whose type matches and whose material
		// DeviceMaterial accepts for that type. The check does not depend on the constant, so if
		// it refuses once, the result is null. The accepted material is stored on the returned
		// constant before it returns.
		for(DeviceType d : values()) {
			if(d.getType()==deviceType&&DeviceMaterial.checkDeviceMaterial(deviceType, material)) {
				d.setMaterial(material);
				return d;
			}
		}
		return null;
	}
	
	public static final DeviceType customType(short deviceType) {
		// Material defaults to 0.
		return customType(deviceType, 0);
	}
	
	public static final DeviceType customType(short deviceType, int material) {
		// Only one custom constant exists, so each call overwrites the previous call's type and
		// material, and references returned earlier see the new values.
		DeviceType deviceType2 = DeviceType.DEVICE_TYPE_CUSTOM;
		deviceType2.setCustomType(deviceType, material);
		return deviceType2;
	}
	
	public void setCustomType(short deviceType) {
		setCustomType(deviceType, 0);
	}
	
	/**
	 * 设置自定义deviceType 仅DeviceType.DEVICE_TYPE_CUSTOM有效
	 * @param deviceType 设备类型
	 * @param material 设备材料
	 */
	public void setCustomType(short deviceType, int material) {
		// Calls on any other constant are ignored, leaving the fixed codes and their materials
		// unchanged.
		if(this==DEVICE_TYPE_CUSTOM) {
			this.deviceType = deviceType;
			this.material = material;
		}
	}
}
