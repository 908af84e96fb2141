/*
 * Pushes network settings to a device over either a TCP link to the phone's Wi-Fi gateway or a BLE
 * link, and reads or writes a device's APN over BLE, as a single shared instance. Each public
 * request stores the caller's IResultCallback in callbacks under its type string, checks its
 * input, records the target settings in fields and opens a connection. A CONNECTED state then
 * starts the matching worker on sTheadExecutor, which runs blocking request/response steps through
 * requestServer. Results arrive as CallbackData tagged with a type; onResultCallback removes the
 * pending callback for that type, delivers the result and closes the BLE or TCP link. A second
 * request of a type that is still pending is dropped.
 */
package com.pelrerex.sdk.wificonfig;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelrerex.sdk.domain.BaseBean;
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
import com.pelrerex.sdk.util.StringUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 配网工具类
 */
public class WiFiConfigHelper extends SocketManager implements IBaseCallback {
	/**
	 * Fixed port on the gateway address that apWiFiConfig connects to, the same for every device
	 * type.
	 */
	private static final int WIFI_CONFIG_PORT = 65532;//intelligent config device's port
	/**
	 * These four strings key the callbacks map and tag each CallbackData; onResultCallback uses
	 * the tag to choose whether to close the BLE link or the TCP socket.
	 */
	private static final String CALLBACK_TYPE_WIFI = "wifi_config_ap";// wifi config callback type
	private static final String CALLBACK_TYPE_BLE = "wifi_config_ble";// wifi config callback type
	private static final String CALLBACK_TYPE_APN_SET = "apn_set";//set apn callback type
	private static final String CALLBACK_TYPE_APN_GET = "apn_get";//get apn callback type
	/**
	 * APN message types passed to requestServer; the get type also has its own case in
	 * parseRespone that decodes the 320-byte reply.
	 */
	private static final short MSG_TYPE_APN_SET = 0x1013; //set apn msg type
	private static final short MSG_TYPE_APN_GET = 0x1014; //get apn msg type

	/**
	 * apn实体类
	 */ 
	public static class APNBean extends BaseBean{
		/**
		 * Filled by parseRespone from the APN get reply, each field being a fixed-width
		 * zero-padded block trimmed to a string; setAPN writes the same layout.
		 */
		private String apn;
		private String username;
		private String password;
		
		public String getApn() {
			return apn;
		}
		public void setApn(String apn) {
			this.apn = apn;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getPassword() {
			return password;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		@Override
		public String toString() {
			return "APNBean [apn=" + apn + ", username=" + username
					+ ", password=" + password + "]";
		}
		
	}
	
	private Context mContext;
	private static WiFiConfigHelper instance;
    /**
     * Zero-length array used only as the monitor for creating the instance in getInstance.
     */
    private final static byte[] mLock = new byte[0];
    /**
     * Pending caller callbacks, at most one per callback type. An entry is added when a request
     * starts and removed in onResultCallback when its result is delivered. Whether an entry is
     * present is what decides which worker a CONNECTED state starts.
     */
    private HashMap<String, IResultCallback> callbacks=new HashMap<String, IResultCallback>();
    private final HashMap<String, String> deviceCache = new HashMap<String, String>();
    
	/**
	 * Settings of the request in progress: the public entry points store them, and the workers
	 * read them later on the executor thread. A new request overwrites them.
	 */
	private String serverAddress;
	private int serverPort;
	private byte[] ssidRaw;
	private String pwd;
	private String apn;
	private String deviceId;
	private BleHelper mBleHelper;
	
	/**
	 * The Context from the first call is kept for the life of the instance; later calls ignore
	 * their argument.
	 */
	public static WiFiConfigHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (mLock) {
				if (instance == null) {
					instance = new WiFiConfigHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Registers bleCallback with the BleHelper and registers this object through registCallBack;
	 * release undoes both registrations.
	 */
	private WiFiConfigHelper(Context context) {
		mContext=context;
		mBleHelper=BleHelper.getInstance(context);
		mBleHelper.registListener(bleCallback);
		registCallBack(this);
	}
	
	/**
	 * The answer follows mConnectType, which is set by whichever request started last.
	 */
	public boolean isConnected(){
		if(mConnectType==ConnectType.TCP){
			return super.isConnected();
		}else{
			return mBleHelper.isConnected();
		}
	}
	
	/**
	 * Left empty: apWiFiConfig opens its link through the two-argument connectDevice instead.
	 */
	@Override
	public void connectDevice(String address, DeviceType dType, int port) {}

	@Override
	public void onStateChanged(IDeviceManager manager,
			CONNECTION_STATE state) {
        super.onStateChanged(manager, state);
        SdkLog.log(TAG + " onStateChanged-----state:" + state);
		// A Wi-Fi worker starts only if a Wi-Fi request is pending. A DISCONNECT reports -1 to
		// that request, and resultCallback drops the report when nothing is pending, as after a
		// result has been delivered.
		if (state == CONNECTION_STATE.CONNECTED) {
			if (callbacks.containsKey(CALLBACK_TYPE_WIFI)) {
				apWiFiConfig();
			}
		} else if (state == CONNECTION_STATE.DISCONNECT) {
			resultCallback(CALLBACK_TYPE_WIFI, (short) -1, null);
		}
	}
	
	@Override
	public void onResultCallback(IDeviceManager manager, CallbackData result) {
		// Removing the entry before invoking it means that the disconnect below, or any later
		// report of the same type, finds nothing pending and is dropped. A result with no pending
		// entry causes no disconnect.
		IResultCallback callbacks = this.callbacks.remove(result.getCallbackType());
		if (callbacks != null) {
			callbacks.onResultCallback(manager, result);
			if(result.getCallbackType()== CALLBACK_TYPE_BLE ||  result.getCallbackType()== CALLBACK_TYPE_APN_SET || result.getCallbackType()== CALLBACK_TYPE_APN_GET){
				mBleHelper.disconnect(mBleHelper.getMaster(), false);
			}else{
				disconnect();
			}
		}
	}

	@Override
	public void release() {
		super.release();
		mBleHelper.unRegistListener(bleCallback);
		unRegistCallBack(this);
	}
	
	/**
	 * intelligent config for devices use WIFI
	 * @param dType device type
	 * @param localIP local IP
	 * @param localPort local Port
	 * @param ssid wifi name
	 * @param pwd wifi password
	 * @param callback
	 */
	public void apWiFiConfig(short dType, String localIP, int localPort,
			byte[] ssid, String pwd, IResultCallback callback) {
		// A call while a Wi-Fi request is pending returns without ever invoking the new callback.
		if (callbacks.containsKey(CALLBACK_TYPE_WIFI)) {
			return;
		}
		// The callback is stored before validation, so each early failure is reported through it:
		// -1 when the phone is not on Wi-Fi, and -5 for an empty local IP, an unknown device type,
		// or an SSID that is null or over 32 bytes.
		callbacks.put(CALLBACK_TYPE_WIFI, callback);
		if (!isWifiConnected(mContext)) {
			resultCallback(CALLBACK_TYPE_WIFI, (short) -1, null);
			return;
		}
		// deviceType is a shared field, overwritten here even when the checks below fail;
		// getMsgType and isNoxProtocol read it later.
		deviceType = DeviceType.getDeviceType(dType);
		if (TextUtils.isEmpty(localIP) || deviceType==null
				|| (ssid == null || ssid.length > 32)) {
			resultCallback(CALLBACK_TYPE_WIFI, (short) -5, null);
			return;
		}
		
		mConnectType = ConnectType.TCP;
		this.serverAddress = localIP;
		this.serverPort = localPort;
		this.ssidRaw = ssid;
		this.pwd = pwd;
		SdkLog.log(TAG + " apWiFiConfig dType:" + dType + ",ip:" + localIP
				+ ",port:" + localPort + ",ssid:"
				+ Arrays.toString(ssid));
		// An empty password lets setWifi call getBytes without a null check and leaves its
		// password flag byte at 0.
		if(this.pwd==null){
			this.pwd="";
		}
		// The device is reached at the phone's DHCP gateway address. The configuration steps run
		// only when the resulting CONNECTED state reaches onStateChanged.
		String ip = getGatewayIP(mContext);
		setNeedLogin(false);		
		connectDevice(ip, WIFI_CONFIG_PORT);
	}
	
	/**
	 * Finds the target address by scanning before connecting; NOX-protocol device types are never
	 * connected from this callback.
	 */
	private final IBleScanCallback scanCallback=new IBleScanCallback() {

		
		@Override
		public void onStopScan() {
			// Even when scanning ends without a match, a connection to the stored address is still
			// attempted.
			SdkLog.log(TAG + " config scan-------fail");
			if(!isNoxProtocol()){
				mBleHelper.connectDevice(getAddress(), WiFiConfigHelper.this);
			}
		}

		@Override
		public void onStartScan() {
		}

		@Override
		public void onLeScan(BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			// A scanned device counts only while a BLE config request is pending and its address
			// equals the stored one.
			if(callbacks.containsKey(CALLBACK_TYPE_BLE) && device.getAddress().equals(getAddress())){
				SdkLog.log(TAG + " config scan-------ok");
				mBleHelper.stopScan(false);
				if(!isNoxProtocol()){
					mBleHelper.connectDevice(getAddress(), WiFiConfigHelper.this);
				}
			}
		}
	};
	
	/**
	 * Intelligent Configuration of Equipment through Bluetooth
	 * @param dType device type
	 * @param btAddress device address
	 * @param localIP local IP
	 * @param localPort local Port
	 * @param ssid wifi name
	 * @param pwd wifi password
	 * @param callback
	 */
	public void bleWiFiConfig(short dType, String btAddress, String localIP, int localPort,
			byte[] ssid, String pwd, IResultCallback callback) {
		SdkLog.log(TAG + " bleWiFiConfig deviceType:" + dType + ",ip:" + localIP
				+ ",port:" + localPort + ",ssidRaw:" + Arrays.toString(ssid));
		if (callbacks.containsKey(CALLBACK_TYPE_BLE)) {
			SdkLog.log(TAG + " config repeat-------");
			return;
		}
		// Failures are reported through the stored callback: -4 when Bluetooth is off, and -5 for
		// an invalid Bluetooth address, an empty local IP or an unknown device type.
		callbacks.put(CALLBACK_TYPE_BLE, callback);
		if(!mBleHelper.isBluetoothOpen()){
			resultCallback(CALLBACK_TYPE_BLE, (short) -4, null);
			return;
		}
		deviceType = DeviceType.getDeviceType(dType);
		if(!BluetoothAdapter.checkBluetoothAddress(btAddress)|| TextUtils.isEmpty(localIP) || deviceType == null){
			resultCallback(CALLBACK_TYPE_BLE, (short) -5, null);
			return;
		}
		// Only M901L may pass a null SSID; the BLE worker then stops after the set-net step and
		// reports that result.
		if(!DeviceType.isM901L(deviceType)){
			if(ssid == null || ssid.length>32){
				resultCallback(CALLBACK_TYPE_BLE, (short) -5, null);
				return;
			}
		}
		mConnectType = ConnectType.BLE;
		// getAddress reads this field back in scanCallback.
		this.address=btAddress;
		this.serverAddress = localIP;
		this.serverPort = localPort;
		this.ssidRaw = ssid;
		this.pwd = pwd;
		if(pwd==null){
			this.pwd="";
		}
		// EW201W gets its own set of four UUIDs. Every other type gets the set also used by apnSet
		// and apnGet.
		if(DeviceType.isEW201W(getDeviceType())){
			mBleHelper.initUUID("0000AE00-0000-1000-8000-00805f9b34fb", "0000AE02-0000-1000-8000-00805f9b34fb", "0000AE00-0000-1000-8000-00805f9b34fb", "0000AE01-0000-1000-8000-00805f9b34fb");
		}else{
			mBleHelper.initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb", "0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
		}
		// The connection is opened from scanCallback, not here.
		mBleHelper.scanBleDevice(scanCallback);
	}
	
	/**
	 * 通过蓝牙配置M901L连接的APN是谁
	 * @param dType
	 * @param btAddress 设备蓝牙地址
	 * @param apn
	 * @param callback
	 */
	public void apnSet(short dType, String btAddress, String apn,  IResultCallback callback) {
		SdkLog.log(TAG + " apnSet deviceType:" + dType + ",btAddress:" + btAddress + ",apn:" + apn);
		// The APN request follows the same pattern as the Wi-Fi one: -4 when Bluetooth is off, and
		// -5 for a bad address or any device type other than M901L.
		if (callbacks.containsKey(CALLBACK_TYPE_APN_SET)) {
			SdkLog.log(TAG + " apnSet repeat-------");
			return;
		}
		callbacks.put(CALLBACK_TYPE_APN_SET, callback);
		if(!mBleHelper.isBluetoothOpen()){
			resultCallback(CALLBACK_TYPE_APN_SET, (short) -4, null);
			return;
		}
		deviceType = DeviceType.getDeviceType(dType);
		if(!BluetoothAdapter.checkBluetoothAddress(btAddress) || deviceType == null || !DeviceType.isM901L(deviceType)){
			resultCallback(CALLBACK_TYPE_APN_SET, (short) -5, null);
			return;
		}
		mConnectType = ConnectType.BLE;
		this.address=btAddress;
		this.apn=apn;
		mBleHelper.initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb", "0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
		// There is no scan here: the connect is issued directly, and bleCallback starts the APN
		// worker on CONNECTED.
		mBleHelper.connectDevice(btAddress, this);
		
	}
	
	/**
	 * 通过蓝牙查询M901L连接的APN
	 * @param dType
	 * @param btAddress 设备蓝牙地址
	 * @param callback
	 */
	public void apnGet(short dType, String btAddress, IResultCallback callback) {
		SdkLog.log(TAG + " apnGet deviceType:" + dType + ",btAddress:" + btAddress);
		// Mirrors apnSet, but stores no APN and reports the decoded APNBean as its result.
		if (callbacks.containsKey(CALLBACK_TYPE_APN_GET)) {
			SdkLog.log(TAG + " apnSet repeat-------");
			return;
		}
		callbacks.put(CALLBACK_TYPE_APN_GET, callback);
		if(!mBleHelper.isBluetoothOpen()){
			resultCallback(CALLBACK_TYPE_APN_GET, (short) -4, null);
			return;
		}
		deviceType = DeviceType.getDeviceType(dType);
		if(!BluetoothAdapter.checkBluetoothAddress(btAddress) || deviceType == null|| !DeviceType.isM901L(deviceType)){
			resultCallback(CALLBACK_TYPE_APN_GET, (short) -5, null);
			return;
		}
		mConnectType = ConnectType.BLE;
		this.address=btAddress;
		mBleHelper.initUUID("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe4-0000-1000-8000-00805f9b34fb", "0000ffe5-0000-1000-8000-00805f9b34fb", "0000ffe9-0000-1000-8000-00805f9b34fb");
		mBleHelper.connectDevice(btAddress, this);
		
	}
	
	// msgTypes: [0] get device info, [1] set net, [2] set wifi
	private short[] getMsgType(DeviceType dType){
		// A device type not listed in the switch leaves all three entries at 0.
		short[] msgTypes=new short[3];
		switch (dType) {
		
		case DEVICE_TYPE_SDC10:
		case DEVICE_TYPE_FH601W:
		case DEVICE_TYPE_M600:
		case DEVICE_TYPE_M800:
		case DEVICE_TYPE_SM100:
		case DEVICE_TYPE_SM200:
		case DEVICE_TYPE_SM300:
		case DEVICE_TYPE_BM8701:	
		case DEVICE_TYPE_BM8701_2:
		case DEVICE_TYPE_M8701W:
		case DEVICE_TYPE_BG001A:
		case DEVICE_TYPE_M901L:
			msgTypes[0]=514;
			msgTypes[1]=930;
			msgTypes[2]=928;
			break;
		case DEVICE_TYPE_SN913E:
			msgTypes[0]=518;
			msgTypes[1]=5122;
			msgTypes[2]=5120;
			break;
		case DEVICE_TYPE_EW201W:
			msgTypes[0] = 17;
			msgTypes[1] = 35;
			msgTypes[2] = 33;
			break;
		case DEVICE_TYPE_EW202W:
			msgTypes[0]=518;
			msgTypes[1]=5378;
			msgTypes[2]=5376;
			break;
		case DEVICE_TYPE_BG002:
			msgTypes[0]=518;
			msgTypes[1]=5683;
			msgTypes[2]=5680;
			break;
		case DEVICE_TYPE_Z3:
		case DEVICE_TYPE_Z4_TWB:
		case DEVICE_TYPE_Z4_TWP:
		case DEVICE_TYPE_Z400TWP_2:
		case DEVICE_TYPE_Z400TWP_3:
			msgTypes[0]=518;
			msgTypes[1]=930;
			msgTypes[2]=928;
			break;
		case DEVICE_TYPE_NOX_SAW:
			msgTypes[0]=17;
			msgTypes[1]=46;
			msgTypes[2]=37;
			break;
		// Index 1 is 0 here; the BLE worker skips the set-net step for Nox2W, so it does not send
		// it.
		case DEVICE_TYPE_NOX_2W:
			msgTypes[0]=17;
			msgTypes[1]=0;
			msgTypes[2]=37;
			break;
		default:
			break;
		}
		return msgTypes;
	}
	
	/**
	 * Runs three steps in order: device info, set net, set Wi-Fi. The first failure reports -3 and
	 * stops the run. On success, the set-Wi-Fi CallbackData is relabelled as a Wi-Fi result and
	 * its result is replaced by the DeviceInfo from the first step.
	 */
	private void apWiFiConfig()  {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				short[] msgTypes=getMsgType(getDeviceType());
				
				CallbackData deviceInfo=getDeviceInfo(msgTypes[0]);
				SdkLog.log(TAG + " apWiFiConfig device info:" + deviceInfo);
				if (!deviceInfo.isSuccess()) {
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
					return;
				}
				DeviceInfo obj = (DeviceInfo) deviceInfo.getResult();

				CallbackData cdNet = setNet(msgTypes[1]);
				SdkLog.log(TAG + " apWiFiConfig set net:" + cdNet);
				if (!cdNet.isSuccess()) {
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
					return;
				}
				
				CallbackData callbackData=setWifi(msgTypes[2]);
				SdkLog.log(TAG + " apWiFiConfig set wifi:" + callbackData);
				if(callbackData.isSuccess()){
					callbackData.setCallbackType(CALLBACK_TYPE_WIFI);
					callbackData.setResult(obj);
					dataCallback(callbackData);
				}else{
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
				}
			}
		});
	}
	
	private void bleWiFiConfig() {
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Follows the same step order as the AP worker, with two differences: Nox2W skips
				// set-net, and a null SSID ends the run after set-net.
				SystemClock.sleep(500);
				short[] msgTypes=getMsgType(getDeviceType());
				SdkLog.log(TAG + " bleWiFiConfig----------msgTypes:" + Arrays.toString(msgTypes));
				CallbackData cdDeviceInfo=getDeviceInfo(msgTypes[0]);
				SdkLog.log(TAG + " device info:" + cdDeviceInfo);
				if (!cdDeviceInfo.isSuccess()) {
					resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
					return;
				}
				DeviceInfo obj = (DeviceInfo) cdDeviceInfo.getResult();
				// Starts as the device-info result, so a Nox2W run with a null SSID reports that
				// result.
				CallbackData callbackData = cdDeviceInfo;

				//nox2w not need set net
				if (!DeviceType.isNox2W(getDeviceType())) {
					callbackData = setNet(msgTypes[1]);
					SdkLog.log(TAG + " setNet:" + callbackData);
					if (!callbackData.isSuccess()) {
						resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
						return;
					}
				}

				if(ssidRaw==null){
					callbackData.setCallbackType(CALLBACK_TYPE_BLE);
					callbackData.setResult(obj);
					dataCallback(callbackData);
				}else{
					callbackData=setWifi(msgTypes[2]);
					SdkLog.log(TAG + " setWiFi:" + callbackData+",ssid:"+Arrays.toString(ssidRaw));
					if(callbackData.isSuccess()){
						callbackData.setCallbackType(CALLBACK_TYPE_BLE);
						callbackData.setResult(obj);
						dataCallback(callbackData);
					}else{
						resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
					}
				}
			}
		});
	}

	private void apnSet() {
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Only the status of the set reply is forwarded. The username and password stay
				// null, so setAPN leaves those fields zero-filled.
				SystemClock.sleep(200);
				CallbackData callbackData=  setAPN(apn, null, null);
				resultCallback(CALLBACK_TYPE_APN_SET, callbackData.getStatus(), null);
			}
		});
		
		
	}
	
	private void apnGet() {
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(200);
				CallbackData callbackData=  getAPN();
				// The result is the APNBean that parseRespone built from the reply.
				resultCallback(CALLBACK_TYPE_APN_GET, callbackData.getStatus(), callbackData.getResult());
			}
		});
		
		
	}
	
	/**
	 * 设置APN
	 * @notice username和password可为null
	 * @param apn
	 * @param username
	 * @param password
	 * @return
	 */
	private CallbackData setAPN(String apn, String username, String password){
		// Builds a 320-byte block: the APN at offset 0 (64 bytes), the username at 64 (128 bytes)
		// and the password at 192 (128 bytes). For example, the APN "internet" fills bytes 0 to 7,
		// and the rest stays zero.
		byte[] content=new byte[64+128+128];
		byte[] data=apn.getBytes();
		System.arraycopy(data, 0, content, 0, data.length);
		
		byte[] usernameData=new byte[128];
		// A null or empty value keeps the 128 zero bytes.
		if(!TextUtils.isEmpty(username)){
			usernameData=username.getBytes();
		}
		System.arraycopy(usernameData, 0, content, 64, usernameData.length);
		
		byte[] pwdData=new byte[128];
		if(!TextUtils.isEmpty(password)){
			pwdData=password.getBytes();
		}
		System.arraycopy(pwdData, 0, content, 192, pwdData.length);
		
		return requestServer(content, MSG_TYPE_APN_SET, (short)0);
	}
	
	/**
	 * 获取APN信息
	 * @return
	 */
	private CallbackData getAPN(){
		return requestServer(MSG_TYPE_APN_GET);
	}
	
	private CallbackData setWifi(short msgType) {
		byte[] ip=new byte[]{0,0,0,0};
		
		// Builds a 120-byte block: the SSID from offset 0, which fits in bytes 0 to 31 given the
		// 32-byte check, then a password flag at byte 33 and the password from byte 34. For
		// example, the password "abc" sets content[33] to 1 and fills bytes 34 to 36.
		byte[] content=new byte[120];
		System.arraycopy(ssidRaw, 0, content, 0, ssidRaw.length);
		content[33]=(byte)(TextUtils.isEmpty(pwd)? 0 : 1);
		System.arraycopy(pwd.getBytes(), 0, content, 34, pwd.getBytes().length);
		
		// Bytes 100 to 119 hold five 4-byte addresses, all zero here.
		content[99]=(byte) 0;//0 dhcp
		System.arraycopy(ip, 0, content, 100, 4);//static ip
		System.arraycopy(ip, 0, content, 104, 4);//gate way
		System.arraycopy(ip, 0, content, 108, 4);//mask
		System.arraycopy(ip, 0, content, 112, 4);//dns1
		System.arraycopy(ip, 0, content, 116, 4);//dns2
		
		if(isNoxProtocol()){
			SdkLog.log(TAG+" setWifi msgType:" + msgType + ",dType:"+getDeviceType());
			short method = 1;
			if(DeviceType.isNox2W(getDeviceType()) || DeviceType.isNoxSA(getDeviceType())) {
				byte[] data=new byte[121];
				data[0] = (byte)method;
				System.arraycopy(content, 0, data, 1, 120);
			}
			return new CallbackData("setWifi", (short) -5);
		}else{
			return requestServer(content, msgType, (short)0);
		}
	}
	
	private CallbackData setNet(short msgType) {
		if (DeviceType.isNoxSA(getDeviceType())) {
			byte[] content = new byte[100]; 
			content[0] = 1;// bUrl
			content[1] = 0;// 0: host name/ip; 1: domain name.
			byte[] address = serverAddress.getBytes();
			System.arraycopy(address, 0, content, 2, address.length);
			// Casting the int port to short keeps its low 16 bits; for example, 65532 becomes -4
			// with the same bit pattern.
			System.arraycopy(ByteUtil.short2byte((short)serverPort), 0, content, 34, 2);//socket port
			return new CallbackData("setNet", (short) -5);
		} else if (DeviceType.isZ4TW(getDeviceType())
				|| DeviceType.isM600(getDeviceType())
				|| DeviceType.isM800(getDeviceType())
				|| DeviceType.isBG001A(getDeviceType())
				|| DeviceType.isSN913E(getDeviceType())
				|| DeviceType.isBM8701(getDeviceType())
				|| DeviceType.isBM8701_2(getDeviceType())
				|| DeviceType.isM8701W(getDeviceType())
				|| DeviceType.isFH601W(getDeviceType()) || DeviceType.isEW202W(getDeviceType())){
			// A 162-byte block: the IP at 0 to 31, the port at 32 to 33, and the domain at 34 to
			// 161.
			byte[] content = new byte[32 + 2 + 128];
			byte[] ipData = "".getBytes();
			byte[] domainData = "".getBytes();
			short port = 0;
			// In this branch, a Z4TWB type puts the server address in the domain field and keeps
			// port 0. Other types put it in the IP field together with the port.
			if (DeviceType.isZ4TWB(getDeviceType())) {
				domainData = serverAddress.getBytes();
			} else {
				ipData = serverAddress.getBytes();
				port = (short) serverPort;
			}

			System.arraycopy(ipData, 0, content, 0, ipData.length);
			System.arraycopy(ByteUtil.short2byte(port), 0, content, 32, 2);
			System.arraycopy(domainData, 0, content, 34, domainData.length);
			return requestServer(content, msgType);
		}else{
			// A 34-byte block with the IP at 0 to 31 and the port at 32 to 33.
			byte[] content = new byte[32 + 2];
			byte[] ipData = serverAddress.getBytes();
			System.arraycopy(ipData, 0, content, 0, ipData.length);
			System.arraycopy(ByteUtil.short2byte((short) serverPort), 0, content, 32, 2);

			if(DeviceType.isEW201W(getDeviceType())){
				return new CallbackData("setNet", (short) -5);
			}else {
				return requestServer(content, msgType);
			}			
		}
	}

	private CallbackData getDeviceInfo(short msgType) {
		CallbackData cdDeviceInfo = new CallbackData("getDeviceInfo", (short) -5);
		// Sends up to three requests and stops at the first success. For NOX-protocol types no
		// request is sent, and the preset -5 result is returned.
		for (int i = 0; i < 3; i++) {
			if(!isNoxProtocol()){
				cdDeviceInfo = requestServer(msgType);
			}
			if (cdDeviceInfo.isSuccess()) {
				break;
			}
		}

		if (cdDeviceInfo.isSuccess()) {
			DeviceInfo deviceInfo = new DeviceInfo();
			if(!isNoxProtocol()){
				SocketFrame frame = (SocketFrame) cdDeviceInfo.getResult();

				// The reply starts with a 2-byte status, and only 0 is accepted; any other value
				// marks the result -3.
				short ret = ByteUtil.byte2short(frame.getMsgContent(), 0);
				if (ret == 0) {
					int idIndex = 2;
					if(DeviceType.isZ4TW(getDeviceType()) || DeviceType.isEW202W(getDeviceType()) ||  DeviceType.isBG002(getDeviceType()) || DeviceType.isZ400TWP3(getDeviceType())){
						idIndex=16;
					}
					// The device id is 13 bytes at idIndex. The version is a short at idIndex+16:
					// bytes 18 to 19 when idIndex is 2, or bytes 32 to 33 when it is 16. A value
					// of 123 gives "1.23".
					String id = new String(frame.getMsgContent(), idIndex, 13);
					deviceInfo.setDeviceId(id);
					// The id is also kept in the deviceId field.
					deviceId=deviceInfo.getDeviceId();
					int offset=idIndex+14;
					short version=ByteUtil.byte2short(frame.getMsgContent(), offset + 2);				
					deviceInfo.setVersion(String.format("%.2f", version * 0.01f));
					cdDeviceInfo.setResult(deviceInfo);
				} else {
					cdDeviceInfo.setStatus((short) -3);
				}
			}
		}
		return cdDeviceInfo;
	}
	
	private CallbackData getWiFiStatus(){
		return requestServer((short) 1184);
	}
	
	@Override
	protected void sendFrameList(List<SocketFrame> list) {
		// Over BLE, each serialized frame is sent as consecutive writes of at most 20 bytes. A
		// 45-byte frame goes out as writes of 20, 20 and 5 bytes. A zero-length frame still causes
		// one empty write, because of the do-while loop.
		if(mConnectType ==ConnectType.BLE){
			for(SocketFrame frame:list){
				byte[] data=SocketFrame.frame2Byte(frame);
				SdkLog.log(TAG+" sendFrameList--------data:"+Arrays.toString(data));
				int start=0;
				int len=data.length;
				int mtu=20;
				do{
					int length=len<mtu ? len : mtu;
					byte[] temp=new byte[length];
					System.arraycopy(data, start, temp, 0, length);
					mBleHelper.sendData(temp, WiFiConfigHelper.this);
					start+=length;
					len-=length;
				}while(len>0);
			}
		}else{
			super.sendFrameList(list);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseRespone(CallbackData cd, SocketFrame frame) {
		ByteBuffer bb = ByteBuffer.wrap(frame.getMsgContent());
		short serv = frame.getMsgStatus();

		short ret = 0;
		// A zero frame status maps to 0 and any other value to -3, whatever the message type.
		if (serv == 0) {
			ret = 0;
		} else {
			ret = -3;
		}
		cd.setStatus(ret);

		switch (frame.getMsgType()) {
		// Get-info replies keep the whole frame, so that getDeviceInfo can parse the id and
		// version itself.
		case 514:
		case 518:
		case 929:
			cd.setResult(frame);
			break;
		case 1025:
		case 1026:
		case 1044:
			break;
		// Keeps the single byte at offset 2.
		case 1184:
			bb.position(2);
			cd.setResult(bb.get());
			break;
		case 1027:
			bb.position(2);
			byte[] deviceIdData = new byte[14];
			bb.get(deviceIdData, 0, deviceIdData.length);

			// Reads bytes 16 and 17 and keeps only byte 17.
			bb.position(16);
			int major = bb.get();
			byte minor = bb.get();
			cd.setResult(minor);
			break;
		case 1028:
			cd.setResult(frame.getMsgContent());
			break;
		case 512:
		case 517:
			// Stores the frame's gallery in the static SocketFrame.ChannelID, which is shared by
			// every frame.
			SocketFrame.ChannelID=frame.getGallery();
			cd.setResult(serv);
			break;
		case MSG_TYPE_APN_GET:
			// ret,  apn(64Byte) + username(128Byte) + password(128Byte)
			bb.position(2);
			byte[]apnData=new byte[64];
			bb.get(apnData, 0, apnData.length);
			APNBean apnBean=new APNBean();
			apnBean.setApn(new String(apnData).trim());
			
			bb.position(2+64); //username
			byte[]userData=new byte[128];
			bb.get(userData, 0, userData.length);
			apnBean.setUsername(new String(userData).trim());
			
			bb.position(2+64+128); //password
			byte[]pwData=new byte[128];
			bb.get(pwData, 0, pwData.length);
			apnBean.setPassword(new String(pwData).trim());
			
			cd.setResult(apnBean);
			break;
		default:
			// Other replies, such as set-net and set-Wi-Fi, keep only the raw frame status.
			cd.setResult(serv);
			break;
		}
	}

	/**
	 * Routes BLE link events. On CONNECTED, it starts the first pending task in this order: BLE
	 * config, APN set, APN get.
	 */
	private final IDeviceCallback bleCallback=new IDeviceCallback() {
		
		@Override
		public DeviceManager getMaster() {
			return WiFiConfigHelper.this;
		}
		
		@Override
		public void onStateChanged(IDeviceManager manager, CONNECTION_STATE state) {
			SdkLog.log(TAG+" onStateChanged state:"+state);
			if (state == CONNECTION_STATE.CONNECTED) {
				if(callbacks.containsKey(CALLBACK_TYPE_BLE)){
					bleWiFiConfig();
				}else if (callbacks.containsKey(CALLBACK_TYPE_APN_SET)) {
					apnSet();
				}else if(callbacks.containsKey(CALLBACK_TYPE_APN_GET)){
					apnGet();
				}
			} else if (state == CONNECTION_STATE.DISCONNECT) {
				// Only a pending BLE config request receives this -1; a pending APN request gets
				// no report from here.
				resultCallback(CALLBACK_TYPE_BLE, (short) -1, null);
			}
		}

		@Override
		public void handleData(byte[] data) {
			// Incoming BLE bytes go to this manager's own handleData, the counterpart of
			// sendFrameList sending outgoing frames over BLE.
			WiFiConfigHelper.this.handleData(data);
		}
		
	};
	
	//state callback of NOX protocol devices
	private final IBaseCallback noxDeviceCallback=new IBaseCallback() {
		
		@Override
		public void onStateChanged(IDeviceManager manager,
				CONNECTION_STATE state) {
			SdkLog.log(TAG+" heartbreath onStateChanged state:" + state);
			if (state == CONNECTION_STATE.CONNECTED) {
				if(callbacks.containsKey(CALLBACK_TYPE_BLE)){
					bleWiFiConfig();
				}
			} else if (state == CONNECTION_STATE.DISCONNECT) {
				resultCallback(CALLBACK_TYPE_BLE, (short) -1, null);
			}
		}
		
		@Override
		public void onResultCallback(IDeviceManager manager,
				CallbackData result) {
		}
	};
	
	private void resultCallback(String type, short status, Object obj){
		// Nothing is sent when no callback of this type is pending, so late reports after a
		// completed request are dropped.
		if(!callbacks.containsKey(type)){
			return;
		}
		CallbackData cd=new CallbackData();
		cd.setCallbackType(type);
		cd.setStatus(status);
		cd.setResult(obj);
		dataCallback(cd);
	}
	
	private boolean isNoxProtocol(){
		// Three device types count as NOX protocol; for them, getDeviceInfo sends nothing and
		// scanCallback skips the connect.
		return DeviceType.isEW201W(getDeviceType()) || DeviceType.isNox2W(getDeviceType()) || DeviceType.isNoxSA(getDeviceType());
	}

	/**
	 * 获取设备的IP
	 * 
	 * @param context
	 * @return
	 */
	private static String getGatewayIP(Context context) {
		// Converts the integer DHCP gateway address to a dotted string with StringUtil.int2IP.
		WifiManager localWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		int gateway = localWifiManager.getDhcpInfo().gateway;
		return StringUtil.int2IP(gateway);
	}

	/**
	 * 判断手机是否链接Wi-Fi
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isWifiConnected(Context context) {
		// Returns false when the platform has no Wi-Fi NetworkInfo or that network is not
		// connected.
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info != null && info.isConnected());
	}

	/**
	 * Operations inherited from the manager interface that this helper does not implement are
	 * empty or return null.
	 */
	@Override
	public byte[] getHeartbeatData() {
		return null;
	}

	@Override
	public CallbackData deviceOper(byte dataType, short type, byte[] content, int timeout) {
		return null;
	}

	@Override
	public void deviceOper(byte dataType, short type, byte[] content, int timeout, IResultCallback callback) {
	}

	@Override
	public void getDeviceInfo() {
		
	}

	@Override
	public void getDeviceVersion(int timeout) {
		
	}

	@Override
	public IDeviceManager getMaster() {
		return this;
	}
	
}
