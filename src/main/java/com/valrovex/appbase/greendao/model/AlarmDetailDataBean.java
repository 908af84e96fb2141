/*
 * A greenDAO entity for one alarm or message record, with one column per private field. The DAO
 * that greenDAO generates fills instances through the all-field constructor and reads them back
 * through the getters. The table key is the auto-assigned id. A separate unique index over
 * recordTime and careObjectId allows only one row per time and care object. Most fields are
 * nullable strings, and the int and long fields start at 0 when an instance is made with the empty
 * constructor.
 */
package com.valrovex.appbase.greendao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Description:报警/消息记录，按用户库缓存最近三个月的记录，recordTime 为秒
 */
@Entity(indexes = {@Index(value = "recordTime DESC,careObjectId DESC", unique = true)})
public class AlarmDetailDataBean {

    // A null id lets SQLite assign the next key on insert. With AUTOINCREMENT, the key of a
    // deleted row is not handed out again.
    @Id(autoincrement = true)
    private Long id;
    private String createTime;
    private String recordId;
    private String careStringId;
    private String alarmId;
    private String receiveAccount;
    private String familyId;
    private int recordType;
    private int recordCount;
    private String title;
    private String content;
    private String disposeContent;
    // The value is in seconds. It is the leading column of the unique descending index, so
    // inserting a second row with the same recordTime and careObjectId breaks the unique
    // constraint, and queries that order newest first by recordTime can follow the index.
    private long recordTime;
    private String updateTime;
    private String readAccount;
    private int unReadCount;
    private int interactiveUnReadCount;
    // This is the second column of the unique index. Two rows with equal recordTime but different
    // careObjectId can both exist. SQLite treats null values in a unique index as distinct from
    // each other.
    private String careObjectId;

    // The arguments follow the field declaration order. greenDAO's generated DAO builds entities
    // from rows through this constructor, so adding, removing or reordering fields means
    // regenerating the DAO and keeping this signature in step.
    public AlarmDetailDataBean(Long id, String createTime, String recordId, String careStringId, String alarmId, String receiveAccount, String familyId, int recordType, int recordCount, String title, String content, String disposeContent, long recordTime, String updateTime, String readAccount, int unReadCount, int interactiveUnReadCount, String careObjectId) {
        this.id = id;
        this.createTime = createTime;
        this.recordId = recordId;
        this.careStringId = careStringId;
        this.alarmId = alarmId;
        this.receiveAccount = receiveAccount;
        this.familyId = familyId;
        this.recordType = recordType;
        this.recordCount = recordCount;
        this.title = title;
        this.content = content;
        this.disposeContent = disposeContent;
        this.recordTime = recordTime;
        this.updateTime = updateTime;
        this.readAccount = readAccount;
        this.unReadCount = unReadCount;
        this.interactiveUnReadCount = interactiveUnReadCount;
        this.careObjectId = careObjectId;
    }

    // This leaves id null and every int and long at 0, so a record built this way has recordTime 0
    // until it is set.
    public AlarmDetailDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCareStringId() {
        return this.careStringId;
    }

    public void setCareStringId(String careStringId) {
        this.careStringId = careStringId;
    }

    public String getAlarmId() {
        return this.alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getReceiveAccount() {
        return this.receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordCount() {
        return this.recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisposeContent() {
        return this.disposeContent;
    }

    public void setDisposeContent(String disposeContent) {
        this.disposeContent = disposeContent;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReadAccount() {
        return this.readAccount;
    }

    public void setReadAccount(String readAccount) {
        this.readAccount = readAccount;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getInteractiveUnReadCount() {
        return this.interactiveUnReadCount;
    }

    public void setInteractiveUnReadCount(int interactiveUnReadCount) {
        this.interactiveUnReadCount = interactiveUnReadCount;
    }

    public String getCareObjectId() {
        return this.careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

}
