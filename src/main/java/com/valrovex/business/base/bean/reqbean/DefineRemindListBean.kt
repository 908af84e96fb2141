/*
 * Models a response that carries msg, status and a body whose data list holds reminder entries.
 * Each DataBean is Parcelable, so a single entry can be put in a Bundle or Intent. writeToParcel
 * and createFromParcel rely on the same positional order of mixed strings and ints. A field added
 * to the constructor must therefore be written and read at the same position in both.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class DefineRemindListBean {

    //消息描述
    var msg: String? = null

    var body: BodyBean? = null

    //请求事务状态
    var status: String? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean (var taskId: String? = "",
                        //内容
                        var content: String? = null,
                        //时
                        var hourNum: Int=0,
                        //分
                        var minuteNum: Int = 0,
                        //日期
                        var taskDate:String?=null,
                        //看护id
                        var careObjectId: String? = null,
                        //是否开启
                        var isOpen: Int = 0,
        )  : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * This write order is the contract that createFromParcel reads back. Time fields and
             * isOpen go as plain ints, so unset values travel as 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                    writeString(taskId)
                    writeString(content)
                    writeInt(hourNum)
                    writeInt(minuteNum)
                    writeString(taskDate)
                    writeString(careObjectId)
                    writeInt(isOpen)
                }
            }

            companion object CREATOR : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    // Reads positionally into the constructor in this order: taskId, content,
                    // hourNum, minuteNum, taskDate, careObjectId, isOpen. Swapping two reads would
                    // assign values to the wrong fields or misalign the stream.
                    return DataBean(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                        parcel.readString(), parcel.readString(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
