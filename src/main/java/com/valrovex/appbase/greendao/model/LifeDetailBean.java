/*
 * A greenDAO entity that pairs a lookup key with the raw JSON text stored for it. Both columns are
 * plain nullable strings.
 */
package com.valrovex.appbase.greendao.model;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Description:生活统计详情缓存，mainKey 对应一次查询，reqData 是返回体的 json
 */
@Entity
public class LifeDetailBean {

    private String mainKey;
    private String reqData;

    public LifeDetailBean(String mainKey, String reqData) {
        this.mainKey = mainKey;
        this.reqData = reqData;
    }

    public LifeDetailBean() {
    }

    public String getMainKey() {
        return this.mainKey;
    }

    public void setMainKey(String mainKey) {
        this.mainKey = mainKey;
    }

    public String getReqData() {
        return this.reqData;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }

}
