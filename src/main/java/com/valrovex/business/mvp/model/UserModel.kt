/*
 * Sends user-account requests through UserApi (name or phone change, SMS code, identity lookup,
 * the experience call and phone update) and delivers each result to an
 * OnSuccessListener2data<Any>. Each method builds its own UserApi from RetrofitServiceBuilder. If
 * the safe cast gives null, it reports the wangluolianjieshibai string through getFailOrToast.
 * Otherwise it subscribes on a new thread and observes on the Android main thread, so getSuccess
 * and OnError(...).showOnError() run there. getSmsCode alone sets setCheckToken(false) on the
 * builder. getIdentity alone receives a UserIdentityReqData instead of a BaseReqDataT.
 */
package com.valrovex.business.mvp.model

import android.content.Context

import com.valrovex.appbase.basemvp.BaseSubscriber
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.R
import com.valrovex.business.api.UserApi
import com.valrovex.business.base.bean.reqbean.UserIdentityReqData
import com.valrovex.business.mvp.contract.UserContract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody

/**
 * Holds no fields, so calls share no state and need no particular order.
 */
class UserModel : UserContract.Model {

    /**
     * name, phone and codeType arrive as ready-made okhttp RequestBody parts, so their content and
     * media type are fixed by the caller before this method runs.
     */
    override fun updateNameOrPhone(
        context: Context,
        name: RequestBody,
        phone: RequestBody,
        codeType: RequestBody,
        onSuccessListener2data: OnSuccessListener2data<Any>
    ) {
        val build = RetrofitServiceBuilder.Builder(UserApi::class.java).create().createService()
            as? UserApi
        if (build != null) {
            // The stream is used directly with non-null calls, and the subscriber's type
            // BaseReqDataT<Any> is non-null, so onNext passes the body to getSuccess without a
            // null branch.
            build
                .updateMyprofileNameOrPhone(name, phone, codeType)
                .subscribeOn(Schedulers.newThread()) //在新的线程中运行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseReqDataT<Any>>() {
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })

        } else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    override fun getSmsCode(
        context: Context,
        userName : String,
        type: Number,
        onSuccessListener2data: OnSuccessListener2data<Any>
    ) {
        // setCheckToken(false) is applied here and in no other method of this class; every other
        // builder uses its default setting.
        val build = RetrofitServiceBuilder.Builder(UserApi::class.java).setCheckToken(false).create().createService() as? UserApi
        if (build!=null){
            val bodySmsCode = build.getSmsCode(userName,type)
            // The !! throws a NullPointerException if getSmsCode returns null, which happens
            // before any listener callback, so the caller receives neither success nor failure.
            bodySmsCode!!.subscribeOn(Schedulers.newThread()) //在新的线程中运行
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseSubscriber<BaseReqDataT<Any>>() {
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }

                })
        }else{
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    /**
     * userName and userType are forwarded as plain strings, without the RequestBody wrapping used
     * by updateNameOrPhone.
     */
    override fun getIdentity(
        context: Context,
        userName: String,
        userType: String,
        onSuccessListener2data: OnSuccessListener2data<Any>
    ) {
        val build = RetrofitServiceBuilder.Builder(UserApi::class.java).create().createService()
            as? UserApi
        if (build != null) {
            val userIdentity = build.getUserIdentity(userName,userType)
            userIdentity!!.subscribeOn(Schedulers.newThread()) //在新的线程中运行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<UserIdentityReqData>(){
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(userIdentityReqData: UserIdentityReqData) {
                        onSuccessListener2data.getSuccess(userIdentityReqData)
                    }

                })
        } else{
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    /**
     * accountId is the only request value and is passed through unchanged to the experience call.
     */
    override fun experience(
        context: Context,
        accountId: String,
        onSuccessListener2data: OnSuccessListener2data<Any>
    ) {
        val build = RetrofitServiceBuilder.Builder(UserApi::class.java).create().createService()
            as? UserApi
        if (build != null) {
            val experience = build.experience(accountId)
            // Follows the same thread switch as the other methods: the request is subscribed on a
            // new thread and results are observed on the main thread.
            experience!!.subscribeOn(Schedulers.newThread()) //在新的线程中运行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseReqDataT<Any>>(){
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })

        } else{
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }

    /**
     * Takes phoneNumber as a plain String, unlike updateNameOrPhone, which takes the phone as a
     * RequestBody.
     */
    override fun updatePhoneNumber(
        context: Context,
        phoneNumber: String,
        onSuccessListener2data: OnSuccessListener2data<Any>
    ) {
        val build = RetrofitServiceBuilder.Builder(UserApi::class.java).create().createService()
            as? UserApi
        if (build != null) {
            val updatePhone = build.updatePhone(phoneNumber)
            updatePhone!!.subscribeOn(Schedulers.newThread()) //在新的线程中运行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseReqDataT<Any>>(){
                    override fun onError(e: Throwable) {
                        OnError(onSuccessListener2data, e).showOnError()
                    }

                    override fun onNext(baseReqData: BaseReqDataT<Any>) {
                        onSuccessListener2data.getSuccess(baseReqData)
                    }
                })
        } else{
            // Reached only when the cast to UserApi gives null; no request is made and the failure
            // text comes from the wangluolianjieshibai resource.
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }
}
