/*
 * Drives a BM8701 device over BLE. Each public command checks Bluetooth state, then on
 * sTheadExecutor builds a BM8701DevicePacket body and sends it under a numeric message type. A
 * successful reply is turned into a domain object, and the CallbackData, tagged with a
 * CallbackType string, goes to dataCallback. Incoming bytes reach handleData, which rebuilds
 * frames in a shared buffer, checks their CRC32 and routes them by frame type: reports to
 * parsePostData, device requests to parseRequestData, and any other frame to mReceiveDataPack. The
 * Sync and Syn variants do the same work on the caller's thread and return the outcome instead of
 * calling back.
 */
package com.pelrerex.sdk.bm8701_2_ble;

import android.content.Context;
import android.os.SystemClock;

import com.pelrerex.sdk.bm8701_2_ble.domain.CollectStatus;
import com.pelrerex.sdk.bm8701_2_ble.domain.DataUploadConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.DeviceInfo;
import com.pelrerex.sdk.bm8701_2_ble.domain.HBExceptionConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.HistoryData;
import com.pelrerex.sdk.bm8701_2_ble.domain.HistorySummaryData;
import com.pelrerex.sdk.bm8701_2_ble.domain.RawData;
import com.pelrerex.sdk.bm8701_2_ble.domain.RealtimeData;
import com.pelrerex.sdk.bm8701_2_ble.domain.RealtimeDataInterval;
import com.pelrerex.sdk.bm8701_2_ble.domain.SensorState;
import com.pelrerex.sdk.bm8701_2_ble.domain.SleepConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.SleepState;
import com.pelrerex.sdk.interfs.IMonitorManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.ble.BleManager;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * handleData keeps a partly received frame in packetBuf between calls, so the bytes of one
 * connection must reach this instance in the order they arrive for frames to be rebuilt.
 */
public class BM8701DeviceManager extends BleManager implements IMonitorManager {
    /**
     * Held only locally: it is never sent to the device, only copied into the DeviceInfo that
     * getDeviceInfo reports, and it stays null until setDeviceName is called.
     */
    private String deviceName;
    /**
     * Holds bytes from the start of the current frame up to the newest byte received; handleData
     * creates it on first use and clearPacketBuffer resets it after each complete, failed or
     * overflowing frame.
     */
    private ByteBuffer packetBuf;

    public BM8701DeviceManager(Context context) {
        super(context);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Sends the four time values as a SyncTimePacket under message 513 through postDevice rather
     * than requestDevice, and passes the returned CallbackData on unchanged apart from the
     * "sync_time" tag.
     */
    public void syncTime(final int timestamp, final int timezone, final byte season, final int seasonOffset) {
        if (!checkBluetoothState("sync_time")) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                BM8701DevicePacket.SyncTimePacket packet = new BM8701DevicePacket.SyncTimePacket(timestamp, timezone, season, seasonOffset);
                CallbackData cd = postDevice((short) 513, packet);
                cd.setCallbackType("sync_time");
                dataCallback(cd);
            }
        });
    }

    /**
     * Waits up to 3000 for message 514 through getProductInfo and reports device id and firmware
     * version from the reply, but takes the device name from the local field.
     */
    @Override
    public void getDeviceInfo() {
        if (!checkBluetoothState("device_info_get")) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.ProductInfoRsp rsp = getProductInfo(3000);
                CallbackData cd = new CallbackData<>();
                cd.setCallbackType("device_info_get");
                // getProductInfo returns null on any failure, so the status is 0 when a reply was
                // decoded and -2 otherwise; rsp is read only on the success branch.
                cd.setStatus(rsp != null ? (short) 0 : (short) -2);
                if (cd.isSuccess()) {
                    DeviceInfo di = new DeviceInfo();
                    di.setDeviceId(rsp.deviceId);
                    di.setFirmwareVersion(rsp.curFirmwareVer);
                    di.setDeviceName(getDeviceName());
                    cd.setResult(di);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Writes the heart- and breath-rate limits as message 944; hBExceptionGet reads them back with
     * the next number, 945, the same set/get pairing used by 946/947 and 948/949.
     */
    public void hBExceptionSet(final String deviceId, final short deviceType, final byte num, final byte minHeartRate, final byte maxHeartRate, final byte minBreathRate, final byte maxBreathRate) {
        if (!checkBluetoothState(CallbackType.HB_EXCEPTION_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.HBExceptionPacket packet = new BM8701DevicePacket.HBExceptionPacket(deviceId, deviceType, num,
                        minHeartRate, maxHeartRate, minBreathRate, maxBreathRate);
                // A set only needs the status, so the CallbackData goes out without its result
                // being converted.
                CallbackData cd = requestDevice((short) 944, packet);
                cd.setCallbackType(CallbackType.HB_EXCEPTION_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * Needs no arguments. The reply is cast to HBExceptionPacket and copied field by field into an
     * HBExceptionConfig, which replaces the raw packet as the result.
     */
    public void hBExceptionGet() {
        if (!checkBluetoothState(CallbackType.HB_EXCEPTION_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 945);
                cd.setCallbackType(CallbackType.HB_EXCEPTION_GET);
                if (cd.isSuccess()) {
                    // The cast assumes message 945 is always decoded as an HBExceptionPacket; a
                    // different body type would throw here on the executor thread.
                    BM8701DevicePacket.HBExceptionPacket packet = (BM8701DevicePacket.HBExceptionPacket) cd.getResult();
                    HBExceptionConfig config = new HBExceptionConfig();
                    config.setDeviceId(packet.deviceId);
                    config.setDeviceType(packet.deviceType);
                    config.setNum(packet.num);
                    config.setMinHeartRate(packet.minHeartRate);
                    config.setMaxHeartRate(packet.maxHeartRate);
                    config.setMinBreathRate(packet.minBreathRate);
                    config.setMaxBreathRate(packet.maxBreathRate);
                    cd.setResult(config);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Sends the body and mattress parameters together with device id, type and num as message 946.
     */
    public void sleepConfigSet(final String deviceId, final short deviceType, final byte num, final byte weight, final byte height, final byte mattressThickness, final byte mattressMaterial) {
        if (!checkBluetoothState(CallbackType.SLEEP_CONFIG_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.SleepConfigPacket packet = new BM8701DevicePacket.SleepConfigPacket(deviceId, deviceType, num,
                        weight, height, mattressThickness, mattressMaterial);
                CallbackData cd = requestDevice((short) 946, packet);
                cd.setCallbackType(CallbackType.SLEEP_CONFIG_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * Reads message 947 and copies the SleepConfigPacket fields into a SleepConfig, so listeners
     * see the domain type, not the wire packet.
     */
    public void sleepConfigGet() {
        if (!checkBluetoothState(CallbackType.SLEEP_CONFIG_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 947);
                cd.setCallbackType(CallbackType.SLEEP_CONFIG_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.SleepConfigPacket packet = (BM8701DevicePacket.SleepConfigPacket) cd.getResult();
                    SleepConfig config = new SleepConfig();
                    config.setDeviceId(packet.deviceId);
                    config.setDeviceType(packet.deviceType);
                    config.setNum(packet.num);
                    config.setWeight(packet.weight);
                    config.setHeight(packet.height);
                    config.setMattressThickness(packet.mattressThickness);
                    config.setMattressMaterial(packet.mattressMaterial);
                    cd.setResult(config);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Only the hour value is configurable besides the device identity; it is sent as message 948.
     */
    public void dataUploadConfigSet(final String deviceId, final short deviceType, final byte hour) {
        if (!checkBluetoothState(CallbackType.DATA_UPLOAD_CONFIG_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DataUploadPacket packet = new BM8701DevicePacket.DataUploadPacket(deviceId, deviceType, hour);
                CallbackData cd = requestDevice((short) 948, packet);
                cd.setCallbackType(CallbackType.DATA_UPLOAD_CONFIG_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * Reads message 949 and turns the DataUploadPacket into a DataUploadConfig with the same three
     * fields.
     */
    public void dataUploadConfigGet() {
        if (!checkBluetoothState(CallbackType.DATA_UPLOAD_CONFIG_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 949);
                cd.setCallbackType(CallbackType.DATA_UPLOAD_CONFIG_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.DataUploadPacket packet = (BM8701DevicePacket.DataUploadPacket) cd.getResult();
                    DataUploadConfig config = new DataUploadConfig();
                    config.setDeviceId(packet.deviceId);
                    config.setDeviceType(packet.deviceType);
                    config.setHour(packet.hour);
                    cd.setResult(config);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Asks for message 1026 for one device identity. The same number also arrives unrequested, and
     * parsePostData then tags it COLLECT_STATUS_POST instead of COLLECT_STATUS_GET.
     */
    public void collectStatusGet(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.COLLECT_STATUS_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = requestDevice((short) 1026, packet);
                cd.setCallbackType(CallbackType.COLLECT_STATUS_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.CollectStatusRsp rsp = (BM8701DevicePacket.CollectStatusRsp) cd.getResult();
                    CollectStatus status = new CollectStatus();
                    status.setDeviceId(rsp.deviceId);
                    status.setDeviceType(rsp.deviceType);
                    status.setNum(rsp.num);
                    status.setStatus(rsp.status);
                    status.setTimestamp(rsp.timestamp);
                    cd.setResult(status);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Unlike most getters, the result becomes the bare exist byte from the reply, not a domain
     * object.
     */
    public void expandSensorConfigGet() {
        if (!checkBluetoothState(CallbackType.EXPAND_SENSOR_CONFIG_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 963);
                cd.setCallbackType(CallbackType.EXPAND_SENSOR_CONFIG_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.ExpandSensorConfigPacket rsp = (BM8701DevicePacket.ExpandSensorConfigPacket) cd.getResult();
                    cd.setResult(rsp.exist);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Sends the single exist flag as message 962, one below the getter's 963.
     */
    public void expandSensorConfigSet(final byte exist) {
        if (!checkBluetoothState(CallbackType.EXPAND_SENSOR_CONFIG_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.ExpandSensorConfigPacket packet = new BM8701DevicePacket.ExpandSensorConfigPacket(exist);
                CallbackData cd = requestDevice((short) 962, packet);
                cd.setCallbackType(CallbackType.EXPAND_SENSOR_CONFIG_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * Sends the mode byte as message 966; bleWiFiModeGet reads it with 967.
     */
    public void bleWiFiModeSet(final byte mode) {
        if (!checkBluetoothState(CallbackType.BLE_WIFI_MODE_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.BleWiFiModePacket packet = new BM8701DevicePacket.BleWiFiModePacket(mode);
                CallbackData cd = requestDevice((short) 966, packet);
                cd.setCallbackType(CallbackType.BLE_WIFI_MODE_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * As with expandSensorConfigGet, the result is reduced to the bare mode byte.
     */
    public void bleWiFiModeGet() {
        if (!checkBluetoothState(CallbackType.BLE_WIFI_MODE_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 967);
                cd.setCallbackType(CallbackType.BLE_WIFI_MODE_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.BleWiFiModePacket packet = (BM8701DevicePacket.BleWiFiModePacket) cd.getResult();
                    cd.setResult(packet.mode);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Decoding is the same for messages 1187, 1190 and 1192: each SensorStateRsp becomes a
     * SensorState, and only the message number and callback tag differ.
     */
    public void outOfBedSensorStatesGet(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.OUT_OF_BED_SENSOR_STATE_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket request = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = requestDevice((short) 1187, request);
                cd.setCallbackType(CallbackType.OUT_OF_BED_SENSOR_STATE_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.SensorStateRsp rsp = (BM8701DevicePacket.SensorStateRsp) cd.getResult();
                    SensorState state = new SensorState();
                    state.setDeviceId(rsp.deviceId);
                    state.setDeviceType(rsp.deviceType);
                    state.setNum(rsp.num);
                    state.setState(rsp.state);
                    cd.setResult(state);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Same decoding as outOfBedSensorStatesGet, under message 1190.
     */
    public void pressureSensorInitStateGet(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.PRESSURE_SENSOR_INIT_STATE_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket request = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = requestDevice((short) 1190, request);
                cd.setCallbackType(CallbackType.PRESSURE_SENSOR_INIT_STATE_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.SensorStateRsp rsp = (BM8701DevicePacket.SensorStateRsp) cd.getResult();
                    SensorState state = new SensorState();
                    state.setDeviceId(rsp.deviceId);
                    state.setDeviceType(rsp.deviceType);
                    state.setNum(rsp.num);
                    state.setState(rsp.state);
                    cd.setResult(state);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Same decoding as outOfBedSensorStatesGet, under message 1192.
     */
    public void expandSensorStateGet(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.EXPAND_SENSOR_STATE_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket request = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = requestDevice((short) 1192, request);
                cd.setCallbackType(CallbackType.EXPAND_SENSOR_STATE_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.SensorStateRsp rsp = (BM8701DevicePacket.SensorStateRsp) cd.getResult();
                    SensorState state = new SensorState();
                    state.setDeviceId(rsp.deviceId);
                    state.setDeviceType(rsp.deviceType);
                    state.setNum(rsp.num);
                    state.setState(rsp.state);
                    cd.setResult(state);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Here the setter uses the higher number, 4114, and the getter 4113, the reverse of the 944 to
     * 949 pairs.
     */
    public void realtimeDataIntervalSet(final byte num, final byte interval) {
        if (!checkBluetoothState(CallbackType.REALTIME_DATA_INTERVAL_SET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.RealtimeDataIntervalPacket packet = new BM8701DevicePacket.RealtimeDataIntervalPacket(num, interval);
                CallbackData cd = requestDevice((short) 4114, packet);
                cd.setCallbackType(CallbackType.REALTIME_DATA_INTERVAL_SET);
                dataCallback(cd);
            }
        });
    }

    /**
     * Copies num and interval from message 4113 into a RealtimeDataInterval.
     */
    public void realtimeDataIntervalGet() {
        if (!checkBluetoothState(CallbackType.REALTIME_DATA_INTERVAL_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = requestDevice((short) 4113);
                cd.setCallbackType(CallbackType.REALTIME_DATA_INTERVAL_GET);
                if (cd.isSuccess()) {
                    BM8701DevicePacket.RealtimeDataIntervalPacket packet = (BM8701DevicePacket.RealtimeDataIntervalPacket) cd.getResult();
                    RealtimeDataInterval interval = new RealtimeDataInterval();
                    interval.setNum(packet.num);
                    interval.setInterval(packet.interval);
                    cd.setResult(interval);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * Requests message 4356. The same number, when pushed by the device, is decoded in
     * parsePostData and tagged SLEEP_STATE_POST.
     */
    public void sleepStateGet(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.SLEEP_STATE_GET)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket request = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = requestDevice((short) 4356, request);
                cd.setCallbackType(CallbackType.SLEEP_STATE_GET);
                if (cd.isSuccess()) {
                    // The getter copies the same eleven state fields and timestamps as the 4356
                    // case of parsePostData, so a change to SleepStateRsp has to be mirrored in
                    // both places.
                    BM8701DevicePacket.SleepStateRsp rsp = (BM8701DevicePacket.SleepStateRsp) cd.getResult();
                    SleepState state = new SleepState();
                    state.setDeviceId(rsp.deviceId);
                    state.setDeviceType(rsp.deviceType);
                    state.setNum(rsp.num);
                    state.setAsleepFlag(rsp.asleepFlag);
                    state.setAsleepTime(rsp.asleepTime);
                    state.setWakeupFlag(rsp.wakeupFlag);
                    state.setWakeupTime(rsp.wakeupTime);
                    state.setOutOfBedFlag(rsp.outOfBedFlag);
                    state.setOutOfBedTime(rsp.outOfBedTime);
                    state.setSleepState(rsp.sleepState);
                    state.setSleepStateTime(rsp.sleepStateTime);
                    state.setSitupFlag(rsp.situpFlag);
                    state.setSitupTime(rsp.situpTime);
                    cd.setResult(state);
                }
                dataCallback(cd);
            }
        });
    }

    /**
     * The Syn call reduces the device answer to a boolean, so the callback carries only status 0
     * or -3 and no device status or result.
     */
    public void realtimeDataStart(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.REALTIME_DATA_START)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = realtimeDataStartSyn(deviceId, deviceType, num);
                CallbackData cd = new CallbackData<>();
                cd.setCallbackType(CallbackType.REALTIME_DATA_START);
                cd.setStatus(isSuccess ? (short) 0 : (short) -3);
                dataCallback(cd);
            }
        });
    }

    /**
     * Sends notice 7. If checkBluetoothState() fails it returns false without any callback, so
     * callers on their own thread must handle that themselves.
     */
    public boolean realtimeDataStartSyn(final String deviceId, final short deviceType, final byte num) {
        if (checkBluetoothState()) {
            BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
            CallbackData cd = sendNotice((short) 7, packet);
            return cd.isSuccess();
        }
        return false;
    }

    public void realtimeDataStop(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.REALTIME_DATA_STOP)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = realtimeDataStopSyn(deviceId, deviceType, num);
                CallbackData cd = new CallbackData<>();
                cd.setCallbackType(CallbackType.REALTIME_DATA_STOP);
                cd.setStatus(isSuccess ? (short) 0 : (short) -3);
                dataCallback(cd);
            }
        });
    }

    /**
     * Counterpart of realtimeDataStartSyn using notice 8, with the same false return when
     * Bluetooth is unavailable.
     */
    public boolean realtimeDataStopSyn(final String deviceId, final short deviceType, final byte num) {
        if (checkBluetoothState()) {
            BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
            CallbackData cd = sendNotice((short) 8, packet);
            return cd.isSuccess();
        }
        return false;
    }


    /**
     * Sends notice 15 and, unlike realtimeDataStart, passes the notice's own CallbackData through,
     * with its status, once tagged. Raw samples are decoded from message 1290 in parsePostData.
     */
    public void rawDataStart(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.RAW_DATA_START)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = sendNotice((short) 15, packet);
                cd.setCallbackType(CallbackType.RAW_DATA_START);
                dataCallback(cd);
            }
        });
    }

    /**
     * Notice 16, handled like rawDataStart.
     */
    public void rawDataStop(final String deviceId, final short deviceType, final byte num) {
        if (!checkBluetoothState(CallbackType.RAW_DATA_STOP)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, num);
                CallbackData cd = sendNotice((short) 16, packet);
                cd.setCallbackType(CallbackType.RAW_DATA_STOP);
                dataCallback(cd);
            }
        });
    }

    /**
     * Reorders the arguments into the UpdateSummary constructor (totalSize, checksum, totalNum,
     * type, packetType, subsize) and uses delay as the per-attempt timeout of the async path.
     */
    public void sendUpdateSummary(final short type, final byte packetType, final int totalSize, final int checksum, final int totalNum, final short subsize, final int delay) {
        final BM8701DevicePacket.UpdateSummary summary = new BM8701DevicePacket.UpdateSummary(totalSize, checksum, totalNum, type, packetType, subsize);
        sendUpdateSummary(summary, delay);
    }

    @Override
    public void sendUpdateSummary(final DataPacket.BaseUpdateSummary summary, final int timeout) {
        if (!checkBluetoothState("firmware_upgrade_summary")) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = sendUpdateSummarySync(summary, timeout);
                CallbackData cd = new CallbackData<>();
                cd.setCallbackType("firmware_upgrade_summary");
                cd.setStatus(isSuccess ? (short) 0 : (short) -3);
                dataCallback(cd);
            }
        });
    }

    @Override
    public boolean sendUpdateSummarySync(final DataPacket.BaseUpdateSummary summary, final int delay) {
        if (checkBluetoothState()) {
            boolean isSuccess = false;
            for (int i = 0; i < 6; i++) {
                CallbackData cd = requestDevice((short) 1286, summary, delay);
                BM8701DevicePacket.UpgradeRsp rsp = (BM8701DevicePacket.UpgradeRsp) cd.getResult();
                if (cd.isSuccess()) {
                    isSuccess = true;
                    break;
                }
                SystemClock.sleep(300);
            }
            return isSuccess;
        }
        return false;
    }

    @Override
    public void sendUpdateDetail(final DataPacket.UpdateDetail detail, final int timeout) {
        if (!checkBluetoothState("firmware_upgrade_detail")) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = sendUpdateDetailSync(detail, timeout);
                CallbackData cd = new CallbackData<>();
                cd.setCallbackType("firmware_upgrade_detail");
                cd.setStatus(isSuccess ? (short) 0 : (short) -3);
                dataCallback(cd);
            }
        });
    }

    @Override
    public boolean sendUpdateDetailSync(final DataPacket.UpdateDetail detail, final int delay) {
        if (checkBluetoothState()) {
            boolean isSuccess = false;
            for (int i = 0; i < 6; i++) {
                CallbackData cd = requestDevice((short) 1287, detail, delay);
                SdkLog.log(TAG + " sendUpdateDetail i:" + i + ",data:" + cd);
                if (cd.isSuccess()) {
                    isSuccess = true;
                    break;
                }
                SystemClock.sleep(100);
            }
            return isSuccess;
        }
        return false;
    }

    /**
     * Returns null instead of the CallbackData on failure, which is how getDeviceInfo tells the
     * two cases apart and chooses status -2.
     */
    private BM8701DevicePacket.ProductInfoRsp getProductInfo(final int timeout) {
        CallbackData cd = requestDevice((short) 514, timeout);
        return cd.isSuccess() ? (BM8701DevicePacket.ProductInfoRsp) cd.getResult() : null;
    }

    /**
     * Sends notice 68 with num set to -1 in the DevicePacket rather than a caller-supplied number.
     */
    public void reboot(final String deviceId, final short deviceType) {
        if (!checkBluetoothState("reboot")) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BM8701DevicePacket.DevicePacket packet = new BM8701DevicePacket.DevicePacket(deviceId, deviceType, (byte) -1);
                CallbackData cd = sendNotice((short) 68, packet);
                cd.setCallbackType("reboot");
                dataCallback(cd);
            }
        });
    }

    /**
     * Only schedules queryHistoryDataSync, which checks Bluetooth state again itself; the start,
     * end and order values are passed on in that order.
     */
    public void queryHistoryData(final String deviceId, final short deviceType, final byte num, final int startTime, final int endTime, final byte order) {
        if (!checkBluetoothState(CallbackType.HISTORY_DATA_QUERY)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData cd = queryHistoryDataSync(deviceId, deviceType, num, startTime, endTime, order);
                dataCallback(cd);
            }
        });
    }

    /**
     * checkBluetoothState4Callback returns null when Bluetooth is usable and a ready CallbackData
     * otherwise, and that object is returned as is. Otherwise it requests message 4360.
     */
    public CallbackData queryHistoryDataSync(final String deviceId, final short deviceType, final byte num, final int dateTime1, final int dateTime2, final byte sort) {
        CallbackData cd = checkBluetoothState4Callback(CallbackType.HISTORY_DATA_QUERY);
        if (cd != null) {
            return cd;
        }
        BM8701DevicePacket.HistoryDataQueryReq packet = new BM8701DevicePacket.HistoryDataQueryReq(deviceId, deviceType, num, dateTime1, dateTime2, sort);
        cd = requestDevice((short) 4360, packet);
        cd.setCallbackType(CallbackType.HISTORY_DATA_QUERY);
        if (cd.isSuccess()) {
            BM8701DevicePacket.HistoryDataQueryRsp rsp = (BM8701DevicePacket.HistoryDataQueryRsp) cd.getResult();
            HistorySummaryData data = new HistorySummaryData();
            data.setDeviceId(rsp.deviceId);
            data.setDeviceType(rsp.deviceType);
            data.setNum(rsp.num);
            data.setUserId(rsp.userId);
            // The result list is always non-null: a reply with no summaries yields an empty
            // HistorySummaryData list rather than null.
            List<HistorySummaryData.HistorySummary> list = new ArrayList<>();
            if (rsp.list.size() > 0) {
                HistorySummaryData.HistorySummary summary;
                for (BM8701DevicePacket.HistorySummary item : rsp.list) {
                    summary = new HistorySummaryData.HistorySummary();
                    summary.setAlgorithmVersion(item.algorithmVersion);
                    summary.setTimestamp(item.timestamp);
                    summary.setInterval(item.interval);
                    summary.setRecordCount(item.recordCount);
                    summary.setStopWay(item.stopWay);
                    list.add(summary);
                }
            }
            data.setList(list);
            cd.setResult(data);
        }
        return cd;
    }

    /**
     * The sync variant receives startTime as dateTime, offset as serialNo and count as sort,
     * matched by position only.
     */
    public void downloadHistoryData(final String deviceId, final short deviceType, final byte num, final int startTime, final int offset, final short count) {
        if (!checkBluetoothState(CallbackType.HISTORY_DATA_DOWNLOAD)) {
            return;
        }
        sTheadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                CallbackData cd = downloadHistoryDataSync(deviceId, deviceType, num, startTime, offset, count);
                dataCallback(cd);
            }
        });
    }

    /**
     * Requests message 4361 and builds a HistoryData with the same fields that parseRequestData
     * fills from a pushed 4359 frame.
     */
    public CallbackData downloadHistoryDataSync(String deviceId, short deviceType, byte num, int dateTime, int serialNo, short sort) {
        CallbackData cd = checkBluetoothState4Callback(CallbackType.HISTORY_DATA_DOWNLOAD);
        if (cd != null) {
            return cd;
        }
        BM8701DevicePacket.HistoryDataDownloadReq packet = new BM8701DevicePacket.HistoryDataDownloadReq(deviceId, deviceType, num, dateTime, serialNo, sort);
        cd = requestDevice((short) 4361, packet);
        cd.setCallbackType(CallbackType.HISTORY_DATA_DOWNLOAD);
        if (cd.isSuccess()) {
            BM8701DevicePacket.HistoryDataRsp rsp = (BM8701DevicePacket.HistoryDataRsp) cd.getResult();
            HistoryData data = new HistoryData();
            data.setDeviceId(rsp.deviceId);
            data.setDeviceType(rsp.deviceType);
            data.setNum(rsp.num);
            data.setUserId(rsp.userId);
            data.setAlgorithmVersion(rsp.algorithmVersion);
            data.setTimestamp(rsp.timestamp);
            data.setInterval(rsp.interval);
            data.setRecordCount(rsp.recordCount);
            data.setStopWay(rsp.stopWay);
            data.setOffset(rsp.offset);
            data.setData(rsp.data);
            cd.setResult(data);
        }
        return cd;
    }

    @Override
    public void handleData(byte[] data) {
        SdkLog.log(TAG + " handleData data:" + Arrays.toString(data));
        // A null chunk counts as zero bytes: the buffer is still created, but nothing is appended
        // or dispatched.
        int size = data == null ? 0 : data.length;
        if (packetBuf == null) {
            // 3 * 1024 = 3072 bytes, the largest frame, divider included, that can be rebuilt.
            packetBuf = ByteBuffer.allocate(3 * 1024);
        }
        for (int i = 0; i < size; i++) {
            byte b = data[i];
            // When 3072 bytes have arrived without a divider, everything pending is discarded and
            // the current byte starts a new frame, so a longer frame can never complete.
            if (!packetBuf.hasRemaining()) {
                clearPacketBuffer();
                SdkLog.log(TAG + " handleData buffer full, drop pending bytes---------");
            }
            packetBuf.put(b);
            // At least DIVIDER.length bytes must be buffered before the buffer can end with the
            // whole divider.
            if (packetBuf.position() >= DataPacket.DIVIDER.length) {
                // Comparing only the last divider byte first avoids the full comparison for almost
                // every byte.
                if (b == DataPacket.DIVIDER[DataPacket.DIVIDER.length - 1]) {
                    // a frame is complete once the buffered bytes end with the divider
                    boolean findEnd = true;
                    // When i is at least DIVIDER.length - 1, all earlier divider bytes lie in this
                    // chunk and are compared directly in data, walking backwards from i - 1.
                    if (i >= DataPacket.DIVIDER.length - 1) {
                        for (int j = 1; j < DataPacket.DIVIDER.length; j++) {
                            if (data[i - j] != DataPacket.DIVIDER[DataPacket.DIVIDER.length - 1 - j]) {
                                findEnd = false;
                                break;
                            }
                        }
                    } else {
                        // Otherwise the divider started in an earlier chunk, so the last
                        // DIVIDER.length buffered bytes are copied out and compared in order. For
                        // example, when a chunk's first byte (i = 0) completes the divider, the
                        // other divider bytes are only in packetBuf.
                        byte[] compare = new byte[DataPacket.DIVIDER.length];
                        System.arraycopy(packetBuf.array(), packetBuf.position() - DataPacket.DIVIDER.length, compare, 0, DataPacket.DIVIDER.length);
                        for (int j = 0; j < compare.length; j++) {
                            if (compare[j] != DataPacket.DIVIDER[j]) {
                                findEnd = false;
                                break;
                            }
                        }
                    }
                    if (findEnd) {
                        // len counts everything buffered for this frame, divider included,
                        // starting at the byte after the previous frame's end.
                        int len = packetBuf.position();
                        byte[] temp = new byte[len];
                        System.arraycopy(packetBuf.array(), 0, temp, 0, len);
                        CRC32 crc32 = new CRC32();
                        // At most eight bytes leaves nothing before the checksum field, so the
                        // frame is dropped and the method returns at once; any bytes after this
                        // point in the current chunk are not buffered.
                        if (len <= 8) {
                            clearPacketBuffer();
                            return;
                        }
                        // The last eight bytes are left out of the CRC and the stored value is
                        // read at len - 8. For len = 40, bytes 0 to 31 are hashed and the stored
                        // checksum starts at offset 32.
                        crc32.update(temp, 0, len - 8);
                        long value = crc32.getValue();
                        long newVal = ByteUtil.byte2Int(temp, len - 8);
                        // CRC32.getValue is unsigned, so the stored value is masked to its low 32
                        // bits; a stored -1 thus compares as 4294967295.
                        if (value == (newVal & 0xffffffffL)) {
                            // The frame was already copied into temp, so the buffer can be reset
                            // before parsing and later bytes in this chunk start the next frame.
                            clearPacketBuffer();
                            BM8701DevicePacket dp = new BM8701DevicePacket(this);
                            ByteBuffer bb = ByteBuffer.allocate(len);
                            bb.put(temp);
                            dp.parseBuffer(bb);
                            // Frame type 1 is a device report: status is set to 0, and
                            // parsePostData picks the callback tag and domain result by message
                            // type.
                            if (dp.head.frameType == 1) {
                                CallbackData cd = new CallbackData();
                                cd.setStatus((short) 0);
                                cd.setFrameType(dp.head.frameType);
                                cd.setData(dp.msg.getPacketBody());
                                cd.setMsgType(dp.msg.msgType);
                                parsePostData(dp.msg.msgType, dp.msg.content, cd);
                                dataCallback(cd);
                            } else if (dp.head.frameType == 2) {
                                CallbackData cd = new CallbackData();
                                cd.setStatus((short) 0);
                                cd.setFrameType(dp.head.frameType);
                                cd.setData(dp.msg.getPacketBody());
                                cd.setMsgType(dp.msg.msgType);
                                parseRequestData(dp, cd);
                                dataCallback(cd);
                            } else {
                                // Any other frame type produces no callback here; it is offered to
                                // mReceiveDataPack under the packet's callKey.
                                mReceiveDataPack.offer(dp, dp.callKey());
                            }
                        } else {
                            // On a checksum mismatch the whole buffered frame is dropped and
                            // nothing is dispatched.
                            clearPacketBuffer();
                            SdkLog.log(TAG + " handleData crc error---------");
                        }
                    }
                }
            }
        }
    }

    /**
     * compact followed by position(0) leaves the buffer empty with its limit at capacity. Old
     * bytes are not zeroed but are overwritten by later puts, because reads only cover 0 to
     * position. Does nothing if the buffer was never created.
     */
    private void clearPacketBuffer() {
        if (packetBuf != null) {
            packetBuf.limit(packetBuf.capacity());
            packetBuf.compact();
            packetBuf.position(0);
        }
    }

    /**
     * Sets the callback tag and result on cd by message type and returns the same object. Unknown
     * types are tagged with the message number as a decimal string, so msgType 1537 gives "1537",
     * and keep the undecoded content as the result.
     */
    protected CallbackData parsePostData(short msgType, DataPacket.BasePacket content, CallbackData cd) {
        switch (msgType) {
            case 4356:
                BM8701DevicePacket.SleepStateRsp stateRsp = (BM8701DevicePacket.SleepStateRsp) content;
                SleepState state = new SleepState();
                state.setDeviceId(stateRsp.deviceId);
                state.setDeviceType(stateRsp.deviceType);
                state.setNum(stateRsp.num);
                state.setAsleepFlag(stateRsp.asleepFlag);
                state.setAsleepTime(stateRsp.asleepTime);
                state.setWakeupFlag(stateRsp.wakeupFlag);
                state.setWakeupTime(stateRsp.wakeupTime);
                state.setOutOfBedFlag(stateRsp.outOfBedFlag);
                state.setOutOfBedTime(stateRsp.outOfBedTime);
                state.setSleepState(stateRsp.sleepState);
                state.setSleepStateTime(stateRsp.sleepStateTime);
                state.setSitupFlag(stateRsp.situpFlag);
                state.setSitupTime(stateRsp.situpTime);
                cd.setCallbackType(CallbackType.SLEEP_STATE_POST);
                cd.setResult(state);
                break;
            case 1536:
                BM8701DevicePacket.RealtimeDataRsp dataRsp = (BM8701DevicePacket.RealtimeDataRsp) content;
                SdkLog.log(TAG + " realtime " + dataRsp);
                // A null realtime body leaves cd without a tag or result, but handleData still
                // delivers it with status 0; the raw-data case at 877 behaves the same way.
                if (dataRsp != null) {
                    RealtimeData data = new RealtimeData();
                    data.setDeviceId(dataRsp.deviceId);
                    data.setDeviceType(dataRsp.deviceType);
                    data.setNum(dataRsp.num);
                    data.setTimestamp(dataRsp.timestamp);
                    data.setHeartRate(dataRsp.heartRate);
                    data.setBreathRate(dataRsp.breathRate);
                    data.setStatus(dataRsp.status);
                    data.setSleepState(dataRsp.sleepState);
                    data.setSitupState(dataRsp.situpState);
                    data.setBodymoveCount(dataRsp.bodymoveCount);
                    data.setOnbedTime(dataRsp.onbedTime);
                    data.setWakeTime(dataRsp.wakeTime);
                    cd.setCallbackType(CallbackType.REALTIME_DATA);
                    cd.setResult(data);
                }
                break;
            case 1026:
                BM8701DevicePacket.CollectStatusRsp statusRsp = (BM8701DevicePacket.CollectStatusRsp) content;
                CollectStatus collectStatus = new CollectStatus();
                collectStatus.setDeviceId(statusRsp.deviceId);
                collectStatus.setDeviceType(statusRsp.deviceType);
                collectStatus.setNum(statusRsp.num);
                collectStatus.setStatus(statusRsp.status);
                collectStatus.setTimestamp(statusRsp.timestamp);
                cd.setCallbackType(CallbackType.COLLECT_STATUS_POST);
                cd.setResult(collectStatus);
                break;
            case 1187:
            case 1190:
            case 1192:
                BM8701DevicePacket.SensorStateRsp sensorStateRsp = (BM8701DevicePacket.SensorStateRsp) content;
                SensorState sensorState = new SensorState();
                sensorState.setDeviceId(sensorStateRsp.deviceId);
                sensorState.setDeviceType(sensorStateRsp.deviceType);
                sensorState.setNum(sensorStateRsp.num);
                sensorState.setState(sensorStateRsp.state);
                // All three sensor messages share one decoding, and only the tag tells listeners
                // which sensor reported.
                if (msgType == 1190) {
                    cd.setCallbackType(CallbackType.PRESSURE_SENSOR_INIT_STATE_POST);
                } else if (msgType == 1192) {
                    cd.setCallbackType(CallbackType.EXPAND_SENSOR_STATE_POST);
                } else if (msgType == 1187) {
                    cd.setCallbackType(CallbackType.OUT_OF_BED_SENSOR_STATE_POST);
                }
                cd.setResult(sensorState);
                break;
            case 1290:
                BM8701DevicePacket.RawDataRsp rawDataRsp = (BM8701DevicePacket.RawDataRsp) content;
                if (rawDataRsp != null) {
                    RawData rd = new RawData();
                    rd.setDeviceId(rawDataRsp.deviceId);
                    rd.setDeviceType(rawDataRsp.deviceType);
                    rd.setNum(rawDataRsp.num);
                    rd.setStartPostion(rawDataRsp.startPosition);
                    rd.setInterval(rawDataRsp.interval);
                    rd.setPressureRawValue(rawDataRsp.pressureRawValue);
                    rd.setData(rawDataRsp.rawData);
                    cd.setCallbackType(CallbackType.RAW_DATA);
                    cd.setResult(rd);
                }
                break;
            default:
                cd.setCallbackType(String.valueOf(msgType));
                cd.setResult(content);
                break;
        }
        return cd;
    }

    /**
     * Unlike parsePostData, the default case keeps the whole BM8701DevicePacket as the result
     * rather than only its content.
     */
    protected CallbackData parseRequestData(BM8701DevicePacket dp, CallbackData cd) {
        switch (dp.msg.msgType) {
            case 4359:
                BM8701DevicePacket.HistoryDataRsp rsp = (BM8701DevicePacket.HistoryDataRsp) dp.msg.content;
                SdkLog.log(TAG + " history " + rsp);
                if (rsp != null) {
                    HistoryData data = new HistoryData();
                    data.setDeviceId(rsp.deviceId);
                    data.setDeviceType(rsp.deviceType);
                    data.setNum(rsp.num);
                    data.setUserId(rsp.userId);
                    data.setAlgorithmVersion(rsp.algorithmVersion);
                    data.setTimestamp(rsp.timestamp);
                    data.setInterval(rsp.interval);
                    data.setRecordCount(rsp.recordCount);
                    data.setStopWay(rsp.stopWay);
                    data.setOffset(rsp.offset);
                    data.setData(rsp.data);
                    cd.setCallbackType(CallbackType.HISTORY_DATA_POST);
                    cd.setResult(data);
                }
                // The acknowledgement is sent even when the body did not decode. It echoes the
                // incoming frameSeq so the device can match it to its request.
                responseDevice((short) 1, dp.head.frameSeq, (short) 4359);
                break;
            default:
                cd.setCallbackType(String.valueOf(dp.msg.msgType));
                cd.setResult(dp);
                break;
        }
        return cd;
    }

    @Override
    public DataPacket buildDataPacket(byte frameType, short msgType, DataPacket.BasePacket content) {
        return buildDataPacket(frameType, (short) 0, msgType, DataPacket.BasePacketHead.getFrameSeq(), content);
    }

    @Override
    public DataPacket buildDataPacket(byte frameType, short msgSN, short msgType, short frameSeq, DataPacket.BasePacket content) {
        BM8701DevicePacket dp = new BM8701DevicePacket(this);
        dp.msg = new BM8701DevicePacket.PacketBody(this, msgType, content);
        dp.fill(frameType, msgSN, frameSeq);
        return dp;
    }

    @Override
    protected CallbackData sendNotice(DataPacket.NoticePacket notice, int delay) {
        return sendDevice((byte) 1, (short) 256, notice, delay);
    }

    @Override
    public void getDeviceVersion(int delay) {

    }

    @Override
    protected void callbackState(CONNECTION_STATE state) {
        super.callbackState(state);
    }

    @Override
    public byte[] getHeartbeatData() {
        return null;
    }

    @Override
    public BleManager getMaster() {
        return this;
    }

    @Override
    public void deviceOper(byte frameType, short msgType, byte[] payload, int timeout, final IResultCallback callback) {
        sTheadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackData result = deviceOper(frameType, msgType, payload, timeout);
                if (callback != null) {
                    callback.onResultCallback(getMaster(), result);
                }
            }
        });
    }

    @Override
    public CallbackData deviceOper(byte frameType, short msgType, byte[] content, int delay) {
        CallbackData cd = new CallbackData();
        cd.setCallbackType("device_oper");
        cd.setMsgType(msgType);
        if (!isBluetoothOpen()) {
            cd.setStatus((short) -4);
            return cd;
        }
        if (!isConnected()) {
            cd.setStatus((short) -1);
            return cd;
        }
        BM8701DevicePacket.CommonReq packet = new BM8701DevicePacket.CommonReq(content);
        SdkLog.log(TAG + " deviceOper frameType:" + frameType + ",msgType:" + msgType + ",packet:" + packet + ",timeout:" + delay);
        CallbackData ncd = sendDevice(frameType, msgType, packet, delay);
        cd.setStatus(ncd.getStatus());
        cd.setData(ncd.getData());
        return cd;
    }

    /**
     * Tags placed in CallbackData by this class: *_GET and *_SET mark replies to calls made here,
     * and *_POST marks frames the device sent on its own. Some tags, such as "sync_time",
     * "device_info_get", "reboot" and the firmware upgrade ones, are written as literals in this
     * class instead.
     */
    public interface CallbackType extends DeviceManager.BaseCallbackType {
        String HB_EXCEPTION_SET = "hb_exception_set";
        String HB_EXCEPTION_GET = "hb_exception_get";
        String SLEEP_CONFIG_SET = "sleep_config_set";
        String SLEEP_CONFIG_GET = "sleep_config_get";
        String DATA_UPLOAD_CONFIG_SET = "data_upload_set";
        String DATA_UPLOAD_CONFIG_GET = "data_upload_get";
        String COLLECT_STATUS_GET = "collect_status_get";
        String COLLECT_STATUS_POST = "collect_status_post";
        String EXPAND_SENSOR_CONFIG_GET = "expand_sensor_config_get";
        String EXPAND_SENSOR_CONFIG_SET = "expand_sensor_config_set";
        String BLE_WIFI_MODE_SET = "ble_wifi_mode_set";
        String BLE_WIFI_MODE_GET = "ble_wifi_mode_get";
        String OUT_OF_BED_SENSOR_STATE_GET = "out_of_bed_sensor_state_get";
        String OUT_OF_BED_SENSOR_STATE_POST = "out_of_bed_sensor_state_post";
        String PRESSURE_SENSOR_INIT_STATE_GET = "pressure_sensor_init_state_get";
        String PRESSURE_SENSOR_INIT_STATE_POST = "pressure_sensor_init_state_post";
        String EXPAND_SENSOR_STATE_GET = "expand_sensor_state_get";
        String EXPAND_SENSOR_STATE_POST = "expand_sensor_state_post";
        String REALTIME_DATA_INTERVAL_SET = "realtime_data_interval_set";
        String REALTIME_DATA_INTERVAL_GET = "realtime_data_interval_get";
        String SLEEP_STATE_GET = "sleep_state_get";
        String SLEEP_STATE_POST = "sleep_state_post";
        String REALTIME_DATA_START = "realtime_data_start";
        String REALTIME_DATA_STOP = "realtime_data_stop";
        String REALTIME_DATA = "realtime_data";
        String RAW_DATA_START = "raw_data_start";
        String RAW_DATA_STOP = "raw_data_stop";
        String RAW_DATA = "raw_data";
        String HISTORY_DATA_QUERY = "history_data_query";
        String HISTORY_DATA_DOWNLOAD = "history_data_download";
        String HISTORY_DATA_POST = "history_data_post";
    }
}
