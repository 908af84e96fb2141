/*
 * Mutable holder for one device's registration data: serial, MQTT credentials, program names and
 * versions, master and slave numbering, intercom and face-recognition flags, location and company.
 * Every field is public and also has a getter and setter, so reading or writing either way has the
 * same effect, and nothing validates or copies values. String fields start null and int fields
 * start 0, except supportIntercom, which starts at 1. toString renders every field in one line.
 */
package com.valrovex.lonboinfoservice.bean;

public class RegisterBean {
    // 每个设备唯一标识
    public String sn;

    // mqtt 服务 用户名
    public String username;

    // mqtt 服务 密码
    public String password;

    // sdk 程序名称
    public String modelName;

    // 客户程序名称
    public String platformName;

    // 自定义程序名称
    public String customModelName;

    /**
     * Stored as given with no range check; unlike slaveNum, nothing here sets or constrains its
     * value.
     */
    public int masterNum;

    // 主机、从机共享，从机序号，主机统一为0
    public int slaveNum;

    // 软件版本号
    public String softVersion;

    // 客户程序版本号
    public String customVersion;

    /**
     * Null until set; toString prints it quoted, so an unset value appears as 'null' inside
     * quotes.
     */
    public String nkVersion;

    /**
     * Plain int stored with no range check; it stays 0 when never set.
     */
    public int scene;

    /**
     * Plain int stored with no range check; like type and scene, it stays 0 when never set.
     */
    public int system;

    // 主机,从机
    public int type;

    // 描述
    public String location;

    // 所属公司
    public String company;

    // 是否支持对讲
    public int supportIntercom = 1;

    // 是否支持人脸识别
    public int supportFaceRecogn = 0;

    /**
     * Starts at 0 explicitly, the same as Java's default, so dropping the initializer would not
     * change behaviour.
     */
    public int origin = 0;

    // 所属人脸识别公司
    public String faceRecognCompany;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getCustomModelName() {
        return customModelName;
    }

    public void setCustomModelName(String customModelName) {
        this.customModelName = customModelName;
    }

    public int getMasterNum() {
        return masterNum;
    }

    public void setMasterNum(int masterNum) {
        this.masterNum = masterNum;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public void setSlaveNum(int slaveNum) {
        this.slaveNum = slaveNum;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getNkVersion() {
        return nkVersion;
    }

    public void setNkVersion(String nkVersion) {
        this.nkVersion = nkVersion;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Second setter for the location field: setDescription(x) and setLocation(x) have the same
     * effect, and getLocation returns whatever either wrote last. There is no matching
     * getDescription.
     */
    public void setDescription(String location) {
        this.location = location;
    }

    /**
     * Returns 1 until a setter or a direct field write changes it, because the field is
     * initialized to 1.
     */
    public int getSupportIntercom() {
        return supportIntercom;
    }

    public void setSupportIntercom(int supportIntercom) {
        this.supportIntercom = supportIntercom;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCustomVersion() {
        return customVersion;
    }

    public void setCustomVersion(String customVersion) {
        this.customVersion = customVersion;
    }

    public int getSupportFaceRecogn() {
        return supportFaceRecogn;
    }

    public void setSupportFaceRecogn(int supportFaceRecogn) {
        this.supportFaceRecogn = supportFaceRecogn;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getFaceRecognCompany() {
        return faceRecognCompany;
    }

    public void setFaceRecognCompany(String faceRecognCompany) {
        this.faceRecognCompany = faceRecognCompany;
    }

    /**
     * Lists all twenty fields in declaration order; strings are wrapped in single quotes and ints
     * are not, so slaveNum 2 appears as slaveNum=2 and a null sn as sn='null'. Every value is
     * printed as stored, including username and password.
     */
    @Override
    public String toString() {
        return "RegisterBean{" +
                "sn='" + sn + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", modelName='" + modelName + '\'' +
                ", platformName='" + platformName + '\'' +
                ", customModelName='" + customModelName + '\'' +
                ", masterNum=" + masterNum +
                ", slaveNum=" + slaveNum +
                ", softVersion='" + softVersion + '\'' +
                ", customVersion='" + customVersion + '\'' +
                ", nkVersion='" + nkVersion + '\'' +
                ", scene=" + scene +
                ", system=" + system +
                ", type=" + type +
                ", location='" + location + '\'' +
                ", company='" + company + '\'' +
                ", supportIntercom=" + supportIntercom +
                ", supportFaceRecogn=" + supportFaceRecogn +
                ", origin=" + origin +
                ", faceRecognCompany='" + faceRecognCompany + '\'' +
                '}';
    }
}
