/*
 * Wraps PermissionX runtime-permission requests for location, Wi-Fi scanning, camera, microphone,
 * notifications, photo access, Bluetooth and phone calls, and adds a synchronous check of the
 * contact permissions. Each request method builds one PermissionX chain on the given
 * FragmentActivity: a reason dialog, a dialog that sends the user to system settings for
 * permissions that can no longer be requested, then request, whose allGranted flag decides the
 * outcome. Callers hear the outcome through AcpClick, or for the Bluetooth helpers through a
 * lambda that runs only on a full grant. Several methods pick their permission list from
 * Build.VERSION.SDK_INT, splitting at API 31 or 33. The object keeps no state between calls.
 */
package com.valrovex.appbase.tools.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.valrovex.appbase.basebase.BaseApplication
import com.permissionx.guolindev.PermissionX

/**
 * Stateless holder of the permission helpers; every method starts a fresh PermissionX request, so
 * calls do not depend on each other or on call order.
 */
object AcpUtil {

    /**
     * The message argument is the text of the reason dialog. acpClick may be null, in which case
     * the result is simply dropped. On API 33, granting NEARBY_WIFI_DEVICES but denying fine
     * location still ends in refused(), because allGranted needs every listed permission.
     */
    @JvmStatic
    fun requestWifiLocation(activity: FragmentActivity, message: String, acpClick: AcpClick?) {
        // From API 33, both NEARBY_WIFI_DEVICES and ACCESS_FINE_LOCATION must be granted for agree().
        // Earlier versions request ACCESS_FINE_LOCATION only.
        PermissionX.init(activity)
            .permissions(
                if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION)
                else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意wifi扫描权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    /**
     * Requests coarse and fine location together. If the user grants only approximate location,
     * coarse is granted and fine is denied, so allGranted is false and refused() runs rather than
     * agree().
     */
    @JvmStatic
    fun requestLocation(activity: FragmentActivity, message: String, acpClick: AcpClick?) {
        // The reason callback here takes a third beforeRequest parameter. It tells whether the
        // dialog appears before the system prompt or after a denial, but the dialog text is the
        // same either way.
        PermissionX.init(activity)
            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList,beforeRequest  ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意定位权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }


    /**
     * Camera and microphone are requested as one batch. agree() runs only when both are granted,
     * so granting the camera alone still reports refused().
     */
    @JvmStatic
    fun requestCameraAndAudio(activity: FragmentActivity, message: String, acpClick: AcpClick?) {
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                            deniedList,
                            "您需要去设置当中同意相机和录音权限",
                            "去设置",
                            "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
    }

     /**
      * When beforShow is true, the reason dialog appears before the system prompt. When it is
      * false, the system prompt comes first, and the message is shown only if the user denies.
      * Either way the result goes to acpClick.
      */
     @JvmStatic
     fun requestNotification(activity: FragmentActivity, message:String, acpClick: AcpClick?,beforShow:Boolean = true) {
         val builder = PermissionX.init(activity)
            .permissions(Manifest.permission.POST_NOTIFICATIONS)
         // The return value of explainReasonBeforeRequest is not kept. The chain below continues
         // on builder itself, so the flag only takes effect if the builder records it in place.
         if (beforShow)builder.explainReasonBeforeRequest()
          // Everything from here to request runs whether or not beforShow was set, so the settings
          // dialog and the AcpClick result are the same in both modes.
          builder.onExplainRequestReason { scope, deniedList->
                    scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意通知权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    fun requestCameraAuth(activity: FragmentActivity, message:String, acpClick: AcpClick?) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意相机权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }

    /**
     * 单独申请相册权限
     */
    fun requestAlbum(activity: FragmentActivity, acpClick: AcpClick?) {
        // Photo access uses READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE below it. Each
        // branch has its own reason and settings text, but both report through the same
        // agree()/refused() pair.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(activity)
                .permissions(android.Manifest.permission.READ_MEDIA_IMAGES)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要请求您的相册，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意相册权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }else{
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList  ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要访问您的文件，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意读取文件权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }
    }

    /**
     * 单独申请相册和相机权限
     */
    fun requestAlbumAndCarm(activity: FragmentActivity, acpClick: AcpClick?) {
        // Same API 33 split as requestAlbum, with CAMERA added to both lists. For example, on API
        // 33 the list is READ_MEDIA_IMAGES and CAMERA, and both must be granted for agree().
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(activity)
                .permissions(android.Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList  ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要请求相机和访问照片权限，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意相册和相机权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }else{
            PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList  ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "App需要请求相机和访问照片权限，以便您正常使用头像更换、发送图片等功能",
                        "同意",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去设置当中同意读取文件和相机权限",
                        "去设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
        }
    }

    /**
     * Takes no message parameter. The reason dialog uses fixed microphone text, unlike
     * requestCameraAndAudio, which asks the caller for its text.
     */
    fun requestAudio(activity: FragmentActivity, acpClick: AcpClick?) {
        PermissionX.init(activity)
            .permissions(android.Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList  ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App需要请求麦克风权限，您同意后才能发送语音消息",
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意录音权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    acpClick?.agree()
                } else {
                    acpClick?.refused()
                }
            }
    }



    /**
     * Reports only success. action runs when every requested permission is granted, and a denial
     * calls nothing back, so callers get no signal that the user refused.
     */
    fun requestBlueToothAuth(fragmengtActivity: FragmentActivity,action:()->Unit){
        val list =  ArrayList<String>()
        var message = "App需要请求您的位置信息权限，以便您正常使用设备升级，设备绑定等功能"
        // From API 31 the request is BLUETOOTH_SCAN plus BLUETOOTH_CONNECT with the nearby-devices
        // message. Below that it is coarse plus fine location with the location message. The
        // settings dialog below repeats the same SDK_INT test to pick its text.
        if (Build.VERSION.SDK_INT>=31){
            message = "App需要请求连接附近的设备权限，以便您正常使用设备升级，设备绑定等功能"
            list.add( Manifest.permission.BLUETOOTH_SCAN)
            list.add( Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            list.add( Manifest.permission.ACCESS_COARSE_LOCATION)
            list.add( Manifest.permission.ACCESS_FINE_LOCATION)
        }
        PermissionX.init(fragmengtActivity)
            .permissions(list)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList  ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    if (Build.VERSION.SDK_INT>=31)"您需要去设置当中同意连接附近的设备权限" else "您需要去设置当中同意定位权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // This is the only path that reaches the caller. A partial grant, for example
                    // SCAN granted but CONNECT denied, falls through silently.
                    action.invoke()
                }
            }
    }

    /**
     * Builds the same version-dependent list as requestBlueToothAuth and then adds CAMERA. The
     * caller's lambda runs only when all three permissions are granted.
     */
    fun requestBlueToothAndCameraAuth(fragmengtActivity: FragmentActivity,action:()->Unit){
        var message = "App需要请求定位和相机权限，以便您正常使用设备绑定等功能"
        val list =  ArrayList<String>()
        if (Build.VERSION.SDK_INT>=31){
            message = "App需要请求连接附近的设备权限和相机权限，以便您正常使用设备绑定等功能"
            list.add( Manifest.permission.BLUETOOTH_SCAN)
            list.add( Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            list.add( Manifest.permission.ACCESS_COARSE_LOCATION)
            list.add( Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // CAMERA is added after the branch, so it is in the list on every API level. On API 30 the
        // list is coarse location, fine location, camera.
        list.add(Manifest.permission.CAMERA)
        PermissionX.init(fragmengtActivity)
            .permissions(list)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList  ->
                scope.showRequestReasonDialog(deniedList, message, "同意", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    if (Build.VERSION.SDK_INT>=31)"您需要去设置当中同意连接附近的设备、定位、相机权限" else "您需要去设置当中同意定位和相机权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    action.invoke()
                }
            }
    }

    /**
     * 申请打电话的权限
     */
    fun requestPhoneAuth(context: FragmentActivity, acpClick: AcpClick?){
        // Requests CALL_PHONE with a fixed reason text and reports through acpClick, where agree()
        // means the permission is granted.
        PermissionX.init(context)
                .permissions(Manifest.permission.CALL_PHONE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason{ scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, "App需要授予拨打电话的权限，以便能及时联系您或长者的紧急联系人，确保长者安全!", "同意", "取消")
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                            deniedList,
                            "您需要去设置当中同意下列权限",
                            "去设置",
                            "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        acpClick?.agree()
                    } else {
                        acpClick?.refused()
                    }
                }
    }

    /**
     * 监测通讯录权限
     *
     * */
     @JvmStatic
     fun checkContactPermission(context: Context): Boolean {
         val pkm: PackageManager = context.packageManager
         // The check is made against the package name in BaseApplication.APPLICATION_ID, not
         // context.packageName. The result is only meaningful while the two match.
         val readResult =
             pkm.checkPermission(android.Manifest.permission.READ_CONTACTS, BaseApplication.APPLICATION_ID)
         val rPermission = readResult == PackageManager.PERMISSION_GRANTED
         val writeResult =
             pkm.checkPermission(android.Manifest.permission.WRITE_CONTACTS, BaseApplication.APPLICATION_ID)
         val wPermission = writeResult ==PackageManager.PERMISSION_GRANTED
         // Returns true only when both READ_CONTACTS and WRITE_CONTACTS are granted. A grant of
         // read access alone yields false.
         return  rPermission && wPermission
    }

    /**
     * Callback used by most request methods. agree() runs when every requested permission is
     * granted. refused() runs in every other case, including a partial grant.
     */
    interface AcpClick{
        fun agree()
        fun refused()
    }
}
