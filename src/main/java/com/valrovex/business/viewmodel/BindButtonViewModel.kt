/*
 * Holds state for a binding screen and decides whether a Bluetooth scan may start. canScan
 * converts a cold flow to LiveData and runs its checks in a fixed order. It emits the first
 * failing NotScanType, or CANSCAN. openBlue exposes a flag that only changeBlueStatus writes.
 * oldDeviceBean and locationType are public fields that this class never reads.
 */
package com.valrovex.business.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.tools.util.BlueToothUtils

import kotlinx.coroutines.flow.flow

class BindButtonViewModel(val context: Application):AndroidViewModel(context) {

    var oldDeviceBean: DeviceBean? = null
    var locationType = 0

    /**
     * Starts false; keeping the mutable holder private means writes can only come through
     * changeBlueStatus.
     */
    private val _openBlue: MutableLiveData<Boolean> = MutableLiveData(false)
    val openBlue: LiveData<Boolean> = _openBlue

    /**
     * This assigns value, which LiveData only allows on the main thread.
     */
    fun changeBlueStatus(openBlue:Boolean){
        _openBlue.value = openBlue
    }

    sealed class NotScanType{
        object POSITION_IS_EMPTY:NotScanType()

        object NO_BLUE:NotScanType()

        object BLUE_IS_CLOSE:NotScanType()

        object HAVE_NO_BLUE_PERMISSION:NotScanType()

        object CANSCAN:NotScanType()

    }


    /**
     * Each call returns a new LiveData, and the checks run once it is observed, not when canScan
     * is called.
     */
    fun canScan(position: String): LiveData<NotScanType> {
        return flow {
            // The first failing check wins. For example, an empty position with Bluetooth switched
            // off yields POSITION_IS_EMPTY, not BLUE_IS_CLOSE.
            if (position.isEmpty()){
                emit(NotScanType.POSITION_IS_EMPTY)
                return@flow
            }
            if (!BlueToothUtils.getInstance().isBluetoothValid(context)){
                emit(NotScanType.NO_BLUE)
                return@flow
            }
            if (!BlueToothUtils.getInstance().isBluetoothEnable(context)){
                emit(NotScanType.BLUE_IS_CLOSE)
                return@flow
            }

            val permissionListBelow31 = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            val permissionListUpperEqual31 = listOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            // Android 12 (API 31) and later need the Bluetooth scan and connect permissions for
            // scanning. Earlier versions need location permissions instead.
            val checkPermissionList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) permissionListUpperEqual31 else permissionListBelow31

            // Every listed permission must be granted. For example, fine location granted but
            // coarse denied still yields HAVE_NO_BLUE_PERMISSION.
            val hasAllPermissions: Boolean = checkPermissionList.all {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (!hasAllPermissions){
                emit(NotScanType.HAVE_NO_BLUE_PERMISSION)
                return@flow
            }

            emit(NotScanType.CANSCAN)
        }.asLiveData()

    }

}
