/*
 * Holds one point of a movement track: latitude, longitude, a location type code, a place
 * description, a fuller description, a time and an intact flag. It implements Serializable, so
 * instances can be written with Java serialization, and these fields make up the serialized form.
 */
package com.valrovex.business.base.bean.reqbean;

import java.io.Serializable;

public class TrackCoordinate implements Serializable {
    private double lat;
    private double lgt;
    private int isLocateGps;
    private String positionDesc;
    private String totalPositionDes;
    private long time;
    private boolean isIntanct;

    public int getIsLocateGps() {
        return isLocateGps;
    }

    public void setIsLocateGps(int isLocateGps) {
        this.isLocateGps = isLocateGps;
    }

    public String getTotalPositionDes() {
        return totalPositionDes;
    }

    public void setTotalPositionDes(String totalPositionDes) {
        this.totalPositionDes = totalPositionDes;
    }

    public boolean isIntanct() {
        return isIntanct;
    }

    public void setIntanct(boolean intanct) {
        isIntanct = intanct;
    }

    public long getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * totalPositionDes is not set here, so getTotalPositionDes returns null until
     * setTotalPositionDes is called.
     */
    public TrackCoordinate(double lat, double lgt, int isLocateGps, String positionDesc, long time, boolean isIntanct) {
        this.lat = lat;
        this.lgt = lgt;
        this.isLocateGps = isLocateGps;
        this.positionDesc = positionDesc;
        this.time = time;
        this.isIntanct = isIntanct;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public double getLgt() {
        return lgt;
    }

    public void setLgt(double lgt) {
        this.lgt = lgt;
    }

    /**
     * isLocateGps and getIsLocateGps read the same int field, and setLocateGps and setIsLocateGps
     * both write it. Despite the "is" prefix, the value is an int code, not a boolean.
     */
    public int isLocateGps() {
        return isLocateGps;
    }

    public void setLocateGps(int locateGps) {
        isLocateGps = locateGps;
    }
}
