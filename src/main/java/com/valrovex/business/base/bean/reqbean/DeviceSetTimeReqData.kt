/*
 * Holds a status, message and body result whose body carries a list of per-device entries, each
 * with a device's identifiers, type, care object name and heartbeat time. Each entry implements
 * Parcelable. writeToParcel writes the fields one after another, and CREATOR reads them back by
 * position in the same order. Because of that, the two methods must change together whenever a
 * field is added, removed or reordered.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class DeviceSetTimeReqData {

    var status: String? = null
    var msg:    String? = null
    var body:   BodyBean? = null

    class BodyBean {

        var data: List<DataBean>? = null

        /**
         * Every constructor parameter has a default, and the parameter order is exactly the order
         * in which createFromParcel passes the values it reads.
         */
        class DataBean(
            var careObjectDeviceId: String? = null,
            var careObjectId: String? = null,
            var deviceId: String? = null,
            var deviceType: Int = 0,
            var careObjectName: String? = null,

            // 心跳时间
            var heartTime: Int = 0,
            var iotDeviceId: String? = null,
            var deviceIterationNumber: String? = null
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the six strings with writeString and deviceType and heartTime with writeInt,
             * following the constructor's parameter order; any change in this order would make
             * createFromParcel fill the wrong fields.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.careObjectDeviceId)
                dest.writeString(this.careObjectId)
                dest.writeString(this.deviceId)
                dest.writeInt(this.deviceType)
                dest.writeString(this.careObjectName)
                dest.writeInt(this.heartTime)
                dest.writeString(this.iotDeviceId)
                dest.writeString(this.deviceIterationNumber)
            }

            /**
             * Naming the companion CREATOR gives DataBean the static CREATOR field that Android's
             * Parcelable mechanism looks up.
             */
            companion object CREATOR : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    // readString may return null, which the nullable String fields accept as is.
                    return DataBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                /**
                 * The new array holds size nulls, for the framework to fill.
                 */
                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
