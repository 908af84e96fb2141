/*
 * Patient record passed to and returned from the native intercom library, with care-info type
 * codes 0 to 9, an inner CareInfo holding name and colour strings, and a process-wide patient
 * cache. The cache is a Vector created in the static block right after the library loads, and the
 * static Clear, Add and Get methods all act on that one list. Instances are plain public fields,
 * filled either by the long constructor or field by field. They travel through the native calls
 * for slave patient info, registration and door-machine notification.
 */
package com.valrovex.intercom;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class PatientInfo {
    // 护理信息类型
    public static final int CARE_INFO_CARE_DESC = 0;
    public static final int CARE_INFO_CARE_LEVEL = 1;
    public static final int CARE_INFO_MEASURE = 2;
    public static final int CARE_INFO_DIET = 3;
    public static final int CARE_INFO_ISOLATION = 4;
    public static final int CARE_INFO_ALLERGY = 5;
    public static final int CARE_INFO_MEDICAL_INSURANCE = 6;
    public static final int CARE_INFO_CONDITION = 7;
    public static final int CARE_INFO_OTHER = 8;
    public static final int CARE_INFO_STATUS = 9;

    /**
     * Declared as a non-static inner class, so creating one outside PatientInfo needs an enclosing
     * instance, as in patient.new CareInfo().
     */
    public class CareInfo {
        public String name;
        public String color;
        public String fontColor;
    }

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        // Created after loadLibrary in the same block, so if loading throws, class initialization
        // fails and the cache is never set.
        cache = new Vector<>();
    }
    /**
     * Shared by all callers in the process; Vector locks each individual add, clear or read.
     */
    protected static List<PatientInfo> cache;
    public static void ClearPatientCache() {
        cache.clear();
    }
    public static void AddPatientCache(PatientInfo pi) {
        // Appends without checking for duplicates, so adding the same patient twice stores it
        // twice; null is accepted too.
        cache.add(pi);
    }
    public static List<PatientInfo> GetPatientCache() {
        // Returns the live list rather than a copy, so callers see later adds and clears.
        // Iterating it while another thread changes it can throw ConcurrentModificationException.
        return cache;
    }

    public int id;                   //数据库ID
    public int masterNum;            //主机编号
    public int doorNum;              //门口机编号
    public int childNum;	         //子机编号
    public int type;                 //病人类别
    public String roomNum;       //病房号
    public String bedNum;        //床号
    public String code;          //住院编号
    public String name;          //病人姓名
    public String abbr;          //姓名首字母简拼
    public int sex;	             //性别
    public String birthday;      //病人生日
    public int laterMonth;        //月份
    public int laterDay;         //日期
    public String checkinDate;   //入院日期
    public String checkoutDate;  //出院日期
    public String doctor;        //主治医生
    public String condition;     //护理诊断
    public String note;          //护理注意事项
    public int careLevel;            //护理级别
    public int measure;              //测量方式
    public int diet;                 //饮食
    public int isolation;            //隔离
    public int allergy;              //病人过敏
    public String lastModify;    //最后修改时间
    public String nurse;         //主管护士
    public String newInFlag;     //入院(0)、转入(1)标志
    public String allBirthday;
    public String extInfo[];     //预留
    /**
     * The length is not enforced here; the constructor stores whatever array it is given,
     * including null.
     */
    public CareInfo[] careInfo; //自定义护理信息项信息[10]

    public PatientInfo() {

    }

    public PatientInfo(int id, int masterNum, int doorNum, int childNum, int type, String roomNum, String bedNum, String code, String name, String abbr, int sex, String birthday, int laterMonth, int laterDay, String checkinDate, String checkoutDate, String doctor, String condition, String note, int nurse, int measure, int diet, int isolation, int allergy, String lastModify, String mainNurse, String newInFlag, String allBirthday, String[] extInfo, CareInfo[] careInfo) {
        this.id = id;
        this.masterNum = masterNum;
        this.doorNum = doorNum;
        this.childNum = childNum;
        this.type = type;
        this.roomNum = roomNum;
        this.bedNum = bedNum;
        this.code = code;
        this.name = name;
        this.abbr = abbr;
        this.sex = sex;
        this.birthday = birthday;
        this.laterMonth = laterMonth;
        this.laterDay = laterDay;
        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        this.doctor = doctor;
        this.condition = condition;
        this.note = note;
        // The int parameter named nurse, twentieth in the list, fills careLevel, while the String
        // parameter mainNurse fills the field nurse. Callers must order arguments by position, not
        // by these names.
        this.careLevel = nurse;
        this.measure = measure;
        this.diet = diet;
        this.isolation = isolation;
        this.allergy = allergy;
        this.lastModify = lastModify;
        this.nurse = mainNurse;
        this.newInFlag = newInFlag;
        this.allBirthday = allBirthday;
        this.extInfo = extInfo;
        this.careInfo = careInfo;
    }

    public static native void nativeMasterRequestFromAddrManager(int masterNum, int doorNum, int childNum);

    public static native void nativeSlaveRequestFromAddrManager(int masterNum, int doorNum, int childNum, int monitorOruser);

    public static native int nativeGetCareInfoColor(int index, int colorType) throws Exception;

    public static native String nativeGetCareInfoText(int index, int colorType) throws Exception;

    public static native void nativeSetCareInfo(int index, int colorType, String text, int color) throws Exception;

    public static native boolean nativeAnalogDoorMachineNotifyExtPatientInfo(PatientInfo[] pis) throws Exception;

    public static native boolean nativeSetSlaveReprotNurseLevelEnable(boolean enable) throws Exception;

    public static native boolean nativeGetSlaveReportNurseLevelEnable() throws Exception;

    // pis 为 lbPatientInfo,
    // 1.如果为默认的就是删除此设备的病人信息,
    // 2. 如果不为默认的就是添加病人信息
    // 3.修改病人信息流程, 先删除在添加
    public static native boolean nativeSetSlavePatientInfo(PatientInfo[] pis) throws Exception;

    public static native PatientInfo nativeGetSlavePatientInfo(int slaveNum) throws Exception;

    public static native int nativeGetCareInfoUserDefine() throws Exception;

    public static native void nativeSetCareInfoUserDefine(int define) throws Exception;

    public static native void nativeRegisterPatientInfo(int panelTypeId, int panelPos, int byPatientIndex, int type, PatientInfo pi);

    public native static void nativeInit();

    public native static String nativeGetPatientPriorityInfoTitle(int watchmode, int funcid);

    public static native int lbInfNoticeAnagolExtDownLoad(int devNum) throws Exception;
    public static native int nativelbInfoNoticeAnagolExtPatientTTotalCostIinfo(String code, int masterNum) throws Exception;
    public static native int nativelbInfoNoticeAnagolExtPatientInventoryCostInfo(String code, int slaveNum, int cusHandler) throws Exception;

    @Override
    public String toString() {
        // String fields, and also laterMonth and laterDay, are wrapped in single quotes.
        // Arrays.toString prints null for a null array, and CareInfo elements print in the default
        // Object form because CareInfo has no toString.
        return "PatientInfo{" + "id=" + id + ", masterNum=" + masterNum + ", doorNum=" + doorNum + ", childNum=" + childNum + ", type=" + type + ", roomNum='" + roomNum + '\'' + ", bedNum='" + bedNum + '\'' + ", code='" + code + '\'' + ", name='" + name + '\'' + ", abbr='" + abbr + '\'' + ", sex=" + sex + ", birthday='" + birthday + '\'' + ", laterMonth='" + laterMonth + '\'' + ", laterDay='" + laterDay + '\'' + ", checkinDate='" + checkinDate + '\'' + ", checkoutDate='" + checkoutDate + '\'' + ", doctor='" + doctor + '\'' + ", condition='" + condition + '\'' + ", note='" + note + '\'' + ", careLevel=" + careLevel + ", measure=" + measure + ", diet=" + diet + ", isolation=" + isolation + ", allergy=" + allergy + ", lastModify='" + lastModify + '\'' + ", nurse='" + nurse + '\'' + ", newInFlag='" + newInFlag + '\'' + ", allBirthday='" + allBirthday + '\'' + ", extInfo=" + Arrays.toString(extInfo) + ", careInfo=" + Arrays.toString(careInfo) + '}';
    }
}
