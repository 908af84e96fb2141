package com.valrovex.appbase.tools.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.PowerManager
import android.view.inputmethod.InputMethodManager
import com.valrovex.appbase.basebase.BaseApplication
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID
import kotlin.jvm.JvmStatic

object DeviceUtils {

    private const val DEVICE_UUID = "deviceUUID"

    /**
     * 本机标识：第一次调用时生成并保存在应用级存储中，之后不变（登录时上报，和服务器返回的 deviceTag 比较）
     */
    @JvmStatic
    fun getDeviceUUID(): String {
        val preferences = SpUtils.getPreferences()
        var uuid = preferences.getString(DEVICE_UUID, "")
        // Both a missing key, which yields the empty default, and a stored empty value lead to a
        // new random UUID being stored.
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            preferences.putString(DEVICE_UUID, uuid)
        }
        return uuid
    }

    /**
     * Build fields are platform types to Kotlin; the elvis turns a null into an empty string.
     */
    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    /**
     * 系统版本，如 11
     */
    @JvmStatic
    fun getDeviceVersionName(): String = Build.VERSION.RELEASE ?: ""

    /**
     * 本机 IPv4 地址，没有时为 0.0.0.0
     */
    @JvmStatic
    fun getLocalIpAddress(): String {
        try {
            // getNetworkInterfaces returns null when the device has no network interfaces.
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return "0.0.0.0"
            for (networkInterface in interfaces) {
                for (address in networkInterface.inetAddresses) {
                    // The first non-loopback IPv4 address in enumeration order wins; IPv6
                    // addresses are skipped.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        // A null hostAddress moves on to the next address instead of returning.
                        return address.hostAddress ?: continue
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0.0.0.0"
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            // Reads the deprecated int versionCode; a package that is not found gives 0.
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * 设备是否支持 64 位（决定下载哪个安装包）
     */
    @JvmStatic
    fun getArmeabiIs64(): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

    @JvmStatic
    fun checkAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel for positive values: 10dp at density 2.75 is 27.5
        // + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) {
        // Without a focused view there is no window token to hide the keyboard from.
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 定位服务（GPS 或网络定位）是否打开
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 点亮屏幕并解除锁屏（来电时）
     */
    @SuppressLint("WakelockTimeout")
    @JvmStatic
    fun wakeUpAndUnlock() {
        val context = BaseApplication.getContext()
        // A missing service returns early, which also skips the keyguard step below.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return
        // The wake lock is taken only while the screen is off and times out after 10 seconds, so
        // nothing needs to release it.
        if (!powerManager.isInteractive) {
            @Suppress("DEPRECATION")
            val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "valrovex:wakeUp"
            )
            wakeLock.acquire(10 * 1000L)
        }
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager? ?: return
        @Suppress("DEPRECATION")
        keyguardManager.newKeyguardLock("valrovex:unlock").disableKeyguard()
    }
}
