/*
 * Turns one raw BLE scan record plus a MAC address into a device object, or into null when the
 * record is rejected. A Builder fixes the options once, and parse() then runs a fixed pipeline: an
 * optional third-party parse, then pre-checks and device parsing chosen by devType, then filters
 * on boot broadcast, power, generation and IMEI. Any exception during parsing or filtering is
 * caught and yields null, so callers only ever receive a device or null.
 */
package com.valrovex.lbdevtool;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.lbdev.LbAOPhone;
import com.valrovex.lbdevtool.lbdev.LbAPhone;
import com.valrovex.lbdevtool.lbdev.LbBeacon;
import com.valrovex.lbdevtool.lbdev.LbButton;
import com.valrovex.lbdevtool.lbdev.LbFallSos;
import com.valrovex.lbdevtool.lbdev.LbInfusionDisplay;
import com.valrovex.lbdevtool.lbdev.LbJZ;
import com.valrovex.lbdevtool.lbdev.LbLamp;
import com.valrovex.lbdevtool.lbdev.LbLaunchBoard;
import com.valrovex.lbdevtool.lbdev.LbProbe;
import com.valrovex.lbdevtool.lbdev.LbRecSos;
import com.valrovex.lbdevtool.lbdev.LbSosBeacon;
import com.valrovex.lbdevtool.lbdev.LbTemphum;
import com.valrovex.lbdevtool.lbdev.LbWatch;
import com.valrovex.lbdevtool.lbdev.LbWristband;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbAdvParseFactory {
    /**
     * Selects the parser in getBaseDevice; -1, the Builder default, tries every parser in turn,
     * and any value that is not listed there yields no device.
     */
    private int devType;
    /**
     * When true, records without a device name fail preVerify.
     */
    private boolean isOnlyConnect;

    /**
     * When true, boot broadcasts are dropped after parsing, and preVerify no longer accepts a
     * record on its boot-name fallback.
     */
    private boolean abandonBoot;

    private boolean abandonThird;

    /**
     * Allowed generation strings; an empty array turns off the generation filter.
     */
    private String[] generations;

    /**
     * Minimum power, clamped by the Builder to the range 0 to 100.
     */
    private int limitPower;

    /**
     * 是否开启设备imei校验
     */
    private boolean imeiVerifyFlag = true;

    /**
     * Key of the manufacturer-specific data whose payload preVerify checks.
     */
    public static final int ADV_RECORD = 0x424C;
    public static final int ADV_RESPONSE = 0x424D;

    private LbAdvParseFactory(Builder builder) {
        devType = builder.devType;
        isOnlyConnect = builder.isOnlyConnect;
        abandonBoot = builder.abandonBoot;
        abandonThird = builder.abandonThird;
        limitPower = builder.limitPower;
        generations = builder.generations;
        imeiVerifyFlag = builder.imeiVerify;
    }

    public LbBaseDevice parse(byte[] scanRecord, String mac) {
        try {
            ScanRecordUtil record = ScanRecordUtil.parseFromBytes(scanRecord);
            LbBaseDevice device = null;

            // 第三方设备,如IBeacon
            if (!abandonThird) {
                // Only devType 50 has a third-party parser, so for every other type device stays
                // null here and the normal parse below runs.
                device = getBaseThirdDevice(record);
                if (device != null && LbCommonFilterFactory.IBeaconUUIDs.isValidUuid(device.getUuid())) {
                    // 该 uuid 的设备在厂标数据的匹配中会误认为beacon设备，改按林邦设备解析
                    device = null;
                }
            }

            // Reached both when third-party parsing is off and when it found nothing or was
            // discarded; a failed preVerify ends the parse before any parser runs.
            if (device == null) {
                // 林邦设备相关校验
                if (!preVerify(record, mac)) {
                    return null;
                }
                device = getBaseDevice(record);
            }

            if (device == null) {
                return null;
            }

            // MAC and name come from the caller and the scan record rather than from the parser,
            // so they are set here for devices from both paths.
            device.setMac(mac);
            device.setDeviceName(record.getDeviceName());

            // 开机广播不做高级过滤筛选
            if (abandonBoot && device.isBoot()) {
                return null;
            }

            // 第三方设备也做此筛选，如IBeacon；电量为 -1 或 255 时不筛选
            if (device.getPower() != -1 && device.getPower() != 255) {
                // Example: with limitPower 20, power 15 is rejected, while power 20 and power 255
                // are kept.
                if (device.getPower() < limitPower) {
                    return null;
                }
            }

            // 第三方设备不做此筛选
            if (!device.isThirdDevice()) {
                // Exact, case-sensitive match: with generations {"3","5"}, a device reporting "5"
                // passes, while "6" or a null generation is dropped.
                if (generations.length != 0) {
                    boolean match = false;
                    for (String generation : generations) {
                        if (generation.equals(device.getGeneration())) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        return null;
                    }
                }
            }

            // Only type and generation pairs listed in ImeiFlagEnum are checked; a missing IMEI or
            // one that fails imeiValidate rejects the device.
            if (imeiVerifyFlag) {
                // 非开机广播且带imei标志的设备才校验imei
                if (!device.isBoot()) {
                    if (LbCommonFilterFactory.ImeiFlagEnum.isImeiOnFlag(device.getDevType(),
                            device.getGeneration())) {
                        if (device.getImei() == null) {
                            return null;
                        }

                        if (!LbBaseDevice.imeiValidate(device.getImei())) {
                            return null;
                        }
                    }
                }
            }

            return device;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * 解析广播包之前的预先简单判断
     */
    private boolean preVerify(ScanRecordUtil scanRecordUtil, String mac) {
        byte[] data = scanRecordUtil.getManufacturerSpecificData(ADV_RECORD);
        // Records without a name are rejected only in connect-only mode.
        if (scanRecordUtil.getDeviceName() == null && isOnlyConnect) {
            return false;
        }
        // A MAC that BeaconUtil does not recognise is rejected, whatever the payload holds.
        if (!BeaconUtil.isLbDev(mac)) {
            return false;
        }
        // Accepts when the manufacturer data passes isContainLbData, or, when boot broadcasts are
        // allowed, when the device name marks a boot device.
        return BeaconUtil.isContainLbData(data)
                || (!abandonBoot && BeaconUtil.isBootDev(scanRecordUtil.getDeviceName()));
    }

    /**
     * A fixed devType picks exactly one parser, while -1 tries them in the order below and returns
     * the first non-null result, so this order decides the outcome when a record fits two parsers.
     */
    private LbBaseDevice getBaseDevice(ScanRecordUtil scanRecordUtil) {
        if (devType == 1) {
            return LbWatch.parse(scanRecordUtil);
        } else if (devType == 49) {
            return LbButton.parse(scanRecordUtil);
        } else if (devType == 2) {
            return LbWristband.parse(scanRecordUtil);
        } else if (devType == 50) {
            return LbBeacon.parse(scanRecordUtil);
        } else if (devType == 51) {
            return LbProbe.parse(scanRecordUtil);
        } else if (devType == 53) {
            return LbTemphum.parse(scanRecordUtil);
        } else if (devType == 54) {
            return LbAPhone.parse(scanRecordUtil);
        } else if (devType == 176) {
            return LbSosBeacon.parse(scanRecordUtil);
        } else if (devType == 52) {
            return LbLamp.parse(scanRecordUtil);
        } else if (devType == 192) {
            return LbRecSos.parse(scanRecordUtil);
        }else if (devType == 170) {
            return LbLaunchBoard.parse(scanRecordUtil);
        } else if (devType == 5) {
            return LbFallSos.parse(scanRecordUtil);
        } else if (devType == 57) {
            return LbAOPhone.parse(scanRecordUtil);
        } else if (devType == 56) {
            return LbInfusionDisplay.parse(scanRecordUtil);
        } else if (devType == 55) {
            return LbJZ.parse(scanRecordUtil);
        } else if (devType == -1) {
            // 所有设备类型依次尝试解析
            LbWatch watch = LbWatch.parse(scanRecordUtil);
            if (watch != null) {
                return watch;
            }
            LbButton button = LbButton.parse(scanRecordUtil);
            if (button != null) {
                return button;
            }
            LbWristband wristband = LbWristband.parse(scanRecordUtil);
            if (wristband != null) {
                return wristband;
            }
            LbBeacon beacon = LbBeacon.parse(scanRecordUtil);
            if (beacon != null) {
                return beacon;
            }
            LbProbe probe = LbProbe.parse(scanRecordUtil);
            if (probe != null) {
                return probe;
            }
            LbTemphum temphum = LbTemphum.parse(scanRecordUtil);
            if (temphum != null) {
                return temphum;
            }
            LbAPhone aPhone = LbAPhone.parse(scanRecordUtil);
            if (aPhone != null) {
                return aPhone;
            }
            LbSosBeacon sosBeacon = LbSosBeacon.parse(scanRecordUtil);
            if (sosBeacon != null) {
                return sosBeacon;
            }
            LbLamp lamp = LbLamp.parse(scanRecordUtil);
            if (lamp != null) {
                return lamp;
            }
            LbRecSos recSos = LbRecSos.parse(scanRecordUtil);
            if (recSos != null) {
                return recSos;
            }
            LbLaunchBoard lbLaunchBoard = LbLaunchBoard.parse(scanRecordUtil);
            if (lbLaunchBoard != null) {
                return lbLaunchBoard;
            }

            LbFallSos lbFallSos = LbFallSos.parse(scanRecordUtil);
            if (lbFallSos != null) {
                return lbFallSos;
            }

            LbAOPhone lbAOPhone = LbAOPhone.parse(scanRecordUtil);
            if (lbAOPhone != null) {
                return lbAOPhone;
            }

            LbInfusionDisplay lbInfusionDisplay = LbInfusionDisplay.parse(scanRecordUtil);
            if (lbInfusionDisplay != null) {
                return lbInfusionDisplay;
            }

            LbJZ lbjz = LbJZ.parse(scanRecordUtil);
            if (lbjz != null) {
                return lbjz;
            }
        }
        return null;
    }

    /**
     * Only devType 50 has a third-party form; with -1, no third-party parse is tried.
     */
    private LbBaseDevice getBaseThirdDevice(ScanRecordUtil scanRecordUtil) {
        if (devType == 50) {
            return LbBeacon.parseThird(scanRecordUtil);
        }
        return null;
    }

    /**
     * Defaults: every device type (-1), boot broadcasts and unnamed records accepted, third-party
     * parsing off, no power or generation limit, and IMEI check on.
     */
    public static final class Builder {
        private int devType = -1;
        private boolean isOnlyConnect = false;
        private boolean abandonBoot = false;
        private boolean abandonThird = true;
        private int limitPower = 0;
        private String[] generations = new String[0];
        private boolean imeiVerify = true;

        public Builder() {
        }

        public Builder setDevType(int devType) {
            this.devType = devType;
            return this;
        }

        public Builder setOnlyConnect(boolean onlyConnect) {
            isOnlyConnect = onlyConnect;
            return this;
        }

        public Builder abandonBoot(boolean abandonBoot) {
            this.abandonBoot = abandonBoot;
            return this;
        }

        public Builder abandonThird(boolean abandonThird) {
            this.abandonThird = abandonThird;
            return this;
        }

        /**
         * Example: 150 is stored as 100 and -5 as 0.
         */
        public Builder setLimitPower(int power) {
            if (power > 100) {
                power = 100;
            } else if (power < 0) {
                power = 0;
            }
            this.limitPower = power;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, which turns off the generation
         * filter.
         */
        public Builder setGeneration(String... generations) {
            this.generations = generations;
            return this;
        }

        public Builder setImeiVerify(boolean verify) {
            this.imeiVerify = verify;
            return this;
        }

        public LbAdvParseFactory build() {
            return new LbAdvParseFactory(this);
        }
    }
}
