/*
 * Base for device connection managers: it holds the device address, type, connection type and
 * connection state, plus a list of softly referenced listeners. Subclasses report state changes
 * through callbackState, which stores the new state and then notifies each live listener, and
 * report results through dataCallback. Soft references can be cleared by the garbage collector
 * under memory pressure, so a caller must keep its own strong reference to a listener to stay
 * registered. The register, unregister and dispatch methods all lock on the manager, so none of
 * them runs concurrently with another.
 */
package com.pelrerex.sdk.manager;

import com.pelrerex.sdk.interfs.IBaseCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.util.SdkLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceManager implements IDeviceManager {
    /**
     * Static, so this one cached pool is shared by every manager instance.
     */
    public static ExecutorService sTheadExecutor = Executors.newCachedThreadPool();
    protected static final byte MAX_RETRY_COUNT = 6;
    /**
     * The runtime subclass's simple name; it prefixes log lines and is the only field equals and
     * hashCode look at.
     */
    protected String TAG = getClass().getSimpleName();
    protected DeviceType deviceType;
    protected String address;
    protected final ArrayList<SoftReference<IBaseCallback>> mCallbacks = new ArrayList<SoftReference<IBaseCallback>>();
    public ConnectType mConnectType = ConnectType.BLE;
    /**
     * Starts as DISCONNECT and changes only through callbackState in the code here.
     */
    protected CONNECTION_STATE mConnectionState = CONNECTION_STATE.DISCONNECT;
    protected static final short CALLBACK_TIMEOUT = 3000;

    public CONNECTION_STATE getConnectionState() {
        return mConnectionState;
    }

    public String getAddress() {
        return address;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Only CONNECTED counts as connected; every other state returns false. Each call writes a log
     * line.
     */
    public boolean isConnected() {
        CONNECTION_STATE connectionState = getConnectionState();
        SdkLog.log(TAG + " isConnected state:" + connectionState);
        return connectionState == CONNECTION_STATE.CONNECTED;
    }

    /**
     * A null CallbackData counts as failure rather than throwing.
     */
    public boolean checkCallbackDataStatus(CallbackData callbackData) {
        return callbackData != null && callbackData.isSuccess();
    }

    /**
     * A listener already in the list, compared by identity, is removed and appended again, so it
     * appears once and moves to the end of the dispatch order. Entries whose referent was cleared
     * are dropped in the same pass. A null listener is ignored.
     */
    public synchronized void registCallBack(IBaseCallback callbackV2) {
        if (callbackV2 == null) {
            return;
        }
        SoftReference<IBaseCallback> sr = new SoftReference<IBaseCallback>(callbackV2);
        Iterator<SoftReference<IBaseCallback>> iterator = mCallbacks.iterator();
        while (iterator.hasNext()) {
            SoftReference<IBaseCallback> temp = iterator.next();
            if (temp.get() == null) {
                iterator.remove();
            } else if (callbackV2 == temp.get()) {
                iterator.remove();
            }
        }
        mCallbacks.add(sr);
    }

    /**
     * Matching uses equals rather than identity, so every entry equal to the argument is removed.
     * Cleared entries are not pruned here; registCallBack and dataCallback remove them.
     */
    public synchronized void unRegistCallBack(IBaseCallback callbackV2) {
        if (callbackV2 == null) {
            return;
        }
        Iterator<SoftReference<IBaseCallback>> iterator = mCallbacks.iterator();
        while (iterator.hasNext()) {
            SoftReference<IBaseCallback> temp = iterator.next();
            if (callbackV2.equals(temp.get())) {
                iterator.remove();
            }
        }
    }

    /**
     * Delivers the same CallbackData to each live listener in registration order. The manager's
     * lock is held while listeners run, so a listener that blocks delays every other synchronized
     * call on this manager.
     */
    public synchronized void dataCallback(CallbackData callbackData) {
        if (mCallbacks.size() > 0) {
            // A copy is walked, so a callback may register or unregister callbacks while it runs.
            Iterator<SoftReference<IBaseCallback>> iterator = new ArrayList<SoftReference<IBaseCallback>>(mCallbacks).iterator();
            SoftReference<IBaseCallback> reference;
            IBaseCallback callbackV2;
            while (iterator.hasNext()) {
                reference = iterator.next();
                callbackV2 = reference.get();
                if (callbackV2 == null) {
                    // Removing from the original list is allowed here because the loop walks the
                    // copy.
                    mCallbacks.remove(reference);
                    continue;
                }
                callbackV2.onResultCallback(this, callbackData);
            }
        }
    }

    /**
     * The state is stored before listeners run, so a listener that calls getConnectionState sees
     * the new value. Cleared references are skipped but left in the list.
     */
    protected synchronized void callbackState( CONNECTION_STATE state) {
        SdkLog.log(TAG + " callbackState state1:" + mConnectionState + ",state2:" + state + ",size:" + mCallbacks.size());
        mConnectionState = state;
        if ( mCallbacks.size() > 0) {
            for (SoftReference<IBaseCallback> callback : new ArrayList<SoftReference<IBaseCallback>>(mCallbacks)) {
                if (callback.get() != null) {
                    callback.get().onStateChanged(this, state);
                }
            }
        }
    }

    /**
     * This and each check method below return false for null without compiling a pattern.
     * Otherwise they report whether the whole name, not just part of it, matches the pattern.
     */
    public static boolean checkRestOnZ1(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkRestOnZ2(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkRestOnZ400(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkRestOnZ400T(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkRestOn(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkPillow(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkSleepDot(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkSleepDot502(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    public static boolean checkSleepDot502T(String respName) {
        if (respName == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(respName);
        return matcher.matches();
    }

    /**
     * Each subclass supplies the bytes it sends as a heartbeat.
     */
    public abstract byte[] getHeartbeatData();

    public interface BaseCallbackType {
        String MTU = "";
        String CONNECT_DEVICE = "connect_device";
        String LOGIN_DEVICE = "login_device";
        String DEVICE_INFO_GET = "device_info_get";
        String SYNC_TIME = "sync_time";
        String DEVICE_OPER = "device_oper";
        String REBOOT = "reboot";
        String RESTORE_FACTORY = "restore_factory";
        String BIRTHDAY_SET = "birthday_set";
        String BIRTHDAY_GET = "birthday_get";
        String FIRMWARE_UPGRADE_SUMMARY = "firmware_upgrade_summary";
        String FIRMWARE_UPGRADE_PROGRESS = "firmware_upgrade_progress";
        String FIRMWARE_UPGRADE_DETAIL = "firmware_upgrade_detail";
        String DEVICE_VERSION_GET = "device_version_get";
        String FIRMWARE_UPGRADE = "firmware_upgrade";
        String LOGIN_SERVER = "login_server";
        String CONNECT_SERVER = "connect_server";

    }

    /**
     * Two managers are equal when they have the same runtime class and TAG, whatever their address
     * or state. So two managers of one subclass for different devices compare equal, which matters
     * if they are kept in sets or used as map keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceManager manager = (DeviceManager) o;

        return TAG != null ? TAG.equals(manager.TAG) : manager.TAG == null;
    }

    @Override
    public int hashCode() {
        return TAG != null ? TAG.hashCode() : 0;
    }

    @Override
    public String toString() {
        return TAG + " connS:" + getConnectionState();
    }

    /**
     * mConnectType starts as BLE.
     */
    public enum ConnectType {
        BLE,
        TCP;
    }
}
