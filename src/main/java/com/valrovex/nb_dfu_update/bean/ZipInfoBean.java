/*
 * Collects the pieces extracted for one update: an app file path, a picture folder with its path
 * list, a gbk file with its version, voice data keyed by name, retry counters and a stage number.
 * Callers fill it through setters and read it back through getters. init() returns every field to
 * its starting value, so one instance can be reused for a new update.
 */
package com.valrovex.nb_dfu_update.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZipInfoBean {

    private int picVersion;
    private String appFilePath;
    //图片文件夹
    private String picFileFold;
    //图片路径集合
    private List<String> picPaths = new ArrayList<>();
    private String gbkFilePath;
    private int gbkVersion;
    private String generation;
    private int resendTimes;
    private int timeoutRemedyTimes;

    //语音数据,value是语音byte[]
    private HashMap<String, byte[]> voiceMap = new HashMap<>();
    //dfu更新的阶段
    private int curStatus = -1;

    /**
     * Replaces picPaths and voiceMap with new empty collections instead of clearing them. A list
     * or map a caller obtained earlier therefore keeps its old contents and is no longer linked to
     * this bean. All eleven fields are reset here.
     */
    public void init() {
        this.picVersion = 0;
        this.picFileFold = null;
        this.appFilePath = null;
        this.gbkFilePath = null;
        this.gbkVersion = 0;
        this.resendTimes = 0;
        this.timeoutRemedyTimes = 0;

        this.generation = null;
        this.picPaths = new ArrayList<>();
        this.voiceMap = new HashMap<>();

        this.curStatus = -1;
    }

    public String getPicFileFold() {
        return picFileFold;
    }

    public void setPicFileFold(String picFileFold) {
        this.picFileFold = picFileFold;
    }

    public String getAppFilePath() {
        return appFilePath;
    }

    public void setAppFilePath(String appFilePath) {
        this.appFilePath = appFilePath;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }

    public void setPicPaths(List<String> picPaths) {
        this.picPaths = picPaths;
    }

    public String getGbkFilePath() {
        return gbkFilePath;
    }

    public void setGbkFilePath(String gbkFilePath) {
        this.gbkFilePath = gbkFilePath;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public int getResendTimes() {
        return resendTimes;
    }

    public void setResendTimes(int resendTimes) {
        this.resendTimes = resendTimes;
    }

    public int getTimeoutRemedyTimes() {
        return timeoutRemedyTimes;
    }

    public void setTimeoutRemedyTimes(int timeoutRemedyTimes) {
        this.timeoutRemedyTimes = timeoutRemedyTimes;
    }

    public HashMap<String, byte[]> getVoiceMap() {
        return voiceMap;
    }

    public void setVoiceMap(HashMap<String, byte[]> voiceMap) {
        this.voiceMap = voiceMap;
    }

    public int getGbkVersion() {
        return gbkVersion;
    }

    public void setGbkVersion(int gbkVersion) {
        this.gbkVersion = gbkVersion;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }
}
