/*
 * Requests one high-accuracy location fix with address details through the AMap location client,
 * and passes the parsed fields to a caller's listener. getInstance rebuilds the client and stores
 * the listener on every call, so it must run before start. LocationListen then reports one result,
 * clears the listener and stops the client. All of this state sits in the companion, so every
 * caller shares one client and one pending listener.
 */
package com.valrovex.thirdparty.amap.utils

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class AMapLocationUtil private constructor() {

    companion object {
        private  var mLocationClient: AMapLocationClient?=null
        private  var instance: AMapLocationUtil? = null
        private  var mLocationResultListen:LocationResultListen?=null

        fun getInstance(context: Context?,locationResultListen: LocationResultListen?): AMapLocationUtil {
            mLocationResultListen=locationResultListen;
            val locationListen=LocationListen()

            // The previous client is stopped and destroyed before a new one replaces it.
            mLocationClient?.stopLocation()
            mLocationClient?.onDestroy()
            mLocationClient = null
            // If construction throws, mLocationClient stays null and the later calls made on it
            // through ?. are skipped.
            try{
                //初始化定位
                mLocationClient = AMapLocationClient(context)
            }catch (e:Exception){
                e.printStackTrace();
            }
            mLocationClient?.setLocationListener(locationListen)

            //初始化AMapLocationClientOption对象
            val option = AMapLocationClientOption()
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // Asks for one fix per start, not taken from the cache, with mock locations refused
            // and address fields requested.
            option.isOnceLocation = true
            option.setLocationCacheEnable(false)
            option.isWifiScan = true
            option.isMockEnable = false
            option.isNeedAddress = true

            mLocationClient?.setLocationOption(option)

            if (instance == null) {
                instance = AMapLocationUtil()
            }

            return instance!!
        }
    }


    public fun start(){
        mLocationClient?.startLocation()
    }
    class LocationListen:AMapLocationListener{
        override fun onLocationChanged(location: AMapLocation) {
            val addressDesc = location.address
            val country = location.country
            val province = location.province
            val city = location.city
            val district = location.district
            val street = location.street
            val lat=location.latitude;
            val lgt = location.longitude
            val locationType=location.locationType
            // The listener is cleared after its first call, so a later fix reaches no one until
            // getInstance stores a new listener. The last argument passed is
            // location.locationType.
            if (mLocationResultListen != null) {
                mLocationResultListen!!.resultTypeDesc(addressDesc,country,province,city,district,street,lat,lgt,locationType);
                mLocationResultListen=null;
            }
            mLocationClient!!.stopLocation()
        }

    }
    public interface LocationResultListen {
        fun resultTypeDesc(addressDesc: String?,country:String?,province:String?,city:String?,district:String?,street:String?, latitude:Double,longitude:Double,errorCode:Int)

    }

}
