/*
 * Models a status/message response whose body describes one care object, the devices bound to it
 * and two contact lists. The four device classes each offer clear(), which marks the device as
 * unsaved and not unbindable and blanks its identifiers. Only the kinsfolk contact class is
 * Parcelable; it writes its five fields to a Parcel and reads them back in the same fixed order.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcel
import android.os.Parcelable

class OldManMessageByCareObjectId {

    var status: String? = null
    var msg: String? = null
    /**
     * Left null until assigned, so readers must null-check body and each nested part before use.
     */
    var body: BodyBean? = null


    class BodyBean {

        var careObject: CareObjectBean? = null
        var band: BandBean? = null
        var positioner: PositionerBean? = null
        var sphygmomanometer: SphygmomanometerBean? = null
        var receiveAlarmDevice: ReceiveAlarmDeviceBean? = null
        var emergencyContactsList: List<EmergencyContactsListBean>? = null
        var kinsfolkContactsList: List<KinsfolkContactsListBean>? = null

        /**
         * As a data class, equals, hashCode, toString and copy cover all thirteen constructor
         * properties; deviceType and affirmBind default to 0 rather than null.
         */
        data class CareObjectBean(
            var gender: String? = null,
            var careObjectId: String? = null,
            var identity: String? = null,
            var age: String? = null,
            var name: String? = null,
            var phoneNum: String? = null,
            var birthday: String? = null,
            var photo: String? = null,
            var relationDesc: String? = null,
            var deviceType: Int = 0,
            var affirmBind: Int = 0,
            var diseaseStatus: String? = null,
            var belongOrgId: String? = null
        )

        class PositionerBean {
            var imei: String? = null
            var mac: String? = null
            var deviceName: String? = null
            var version: String? = null
            var energy: String? = null
            var deviceIterationNumber: String? = null
            var electricityMode: String? = null
            /**
             * New instances start out saved, unbindable and on the latest version but not
             * connected, and clear() changes only some of these.
             */
            var isCouldUnBind: Boolean = true
            var isLeastVersion: Boolean = true
            var isHasConnected: Boolean = false
            var isHasBeenSave: Boolean = true
            /**
             * Sets the identifiers to empty strings rather than null, so later reads get ""
             * instead of null; deviceName, electricityMode and isHasConnected keep their values.
             */
            fun clear() {
                isHasBeenSave = false
                isCouldUnBind = false
                isLeastVersion = true
                imei = ""
                mac = ""
                version = ""
                energy = ""
                deviceIterationNumber = ""
            }
        }

        class SphygmomanometerBean {
            var mac: String? = null
            var isCouldUnBind: Boolean = true
            var isHasBeenSave: Boolean = true
            /**
             * Follows the positioner's clear() pattern, but mac is the only identifier this device
             * carries.
             */
            fun clear() {
                isHasBeenSave = false
                isCouldUnBind = false
                mac = ""
            }
        }

        class ReceiveAlarmDeviceBean {
            var imei: String? = null
            var mac: String? = null
            var deviceName: String? = null
            var version: String? = null
            var energy: String? = null
            var deviceIterationNumber: String? = null
            var electricityMode: String? = null
            var isHasBeenSave: Boolean = true
            var isCouldUnBind: Boolean = true
            var isLeastVersion: Boolean = true
            var isHasConnected: Boolean = false
            var isShowSendLog: Boolean = false
            var isSyscDataSuccess: Boolean = false
            /**
             * Resets the same fields as the positioner's clear(); isShowSendLog,
             * isSyscDataSuccess, deviceName, electricityMode and isHasConnected keep their values.
             */
            fun clear() {
                isHasBeenSave = false
                isCouldUnBind = false
                isLeastVersion = true
                imei = ""
                mac = ""
                version = ""
                energy = ""
                deviceIterationNumber = ""
            }
        }

        class BandBean {
            var imei: String? = null
            var mac: String? = null
            var deviceName: String? = null
            var version: String? = null
            var energy: String? = null
            var deviceIterationNumber: String? = null
            var electricityCode: String? = null
            var isHasBeenSave: Boolean = true
            var isCouldUnBind: Boolean = true
            var isLeastVersion: Boolean = true
            var isHasConnected: Boolean = false
            /**
             * Leaves isHasBeenSave as it was, so a new band that is cleared still reports true
             * there, while the other device classes report false after clear().
             */
            fun clear() {
                isCouldUnBind = false
                isLeastVersion = true
                imei = ""
                mac = ""
                version = ""
                energy = ""
                deviceIterationNumber = ""
            }
        }

        /**
         * Not a data class, so two instances with equal fields are still unequal under ==.
         */
        class EmergencyContactsListBean  {

            var contactsPhone: String? = null
            var contactsName: String? = null
            var contactsRelation: String? = null
        }

        /**
         * Implements Parcelable by hand, so constructor order, writeToParcel and createFromParcel
         * must all be changed together.
         */
        data class KinsfolkContactsListBean(
            var name: String? = null,
            var phoneNum: String? = null,
            var relationDesc: String? = null,
            var contactsId: String? = null,
            var contactsType: Int? = null
        ) : Parcelable {
            /**
             * Returns 0 because the object holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The Parcel has no field names, so createFromParcel reads by position: four strings,
             * then one tagged value.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
                out.writeString(phoneNum)
                out.writeString(relationDesc)
                out.writeString(contactsId)
                // writeValue adds a type tag, so null round-trips as null and 3 comes back as 3;
                // writeInt could not carry a null.
                out.writeValue(contactsType)
            }

            companion object {
                // Exposed as a static field so the Parcelable framework can find it
                @JvmField
                val CREATOR: Parcelable.Creator<KinsfolkContactsListBean> = object : Parcelable.Creator<KinsfolkContactsListBean> {
                    // Each readString() consumes the next string written, so name, phoneNum,
                    // relationDesc and contactsId land in the same slots they were written from.
                    override fun createFromParcel(parcel: Parcel): KinsfolkContactsListBean =
                        KinsfolkContactsListBean(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readValue(Int::class.java.classLoader) as Int?
                        )

                    // Returns an array of the requested size filled with nulls, which the
                    // framework fills when it unparcels arrays of this type.
                    override fun newArray(size: Int): Array<KinsfolkContactsListBean?> =
                        arrayOfNulls(size)
                }
            }
        }
    }
}
