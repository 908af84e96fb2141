/*
 * Holds a paged response whose list items are contact entries that can be passed in a Parcel.
 * ListBean writes its fields in a fixed order in writeToParcel, and its Creator reads them back in
 * that same order. Adding, removing or reordering a field must therefore change both sides
 * together. The nullable isAdmin is sent as a presence flag, followed by the value only when it is
 * present.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class WhiteAddDeviceBean {

    var status: String? = null
    var body: BodyBean? = null
    var msg: String? = null

    class BodyBean {

        var cp = 0
        var ps = 0
        var totalCount = 0
        var lastData = 0
        var firstData = 0
        var totalPage = 0
        var list: List<ListBean>? = null

        class ListBean(
            var contactsId: String? = null,
            var name: String? = null,
            var relationDesc: String? = null,
            var phoneNum: String? = null,
            var familyId: String? = null,
            var order: String? = null,
            var isAdmin: Int? = null,
            var accountId: String? = null,
            var phone: String? = null
        ) : Parcelable{

            /**
             * No file descriptors are written, so the content flags are 0.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * writeString accepts null, so the nullable string fields round-trip as null without a
             * separate flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(contactsId)
                parcel.writeString(name)
                parcel.writeString(relationDesc)
                parcel.writeString(phoneNum)
                parcel.writeString(familyId)
                parcel.writeString(order)
                // 先写是否为空的标记（0 为空），非空时再写值
                val admin = isAdmin
                // For example, isAdmin = 3 writes 1 and then 3, while isAdmin = null writes only
                // 0. In that case the reader must not read a second int.
                if (admin == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(admin)
                }
                parcel.writeString(accountId)
                parcel.writeString(phone)
            }

            class Creator : Parcelable.Creator<ListBean> {
                override fun createFromParcel(parcel: Parcel): ListBean {
                    // Arguments are evaluated left to right, matching the write order. The isAdmin
                    // argument reads the flag first and reads the value only when the flag is
                    // nonzero.
                    return ListBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<ListBean?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ListBean> = Creator()
            }

        }
    }
}
