/*
 * Maps numeric band status codes to enum constants, each carrying two description strings read
 * from string resources. Callers turn a code into a constant through getBandStatusByType, which
 * never returns null.
 */
package com.valrovex.business.base.bean.enumpac;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.business.R;

public enum BandStatusEnum {
    BandStatusEnumNoStatus(0,"",""),
    /**
     * Descriptions are read through BaseApplication.getContext() once, when the enum class is
     * first initialized, so that context must already exist before any constant is used.
     */
    BandStatusEnumWear(1, BaseApplication.getContext().getString(R.string.bandstatue_wear),
            BaseApplication.getContext().getString(R.string.bandstatue_wear_withoutbrack)),
    BandStatueEnumNotWorn(2,BaseApplication.getContext().getString(R.string.bandstatue_not_wear),
            BaseApplication.getContext().getString(R.string.bandstatue_not_wear_withoutbrack)),
    BandStatueEnumCharging(3, BaseApplication.getContext().getString(R.string.banstatue_charging),
            BaseApplication.getContext().getString(R.string.banstatue_charging_withoutbrack));

    private final int deviceStatueType;
    private final String deviceStatueDesc;
    private final String deviceStatueDescWithoutBrack;

    public int getDeviceStatueType() {
        return deviceStatueType;
    }

    BandStatusEnum(int deviceStatueType, String deviceStatueDesc,String deviceStatueDescWithoutBrack) {
        this.deviceStatueType = deviceStatueType;
        this.deviceStatueDesc = deviceStatueDesc;
        this.deviceStatueDescWithoutBrack = deviceStatueDescWithoutBrack;
    }


    /**
     * Scans the constants in declaration order and returns the first whose code matches; an
     * unknown code such as 7 falls back to BandStatusEnumNoStatus.
     */
    public static BandStatusEnum getBandStatusByType(int type) {
        for (BandStatusEnum bse : values()) {
            if (bse.getDeviceStatueType() == type) {
                return bse;
            }
        }
        return BandStatusEnumNoStatus;
    }
}
