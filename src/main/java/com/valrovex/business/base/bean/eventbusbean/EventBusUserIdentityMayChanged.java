/*
 * Message object carrying a vip type string and an expire time string, both kept as given and
 * readable or replaceable through plain accessors.
 */
package com.valrovex.business.base.bean.eventbusbean;

public class EventBusUserIdentityMayChanged {
    private String vipType;
    private String expireTime;

    public EventBusUserIdentityMayChanged(String vipType, String expireTime) {
        this.vipType = vipType;
        this.expireTime = expireTime;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
