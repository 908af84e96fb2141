/*
 * Models one queued announcement: its identity, group, type, priority, insert time, text or
 * resource path, and playback settings. REPORT_COMPARATOR sorts units so that higher priority
 * comes first and, within the same priority, earlier insert time comes first. start() hands the
 * unit to its BasePlayer and then records the play time and count, which isDisableByInterval and
 * isNoMorePlayTimes read to decide whether it may play again. getRealVoiceText rewrites digit runs
 * in voiceText before speaking, and setExtraUnit links a second unit to play alongside this one.
 */
package com.valrovex.intercom.report;

import android.util.Log;

import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 通知抽象类
public abstract class ReportUnit {
    protected static final String TAG = "ReportUnit";
    // 通知比较器，按优先级和插入时间排序
    public static Comparator<ReportUnit> REPORT_COMPARATOR = new Comparator<ReportUnit>() {
        @Override
        public int compare(ReportUnit o1, ReportUnit o2) {
            // Reversed subtraction puts higher priority first: priorities 5 and 3 give 3 - 5 = -2,
            // so the priority-5 unit sorts ahead.
            int result = o2.getPriority() - o1.getPriority();
            if (result != 0) {
                return result;
            }
            // Ties fall back to insert time ascending, so among equal priorities the older unit
            // plays first.
            return Long.compare(o1.getInsertTime(), o2.getInsertTime());
        }
    };

    protected BasePlayer player;
    protected long uid;     // 播报对应的唯一id
    protected int group;
    protected int type;     // 播报类型
    protected int priority; // 播报优先级

    protected long insertTime; // 插入时的时间
    protected boolean isNewInsert;  // 表示是否是新插入的通知
    protected String resPath;
    protected String voiceText;     // 语音播报内容

    protected ReportUnit extraUnit; // 附加播报unit
    protected boolean isExtra;      // 是否是附加的unit
    protected boolean isPlayExtra;  // 是否播报附加unit
    /**
     * Stays -1 unless the six-argument constructor or setDeviceType sets it.
     */
    private int deviceType = -1;    // 标识触发播报事件的设备类型，默认为-1

    protected int loopTimes = 1;    // 播放循环次数
    protected int volume = 100;     // 播报音量: 0 ~ 100
    protected boolean isMute = false;   // 是否静音播放
    protected long interval = 0;    // 播放间隔
    protected long lastPlayTime = 0;// 上次播放时间
    /**
     * For example, with playTimes 3, the fourth check after three start() calls reports no more
     * plays.
     */
    protected int playTimes = 0;    // 播放的次数控制，0表示无次数上限，>0表示限定次数
    protected int curPlayTimes = 0; // 当前已经播放的次数

    public ReportUnit(BasePlayer player, long uid, int group, int type, int priority) {
        this.player = player;
        this.uid = uid;
        this.group = group;
        this.type = type;
        this.priority = priority;
    }

    public ReportUnit(BasePlayer player, long uid, int group, int type, int priority, int deviceType) {
        this(player, uid, group, type, priority);
        this.deviceType = deviceType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public boolean isNewInsert() {
        return isNewInsert;
    }

    public void setNewInsert(boolean newInsert) {
        isNewInsert = newInsert;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getVoiceText() {
        return voiceText;
    }

    /**
     * voiceText must be non-null, because Pattern.matcher throws NullPointerException on null.
     */
    public String getRealVoiceText() {
        String text = voiceText;
        // Every non-digit becomes a space, and runs of spaces collapse to one, so splitting on a
        // space yields the digit runs in order. A leading separator produces an empty first
        // element, which the loop skips.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(text);
        String phone = m.replaceAll(" ");
        String newPhone = phone.replaceAll(" +", " ");

        String[] result = newPhone.split(" ");
        // 将3到10位的数字替换为按语言格式化的播报文本
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < result.length; i++) {
            if (result[i].isEmpty()) {
                continue;
            }
            // Searching from pos keeps runs aligned with the original text, so the letters and
            // punctuation between runs are copied through unchanged.
            int start = text.indexOf(result[i], pos);
            sb.append(text, pos, start);
            pos = start + result[i].length();
            // Only runs of 3 to 10 digits with a value above 99 are rewritten. Length is tested
            // first, so parseLong never sees more than 10 digits and cannot overflow. For example,
            // "Room 1203 calling" copies "Room ", rewrites "1203", then appends " calling", while
            // "0099" stays as it is.
            if (result[i].length() < 11 && Long.parseLong(result[i]) > 99) {
                sb.append(getTextByLanguage(result[i]));
            } else {
                sb.append(result[i]);
            }
        }
        // Copies whatever follows the last digit run, or the whole text if there are no digits.
        sb.append(text, pos, text.length());
        return sb.toString();
    }

    public String getTextByLanguage(String text) {
        // Locale.ENGLISH prints as "en", so only a default locale of exactly "en" matches;
        // defaults such as "en_US" take the else branch.
        if (Locale.ENGLISH.toString().equals(Locale.getDefault().toString())){
            // replace("", " ") puts a space around every character and trim drops the outer ones,
            // so "1203" becomes "[n1]1 2 0 3" and the digits are read one at a time.
            return "[n1]"+text.replace("", " ").trim();
        }else  {
            return "[n1]"+text;
        }
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public void setPlayer(BasePlayer player) {
        this.player = player;
    }

    public ReportUnit getExtraUnit() {
        return extraUnit;
    }

    public void setExtraUnit(ReportUnit extraUnit) {
        // The previous extra unit is unmarked before being replaced, so that only the current one
        // carries isExtra.
        if (this.extraUnit != null) {
            this.extraUnit.setExtra(false);
        }
        this.extraUnit = extraUnit;
        // Linking a unit turns on playing the extra, and passing null turns it off.
        this.isPlayExtra = (extraUnit != null);
        if (extraUnit != null) {
            this.extraUnit.setExtra(true);
        }
    }

    public boolean isExtra() {
        return isExtra;
    }

    public void setExtra(boolean extra) {
        isExtra = extra;
    }

    public boolean isPlayExtra() {
        return isPlayExtra;
    }

    public void setPlayExtra(boolean playExtra) {
        isPlayExtra = playExtra;
    }

    public int getLoopTimes() {
        return loopTimes;
    }

    public void setLoopTimes(int loopTimes) {
        this.loopTimes = loopTimes;
    }

    public int getVolume() {
        // Muting reports 0 but keeps the stored volume, so unmuting restores it.
        return isMute ? 0 : volume;
    }

    public void setVolume(int volume) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        volume = Math.min(volume, 100);
        volume = Math.max(volume, 0);
        this.volume = volume;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public boolean isDisableByInterval() {
        // True while fewer than interval ms have passed since the last start(). lastPlayTime
        // begins at 0, so a first play is not blocked, and a negative interval always returns
        // false.
        return (interval >= 0) && (System.currentTimeMillis() - lastPlayTime < interval);
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public boolean isNoMorePlayTimes() {
        // A playTimes of 0 means no limit, so this returns false no matter how many plays have
        // happened.
        return (this.playTimes > 0) && (this.curPlayTimes >= this.playTimes);
    }

    public void start() {
        // With no player the call only logs, so neither the play time nor the count is updated.
        if (this.player == null) {
            Log.e(TAG, "startPlay: player is null !!!");
            return;
        }
        this.player.start(this);
        // Time and count are recorded after player.start returns, and the interval and limit
        // checks read them.
        lastPlayTime = System.currentTimeMillis();
        curPlayTimes++;
    }

    public void stop() {
        if (this.player == null) {
            Log.e(TAG, "stop: player is null !!!");
            return;
        }
        this.player.stop();
    }

    @Override
    public String toString() {
        return "ReportUnit{" +
                "uid=" + uid +
                ", group=" + group +
                ", type=" + type +
                ", priority=" + priority +
                ", insertTime=" + insertTime +
                ", isNewInsert=" + isNewInsert +
                ", resPath='" + resPath + '\'' +
                ", voiceText='" + voiceText + '\'' +
                ", extraUnit=" + extraUnit +
                ", isExtra=" + isExtra +
                ", isPlayExtra=" + isPlayExtra +
                ", loopTimes=" + loopTimes +
                ", volume=" + volume +
                ", isMute=" + isMute +
                ",deviceType:" + deviceType +
                '}';
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
