/*
 * Holds a response whose body lists care-object entries; each DataBean can be put into a Parcel
 * and rebuilt through its CREATOR, which reads the five strings and the orgType int back in the
 * order writeToParcel wrote them.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class IdentityElderMesBean {

    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean(
            var careObjectId: String? = null,
            var name: String? = null,
            var orgName: String? = null,
            var identity: String? = null,
            var orgId: String? = null,
            var orgType: Int = 1
        ) : Parcelable {
            /**
             * Not written to the parcel, so an entry rebuilt by createFromParcel always has it
             * false.
             */
            var localChoose = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * This write order must stay matched to the constructor argument order used in
             * createFromParcel, or values land in the wrong properties.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(careObjectId)
                parcel.writeString(name)
                parcel.writeString(orgName)
                parcel.writeString(identity)
                parcel.writeString(orgId)
                parcel.writeInt(orgType)
            }

            companion object CREATOR : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    return DataBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
