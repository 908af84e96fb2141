/*
 * Reads and writes the device's contacts through ContactsContract after asking for contact
 * permissions with PermissionX. The public getContactPhone opens the system contact picker. The
 * Intent that comes back is later handed to getName or getPhoneList, and both of these go through
 * the private getContactPhone overload, which turns the picked contact into a Bundle holding
 * "name" and a deduplicated, normalised "phone" list. startAddContact first removes an existing
 * contact by a fixed display name, then recreates it on a pool thread with one batch holding the
 * given numbers and photo. getContacts lists every number of every contact, and checkCustomer
 * tests a stored timestamp against a one-week window.
 */
package com.valrovex.appbase.tools.util

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

import androidx.fragment.app.FragmentActivity

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.normal.PersonBean
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

import java.io.ByteArrayOutputStream

/**
 * 描述：(获取手机通讯录)
 */
object ContactPhoneUtil {
    private const val TAG = "ContactPhoneUtil"
    const val RESULE_CODE_READ_CONNACT_FROM_OLDMAN = 153
    const val RESULE_CODE_READ_CONNACT_FROM_EMERGENCY = 152
    const val RESULE_CODE_READ_CONNACT_FROM_RELEATIVE = 151
    /**
     * Asks for READ_CONTACTS, showing the reason dialog first and a settings dialog after a
     * permanent denial. Only when the permission is granted does it open the system picker over
     * all contacts, and the result returns to the activity's onActivityResult under requestCode. A
     * denial ends silently, with no callback to the caller.
     */
    fun getContactPhone(context: FragmentActivity, requestCode: Int) {
        PermissionX.init(context)
            .permissions(Manifest.permission.READ_CONTACTS)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App需要访问您的通讯录，以便能及时联系您或长者的紧急联系人，确保长者安全",
                    "确定",
                    "关闭"
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意通讯录权限",
                    "立即开启",
                    "取消"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {
                    val contacintent = Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI)
                    context.startActivityForResult(contacintent, requestCode)
                }
            }
    }

    /**
     * Reads the picked contact's Uri from the result Intent and returns null for a null Intent or
     * an empty cursor. Once a row is read, the Bundle always holds "name". It holds "phone" only
     * if at least one number survives normalisation, so callers must cope with that key being
     * absent.
     */
    private fun getContactPhone(context: FragmentActivity, intent: Intent?): Bundle? {
        val bundle = Bundle()
        if (intent == null) return null
        val contactData = intent.data
        val cursor: Cursor? = context.managedQuery(contactData, null, null, null, null)
        if (cursor == null || cursor.count < 1) return null
        if (cursor.moveToFirst()) {
            val contactId: String =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            val name: String =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            // Fetches every phone row that belongs to the picked contact's _ID.
            val phones: Cursor? = context.contentResolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null)
            bundle.putString("name", name)
            if (phones != null && phones.moveToFirst()) {
                val phoneList: MutableList<String?> = ArrayList()
                while (!phones.isAfterLast) {
                    var phoneNum =
                        phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // For example, "+86 138-0013-8000" loses its spaces and dashes to become
                    // "+8613800138000", and the regex below then strips the leading country code
                    // to give "13800138000".
                    phoneNum = phoneNum.replace(" ", "").replace("手机:", "").replace("-", "")
                        .trim { it <= ' ' }
                    phoneNum = phoneNum.replace("^\\+?86".toRegex(), "")
                    // Anything shorter than 11 characters after stripping, such as "010-1234567"
                    // becoming "0101234567", is skipped. The cursor must advance before continue,
                    // or the loop would never reach isAfterLast.
                    if (phoneNum.length < 11) {
                        phones.moveToNext()
                        continue
                    }

                    // Duplicates are compared after normalisation, so "+86 13800138000" and
                    // "13800138000" count as one number.
                    if (!phoneList.contains(phoneNum)) {
                        phoneList.add(phoneNum)
                    }
                    // The same list is stored again after each accepted number, so the key appears
                    // only once something has been kept.
                    bundle.putStringArrayList("phone", phoneList as ArrayList<String>?)
                    phones.moveToNext()
                }
            }
            phones?.close()
        }
        return bundle
    }


    /**
     * Returns the trimmed display name of the picked contact, or null when the Intent or the
     * contact could not be read.
     */
    fun getName(context: FragmentActivity, data: Intent?): String? {
        var name: String? = null
        if (getContactPhone(context, data) != null) {
            name = if (null != getContactPhone(context, data)!!.getString("name")) {
                getContactPhone(context, data)!!.getString("name")?.trim { it <= ' ' }
            } else {
                null
            }
        }
        return name
    }

    /**
     * Three outcomes are possible. No readable contact gives an empty list, and a contact with
     * kept numbers gives those numbers. A contact whose numbers were all dropped gives [""], a
     * list holding a single empty string.
     */
    fun getPhoneList(context: FragmentActivity, data: Intent?): ArrayList<String> {
        val phoneList = ArrayList<String>()
        val contactPhone = getContactPhone(context, data)
        if (contactPhone != null) {
            val phones = contactPhone.getStringArrayList("phone")
            if (phones != null) {
                return phones
            }
            phoneList.add("")
        }
        return phoneList
    }

    /**
     * Matches NUMBER by exact text equality, so a stored "138 0013 8000" does not match
     * "13800138000". It returns the first row's CONTACT_ID, or 0 when nothing matches.
     */
    private fun getContactIdByPhone(phoneNumber: String): Int {
        var contactId = 0
        // 查询 ContactsContract.CommonDataKinds.Phone 表
        val contentResolver = BaseApplication.getContext().contentResolver
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
            arrayOf(phoneNumber),
            null
        )
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            // 获取联系人ID
            contactId =
                cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
        }
        cursor?.close()
        return contactId
    }


    /**
     * 添加到通讯录时使用
     *
     */
    @JvmStatic
    fun startAddContact(
        context: FragmentActivity,
        contactName: String,
        imgHead: Bitmap?,
        contactPhoneNumber: List<String>?
    ) {
        // Needs both READ_CONTACTS and WRITE_CONTACTS, and does nothing unless both are granted.
        PermissionX.init(context)
            .permissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App需要访问您的通讯录,以便添加客服人员电话号码,以便您快速识别来电信息",
                    "同意",
                    "取消"
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去设置当中同意通讯录权限",
                    "去设置",
                    "取消"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {
                    // Deleting before adding makes the fixed-name entry get replaced rather than
                    // duplicated. This step runs even when no numbers are given.
                    deleteContact(context, "来邦养老守护中心")
                    // An empty or null number list leaves only the deletion done.
                    if (contactPhoneNumber.isNullOrEmpty()) return@request
                    // The lookup and the batch are provider I/O, so they run on a pool thread
                    // instead of in the permission callback.
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute {
                        addContact(context,
                            contactName,
                            imgHead,
                            contactPhoneNumber,
                            getContactIdByPhone(contactPhoneNumber[0]))
                    }
                }
            }
    }

    /**
     * Builds one batch: a raw contact, its name, each number as TYPE_CUSTOM, and an optional
     * photo. Each data row refers back to the raw-contact insert, operation 0 of the batch.
     * Failures are only logged and never reach the caller.
     */
    private fun addContact(
        context: FragmentActivity,
        contactName: String,
        imgHead: Bitmap?,
        contactPhoneNumber: List<String>,
        rawContactId: Int
    ) {
        val contentResolver = context.contentResolver
        val operations = ArrayList<ContentProviderOperation>()

        // Insert the RawContact
        val rawInsertOperation = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
            .withValue(RawContacts.ACCOUNT_NAME, null)
            .withValue(RawContacts.ACCOUNT_TYPE, null)
            .build()
        // This insert must stay at index 0 of the batch, because every later row takes its
        // RAW_CONTACT_ID from that index. It sets no account name or type.
        operations.add(rawInsertOperation)

        // Insert the contact name
        val nameInsertOperation = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            .withValueBackReference(Data.RAW_CONTACT_ID, 0)
            .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            .withValue(StructuredName.DISPLAY_NAME, contactName)
            .build()
        operations.add(nameInsertOperation)

        // Insert the phone numbers
        contactPhoneNumber.forEach {
            val phoneInsertOperation =
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, it)
                    .withValue(Phone.TYPE, Phone.TYPE_CUSTOM)
                    .build()
            operations.add(phoneInsertOperation)
        }

        // Insert the contact image if it exists
        if (imgHead != null){
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so Bitmap.compress ignores the quality value of 50 here.
            imgHead.compress(Bitmap.CompressFormat.PNG, 50, stream)
            val photoData = stream.toByteArray()

            val imageInsertOperation =
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photoData)
                    .build()
            operations.add(imageInsertOperation)

        }


        // Apply the batch operation

        try {
            // The whole list goes to the provider as one applyBatch call. Any exception is only
            // logged, and the caller is never told.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            Logger.d("addContact: success")
        } catch (e: Exception) {
            Logger.d("addContact:$e")
            e.printStackTrace()
        }
    }

    /**
     * Finds raw contacts whose display name equals contactName, keeps the first row's _ID, and
     * removes the matching contacts and that raw contact's data rows. When nothing matches,
     * nothing is deleted.
     */
    private fun deleteContact(context: FragmentActivity, contactName: String) {
        val contentResolver: ContentResolver = context.contentResolver

        // 查询要删除的联系人ID
        val projection = arrayOf(ContactsContract.RawContacts._ID)
        val selection = ContactsContract.Contacts.DISPLAY_NAME + "=?"
        val selectionArgs = arrayOf(contactName)
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        // 如果查询到联系人ID，则删除该联系人
        if (cursor != null && cursor.moveToFirst()) {
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID))
            // The first delete removes every raw contact with this name. The second delete removes
            // only the data rows of the first id that was found.
            contentResolver.delete(
                ContactsContract.RawContacts.CONTENT_URI,
                ContactsContract.Contacts.DISPLAY_NAME + "=?",
                arrayOf(contactName)
            )
            contentResolver.delete(
                ContactsContract.Data.CONTENT_URI,
                ContactsContract.Data.RAW_CONTACT_ID + "=?",
                arrayOf(contactId.toString())
            )
            cursor.close()
        }
    }


    /**
     * Returns null when the contacts cursor is null or empty. Otherwise it returns one PersonBean
     * per phone row, with numbers kept exactly as stored. A contact with three numbers gives three
     * entries, and a contact with no number gives none.
     */
    fun getContacts(context: Context): MutableList<PersonBean>? {
        val contactModelList: MutableList<PersonBean> = ArrayList()
        contactModelList.clear()

        // 获取联系人信息resolver
        val resolver = context.contentResolver

        // 获取游标
        val phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null)

        if (phoneCursor != null && phoneCursor.count >= 1) {
            while (phoneCursor.moveToNext()) {

                // 获取联系人的姓名
                val contactName =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                // 获取联系人的ID
                val contactId =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID))

                // 获取联系人的电话号码列表
                val phoneNumberCursor = resolver
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null,
                        null)
                // Each phone row becomes its own entry that carries the contact's name.
                while (phoneNumberCursor!!.moveToNext()) {
                    val phoneNumber =
                        phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) // 手机号码

                    // 把数据放入联系人对象中
                    val personModel = PersonBean(phoneNumber, contactName)

                    // 把联系人加入联系人列表
                    contactModelList.add(personModel)
                }
                phoneNumberCursor.close()
            }
            phoneCursor.close()
        } else {
            return null // 没有获取到联系人列表
        }
        return contactModelList // 返回联系人
    }

    /**
     * Reads the stored "lastQueryTimeForCustomer_new" time, where 0 means it was never stored and
     * gives false. It returns true when no more than one week has passed since that time.
     */
    @JvmStatic
    fun checkCustomer(): Boolean {
        var queriedWithinWeek = false
        if (SpUtils.preferences.getLong("lastQueryTimeForCustomer_new", 0L) != 0L) { // 不为空
            val currentTime = System.currentTimeMillis()
            val forCustomerTime = currentTime - SpUtils.preferences.getLong("lastQueryTimeForCustomer_new", 0L)
            // The limit is 604,800,000 ms. A time stored three days ago gives true, and one stored
            // eight days ago gives false. A stored time in the future gives a negative difference
            // and also counts as within the week.
            if (forCustomerTime <= 7 * 24 * 60 * 60 * 1000L) { // 小于一周
                queriedWithinWeek = true
            }
        }
        return queriedWithinWeek
    }
}
