/*
 * Finds out whether a BLE device exposes the Nordic or the Goodix DFU service, and passes the chip
 * code (1 or 2) to a callback. initialize must run first, because the context, the main-thread
 * handler and the adapter are lateinit fields set only there. getDeviceChip stores the retry count
 * and the callback, then getBleChip opens a GATT connection. Each disconnect uses up one retry and
 * reconnects after 500 ms while retries remain. Service discovery, or running out of retries, goes
 * through closeGatt, which posts the report 100 ms later. All state sits in singleton fields, so a
 * second call overwrites the first call's callback and count.
 */
package com.valrovex.nb_dfu_update.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.valrovex.nb_dfu_update.config.BleChipChannelConfig

object CheckChipUtil {
    /**
     * Reading any of these three fields before initialize has set them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private lateinit var mHandler: Handler

    private const val TAG = "CheckChipUtil"

    //默认1：nordic芯片，2：goodix芯片
    private var currentChip = 1

    /**
     * Delayed close and discoverServices calls read this field when they run, not the gatt passed
     * to the callback, so they act on the newest connection.
     */
    private var mGatt: BluetoothGatt? = null
    /**
     * currentChip is never reset between lookups, so a device with no matching service reports
     * whatever value an earlier lookup left (1 at startup).
     */
    private var reportChip:(chip:Int)->Unit = {}//输出真实芯片型号

    //剩余连接次数
    private var connectNum = 3

    //初始化
    fun initialize(context: Context){
        mContext = context
        mHandler = Handler(Looper.getMainLooper())
        mBluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    //获取设备芯片型号(nordic/goodix)
    fun getDeviceChip(address:String,num:Int,onChip:(chip:Int)->Unit){
        connectNum = num
        reportChip = onChip
        getBleChip(address)
    }

    //蓝牙连接，获取芯片型号
    @SuppressLint("MissingPermission")
    private fun getBleChip(address:String?){
        val device = mBluetoothAdapter.getRemoteDevice(address)
        if (device == null){
            LogUtil.writeLog("自动连接：未拿到设备对象")
            connectNum --//减少连接次数
            getBleChip(address)
            reportChip(currentChip)
            return
        }
        // autoConnect false asks for a direct connection, and every retry stores a new GATT object
        // in mGatt.
        mGatt = device.connectGatt(mContext, false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                LogUtil.writeLog("自动连接：${gatt?.device?.address} | $status | $newState")
                when(newState){
                    //连接断开
                    BluetoothGatt.STATE_DISCONNECTED -> {
                        // Example with num 3: the first disconnect leaves 2 and schedules close
                        // and reconnect, the second leaves 1, and the third reaches 0 and goes to
                        // closeGatt.
                        connectNum--
                        //关闭旧mgatt
                        if (connectNum > 0){
                            // The close at 100 ms runs before the reconnect at 500 ms replaces
                            // mGatt, so the old connection is released before a new one opens.
                            mHandler.postDelayed({
                                mGatt?.close()
                            }, 100)
                            //重连
                            mHandler.postDelayed({
                                getBleChip(address)
                            }, 500)
                        } else {
                            closeGatt()
                        }
                    }
                    //连接中
                    BluetoothGatt.STATE_CONNECTING -> {

                    }
                    //已连接
                    BluetoothGatt.STATE_CONNECTED -> {
                        // Service discovery is posted to the main thread 100 ms after the connect
                        // event rather than called inside the callback.
                        mHandler.postDelayed({
                            mGatt?.discoverServices()
                        }, 100)
                    }
                    //断开中
                    BluetoothGatt.STATE_DISCONNECTING -> {

                    }
                }
                Log.i(TAG, "onConnectionStateChange: 升级前自动连接：${gatt?.device?.address} 连接status:$newState")
                super.onConnectionStateChange(gatt, status, newState)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                // firstOrNull takes the first service, in the order the stack returns them, that
                // matches either UUID, so if a device has both, the earlier one decides the chip.
                gatt?.services?.firstOrNull {
                    it.uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_NORDIC ||
                            it.uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_GOODIX
                }?.apply {
                    if (uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_NORDIC){
                        currentChip = 1
                        LogUtil.writeLog("自动连接：该设备为NORDIC芯片")
                    }else if (uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_GOODIX){
                        currentChip = 2
                        LogUtil.writeLog("自动连接：该设备为GOODIX芯片")
                    }
                    //关闭gatt
                    closeGatt()
                } ?: run { //未识别到升级通道
                    // With no matching service, or a null services list, closeGatt still reports
                    // the unchanged currentChip.
                    LogUtil.writeLog("自动连接：未识别到升级服务")
                    closeGatt()
                }
                super.onServicesDiscovered(gatt, status)
            }
        })
    }

    /**
     * The report is posted on the main looper 100 ms after close, so the callback always runs on
     * the main thread.
     */
    private fun closeGatt(){
        mGatt?.close()
        mHandler.postDelayed({
            reportChip(currentChip)
        }, 100)
    }
}
