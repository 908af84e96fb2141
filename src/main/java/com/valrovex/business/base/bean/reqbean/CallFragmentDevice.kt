/*
 * Models a response made of status, msg and a body holding two device lists. The first list holds
 * whitelisted device entries and the second holds video devices. Each video device carries its
 * channels as a raw string and as a VideoChannelsBean, which is Parcelable so it can travel in a
 * Bundle or Intent.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class CallFragmentDevice {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    /**
     * A list absent from the data stays null rather than empty, so iterate with a null check.
     */
    class BodyBean {
        var whiteDeviceInfoList: List<WhiteDeviceInfoListBean>? = null
        var videoDeviceList: List<VideoDeviceListBean>? = null

        class WhiteDeviceInfoListBean {
            var deviceId: String? = null
            /**
             * serialNum and isShow are typed Any?, so their runtime type must be checked before
             * use.
             */
            var serialNum: Any? = null
            var msisdn: String? = null
            var agentType = 0
            var iotDeviceId: String? = null
            var deviceDesc: String? = null
            var deviceType = 0
            var deviceIterationNumber: String? = null
            var orgType = 0
            var isShow: Any? = null
            var positionDesc: String? = null
            var isAdmin = 0
        }

        class VideoDeviceListBean {
            var dockingType = 0
            /**
             * channels and videoChannels are separate fields, and this class never derives one
             * from the other.
             */
            var channels: String? = null
            var videoChannels: VideoChannelsBean? = null
            var deviceStatus = 0
            var isAllow = 0
            var deviceName: String? = null
            var channelType = 0

            /**
             * sd : 1-1
             * hd : 1-2
             */
            @Parcelize
            class VideoChannelsBean(
                var sd: String? = null,
                var hd: String? = null
            ) : Parcelable
        }
    }
}
