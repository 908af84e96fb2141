/*
 * Message object carrying a type code plus optional payload: an Intent, two counters or an
 * alarm-handling value, depending on which constructor builds it. Fields a constructor doesn't
 * take stay at 0 or null until a setter fills them.
 */
package com.valrovex.business.base.bean.eventbusbean;

import android.content.Intent;

public class EventBusJpushBean {
    /**
     * Type value the class defines for alarm handling.
     */
    public static final int ALARM_DEAL_TYPE = 1;
    private int type;
    private Intent bundle;
    private int lifeNumber;
    private int realTimeNuber;
    private int alarmDeal;

    public int getAlarmDeal() {
        return alarmDeal;
    }

    public void setAlarmDeal(int alarmDeal) {
        this.alarmDeal = alarmDeal;
    }

    public int getRealTimeNuber() {
        return realTimeNuber;
    }

    public void setRealTimeNuber(int realTimeNuber) {
        this.realTimeNuber = realTimeNuber;
    }

    public EventBusJpushBean(int type, int lifeNumber,int realTimeNuber) {
        this.type = type;
        this.lifeNumber = lifeNumber;
        this.realTimeNuber = realTimeNuber;
    }

    public int getLifeNumber() {
        return lifeNumber;
    }

    /**
     * Writes lifeNumber, the same field getLifeNumber reads.
     */
    public void setNumber(int number) {
        this.lifeNumber = number;
    }

    public Intent getBundle() {
        return bundle;
    }

    public void setBundle(Intent bundle) {
        this.bundle = bundle;
    }

    /**
     * Keeps the Intent reference as passed; the counters stay 0.
     */
    public EventBusJpushBean(int type, Intent bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public EventBusJpushBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
