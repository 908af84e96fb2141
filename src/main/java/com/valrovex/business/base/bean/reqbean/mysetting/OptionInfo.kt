/*
 * Describes one setting option and round-trips it through an Android Parcel. A nested Extra is
 * written inline by its own writer, so the reader must call Extra's creator at that same position.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

import android.os.Parcel
import android.os.Parcelable

class OptionInfo(
    var apiType: String? = null,
    var extra: Extra? = null,
    var pageType: Int? = null,
    var objectId: String? = null
) :Parcelable{
    /**
     * Returns true only when apiType equals the string "1", so a null or any other value gives
     * false.
     */
    fun isCommonApi(): Boolean {
        return if (apiType == "1"){
            true
        }else false
    }

    /**
     * Each nullable field reads a 0/1 flag first. A flag of 0 leaves the field null and skips the
     * value, so the next field is still read from the right position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else it.let { Extra.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiType)
        if (extra == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            extra!!.writeToParcel(parcel,flags)
        }
        if (pageType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(pageType!!)
        }
        parcel.writeString(objectId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionInfo> {
        override fun createFromParcel(parcel: Parcel): OptionInfo {
            return OptionInfo(parcel)
        }

        override fun newArray(size: Int): Array<OptionInfo?> {
            return arrayOfNulls(size)
        }
    }


}
