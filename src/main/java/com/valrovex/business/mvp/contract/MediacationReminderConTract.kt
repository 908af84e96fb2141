/*
 * Groups the MVP interfaces for medication reminders. The Presenter exposes query, save, update
 * and delete actions without parameters. The Model methods take a care object id, task id, hour
 * and minute, which are the values the view interfaces return. Results come back through
 * OnSuccessListener2data callbacks.
 */
package com.valrovex.business.mvp.contract

import android.content.Context

import com.valrovex.appbase.basemvp.IBaseLoading
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.business.base.bean.reqbean.MediacateReqData

class MediacationReminderConTract {
    interface Model {
        /**
         * The three write operations report a generic BaseReqDataT<Any> result, while the query
         * yields MediacateReqData. Every argument except context is nullable.
         */
        fun deleteMedicationReminder(context: Context, careobjectId: String?, taskId: String?, onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>)
        fun saveMedicationReminder(context: Context, hour: String?, minute: String?, careobjectId: String?, onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>)
        fun updateMedicationReminder(context: Context, hour: String?, minute: String?, careobjectId: String?, taskId: String?, onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>)
        fun queryMedicationReminder(context: Context, careobjectId: String?, onSuccessListener2data: OnSuccessListener2data<in MediacateReqData>)
    }

    /**
     * The query view either receives the list of reminder entries or is told through dataEmpty
     * that there is nothing to show.
     */
    interface ViewGet : IBaseLoading {
        fun getCareObjectId(): String?
        fun setData(mediacateReqData: List<MediacateReqData.BodyBean.DataBean>?)
        fun dataEmpty()
    }

    /**
     * The task id exposed here alongside hour and minute matches what updateMedicationReminder
     * takes beyond saveMedicationReminder's arguments.
     */
    interface ViewSave : IBaseLoading {
        fun getCareObjectId(): String?
        fun getmTaskId(): String?
        fun getHour(): String?
        fun getMinute(): String?
        fun saveSuccess()
    }

    interface ViewDelete : IBaseLoading {
        fun getCareObjectId(): String?
        fun getmTaskId(): String?
        fun deleteSuccess()
    }

    interface Presenter {
        fun deleteMedicationReminder()
        fun saveMedicationReminder()
        fun updateMedicationReminder()
        fun queryMedicationReminder()
    }
}
