/*
 * Wraps LbAdvParseFactory with two preset filter modes chosen by CommonFilterType plus a device
 * type. filter() builds a new parser on each call. The force-bind-update mode parses in
 * connect-only mode without the IMEI check. In that mode, new-protocol devices whose type and
 * generation appear in PowerOnFlagEnum must also carry the restart flag. Every other mode parses
 * with the IMEI check on. The nested enums are lookup tables of devType and generation pairs used
 * by both classes.
 */
package com.valrovex.lbdevtool;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.config.CommonFilterType;

import java.util.Arrays;

public class LbCommonFilterFactory {
    private CommonFilterType mFilter;
    private int devType = -1;


    private LbCommonFilterFactory(Builder builder){
        this.mFilter = builder.mFilter;
        this.devType = builder.devType;
    }

    /**
     * Example: in force-bind-update mode, a new-protocol device with devType 51, generation "5"
     * and restart flag false is dropped, while the same device with generation "4" passes, because
     * that pair is not listed.
     */
    public LbBaseDevice filter(byte[] scanRecord, String address){
        if (mFilter == CommonFilterType.TYPE_FORCEBIND_UPDATE){
            LbBaseDevice baseDevice = new LbAdvParseFactory.Builder().setDevType(devType).setOnlyConnect(true).setImeiVerify(false).build().parse(scanRecord, address);
            if (baseDevice != null){
                if (baseDevice.isNewProtocols() && PowerOnFlagEnum.isHavePowerOnFlag(baseDevice.getDevType(), baseDevice.getGeneration()) && !baseDevice.getRestartFlag()){
                    return null;
                }
            }else {
                return null;

            }

            return baseDevice;
        }

        // Any other filter type, including null when setFilterType was never called, uses the
        // default parser options plus devType.
        return new LbAdvParseFactory.Builder().setDevType(devType).setImeiVerify(true).build().parse(scanRecord, address);
    }

    public static final class Builder {
        private CommonFilterType mFilter;
        private int devType = -1;
        private Boolean imeiVerifyFlag = true;

        public Builder(){

        }

        public Builder setDevType(int devType) {
            this.devType = devType;
            return this;
        }

        public Builder setFilterType(CommonFilterType filter) {
            this.mFilter = filter;
            return this;
        }

        public LbCommonFilterFactory build() {
            return new LbCommonFilterFactory(this);
        }
    }

    /**
     * Type and generation pairs that carry a power-on flag; lookup is a linear scan with exact
     * string equality, so a null generation never matches.
     */
    enum PowerOnFlagEnum {
        NBT3(51, "3"),
        NBT5(51, "5"),
        NBT6(51, "6"),
        NBT7(51, "7"),

        NBAN2(49, "2"),
        NBAN5(49, "5"),

        NBAX5(50,"5"),

        NBA3(54, "3"),

        NBTC0(5, "0")
        ;


        private int devType;
        private String generation;
        PowerOnFlagEnum(int devType, String generation) {
            this.devType = devType;
            this.generation = generation;
        }

        public static boolean isHavePowerOnFlag(int devType, String generation){
            boolean isOn = false;
            for (PowerOnFlagEnum powerOnFlagEnum : PowerOnFlagEnum.values()) {
                if (powerOnFlagEnum.devType == devType && powerOnFlagEnum.generation.equals(generation)){
                    isOn = true;
                    break;
                }
            }

            return isOn;
        }
    }

    /**
     * Type and generation pairs whose broadcasts carry an IMEI; LbAdvParseFactory validates the
     * IMEI only for these pairs.
     */
    enum ImeiFlagEnum {
        NBA2(54, "2"),
        NBA3(54, "3"),

        NBAN0(49, "0"),
        NBAN2(49, "2"),
        NBAN5(49, "5"),

        NBTC0(5, "0"),
        NBTC2(5, "2"),

        NBT3(51, "3"),
        NBT5(51, "5"),
        NBT6(51, "6"),
        NBT7(51, "7"),

        NBR0(192, "0"),

        NBWT0(176, "0"),
        NBWT2(176, "2"),
        NBWT3(176, "3"),

        NBWR0(1, "0"),
        NBWR2(1, "2"),
        NBWR3(1, "3"),

        NBWH0(2, "0"),
        NBWH1(2, "1"),
        NBWH3(2, "3"),

        NBR3(192, "3"),
        ;

        private int devType;
        private String generation;
        ImeiFlagEnum(int devType, String generation) {
            this.devType = devType;
            this.generation = generation;
        }

        public static boolean isImeiOnFlag(int devType, String generation){
            boolean isOn = false;
            for (ImeiFlagEnum imeiFlagEnum : ImeiFlagEnum.values()) {
                if (imeiFlagEnum.devType == devType && imeiFlagEnum.generation.equals(generation)){
                    isOn = true;
                    break;
                }
            }

            return isOn;
        }
    }

    /**
     * UUIDs that LbAdvParseFactory must not treat as third-party beacons; isValidUuid returns true
     * only for a full byte-for-byte match and returns false for null.
     */
    enum IBeaconUUIDs {
        UUID1(new byte[]{
                0x19, 0x18, (byte) 0xFC, (byte) 0x80, (byte) 0xB1, 0x11, 0x34, 0x41, (byte) 0xA9, (byte) 0xAC, (byte) 0xB1, 0x00, 0x1C, 0x2F, (byte) 0xE5, 0x10
        });

        private byte[] uuid;

        IBeaconUUIDs(byte[] bytes) {
            this.uuid = bytes;
        }

        public static boolean isValidUuid(byte[] bytes) {
            if (bytes == null){
                return false;
            }

            boolean isValid = false;
            for (IBeaconUUIDs iBeaconUUIDs : IBeaconUUIDs.values()) {
                if (Arrays.equals(iBeaconUUIDs.uuid, bytes)){
                    isValid = true;
                    break;
                }
            }

            return isValid;
        }
    }
}
