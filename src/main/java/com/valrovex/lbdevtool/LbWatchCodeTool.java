/*
 * Parses a scanned code string into an immutable device record, returning null for any input that
 * fails the checks. A string that splits on "/" into 4 or 5 parts is read as fixed-length fields.
 * Any other string is read as records of a 2-character type, a 2-digit decimal length and that
 * many data characters. Both paths reformat the 12-character MAC with colons; the record path also
 * derives generation and version from the device name.
 */
package com.valrovex.lbdevtool;

import android.util.Log;

public class LbWatchCodeTool {
    private static final String TAG = "LbWatchCodeTool";

    /**
     * Type tags of the record format.
     */
    private static final String TYPE_CCID = "01";
    private static final String TYPE_IMEI = "02";
    private static final String TYPE_MAC = "03";
    private static final String TYPE_VERSION = "04";
    private static final String TYPE_MODE = "05";
    private static final String TYPE_NAME = "06";
    private static final String TYPE_PLATFORM = "07";

    /**
     * Required data lengths, in characters.
     */
    private static int LEN_CCID = 20;
    private static int LEN_IMEI = 15;
    private static int LEN_MAC = 12;
    private static int LEN_VERSION = 9;
    private static int LEN_CARD_MODE = 8;
    private static int LEN_NAME = 14;
    private static int LEN_PLATFORM = 1;

    private String deviceName;
    private String cardMode;
    private String cardNo;
    private String version;
    private String mac;
    private String imei;
    /**
     * Set to "-1" by the slash format, which carries no generation.
     */
    private String generation;
    private String devPlatform;

    private LbWatchCodeTool() {

    }

    private LbWatchCodeTool(String deviceName, String cardMode, String cardNo, String version, String mac, String imei, String generation, String devPlatform) {
        this.deviceName = deviceName;
        this.cardMode = cardMode;
        this.cardNo = cardNo;
        this.version = version;
        this.mac = mac;
        this.imei = imei;
        this.generation = generation;
        this.devPlatform = devPlatform;
    }

    public static LbWatchCodeTool parse(String result){
        if(result == null){
            return null;
        }
        // Example: "<20 chars>/<15 chars>/A1B2C3D4E5F6/<9 chars>" gives 4 parts, MAC
        // "A1:B2:C3:D4:E5:F6" and name "NBWR-" plus the version. A wrong part length returns null.
        String[] datas = result.split("/");
        if(datas.length == 4 || datas.length == 5){
            if(datas[0].length() != LEN_CCID
                    || datas[1].length() != LEN_IMEI
                    || datas[2].length() != LEN_MAC
                    || datas[3].length() != LEN_VERSION
                    || (datas.length == 5 && datas[4].length() != LEN_CARD_MODE)){
                return null;
            }
            String cardNo = datas[0];
            String imei = datas[1];
            String mac = datas[2].substring(0, 2) + ":"
                    + datas[2].substring(2, 4) + ":"
                    + datas[2].substring(4, 6) + ":"
                    + datas[2].substring(6, 8) + ":"
                    + datas[2].substring(8, 10) + ":"
                    + datas[2].substring(10, 12);
            String version = datas[3];
            // Only the 5-part form carries a card mode.
            String cardMode = (datas.length == 5) ? datas[4] : null ;

            return new LbWatchCodeTool("NBWR-"+version, cardMode, cardNo,version, mac, imei, "-1", null);
        }else {
            String deviceName = null;
            String cardMode = null;
            String cardNo = null;
            String versionData = null;
            String mac = null;
            String imei = null;
            String generation;
            String devPlatform = null;
            try {
                int begin = 0;
                while(begin < result.length()){
                    String type = result.substring(begin, begin+2);
                    // A non-digit length throws NumberFormatException, and data running past the
                    // end throws on substring; both are caught below and give null.
                    int len = Integer.valueOf(result.substring(begin+2, begin+4));
                    String data = result.substring(begin+4, begin+4+len);

                    // A field of the wrong length is skipped, not rejected; a repeated type
                    // overwrites the earlier value, and unknown types are stepped over by their
                    // length.
                    switch (type){
                        case TYPE_NAME:         // name
                            deviceName = data;
                            break;
                        case TYPE_MODE:         // card mode
                            if(len == LEN_CARD_MODE){
                                cardMode = data;
                            }
                            break;
                        case TYPE_CCID:         // cardNo
                            if(len == LEN_CCID){
                                cardNo = data;
                            }
                            break;
                        case TYPE_VERSION:      // version
                            if(len == LEN_VERSION){
                                versionData = data;
                            }
                            break;
                        case TYPE_MAC:          // mac
                            if(len == LEN_MAC){
                                mac = data.substring(0, 2) + ":"
                                        + data.substring(2, 4) + ":"
                                        + data.substring(4, 6) + ":"
                                        + data.substring(6, 8) + ":"
                                        + data.substring(8, 10) + ":"
                                        + data.substring(10, 12);
                            }
                            break;
                        case TYPE_IMEI:         // imei
                            if(len == LEN_IMEI){
                                imei = data;
                            }
                            break;
                        case TYPE_PLATFORM:       // platform_id
                            if(len == LEN_PLATFORM){
                                // The single hex character becomes a decimal string, e.g. "A"
                                // gives "10".
                                devPlatform = Integer.parseInt(data,16) + "";
                            }
                            break;
                        default:
                            break;
                    }
                    begin+=(4+len);
                }
                // Name, card mode, IMEI and MAC are required; card number, version and platform
                // are optional.
                if(deviceName == null || cardMode == null || imei == null || mac == null){
                    Log.e(TAG, "非法的二维码数据");
                    return null;
                }
                // Example: "NBR-2V1" takes the NB-R branch, giving generation "2" and version
                // "V1"; other names use the sixth character as generation and the rest as version.
                // A name shorter than 6 characters throws and is caught.
                String version = deviceName.substring(6);
                if(deviceName.contains("NB-R") || deviceName.contains("NBR-")){
                    generation = deviceName.substring(4,5);
                    version = deviceName.substring(5);
                }else {
                    generation = deviceName.substring(5,6);
                }
                // An explicit version record must equal the version taken from the name, or the
                // code is rejected.
                if(versionData != null){
                    if(versionData.equals(version)){
                        version = versionData;
                    }else {
                        Log.e(TAG, "非法的二维码数据");
                        return null;
                    }
                }
                return new LbWatchCodeTool(deviceName, cardMode, cardNo, version, mac, imei, generation, devPlatform);
            }catch (Exception e){
                Log.e(TAG, "非法的二维码数据");
            }
            return null;
        }
    }


    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns 0xc0 for names containing "NB-R" or "NBR-", otherwise 0x01.
     */
    public int getDeviceType() {
        if(deviceName.contains("NB-R") || deviceName.contains("NBR-")){
            return 0xc0;
        }
        return 0x01;
    }

    public String getCardMode() {
        return cardMode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getImei() {
        return imei;
    }

    public String getGeneration() {
        return generation;
    }

    public String getDevPlatform() {
        return devPlatform;
    }
}
