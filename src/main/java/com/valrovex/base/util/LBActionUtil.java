/*
 * Accumulates text made of key: value lines in one shared StringBuilder and hands that text out on
 * demand. The nested classes hold the key and value strings used with it. Callers get the single
 * instance from GetInstance, call add or addCommon once per line, then call get to take the text
 * and empty the buffer. Because every caller shares one buffer, one caller's sequence of adds and
 * its get must not interleave with another caller's.
 */
package com.valrovex.base.util;

public class LBActionUtil {

    private static final String LB_DEFINE_DEPART = ": ";
    /**
     * The backslashes are escaped in source, so this is the four characters backslash, r,
     * backslash, n rather than a line break; LB_COMMON_ROW is a real CR LF.
     */
    private static final String LB_DEFINE_ROW = "\\r\\n";
    private static final String LB_COMMON_ROW = "\r\n";
    private StringBuilder stringBuilder = new StringBuilder();

    public static final String LB_DEFINE_ACTION = "Action";
    public static final String LB_DEFINE_INNERCMD = "InterCmd";
    public static final String LB_DEFINE_ACTION_VALUE = "SlaveNotify";

    public static class LbUpgrade {
        public static final String ACTION_SOFT_UPGRABE = "SoftUpgrade";
        public static final String INTER_CMD_REBOOT = "SetRebootInformation";
        public static final String INTER_CMD_UPGRADE_START = "UpgradeStart";
        public static final String INTER_CMD_UPGRAD_START = "UpgradStart";
        public static final String INTER_CMD_UPGRADE_END = "UpgradeEnd";
        public static final String LB_DEFINE_ACTION_UPGRADE_START = INTER_CMD_UPGRADE_START;
    }

    public static class LbPrisonInfo {
        public static final String PRISON_INNER_CMD = "PrisonInfo";
        public static final String PRISON_ITEM_CODE = "Code";
        public static final String PRISON_ITEM_NAME = "Name";
        public static final String PRISON_ITEM_SELECT_EVENT = "SelectEvent";
    }

    public static class LbFaceInfo {
        public static final String FACE_INNER_CMD = "FaceInfo";
        public static final String FACE_ITEM_SLAVE_CODE = "SlaveCode";
    }

    public static class ValrovexAppNotify {
        public static final String ACTION_FIRST_LOAD = "FirstLoad";
    }


    private LBActionUtil() {}

    public void add(String parmer, String value) {
        // e.g. add with Action and SlaveNotify appends Action: SlaveNotify followed by the literal
        // backslash-r backslash-n text.
        stringBuilder.append(parmer).append(LB_DEFINE_DEPART)
                .append(value).append(LB_DEFINE_ROW);
    }

    public void addCommon(String parmer, String value) {
        stringBuilder.append(parmer).append(LB_DEFINE_DEPART)
                .append(value).append(LB_COMMON_ROW);
    }

    public String get() {
        String temp = stringBuilder.toString();
        // Clearing after copying means each get returns only the lines added since the previous
        // get.
        stringBuilder.delete(0, stringBuilder.length());
        return temp;
    }

    public static LBActionUtil GetInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * INSTANCE is created when GetInstance first touches this holder class, and class
     * initialization runs that creation only once.
     */
    private static class HolderClass {
        private static final LBActionUtil INSTANCE = new LBActionUtil();
    }
}
