/*
 * Holds one device's identity, model and version strings, account credentials, network addresses,
 * vendor folders and startup settings as plain mutable fields, each with a getter and a setter
 * that store and return the value without checks. Loading the class loads the JNI library and then
 * calls nativeInit once, so the native side is initialized before any instance exists. The fields
 * are protected, so subclasses and classes in this package can read and write them directly,
 * bypassing the setters. toString joins every field into one line.
 */
package com.valrovex.intercom;

/**
 * 设备信息类
 *
 */
public class ValrovexDeviceInfo {

    /**
     * Most string fields start as the empty string, but platform, addressBoxIP, workFolder,
     * configFolder and logFolder start as null, and toString prints those as "null" until they are
     * set.
     */
    protected String deviceName = "";
    protected String deviceModel = "";
    protected String customizedModel = "";
    protected String hardwareVersion = "";
    protected String NKVersion = "";
    /**
     * Numeric fields start at 0, and isAllowSDRecording starts at false, until a setter runs.
     */
    protected int modelCode;
    protected String platform;

    /**
     * The credentials live in the same object as the other fields, so anything holding an
     * instance, and its toString output, carries them too.
     */
    protected String account = "";
    protected String password = "";
    protected String encPassword = "";
    protected int sipPort;

    protected String sn = "";
    protected String mac = "";
    protected String ip = "";
    protected String gateway = "";
    protected String netmask = "";

    protected boolean isAllowSDRecording;
    //厂商分类
    protected int manufactoryType;
    //支付密码
    protected String paymentTermCode = "";

    //设置显示号码
    protected int displayNum;
    //地址簿服务ip
    protected String addressBoxIP;

    //厂商工作目录
    protected String workFolder;
    //厂商配置目录
    protected String configFolder;
    //厂商日志目录
    protected String logFolder;
    //线程启动最大延迟
    protected int maxStartDelay;

    static {
        // The library must load before nativeInit, or the native call fails with
        // UnsatisfiedLinkError. Both run once, on first use of the class, for example the first
        // new ValrovexDeviceInfo().
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    /**
     * The static block calls it after the library load. If it throws, class initialization fails:
     * an Error propagates as it is, any other unchecked exception arrives wrapped in
     * ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
     */
    protected static native void nativeInit();

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Like the other setters, it stores the argument as given, so null can replace the
     * empty-string default.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCustomizedModel() {
        return customizedModel;
    }

    public void setCustomizedModel(String customizedModel) {
        this.customizedModel = customizedModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getNKVersion() {
        return NKVersion;
    }

    public void setNKVersion(String NKVersion) {
        this.NKVersion = NKVersion;
    }

    public int getModelCode() {
        return modelCode;
    }

    public void setModelCode(int modelCode) {
        this.modelCode = modelCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    /**
     * The getter and setter drop the field's "is" prefix, following the JavaBeans naming pattern
     * for booleans.
     */
    public boolean isAllowSDRecording() {
        return isAllowSDRecording;
    }

    /**
     * The assignment reaches the field without this. because the parameter is named
     * allowSDRecording, not isAllowSDRecording.
     */
    public void setAllowSDRecording(boolean allowSDRecording) {
        isAllowSDRecording = allowSDRecording;
    }

    public int getManufactoryType() {
        return manufactoryType;
    }

    public void setManufactoryType(int manufactoryType) {
        this.manufactoryType = manufactoryType;
    }

    public String getPaymentTermCode() {
        return paymentTermCode;
    }

    public void setPaymentTermCode(String paymentTermCode) {
        this.paymentTermCode = paymentTermCode;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public String getAddressBoxIP() {
        return addressBoxIP;
    }

    public void setAddressBoxIP(String addressBoxIP) {
        this.addressBoxIP = addressBoxIP;
    }

    public String getWorkFolder() {
        return workFolder;
    }

    public void setWorkFolder(String workFolder) {
        this.workFolder = workFolder;
    }

    public String getConfigFolder() {
        return configFolder;
    }

    public void setConfigFolder(String configFolder) {
        this.configFolder = configFolder;
    }

    public String getLogFolder() {
        return logFolder;
    }

    public void setLogFolder(String logFolder) {
        this.logFolder = logFolder;
    }

    /**
     * This class only stores and returns the value, and nothing here applies the delay.
     */
    public int getMaxStartDelay() {
        return maxStartDelay;
    }

    public void setMaxStartDelay(int maxStartDelay) {
        this.maxStartDelay = maxStartDelay;
    }

    @Override
    public String toString() {
        // Builds a new string on each call. String fields are wrapped in single quotes while the
        // numbers and the boolean are not, and both password fields appear exactly as stored.
        return "ValrovexDeviceInfo{" +
            "deviceName='" + deviceName + '\'' +
            ", deviceModel='" + deviceModel + '\'' +
            ", customizedModel='" + customizedModel + '\'' +
            ", hardwareVersion='" + hardwareVersion + '\'' +
            ", NKVersion='" + NKVersion + '\'' +
            ", modelCode=" + modelCode +
            ", platform='" + platform + '\'' +
            ", account='" + account + '\'' +
            ", password='" + password + '\'' +
            ", encPassword='" + encPassword + '\'' +
            ", sipPort=" + sipPort +
            ", sn='" + sn + '\'' +
            ", mac='" + mac + '\'' +
            ", ip='" + ip + '\'' +
            ", gateway='" + gateway + '\'' +
            ", netmask='" + netmask + '\'' +
            ", isAllowSDRecording=" + isAllowSDRecording +
            ", manufactoryType=" + manufactoryType +
            ", paymentTermCode='" + paymentTermCode + '\'' +
            ", displayNum=" + displayNum +
            ", addressBoxIP='" + addressBoxIP + '\'' +
            ", workFolder='" + workFolder + '\'' +
            ", configFolder='" + configFolder + '\'' +
            ", logFolder='" + logFolder + '\'' +
            ", maxStartDelay=" + maxStartDelay +
            '}';
    }
}
