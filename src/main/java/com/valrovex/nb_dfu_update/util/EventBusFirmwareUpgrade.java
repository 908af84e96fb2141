/*
 * Mutable holder for one firmware-upgrade event about one device address: a type code plus
 * progress figures, error figures, or both. Which of these are set depends on which of the four
 * constructors built the object. Fields a constructor does not set keep Java defaults (0, 0f,
 * null), so a reader should branch on getType before trusting the progress or error values.
 */
package com.valrovex.nb_dfu_update.util;

public class EventBusFirmwareUpgrade {

    /**
     *device Address
     */

    private String deviceAddress;
    /**
     * event type
     */
    private  int type =0;
    /**
     * upgrade percent
     */
    private int percent;
    /**
     * upgrade speed
     */
    private float speed;
    /**
     * upgrade avg speed
     */
    private float  avgSpeed;
    /**
     * current part
     */
    private int  currentPart;
    /**
     * part total
     */
    private int  partsTotal;

    //Error
    private int  error;
    //Error
    private int errorType;
    /**
     * message
     */
    private String  message;

    /**
     * Progress event: error and errorType stay 0 and message stays null.
     */
    public EventBusFirmwareUpgrade(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal,int  type) {
        this.deviceAddress = deviceAddress;
        this.percent = percent;
        this.speed = speed;
        this.avgSpeed = avgSpeed;
        this.currentPart = currentPart;
        this.partsTotal = partsTotal;
        this.type = type;
    }


    /**
     * Event with only an address and a type: every numeric field is 0 and message is null.
     */
    public EventBusFirmwareUpgrade(String deviceAddress, int  type) {
        this.deviceAddress = deviceAddress;
        this.type = type;
    }

    /**
     * Error event: percent, speed, avgSpeed, currentPart and partsTotal stay at 0.
     */
    public EventBusFirmwareUpgrade(String deviceAddress, int  error, int  errorType,String message, int  type) {
        this.deviceAddress = deviceAddress;
        this.error = error;
        this.errorType = errorType;
        this.message = message;
        this.type = type;
    }

    /**
     * Sets every field, for an event that carries progress and error details together.
     */
    public EventBusFirmwareUpgrade(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal, int error,int errorType,String message, int type) {
        this.deviceAddress = deviceAddress;
        this.percent = percent;
        this.speed = speed;
        this.avgSpeed = avgSpeed;
        this.currentPart = currentPart;
        this.partsTotal = partsTotal;
        this.error = error;
        this.errorType = errorType;
        this.message = message;
        this.type = type;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getCurrentPart() {
        return currentPart;
    }

    public void setCurrentPart(int currentPart) {
        this.currentPart = currentPart;
    }

    public int getPartsTotal() {
        return partsTotal;
    }

    public void setPartsTotal(int partsTotal) {
        this.partsTotal = partsTotal;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type does not clear or reset the other fields, so figures from an earlier type
     * stay readable.
     */
    public void setType(int type) {
        this.type = type;
    }
}
