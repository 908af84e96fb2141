/*
 * Models a response whose body lists the devices linked to care objects. Each DataBean pairs a
 * care object with a device and can be parcelled to move between screens. The parcel carries only
 * the constructor fields, and it writes and reads them in one shared order. UI selection state is
 * kept apart from the parcelled fields.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class FindElderPersonDeviceBean {

    //消息描述
    var msg: String? = null

    var body: BodyBean? = null

    //请求事务状态
    var status: String? = null

    class BodyBean {
        var data: List<DataBean>? = null


        class DataBean(var careObjectId: String?=null,
                       var deviceId: String?= null,
                       var deviceType: Int = 0,
                       //看护对象姓名
                       var careObjectName: String? = null,
                       var heartTime: Int =0,
                       var deviceIterationNumber:String?= null,
        ) : Parcelable {
            /**
             * Declared outside the constructor and never written to the parcel, so a copy rebuilt
             * by createFromParcel always starts with localChoose false.
             */
            var localChoose:Boolean = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                    writeString(careObjectId)
                    writeString(deviceId)
                    writeInt(deviceType)
                    writeString(careObjectName)
                    writeInt(heartTime)
                    writeString(deviceIterationNumber)
                }
            }

            companion object CREATOR : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    // These six reads match the six writes in writeToParcel in order:
                    // careObjectId, deviceId, deviceType, careObjectName, heartTime,
                    // deviceIterationNumber.
                    return DataBean(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                        parcel.readInt(), parcel.readString())
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
