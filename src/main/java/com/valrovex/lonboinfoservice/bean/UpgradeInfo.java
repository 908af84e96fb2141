/*
 * Plain holder for one upgrade instruction: an int type, download URL, version string, MD5 file
 * value and int record id, each private behind a getter and setter with no validation and no
 * defaults beyond null and 0.
 */
package com.valrovex.lonboinfoservice.bean;

public class UpgradeInfo {
    private int type;
    private String downloadUrl;
    private String version;
    /**
     * Kept as a String; nothing here computes or compares it.
     */
    private String md5File;
    private int recordId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5File() {
        return md5File;
    }

    public void setMd5File(String md5File) {
        this.md5File = md5File;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
