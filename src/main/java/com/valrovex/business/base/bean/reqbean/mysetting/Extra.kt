/*
 * Carries an optional mattress type, device count, reminder number and address, and flattens them
 * into an Android Parcel. The writer and the Parcel constructor must use the same field order, and
 * each nullable Int is preceded by a 0/1 presence flag.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

import android.os.Parcel
import android.os.Parcelable

class Extra(
    var mattressType: String? = null,
    var deviceCount: Int? = null,
    var remindNumber: Int? = null,
    var familyAddress: String? = null
): Parcelable {
    /**
     * Reads the fields in the order they were written. For example, a null deviceCount comes back
     * from flag 0 as null, and 5 comes back from flag 1 followed by the value 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mattressType)
        if (deviceCount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(deviceCount!!)
        }
        if (remindNumber == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(remindNumber!!)
        }
        parcel.writeString(familyAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable mechanism finds it by the name CREATOR, and OptionInfo calls it
     * directly to read a nested Extra.
     */
    companion object CREATOR : Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: Parcel): Extra {
            return Extra(parcel)
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }


}
