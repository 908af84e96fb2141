/*
 * Holds the state of a band-binding screen and checks whether a Bluetooth scan may start. The
 * screen sets the Bluetooth switch through changeBlueStatus and observes openBlue, and fills in
 * the other fields itself. canScan builds a flow that emits one BindButtonViewModel.NotScanType
 * and exposes it as LiveData, so the check runs once an observer becomes active.
 */
package com.valrovex.business.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.valrovex.business.base.tools.util.BlueToothUtils
import kotlinx.coroutines.flow.flow

/**
 * ClassName:  BindBandViewModel.kt
 * Description: 绑定手环页面viewmodel
 */
class BindBandViewModel(val context: Application) : AndroidViewModel(context) {
    /**
     * Starts false and is written only by changeBlueStatus, while callers see the read-only
     * openBlue.
     */
    private val _openBlue = MutableLiveData(false)
    val openBlue = _openBlue as LiveData<Boolean>

    /**
     * 该被护理对象是否绑定过
     */
    var haveOml = false
    /**
     * 照护对象id
     */
    var careObjectId: String = ""
    /**
     * 照护对象名称
     */
    var careObjectName: String = ""

    var haveBindDeviceName = ""


    /**
     * 修改蓝牙状态
     */
    fun changeBlueStatus(status: Boolean) {
        // This assigns through setValue, so it must be called on the main thread.
        _openBlue.value = status
    }


    /**
     * 蓝牙扫描前的验证
     */
    fun canScan(position: String) = flow<BindButtonViewModel.NotScanType> {
        // The checks run in order and the first match wins, so an empty position reports
        // POSITION_IS_EMPTY even when Bluetooth is off.
        when {
            position.isEmpty() -> emit(BindButtonViewModel.NotScanType.POSITION_IS_EMPTY)
            //手机不支持蓝牙
            !BlueToothUtils.getInstance().isBluetoothValid(context) -> emit(BindButtonViewModel.NotScanType.NO_BLUE)
            //蓝牙没有开启
            !BlueToothUtils.getInstance().isBluetoothEnable(context) -> emit(BindButtonViewModel.NotScanType.BLUE_IS_CLOSE)
            else -> {

                val permission = mutableListOf<String>()
                // Android 12 (S) and later need the scan and connect permissions, while older
                // versions need location permission to scan.
                when {
                    SDK_INT >= Build.VERSION_CODES.S -> {
                        permission.add(Manifest.permission.BLUETOOTH_SCAN)
                        permission.add(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                    else -> {
                        permission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                        permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
                // This is true when any listed permission is missing, so a denied fine location
                // with coarse location granted still gives HAVE_NO_BLUE_PERMISSION.
                val havePermission = permission.any {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }
                //没有权限
                if (havePermission) {
                    emit(BindButtonViewModel.NotScanType.HAVE_NO_BLUE_PERMISSION)
                } else {
                    //可以扫描
                    emit(BindButtonViewModel.NotScanType.CANSCAN)
                }
            }
        }
    }.asLiveData()

}
