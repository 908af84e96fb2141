/*
 * Ties user identity type codes, held as strings, to a description text and two image resource ids
 * per identity. Each static lookup scans the constants for an equal code and falls back to a fixed
 * value when none matches, so callers always get a usable result. Descriptions are read from
 * string resources through BaseApplication.getContext() when the enum class is first initialized.
 */
package com.valrovex.business.base.bean.enumpac;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.business.R;

public enum UserIdentityEnum {
    /**
     * Codes are "1", "2" and "0"; the trial constant reuses the same second image as UserTypeVip.
     */
    UserTypeVip("1", BaseApplication.getContext().getString(R.string.user_vip_desc), R.mipmap.img_user_vip,R.mipmap.image_my_vip),
    UserTypeNormal("2", BaseApplication.getContext().getString(R.string.user_noraml_desc), R.mipmap.img_user_normal,R.mipmap.img_my_normal),
    UserTypeTryouVip("0", BaseApplication.getContext().getString(R.string.user_try_out_desc), R.mipmap.img_user_try_out_vip,R.mipmap.image_my_vip);


    private String vipType;
    private String vipDesc;
    private int userIdentityTopImage;

    public String getVipType() {
        return vipType;
    }

    /**
     * Enum constants are single shared instances, so a setter here changes the value seen by every
     * caller of that constant for the rest of the process.
     */
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public int getUserIdentityTopImage() {
        return userIdentityTopImage;
    }

    public void setUserIdentityTopImage(int userIdentityTopImage) {
        this.userIdentityTopImage = userIdentityTopImage;
    }

    public int getUserIdentityImage() {
        return userIdentityImage;
    }

    public void setUserIdentityImage(int userIdentityImage) {
        this.userIdentityImage = userIdentityImage;
    }

    private int userIdentityImage;

    UserIdentityEnum(String vipType, String vipDesc, int userIdentityTopImage,int userIdentityImage) {
        this.vipType = vipType;
        this.vipDesc = vipDesc;
        this.userIdentityTopImage = userIdentityTopImage;
        this.userIdentityImage = userIdentityImage;
    }


    /**
     * Comparison is String.equals on the constant's code, so a null argument matches nothing and
     * yields the empty string.
     */
    public static String getUserTyprDesc(String vipType) {
        for (UserIdentityEnum uie : values()) {
            if (uie.getVipType().equals(vipType)) {
                return uie.getVipDesc();
            }
        }
        return "";
    }

    /**
     * An unmatched code such as "5" returns the normal user's top image rather than zero.
     */
    public static int getUserIdentityTopImage(String vipType) {
        for (UserIdentityEnum uie : values()) {
            if (uie.getVipType().equals(vipType)) {
                return uie.getUserIdentityTopImage();
            }
        }
        return R.mipmap.img_user_normal;
    }

    public static int getUserIdentityImage(String vipType) {
        for (UserIdentityEnum uie : values()) {
            if (uie.getVipType().equals(vipType)) {
                return uie.getUserIdentityImage();
            }
        }
        return R.mipmap.img_my_normal;
    }
}
