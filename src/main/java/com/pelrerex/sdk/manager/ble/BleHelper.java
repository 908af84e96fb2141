/*
 * Provides one shared Bluetooth LE link manager: it scans for devices, holds one GATT connection
 * at a time, and passes connection states and received notification bytes to the registered
 * listeners whose owner is the current master. A connection attempt closes any earlier GATT, posts
 * a timeout and calls connectGatt. On success, either an MTU request or a 200 ms delayed service
 * discovery follows, and the MTU result also leads to discovery. Discovery resolves the configured
 * write and notify characteristics, cancels the timeout, and 200 ms later marks the link
 * connected, enables notifications and reports CONNECTED. A lost link is retried up to three times
 * before a full disconnect, and the adapter turning off also disconnects.
 */
package com.pelrerex.sdk.manager.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IBleScanCallback;
import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleHelper {
	private static final String TAG = BleHelper.class.getSimpleName();
	private static BleHelper instance;
	/**
	 * Zero-length array used only as the monitor for the double-checked creation in getInstance.
	 */
	private static final byte[] mLock = new byte[0];
	private Context mContext;
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Address of the latest connect attempt; tryReconnect reconnects to it and connectDevice
	 * compares against it to decide whether a new connection is needed.
	 */
	private String btAddress;
	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that first builds
	 * the singleton; the scan stop, connect timeout and discovery tasks all run there.
	 */
	private final Handler mHandler = new Handler();
	private boolean mScanning;
	/**
	 * Holds BluetoothProfile STATE_* values: CONNECTING from connect, CONNECTED only after
	 * services are resolved, DISCONNECTED on disconnect or link loss.
	 */
	private int mConnectionState;
	/**
	 * Compared by reference in disconnect, sendData and the listener loops; calls made for any
	 * other manager are ignored.
	 */
	private DeviceManager master;// 当前操作设备的控制对象
	private IResultCallback mtuCallback;
	private ArrayList<IDeviceCallback> mListeners = new ArrayList<IDeviceCallback>();

	/**
	 * Connect timeout in milliseconds, replaced by any positive timeout given to connect and
	 * reused by retries.
	 */
	private int timeout = 10 * 1000;
	private boolean mSendOk;
	/**
	 * Counts reconnect attempts; connectDevice and disconnect reset it to 0, and mNeedRetry stays
	 * true only between connectDevice and disconnect.
	 */
	private int mRetryTime;
	private boolean mNeedRetry;
	/**
	 * Usable payload size: 20 is the default 23-byte ATT MTU minus its 3-byte header, and after a
	 * successful negotiation it holds the negotiated MTU minus 3.
	 */
	private int mtu = 20;

	/**
	 * The four UUIDs below are set by initUUID; the constructor supplies defaults.
	 */
	private UUID notifyServiceUUID;
	private UUID notifyCharacterUUID;
	private UUID writeServiceUUID;
	private UUID writeCharacterUUID;

	/**
	 * Only STATE_OFF changes anything: it fully disconnects the current master, while the other
	 * adapter states are only logged.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int state = intent
						.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				switch (state) {
				case BluetoothAdapter.STATE_OFF:
					SdkLog.log(TAG
							+ " receiver bt adapter state changed:" + "off");
					disconnect(getMaster());
					break;
				case BluetoothAdapter.STATE_ON:
					SdkLog.log(TAG
							+ " receiver bt adapter state changed:" + "on");
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					SdkLog.log(TAG
							+ " receiver bt adapter state changed:"
							+ "turning off");
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					SdkLog.log(TAG
							+ " receiver bt adapter state changed:"
							+ "turning on");
					break;
				default:
					break;
				}// end switch
			}// if ACTION_STATE_CHANGED
		}
	};

	private BluetoothGatt mBluetoothGatt;
	private BluetoothDevice mBluetoothDevice;
	private BluetoothGattCharacteristic gcWrite;
	private BluetoothGattCharacteristic gcNotify;

	private IBleScanCallback scanCallback;

	/**
	 * Registers the receiver on the application context. getAdapter can return null on a device
	 * without Bluetooth, which is why later methods check mBluetoothAdapter.
	 */
	private BleHelper(Context context) {
		this.mContext = context;
		mBluetoothManager = (BluetoothManager) mContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		mContext.getApplicationContext().registerReceiver(receiver, filter);

		// 默认UUID
		initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb",
				"0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
	}

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Only records the value; the request itself is sent on the next successful connection.
	 * Pre-Lollipop systems get status -3 and values outside 20..509 get -5. A value of exactly 20
	 * sends no request, because the connect path requests only when mtu > 20.
	 */
	public void setMtu(int mtu, IResultCallback callback) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// 当前系统不 支持设置MTU
			CallbackData cb = null;
			if (callback != null) {
				cb = new CallbackData();
				cb.setStatus((short) -3);
				cb.setCallbackType("mtu");
				callback.onResultCallback(getMaster(), cb);
			}
			return;
		}
		if (mtu < 20 || mtu > 509) {
			CallbackData cb = null;
			if (callback != null) {
				cb = new CallbackData();
				cb.setStatus((short) -5);
				cb.setCallbackType("mtu");
				callback.onResultCallback(getMaster(), cb);
			}
			return;
		}
		this.mtu = mtu;
		this.mtuCallback = callback;
	}

	public int getMTU() {
		return this.mtu;
	}

	public void setMaster(DeviceManager master1) {
		if (this.master != master1) {
			this.master = master1;
		}
	}

	public DeviceManager getMaster() {
		return this.master;
	}

	/**
	 * Rejects null and listeners already present by equals, returning false in both cases;
	 * filtering by master happens only when events are delivered.
	 */
	public boolean registListener(IDeviceCallback l) {
		if (l == null) {
			return false;
		}

		if (mListeners.contains(l)) {
			return false;
		}
		return mListeners.add(l);
	}

	public boolean unRegistListener(IDeviceCallback l) {
		return mListeners.remove(l);
	}

	/**
	 * UUID.fromString throws IllegalArgumentException on a malformed string; new UUIDs are used
	 * from the next service discovery on.
	 */
	public void initUUID(String notifyService, String notify, String writeService, String write){
		notifyServiceUUID = UUID.fromString(notifyService);
		notifyCharacterUUID = UUID.fromString(notify);
		writeServiceUUID = UUID.fromString(writeService);
		writeCharacterUUID = UUID	.fromString(write);
	}

	public boolean scanBleDevice(IBleScanCallback callback) {
		return scanBleDevice(6000, callback);
	}

	/**
	 * 扫描蓝牙设备
	 * 
	 * @param timeout
	 *            扫描超时时间，单位毫秒
	 * @param callback
	 *            扫描结果回调函数
	 * @return boolean 设置扫描任务是否成功 true成功 false不成功
	 */
	public boolean scanBleDevice(int timeout, IBleScanCallback callback) {
		// Refuses to start while a scan is running or the adapter is off or absent.
		if (mScanning || !isBluetoothOpen()) {
			return false;
		}

		mScanning = true;
		this.scanCallback = callback;

		if (callback != null) {
			callback.onStartScan();
		}

		// The stop task is posted before scanning starts, so the scan ends after timeout ms and
		// onStopScan is reported.
		mHandler.postDelayed(stopScanTask, timeout);
		mBluetoothAdapter.startLeScan(mLeScanCallback);

		return true;
	}

	// 停止扫描
	private final Runnable stopScanTask = new Runnable() {
		@Override
		public void run() {
			stopScan(true);
		}
	};

	public void stopScan() {
		stopScan(true);
	}

	// 停止扫描
	public void stopScan(boolean cancel) {
		if (!mScanning) {
			return;
		}

		mScanning = false;

		// 取消可能存在的关闭蓝牙扫描任务
		mHandler.removeCallbacks(stopScanTask);

		if (mBluetoothAdapter != null && mLeScanCallback != null) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}

		if (cancel) {
			if (scanCallback != null) {
				scanCallback.onStopScan();
			}
		}
	}

	// 扫描结果回调函数
	private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			if (scanCallback != null) {
				scanCallback.onLeScan(device, rssi, scanRecord);
			}
		}
	};

	/**
	 * Posted 200 ms after connection or the MTU result, with removeCallbacks before each post so
	 * that only one run is pending; it does nothing if the GATT was closed in the meantime.
	 */
	private Runnable discoverTask = new Runnable() {
		@Override
		public void run() {
			boolean res = false;
			if(mBluetoothGatt != null){
				res = mBluetoothGatt.discoverServices();
			}
			SdkLog.log(TAG + " discoverServices res:"+res); 
		}
	};

	// 各种状态回调函数，连接，断开，读取，写入等
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		// 连接状态改变
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// Events from a GATT that was closed or replaced are ignored, so a late event from an
			// earlier connection cannot change the state.
			if (gatt != mBluetoothGatt) {
				return;
			}

			SdkLog.log(TAG + " onConnectionStateChange status:" + status
					+ ",newState:" + newState);
			// 连接成功
			if (newState == BluetoothProfile.STATE_CONNECTED
					&& status == BluetoothGatt.GATT_SUCCESS) {
				// 进行设备服务查找
				if (mtu > 20 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Adds the 3-byte ATT header, e.g. setMtu(244) requests 247; discovery then
					// starts from onMtuChanged instead of here. A CONNECTED event with a failing
					// status takes neither branch and is left to the connect timeout.
					boolean res = mBluetoothGatt.requestMtu(mtu + 3);
					SdkLog.log(TAG + " setMtu mtu:" + mtu+",res:"+res);
				} else {
					mHandler.removeCallbacks(discoverTask);
					mHandler.postDelayed(discoverTask, 200);
				}
			}
			// 断开连接
			else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Handles each drop once; connect sets the state back to CONNECTING before any
				// later drop can arrive.
				if (mConnectionState != newState) {
					mConnectionState = newState;
					// When no retry is made, this does a full disconnect and reports DISCONNECT to
					// listeners.
					if (!tryReconnect()) {
						disconnect(getMaster());
					}
				}
			}
		}

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
			super.onMtuChanged(gatt, mtu, status);
			SdkLog.log(TAG + " onMtuChanged mtu:" + mtu + ",status:" + status
					+ ",set:" + BleHelper.this.mtu);
			// Both outcomes go on to discovery, so a refused MTU does not end the connection; on
			// failure this.mtu keeps the value set by setMtu.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Removes the ATT header, e.g. a negotiated 185 gives a payload size of 182.
				BleHelper.this.mtu = mtu - 3;
				if(BleHelper.this.mtuCallback != null){
					CallbackData cb = new CallbackData();
					cb.setStatus((short) 0);
					cb.setCallbackType("mtu");
					cb.setResult(BleHelper.this.mtu);
					BleHelper.this.mtuCallback.onResultCallback(getMaster(), cb);
				}
			}else{
				if(BleHelper.this.mtuCallback != null){
					CallbackData cb = new CallbackData();
					cb.setStatus((short) -3);
					cb.setCallbackType("mtu");
					BleHelper.this.mtuCallback.onResultCallback(getMaster(), cb);
				}
			}
			mHandler.removeCallbacks(discoverTask);
			mHandler.postDelayed(discoverTask, 200);
		}

		// 发现新服务，即调用了mBluetoothGatt.discoverServices()后的回调
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (gatt == mBluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {

				List<BluetoothGattService> gattServices = gatt.getServices();
				printGattService(gattServices);
				
				// Both configured services and both characteristics must exist, otherwise the link
				// is fully disconnected.
				BluetoothGattService ds = gatt.getService(writeServiceUUID);
				BluetoothGattService us = gatt.getService(notifyServiceUUID);
				if(ds == null || us == null){
					SdkLog.log(TAG + " onServicesDiscovered service fail writeService:"
						+ (ds==null)+",notifyService:"+(us == null));
					disconnect(getMaster());
					return;
				}
								
				gcWrite = ds.getCharacteristic(writeCharacterUUID);
				gcNotify = us.getCharacteristic(notifyCharacterUUID);
				if(gcWrite == null || gcNotify == null){
					SdkLog.log(TAG + " onServicesDiscovered characteristic fail gcWrite:"
							+ (gcWrite==null)+",gcNotify:"+(gcNotify == null));
					disconnect(getMaster());
					return;
				}
				
				mHandler.removeCallbacks(connectTimeoutTask);
				SdkLog.log(TAG + " onServicesDiscovered connected----1-----gatt:"+mBluetoothGatt);
				// The state becomes CONNECTED only when this delayed task runs, so until then
				// isConnected is false and sendData refuses; if the GATT was closed in the
				// meantime, nothing happens.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						SdkLog.log(TAG + " onServicesDiscovered connected------2---gatt:"+mBluetoothGatt);
						if(mBluetoothGatt != null){
							mConnectionState = BluetoothProfile.STATE_CONNECTED;
							mBluetoothDevice = mBluetoothGatt.getDevice();
							// Notifications are enabled only when the characteristic has the
							// notify property.
							if ((gcNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								setCharacteristicNotification(gcNotify, true);
							}
							onStateChanged(CONNECTION_STATE.CONNECTED);
							SdkLog.log(TAG + " onServicesDiscovered connected------ok1");
						}
					}
				}, 200);
						
			} else {
				SdkLog.log(TAG + " onServicesDiscovered status:" + status
						+ ",gatt:" + (gatt == mBluetoothGatt));
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {

		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Only a successful write sets mSendOk, which sendData's retry loop checks.
			if (gatt == mBluetoothGatt) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					mSendOk = true;
				}
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {

			// Only the configured notify characteristic is forwarded, and only non-empty values
			// reach the listeners.
			if (gatt == mBluetoothGatt
					&& notifyCharacterUUID.equals(characteristic.getUuid())) {
				byte[] data = characteristic.getValue();
				int len = data == null ? 0 : data.length;
				SdkLog.log(TAG + " onCharacteristicChanged:" + len+ ",data:"+Arrays.toString(data));
				if (len > 0) {
					handleData(data);
				}
			}
		}

	};

	// 连接超时
	private Runnable connectTimeoutTask = new Runnable() {
		@Override
		public void run() {
			SdkLog.log(TAG + " connect timeout----------------");
			disconnect(getMaster());
		}
	};

	/**
	 * Allows three retries (mRetryTime 0, 1 and 2), each after closing the GATT and blocking the
	 * calling thread for 200 ms. Each connect reposts the timeout, so every attempt gets the full
	 * timeout.
	 */
	private boolean tryReconnect() {
		SdkLog.log(TAG + " tryReconnect mNeedRetry:" + mNeedRetry
				+ ",mRetryTime:" + mRetryTime);
		if (mRetryTime < 3 && mNeedRetry && isBluetoothOpen()) {
			closeGatt();
			SystemClock.sleep(200);
			mRetryTime++;

			connect(btAddress, timeout);
			return true;
		}
		return false;
	}

	/**
	 * Listeners are matched by reference against the current master; listeners of other managers
	 * get nothing.
	 */
	private void onStateChanged(CONNECTION_STATE state) {
		SdkLog.log(TAG + " onStateChanged state:" + state + ",listener:"
				+ mListeners.size());
		for (IDeviceCallback l : mListeners) {
			SdkLog.log(TAG + " callbackState state:" + state + ",listener:" + l);
			if (l.getMaster() == getMaster()) {
				l.onStateChanged(getMaster(), state);
			}
		}
	}

	/**
	 * 单包数据回调，需要上层完成半包，粘包的解析处理
	 * 
	 * @param data
	 */
	private void handleData(byte[] data) {
		for (IDeviceCallback l : mListeners) {
			if (l.getMaster() == getMaster()) {
				l.handleData(data);
			}
		}
	}

	// 打印设备服务函数
	private void printGattService(List<BluetoothGattService> gattServices) {
		// Null service or characteristic lists are treated as empty.
		int serviceLen = gattServices == null ? 0 : gattServices.size();
		for (int i = 0; i < serviceLen; i++) {
			BluetoothGattService gattService = gattServices.get(i);
			String serviceUUIDStr = gattService.getUuid().toString();
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();

			int characterLen = gattCharacteristics == null ? 0
					: gattCharacteristics.size();
			for (int j = 0; j < characterLen; j++) {
				BluetoothGattCharacteristic gattCharacteristic = gattCharacteristics
						.get(j);
				String characterUUIDStr = gattCharacteristic.getUuid()
						.toString();
			}
		}
	}

	/**
	 * Only the context of the first call is kept; later calls return the same instance and ignore
	 * their context.
	 */
	public static BleHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (mLock) {
				if (instance == null) {
					instance = new BleHelper(context);
				}
			}
		}

		return instance;
	}

	// 获取蓝牙管理器
	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	// 判断蓝牙是否打开
	public boolean isBluetoothOpen() {
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}

	// 打开蓝牙
	public void openBluetooth() {
		Intent enableBtIntent = new Intent(
				BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// An Activity receives the result in onActivityResult with request code 2457; other
		// contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (mContext instanceof Activity) {
			((Activity) mContext).startActivityForResult(enableBtIntent,
					2457);
		} else {
			enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(enableBtIntent);
		}
	}

	// 关闭蓝牙
	public boolean closeBluetooth() {
		if (isBluetoothOpen()) {
			// Returns false when the adapter is already off.
			return mBluetoothAdapter.disable();
		}
		return false;
	}

	// 设备是否支持BLE
	public boolean isSupportBle() {
		return mContext.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public String getBtAddress() {
		return btAddress;
	}

	/**
	 * Checks a cached CONNECTED against the system: if the device is unknown or the system no
	 * longer reports a GATT connection, it moves to DISCONNECTED without notifying listeners.
	 * CONNECTING is not checked and stays until a callback or the timeout.
	 */
	public int getConnectionState() {
		if (mConnectionState == BluetoothProfile.STATE_CONNECTED
				&& (mBluetoothDevice == null || mBluetoothManager
						.getConnectionState(mBluetoothDevice,
								BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED)) {
			mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
			SdkLog.log(TAG + " getConnectionState disconnect----------");
		}

		SdkLog.log(TAG + " getConnectionState state:" + mConnectionState);
		return mConnectionState;
	}
	
	public boolean connectDevice(String btAddress, DeviceManager master1){
		 return connectDevice(btAddress, 10 * 1000, master1);
	}

	/**
	 * Sets the master first, so a new manager takes over an existing link. A new address or a
	 * dropped link leads to a fresh connect. For the same address, an existing connection reports
	 * CONNECTED again and returns true, and an attempt in progress returns true without starting
	 * another.
	 */
	public synchronized boolean connectDevice(String btAddress, int timeout,
			DeviceManager master1) {
		if (mBluetoothAdapter == null
				|| !BluetoothAdapter.checkBluetoothAddress(btAddress)) {
			return false;
		}

		SdkLog.log(TAG + " connectDevice addr1:" + btAddress + ",cacheAddr:"
				+ this.btAddress + ",connS:" + getConnectionState()+",manager:"+master1);
		setMaster(master1);
		if (!btAddress.equals(this.btAddress)
				|| getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {// 不一样
																				// 或者没有连接才需要重连

			mRetryTime = 0;
			mNeedRetry = true;
			closeGatt();
			SystemClock.sleep(200);
			return connect(btAddress, timeout);
		} else {
			if(isConnected()){
				onStateChanged(CONNECTION_STATE.CONNECTED);
				return true;
			}
			
			return getConnectionState() == BluetoothProfile.STATE_CONNECTING;
		}

	}

	// 去连接指定设备
	private boolean connect(String btAddress, int timeout) {
		// Stored before the device lookup so that retries use this address.
		this.btAddress = btAddress;

		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(btAddress);
		if (device == null) {
			return false;
		}

		// CONNECTING is reported before connectGatt is called.
		mConnectionState = BluetoothProfile.STATE_CONNECTING;
		onStateChanged(CONNECTION_STATE.CONNECTING);

		if (timeout > 0) {
			this.timeout = timeout;
		}
		// Removing before posting leaves only one pending timeout.
		mHandler.removeCallbacks(connectTimeoutTask);
		mHandler.postDelayed(connectTimeoutTask, this.timeout);

		// autoConnect true,是系统回避特殊情况，
		// 断开后，需要等待系统去进行回连,需要手动close; false系统会尝试立即去重连
		mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);

		return true;
	}
	
	public synchronized void disconnect(DeviceManager master1) {
		disconnect(master1, true);
	}

	/**
	 * Ignored unless master1 is the current master. Retries are cleared before the GATT is closed,
	 * and the closed GATT is set to null, so its later disconnect event fails the gatt check. With
	 * callback false, listeners are not told.
	 */
	public synchronized void disconnect(DeviceManager master1, boolean callback) {
		SdkLog.log(TAG + " disconnect master:"+getMaster()+",manager:"+master1+",needCallback:"+callback +",mBluetoothAdapter:"
				+ (mBluetoothAdapter == null)+",mBluetoothGatt:"+mBluetoothGatt);
		
		if(getMaster() != master1){
			return;
		}

		mNeedRetry = false;
		mRetryTime = 0;
		mHandler.removeCallbacks(connectTimeoutTask);
		mConnectionState = BluetoothProfile.STATE_DISCONNECTED;

		closeGatt();
		
		if(callback){
			onStateChanged(CONNECTION_STATE.DISCONNECT);
		}
	}

	/**
	 * Does not change mConnectionState or notify listeners; callers do that.
	 */
	public void closeGatt() {
		try {
			if (mBluetoothGatt != null) {
				mBluetoothGatt.close();
				mBluetoothGatt = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Enables the notification locally, then writes the enable value to the descriptor named by
	 * BleConfig.BLE_NOTIFY_DESCRIPTOR_UUID when the characteristic has it.
	 */
	private void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(BleConfig.BLE_NOTIFY_DESCRIPTOR_UUID);
		if (clientConfig != null) {
			clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(clientConfig);
		}
	}
	
	/**
	 * Goes through getConnectionState, so it also checks the cached state against the system.
	 */
	public boolean isConnected() {
		return getConnectionState() == BluetoothProfile.STATE_CONNECTED;
	}

	// 向设备写入数据，也就是发送数据
	public boolean sendData(byte[] data, DeviceManager master1) {
		if (getMaster() != master1) {
			return false;
		}

		boolean ret = false;

		if (isConnected() && mBluetoothGatt != null && gcWrite != null) {
			gcWrite.setValue(data);
			// Reset so that a success from an earlier write cannot end this loop.
			mSendOk = false;
			byte count = 6;
			// This makes at most 6 attempts 20 ms apart, about 120 ms of blocking, and stops early
			// once writeCharacteristic accepts the write or onCharacteristicWrite reports success.
			// It returns the result of the last write call, or false if none was attempted.
			while (count-- > 0 && mBluetoothGatt!=null && gcWrite != null && !mSendOk && !ret && isConnected()) {
				ret = mBluetoothGatt.writeCharacteristic(gcWrite);
				SystemClock.sleep(20);
			}
		}

		return ret;
	}
}
