/*
 * Drives sensor devices over Bluetooth LE by address, holding one BM8701DeviceManager per address
 * in deviceCache and forwarding each public command to it. A command first parks its
 * IResultCallback in callbacks under a "type_address" key and then calls the manager. Replies come
 * back through the shared IBaseCallback: pushed data types fan out to the listener lists, and all
 * other types complete and free the pending callback whose key matches. Call setMtu before
 * connectDevice, and connectDevice before any other command; without a cached manager, commands
 * answer -3 at once. Firmware upgrade and history download run the manager's blocking calls on
 * their own threads.
 */
package com.pelrerex.sdk.bm8701_2_ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.pelrerex.sdk.bm8701_2_ble.domain.CollectStatus;
import com.pelrerex.sdk.bm8701_2_ble.domain.DataUploadConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.DeviceInfo;
import com.pelrerex.sdk.bm8701_2_ble.domain.HBExceptionConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.HistoryData;
import com.pelrerex.sdk.bm8701_2_ble.domain.HistorySummaryData;
import com.pelrerex.sdk.bm8701_2_ble.domain.RealtimeData;
import com.pelrerex.sdk.bm8701_2_ble.domain.RealtimeDataInterval;
import com.pelrerex.sdk.bm8701_2_ble.domain.SensorState;
import com.pelrerex.sdk.bm8701_2_ble.domain.SleepConfig;
import com.pelrerex.sdk.bm8701_2_ble.domain.SleepState;
import com.pelrerex.sdk.bm8701_2_ble.interfs.CollectStatusListener;
import com.pelrerex.sdk.bm8701_2_ble.interfs.HistoryDataListener;
import com.pelrerex.sdk.bm8701_2_ble.interfs.RealtimeDataListener;
import com.pelrerex.sdk.bm8701_2_ble.interfs.SensorStateListener;
import com.pelrerex.sdk.bm8701_2_ble.interfs.SleepStateListener;
import com.pelrerex.sdk.interfs.IBaseCallback;
import com.pelrerex.sdk.interfs.IConnectionStateCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.BleHelperX;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BM8701-2-BLE SDK入口
 */
public class BM8701Helper {
	private static final String TAG = "BM8701Helper";
	/**
	 * Created by the first getInstance call and kept for the life of the process.
	 */
	private static BM8701Helper instance;
	/**
	 * Comes from the first getInstance call; contexts passed to later calls are ignored.
	 */
	private Context mContext;
	/**
	 * Filled only by connectDevice, one entry per address, and nothing here removes an entry, so
	 * disconnect and release keep the manager for reuse.
	 */
	private HashMap<String, BM8701DeviceManager> deviceCache = new HashMap<>();// 保存连接过的设备信息
	/**
	 * Holds at most one pending callback per key "type_address". Most commands drop a new request
	 * while its key is occupied. A key is freed when resultCallback removes it on delivery; setMtu
	 * frees its own at once.
	 */
	private HashMap<String, IResultCallback> callbacks = new HashMap<>();// 保存命令回调对象
	/**
	 * The connection-state callbacks and the listener lists below are plain ArrayLists that the
	 * add and remove methods change and the IBaseCallback iterates; registering skips null and
	 * duplicates.
	 */
	private final ArrayList<IConnectionStateCallback> connectionStateCallbacks = new ArrayList<>();
	private final List<RealtimeDataListener> realtimeDataListeners = new ArrayList<>();
	private final List<CollectStatusListener> collectStatusListeners = new ArrayList<>();
	/**
	 * The three sensor lists share one listener type and are told apart only by the pushed
	 * callback type that onResultCallback routes to them.
	 */
	private final List<SensorStateListener> outOfBedSensorListeners = new ArrayList<>();
	private final List<SensorStateListener> pressureSensorListeners = new ArrayList<>();
	private final List<SensorStateListener> expandSensorListeners = new ArrayList<>();
	private final List<SleepStateListener> sleepStateListeners = new ArrayList<>();
	private final List<HistoryDataListener> historyDataListeners = new ArrayList<>();
	/**
	 * Used here only to check whether Bluetooth is on before a connect.
	 */
	private BleHelperX bleHelperX;
	/**
	 * Maps an address to a single-entry map of requested MTU to its callback; setMtu replaces the
	 * whole inner map, so only the latest request for an address is kept.
	 */
	private final HashMap<String, HashMap<Integer, IResultCallback<Integer>>> mtuData = new HashMap<>();
	/**
	 * Builds the BLE helper once from the context, which the singleton then keeps for every
	 * device.
	 */
	private BM8701Helper(Context context) {
		mContext = context;
		bleHelperX = new BleHelperX(mContext);
	}

	public static synchronized BM8701Helper getInstance(Context context) {
		// The check and the creation run under the class lock, so concurrent first calls still
		// build one instance.
		if (null == instance) {
			instance = new BM8701Helper(context);
		}
		return instance;
	}

	/**
	 * 请求连接参数设置
	 * @param address 设备地址
	 * @param priority
	 * @return
	 */
	public boolean requestConnectionPriority(String address,int priority){
		// Returns false when connectDevice has never run for this address; otherwise the manager's
		// own answer is passed through.
		BM8701DeviceManager deviceMgr = deviceCache.get(address);
		if (deviceMgr != null) {
			return deviceMgr.requestConnectionPriority(priority);
		}
		return false;
	}

	/**
	 * 注册连接状态回调
	 *
	 * @param callback
	 */
	public void addConnectionStateCallback(IConnectionStateCallback callback) {
		// Adding the same callback twice has no effect, so each registered callback is told once
		// per state change.
		if (null != callback && !connectionStateCallbacks.contains(callback)) {
			connectionStateCallbacks.add(callback);
		}
	}

	/**
	 * 取消连接状态回调
	 *
	 * @param callback
	 */
	public void removeConnectionStateCallback(IConnectionStateCallback callback) {
		connectionStateCallbacks.remove(callback);
	}

	/**
	 * 注册实时数据回调(包括心率,呼吸率,在离床，环境光亮度等)
	 *
	 * @param listener
	 */
	public void addRealtimeDataListener(RealtimeDataListener listener) {
		if (null != listener && !realtimeDataListeners.contains(listener)) {
			realtimeDataListeners.add(listener);
		}
	}

	/**
	 * 注销实时数据回调
	 *
	 * @param listener
	 */
	public void removeRealtimeDataListener(RealtimeDataListener listener) {
		realtimeDataListeners.remove(listener);
	}

	/**
	 * Runs on whatever thread the manager uses to deliver the pushed "realtime_data" result.
	 */
	private void callbackRealtimeData(IDeviceManager deviceMgr, RealtimeData data) {
		for (RealtimeDataListener l : realtimeDataListeners) {
			l.onRealtimeData(deviceMgr, data);
		}
	}
	
	/**
	 * 注册历史数据回调(不用下载历史数据,相当于实时数据回调)
	 *
	 * @param listener
	 */
	public void addHistoryDataListener(HistoryDataListener listener) {
		if (null != listener && !historyDataListeners.contains(listener)) {
			historyDataListeners.add(listener);
		}
	}

	/**
	 * 注销历史数据回调
	 *
	 * @param listener
	 */
	public void removeHistoryDataListener(HistoryDataListener listener) {
		historyDataListeners.remove(listener);
	}

	/**
	 * Fed by pushed "history_data_post" results, separate from the pull-style historyDownload.
	 */
	private void callbackHistoryData(IDeviceManager deviceMgr, HistoryData data) {
		for (HistoryDataListener l : historyDataListeners) {
			l.onHistoryData(deviceMgr, data);
		}
	}
	/**
	 * 设备是否处于连接状态
	 * 
	 * @param address
	 * @return
	 */
	public boolean isConnected(String address) {
		// An address with no cached manager counts as not connected; the log line prints the
		// manager, or null.
		BM8701DeviceManager deviceMgr = deviceCache.get(address);
		SdkLog.log(TAG + " isConnected addr:" + address + ",deviceMgr:" + deviceMgr);
		if (deviceMgr != null) {
			return deviceMgr.isConnected();
		}
		return false;
	}

	/**
	 * 注册监听床带工作状态
	 * 
	 * @param listener
	 * @return
	 */
	public boolean addCollectStatusListener(CollectStatusListener listener) {
		// Returns true only when the listener was actually added; null or an already-registered
		// listener gives false.
		if (listener != null) {
			if(!collectStatusListeners.contains(listener)) {
				return collectStatusListeners.add(listener);
			}
		}
		return false;
	}

	/**
	 * 注销监听床带工作状态
	 * @param listener
	 * @return
	 */
	public boolean removeCollectStatusListener(CollectStatusListener listener) {
		// Returns false for null or for a listener that was not registered.
		if (listener != null) {
			return collectStatusListeners.remove(listener);
		}
		return false;
	}
	
	/**
	 * Fed by pushed "collect_status_post" results; collectStatusGet answers its own callback
	 * instead.
	 */
	private void callbackCollectStatus(IDeviceManager deviceMgr, CollectStatus status) {
		for(CollectStatusListener l: collectStatusListeners) {
			l.onCollectStatusChanged(deviceMgr, status);
		}
	}
	
	/**
	 * 注册离床传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean addOutOfBedSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			if (!outOfBedSensorListeners.contains(listener)) {
				return outOfBedSensorListeners.add(listener);
			}
		}
		return false;
	}

	/**
	 * 注销离床传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removeOutOfBedSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			return outOfBedSensorListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Fed by pushed "out_of_bed_sensor_state_post" results.
	 */
	private void callbackOutOfBedSensorState(IDeviceManager deviceMgr, SensorState state) {
		for (SensorStateListener l : outOfBedSensorListeners) {
			l.onSensorStateChanged(deviceMgr, state);
		}
	}

	/**
	 * 注册压力传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean addPressureSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			if (!pressureSensorListeners.contains(listener)) {
				return pressureSensorListeners.add(listener);
			}
		}
		return false;
	}

	/**
	 * 注销压力传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removePressureSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			return pressureSensorListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Fed by pushed "pressure_sensor_init_state_post" results.
	 */
	private void callbackPressureSensorState(IDeviceManager deviceMgr, SensorState state) {
		for (SensorStateListener l : pressureSensorListeners) {
			l.onSensorStateChanged(deviceMgr, state);
		}
	}

	/**
	 * 注册扩展传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean addExpandSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			if (!expandSensorListeners.contains(listener)) {
				return expandSensorListeners.add(listener);
			}
		}
		return false;
	}

	/**
	 * 注销扩展传感器监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removeExpandSensorStateListener(SensorStateListener listener) {
		if (listener != null) {
			return expandSensorListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Fed by pushed "expand_sensor_state_post" results; this class has no query command for this
	 * sensor.
	 */
	private void callbackExpandSensorState(IDeviceManager deviceMgr, SensorState state) {
		for (SensorStateListener l : expandSensorListeners) {
			l.onSensorStateChanged(deviceMgr, state);
		}
	}

	/**
	 * 注册睡眠状态监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean addSleepStateListener(SleepStateListener listener) {
		if (listener != null) {
			if (!sleepStateListeners.contains(listener)) {
				return sleepStateListeners.add(listener);
			}
		}
		return false;
	}

	/**
	 * 注销睡眠状态监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removeSleepStateListener(SleepStateListener listener) {
		if (listener != null) {
			return sleepStateListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Fed by pushed "sleep_state_post" results; sleepStateGet answers through its own pending
	 * callback.
	 */
	private void callbackSleepState(IDeviceManager deviceMgr, SleepState state) {
		for (SleepStateListener l : sleepStateListeners) {
			l.onSleepStateChanged(deviceMgr, state);
		}
	}

	/**
	 * Joins type and address with an underscore, e.g. "sync_time" and an address give "sync_time_"
	 * followed by the address; the manager's reply type must be the same string for the reply to
	 * find the pending callback.
	 */
	private String callbackKey(String type, String deviceId) {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(type).append("_").append(deviceId);
		return keyBuilder.toString();
	}
	//MTU and ble setting (before connectDevice)
	public void setMtu(String address,int mtu,final IResultCallback<Integer> callback){
		// The key is held only for the duration of this call, so it stops a re-entrant call from
		// overlapping but leaves no pending entry behind.
		String key = callbackKey("mtu", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			// Accepts MTU values 20 to 509 inclusive; e.g. 512 or 19 is answered at once with -5
			// and nothing is stored.
			if(mtu<20||mtu>509){
				callbacks.remove(key);
				if(null!=callback) {
					final CallbackData<Integer> callbackData = new CallbackData<>();
					callbackData.setCallbackType(key);
					callbackData.setStatus((short) -5);
					callback.onResultCallback(null, callbackData);
				}
				return;
			}
			// The request is only recorded here; connectDevice applies it when it first creates
			// the manager for this address, so a setMtu after that first connect has no effect.
			HashMap<Integer, IResultCallback<Integer>> h =new HashMap<>();
			h.put(mtu,callback);
			mtuData.put(address,h);
			callbacks.remove(key);
		}
	}
	/**
	 * 连接设备
	 * 
	 * @param deviceName 蓝牙名称,不能为空
	 * @param address 蓝牙地址，不能为空
	 * @param timeoutS 连接超时时间
	 * @param callback
	 */
	public void connectDevice(String deviceName, String address, int timeoutS, final IResultCallback callback) {
		// Each early exit below answers with a null device manager because none may exist yet for
		// this address.
		String key = callbackKey("connect_device", address);
		if (!bleHelperX.isBluetoothOpen()) {
			if (null != callback) {
				final CallbackData callbackData = new CallbackData();
				callbackData.setCallbackType(key);
				callbackData.setStatus((short) -4);// 蓝牙处于关闭状态
				callback.onResultCallback(null, callbackData);
			}
			return;
		}

		// An empty name or an address that BluetoothAdapter rejects, such as one in lower case,
		// gets -5 without creating a manager.
		if (TextUtils.isEmpty(deviceName) || !BluetoothAdapter.checkBluetoothAddress(address)) {
			if (null != callback) {
				final CallbackData callbackData = new CallbackData();
				callbackData.setCallbackType(key);
				callbackData.setStatus((short) -5);// 参数错误
				callback.onResultCallback(null, callbackData);
			}
			return;
		}

		// Locks on the TAG string so the check-then-create of the cached manager and the
		// pending-key check happen as one step for concurrent callers.
		synchronized (TAG) {
			BM8701DeviceManager deviceMgr = deviceCache.get(address);
			if (deviceMgr == null) {
				deviceMgr = new BM8701DeviceManager(mContext);
				// Every manager reports to the single shared IBaseCallback, which routes its
				// results back by type and address.
				deviceMgr.registCallBack(this.callback);
				deviceMgr.setDeviceName(deviceName);
				HashMap<Integer, IResultCallback<Integer>> mtuCallback =mtuData.get(address);
				if(mtuCallback!=null){
					// The inner map holds at most one entry, so the loop applies that one stored
					// MTU request and stops.
					for (Iterator<Map.Entry<Integer, IResultCallback<Integer>>> it = mtuCallback.entrySet().iterator(); it.hasNext(); ) {
						Map.Entry<Integer, IResultCallback<Integer>> item = it.next();
						deviceMgr.setMtu(item.getKey(),item.getValue());
						break;
					}
				}
				// Cached even if the connect later fails, so isConnected, disconnect and the other
				// commands find this manager afterwards.
				deviceCache.put(address, deviceMgr);
			}

			// A connect that is already pending for this address is dropped, and its callback is
			// not called. A null callback still occupies the key until onStateChanged delivers
			// CONNECTED or DISCONNECT.
			if (!callbacks.containsKey(key)) {
				callbacks.put(key, callback);
				deviceMgr.connectDevice(address, DeviceType.DEVICE_TYPE_BINATONE, timeoutS);
			}
		}
	}

	/**
	 * 时间同步
	 * 
	 * @param address
	 * @param year
	 * @param month
	 * @param week
	 * @param hour
	 * @param callback
	 */
	public void syncTime(String address, int year, int month,byte week,int hour, IResultCallback callback) {
		String key = callbackKey("sync_time", address);
		// The same pattern repeats across the commands: take the key, or drop the call if one is
		// pending; then send through the manager. The reply arrives via onResultCallback with the
		// matching type, which frees the key.
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			// With no cached manager this answers the callback just stored with -3 and frees the
			// key, so nothing is sent.
			BM8701DeviceManager deviceMgr = getDeviceMgr("sync_time", address);
			if (deviceMgr != null) {
				deviceMgr.syncTime(year, month, week,hour);
			}
		}
	}

	/**
	 * 获取设备信息
	 * 
	 * @param address
	 * @param callback
	 */
	public void getDeviceInfo(String address, IResultCallback<DeviceInfo> callback) {
		// Completes with a DeviceInfo result when the manager's "device_info_get" reply arrives.
		String key = callbackKey("device_info_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("device_info_get", address);
			if (deviceMgr != null) {
				deviceMgr.getDeviceInfo();
			}
		}
	}

	/**
	 * 心率呼吸率异常值告警上报时长设置
	 * 
	 * @param address
	 * @param reportTimeS 上报时间超时时间
	 * @param apneaSendIntervalMin 呼吸异常上报间隔时长
	 * @param heartSendIntervalMin 心跳异常上报间隔时长
	 * @param breatheMax 呼吸率上限
	 * @param breatheMin 呼吸率下限
	 * @param palmsMax 心率上限
	 * @param palmsMin 心率下限
	 * @param callback
	 */
	public void hBExceptionSet(String address, String reportTimeS, short apneaSendIntervalMin,byte heartSendIntervalMin,
							   byte breatheMax,byte breatheMin,byte palmsMax,byte palmsMin, IResultCallback callback) {
		// reportTimeS is passed through as a string, and the byte thresholds go to the manager
		// unchanged.
		String key = callbackKey("hb_exception_set", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("hb_exception_set", address);
			if (deviceMgr != null) {
				deviceMgr.hBExceptionSet(reportTimeS, apneaSendIntervalMin,heartSendIntervalMin,
										 breatheMax,breatheMin,palmsMax,palmsMin);
			}
		}
	}

	/**
	 * 获取心率呼吸率异常值告警上报时长设置
	 * 
	 * @param address
	 * @param callback
	 */
	public void hBExceptionGet(String address, IResultCallback<HBExceptionConfig> callback) {
		// Unlike most commands there is no pending-key check: a second call replaces the stored
		// callback, and the first caller is never answered.
		String key = callbackKey("hb_exception_get",address);
		callbacks.put(key, callback);
		BM8701DeviceManager deviceMgr = getDeviceMgr("hb_exception_get", address);
		if (deviceMgr != null) {
			deviceMgr.hBExceptionGet();
		}
	}

	/**
	 * BLE/WIFI模式设置
	 * 
	 * @param address
	 * @param mode 0x00：BLE模式,0x01：WIFI模式,0x02：BLE&WIFI模式,
	 * @param callback
	 */
	public void bleWiFiModeSet(String address, byte mode, IResultCallback callback) {
		String key = callbackKey("ble_wifi_mode_set", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("ble_wifi_mode_set", address);
			if (deviceMgr != null) {
				deviceMgr.bleWiFiModeSet(mode);
			}
		}
	}

	/**
	 * BLE/WIFI模式获取
	 * 
	 * @param address
	 * @param callback 0x00：BLE模式,   0x01：WIFI模式,   0x02：BLE&WIFI模式
	 */
	public void bleWiFiModeGet(String address, IResultCallback<Byte>  callback) {
		// The Byte result uses the mode codes listed in the doc comment above.
		String key = callbackKey("ble_wifi_mode_get",address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("ble_wifi_mode_get", address);
			if (deviceMgr != null) {
				deviceMgr.bleWiFiModeGet();
			}
		}
	}

	/**
	 * 实时数据上传时间间隔设置（示波器模式）
	 * @param address
	 * @param reportInterval 实时状态上报（统计）时间间隔  单位：秒
	 * @param realtimeDataInterval 实时数据上传间隔 单位：毫秒
	 * @param callback
	 */
	public void realtimeDataIntervalSet(String address, byte reportInterval,byte realtimeDataInterval, IResultCallback callback) {
		// Both intervals are single bytes, so each value sent is limited to what a byte can hold.
		String key = callbackKey("realtime_data_interval_set", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("realtime_data_interval_set", address);
			if (deviceMgr != null) {
				deviceMgr.realtimeDataIntervalSet(reportInterval, realtimeDataInterval);
			}
		}
	}

	/**
	 * 实时数据上传时间间隔获取（示波器模式）
	 * @param address
	 * @param callback
	 */
	public void realtimeDataIntervalGet(String address, IResultCallback<RealtimeDataInterval> callback) {
		String key = callbackKey("realtime_data_interval_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("realtime_data_interval_get", address);
			if (deviceMgr != null) {
				deviceMgr.realtimeDataIntervalGet();
			}
		}
	}

	/**
	 * 睡眠阶段算法性能、阈值设置
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType
	 * @param fallsleepSensibility 入睡敏感度
	 * @param wakeSensibility 觉醒敏感度
	 * @param fallsleepGate 入睡门限
	 * @param wakeGate 觉醒门限
	 * @param muscleGate 肌动门限
	 * @param callback
	 */
	public void sleepConfigSet(String address, String deviceId, short deviceType,
                                byte fallsleepSensibility, byte wakeSensibility, byte fallsleepGate,
                                byte wakeGate, byte muscleGate, IResultCallback callback) {
		// deviceId and deviceType are forwarded as given; this class does not check them against
		// the connected device.
		String key = callbackKey("sleep_config_set", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("sleep_config_set", address);
			if (deviceMgr != null) {
				deviceMgr.sleepConfigSet(deviceId, deviceType, fallsleepSensibility, wakeSensibility, fallsleepGate, wakeGate, muscleGate);
			}
		}
	}

	/**
	 * 睡眠阶段算法性能、阈值获取
	 * 
	 * @param address
	 * @param callback
	 */
	public void sleepConfigGet(String address, IResultCallback<SleepConfig> callback) {
		String key = callbackKey("sleep_config_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("sleep_config_get", address);
			if (deviceMgr != null) {
				deviceMgr.sleepConfigGet();
			}
		}
	}

	/**
	 * 设置数据上传配置
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType
	 * @param mode DataUploadConfig中定义的 设备上报模式
	 * @param callback
	 */
	public void dataUploadConfigSet(String address, String deviceId, short deviceType, byte mode, IResultCallback callback) {
		// mode is one of the upload modes defined in DataUploadConfig, forwarded without checks.
		String key = callbackKey("data_upload_set", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("data_upload_set", address);
			if (deviceMgr != null) {
				deviceMgr.dataUploadConfigSet(deviceId, deviceType, mode);
			}
		}
	}

	/**
	 * 获取数据上传配置
	 * 
	 * @param address
	 * @param callback
	 */
	public void dataUploadConfigGet(String address, IResultCallback<DataUploadConfig> callback) {
		String key = callbackKey("data_upload_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("data_upload_get", address);
			if (deviceMgr != null) {
				deviceMgr.dataUploadConfigGet();
			}
		}
	}

	/**
	 * 查询床带通道工作状态
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param callback
	 */
	public void collectStatusGet(String address, String deviceId, short deviceType, byte num, IResultCallback<CollectStatus> callback) {
		// Answers only this query; later status changes arrive through the collect status
		// listeners instead.
		String key = callbackKey("collect_status_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("collect_status_get", address);
			if (deviceMgr != null) {
				deviceMgr.collectStatusGet(deviceId, deviceType, num);
			}
		}
	}

	/**
	 * 获取离床传感器状态
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param callback
	 */
	public void outOfBedSensorStatesGet(String address, String deviceId, short deviceType, byte num, IResultCallback<SensorState> callback) {
		// The out-of-bed sensor listeners receive pushed changes; this call gets a single reply.
		String key = callbackKey("out_of_bed_sensor_state_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("out_of_bed_sensor_state_get", address);
			if (deviceMgr != null) {
				deviceMgr.outOfBedSensorStatesGet(deviceId, deviceType, num);
			}
		}
	}

	/**
	 * 查询压力传感器初始化状态
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param callback
	 */
	public void pressureSensorInitStateGet(String address, String deviceId, short deviceType, byte num, IResultCallback<SensorState> callback) {
		// A second query while one is pending is dropped, even if it asks about a different
		// channel num.
		String key = callbackKey("pressure_sensor_init_state_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("pressure_sensor_init_state_get", address);
			if (deviceMgr != null) {
				deviceMgr.pressureSensorInitStateGet(deviceId, deviceType, num);
			}
		}
	}


	/**
	 * 主动查询睡眠状态
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param callback
	 */
	public void sleepStateGet(String address, String deviceId, short deviceType, byte num, IResultCallback<SleepState> callback) {
		// The one-off reply goes to this callback, while ongoing changes reach the sleep state
		// listeners.
		String key = callbackKey("sleep_state_get", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("sleep_state_get", address);
			if (deviceMgr != null) {
				deviceMgr.sleepStateGet(deviceId, deviceType, num);
			}
		}
	}

	/**
	 * 开始数据实时数据查询
	 * 
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param callback
	 */
	public void realtimeDataStart(String address, String deviceId, short deviceType, byte num, IResultCallback callback) {
		String key = callbackKey("realtime_data_start", address);
		// Like hBExceptionGet, this overwrites any pending start callback instead of dropping the
		// call. The data that follows reaches the realtime data listeners, not this callback.
		callbacks.put(key, callback);
		BM8701DeviceManager deviceMgr = getDeviceMgr("realtime_data_start", address);
		if (deviceMgr != null) {
			deviceMgr.realtimeDataStart(deviceId, deviceType, num);
		}
	}

	/**
	 * 停止实时数据查询
	 * @param address
	 * @param deviceId
	 * @param deviceType 设备类型
	 * @param num         通道号
	 * @param callback
	 */
	public void realtimeDataStop(String address, String deviceId, short deviceType, byte num, IResultCallback callback) {
		// Stop keeps the usual pending-key check, while start does not.
		String key = callbackKey("realtime_data_stop", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("realtime_data_stop", address);
			if (deviceMgr != null) {
				deviceMgr.realtimeDataStop(deviceId, deviceType, num);
			}
		}
	}

	/**
	 * 升级设备
	 * @param address
	 * @param productId
	 * @param moduleId
	 * @param version
	 * @param file
	 * @param callback
	 */
	public void upgradeDevice(String address, long productId, long moduleId, String version, File file, final IResultCallback<Integer> callback) {
		String key = callbackKey("firmware_upgrade",address);
		// An upgrade already pending for this address makes the new request a no-op, and its
		// callback is never called.
		if (callbacks.containsKey(key)) {
			return;
		}

		try {
			// A readable file is handed to the stream overload, which closes the stream on every
			// path. A missing file, or one that cannot be opened, falls through to a -3 failure.
			if (file != null && file.exists()) {
				upgradeDevice(address, productId, moduleId, version, new FileInputStream(file), callback);
				return;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The key is stored only so that the keyed resultCallback below finds and removes it when
		// it delivers the failure.
		callbacks.put(key, callback);
		// no device manager here, so deliver the failure by key
		CallbackData callbackData = new CallbackData();
		callbackData.setStatus((short) -3);
		callbackData.setCallbackType("firmware_upgrade");
		resultCallback(null, key, callbackData);
	}

	/**
	 * 升级设备
	 * @param address
	 * @param productId
	 * @param moduleId
	 * @param version 1.12
	 * @param inputStream
	 * @param callback
	 */
	public void upgradeDevice(String address, long productId, long moduleId, String version, InputStream inputStream, final IResultCallback callback) {
		String key = callbackKey("firmware_upgrade",address);
		if (callbacks.containsKey(key)) {
			return;
		}

		// From here on the key stays taken until a final failure is delivered, or progress reaches
		// 100 on the worker thread.
		callbacks.put(key, callback);
		if (inputStream == null) {
			CallbackData callbackData = new CallbackData();
			callbackData.setStatus((short) -3);
			callbackData.setCallbackType("firmware_upgrade");
			resultCallback(null, key, callbackData);
			return;
		}

		// Looked up directly, not through getDeviceMgr, so the stream can be closed before the -3
		// is delivered by key.
		final BM8701DeviceManager deviceMgr = deviceCache.get(address);
		if (deviceMgr == null) {
			closeStream(inputStream);
			CallbackData callbackData = new CallbackData();
			callbackData.setStatus((short) -3);
			callbackData.setCallbackType("firmware_upgrade");
			resultCallback(deviceMgr, key, callbackData);
			return;
		}

		// When this returns false the stream is closed and nothing is delivered here; any answer
		// to the pending callback is left to the manager's state check.
		if (!deviceMgr.checkBluetoothState("firmware_upgrade")) {
			closeStream(inputStream);
			return;
		}

		// available() is taken as the full image size, so the stream must report its whole
		// remaining length up front; a file stream does.
		int length = 0;
		try {
			length = inputStream.available();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		SdkLog.log(TAG + " upgradeDevice len:" + length + ",addr:" + address);
		// An empty stream, or one whose available() threw, fails with -3 by type, using the
		// manager's address to build the key.
		if (length <= 0) {
			closeStream(inputStream);
			resultCallback(deviceMgr, "firmware_upgrade", (short) -3, null);
			return;
		}

		// The version must parse as a float and is scaled to hundredths, e.g. "1.12" gives 112.
		short ver = (short) (Float.valueOf(version) * 100);
		final BM8701DevicePacket.UpdateSummary summary =
				new BM8701DevicePacket.UpdateSummary(length, (int) productId, (int) moduleId, DeviceType.DEVICE_TYPE_BM8701_2_BLE.getType(), (byte) 0x03, ver);
		new Thread() {
			@Override
			public void run() {
				// The summary must be accepted within 5000 ms before any data is sent; if not, the
				// else branch closes the stream and reports -3.
				boolean res = deviceMgr.sendUpdateSummarySync(summary, 5000);
				SdkLog.log(TAG + " sendUpdateSummary res:" + res);
				if (res) {
					// Sends the image in 1024-byte packets at increasing offsets, e.g. 2500 bytes
					// go as 1024, 1024 and 452 at offsets 0, 1024 and 2048.
					int total = summary.length;
					int remain = total;
					int offset = 0;
					int temp = -1;
					try {
						while (remain > 0) {
							int b = 1024;
							if (remain <= 1024) {
								b = remain;
							}
							byte[] buf = new byte[b];
							int n = 0;
							// read may return fewer bytes than asked, so it loops until the packet
							// is full. An early end of stream throws, and the catch below turns
							// that into -3.
							while (n < b) {
								int r = inputStream.read(buf, n, b - n);
								if (r < 0) {
									throw new IOException("end of stream");
								}
								n += r;
							}
							// The first packet gets a 10000 ms timeout and later ones 3000 ms.
							if (offset == 0) {
								res = deviceMgr.sendUpdateDetailSync(new DataPacket.UpdateDetail(offset, (short) (buf.length & 0xFFFF), buf),
										10000);
							} else {
								res = deviceMgr.sendUpdateDetailSync(new DataPacket.UpdateDetail(offset, (short) (buf.length & 0xFFFF), buf),
										3000);
							}
							if (res) {
								offset += b;
								remain -= b;
								// Progress is the whole percent of bytes sent, e.g. 2500 bytes
								// report 40, 81 and then 100. It is reported only when it grows,
								// and temp starts at -1 so the first report always goes out.
								int progress = (int) (((total - remain) / (float) total) * 100);
								// Progress reads the callback without removing it, so the key
								// stays pending and later packets can still report.
								if (progress > temp) {
									IResultCallback callback = callbacks.get(key);
									if (null != callback) {
										CallbackData callbackData = new CallbackData();
										callbackData.setStatus((short) 0);
										callbackData.setCallbackType("firmware_upgrade_progress");
										callbackData.setResult(progress);
										callback.onResultCallback(deviceMgr, callbackData);
									}
									temp = progress;
								}

								// At 100 percent the key is freed here and no separate final
								// result follows. Reconnect is turned off, leaving the manager to
								// handle the disconnect after the upgrade.
								if (temp == 100) {
									callbacks.remove(key);
									deviceMgr.setReconnect(false);
								}
							} else {
								break;
							}
						}
						// A failed packet ends the loop with bytes remaining, and that case alone
						// reports -3 after the stream is closed.
						inputStream.close();
						SdkLog.log(TAG + " upgradeDevice remain:" + remain);
						if (remain > 0) {
							resultCallback(deviceMgr, "firmware_upgrade", (short) -3, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
						SdkLog.log(TAG + " upgradeDevice exception:" + e.getMessage());
						// Any exception, including a short stream, closes the stream and answers
						// -3; the catch guards only this inner block.
						closeStream(inputStream);
						resultCallback(deviceMgr, "firmware_upgrade", (short) -3, null);
					}
				} else {
					closeStream(inputStream);
					resultCallback(deviceMgr, "firmware_upgrade", (short) -3, null);
				}
			}
		}.start();
	}

	/**
	 * 下载历史数据
	 * 
	 * @param address 设备地址
	 * @param deviceId 设备ID
	 * @param deviceType 设备类型
	 * @param num 通道号
	 * @param start  查询开始时间戳
	 * @param end 查询结束时间戳
	 * @param order 查询结果时间排序
	 * @param callback
	 */
	public void historyDownload(final String address, final String deviceId, final short deviceType, final byte num,
			final int start, final int end, final byte order, final IResultCallback<List<HistoryData>> callback) {
		// The pending key blocks a second download for this address until the worker thread
		// delivers its result.
		String key = callbackKey("history_data_download", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			final BM8701DeviceManager deviceMgr = getDeviceMgr("history_data_download", address);
			if (deviceMgr != null) {
				// The manager's query and download calls block, so they run on a new thread, and
				// the result callback is called from that thread.
				new Thread() {
					@Override
					public void run() {
						super.run();
						SdkLog.log("queryHistoryDataSync address:" + address + ",deviceId:" + deviceId + ",deviceType:" + deviceType + ",num:" + num
								+ ",startTime:" + start + ",endTime:" + end + ",order:" + order);
						List<HistoryData> res = new ArrayList<>();
						// The first step lists the stored summaries between start and end in the
						// given order. Each summary is then downloaded record by record below.
						CallbackData<HistorySummaryData> callbackData = deviceMgr.queryHistoryDataSync(deviceId, deviceType, num, start, end, order);
						SdkLog.log("queryHistoryDataSync " + callbackData);
						// On failure the result is an empty list, but the query's own status is
						// passed on.
						if(callbackData.isSuccess()){

							HistorySummaryData sdata = callbackData.getResult();
							int size = 0;
							if (sdata != null) {

								if (null != sdata.getList()) {
									size = sdata.getList().size();
								}
								if (size > 0) {
									for (int i = 0; i < size; i++) {
										HistorySummaryData.HistorySummary summary = sdata.getList().get(i);
										SdkLog.log("queryHistoryDataSync i:" + i + ",summary:" + summary);
										// Summaries that are null or have a negative record count
										// are skipped and leave no entry in the result.
										if (summary == null || summary.getRecordCount() < 0) {
											continue;
										}

										HistoryData hdata = new HistoryData();
										hdata.setDeviceId(sdata.getDeviceId());
										hdata.setDeviceType(sdata.getDeviceType());
										hdata.setNum(sdata.getNum());
										hdata.setUserId(sdata.getUserId());
										hdata.setAlgorithmVersion(summary.getAlgorithmVersion());
										hdata.setRecordCount(summary.getRecordCount());
										hdata.setTimestamp(summary.getTimestamp());
										hdata.setInterval(summary.getInterval());
										hdata.setStopWay(summary.getStopWay());
										// Rows are preallocated at 13 bytes each, so a frame that
										// fails to download leaves its rows as zeros. A summary
										// with zero records still adds an entry with no rows.
										byte[][] historyData = new byte[summary.getRecordCount()][13];
										hdata.setData(historyData);

										res.add(hdata);
										// records are downloaded in frames of at most 90
										int frameCount = (int) Math
												.ceil((float) summary.getRecordCount() / 90);
										int offset = 0;
										// Records go in frames of 90, and the last frame takes the
										// rest, e.g. 200 records are requested as 90, 90 and 20 at
										// offsets 0, 90 and 180.
										for (int m = 0; m < frameCount; m++) {
											short count = 90;
											if (m == frameCount - 1) {
												count = (short) (summary.getRecordCount()
														- m * 90);
											}

											CallbackData<HistoryData> dres = deviceMgr.downloadHistoryDataSync(
													sdata.getDeviceId(), sdata.getDeviceType(), sdata.getNum(),
													summary.getTimestamp(), offset, count);
											SdkLog.log("downloadHistoryDataSync frameCount:" + frameCount + ",m:" + m
													+ ",offset:" + offset + ",count:" + count + "," + dres);
											// Frames are copied at the offset the reply reports,
											// not the requested one, bounded to the allocated
											// rows; negative indexes are skipped.
											if (dres.isSuccess()) {
												HistoryData data = dres.getResult();
												byte[][] temps = data != null ? data.getData() : null;
												if (temps != null) {
													int index = data.getOffset();
													for (int j = 0; j < temps.length && index < historyData.length; j++, index++) {
														if (index >= 0) {
															historyData[index] = temps[j];
														}
													}
												}
											}
											// The offset advances by 90 even when a frame fails,
											// so later frames are still requested at their own
											// positions.
											offset = offset + 90;
										}
									}

								}
							}
						}
						// The whole list goes out in one result keyed by "history_data_download"
						// and the manager's address, which frees the key.
						resultCallback(deviceMgr, "history_data_download", callbackData.getStatus(), res);
					}
				}.start();
			}
		}
	}

	/**
	 * 重启设备
	 * 
	 * @param address
	 * @param curId 设备id
	 * @param curType 设备类型
	 * @param callback
	 */
	public void reboot(String address, String curId, short curType, IResultCallback callback) {
		// curId and curType are forwarded unchanged with the reboot request.
		String key = callbackKey("reboot", address);
		if (!callbacks.containsKey(key)) {
			callbacks.put(key, callback);
			BM8701DeviceManager deviceMgr = getDeviceMgr("reboot", address);
			if (deviceMgr != null) {
				deviceMgr.reboot(curId, curType);
			}
		}
	}

	/**
	 * 断开设备
	 * 
	 * @param address
	 */
	public void disconnect(String address) {
		// Does nothing for an address that was never connected. The manager stays cached, so
		// connectDevice for the same address reuses it.
		BM8701DeviceManager deviceMgr = deviceCache.get(address);
		if (deviceMgr != null) {
			deviceMgr.disconnect();
		}
	}

	/**
	 * 释放设备资源
	 * 
	 * @param address
	 */
	public void release(String address) {
		// Releases the manager's resources but keeps it in deviceCache, so later calls for this
		// address still reach the released manager.
		BM8701DeviceManager deviceMgr = deviceCache.get(address);
		if (deviceMgr != null) {
			deviceMgr.release();
		}
	}

	/**
	 * Returns the manager for the address. Without one (no connectDevice yet) the pending
	 * callback of this type is answered at once with -3, so its key is freed.
	 */
	private BM8701DeviceManager getDeviceMgr(String type, String address) {
		BM8701DeviceManager deviceMgr = deviceCache.get(address);
		if (deviceMgr == null) {
			CallbackData callbackData = new CallbackData();
			callbackData.setStatus((short) -3);
			callbackData.setCallbackType(type);
			// The failure is delivered by explicit key because the other overloads build the key
			// from deviceMgr.getAddress(), and there is no manager here.
			resultCallback(null, callbackKey(type, address), callbackData);
		}
		return deviceMgr;
	}

	/**
	 * Callers pass only non-null streams; a close failure is printed and otherwise ignored.
	 */
	private static void closeStream(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps a status and result in CallbackData and routes it by type; deviceMgr must be non-null
	 * because its address forms the key.
	 */
	private void resultCallback(IDeviceManager deviceMgr, String type, short status, Object result) {
		CallbackData callbackData = new CallbackData();
		callbackData.setStatus(status);
		callbackData.setCallbackType(type);
		callbackData.setResult(result);
		resultCallback(deviceMgr, callbackData);
	}

	/**
	 * Builds the key from the reply's type and the manager's address; every command reply from the
	 * IBaseCallback reaches its waiting caller through this.
	 */
	private void resultCallback(IDeviceManager deviceMgr, CallbackData callbackData) {
		resultCallback(deviceMgr, callbackKey(callbackData.getCallbackType(), deviceMgr.getAddress()), callbackData);
	}

	/**
	 * Synchronized with remove-then-call, so each pending callback is called at most once. A
	 * second reply with the same key is dropped, and replies with no pending key are ignored
	 * silently.
	 */
	private synchronized void resultCallback(IDeviceManager deviceMgr, String callbackKey, CallbackData callbackData) {
		IResultCallback callback = callbacks.remove(callbackKey);
		if (null != callback) {
			SdkLog.log(TAG + " " + callbackData);
			callback.onResultCallback(deviceMgr, callbackData);
		}
	}

	/**
	 * 获取SDK版本
	 * 
	 * @return
	 */
	public String getSDKVersion() {
		return "1.0.0"; 
	}

	/**
	 * The single callback shared by every cached manager, the point where all device events
	 * re-enter this class.
	 */
	private IBaseCallback callback = new IBaseCallback() {
		@Override
		public void onStateChanged(IDeviceManager deviceMgr, CONNECTION_STATE state) {
			for (IConnectionStateCallback l : connectionStateCallbacks) {
				if (null != l) {
					l.onStateChanged(deviceMgr, state);
				}
			}

			// Connection listeners hear every state first. A pending connect then completes with
			// -3 on DISCONNECT or 0 on CONNECTED, and any other state leaves it pending.
			if (state == CONNECTION_STATE.DISCONNECT) {
				resultCallback(deviceMgr, "connect_device", (short) -3, null);
			} else if (state == CONNECTION_STATE.CONNECTED) {
				resultCallback(deviceMgr, "connect_device", (short) 0, null);
			}
		}

		@Override
		public void onResultCallback(IDeviceManager deviceMgr, CallbackData callbackData) {
			// Pushed types go to listener lists and never touch the pending callbacks, so a
			// command reply must not use one of these type strings.
			if ("realtime_data".equals(callbackData.getCallbackType())) {
				RealtimeData data = (RealtimeData) callbackData.getResult();
				callbackRealtimeData(deviceMgr, data);
			} else if ("collect_status_post".equals(callbackData.getCallbackType())) {
				 CollectStatus data = (CollectStatus) callbackData.getResult();
				 callbackCollectStatus(deviceMgr, data);
			}else if ("out_of_bed_sensor_state_post".equals(callbackData.getCallbackType())) {
				SensorState data = (SensorState) callbackData.getResult();
				callbackOutOfBedSensorState(deviceMgr, data);
			} else if ("pressure_sensor_init_state_post".equals(callbackData.getCallbackType())) {
				SensorState data = (SensorState) callbackData.getResult();
				callbackPressureSensorState(deviceMgr, data);
			} else if ("expand_sensor_state_post".equals(callbackData.getCallbackType())) {
				SensorState data = (SensorState) callbackData.getResult();
				callbackExpandSensorState(deviceMgr, data);
			} else if ("sleep_state_post".equals(callbackData.getCallbackType())) {
				SleepState data = (SleepState) callbackData.getResult();
				callbackSleepState(deviceMgr, data);
			} else if ("history_data_post".equals(callbackData.getCallbackType())) {
				HistoryData data = (HistoryData) callbackData.getResult();
				callbackHistoryData(deviceMgr, data);
			} else {
				// Any other type is taken as a command reply and must match the type string the
				// command used to build its key, e.g. "sync_time".
				resultCallback(deviceMgr, callbackData);
			}
		}
	};
}
