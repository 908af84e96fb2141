/*
 * Sends add, update, delete and query requests to MediacateApi for entries tied to a careobjectId,
 * and hands each result to the caller's OnSuccessListener2data. Every method follows the same
 * path. It builds a service from RetrofitServiceBuilder and safe-casts it to MediacateApi,
 * reporting the wangluolianjieshibai string through getFailOrToast if the cast gives null.
 * Otherwise it subscribes on a new thread, observes on the Android main thread, forwards onNext
 * values to getSuccess and wraps errors in OnError. The class keeps no state, so the four methods
 * can be called in any order.
 */
package com.valrovex.business.mvp.model

import android.content.Context

import com.valrovex.appbase.basemvp.BaseSubscriber
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.R
import com.valrovex.business.api.MediacateApi
import com.valrovex.business.base.bean.reqbean.MediacateReqData
import com.valrovex.business.mvp.contract.MediacationReminderConTract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @类描述 ： 设下服药提醒 model
 */
@Suppress("UNCHECKED_CAST")
class MediacationReminderModel : MediacationReminderConTract.Model {
    /**
     * Builds a fresh MediacateApi on every call; hour and minute are forwarded as nullable strings
     * with no range or format check here.
     */
    override fun saveMedicationReminder(
        context: Context,
        hour: String?,
        minute: String?,
        careobjectId: String?,
        onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>
    ) {
        val build = RetrofitServiceBuilder.Builder(MediacateApi::class.java).create()
            .createService() as? MediacateApi
        if (build != null) {
            // Because of the safe calls, a null from addMediacation skips the subscription
            // entirely, and the listener then gets neither a success nor a failure callback.
            build.addMediacation(hour, minute, careobjectId)?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                    BaseSubscriber<BaseReqDataT<Any>?>() {
                    // Both callbacks run on the main thread because of observeOn, so the listener
                    // can update views directly.
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>?) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })
        } else {
            // Reached only when the cast to MediacateApi yields null, in which case no request is
            // sent.
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    override fun updateMedicationReminder(
        context: Context,
        hour: String?,
        minute: String?,
        careobjectId: String?,
        taskId: String?,
        onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>
    ) {
        val build = RetrofitServiceBuilder.Builder(MediacateApi::class.java).create()
            .createService() as? MediacateApi
        if (build != null) {
            // Same flow as saving, with taskId added as the fourth argument after hour, minute and
            // careobjectId.
            build.updateMediacation(hour, minute, careobjectId, taskId)
                ?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object :
                    BaseSubscriber<BaseReqDataT<Any>?>() {
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>?) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })
        } else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    override fun deleteMedicationReminder(
        context: Context,
        careobjectId: String?,
        taskId: String?,
        onSuccessListener2data: OnSuccessListener2data<in BaseReqDataT<Any>>
    ) {
        val build = RetrofitServiceBuilder.Builder(MediacateApi::class.java).create()
            .createService() as? MediacateApi
        if (build != null) {
            // taskId goes first and careobjectId second, the reverse of this method's own
            // parameter order, so swapping them here would change which value the API receives in
            // each position.
            build.deleteMediacation(taskId, careobjectId)
                ?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object :
                    BaseSubscriber<BaseReqDataT<Any>?>() {
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>?) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })
        } else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    /**
     * Unlike the other three methods, this listener is typed for MediacateReqData, and onNext
     * passes that body on unchanged, including when it is null.
     */
    override fun queryMedicationReminder(
        context: Context,
        careobjectId: String?,
        onSuccessListener2data: OnSuccessListener2data<in MediacateReqData>
    ) {
        val build = RetrofitServiceBuilder.Builder(MediacateApi::class.java).create()
            .createService() as? MediacateApi
        if (build != null) {
            build.queryMediacation(careobjectId)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSubscriber<MediacateReqData?>() {
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(mediacateReqData: MediacateReqData?) {
                        onSuccessListener2data.getSuccess(mediacateReqData)
                    }

                })
        } else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }
}
