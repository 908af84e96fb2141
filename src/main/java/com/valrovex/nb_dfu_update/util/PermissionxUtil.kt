/*
 * Wraps PermissionX permission requests from a FragmentActivity. Each request shows a reason
 * dialog before the system prompt, and a settings dialog for permissions the system will no longer
 * ask for. It calls allGrant only when every permission is granted, so a denial or a partial grant
 * invokes nothing.
 */
package com.valrovex.nb_dfu_update.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

class PermissionxUtil {

    companion object{

        //定位、蓝牙权限
        fun requestLocation(context: FragmentActivity, allGrant:()->Unit){
            // From Android 12 (S) the Bluetooth scan and connect runtime permissions are added to
            // fine location. The Q branch and the older branch request the same coarse and fine
            // location list.
            val permissionList: List<String>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                permissionList = listOf(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionList = listOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                permissionList = listOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // The dialog texts mention nearby-device permission only on S and above, matching the
            // list chosen above.
            val desc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                "App需要请求连接附近的设备和您的位置信息权限，以便您正常使用设备升级功能"
            }else{
                "App需要请求您的位置信息权限，以便您正常使用设备升级功能"
            }
            val forwardDesc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                "您需要去设置当中同意连接附近的设备、定位权限"
            }else{
                "您需要去设置当中同意定位权限"
            }
            // explainReasonBeforeRequest makes the reason dialog appear before the system prompt.
            // onForwardToSettings handles permissions the system will no longer prompt for.
            PermissionX.init(context)
                .permissions(permissionList)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, desc, "同意", "取消")
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, forwardDesc, "去设置", "取消")
                }
                .request { allGranted, _, _ ->
                    if (allGranted){
                        // Reached only when every permission in the list is granted.
                        allGrant()
                    }
                }
        }

        //其他权限
        fun request(context: FragmentActivity,list:List<String>,permssionDesc:String,allGrant:()->Unit){
            // Same flow as requestLocation, but for a list the caller supplies, with permssionDesc
            // inserted into both dialog texts.
            PermissionX.init(context)
                .permissions(list)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, "功能需要您同意${permssionDesc}权限", "同意", "取消")
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, "您需要去设置当中同意${permssionDesc}权限", "去设置", "取消")
                }
                .request { allGranted, _, _ ->
                    if (allGranted){
                        allGrant()
                    }
                }
        }
    }
}
