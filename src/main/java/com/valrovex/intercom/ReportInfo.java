/*
 * Holds one slave device's report settings (mode, room, bed, slave type, care level, master and
 * slave numbers) and moves them to and from the native library through static native calls.
 * Records are written with nativeSetSlaveReportInfo and read back singly or as an array. Equality
 * and hashing cover all seven fields, with a null room or bed matching an empty one.
 */
package com.valrovex.intercom;

public class ReportInfo {
	static {
		// The library must be loaded before nativeInit runs, or the native call cannot be linked.
		System.loadLibrary("lb_IPIntercom_android_jni");
		nativeInit();
	}
	private static native void nativeInit();
	public static native void nativeSetSlaveReportInfo(int masterNum, int slaveNum,
			int slaveType,
			ReportInfo slaveReportInfo)throws Exception;
	
	public static native ReportInfo nativeGetSlaveReportInfo(int masterNum, int slaveNum, int slaveType);
	public static native ReportInfo[] nativeGetSlaveReportInfoList(int masterNum, int slaveNum, int slaveType);

	public static final int REPORT_TYPE_DED_SALVE = 0;
	public static final int REPORT_TYPE_WASHROOM_SALVE = 1;
	
	public static final int LB_HOSPITAL_TYPE_PUBLIC = 3;
	
	/**
	 * Values 0 to 13 for the mode field; CreateDefault uses REPORT_MODE_GENERAL.
	 */
	public static final int REPORT_MODE_GENERAL = 0;
	public static final int REPORT_MODE_PRISON = 1;
	public static final int REPORT_MODE_HOSPITAL_ROOM_BED= 2;
	public static final int REPORT_MODE_HOSPITAL_BED = 3;
	public static final int REPORT_MODE_UNIVERSAL_DESC = 4;
	public static final int REPORT_MODE_USER_DEFINE = 5;
	public static final int REPORT_MODE_SAME_PRIMASTER = 6;
	public static final int REPORT_MODE_CLINIC_ROOM = 7;
	public static final int REPORT_MODE_BUILDING_LIFT = 8;
	public static final int REPORT_MODE_HOSPITAL_TRIAGE = 9;
	public static final int REPORT_MODE_DESCRIPTION = 10;
	public static final int REPORT_MODE_HOSPITAL_ZONE = 11;
	public static final int REPORT_MODE_HOSPITAL_ROOM_BED_CARE_LEVEL = 12;
	public static final int REPORT_MODE_HOSPITAL_BED_CARE_LEVEL = 13;
	
	

	public int mode;
	public String roomNum;
	public String bedNum;
	public int slaveType;
	public int careLevel;
	public int masterNum;
	public int slaveNum;
	
	
	/**
	 * Stores its arguments without checks, so roomNum and bedNum may be null.
	 */
	public ReportInfo(int mode, String roomNum, String bedNum, int slaveType,
			int careLevel, int masterNum, int slaveNum) {
		super();
		this.mode = mode;
		this.roomNum = roomNum;
		this.bedNum = bedNum;
		this.slaveType = slaveType;
		this.careLevel = careLevel;
		this.masterNum = masterNum;
		this.slaveNum = slaveNum;
	}
	

	public String getRoomNum() {
		return roomNum;
	}


	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportInfo that = (ReportInfo) o;

		if (this.mode != that.mode){
			return false;
		}
		
		// Goes through compareString so that a null room and an empty room compare equal.
		if (!compareString(this.roomNum,that.roomNum)) {
			return false;
		}

		if (!compareString(this.bedNum,that.bedNum)) {
			return false;
		}
		
		if (this.slaveType != that.slaveType){
			return false;
		}
		
		if (this.careLevel != that.careLevel){
			return false;
		}
		
		if (this.masterNum != that.masterNum){
			return false;
		}
		
		return this.slaveNum == that.slaveNum;

	}
	
	

	/**
	 * Null-safe: two nulls give true, and a null first argument with a non-null second gives
	 * false. A non-null first argument goes to equals, which returns false for a null second.
	 */
	public static boolean compare(ReportInfo info1, ReportInfo info2) {
		if (info1 == null) {
			return info2 == null;
		}
		return info1.equals(info2);
	}
	
	// null 与空字符串视为相等
	private static boolean compareString(String a, String b){
		// Both null gives true, (null, "") gives true and (null, "a") gives false. The length call
		// only runs on the side known to be non-null.
		if (a == null || b == null) {
			if (a == null && b == null) {
				return true;
			}else if (a == null && b.length() == 0) {
				return true;
			}else if (b == null && a.length() == 0) {
				return true;
			}
			return false;
		}
		
		return a.equals(b);
	}
	
	@Override
	public int hashCode() {
		int result = mode;
		// A null string hashes to 0, the same as "".hashCode(), so records that equals treats as
		// equal through null and "" still get the same hash.
		result = 31 * result + (roomNum == null ? 0 : roomNum.hashCode());
		result = 31 * result + (bedNum == null ? 0 : bedNum.hashCode());
		result = 31 * result + slaveType;
		result = 31 * result + careLevel;
		result = 31 * result + masterNum;
		result = 31 * result + slaveNum;
		return result;
	}


	@Override
	public String toString() {
		return "ReportInfo{" +
				"mode=" + mode +
				", roomNum=" + roomNum +
				", bedNum=" + bedNum +
				", slaveType=" + slaveType +
				", careLevel=" + careLevel +
				", masterNum=" + masterNum +
				", slaveNum=" + slaveNum +
				'}';
	}
	
	
	/**
	 * Empty strings rather than nulls, with slave type and care level 0.
	 */
	public static ReportInfo CreateDefault(int masterNum, int slaveNum) {
		return new ReportInfo(REPORT_MODE_GENERAL,"","",0,0,masterNum,slaveNum);
	}

}
