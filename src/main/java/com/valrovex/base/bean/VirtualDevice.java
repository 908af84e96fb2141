/*
 * Describes a virtual device identity (model, hardware id, MAC, serial, SIP account and passwords)
 * and builds one from a model name plus whichever of serial, licence or MAC is given. Class
 * loading first loads the lb_android_base native library and calls nativeInit, then fills the
 * model table. GenerateVirtualDeviceInfo looks the model up in that table to pick the device type
 * and a four-character serial segment. It then derives serial, account and password from the
 * chosen input and finishes with the shared fields and an encrypted password, both produced by
 * ValrovexSystem native calls.
 */
package com.valrovex.base.bean;

import android.text.TextUtils;

import com.valrovex.base.util.ValrovexSystem;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>虚拟器具类</p>
 */
public class VirtualDevice {

    public final static int VIRTUAL_DEVICE_TYPE_UNKNOWN = -1;
    public final static int VIRTUAL_DEVICE_TYPE_AGENT = 0;
    public final static int VIRTUAL_DEVICE_TYPE_DISPLAY = 1;
    public final static int VIRTUAL_DEVICE_TYPE_SMARTPHONE = 2;
    public final static int VIRTUAL_DEVICE_TYPE_CALLOVE = 3;
    public final static int VIRTUAL_DEVICE_TYPE_MASTER = 4;
    public final static int VIRTUAL_DEVICE_TYPE_SLAVE = 5;
    public final static int VIRTUAL_DEVICE_TYPE_QUEUE_REGISTE = 6;

    public final static String MODEL_NLV_AGENT = "NLV-AGENT";
    public final static String MODEL_NLV_PHONE = "NLV-PHONE";
    public final static String MODEL_NLV_DMV = "NLV_DMV";
    public final static String MODEL_NLV_H_ADR = "NLV-H-ADR";
    public final static String MODEL_NNV_H_ADR = "NNV-H-ADR";
    public final static String MODEL_NLV_H = "NLV-H";
    public final static String MODEL_NNV_H = "NNV-H";

    public final static String MODEL_NB_H_ADR = "NB-H-ADR";
    public final static String MODEL_NB_H = "NB-H";

    public final static String MODEL_NLV_HA_ADR = "NLV-HA-ADR";

    public final static String MODEL_NLV_S5_ZR1 = "NLV-S5-ZR1";

    public final static String MODEL_NC_H65L = "NC-H65L";

    public final static String MODEL_NLV_DCV = "NLV-DCV";

    public final static String MODEL_NLV_DHV = "NLV-DHV";

    public final static String MODEL_NLV_DZV = "NLV-DZV";
    public final static String MODEL_NLV_DC22V = "NLV-DC22V";
    public final static String MODEL_NLV_DC32V = "NLV-DC32V";
    public final static String MODEL_NLV_DC42V = "NLV-DC42V";
    public final static String MODEL_NLV_DC50V = "NLV-DC50V";
    public final static String MODEL_NLV_DC55V = "NLV-DC55V";

    protected int type;
    /**
     * String fields start empty, so a device built with the no-argument constructor returns empty
     * strings rather than null until a setter or the full constructor assigns something else.
     */
    protected String deviceModel = "";
    protected String hd_id = "";
    protected String mac = "";
    protected String sn = "";
    protected String account = "";
    protected String password = "";
    protected String encPassword = "";
    protected int sipPort;
    protected String license = "";

    static {
        // Must precede nativeInit: static initializers run in source order, and calling a native
        // method before its library is loaded fails with UnsatisfiedLinkError.
        System.loadLibrary("lb_android_base");
        nativeInit();
    }
    /**
     * Table entry pairing a device type code with the four-character segment that the generator
     * places right after the 000 prefix of each generated serial.
     */
    private static class VirtualMode {
        private int visualDeviceType;
        private String snRegular;

        public VirtualMode(int visualDeviceType, String snRegular) {
            this.visualDeviceType = visualDeviceType;
            this.snRegular = snRegular;
        }
    }

    /**
     * Keyed by model string; only models placed here can be generated, so another model constant
     * above, such as MODEL_NLV_DCV, makes GenerateVirtualDeviceInfo throw.
     */
    private static final Map<String, VirtualMode> mDeviceModeMap;
    static {
        mDeviceModeMap = new HashMap<>();

        mDeviceModeMap.put(MODEL_NLV_AGENT, new VirtualMode(VIRTUAL_DEVICE_TYPE_AGENT, "A900"));
        mDeviceModeMap.put(MODEL_NLV_PHONE, new VirtualMode(VIRTUAL_DEVICE_TYPE_SMARTPHONE, "A920"));
        mDeviceModeMap.put(MODEL_NLV_DMV, new VirtualMode(VIRTUAL_DEVICE_TYPE_CALLOVE, "A930"));
        mDeviceModeMap.put(MODEL_NLV_HA_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A061"));

        mDeviceModeMap.put(MODEL_NLV_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A220"));
        mDeviceModeMap.put(MODEL_NLV_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A221"));
        mDeviceModeMap.put(MODEL_NNV_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A222"));
        mDeviceModeMap.put(MODEL_NNV_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A223"));
        mDeviceModeMap.put(MODEL_NB_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A224"));
        mDeviceModeMap.put(MODEL_NB_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A225"));

        mDeviceModeMap.put(MODEL_NLV_S5_ZR1, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A02S"));
        mDeviceModeMap.put(MODEL_NC_H65L, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A230"));
    }


    public VirtualDevice(int type, String deviceModel, String hd_id, String mac, String sn, String account,
            String password, String encPassword, int sipPort, String license) {
        super();
        this.type = type;
        this.deviceModel = deviceModel;
        this.hd_id = hd_id;
        this.mac = mac;
        this.sn = sn;
        this.account = account;
        this.password = password;
        this.encPassword = encPassword;
        this.sipPort = sipPort;
        this.license = license;
    }

    public VirtualDevice() {
        super();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getHd_id() {
        return hd_id;
    }

    public void setHd_id(String hd_id) {
        this.hd_id = hd_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    protected static native void nativeInit();

    protected static native VirtualDevice nativeGetVirtualDevice(String mac) throws Exception;

    private static native VirtualDevice nativeGenerateVirtualDeviceInfo(String deviceModel, String hdId, String mac);

    /**
     * One source feeds serial, account and password: sn wins over lic, and lic over mac, whichever
     * others are also set; mac and hdId are stored on the result in every case.
     */
    protected static VirtualDevice GenerateVirtualDeviceInfo(String deviceModel, String hdId, String mac, String sn,
            String lic) {
        VirtualDevice vd = new VirtualDevice();
        // 序列号、账号与密码依次取自 sn、lic 或 mac
        StringBuffer sb = new StringBuffer();
        VirtualMode mode = mDeviceModeMap.get(deviceModel);
        // An unknown or null model is rejected before any field of vd is set.
        if (mode == null) {
            throw new RuntimeException("the deviceMode-" + deviceModel + "is not supported");
        }
        sb.append("000");
        sb.append(mode.snRegular);
        if (!TextUtils.isEmpty(sn)) {
            // Reads characters 9 to 13 of sn as hex and writes the value back in upper case, which
            // drops leading zeros, so 0001A becomes 1A; a sn shorter than 14 characters or with
            // non-hex characters there throws.
            String s = Long.toHexString(
                    Integer.parseInt(sn.substring(9, 14), 16)).toUpperCase();
            // Keeps the low four digits when five remain (1234F gives 234F) and otherwise
            // left-pads with zeros (1A gives 001A), so exactly four characters are appended, e.g.
            // 000A900001A for the agent model.
            if (s.length() > 4) {
                s = s.substring(s.length() - 4);
            } else {
                s = String.format("%4s", s).replace(" ", "0");

            }
            sb.append(s);
            vd.setSn(sb.toString());
            sb.setLength(0);
            // 账号与密码与sn一致
            vd.setAccount(sn.substring(0, 14));
            // The password is computed over the whole sn, not only the 14 characters used as the
            // account.
            vd.setPassword(ValrovexSystem.nativeCalPwd(sn));
        } else if (!TextUtils.isEmpty(lic)) {
            // lic
            sb.append(lic.substring(lic.length() - 4, lic.length()).toUpperCase());
            // Serial is 000, the model segment and the last four licence characters in upper case;
            // lic needs at least 14 characters or the account substring throws.
            vd.setSn(sb.toString());
            sb.setLength(0);
            vd.setAccount(lic.substring(0, 14));
            vd.setPassword(ValrovexSystem.nativeCalPwd(lic));
        } else if (!TextUtils.isEmpty(mac)) {
            // mac
            sb.append(mac.substring(mac.length() - 4));
            // Unlike the licence branch, these last four MAC characters are not upper-cased.
            vd.setSn(sb.toString());
            sb.setLength(0);
            // Reads the last eight MAC characters as hex and prints the value as 14 zero-padded
            // decimal digits: 001122334455 gives 0x22334455 = 573785173, so the account is
            // 00000573785173. A colon among those eight characters causes a NumberFormatException.
            vd.setAccount(String.format("%014d", Long.parseLong(mac.substring(mac.length() - 8),16)));
            vd.setPassword(ValrovexSystem.nativeCalPwd(mac));

        } else {
            // The exception is thrown and caught here only to log a stack trace; the method goes
            // on and returns a device whose serial is just 000 plus the model segment, with empty
            // account and password.
            try {
                throw new Exception("the param is illegal!!");
            } catch (Exception e) {
                e.printStackTrace();
            }
            vd.setSn(sb.toString());
            sb.setLength(0);
            vd.setAccount("");
            vd.setPassword("");
        }

        vd.setType(mode.visualDeviceType);
        vd.setDeviceModel(deviceModel);

        vd.setMac(mac);
        vd.setHd_id(hdId);
        vd.setSipPort(5060);
        // Derived from whatever password the branch above chose, including the empty one from the
        // last branch.
        vd.setEncPassword(ValrovexSystem.nativeEncPwd(vd.getPassword()));
        return vd;
    }
}
