/*
 * Holds an expiry push payload: account, care object, message type, record time, expiry time and a
 * remaining-time count, all stored and returned unchanged.
 */
package com.valrovex.business.module.jpush.jpushbean;

public class JpushVipExpire  {
    private String accountId;
    private long recordTime;
    private int msgType;
    /**
     * expireTime is a long while restTime is an int, and nothing here keeps restTime consistent
     * with expireTime.
     */
    private long expireTime ;
    private String careObjectId;
    private int restTime;
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    public void setExpireTime(long expireTime)
    {
        this.expireTime = expireTime;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public int getRestTime()
    {
        return restTime;
    }

    public void setRestTime(int restTime)
    {
        this.restTime = restTime;
    }
}
