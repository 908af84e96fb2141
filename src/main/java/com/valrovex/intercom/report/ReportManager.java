/*
 * Keeps one prioritized queue of spoken reports and ring tones and plays them one after another,
 * restarting the queue after a pause once it reaches the end. Public calls and player callbacks
 * post messages to mHandler, and handleMessage applies them on the handler's thread, so inserts,
 * removals and advancing through mUnitQueue happen there in arrival order. Each report becomes a
 * VoiceUnit that may carry a MusicUnit ring, and the ring is placed right after the voice when the
 * voice finishes normally. At each restart the queue is reset, pruned of extras and spent units,
 * and re-sorted. init must run before anything that posts a message, because posting needs
 * mHandler.
 */
package com.valrovex.intercom.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.valrovex.intercom.Setting;
import com.valrovex.intercom.manager.BaseReportManager;

import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A single instance is created eagerly, and the private constructor leaves GetInstance as the only
 * way to reach it.
 */
public class ReportManager extends BaseReportManager implements Handler.Callback, IPlayerCallback {

    private static final String TAG = "ReportManager";
    private static final boolean DEBUG = false;

    private static final ReportManager instance = new ReportManager();

    public static ReportManager GetInstance() {
        return instance;
    }

    private ReportManager() {
    }

    protected Comparator<? super ReportUnit> comparator = ReportUnit.REPORT_COMPARATOR;
    /**
     * Plain inserts and the restart sort use the comparator, but the add and finish paths also
     * place units at an explicit index right after the current unit.
     */
    protected PriorityLinkedList<ReportUnit> mUnitQueue = new PriorityLinkedList<>(comparator);
    protected Handler mHandler;
    /**
     * When false, startReportUnit returns without playing anything, so the queue waits for a later
     * start. Only onTalkStateChanged changes it here.
     */
    protected boolean isPlayEnable = true;//是否允许播报
    /**
     * Cleared during a call so that finished units don't get their extra ring placed after them.
     */
    protected boolean isExtraEnable = true;

    protected MusicPlayer musicPlayer;
    protected VoicePlayer voicePlayer;

    /**
     * Set by the ON_UNIT_START message or just before the next unit is started, and cleared on
     * stop or finish. canInsert and canInterrupt compare new units against it.
     */
    protected ReportUnit mCurUnit;

    protected long mNormalLoopInterval = 1000;
    // 通话过程，播报间隔长一些
    protected long mTalkingLoopInterval = 30 * 1000;
    /**
     * Delay before the queue restarts after reaching its end. It switches between 1 s and 30 s
     * with the talk state.
     */
    protected long mLoopInterval = mNormalLoopInterval;

    /**
     * Message codes for handleMessage. ADD and the three ON_UNIT codes carry the unit in obj.
     * REMOVE carries group and type in arg1 and arg2, plus an optional RemoveReport in obj.
     */
    protected final static int MESSAGE_START_QUEUE = 1;
    protected final static int MESSAGE_STOP_QUEUE = 2;
    protected final static int MESSAGE_ADD_UNIT = 3;
    protected final static int MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE = 4;
    protected final static int MESSAGE_ON_UNIT_START = 5;
    protected final static int MESSAGE_ON_UNIT_STOP = 6;
    protected final static int MESSAGE_ON_UNIT_FINISH = 7;

    @Override
    public void init(Context context) {
        super.init(context);

        // Binds the handler to the calling thread's looper if it has one, otherwise to the main
        // looper. All queue work in handleMessage then runs on that thread.
        Looper looper = Looper.myLooper();
        if (looper != null || (looper = Looper.getMainLooper()) != null) {
            mHandler = new Handler(looper, this);
        }
        // One MusicPlayer is shared by every MusicUnit built here, and its callbacks come back to
        // this manager.
        musicPlayer = new MusicPlayer(mContext);
        musicPlayer.setCallback(this);


    }

    public void onDestroy() {
        // Stops the playing unit before the players themselves are stopped and released.
        stopCurUnit();
        if (voicePlayer != null) {
            voicePlayer.stop();
            if (voicePlayer instanceof TTSPlayer ) {
                ((TTSPlayer) voicePlayer).release();
            }
        }
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        if (mHandler != null) {
            // Drops any scheduled restart and any queued player callbacks. With mHandler null, add
            // and the other posting methods can't be used until init runs again.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Cleared directly rather than through a message, because the handler is already gone.
        mUnitQueue.clear();
    }

    public void setVoicePlayer(VoicePlayer player) {
        // Each VoiceUnit built in addReport receives the voicePlayer that is set at that moment,
        // so a player set later is not used by units already built.
        voicePlayer = player;
        player.setCallback(this);
    }

    @Override
    public void addReport(String text, long uid, int group, int type) {
        String resPath = null;
        long interval = 0;
        int priority = 0;
        int loopTime = 1;
        int priorityRes = 0;
        // Maps the report type to a ring file, a voice priority and a ring priority. For example,
        // type 4 uses ring file 2, voice priority 8 and ring priority 7, and loops the ring
        // forever (-1). Type 2 has no ring and a 30 s interval. Any unlisted type is dropped.
        switch (type) {
            default:
                return;
            case 6:
                resPath = mRingFiles.get(3);
                interval = 0;
                priority = 10;
                priorityRes = 9;
                break;
            case 4:
                resPath = mRingFiles.get(2);
                interval = 0;
                loopTime = -1;//循环播放
                priority = 8;
                priorityRes = 7;
                break;
            case 3:
                resPath = mRingFiles.get(1);
                interval = 0;
                priority = 5;
                priorityRes = 2;
                break;
            case 1:
                resPath = mRingFiles.get(0);
                interval = 0;
                priority = 3;
                priorityRes = 1;
                break;
            case 2:
                interval = 30 * 1000;
                priority = 4;
                priorityRes = 0;
                break;
        }

        // Follows each "+" with the bracketed tag. The backslash in the replacement escapes the
        // plus, so the output keeps a literal "+".
        if (text != null && text.contains("+")) {
            text = text.replaceAll("\\+", "\\+[=jia1]");
        }

        // 创建 VoiceUnit
        VoiceUnit vu = new VoiceUnit(voicePlayer, text, uid, group, type, priority);
        vu.setInterval(interval);

        // 构造 MusicUnit
        if (priorityRes != 0) {
            // The ring's uid is uid*10+1, so 42 becomes 421. This always differs from the voice
            // unit's own uid, so the duplicate-uid check in ADD_UNIT doesn't drop the pair.
            MusicUnit mu = new MusicUnit(musicPlayer, uid * 10 + 1, group, type, priorityRes);
            mu.setResPath(resPath);
            mu.setLoopTimes(loopTime);
            // The ring is not queued now. It is placed after the voice only when the voice
            // finishes normally with its play-extra flag set.
            vu.setExtraUnit(mu);
        }




        // Only posts the unit. Duplicate checks and placement happen later in handleMessage.
        add(vu);
    }

    @Override
    public void addReport(String text, long uid, int group, int type, int deviceType) {
        // With broadcasting off, the voice text becomes a single space while the ring is still
        // built as usual.
        if (!broadEnable) {
            text = " ";
        }
        String resPath = null;
        long interval = 0;
        int priority = 0;
        int priorityRes = 0;
        int loopTime = 1;
        switch (type) {
            default:
                return;
            case 1:
                resPath = mRingFiles.get(0);
                interval = 0;
                priority = 3;
                priorityRes = 1;
                break;
            case 4:
                resPath = mRingFiles.get(2);
                interval = 0;
                loopTime = -1;//循环播放
                priority = 8;
                priorityRes = 7;
                break;
            case 3:
                resPath = mRingFiles.get(1);
                interval = 0;
                priority = 5;
                priorityRes = 2;
                break;
            case 2:
                interval = 30 * 1000;
                priority = 4;
                priorityRes = 0;
                break;

            case 6:
                resPath = mRingFiles.get(3);
                interval = 0;
                priority = 10;
                priorityRes = 9;
                break;
        }
        if (text != null && text.contains("+")) {
            text = text.replaceAll("\\+", "\\+[=jia1]");
        }

        // 创建 VoiceUnit
        VoiceUnit vu = new VoiceUnit(voicePlayer, text, uid, group, type, priority, deviceType);
        vu.setInterval(interval);

        // 构造 MusicUnit
        if (priorityRes != 0) {
            MusicUnit mu = new MusicUnit(musicPlayer, uid * 10 + 1, group, type, priorityRes, deviceType);
            mu.setResPath(resPath);
            mu.setLoopTimes(loopTime);
            vu.setExtraUnit(mu);
        }
        Log.d(TAG, "musicPriority:" + priorityRes + "--voice:" + vu);
        add(vu);
    }

    @Override
    public void addRing(int group, int type, int times) {
        // Any count below -1 is treated as -1, which means loop forever. A count of 0 queues
        // nothing.
        if (times < -1) {
            times = -1;
        }
        if (times == 0) {
            return;
        }

        String resPath = null;
        int priorityRes = 0;
        switch (type) {
            default:
                return;
            case 6:
                resPath = mRingFiles.get(3);
                priorityRes = 9;
                break;
            case 4:
                resPath = mRingFiles.get(2);
                priorityRes = 7;
                break;

            case 3:
                resPath = mRingFiles.get(1);
                priorityRes = 2;
                break;

            case 1:
                resPath = mRingFiles.get(0);
                priorityRes = 1;
                break;
        }

        // 构造 MusicUnit
        MusicUnit mu = new MusicUnit(musicPlayer, group * 10 + type, group, type, priorityRes);
        mu.setResPath(resPath);
        mu.setLoopTimes(times);
        add(mu);
    }

    @Override
    public void removeByGroupAndType(int group, int type) {
        dumpDebug("removeByGroupAndType: group = " + group + " type = " + type);
        // Without a RemoveReport, isRemovable matches on group and type only, and 0 acts as a
        // wildcard for either.
        Message msg = Message.obtain(mHandler, MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE, group, type);
        msg.sendToTarget();
    }

    @Override
    public void removeByGroupAndType(int group, int type, int deviceType) {
        dumpDebug("removeByGroupAndType: group = " + group + " type = " + type + "--deviceType:" + deviceType);
        Message msg = Message.obtain(mHandler, MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE, group, type);
        // The attached RemoveReport also requires a matching device type, except for types 4 and
        // 2, which match on type alone.
        msg.obj = new RemoveReport(group, type, deviceType);
        msg.sendToTarget();
    }

    @Override
    public void reportVoice(String text) {
        // The uid comes from uptime millis so that separate announcements don't collide in the
        // duplicate check. Priority 6 is also the value Code Blue units are raised to.
        VoiceUnit vu = new VoiceUnit(voicePlayer, text, SystemClock.uptimeMillis(), 0, 5, 6);
        vu.setPlayTimes(1);
        add(vu);
    }

    @Override
    protected void onTalkStateChanged(boolean onTalking) {
        // During a call, rings are suppressed and playback continues only if the setting allows
        // it. The loop pause grows from 1 s to 30 s.
        isExtraEnable = !onTalking;
        isPlayEnable = !onTalking || Setting.isReportOnTalkingEnable();
        mLoopInterval = onTalking ? mTalkingLoopInterval : mNormalLoopInterval;
        // The stop message is posted before the delayed start, so the current unit is stopped
        // before the queue restarts.
        stop();
        if (isPlayEnable) {
            start(mLoopInterval);
        }
    }


    public void add(ReportUnit unit) {
        dumpDebug("add: " + unit.toString());
        // The message target is mHandler, so init must have run first.
        Message.obtain(mHandler, MESSAGE_ADD_UNIT, unit).sendToTarget();
    }

    public void stop() {
        Message.obtain(mHandler, MESSAGE_STOP_QUEUE).sendToTarget();
    }

    public void start(long delay) {
        // Removing pending start messages keeps only the latest scheduled restart. Repeated calls
        // postpone the restart rather than stacking several.
        mHandler.removeMessages(MESSAGE_START_QUEUE);
        Message msg = Message.obtain(mHandler, MESSAGE_START_QUEUE);
        mHandler.sendMessageDelayed(msg, delay);
    }

    public void start() {
        start(0);
    }


    @Override
    public void onPlayStart(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayStart unit = [" + unit + "]");
        // Player callbacks may arrive on the player's thread, so they are handed to the handler
        // instead of touching the queue here.
        Message.obtain(mHandler, MESSAGE_ON_UNIT_START, unit).sendToTarget();
    }

    @Override
    public void onPlayStop(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayStop unit = [" + unit + "]");
        Message.obtain(mHandler, MESSAGE_ON_UNIT_STOP, unit).sendToTarget();
    }

    // 正常结束
    @Override
    public void onPlayFinish(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayFinish unit = [" + unit + "]");
        Message.obtain(mHandler, MESSAGE_ON_UNIT_FINISH, unit).sendToTarget();
    }

    protected boolean canInsert(ReportUnit curUnit, ReportUnit newUnit) {
        // A new unit goes right after the current one if its priority is at least as high. A
        // current 5 with a new 5 gives true, but two units at priority 6 never stack this way.
        if (newUnit.getPriority() == 6 && curUnit.getPriority() == 6) {
            return false;
        }

        return newUnit.getPriority() >= curUnit.getPriority();
    }

    // 当前单元优先级为 3、4、5、10 时不被打断（优先级 8 除外）
    protected boolean canInterrupt(ReportUnit curUnit, ReportUnit newUnit) {
        // Examples: a new 8 stops a current 10. A new 10 stops a current 7, which is the looping
        // ring. A new 6 never stops a current 5.
        if (newUnit.getPriority() == 8) {
            return true;
        }
        if (curUnit.getPriority() == 4 || curUnit.getPriority() == 3 || curUnit.getPriority() == 5 || curUnit.getPriority() == 10) {
            return false;
        }
        return newUnit.getPriority() > curUnit.getPriority();
    }

    protected void startReportUnit(ReportUnit unit) {
        if (!isPlayEnable) {
            // 语音播报禁用
            return;
        }

        // A unit held back by its interval is not played. It is marked as started and then
        // reported stopped 1 s later, so the queue still advances past it.
        if (unit.isDisableByInterval()) {
            onPlayStart(null, unit);
            Message msg = Message.obtain(mHandler, MESSAGE_ON_UNIT_STOP, unit);
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            unit.start();
        }
    }

    protected void resetReportList() {
        ListIterator<ReportUnit> iter = mUnitQueue.listIterator();
        ReportUnit curUnit;
        while (iter.hasNext()) {
            curUnit = iter.next();
            // Units that are extras or have no play times left are removed, and every remaining
            // unit may queue its ring again on the next pass.
            curUnit.setMute(false);
            if (curUnit.isExtra() || curUnit.isNoMorePlayTimes()) {
                iter.remove();
            } else {
                curUnit.setPlayExtra(true);
            }
        }
        // Units inserted after the current one went in by position rather than priority, so the
        // list is re-sorted before each pass.
        mUnitQueue.sort();
    }

    protected void startFirstReportUnit() {
        // Does nothing when the queue is empty. The next add then starts it directly.
        ReportUnit curUnit = mUnitQueue.peekFirst();
        if (curUnit != null) {
            startReportUnit(curUnit);
        }
    }

    private ReportChangeCallback reportChangeCallback;

    public void setReportChangeCallback(ReportChangeCallback reportChangeCallback) {
        this.reportChangeCallback = reportChangeCallback;
    }


    /**
     * Told the voice text of every unit accepted by ADD_UNIT except type 4, and of every unit
     * removed by group and type.
     */
    public interface ReportChangeCallback {
        void addReport(String content);

        void removeReport(String content);
    }

    /**
     * Carries removal criteria that include a device type. Its presence in msg.obj switches
     * isRemovable to the device-aware rules.
     */
    private static class RemoveReport {
        private int group;
        private int type;
        private int deviceType;

        @Override
        public String toString() {
            return "RemoveReport{" +
                    "group=" + group +
                    ", type=" + type +
                    ", deviceType=" + deviceType +
                    '}';
        }

        public RemoveReport(int group, int type, int deviceType) {
            this.group = group;
            this.type = type;
            this.deviceType = deviceType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case MESSAGE_START_QUEUE:
                // 下次启动队列
                resetReportList();
                startFirstReportUnit();
                break;
            case MESSAGE_STOP_QUEUE:
                if (mCurUnit != null) {
                    mCurUnit.stop();
                }
                break;
            case MESSAGE_ADD_UNIT: {
                ReportUnit newUnit = (ReportUnit) msg.obj;
                if (newUnit == null) {
                    break;
                }
                // A unit whose uid is already queued is dropped, so repeated reports for the same
                // uid are not queued twice.
                boolean isDuplicated = false;
                Iterator<ReportUnit> iter = mUnitQueue.iterator();
                while (iter.hasNext()) {//判断播放列表是否已有相同 uid
                    ReportUnit eachUnit = iter.next();
                    if (eachUnit.getUid() == newUnit.getUid()) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (isDuplicated) {
                    break;
                }
                newUnit.setNewInsert(true);
                newUnit.setInsertTime(System.currentTimeMillis());
                // Any voice text containing "Code Blue" is raised to priority 6, whatever its type
                // gave it.
                if (newUnit.getVoiceText() != null && newUnit.getVoiceText().contains("Code Blue")) {
                    newUnit.setPriority(6);
                }
                if (mCurUnit != null && canInsert(mCurUnit, newUnit)) {//判断新单元能否插到正在播放的单元之后
                    int mCurIndex = mUnitQueue.indexOf(mCurUnit);
                    // The new unit goes directly after the playing one. The playing unit's ring is
                    // then skipped, so the new unit follows it without the ring in between.
                    mUnitQueue.add(mCurIndex + 1, newUnit);
                    mCurUnit.setPlayExtra(false);
                    if (canInterrupt(mCurUnit, newUnit)) {
                        // 强插
                        mCurUnit.stop();
                    }
                } else {
                    // When the queue was empty, nothing is playing or scheduled, so the queue
                    // starts at once. Otherwise the unit waits for the running pass or the
                    // scheduled restart.
                    boolean needStart = mUnitQueue.isEmpty();
                    mUnitQueue.addByPriority(newUnit);
                    if (needStart) {
                        start();
                    }
                }
                if (reportChangeCallback != null && 4 != newUnit.getType()) {
                    reportChangeCallback.addReport(newUnit.getVoiceText());
                }
                break;
            }
            case MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE: {
                int group = msg.arg1;
                int type = msg.arg2;
                RemoveReport removeReport = (RemoveReport) msg.obj;
                boolean needNext = false;
                ReportUnit eachUnit;
                ReportUnit nextUnit = null;
                dumpDebug("remove group = " + group + " type = " + type + " curUnit = " + (mCurUnit != null ? mCurUnit.getUid() : "null"));
                dumpReportList();
                ListIterator<ReportUnit> iter = mUnitQueue.listIterator();
                // nextUnit is the first kept unit after the removed current one. If none is kept,
                // the queue restarts after mLoopInterval.
                while (iter.hasNext()) {
                    eachUnit = iter.next();
                    // Every matching unit is removed and reported to the callback, not just the
                    // first.
                    if (isRemovable(group, type, removeReport, eachUnit)) {
                        if (reportChangeCallback != null) {
                            reportChangeCallback.removeReport(eachUnit.getVoiceText());
                        }
                        iter.remove();
                        // Stopping the current unit here is handled once. If it later reports a
                        // stop, the handler finds it missing from the queue and ignores it.
                        if (eachUnit == mCurUnit) {
                            needNext = true;
                            mCurUnit.stop();
                        }
                    } else if (needNext && nextUnit == null) {
                        nextUnit = eachUnit;
                    }
                }
                dumpReportList();
                dumpDebug("after remove: needNext = " + needNext + " nextUnit = " + needNext);
                // If the playing unit was not removed, playback continues untouched.
                if (!needNext) {
                    break;
                }
                if (nextUnit != null) {
                    startReportUnit(nextUnit);
                } else {
                    start(mLoopInterval);
                }
                break;
            }
            // one by one
            case MESSAGE_ON_UNIT_START:
                // Records which unit is actually playing, so later inserts and removals can
                // compare against it.
                mCurUnit = (ReportUnit) msg.obj;
                break;
            case MESSAGE_ON_UNIT_FINISH:
            case MESSAGE_ON_UNIT_STOP: {
                mCurUnit = null;
                ReportUnit curUnit = (ReportUnit) msg.obj;
                // A unit that is no longer queued, for example one just removed, is ignored so
                // that the queue is not advanced twice.
                int mCurIndex = mUnitQueue.indexOf(curUnit);
                if (mCurIndex < 0) {
                    break;
                }
                boolean needStart = false;
                Iterator<ReportUnit> iter = mUnitQueue.listIterator();
                while (iter.hasNext()) {
                    ReportUnit eachUnit = iter.next();
                    // The check covers the whole queue, and the flag is set if any queued text
                    // ends with "Code Blue".
                    if (eachUnit.getVoiceText() != null && eachUnit.getVoiceText().endsWith("Code Blue")) {
                        needStart = true;
                    }
                }
                // Only a normal finish adds the ring. A stop or interrupt skips it, as does a call
                // in progress.
                if (msg.what == MESSAGE_ON_UNIT_FINISH && isExtraEnable) {
                    if (curUnit.isPlayExtra()) {
                        ReportUnit eu = curUnit.getExtraUnit();
                        if (eu != null) {
                            // Example: voice A at index 0 finishes with a ring. The ring is
                            // inserted at index 1, so it plays next.
                            mUnitQueue.add(mCurIndex + 1, eu);
                        }
                    }
                }
                if (mCurIndex < mUnitQueue.size() - 1) {
                    ReportUnit nextUnit = mUnitQueue.get(mCurIndex + 1);
                    // When a Code Blue unit is queued and the unit that just ended has no voice
                    // text, such as a ring, the pass ends early and the queue restarts after the
                    // loop pause.
                    if (needStart && curUnit.getVoiceText() == null) {
                        start(mLoopInterval);
                        return true;
                    }

                    // mCurUnit is set here so that inserts arriving before the start callback
                    // still see a current unit.
                    mCurUnit = nextUnit;
                    startReportUnit(nextUnit);
                } else {
                    // At the end of the queue, the next pass starts after mLoopInterval, and the
                    // restart drops rings and spent units.
                    start(mLoopInterval);
                }
                break;
            }
        }
        return true;
    }


    protected void dumpDebug(String content) {
        // DEBUG is a compile-time false, so these messages are never logged.
        if (DEBUG) {
            Log.d(TAG, content);
        }
    }

    protected void dumpReportList() {
        if (!DEBUG) {
            return;
        }
    }


    /**
     * 判断单元是否满足移除条件
     */
    private boolean isRemovable(int group, int type, RemoveReport removeReport, ReportUnit currentUnit) {
        // With a RemoveReport, types 4 and 2 match every unit of that type, whatever its group or
        // device.
        if (removeReport != null) {
            int rType = removeReport.getType();
            int rGroup = removeReport.getGroup();
            int rDeviceType = removeReport.getDeviceType();
            if (rType == 4 || rType == 2) {
                return currentUnit.getType() == rType;
            } else {
                int leType = currentUnit.getDeviceType();
                boolean groupEquals = rGroup == 0 || currentUnit.getGroup() == rGroup;
                boolean typeEquals = rType == 0 || currentUnit.getType() == rType;
                // Group and type accept 0 as a wildcard, but the device type must match exactly. A
                // unit whose device type is -1 never matches, so RemoveReport(5, 1, 2) removes
                // group 5, type 1, device 2 only.
                boolean deviceTypeEquals = leType != -1 && currentUnit.getDeviceType() == rDeviceType;
                if (!groupEquals || !typeEquals || !deviceTypeEquals) {
                    return false;
                }
                return true;
            }
        }
        // With no RemoveReport, group 0 with type 0 removes every unit.
        return (group == 0 || currentUnit.getGroup() == group) && (type == 0 || currentUnit.getType() == type);
    }

    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public void stopCurUnit() {
        // Stops only the playing unit. The queue and any scheduled restart stay in place.
        if (mCurUnit != null) {
            mCurUnit.stop();
        }
    }

    public void stopReportAndClearQueue() {
        // Unlike onDestroy, this keeps mHandler, so the manager can accept new reports right
        // afterwards.
        if (mCurUnit != null) {
            mCurUnit.stop();
            mCurUnit = null;
        }
        if (voicePlayer != null) {
            voicePlayer.stop();
        }

        if (musicPlayer != null) {
            musicPlayer.stop();
        }

        if (mHandler != null) {
            // Discards scheduled restarts and pending callbacks, so the stopped unit cannot
            // advance the now-empty queue.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mUnitQueue != null) {
            mUnitQueue.clear();
        }
    }

}
