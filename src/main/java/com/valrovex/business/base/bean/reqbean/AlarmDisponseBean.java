/*
 * Holds one alarm handling record: how it was handled, which contact was called, the handling
 * content with its content type and duration, and photo dimensions. The static constants define
 * handling codes 1, 4, 5 and 6 and content type codes 0 to 3; the bean itself stores plain ints
 * and does not check them against those codes.
 */
package com.valrovex.business.base.bean.reqbean;

public class AlarmDisponseBean {

    /**
     * Handling codes are not contiguous: 1, 4, 5 and 6 are defined, with 5 declared further down
     * next to the fields.
     */
    public static final int DISPONSE_CALL_PHONE = 1;

    public static final int DISPONSE_CLICK_RESULT = 6;
    public static final int DISPONSE_CONFIRM_DISPONSE = 4;

    //0,文字;1语音;2图片；3视频
    public static final int CONTENTTYPE_TEXT = 0;
    public static final int CONTENTTYPE_VOICE = 1;
    public static final int CONTENTTYPE_IMAGE = 2;
    public static final int CONTENTTYPE_VIDEO = 3;

    private int disposeType;
    private int calledContactType;
    /**
     * Stored as a boolean, read through isAlarmDisposeAccountType rather than a get accessor.
     */
    private boolean alarmDisposeAccountType;
    private String calledContactName;
    private String disposeContent;
    //0,文字;1语音;2图片；3视频
    private int disposeContentType;
    /**
     * Duration is kept as a string, not a number, so any parsing is left to the reader.
     */
    private String disposeContentDuration;
    /**
     * Width and height default to 0 until a setter fills them.
     */
    private int photoWidth;
    private int photoHeight;
    public static final int DISPONSE_CONFIRM_SELF = 5;

    public int getDisposeType() {
        return disposeType;
    }

    public void setDisposeType(int disposeType) {
        this.disposeType = disposeType;
    }

    public int getCalledContactType() {
        return calledContactType;
    }

    public void setCalledContactType(int calledContactType) {
        this.calledContactType = calledContactType;
    }

    public String getCalledContactName() {
        return calledContactName;
    }

    public void setCalledContactName(String calledContactName) {
        this.calledContactName = calledContactName;
    }

    public String getDisposeContent() {
        return disposeContent;
    }

    public void setDisposeContent(String disposeContent) {
        this.disposeContent = disposeContent;
    }

    public int getDisposeContentType() {
        return disposeContentType;
    }

    public void setDisposeContentType(int disposeContentType) {
        this.disposeContentType = disposeContentType;
    }

    public String getDisposeContentDuration() {
        return disposeContentDuration;
    }

    public void setDisposeContentDuration(String disposeContentDuration) {
        this.disposeContentDuration = disposeContentDuration;
    }

    public boolean isAlarmDisposeAccountType() {
        return alarmDisposeAccountType;
    }

    public void setAlarmDisposeAccountType(boolean alarmDisposeAccountType) {
        this.alarmDisposeAccountType = alarmDisposeAccountType;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }
}
