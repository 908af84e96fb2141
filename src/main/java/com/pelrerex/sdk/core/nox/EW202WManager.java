/*
 * Drives an EW202W device through the SDK. authentication obtains a host, port and session id from
 * the server, connects the inherited socket, and logs in once the link reports connected. Commands
 * are built as byte payloads and sent as framed requests. parseRespone, parseAck and parsePost
 * turn replies and pushes into domain objects and pass them on through dataCallback. Wi-Fi setup
 * runs over BLE: bleWiFiConfig scans for the address and connects, and a connect callback starts a
 * worker sequence that writes server and Wi-Fi settings, then switches mConnectType to TCP and
 * waits for the device to come online. Alarm and sleep-window settings go through
 * WiFiDeviceSdkHelper as JSON configs rather than frames.
 */
package com.pelrerex.sdk.core.nox;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrerex.sdk.core.nox.domain.AlarmConfig;
import com.pelrerex.sdk.core.nox.domain.BleNoxAidInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxAlarmInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxDeviceInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxNightLightInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxWorkStatus;
import com.pelrerex.sdk.core.nox.domain.ClockDormancyBean;
import com.pelrerex.sdk.core.nox.domain.ClockSleepConfig;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.core.nox.domain.SLPTimeInfo;
import com.pelrerex.sdk.core.nox.domain.SPAlbum;
import com.pelrerex.sdk.core.nox.domain.SPMusic;
import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.core.nox.util.NetUtils;
import com.pelrerex.sdk.domain.Device;
import com.pelrerex.sdk.interfs.IBaseCallback;
import com.pelrerex.sdk.interfs.IBleScanCallback;
import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.BleHelper;
import com.pelrerex.sdk.manager.socket.SocketFrame;
import com.pelrerex.sdk.manager.socket.SocketManager;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;
import com.pelrerex.sdk.wifidevice.WiFiDeviceSdkHelper;
import com.pelrerex.sdk.wifidevice.bean.IdentificationBean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits framing, request matching, the worker executor and connection handling from
 * SocketManager. The constructor registers this manager as one of its own callbacks, and
 * onResultCallback uses that to end BLE setup when a 5031 result appears.
 */
public class EW202WManager extends SocketManager implements INoxManager, IBaseCallback {
	
	/**
	 * Nox2BManager whose link state noxDeviceCallback watches. setNet also uses it to send the
	 * server address for NoxSA device types.
	 */
	private Nox2BManager noxManager;
	/**
	 * Lazily created singleton. getInstance creates it under the class lock, and release sets it
	 * back to null.
	 */
	private static EW202WManager sManager;
	
	/**
	 * Reset by bleWiFiConfig. Set true when a 5381 reply carries Wi-Fi state 2, either in
	 * parseRespone or in the setup status poll. The last wait of the setup sequence reads it.
	 */
	private boolean isOnLine=false;
	/**
	 * Sleep step in milliseconds for the setup wait loops. With 400 ms, a 5 s wait takes about 13
	 * steps.
	 */
	private int mConfigStep=400;
	/**
	 * Used for authorization, binding, the device list and the JSON config get/set calls.
	 */
	private WiFiDeviceSdkHelper wiFiDeviceSdkHelper;
	private BleHelper mBleHelper;
	/**
	 * Session id from a successful authorization. onStateChanged logs in with it once the socket
	 * reports CONNECTED.
	 */
	private String sid;
	private int userId;
	/**
	 * Holds one listener at a time, and each registration replaces it. parsePost calls it for
	 * every 5424 push.
	 */
	private WokeModeListener mListenerCallBack;

	private String serverAddress;
	private int serverPort;
	/**
	 * Held from authentication until the next socket CONNECTED or DISCONNECT. The handler for that
	 * state reports a 1021 result to it and then clears it, so each pending authentication is
	 * answered once through this path.
	 */
	private IResultCallback authenticationCallback;
	/**
	 * mRealIP and mRealPort are filled by getSocketAddress. The port is kept as a signed short, so
	 * callers connect with mRealPort & 0xffff: a stored -1 becomes 65535, and 8080 stays 8080.
	 */
	private String mRealIP;
	private short mRealPort;
	private Gson gson;
	/**
	 * Filled by alarmGet with only the alarms whose use flag is 1. This is the list passed to
	 * listeners.
	 */
	private List<BleNoxAlarmInfo> list;// 闹钟列表(可用)
	/**
	 * Filled by alarmGet with every alarm, used or not. getUnUserFulClockSeqid searches it for a
	 * free alarm id.
	 */
	private List<BleNoxAlarmInfo> allAlarmList = new ArrayList<BleNoxAlarmInfo>();// 闹钟列表（所有）
	/**
	 * Listeners told about 1025 online pushes. registOnlineStateListener keeps it free of null and
	 * duplicates.
	 */
	private ArrayList<OnlineStateListener> mOnlineStateListeners;

	private String serverIP;
	
	/**
	 * True while a BLE Wi-Fi setup is running. The scan callback and both BLE state callbacks act
	 * only while it is set. It is cleared by any 5031 result (see onResultCallback) and by the
	 * sequence itself before it drops BLE.
	 */
	private boolean actionWifiConfig=false;
	// Set once a setup sequence has started, so each bleWiFiConfig call runs at most one.
	private final AtomicBoolean configStarted=new AtomicBoolean(false);
	
	/**
	 * ssidRaw and pwd are the credentials stored by bleWiFiConfig and written by setWifi(short).
	 * pwd is never null once validation passes.
	 */
	private byte[] ssidRaw;
	private String pwd;
	/**
	 * Set true only when the setup status poll sees Wi-Fi state 2. bleWiFiConfig resets it to
	 * false.
	 */
	private boolean wifiConnectResult;
	
	
	/**
	 * Synchronized, so concurrent first calls build one instance. Later calls ignore the context
	 * argument until release clears the singleton.
	 */
	public static synchronized EW202WManager getInstance(Context context) {
		if(sManager==null) {
			sManager=new EW202WManager(context);
		}
		return sManager;
	}
	
	/**
	 * Must run only once per instance, because each call registers the BLE listener, the Nox
	 * listener and this manager again.
	 */
	protected EW202WManager(Context context) {
		mOnlineStateListeners = new ArrayList<OnlineStateListener>();
		mBleHelper = BleHelper.getInstance(context);
		mBleHelper.registListener(bleCallback);
		noxManager=Nox2BManager.getInstance(context);
		noxManager.registCallBack(noxDeviceCallback);
		registCallBack(this);
		wiFiDeviceSdkHelper = WiFiDeviceSdkHelper.getInstance(context);
		gson = new Gson();
	}
	
	/**
	 * A later call replaces the earlier listener, and passing null stops push delivery.
	 */
	public void registWokeModeCb(WokeModeListener listener) {
		mListenerCallBack = listener;
	}
	
	/**
	 * Null listeners and listeners already in the list are ignored, so each one is called at most
	 * once per push.
	 */
	public void registOnlineStateListener(OnlineStateListener listener) {
		if (listener != null && !mOnlineStateListeners.contains(listener)) {
			mOnlineStateListeners.add(listener);
		}
	}

	public void unregistOnlineStateListener(OnlineStateListener listener) {
		mOnlineStateListeners.remove(listener);
	}

	/**
	 * Uses two steps. This call authorizes with the token and connects to the returned host. The
	 * login happens afterwards in onStateChanged, which reports to callback. If authorization
	 * fails, callback hears 1021 with status -3 at once and no connection is tried.
	 */
	public void authentication(String token, String channelId, String serverHost, IResultCallback callback) {
		this.authenticationCallback = callback;
		WiFiDeviceSdkHelper.initServerHost(serverHost);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", token);
		params.put("channelId", channelId);
		wiFiDeviceSdkHelper.authorize(params, new IResultCallback() {
			
			@Override
			public void onResultCallback(CallbackData callbackData) {
				SdkLog.log(TAG+" authentication res----------"+callbackData);
				// Every authorization result is retagged 1021 before reporting, so callers see one
				// type for both success and failure.
				callbackData.setCallbackType((short) 1021);
				if(callbackData.isSuccess()) {
					IdentificationBean ib = (IdentificationBean)callbackData.getResult();
					String ip = ib.getIp();
					int port = ib.getPort();
					sid = ib.getSid();
					// The device type is set before connectDevice so the connection is made as an
					// EW202W link.
					setDeviceType(DeviceType.DEVICE_TYPE_EW202W);
					// No result is reported here on success. The caller hears back only when the
					// socket reaches CONNECTED (login result) or DISCONNECT (status -3).
					connectDevice(ip, port);
				}else {
					callbackData.setStatus((short) -3);
					if(callback!=null) {
						callback.onResultCallback(callbackData);
					}
				}
			}
		});
	}

	/**
	 * The callback is passed straight to the helper, so the result keeps the helper's own callback
	 * type.
	 */
	public void getDeviceList(IResultCallback callback) {
		wiFiDeviceSdkHelper.getBindedDevice(callback);
	}
	
	/**
	 * Binds with leftRight fixed at 0. The result goes to the registered listeners as type 1014,
	 * not to a caller callback.
	 */
	public void bindDevice(String deviceId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("leftRight", 0);
		wiFiDeviceSdkHelper.bindDevice(params, new IResultCallback() {
			
			@Override
			public void onResultCallback(CallbackData callbackData) {
				callbackData.setCallbackType((short) 1014);
				// Sets the status to its own value, which leaves it unchanged.
				callbackData.setStatus(callbackData.getStatus());
				dataCallback(callbackData);
			}
		});
	}

	/**
	 * Mirrors bindDevice, with leftRight fixed at 0. The result goes to the listeners as type
	 * 1015.
	 */
	public void unBindDevice(String deviceId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("leftRight", 0);
		wiFiDeviceSdkHelper.unbindDevice(params, new IResultCallback() {
			
			@Override
			public void onResultCallback(CallbackData callbackData) {
				callbackData.setCallbackType((short) 1015);
				callbackData.setStatus(callbackData.getStatus());
				dataCallback(callbackData);
			}
		});
	}
	
	/**
	 * super.release runs first. The singleton is then cleared so the next getInstance builds a new
	 * manager, and the three registrations made in the constructor are undone.
	 */
	@Override
	public void release() {
		super.release();
		sManager=null;
		mBleHelper.unRegistListener(bleCallback);
		noxManager.unRegistCallBack(noxDeviceCallback);;
		unRegistCallBack(this);
	}
	

	/**
	 * Used only by bleWiFiConfig. A scanned device whose address matches stops the scan and starts
	 * the GATT connect. When a scan stops, a connect is still attempted during setup, so a device
	 * missed by the scan can still be reached directly.
	 */
	private final IBleScanCallback scanCallback=new IBleScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			
			// Outside setup, every scan result is ignored.
			if(actionWifiConfig && device.getAddress().equals(getAddress())) {
				SdkLog.log(TAG+" config scan-------ok："+getDeviceType());
				mBleHelper.stopScan(false);
				mBleHelper.connectDevice(getAddress(), EW202WManager.this);
			}
		}
		
		@Override
		public void onStartScan() {
			
		}
		
		@Override
		public void onStopScan() {
			SdkLog.log(TAG+" config scan-------fail："+getDeviceType());
			if(actionWifiConfig) {
				mBleHelper.connectDevice(getAddress(), EW202WManager.this);
			}
		}
	};
	
	/**
	 * Stores the setup parameters and checks them. On success it starts a BLE scan; the rest of
	 * setup continues in scanCallback, then bleCallback or noxDeviceCallback, then the private
	 * bleWiFiConfig(). If Bluetooth is off, listeners get 5031 with status -4. Bad arguments give
	 * 5031 with status -5. In both cases nothing is scanned.
	 */
	public void bleWiFiConfig(final short type, final String address,final String serverIP, final int serverPort, final String wifiName,final String password) {
		this.serverIP=serverIP;
		// Setup flags are reset first, so results from an earlier setup cannot end the waits of
		// this one.
		wifiConnectResult=false;
		isOnLine=false;
		this.serverPort=serverPort;
		final byte[] ssid = ByteUtil.str2Byte(wifiName);
		actionWifiConfig = true;
		// Cleared so that the first BLE connect after this call can start exactly one setup
		// sequence.
		configStarted.set(false);
		
		// In BLE mode, isConnected and sendFrameList use BleHelper instead of the socket until the
		// sequence switches to TCP.
		mConnectType=ConnectType.BLE;
		this.address = address;
		serverAddress=serverIP;
		this.serverPort=serverPort;
		ssidRaw = ssid;
		this.pwd = password;
		
		if(!mBleHelper.isBluetoothOpen()) {
			resultCallback((short) 5031, (short) -4, null);
			return;
		}
		deviceType = DeviceType.getDeviceType(type);
		
		// Rejects an invalid MAC address, an empty server address, a type code DeviceType does not
		// know, or an SSID that is null or over 32 bytes. The SSID limit keeps the SSID clear of
		// the flag at byte 33 of the 120-byte Wi-Fi block.
		if(!BluetoothAdapter.checkBluetoothAddress(address)
				|| TextUtils.isEmpty(serverIP) || deviceType==null || ssid==null || ssid.length>32) {
			resultCallback((short) 5031, (short) -5, null);
			return;
		}
		
		// A null password becomes empty. setWifi then writes the no-password flag 0 and copies no
		// password bytes.
		if(this.pwd==null) {
			this.pwd="";
		}
		
		// The service and characteristic UUIDs are set before scanning, so the connect that
		// follows uses them.
		mBleHelper.initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb",
				"0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
		SdkLog.log(TAG+" config start scan-------");
		mBleHelper.scanBleDevice(scanCallback);
	}
	
	/**
	 * Runs for the inherited socket link. super goes first so the base state is updated before the
	 * login below checks the connection. Outside a pending authentication, state changes only pass
	 * through to super.
	 */
	@Override
	public void onStateChanged(IDeviceManager master, CONNECTION_STATE state) {
		super.onStateChanged(master, state);
		SdkLog.log(TAG+" onStateChanged-----state:"+state);
		if(state == CONNECTION_STATE.CONNECTED) {
			if(authenticationCallback != null) {
				// The login blocks, so it runs on the worker thread instead of the thread that
				// delivers the state change.
				sTheadExecutor.execute(new Runnable() {

					@Override
					public void run() {
						// Waits 100 ms on the new link before the login frame is sent.
						SystemClock.sleep(100);
						boolean loginSuccess = loginBySid(sid);
						CallbackData cbData = new CallbackData();
						cbData.setCallbackType((short) 1021);
						// Status 0 for a successful login by session id, -3 otherwise, under the
						// same 1021 type used by authentication.
						cbData.setStatus(loginSuccess ? (short) 0 : (short) -3);
						if(authenticationCallback != null) {
							authenticationCallback.onResultCallback(cbData);
							authenticationCallback = null;
						}
					}
				});
				
			}
		}else if(state == CONNECTION_STATE.DISCONNECT) {
			// A disconnect while authentication is pending counts as a failed login and is
			// reported at once.
			if(authenticationCallback != null) {
				CallbackData cbData = new CallbackData();
				cbData.setCallbackType((short) 1021);
				cbData.setStatus((short) -3);
				if(authenticationCallback != null) {
					authenticationCallback.onResultCallback(cbData);
					authenticationCallback = null;
				}
			}
		}
	}
	
	/**
	 * bleCallback sends BLE bytes here too, so both transports share the inherited frame parsing.
	 */
	@Override
	public void handleData(byte[] data) {
		super.handleData(data);
	}

	/**
	 * Listens to the Nox2BManager link, which setNet uses for NoxSA types. It does nothing with
	 * results.
	 */
	private final IBaseCallback noxDeviceCallback=new IBaseCallback() {
		
		@Override
		public void onStateChanged(IDeviceManager master, CONNECTION_STATE state) {
			SdkLog.log(TAG+" heartbreath onStateChanged state:"+state);
			if(state==CONNECTION_STATE.CONNECTED) {
				// Both state callbacks react the same way. The first connect during setup starts the
				// setup sequence, and a disconnect during setup reports 5031 with -1.
				if(actionWifiConfig) {
					bleWiFiConfig();
				}
			}else if(state==CONNECTION_STATE.DISCONNECT) {
				if(actionWifiConfig) {
					resultCallback((short) 5031, (short) -1, null);
				}
			}
		}
		
		@Override
		public void onResultCallback(CallbackData cbData) {	
		}
	};
	
	/**
	 * BleHelper listener registered in the constructor. Besides the setup state handling, it feeds
	 * received BLE bytes into the same parser as the socket.
	 */
	private final IDeviceCallback bleCallback=new IDeviceCallback() {
		
		@Override
		public void onStateChanged(IDeviceManager master, CONNECTION_STATE state) {
			SdkLog.log(TAG+" onStateChanged state:"+state);
			if(state==CONNECTION_STATE.CONNECTED) {
				if(actionWifiConfig) {
					bleWiFiConfig();
				}
			}else if(state==CONNECTION_STATE.DISCONNECT) {
				if(actionWifiConfig) {
					resultCallback((short) 5031, (short) -1, null);
				}
			}
		}
		
		@Override
		public void handleData(byte[] data) {
			EW202WManager.this.handleData(data);
		}

		@Override
		public DeviceManager getMaster() {
			// Reports this manager as the owner of the BLE link.
			return EW202WManager.this;
		}
	};
	
	/**
	 * Any 5031 result, success or failure, ends BLE setup here. Clearing the flag before the
	 * disconnect keeps the resulting BLE DISCONNECT from reporting a second 5031 with status -1.
	 */
	@Override
	public void onResultCallback(CallbackData cbData) {
		if(cbData.getCallbackType()==5031) {
			actionWifiConfig=false;
			mBleHelper.disconnect(mBleHelper.getMaster(), false);
		}
	}
	
	/**
	 * Builds a result and sends it to the registered listeners. Every setup outcome in this class
	 * is reported through this helper.
	 */
	private void resultCallback(short callbackType, short status, Object res) {
		CallbackData cbData=new CallbackData();
		cbData.setCallbackType(callbackType);
		cbData.setStatus(status);
		cbData.setResult(res);
		dataCallback(cbData);
	}
	
	/**
	 * Runs the BLE Wi-Fi setup on the worker thread in a fixed order: device info, server address,
	 * Wi-Fi credentials, wait for Wi-Fi, address lookup over TCP, login, then the online wait.
	 * Each failure ends with one 5031 result and returns. A further connect during setup (both BLE
	 * state callbacks, or the reconnect of a status poll) starts no second sequence.
	 */
	private void bleWiFiConfig() {
		if(!configStarted.compareAndSet(false, true)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Gives the fresh BLE link 200 ms before the first request.
				SystemClock.sleep(200);
				// For EW202W this yields 518, 5378 and 5376 (device info, server address, Wi-Fi).
				// Any other type gets three zeros.
				short[] types=getMsgType(getDeviceType());
				// Asks for device info, trying up to three times. The device ID read here is later
				// used with attendDeviceNetWork, and the info object rides along with the later
				// 5031 results.
				CallbackData cbData = getDeviceInfo(types[0]);
				if(!cbData.isSuccess()) {
					resultCallback((short) 5031, (short) -3, null);
					return;
				}
				BleNoxDeviceInfo noxInfo=(BleNoxDeviceInfo) cbData.getResult();
				// Sends the stored server address and port in the layout setNet picks for the
				// device type.
				cbData = setNet(types[1]);
				SdkLog.log(TAG+" setNet:"+cbData);
				if(!cbData.isSuccess()) {
					resultCallback((short) 5031, (short) -3, null);
					return;
				}
				// Sends the 120-byte Wi-Fi block built from ssidRaw and pwd. It must follow setNet
				// so the device already knows the server when it joins Wi-Fi.
				cbData = setWifi(types[2]);
				SdkLog.log(TAG+" setWiFi:"+cbData+",ssid:"+Arrays.toString(ssidRaw));		
				if(cbData.isSuccess()) {
					SdkLog.log(TAG+"配网成功,断开蓝牙连接");
					// wifiConnectResult is only set by the poll below, so this first loop in
					// effect sleeps for 5 s (13 steps of 400 ms) before polling starts.
					long start = System.currentTimeMillis();
					long current = start;
					while(current-start < 5000 && !wifiConnectResult) {
						SystemClock.sleep(mConfigStep);
						current = System.currentTimeMillis();
					}

					start = System.currentTimeMillis();
					current = start;
					// Polls for up to 30 s. Each round may reconnect BLE inside wifiStatusGet (up
					// to 10 s), so one round can run past the nominal step. A reply with no result
					// simply waits another step, and only state byte 2 counts as joined.
					while(current-start < 30000 && !wifiConnectResult) {
						CallbackData cbDataStatus = wifiStatusGet();
						if(cbDataStatus.getResult() != null) {
							byte status = (Byte) cbDataStatus.getResult();
							if(cbDataStatus.isSuccess() && status == 2) {
								wifiConnectResult = true;
								isOnLine = true;
								break;
							}
						}
						SystemClock.sleep(mConfigStep);
						current = System.currentTimeMillis();
					}
					SdkLog.log(TAG+" wifiConnectResult:"+wifiConnectResult+",isOnLine:"+isOnLine);
					// If Wi-Fi was not seen joined within the polling window, setup ends with
					// status -2.
					if(!wifiConnectResult) {
						SdkLog.log(TAG+"wifi連接超時");
						resultCallback((short) 5031, (short) -2, null);
						return;
					}
						
					// BLE is dropped before the TCP steps. Clearing the flag first keeps
					// bleCallback from turning that disconnect into a 5031 with status -1.
					actionWifiConfig=false;
					mBleHelper.disconnect(mBleHelper.getMaster(), false);
					
					// From here isConnected and sendFrameList use the socket. Login is turned off
					// for this first connect to serverIP; every later exit path turns it back on.
					mConnectType=ConnectType.TCP;
					setNeedLogin(false);
					connectDevice(serverIP, serverPort);
					// If the first connect has not come up, one more connect is made and the
					// worker then polls isConnected for up to 30 s.
					if(!isConnected()) {
						connectDevice(serverIP, serverPort);
						// The worker thread waits here up to 30 s for the TCP link to report
						// connected.
						long startTcp = System.currentTimeMillis();
						while(!isConnected() && System.currentTimeMillis()-startTcp < 30000) {
							SystemClock.sleep(mConfigStep);
						}
						if(!isConnected()) {
							setNeedLogin(true);
							resultCallback((short) 5031, (short) -3, noxInfo);
							return;
						}
					}
					// By this point the worker may already have waited 5 s, up to 30 s of Wi-Fi
					// polling and up to 30 s for TCP. This adds a fixed 5 s, and the online wait
					// below can add up to 30 s more.
					SystemClock.sleep(5000);
					// Looks up the real server address over the serverIP link, trying up to three
					// times. Login is turned back on whatever the outcome.
					boolean res = getSocketAddress();
					SdkLog.log(TAG + " connectDevice isConnected:" + isConnected() + ",getAddress:" + res+"==userId==:"+userId+"==SESSION_ID==:"+NetUtils.SID);
					setNeedLogin(true);
					if(!res) {
						resultCallback((short) 5031, (short) -3, noxInfo);
						return;
					}
					// Connects to the looked-up address, logs in with NetUtils.SID rather than the
					// sid from authentication, then announces the device ID and type with
					// attendDeviceNetWork.
					connectDevice(mRealIP, mRealPort & 0xffff);
					loginBySid(NetUtils.SID);
					attendDeviceNetWork(noxInfo.getDeviceID(), getDeviceType().getType());
					long start1 = System.currentTimeMillis();
					long current1 = start1;
					// Waits up to 30 s for isOnLine before reporting 0 or -3. Both results carry
					// the device info.
					while(current1-start1 < 30000 && !isOnLine) {
						SystemClock.sleep(mConfigStep);
						current1 = System.currentTimeMillis();
					}
					if(isOnLine) {
						resultCallback((short) 5031, (short) 0, noxInfo);
					}else {
						SdkLog.log(TAG+"   未收到服务器通知设备上线");
						resultCallback((short) 5031, (short) -3, noxInfo);
					}
				}else {
					// The Wi-Fi request failed, so setup ends with -3 before any waiting.
					resultCallback((short) 5031, (short) -3, noxInfo);
				}
			}
		});
		
	}
	
	/**
	 * Over BLE, each encoded frame is cut into chunks of at most 20 bytes, sent in order. A
	 * 45-byte frame goes out as 20, 20 and 5 bytes. A zero-length frame still sends one empty
	 * chunk, because the loop body runs once before the test. Over TCP the whole list goes to the
	 * base class.
	 */
	@Override
	protected void sendFrameList(List<SocketFrame> list) {
		SdkLog.log(TAG + " sendFrameList----mConnectType:" + mConnectType + ",size:" + list.size());
		if (mConnectType == ConnectType.BLE) {
			byte[] data;
			for (SocketFrame frame : list) {
				data = SocketFrame.frame2Byte(frame);
				SdkLog.log(TAG + " sendFrameList--------data:" + Arrays.toString(data));
				int length = data.length;
				int offset = 0;
				do {
					int size = length >= 20 ? 20 : length;
					byte[] array = new byte[size];
					System.arraycopy(data, offset, array, 0, size);
					mBleHelper.sendData(array, this);
					offset = offset + size;
					length = length - size;
				} while (length > 0);
			}
		} else {
			super.sendFrameList(list);
		}
	}
	
	/**
	 * Sends request 1028: byte 0x01 followed by a fixed identifier fitted to 14 bytes by
	 * ByteUtil.toNBytes. A reply is used only when its first short is 0. The next four bytes form
	 * a dotted IPv4 address and the short after them is the port. Returns false after three
	 * attempts without success, leaving mRealIP and mRealPort as they were.
	 */
	@Override
	public boolean getSocketAddress() {
		ByteBuffer buffer = ByteBuffer.allocate(19);
		buffer.put((byte) 0x01);
		buffer.put(ByteUtil.toNBytes(14, "EW22W20C00001".getBytes()));
		CallbackData res = null;
		for (int l = 0; l < 3; l++) {
			res = requestServer(toArray(buffer), (short) 1028);
			SdkLog.log(TAG + "  获得服务地址：" + res);
			if (res.isSuccess()) {
				buffer = ByteBuffer.wrap((byte[]) res.getResult());
				short status = buffer.getShort();
				if(status == 0) {
					StringBuffer sb = new StringBuffer();
					// Masking with 0xff keeps bytes above 127 positive, so a byte read as -64 is
					// printed as 192.
					int[] ipLongs = new int[] { (0xff & buffer.get()), (0xff & buffer.get()), (0xff & buffer.get()),
							(0xff & buffer.get()) };
					// 目标IP
					sb.append(ipLongs[0]).append(".");
					sb.append(ipLongs[1]).append(".");
					sb.append(ipLongs[2]).append(".");
					sb.append(ipLongs[3]);
					mRealIP = sb.toString();
					mRealPort=buffer.getShort();
					SdkLog.log(TAG + "  获得服务IP地址：" + mRealIP+"   真实端口："+mRealPort);
					return true;
				}
			} else {
				SdkLog.log(TAG + "  获得服务地址失败");
			}
		}
		return false;
	}
	
	/**
	 * Encodes the stored server address (and port) in one of three layouts, chosen by device type,
	 * and waits for the reply. NoxSA types use a 129-byte block sent through noxManager with a
	 * 3000 ms timeout. The listed types, EW202W among them, use a 162-byte block. All other types
	 * use a 34-byte block.
	 */
	private CallbackData setNet(short type) {
		if (DeviceType.isNoxSA(getDeviceType())) {
			byte[] data = new byte[129];
			data[0] = 0x01;
			byte[] ipArr = serverAddress.getBytes();
			// The first byte is 0x01 and up to 128 address bytes follow. Longer addresses are cut
			// to 128 bytes.
			System.arraycopy(ipArr, 0, data, 1, ipArr.length > 128 ? 128 : ipArr.length);
			return noxManager.deviceOper((byte) 2, (byte) type, data, 3000);
		} else if (DeviceType.isZ4TW(getDeviceType()) || DeviceType.isM600(getDeviceType())
				|| DeviceType.isM800(getDeviceType()) || DeviceType.isBG001A(getDeviceType())
				|| DeviceType.isSN913E(getDeviceType()) || DeviceType.isBM8701(getDeviceType())
				|| DeviceType.isBM8701_2(getDeviceType())
				|| DeviceType.isM8701W(getDeviceType())
				|| DeviceType.isFH601W(getDeviceType())
				|| DeviceType.isEW202W(getDeviceType())
				){
			// Domain goes at offset 0, the port as a short at 32, and an IP string from 34. Z4TWB
			// types put the address in the IP field with port 0. The other types put it in the
			// domain field with serverPort.
			byte[] data = new byte[162];
			boolean noxB=DeviceType.isZ4TWB(getDeviceType());
			String domain="";
			short port=0;
			String ip="";
			if(noxB) {
				ip=serverAddress;
				port=0;
			}else {
				domain=serverAddress;
				port=(short) serverPort;
			}
			byte[] domainData=domain.getBytes();
			byte[] ipArr = ip.getBytes();
			System.arraycopy(domainData, 0, data, 0, domainData.length);
			System.arraycopy(ByteUtil.short2byte(port), 0, data, 32, 2);
			System.arraycopy(ipArr, 0, data, 34, ipArr.length);
			return requestServer(data, type);
		} else {
			// Address goes at offset 0 and the port at 32, giving 34 bytes in all.
			byte[] data = new byte[34];
			byte[] ipArr = serverAddress.getBytes();
			System.arraycopy(ipArr, 0, data, 0, ipArr.length);
			System.arraycopy(ByteUtil.short2byte((short) serverPort), 0, data, 32, 2);
			return requestServer(data, type);
		}
	}
	
	/**
	 * Makes up to three 518 requests. The reply content has a status short at 0, a 13-byte name at
	 * 2, a 13-byte ID at 16, a type short at 30 and a firmware short at 32. Each text field takes
	 * 14 bytes, so the offsets step by 14. Firmware is shown in hundredths, so 123 becomes "1.23".
	 * A parsed reply is also sent to the listeners as 1003, and a nonzero status becomes -3.
	 */
	private CallbackData getDeviceInfo(short type) {
		CallbackData res = new CallbackData();
		for(int i=0; i<3; i++) {
			res = requestServer((short) 518);
			if(res.isSuccess())
				break;
		}

		if(res.isSuccess()) {
			SocketFrame frame = (SocketFrame) res.getResult();
			int status = ByteUtil.byte2short(frame.getMsgContent(), 0);
			if (status == 0) {
				BleNoxDeviceInfo info = new BleNoxDeviceInfo();
				int offset = 2;
				info.setDeviceName(new String(frame.getMsgContent(), offset, 13));
				offset = offset + 14;
				info.setDeviceID(new String(frame.getMsgContent(), offset, 13));
				offset = offset + 14;
				int deviceType = ByteUtil.byte2short(frame.getMsgContent(), offset);
				offset = offset + 2;
				int firmwareVersion = ByteUtil.byte2short(frame.getMsgContent(), offset);
				info.setFirmwareVersion(String.format("%.2f", (0.01f * firmwareVersion)));
				res.setResult(info);
			} else {
				res.setStatus((short) -3);
			}
			res.setCallbackType((short) 1003);
			dataCallback(res);
		}
		return res;
	}
	
	/**
	 * Builds the 120-byte Wi-Fi block. The SSID starts at 0. Byte 33 is 1 when a password is set
	 * and 0 otherwise, and the password bytes start at 34. Byte 99 and bytes 100 to 119 are zeroed
	 * after the password copy. The block is sent as a request of the given type with the extra
	 * short argument 0.
	 */
	private CallbackData setWifi(short type) {
		byte[] bytes1 = new byte[] {0x00, 0x00, 0x00, 0x00};
		byte[] wifiInfo = new byte[120];
		System.arraycopy(ssidRaw, 0, wifiInfo, 0, ssidRaw.length);
		wifiInfo[33] = (byte) (TextUtils.isEmpty(pwd) ? 0x00 : 0x01);
		System.arraycopy(pwd.getBytes(), 0, wifiInfo, 34, pwd.getBytes().length);
		wifiInfo[99] = 0x00;
		System.arraycopy(bytes1, 0, wifiInfo, 100, 4);
		System.arraycopy(bytes1, 0, wifiInfo, 104, 4);
		System.arraycopy(bytes1, 0, wifiInfo, 108, 4);
		System.arraycopy(bytes1, 0, wifiInfo, 112, 4);
		System.arraycopy(bytes1, 0, wifiInfo, 116, 4);
		return requestServer(wifiInfo, type, (short) 0);
	}
	
	/**
	 * Forces BLE mode, because the setup poll may run after the GATT link has dropped. If the link
	 * is down, it reconnects and waits up to 10 s in 1 s steps. If the link is still down, it
	 * reports 1001 with -3 but sends the 5381 request anyway. parseRespone puts the Wi-Fi state
	 * byte in the result.
	 */
	private CallbackData wifiStatusGet() {
		mConnectType=ConnectType.BLE;
		SdkLog.log(TAG + "wifiStatusGet 获取蓝牙设备连接状态:" + isConnected());
		if(!isConnected()) {
			mBleHelper.connectDevice(getAddress(), EW202WManager.this);
			long start = System.currentTimeMillis();
			long current = start;
			while (current - start < 10*1000 && !isConnected()) {
				SystemClock.sleep(1*1000);
				current = System.currentTimeMillis();
			}
			if (!isConnected()) {
				SdkLog.log(TAG + "   设备未连接上");
				resultCallback((short) 1001, (short) -3, null);
			}
		}
		CallbackData res = requestServer((short) 5381);
		SdkLog.log(TAG + "   查询设备wifi状态结果：" + res.getStatus()+"===查询连接状态===:"+res.getResult());
		return res;
	}
	
	/**
	 * The frame status is reduced to 0 or -3, and then the content is decoded by message type.
	 * Most payload decoders start at offset 2, past a leading status short. Some types are also
	 * sent straight to the listeners here, under their own callback type.
	 */
	@Override
	protected void parseRespone(CallbackData cbData, SocketFrame frame) {
		ByteBuffer buffer = ByteBuffer.wrap(frame.getMsgContent());
		short status = frame.getMsgStatus();
		if (status == 0) {
			cbData.setStatus((short) 0);
		} else {
			cbData.setStatus((short) -3);
		}
		switch (frame.getMsgType()) {
		
		case 512:
		case 517:
			// Replies to 512 and 517 store the frame's gallery in the static
			// SocketFrame.ChannelID, which all later frames share.
			SocketFrame.ChannelID = frame.getGallery();
			cbData.setResult(status);
			break;
		
		case 518:
			// The whole frame is returned so getDeviceInfo can decode the status and fields
			// itself.
			cbData.setResult(frame);
			break;
		
		case 1028:
		case 5379:
			// Raw content, which getSocketAddress decodes as status, IP and port.
			cbData.setResult(frame.getMsgContent());
			break;
		
		case 5381:
			SdkLog.log(TAG + "查询wifi解析结果");
			buffer.position(2);
			// State 2 also marks the device online for the setup sequence's last wait.
			byte wifiState = buffer.get();
			if (wifiState == 2) {
				isOnLine = true;
			}
			cbData.setResult(wifiState);
			break;
		
		case 5396:// 获取闹钟列表
			SdkLog.log(TAG, "获取闹钟列表成功:" + Arrays.toString(frame.getMsgContent()));
			// The reply holds five 18-byte alarm records after the status short, 92 bytes in all.
			// Each record has id, on flag, two skipped bytes, hour, minute, repeat, snooze count,
			// snooze length, volume, brightness, a music id short, a timestamp int and the use
			// flag. Only records with use flag 1 are kept.
			List<BleNoxAlarmInfo> alarmList = new ArrayList<BleNoxAlarmInfo>();
			alarmList.clear();
			buffer.position(2);
			for (int i = 0; i < 5; i++) {
				BleNoxAlarmInfo alarmInfo = new BleNoxAlarmInfo();
				alarmInfo.setAlarmID(buffer.get());
				alarmInfo.setOpen(buffer.get() == 1 ? true : false);
				buffer.get();
				buffer.get();
				alarmInfo.setHour(buffer.get());
				alarmInfo.setMinute(buffer.get());
				alarmInfo.setRepeat(buffer.get());
				alarmInfo.setSnoozeCount(buffer.get());
				alarmInfo.setSnoozeLength(buffer.get());
				alarmInfo.setVolume(buffer.get());
				alarmInfo.setBrightness(buffer.get());
				alarmInfo.setMusicID(buffer.getShort());
				alarmInfo.setTimestamp(buffer.getInt());
				alarmInfo.setUserFul(buffer.get());
				if (alarmInfo.getUserFul() == 1) {
					alarmList.add(alarmInfo);
				}
			}
			cbData.setCallbackType((short) 3000);
			cbData.setResult(alarmList);
			dataCallback(cbData);
			break;
		
		// Work-status reply, decoded after the status short and sent to the listeners as 5024 with
		// the light, settings and sleep-aid fields.
		case 5424:
			buffer.position(2);
			BleNoxWorkStatus workStatusInfo = new BleNoxWorkStatus();
			workStatusInfo.setDeviceStatus(buffer.get());
			//灯光
			workStatusInfo.setLightStatus(buffer.get());
			workStatusInfo.setBrightness(buffer.get());
			workStatusInfo.setLightMode(buffer.get());
			SLPLight light = new SLPLight();
			light.setR(buffer.get());
			light.setG(buffer.get());
			light.setB(buffer.get());
			light.setW(buffer.get());
			workStatusInfo.setLight(light);
			workStatusInfo.setAlarmStatus(buffer.get());// 闹钟开关
			// setting
			workStatusInfo.setLocalAlarmSwitch(buffer.get());
			workStatusInfo.setTimeFormat(buffer.get());
			workStatusInfo.setSystemBluetoothPinSwitch(buffer.get());
			workStatusInfo.setSystemBluetoothSwitch(buffer.get());
			workStatusInfo.setClockSynSwitch(buffer.get());
			// Aid
			workStatusInfo.setSleepAidStatus(buffer.get());// 助眠开关
			buffer.get();// sleep-aid light status, not the main light status
			workStatusInfo.setMusicStatus(buffer.get());
			workStatusInfo.setMusicID(buffer.getInt());
			workStatusInfo.setSleepAidLeftTime(buffer.get());
			workStatusInfo.setChannel(buffer.get());
			cbData.setCallbackType((short) 5024);
			cbData.setResult(workStatusInfo);
			dataCallback(cbData);
			break;
		
		// Reply to the online query: 14-byte device ID, type short, then the line-state byte,
		// which becomes the result.
		case 1025:
			buffer.position(2);
			byte[] devId = new byte[14];
			buffer.get(devId, 0, 14);
			String deviceIdonline = new String(devId);
			short dType = buffer.getShort();
			byte lineState = buffer.get();
			cbData.setResult(lineState);
			SdkLog.log(TAG + " parse response online deviceId:" + deviceIdonline + ",dType:" + dType + ",lineState:"
					+ lineState);
			break;
			
		// Sleep-aid config in the same field order that sleepAidConfig writes, sent to the
		// listeners as 5038.
		case 5393:
			BleNoxAidInfo aidInfo = new BleNoxAidInfo();
			buffer.position(2);
			aidInfo.setMusicOpenFlag(buffer.get());
			aidInfo.setMusicId(buffer.getShort());
			aidInfo.setVolume(buffer.get());
			aidInfo.setCircleMode(buffer.get());
			aidInfo.setLightOpenFlag(buffer.get());
			aidInfo.setBrightness(buffer.get());
			SLPLight aidLight = new SLPLight();
			aidLight.setR(buffer.get());
			aidLight.setG(buffer.get());
			aidLight.setB(buffer.get());
			aidLight.setW(buffer.get());
			aidInfo.setLight(aidLight);
			aidInfo.setSmartFlag(buffer.get());
			aidInfo.setAidStopDuration(buffer.getShort());

			cbData.setCallbackType((short) 5038);
			cbData.setResult(aidInfo);
			dataCallback(cbData);
			break;
		// Sleep-window reply: flag, start hour and minute, end hour and minute, sent to the
		// listeners as 5036.
		case 5401: {
			buffer.position(2);
			ClockDormancyBean clockDormancyBean = new ClockDormancyBean();
			clockDormancyBean.setFlag(buffer.get());
			clockDormancyBean.setStartHour(buffer.get());
			clockDormancyBean.setStartMin(buffer.get());
			clockDormancyBean.setEndHour(buffer.get());
			clockDormancyBean.setEndMin(buffer.get());
			cbData.setResult(clockDormancyBean);
			cbData.setCallbackType((short) 5036);
			dataCallback(cbData);
		}
			break;

		default:
			// Any other type carries only the frame status, widened to int.
			cbData.setResult((int) status);
			break;
		}
		
	}

	/**
	 * Acks carry no decoded payload. Only the status is mapped to 0 or -3, and the raw status
	 * short is the result.
	 */
	@Override
	protected void parseAck(CallbackData cbData, SocketFrame frame) {
		short msgType = frame.getMsgType();
		ByteBuffer byteBuffer = ByteBuffer.wrap(frame.getMsgContent());
		short status = frame.getMsgStatus();
		if (status == 0) {
			cbData.setStatus((short) 0);
		} else {
			cbData.setStatus((short) -3);
		}
		SdkLog.log(TAG + " parseAck msgType:" + msgType + ",status:" + status + ",notifyType:" + cbData.getNotifyType());
		cbData.setResult(status);
	}
	
	/**
	 * Handles device pushes. The callback type defaults to the message type, notifyType is 1, and
	 * the result is always sent to the listeners at the end, including for types it does not
	 * decode. Push payloads start at offset 0, with no status short in front.
	 */
	@Override
	public void parsePost(SocketFrame frame) {
		short msgType = frame.getMsgType();
		String deviceId = null;
		short dType = 0;
		byte online = 0;
		ByteBuffer buffer = ByteBuffer.wrap(frame.getMsgContent());
		CallbackData cbData = new CallbackData();
		cbData.setStatus((short) 0);
		cbData.setCallbackType(msgType);
		cbData.setNotifyType((short) 1);
		SdkLog.log(TAG + " parsePost msgType:" + msgType);
		switch (msgType) {
		// 14-byte device ID, type short, then the online byte, which is passed to every
		// OnlineStateListener.
		case 1025: {
			byte[] devId = new byte[14];
			buffer.get(devId, 0, 14);
			deviceId = new String(devId);
			buffer.position(14);
			dType = buffer.getShort();
			online = buffer.get();
			SdkLog.log(TAG + " parse parsePost deviceId:" + deviceId + ",dType:" + dType + ",online:" + online);
			onlineStateChanged(dType, deviceId, online);
		}
			break;

		// When the first short is 0x21, the push is retagged 5039 and byte 19 becomes the int
		// result. The other fields are read and then discarded.
		case 256:
			byte[] netError=frame.getMsgContent();
			short mark=ByteUtil.byte2short(netError, 0);
			if(mark==0x21) {
				new String(netError, 2, 14);
				ByteUtil.byte2short(netError, 16);
				byte proto=netError[18];
				byte sMsgType= netError[19];
				cbData.setCallbackType((short) 5039);
				cbData.setResult((int)sMsgType);
			}
			break;
		// Work-status push, reported as 5025 and also handed to the single work-mode listener.
		case 5424:
			BleNoxWorkStatus workStatus = new BleNoxWorkStatus();
			workStatus.setDeviceStatus(buffer.get());
			workStatus.setLightStatus(buffer.get());
			workStatus.setBrightness(buffer.get());
			workStatus.setLightMode(buffer.get());
			SLPLight light = new SLPLight();
			light.setR(buffer.get());
			light.setG(buffer.get());
			light.setB(buffer.get());
			light.setW(buffer.get());
			workStatus.setLight(light);
			workStatus.setAlarmStatus(buffer.get());
			workStatus.setLocalAlarmSwitch(buffer.get());
			workStatus.setTimeFormat(buffer.get());
			workStatus.setSystemBluetoothPinSwitch(buffer.get());
			workStatus.setSystemBluetoothSwitch(buffer.get());
			workStatus.setClockSynSwitch(buffer.get());
			workStatus.setSleepAidStatus(buffer.get());
			buffer.get();// sleep-aid light status, not the main light status
			workStatus.setMusicStatus(buffer.get());
			workStatus.setMusicID(buffer.getShort());
			workStatus.setSleepAidLeftTime(buffer.get());
			workStatus.setChannel(buffer.getInt());
			cbData.setCallbackType((short) 5025);
			cbData.setResult(workStatus);
			if(mListenerCallBack != null) {
				mListenerCallBack.onWorkModeStatus(workStatus);
			}
			break;
			
		default:
			cbData.setResult(frame);
			break;
		}
		dataCallback(cbData);
	}
	
	/**
	 * Calls the listeners in the order they were registered, on the thread that parsed the push.
	 */
	private void onlineStateChanged(short dType, String deviceId, byte online) {
		for (OnlineStateListener listener : mOnlineStateListeners) {
			listener.onlineStateChanged(dType, deviceId, online);
		}
	}
	
	/**
	 * Sends the same 120-byte Wi-Fi block as setWifi(short), built from the arguments instead of
	 * the stored setup values, as request 5376 on the worker thread. The result is tagged 5031,
	 * the type that onResultCallback reacts to.
	 */
	public void setWifi(final String wifiName,final String password) {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				byte[] ssid = ByteUtil.str2Byte(wifiName);
				byte[] bytes1 = new byte[] {0x00, 0x00, 0x00, 0x00};
				byte[] wifiInfo = new byte[120];
				System.arraycopy(ssid, 0, wifiInfo, 0, ssid.length);
				wifiInfo[33] = (byte) (TextUtils.isEmpty(password) ? 0x00 : 0x01);
				System.arraycopy(password.getBytes(), 0, wifiInfo, 34, password.getBytes().length);
				wifiInfo[99] = 0x00;
				System.arraycopy(bytes1, 0, wifiInfo, 100, 4);
				System.arraycopy(bytes1, 0, wifiInfo, 104, 4);
				System.arraycopy(bytes1, 0, wifiInfo, 108, 4);
				System.arraycopy(bytes1, 0, wifiInfo, 112, 4);
				System.arraycopy(bytes1, 0, wifiInfo, 116, 4);
				CallbackData callbackData = requestServer(wifiInfo, (short) 5376, (short) 0);
				callbackData.setCallbackType((short) 5031);
				dataCallback(callbackData);
			}
		});
	}

	/**
	 * 设置语言
	 */
	public void setLanguage(String language){
		byte[] bytes =new byte[16];
		byte[] mLang = ByteUtil.str2Byte(language);
		System.arraycopy(mLang, 0, bytes, 0, mLang.length);
		requestServerAync(bytes, (short) 515);
	}

	/**
	 * 同步时间
	 * @param deviceId 设备Id
	 */
	public void syncTime(final String deviceId, final SLPTimeInfo time) {
		if (!checkSocketConnectState((short) 1007)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				ByteBuffer buffer = ByteBuffer.allocate(14);
				buffer.putInt(time.getTimestamp());
				buffer.putInt(time.getTimezone());
				buffer.put(time.getSeason());
				buffer.putInt(time.getOffset());
				buffer.put(time.getTimeStyle());
				CallbackData res = postMsg(toArray(buffer), (short) 513, deviceId);
				res.setCallbackType((short) 1007);
				dataCallback(res);
			}
		});
	}


	/**
	 * Copies the five window fields, narrowing each to a byte for the JSON config.
	 */
	private ClockSleepConfig initClockSleepConfig(ClockDormancyBean clockDormancyBean) {
		ClockSleepConfig clockSleepConfig =new ClockSleepConfig();
		clockSleepConfig.setSleepFlag((byte) clockDormancyBean.getFlag());
		clockSleepConfig.setStartHour((byte) clockDormancyBean.getStartHour());
		clockSleepConfig.setStartMin((byte) clockDormancyBean.getStartMin());
		clockSleepConfig.setEndHour((byte) clockDormancyBean.getEndHour());
		clockSleepConfig.setEndMin((byte) clockDormancyBean.getEndMin());
		return clockSleepConfig;
	}

	/**
	 * 设置睡眠时段
	 */
	public void clockSleepSet(String deviceId, ClockDormancyBean clockDormancyBean) {
		ClockSleepConfig clockSleepConfig =initClockSleepConfig(clockDormancyBean);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("deviceType", DeviceType.DEVICE_TYPE_EW202W.getType());
		params.put("leftRight", 0);
		params.put("messageType", (short) 5402);
		params.put("configJson", clockSleepConfig);
		wiFiDeviceSdkHelper.commonConfigSet(params, new IResultCallback() {

			@Override
			public void onResultCallback(CallbackData callbackData) {
				callbackData.setCallbackType((short) 5035);
				dataCallback(callbackData);
			}
		});
	}

	/**
	 * 获取闹钟休眠时段
	 * @param deviceId 设备Id
	 */
	public void clockSleepGet(String deviceId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("deviceType", DeviceType.DEVICE_TYPE_EW202W.getType());
		params.put("leftRight", 0);
		params.put("messageType", (short) 5402);
		wiFiDeviceSdkHelper.commonConfigGet(params, new IResultCallback() {

			@Override
			public void onResultCallback(CallbackData callbackData) {
				CallbackData callbackData1 = new CallbackData();
				if (callbackData.isSuccess()) {
					String configJson = (String) callbackData.getResult();
					ClockDormancyBean clockDormancyBean = new ClockDormancyBean();
					if (TextUtils.isEmpty(configJson)) {
						clockDormancyBean.setStartHour(22);
						clockDormancyBean.setStartMin(0);
						clockDormancyBean.setEndHour(7);
						clockDormancyBean.setEndMin(0);
						clockDormancyBean.setFlag(0);
					}else {
					    ClockSleepConfig clockSleepConfig =gson.fromJson(configJson,ClockSleepConfig.class);
					    clockDormancyBean.setFlag(clockSleepConfig.getSleepFlag());
                        clockDormancyBean.setStartHour(clockSleepConfig.getStartHour());
                        clockDormancyBean.setStartMin(clockSleepConfig.getStartMin());
                        clockDormancyBean.setEndHour(clockSleepConfig.getEndHour());
                        clockDormancyBean.setEndMin(clockSleepConfig.getEndMin());
					}
					callbackData1.setResult(clockDormancyBean);
				}
				callbackData1.setStatus(callbackData.isSuccess() ? (short) 0 : (short) -3);
				callbackData1.setCallbackType((short) 5036);
				dataCallback(callbackData1);
			}
		});

	}
	
	/**
	 * 获取工作模式状态信息
	 * 
	 * @param deviceId
	 *            设备Id
	 */
	public void workModeGet(final String deviceId) {
		if (!checkSocketConnectState((short) 5024)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				CallbackData res = requestServer((short) 5424, deviceId);
				res.setCallbackType((short) 5024);
				dataCallback(res);
			}
		});
	}



	/**
	 * Posts a 21-byte notice. It holds the short 0x0504 at 0, the firmware id at 2, the force byte
	 * at 4 (only the low 8 bits of isForce) and the version at 5, with the rest zero. The result
	 * is reported as 5039.
	 */
	public void updateFireware(final short version, final short fWireId, final int isForce) {
		if(!checkSocketConnectState((short) 5039)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				byte[] data = new byte[21];
				System.arraycopy(ByteUtil.short2byte((short) 0x0504), 0, data, 0, 2);
				System.arraycopy(ByteUtil.short2byte(fWireId), 0, data, 2, 2);
				data[4] = (byte) isForce;
				System.arraycopy(ByteUtil.short2byte(version), 0, data, 5, 2);
				CallbackData cbData = postNotice(data);
				cbData.setCallbackType((short) 5039);
				dataCallback(cbData);
			}
		});
	}
	
	@Override
	public void attendDeviceNetWork(String deviceId, short dType) {
		if(!checkSocketConnectState((short) 256, (short) 66)) {
			return;
		}
		byte[] data = new byte[18];
		byte[] idBytes = ByteUtil.str2Byte(deviceId);
		System.arraycopy(ByteUtil.short2byte((short) 66), 0, data, 0, 2);
		System.arraycopy(idBytes, 0, data, 2, idBytes.length);
		int dIdLength=idBytes.length;
		System.arraycopy(ByteUtil.short2byte(dType), 0, data, 2+dIdLength, 2);
		postNotice(data);
	}
	
	/**
	 * Sends a 14-byte 5392 body. It holds music flag, music id short, volume, circle mode, light
	 * flag, brightness, R, G, B and W, smart flag, and the stop duration short
	 * (1+2+1+1+1+1+4+1+2). The result is reported as 6000.
	 */
	public void sleepAidConfig(final String deviceId, final BleNoxAidInfo aidInfo,
			final int timeout) {
		if (!checkSocketConnectState((short) 6000)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(14);
				buf.put(aidInfo.getMusicOpenFlag());
				buf.putShort(aidInfo.getMusicId());
				buf.put(aidInfo.getVolume());
				buf.put(aidInfo.getCircleMode());
				buf.put(aidInfo.getLightOpenFlag());
				buf.put(aidInfo.getBrightness());
				buf.put(aidInfo.getLight().getR());
				buf.put(aidInfo.getLight().getG());
				buf.put(aidInfo.getLight().getB());
				buf.put(aidInfo.getLight().getW());
				buf.put(aidInfo.getSmartFlag());
				buf.putShort(aidInfo.getAidStopDuration());
				CallbackData cbData = requestServer(toArray(buf), (short) 5392, deviceId);
				cbData.setCallbackType((short) 6000);
				dataCallback(cbData);
			}
		});

	}
	
	/**
	 * Requests 5393. parseRespone decodes the reply into a BleNoxAidInfo, and it is reported as
	 * 5038.
	 */
	public void sleepAidConfigGet(String deviceId) {
		if (!checkSocketConnectState((short) 5038)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData res = requestServer((short) 5393, deviceId);
				res.setCallbackType((short) 5038);
				dataCallback(res);
			}
		});
	}
	
	/**
	 * Uses the same 5392 layout as sleepAidConfig with music flag 1, the given music id and
	 * volume, and durationTime in the circle-mode byte. All light and smart fields are zero. The
	 * result is reported as 6004.
	 */
	public void sleepAidMusicStart(final String deviceId, final int musicId, final byte volume, final byte durationTime, final int timeout) {
		if (!checkSocketConnectState((short) 6004)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				sTheadExecutor.execute(new Runnable() {
					
					@Override
					public void run() {
						ByteBuffer buf = ByteBuffer.allocate(14);
						buf.put((byte)1);
						buf.putShort((short) musicId);
						buf.put(volume);
						buf.put(durationTime);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.put((byte)0);
						buf.putShort((short)0);
						CallbackData res = requestServer(toArray(buf), (short) 5392, deviceId);
						res.setCallbackType((short) 6004);
						dataCallback(res);
					}
				});
			}
		});
	
	}
	
	/**
	 * Sends the 5392 layout with music flag 0 and the fixed music id value shown, with every other
	 * field zero. The result is reported as 6005.
	 */
	public void sleepAidMusicStop(String deviceId, int timeout) {
		if (!checkSocketConnectState((short) 6005)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(14);
				buf.put((byte)0);
				buf.putShort((short) 0x7919);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.putShort((short) 0);
				CallbackData res = requestServer(toArray(buf), (short) 5392, deviceId);
				res.setCallbackType((short) 6005);
				dataCallback(res);
			}
		});
	}
	
	/**
	 * Both alarm lists are emptied before the result is checked, so a failed read also leaves
	 * getUnUserFulClockSeqid with nothing. Alarms from the JSON "list" array go into allAlarmList,
	 * and those with useFlag 1 also go into list. The result is list, or null when the config is
	 * empty or not valid JSON. It is reported as 3000.
	 */
	public void alarmGet(String deviceId, int timeout) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("deviceType", DeviceType.DEVICE_TYPE_EW202W.getType());
		params.put("leftRight", 0);
		params.put("messageType", (short) 5395);
		wiFiDeviceSdkHelper.commonConfigGet(params, new IResultCallback() {

			@Override
			public void onResultCallback(CallbackData callbackData) {
				CallbackData cbData = new CallbackData();
				list = new ArrayList<>();
				list.clear();
				allAlarmList.clear();
				if (callbackData.isSuccess()) {
					String configJson = (String) callbackData.getResult();
					if (TextUtils.isEmpty(configJson)) {

						cbData.setResult(null);

					} else {
						JSONObject jsob;
						try {
							jsob = new JSONObject(configJson);
							int num = jsob.optInt("num");
							// 转换json为对象
							JSONArray jsoa = jsob.optJSONArray("list");
							int len = jsoa == null ? 0 : jsoa.length();
							for (int i = 0; i < len; i++) {
								BleNoxAlarmInfo alarm = new BleNoxAlarmInfo();
								JSONObject obj = jsoa.optJSONObject(i);
								alarm.setOpen(obj.optInt("alarmFlag") == 1);
								alarm.setAlarmID(Integer.valueOf(obj.optString("alarmId")));
								alarm.setHour((byte) obj.optInt("hour"));
								alarm.setMinute((byte) obj.optInt("min"));
								alarm.setRepeat((byte) obj.optInt("week"));
								alarm.setSnoozeCount((byte) obj.optInt("lazyTimes"));
								alarm.setSnoozeLength((byte) obj.optInt("lazyTime"));
								alarm.setVolume((byte) obj.optInt("volum"));
								alarm.setBrightness((byte) obj.optInt("lightStrength"));
								alarm.setMusicID(obj.optInt("musicId"));
								alarm.setTimestamp(obj.optInt("timeStamp"));
								alarm.setUserFul((byte) obj.optInt("useFlag"));
								alarm.setSmartFlag((byte) obj.optInt("smartFlag"));
								alarm.setSmartOffset((byte) obj.optInt("smartOffset"));
								if (alarm.getUserFul() == 1)
									list.add(alarm);
								allAlarmList.add(alarm);
							}
							cbData.setResult(list);
						} catch (JSONException e) {
							e.printStackTrace();
							cbData.setResult(null);
						}
					}
				}
				cbData.setStatus(callbackData.isSuccess() ? (short) 0 : (short) -3);
				cbData.setCallbackType((short) 3000);
				dataCallback(cbData);
			}
		});
	}
	
	/**
	 * The alarm id is taken from the last alarmGet: the first unused slot, or 1 when none is
	 * known. The alarm is then saved as the 5395 JSON config. The result is reported as 3001.
	 */
	public void alarmAdd(String deviceId, BleNoxAlarmInfo alarmInfo) {
		alarmInfo.setAlarmID(getUnUserFulClockSeqid());
		AlarmConfig alarmConfig = initAlarmConfig(alarmInfo);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("deviceType", DeviceType.DEVICE_TYPE_EW202W.getType());
		params.put("leftRight", 0);
		params.put("messageType", (short) 5395);
		params.put("configJson", alarmConfig);
		wiFiDeviceSdkHelper.commonConfigSet(params, new IResultCallback() {
			
			@Override
			public void onResultCallback(CallbackData callbackData) {
				callbackData.setCallbackType((short) 3001);
				dataCallback(callbackData);
			}
		});
	}


	/**
	 * Keeps the caller's alarm id and saves the alarm as the 5395 JSON config. The result is
	 * reported as 3002.
	 */
	public void alarmUpdate(String deviceId, BleNoxAlarmInfo alarmInfo, int timeout) {
		AlarmConfig alarmConfig = initAlarmConfig(alarmInfo);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", deviceId);
		params.put("deviceType", DeviceType.DEVICE_TYPE_EW202W.getType());
		params.put("leftRight", 0);
		params.put("messageType", (short) 5395);
		params.put("configJson", alarmConfig);
		wiFiDeviceSdkHelper.commonConfigSet(params, new IResultCallback() {
			
			@Override
			public void onResultCallback(CallbackData callbackData) {
				callbackData.setCallbackType((short) 3002);
				dataCallback(callbackData);
			}
		});
	}

	/**
	 * Maps alarm fields onto the JSON config names. The open state becomes 1 or 0, and the music
	 * id is narrowed to a short.
	 */
	private AlarmConfig initAlarmConfig(BleNoxAlarmInfo alarmInfo) {
		AlarmConfig alarmConfig=new AlarmConfig();
		alarmConfig.setAlarmId(alarmInfo.getAlarmID());
		alarmConfig.setAlarmFlag((byte) (alarmInfo.isOpen() ? 1 : 0));
		alarmConfig.setSmartFlag(alarmInfo.getSmartFlag());
		alarmConfig.setSmartOffset(alarmInfo.getSmartOffset());
		alarmConfig.setHour(alarmInfo.getHour());
		alarmConfig.setMin(alarmInfo.getMinute());
		alarmConfig.setWeek(alarmInfo.getRepeat());
		alarmConfig.setLazyTimes(alarmInfo.getSnoozeCount());
		alarmConfig.setLazyTime( alarmInfo.getSnoozeLength());
		alarmConfig.setVolum( alarmInfo.getVolume());
		alarmConfig.setLightStrength( alarmInfo.getBrightness());
		alarmConfig.setMusicId((short) alarmInfo.getMusicID());
		alarmConfig.setTimeStamp(alarmInfo.getTimestamp());
		alarmConfig.setUseFlag( alarmInfo.getUserFul());
		return alarmConfig;
	}

	/**
	 * Returns the id of the first alarm in allAlarmList whose use flag is 0, or 1 if there is
	 * none. For example, flags 1, 1, 0 with ids 1, 2, 3 give 3.
	 */
	private long getUnUserFulClockSeqid(){
		if (allAlarmList.size() > 0) {
			for (int i = 0; i < allAlarmList.size(); i++) {
				if (allAlarmList.get(i).getUserFul() == 0) {
					SdkLog.log(TAG, "===无用闹钟id==："+allAlarmList.get(i).getAlarmID());
					return allAlarmList.get(i).getAlarmID();
				}
			}
			return 1;
		} else {
			return 1;
		}
	}
	
	/**
	 * Sends a 5-byte 5397 body: 0x01, brightness, music id short, volume. The result is reported
	 * as 3006.
	 */
	public void alarmPreviewStart(String deviceId, byte volume, byte brightness, int musicId, int timeout) {
		if (!checkSocketConnectState((short) 3006)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(5);
				buf.put((byte) 0x01);
				buf.put(brightness);
				buf.putShort((short) musicId);
				buf.put(volume);
				CallbackData cbData = requestServer(toArray(buf), (short) 5397, deviceId);
				cbData.setCallbackType((short) 3006);
				dataCallback(cbData);
			}
		});

	}
	
	/**
	 * Sends the 5397 layout with all five bytes zero to stop the preview. The result is reported
	 * as 3007.
	 */
	public void alarmPreviewStop(String deviceId, int timeout) {
		if (!checkSocketConnectState((short) 3007)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(5);
				buf.put((byte) 0x00);
				buf.put((byte) 0x00);
				buf.putShort((short) 0);
				buf.put((byte) 0);
				CallbackData cbData = requestServer(toArray(buf), (short) 5397, deviceId);
				cbData.setCallbackType((short) 3007);
				dataCallback(cbData);
		
			}
		});
		
	}
	
	
	/**
	 * Sends a 4-byte 5398 body: action 1, music id short, volume. index and durationTime are not
	 * part of the body. The result is reported as 4000.
	 */
	public void musicStart(final String deviceId, final byte index, final int musicId, final byte volume, final byte durationTime, final int timeout) {
		if (!checkSocketConnectState((short) 4000)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(4);
				buf.put((byte)1);
				buf.putShort((short) musicId);
				buf.put(volume);
				CallbackData res = requestServer(toArray(buf), (short) 5398, deviceId);
				res.setCallbackType((short) 4000);
				dataCallback(res);
			}
		});
	}
	
	/**
	 * Sends the 5398 layout with action 2, music id 0 and the new volume. The result is reported
	 * as 4002.
	 */
	public void musicVolumeSet(String deviceId, byte index, byte volume, int timeout) {
		if (!checkSocketConnectState((short) 4002)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(4);
				buf.put((byte)2);
				buf.putShort((short) 0);
				buf.put(volume);
				CallbackData res = requestServer(toArray(buf), (short) 5398, deviceId);
				res.setCallbackType((short) 4002);
				dataCallback(res);
			}
		});
	}
	
	/**
	 * Sends the 5398 layout with action 0 and all other fields zero. The result is reported as
	 * 4001.
	 */
	public void musicStop(String deviceId, byte index, int timeout) {
		if (!checkSocketConnectState((short) 4001)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(4);
				buf.put((byte)0);
				buf.putShort((short) 0);
				buf.put((byte)0);
				CallbackData res = requestServer(toArray(buf), (short) 5398, deviceId);
				res.setCallbackType((short) 4001);
				dataCallback(res);
			}
		});
	}

	
	/**
	 * Looks up the real address and then connects to it. If the lookup fails, it still connects,
	 * using whatever mRealIP and mRealPort hold from an earlier lookup.
	 */
	public void connectDevice() {
		boolean res = getSocketAddress();
		SdkLog.log(TAG + " connectDevice isConnected:" + isConnected() + ",getAddress:" + res);
		connectDevice(mRealIP, mRealPort & 0xffff);
	}
	
	/**
	 * Runs on the calling thread and blocks for up to three 518 requests. It decodes the reply
	 * like the private getDeviceInfo, reports it as 1003 and returns nothing.
	 */
	public void getDeviceInfo(int timeout) {
		CallbackData res = new CallbackData();
		for (int i = 0; i < 3; i++) {
			res = requestServer((short) 518);
			if (res.isSuccess())
				break;
		}
		if (res.isSuccess()) {
			BleNoxDeviceInfo info = new BleNoxDeviceInfo();
			SocketFrame frame = (SocketFrame) res.getResult();
			int status = ByteUtil.byte2short(frame.getMsgContent(), 0);
			if (status == 0) {
				int offset = 2;
				info.setDeviceName(new String(frame.getMsgContent(), offset, 13));
				offset = offset + 14;
				info.setDeviceID(new String(frame.getMsgContent(), offset, 13));
				offset = offset + 14;
				int devType = ByteUtil.byte2short(frame.getMsgContent(), offset);
				offset = offset + 2;
				int firmwareVersion = ByteUtil.byte2short(frame.getMsgContent(), offset);
				info.setFirmwareVersion(String.format("%.2f", (0.01f * (float) firmwareVersion)));
				res.setResult(info);
			} else {
				res.setStatus((short) -3);
			}
			res.setCallbackType((short) 1003);
			dataCallback(res);
		}
	}
	
	/**
	 * Sends a 9-byte 5394 body: 0x01, userSetProgram, switchOpenMode, R, G, B, W, then a zero
	 * short. The result is reported as 5037.
	 */
	public void lightOpen(String deviceId, byte switchOpenMode, byte userSetProgram, SLPLight light, int timeout) {
		if(!checkSocketConnectState((short) 5037)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(9);
				buf.put((byte) 0x01);
				buf.put(userSetProgram);
				buf.put(switchOpenMode);
				buf.put(light.getR());
				buf.put(light.getG());
				buf.put(light.getB());
				buf.put(light.getW());
				buf.putShort((short)0);
				CallbackData cbData = requestServer(toArray(buf), (short) 5394, deviceId);
				cbData.setCallbackType((short) 5037);
				dataCallback(cbData);
			}
		});
	}
	
	/**
	 * Sends the 9-byte 5394 layout with every byte zero. The result is reported as 5004.
	 */
	public void lightClose(String deviceId, int timeout) {
		if(!checkSocketConnectState((short) 5004)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(9);
				buf.put((byte) 0);
				buf.put((byte) 0);
				buf.put((byte) 0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.put((byte)0);
				buf.putShort((short)0);
				CallbackData cbData = requestServer(toArray(buf), (short) 5394, deviceId);
				cbData.setCallbackType((short) 5004);
				dataCallback(cbData);
			}
		});
	}
	
	/**
	 * Sends exactly the same payload as lightOpen. Only the reported callback type differs: 5005.
	 */
	public void lightBrightness(String deviceId, byte switchOpenMode, byte userSetProgram, SLPLight light, int timeout) {
		if(!checkSocketConnectState((short) 5005)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(9);
				buf.put((byte) 0x01);
				buf.put(userSetProgram);
				buf.put(switchOpenMode);
				buf.put(light.getR());
				buf.put(light.getG());
				buf.put(light.getB());
				buf.put(light.getW());
				buf.putShort((short)0);
				CallbackData cbData = requestServer(toArray(buf), (short) 5394, deviceId);
				cbData.setCallbackType((short) 5005);
				dataCallback(cbData);
			}
		});
	}
	
	/**
	 * The body holds the four setting bytes. When isShutPWD is 1 and pwd is non-empty, a 16-byte
	 * password field follows, filling the 20-byte buffer. It is sent as 5400 and reported as 5041.
	 */
	public void systemSetting(String deviceId, byte bit4TimeFormat, byte isNetSynTime, byte isOpenBlutooth, byte isShutPWD, String pwd) {
		if(!checkSocketConnectState((short) 5041)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				ByteBuffer buf = ByteBuffer.allocate(20);
				buf.put(bit4TimeFormat);
				buf.put(isNetSynTime);
				buf.put(isOpenBlutooth);
				buf.put(isShutPWD);
				if(isShutPWD==1 && !TextUtils.isEmpty(pwd)) {
					buf.put(ByteUtil.toNBytes(16, pwd.getBytes()));
				}
				
				CallbackData cbData = requestServer(toArray(buf), (short) 5400, deviceId);
				cbData.setCallbackType((short) 5041);
				dataCallback(cbData);
			}
		});
	}
	
	@Override
	public void netSet(NetType type, String ip, int port, String domain) {
		// Uses the 162-byte server layout: the ip argument at offset 0, the port short at 32 and
		// the domain argument from 34. It is sent as 5378 on the calling thread and reported as
		// 5378.
		byte[] data = new byte[162];
		byte[] domainArr = ip.getBytes();
		byte[] ipArr = domain.getBytes();
		System.arraycopy(domainArr, 0, data, 0, domainArr.length);
		System.arraycopy(ByteUtil.short2byte((short) port), 0, data, 32, 2);
		System.arraycopy(ipArr, 0, data, 34, ipArr.length);
		CallbackData res = requestServer(data, (short) 5378);
		res.setCallbackType((short) 5378);
		dataCallback(res);
	}
	
	/**
	 * Sends 5399 with no payload. recoveryMode is not encoded. The result is reported as 5027.
	 */
	public void restoreDefaultSetting(final String deviceId, RecoveryMode recoveryMode,int timeout) {
		if(!checkSocketConnectState((short) 5027)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData cbData = requestServer((short) 5399, deviceId);
				cbData.setCallbackType((short) 5027);
				dataCallback(cbData);
			}
		});
	}

	/**
	 * During BLE setup this reflects the GATT link, and after the switch to TCP it reflects the
	 * socket.
	 */
	@Override
	public boolean isConnected() {
		if(mConnectType==ConnectType.TCP) {
			return super.isConnected();
		}else {
			return mBleHelper.isConnected();	
		}
	}
	
	/**
	 * Only EW202W is filled in. Any other type gets zeros, and a null type would fail in the
	 * switch, which bleWiFiConfig's validation prevents on the setup path.
	 */
	private short[] getMsgType(DeviceType type) {
		short[] msgType=new short[3];
		switch (type) {
		case DEVICE_TYPE_EW202W:
			msgType[0]=518;
			msgType[1]=5378;
			msgType[2]=5376;
			break;
		}
		return msgType;
	}
	
	/**
	 * An empty device ID is reported at once as 1016 with status -5. Otherwise a 16-byte body is
	 * sent as 1025: the ID from offset 0 and the type short at 14. The result (the line-state
	 * byte) is reported as 1016.
	 */
	public void queryDeviceOnlineState(short deviceType, String deviceId) {
		if (TextUtils.isEmpty(deviceId)) {
			parameterErr((short) 1016);
			return;
		}

		if (!checkSocketConnectState((short) 1016)) {
			return;
		}
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				byte[] data = new byte[16];
				byte[] idBytes = ByteUtil.str2Byte(deviceId);
				System.arraycopy(idBytes, 0, data, 0, idBytes.length);
				System.arraycopy(ByteUtil.short2byte(deviceType), 0, data, 14, 2);
				CallbackData cbData = requestServer(data, (short) 1025);
				cbData.setCallbackType((short) 1016);
				dataCallback(cbData);
			}
		});
	}

	/**
	 * Status -5 is the same bad-argument status that bleWiFiConfig uses.
	 */
	private void parameterErr(short callbackType) {
		CallbackData cbData = new CallbackData();
		cbData.setCallbackType(callbackType);
		cbData.setStatus((short) -5);
		dataCallback(cbData);
	}
	
	
	/**
	 * Several INoxManager methods from here on have empty bodies or return fixed false or null in
	 * this manager. The device-ID methods above are the ones that send frames.
	 */
	@Override
	public void sleepAidControl(byte index, byte action, byte volume, byte circle, int timeout) {
		
	}
	
	@Override
	public void connectDevice(String address, DeviceType dType, int type) {
		
	}
	
	@Override
	public boolean musicIsPlaying() {
		return false;
	}
	
	@Override
	public byte[] getHeartbeatData() {
		return null;
	}
	
	/**
	 * This manager is its own master, matching what bleCallback reports for the BLE link.
	 */
	@Override
	public IDeviceManager getMaster() {
		return this;
	}
	
	@Override
	public void setMonitorDevice(Device device) {
		
	}
	
	@Override
	public void musicPlayNext() {
		
	}
	
	@Override
	public void musicPlayPre() {
		
	}
	
	@Override
	public void sleepAidVolumeSet(byte volume, int timeout) {
		
	}
	
	@Override
	public void sleepAidStop(boolean isCancel) {
		
	}
	
	@Override
	public void sleepAidResume() {
		
	}
	
	@Override
	public void sleepAidPause() {
		
	}

	@Override
	public void sleepAidMusicStart(int musicId, byte volume, byte durationTime, int timeout) {
		
	}
	
	@Override
	public void sleepAidMusicStop(int timeout) {
		
	}
	
	@Override
	public void logGet(int timeout) {
		
	}
	
	@Override
	public void lightOpen(byte brightness, byte duration, SLPLight slpLight, int timeout) {
		
	}
	
	@Override
	public void lightBrightness(byte brightness, int timeout) {
		
	}
	
	@Override
	public void getPINStatus(int timeout) {
		
	}
	
	@Override
	public void getDeviceVersion(int timeout) {
		
	}
	
	@Override
	public void getCenterKey(int timeout) {
		
	}
	
	@Override
	public void configurePIN(boolean oepnOrClose, int timeout) {
		
	}
	
	@Override
	public void centerKeySet(boolean isOpenClock, boolean isOpenMusic, boolean isOpenLight, int timeout) {
		
	}
	
	@Override
	public void musicListSet(SPAlbum album) {
		
	}
	
	@Override
	public void courseSet(String courseCode) {
		
	}
	
	@Override
	public void bluthoothPlayModeCtrl(boolean value) {
		
	}
	
	@Override
	public void alarmUpdate(List<BleNoxAlarmInfo> alarms) {
		
	}
	
	@Override
	public void alarmUpdate(BleNoxAlarmInfo alarmInfo, int timeout) {
		
	}
	
	@Override
	public void alarmStop(long ringId, int timeout) {
		
	}
	
	@Override
	public void alarmStart(long ringId, int timeout) {
		
	}
	
	@Override
	public void alarmGet(int timeout) {
		
	}

	
	@Override
	public void alarmEnable(long ringId, int timeout) {
		
	}
	
	@Override
	public void alarmDiable(long ringId, int timeout) {
		
	}
	
	@Override
	public void alarmDelete(long ringId, int timeout) {
		
	}
	
	@Override
	public void musicDelete(SPMusic music) {
		
	}
	
	@Override
	public void alarmAdd(BleNoxAlarmInfo alarmInfo) {
		
	}
	
	@Override
	public void alarmPreviewStop(int timeout) {
		
	}
	
	@Override
	public void musicStop(byte index, int timeout) {
		
	}
	
	@Override
	public void musicStateGet() {
		
	}
	
	@Override
	public void musicPlayModeSet(byte index, int repeatMode, byte random, int timeout) {
		
	}
	
	@Override
	public void musicStart(byte index, int musicId, byte volume, byte durationTime, int timeout) {
		
	}

	
	@Override
	public void musicVolumeSet(byte index, byte volume, int timeout) {
		
	}
	
	@Override
	public void musicPause(byte index, int timeout) {
		
	}
	
	@Override
	public void lightClose(int timeout) {
		
	}
	
	public void deviceOper(byte type, byte operationCode, byte[] data, int timeout, IResultCallback callback) {
		
	}
	
	public CallbackData deviceOper(byte type, byte operationCode, byte[] data, int timeout) {
		return null;
	}

	@Override
	public void gestrureSet(byte isOpen, byte gestureMode, int timeout) {
		
	}
	
	@Override
	public void gestrureDelete(byte gestureMode, int timeout) {
		
	}
	
	@Override
	public void preview(byte brightness, byte volume, byte state) {
		
	}
	
	@Override
	public CallbackData upgradeStatusGet() {
		return null;
	}
	
	@Override
	public void nightLightSet(BleNoxNightLightInfo info, int timeout) {
		
	}
	
	@Override
	public void workModeGet(int timeout) {
		
	}
	
	@Override
	public void sleepAidLightOpen(SLPLight light, byte stopDuration, int timeout) {
		
	}
	
	@Override
	public void sleepAidBrightnessSet(byte brightness, int timeout) {
		
	}
	
	@Override
	public boolean sleepAidIsSmartStop() {
		return false;
	}
	
	@Override
	public boolean sleepAidIsRunningSync() {
		return false;
	}
	
	@Override
	public void sleepAidIsRunning() {
		
	}

	@Override
	public void restoreDefaultSetting(RecoveryMode recoveryMode, int timeout) {
		
	}


	/**
	 * Called from parsePost once per listener for each 1025 push, with the raw online byte.
	 */
	public interface OnlineStateListener {

		/**
		 * 设备上线状态改变
		 * 
		 * @param dType
		 *            设备类型
		 * @param deviceId
		 *            设备ID
		 * @param online
		 *            在线状态
		 */
		public void onlineStateChanged(short dType, String deviceId, byte online);
	}
	
	/**
	 * Called from parsePost for each 5424 push, after the status has been decoded and before it is
	 * sent to the listeners.
	 */
	public interface WokeModeListener {
		public void onWorkModeStatus(BleNoxWorkStatus status);
	}
}
