/*
 * Value object for an area entry: account id, area id, area number and description. The native
 * lookups below return arrays of it. The static block loads the JNI library and calls nativeInit
 * when the class is first loaded, before any native method here can run. Equality and hashing use
 * only areaID and accId, so two entries with the same ids but a different number or description
 * count as equal in sets and maps.
 */
package com.valrovex.intercom.info;

import java.util.Objects;

public class Area {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }


    protected int accId;
    protected int areaID;
    protected String areaNum;
    protected String desc;

    static public native void nativeInit();

    /**
     * accId is not a constructor argument, so it stays 0 until setAccId is called, and it still
     * takes part in equals and hashCode.
     */
    public Area(int areaID, String areaNum, String desc) {
        this.areaID = areaID;
        this.areaNum = areaNum;
        this.desc = desc;
    }


    /**
     * 直接获取管理机区号信息
     */
    public static native Area[] nativeGetAllArea() throws Exception;

    /**
     * 根据区号 列出 子区域的区号
     *
     * @param areaID
     */
    public static native Area[] nativeGetAdvancedSvrAreaList(int areaID) throws Exception;


    /**
     * 直接获取第三代管理机区号信息
     */
    public static native Area[] nativeGetAdvancedSvrArea() throws Exception;

    public int getAccId() {
        return accId;
    }

    public void setAccId(int accId) {
        this.accId = accId;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(String areaNum) {
        this.areaNum = areaNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Area area = (Area) o;
        return areaID == area.areaID &&
                accId == area.accId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaID, accId);
    }
}
