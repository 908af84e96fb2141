/*
 * Manages one Bluetooth LE link on Android. It covers timed scanning, connecting through the GATT
 * client, finding a write and a notify characteristic, and sending and receiving bytes.
 * connectDevice binds the owning BleManager, closes any old GATT and calls connect, which posts a
 * timeout and starts connectGatt. The GATT callback then may request an MTU, posts service
 * discovery, and once both characteristics exist marks the link connected, enables notifications
 * and tells listeners. Listeners hear only about the current master, disconnect and sendData
 * ignore other managers, and a lost link gets up to 3 reconnect attempts.
 */
package com.pelrerex.sdk.manager.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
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
import java.util.Iterator;
import java.util.UUID;

public class BleHelperX {

	private static final String TAG = BleHelperX.class.getSimpleName();

	/**
	 * Created with the no-argument constructor, so it runs the scan-stop, discovery and
	 * connect-timeout tasks on the looper of the thread that builds this helper.
	 */
	private final Handler mHandler = new Handler();

	private Context mContext;

	// ---------蓝牙适配器，扫描，连接-----------
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothDevice mBluetoothDevice;
	private BluetoothGatt mBluetoothGatt;
	private IBleScanCallback scanCallback;
	// 扫描状态
	private boolean mScanning;
	/**
	 * Both are filled in by onServicesDiscovered; sendData writes through gcWrite only after
	 * isConnected confirms the link.
	 */
	private BluetoothGattCharacteristic gcWrite, gcNotify;

	/**
	 * Holds BluetoothProfile STATE_* values: connect sets CONNECTING, the delayed task in
	 * onServicesDiscovered sets CONNECTED, and disconnect or a link loss sets DISCONNECTED.
	 */
	private int mConnectionState;// /连接状态：已连接，未连接，正在连接
	private String address; // 蓝牙mac地址

	private UUID notifyServiceUUID, notifyCharacterUUID;
	private UUID writeServiceUUID, writeCharacterUUID;
	/**
	 * Set true by every fresh connectDevice and false by disconnect; mRetryCount is reset at both
	 * points and counts tryReconnect attempts in between.
	 */
	private boolean mNeedReconnect; // 是否需要重连
	private int mRetryCount; // 已重连次数

	private ArrayList<IDeviceCallback> mListeners = new ArrayList<>();
	private BleManager master;

	// -------蓝牙数据发送-----------
	private boolean mSendOk; // 数据是否发送成功

	/**
	 * Replaced only when connect gets a positive timeout, and reused as is by tryReconnect.
	 */
	private int timeout = 10000;// 连接超时

	/**
	 * Stored as payload size: the request adds 3 and onMtuChanged subtracts 3, so setMtu(180) asks
	 * for 183 and a granted 183 gives a packet length of 180.
	 */
	private int mtu = 0;// mtu=0表示不设置，>=20

	private IResultCallback mtuCallback;

	/**
	 * Reports status -3 below API 21, where requestMtu is unavailable, and -5 for values outside
	 * 20..509; a valid value is only stored and applied at the next successful connection, with
	 * the callback answered from onMtuChanged.
	 */
	public void setMtu(int mtu, IResultCallback callback) {
		if (Build.VERSION.SDK_INT < 21) {
			if (callback != null) {
				CallbackData<Integer> callbackData = new CallbackData<>();
				callbackData.setStatus((short) -3);
				callbackData.setCallbackType("mtu");
				callback.onResultCallback(getMaster(), callbackData);
			}
		} else {
			if (mtu >= 20 && mtu <= 509) {
				this.mtu = mtu;
				this.mtuCallback = callback;
			} else {
				if (callback != null) {
					CallbackData<Integer> callbackData = new CallbackData<>();
					callbackData.setStatus((short) -5);
					callbackData.setCallbackType("mtu");
					callback.onResultCallback(getMaster(), callbackData);
				}
			}
		}

	}

	/**
	 * 设置数据处理model
	 * 
	 * @param master
	 */
	public void setMaster(BleManager master) {
		this.master = master;
	}

	/**
	 * 数据处理model
	 * 
	 * @return
	 */
	public BleManager getMaster() {
		return master;
	}

	/**
	 * Returns false when no GATT is open; otherwise the platform's result is passed through.
	 */
	public boolean requestConnectionPriority(int connectionPriority) {
		if (mBluetoothGatt != null) {
			return mBluetoothGatt.requestConnectionPriority(connectionPriority);
		}
		return false;
	}

	public BleHelperX(Context context) {
		mContext = context;
		// getAdapter can return null on hardware without Bluetooth; isBluetoothOpen and
		// connectDevice check for that before using the adapter.
		mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		// Installs the default service and characteristic pairs; initUUID can replace them before
		// the next service discovery.
		initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb",
				"0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
	}

	public void setReconnect(boolean needReconnect) {
		this.mNeedReconnect = needReconnect;
	}

	/**
	 * 注册应用层监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean registListener(IDeviceCallback listener) {
		// Null and already registered listeners, compared with equals, are rejected with false.
		if (listener != null && !mListeners.contains(listener)) {
			return mListeners.add(listener);
		}
		return false;
	}

	/**
	 * 注销应用监听
	 * 
	 * @param listener
	 * @return
	 */
	public boolean unRegistListener(IDeviceCallback listener) {
		return mListeners.remove(listener);
	}

	/**
	 * UUID.fromString throws IllegalArgumentException on a malformed string; onServicesDiscovered
	 * and onCharacteristicChanged read these fields, so new values take effect at the next
	 * discovery.
	 */
	public void initUUID(String notifyServiceStr, String notifyCharacterStr, String writeServiceStr,
						 String writeCharacterStr) {
		notifyServiceUUID = UUID.fromString(notifyServiceStr);
		notifyCharacterUUID = UUID.fromString(notifyCharacterStr);

		writeServiceUUID = UUID.fromString(writeServiceStr);
		writeCharacterUUID = UUID.fromString(writeCharacterStr);
	}

	public boolean scanBleDevice(IBleScanCallback callback) {
		return scanBleDevice(6000, callback);
	}
	// 开始扫描（定时任务，扫描回调）
	public boolean scanBleDevice(int scanPeriod, IBleScanCallback callback) {
		// Only one scan runs at a time; a second call returns false and leaves the earlier
		// callback in place.
		if (mScanning || !isBluetoothOpen()) {
			return false;
		}
		mScanning = true;
		scanCallback = callback;
		if (scanCallback != null) {
			scanCallback.onStartScan();
		}
		// The timer ends the scan after scanPeriod ms, for example 6000 ms from the one-argument
		// overload; stopScan removes it so a manual stop leaves no pending task.
		mHandler.postDelayed(stopScanTask, scanPeriod);
		mBluetoothAdapter.startLeScan(mLeScanCallback);

		return true;
	}

	// 扫描时间到，停止扫描
	private final Runnable stopScanTask = new Runnable() {

		@Override
		public void run() {
			stopScan(true);
		}
	};

	// 每扫描到设备回调
	private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {// 扫描回调
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
			if (scanCallback != null) {
				scanCallback.onLeScan(device, rssi, scanRecord);
			}
		}
	};

	public void stopScan() {
		stopScan(true);
	}

	// 停止扫描
	// param:notifyScanExternal,true=需要通知外部扫描结束，false=内部数据未连接，需要重新扫描
	public void stopScan(boolean notifyScanExternal) {
		// Returning early when no scan is running stops the timer and a manual call from both
		// reporting onStopScan.
		if (!mScanning) {
			return;
		}
		mScanning = false;
		mHandler.removeCallbacks(stopScanTask);
		if (mBluetoothAdapter != null && mLeScanCallback != null) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		if (notifyScanExternal && scanCallback != null) {
			scanCallback.onStopScan();
		}
	}

	// 尝试重连
	private boolean tryReconnect() {
		SdkLog.log(TAG + " tryReconnect mNeedRetry:" + mNeedReconnect + ",retryCount:" + mRetryCount + ",maxRetry:"
				+ 3);
		// A retry needs fewer than 3 earlier retries, reconnecting enabled and the adapter on. The
		// count is not reset when a retry succeeds, so three retries are shared by every loss
		// within one connectDevice session. After the third retry mRetryCount is 3, and the next
		// loss returns false.
		if (mRetryCount < 3 && mNeedReconnect && isBluetoothOpen()) {
			closeGatt();
			// Pauses 200 ms on the calling thread between closing the old GATT and reconnecting to
			// the cached address.
			SystemClock.sleep(200);
			mRetryCount++;
			connect(address, timeout);
			return true;
		}
		return false;
	}

	// 连接状态改变，回调
	private void onStateChanged(CONNECTION_STATE state) {
		Iterator<IDeviceCallback> it = mListeners.iterator();
		IDeviceCallback callback;
		while (it.hasNext()) {
			callback = it.next();
			// The master is compared by identity, so a listener bound to another manager is
			// skipped.
			if (callback.getMaster() == getMaster()) {
				callback.onStateChanged(getMaster(), state);
			}
		}
	}

	// 数据返回，回调
	private void handleData(byte[] data) {
		Iterator<IDeviceCallback> it = mListeners.iterator();
		IDeviceCallback callback;
		while (it.hasNext()) {
			callback = it.next();
			if (callback.getMaster() == getMaster()) {
				callback.handleData(data);
			}
		}
	}

	// 获取蓝牙适配器
	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	// 检测蓝牙适配器是否打开
	public boolean isBluetoothOpen()// 判断蓝牙是否打开
	{
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			return true;
		}

		return false;
	}

	// 打开蓝牙
	public void openBluetooth() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// FLAG_ACTIVITY_NEW_TASK is required because the stored context need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	// 关闭蓝牙
	public boolean closeBluetooth() {
		if (isBluetoothOpen()) {
			return mBluetoothAdapter.disable();
		}
		return false;
	}

	public boolean isSupportBle() {
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public String getAddress() {
		return address;
	}

	public int getConnectionState() {//判断是否连接状态
		// A cached CONNECTED is checked against the system's GATT state and quietly lowered to
		// DISCONNECTED, with no listener callback, when the device is gone; other states are
		// returned unchanged.
		if (mConnectionState == BluetoothProfile.STATE_CONNECTED) {
			if (mBluetoothDevice == null || mBluetoothManager.getConnectionState(mBluetoothDevice, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED) {
				mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
			}
		}
		return mConnectionState;
	}



	public boolean connectDevice(final String addr, BleManager master) {
		return connectDevice(addr, 10000, master);
	}


	// 主要是系统提供的连接方法
	public synchronized boolean connectDevice(final String addr, int timeout,
			final BleManager master) {
		// Rejects addresses that fail the platform's format check, so getRemoteDevice in connect
		// receives only well-formed ones.
		if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(addr)) {
			return false;
		}
		SdkLog.log(TAG + " connectDevice addr1:" + addr + ",cacheAddr:" + address + ",connS:" + getConnectionState() + ",manager:" + master);

		// The master is rebound before the same-address check, so even a repeated call moves
		// ownership to the given manager.
		this.setMaster(master);

		// For the same address and a live state, no new attempt starts: a connected link
		// re-announces CONNECTED and returns true, and a pending one returns true only while
		// CONNECTING.
		if (addr.equals(address) && getConnectionState() != BluetoothGatt.STATE_DISCONNECTED) {
			if (isConnected()) {
				onStateChanged(CONNECTION_STATE.CONNECTED);
				return true;
			}
			return getConnectionState() == BluetoothGatt.STATE_CONNECTING;
		}

		mRetryCount = 0;
		// A fresh attempt always re-enables reconnecting, overriding an earlier
		// setReconnect(false).
		mNeedReconnect = true;

		closeGatt();
		// The old GATT is closed and the thread waits 200 ms before the new connectGatt.
		SystemClock.sleep(200);

		return connect(addr, timeout);
	}

	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 *
	 * @param address The device address of the destination device.
	 *
	 * @return Return true if the connection is initiated successfully. The connection result is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
	 */
	private boolean connect(String address, int timeout) {
		// Cached before the device lookup so tryReconnect can reuse it.
		this.address = address;
		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			return false;
		}

		mConnectionState = BluetoothProfile.STATE_CONNECTING;
		onStateChanged(CONNECTION_STATE.CONNECTING);/// 连接状态改变

		if (timeout > 0) {
			this.timeout = timeout;
		}
		// Cancelled when both characteristics are found, when a new attempt starts, or in
		// disconnect(). Otherwise it ends the attempt through disconnect().
		mHandler.removeCallbacks(connectTimeoutTask);
		mHandler.postDelayed(connectTimeoutTask, this.timeout);

		// autoConnect is false, so this is a direct attempt; callbacks compare their gatt with
		// this field and ignore events from closed objects.
		mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);//重点
		return true;
	}



	/**
	 * Posted 200 ms after connection or MTU negotiation; each poster first removes a pending copy,
	 * so back-to-back events start one discovery.
	 */
	private Runnable discoverTask = new Runnable() {

		@Override
		public void run() {
			boolean res = false;
			if (mBluetoothGatt != null) {
				res = mBluetoothGatt.discoverServices();
			}
			SdkLog.log(TAG + " discoverServices res:" + res);
		}
	};

	// 异步回调
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
			super.onMtuChanged(gatt, mtu, status);
			SdkLog.log(TAG + " onMtuChanged mtu:" + mtu + ",status:" + status + ",set:" + BleHelperX.this.mtu);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				int packetLen = mtu - 3;
				// getMaster must be set here, as connectDevice does, or the packet length update
				// fails.
				getMaster().setPacketLength(packetLen);
				if (mtuCallback != null) {
					CallbackData<Integer> callbackData = new CallbackData<>();
					callbackData.setStatus((short) 0);
					callbackData.setCallbackType("mtu");
					callbackData.setResult(packetLen);
					mtuCallback.onResultCallback(getMaster(), callbackData);
				}
			} else {
				if (mtuCallback != null) {
					CallbackData<Integer> callbackData = new CallbackData<>();
					callbackData.setStatus((short) -3);
					callbackData.setCallbackType("mtu");
					mtuCallback.onResultCallback(getMaster(), callbackData);
				}
			}

			// Discovery follows whether or not the MTU change succeeded.
			mHandler.removeCallbacks(discoverTask);
			mHandler.postDelayed(discoverTask, 200);
		}

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
			if (gatt == mBluetoothGatt) {
				SdkLog.log(TAG + " onConnectionStateChange status:" + status + ",newState:" + newState);
				if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
					// With an MTU configured, discovery waits for onMtuChanged instead of starting
					// here.
					if (mtu > 0 && Build.VERSION.SDK_INT >= 21) {
						boolean res = mBluetoothGatt.requestMtu(mtu + 3);
						SdkLog.log(TAG + " setMtu mtu:" + mtu + ",res:" + res);
					} else {
						mHandler.removeCallbacks(discoverTask);
						mHandler.postDelayed(discoverTask, 200);
					}
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED && mConnectionState != newState) {//断开连接
					mConnectionState = newState;

					if (!tryReconnect()) {
						// Uses the current master so the identity guard in disconnect passes,
						// clearing state and reporting DISCONNECT.
						disconnect(getMaster());
					}
				}
			}
		}

		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {// 收到特征改变

			// Only the notify characteristic on the current GATT is handled, and null or empty
			// values are dropped.
			if (gatt == mBluetoothGatt && BleHelperX.this.notifyCharacterUUID.equals(characteristic.getUuid())) {
				byte[] response = characteristic.getValue();
				int len = response == null ? 0 : response.length;
				if (len > 0) {
					handleData(response);
				}
			}
		}

		@Override
		public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
			// A failed write leaves mSendOk false, so sendData keeps retrying.
			if (gatt == mBluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {
				mSendOk = true;
			}
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
			if (gatt == mBluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {
				BluetoothGattService gsNotify, gsWrite;
				gsWrite = gatt.getService(BleHelperX.this.writeServiceUUID);
				gsNotify = gatt.getService(BleHelperX.this.notifyServiceUUID);
				// Both services and then both characteristics must exist; otherwise disconnect
				// closes the link and reports DISCONNECT, and only success cancels the timeout.
				if (gsWrite != null && gsNotify != null) {
					gcWrite = gsWrite.getCharacteristic(BleHelperX.this.writeCharacterUUID);
					gcNotify = gsNotify.getCharacteristic(BleHelperX.this.notifyCharacterUUID);
					if (gcWrite != null && gcNotify != null) {
						mHandler.removeCallbacks(connectTimeoutTask);

						SdkLog.log(TAG + " onServicesDiscovered connected----1-----gatt:" + mBluetoothGatt);
						// CONNECTED is set after another 200 ms, so sendData refuses data until
						// then; the null check covers a disconnect during that wait.
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								SdkLog.log(TAG + " onServicesDiscovered connected------2---gatt:" + mBluetoothGatt);
								if (mBluetoothGatt != null) {

									mConnectionState = BluetoothProfile.STATE_CONNECTED;
									mBluetoothDevice = mBluetoothGatt.getDevice();
									// Notifications are enabled only when the characteristic
									// advertises NOTIFY.
									if ((gcNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
										setCharacteristicNotification(gcNotify, true);
									}
									onStateChanged(CONNECTION_STATE.CONNECTED);
								}
							}
						}, 200);

					} else {
						SdkLog.log(TAG + " onServicesDiscovered characteristic fail" + " gcWrite:" + (gcWrite == null) + ",gcNotify:" + (gcNotify == null));
						disconnect(getMaster());
					}
				} else {
					SdkLog.log(TAG + " onServicesDiscovered service fail" + " writeService:" + (gsWrite == null) + ",notifyService:" + (gsNotify == null));
					disconnect(getMaster());

				}
			} else {
				// A failed discovery is only logged; the connect timeout ends the attempt.
				SdkLog.log(TAG + " onServicesDiscovered status:" + status + ",gatt:" + (gatt == mBluetoothGatt));
			}
		}
	};

	// 连接超时
	private Runnable connectTimeoutTask = new Runnable() {

		@Override
		public void run() {
			SdkLog.log(TAG + " connect timeout----------------");
			// Uses the current master, so the guard passes and listeners get DISCONNECT.
			disconnect(getMaster());
		}
	};

	// 主动断开设备调用的方法
	/**
	 * Disconnects an existing connection or cancels a pending connection.
	 */
	public synchronized void disconnect(DeviceManager master) {
		disconnect(master, true);
	}

	public synchronized void disconnect(DeviceManager master, boolean isActive) {
		SdkLog.log(TAG + " disconnect master:" + getMaster() + ",manager:" + master + ",needCallback:" + isActive + ",mBluetoothAdapter:" + (mBluetoothAdapter == null)
				+ ",mBluetoothGatt:" + mBluetoothGatt);

		// A call from a manager other than the bound master is ignored, by identity.
		if (getMaster() != master) {
			return;
		}

		// Disabling reconnecting here stops a later link-loss callback from retrying.
		mNeedReconnect = false;
		mRetryCount = 0;
		// 删除连接超时任务
		mHandler.removeCallbacks(connectTimeoutTask);

		mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
		closeGatt();

		// With isActive false the link closes without a DISCONNECT callback.
		if (isActive) {
			onStateChanged(CONNECTION_STATE.DISCONNECT);
		}

	}

	public void closeGatt() {
		try {
			if (mBluetoothGatt != null) {
				mBluetoothGatt.close();
				// Clearing the reference makes later callbacks from the closed object fail the
				// gatt == mBluetoothGatt checks.
				mBluetoothGatt = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// * Enables or disables notification on a give characteristic.
	private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Besides enabling delivery locally, it writes ENABLE_NOTIFICATION_VALUE to the descriptor
		// found under BleConfig.BLE_NOTIFY_DESCRIPTOR_UUID; without that descriptor only the local
		// enable is done. The write completes asynchronously.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConfig.BLE_NOTIFY_DESCRIPTOR_UUID);
		if (descriptor == null) {
			return;
		}
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);// ENABLE_NOTIFICATION_VALUE、ENABLE_INDICATION_VALUE
		mBluetoothGatt.writeDescriptor(descriptor);
	}

	public boolean isConnected() {
		return getConnectionState() == BluetoothProfile.STATE_CONNECTED;
	}

	// 真正发送数据
	public boolean sendData(final byte[] data, DeviceManager manager) {
		// Refuses data from any manager but the bound master, and while the link is not fully
		// connected.
		if (getMaster() != manager || !isConnected()) {
			return false;
		}
		SdkLog.log(TAG + " sendData:" + Arrays.toString(data));
		// 设置值
		if (mBluetoothGatt != null && gcWrite != null) {
			gcWrite.setValue(data);
		} else {
			return false;
		}

		boolean res = false;
		byte count = 6;
		mSendOk = false;
		// Up to 6 attempts about 20 ms apart, stopping early once writeCharacteristic accepts the
		// write or onCharacteristicWrite reports success through mSendOk. The result is that of
		// the last writeCharacteristic call, not the write confirmation.
		while (count-- > 0 && mBluetoothGatt != null && gcWrite != null && !mSendOk && !res && isConnected()) {
			res = mBluetoothGatt.writeCharacteristic(gcWrite); // result:调用结果
			// 休眠20ms
			SystemClock.sleep(20);
		}
		return res;
	}

}
