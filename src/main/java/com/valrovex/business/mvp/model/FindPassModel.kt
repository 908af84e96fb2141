/*
 * Implements the password-recovery model. Each method builds a fresh UserApi service with token
 * checking turned off and runs one request on a new thread. The result is delivered on the Android
 * main thread to the caller's listener, and errors are reported through that same listener via
 * OnError. If the service cannot be created, the caller gets a failure message at once and no
 * request is sent. The methods share no state, so the code imposes no order on the calls.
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
import com.valrovex.business.mvp.contract.FindPassContract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FindPassModel : FindPassContract.Model {
    override fun findPass(userName: String, authCode: String, passWord: String, onSuccessListener2data: OnSuccessListener2data<Any>, context: Context) {
        // A new service is built on every call, with setCheckToken(false) applied to the request.
        val createService = RetrofitServiceBuilder.Builder(UserApi::class.java).setCheckToken(false).create().createService() as UserApi?
        if (createService != null) {
            // subscribeOn(newThread) runs the request on its own thread, and observeOn moves both
            // callbacks onto the main thread so that listeners can update views directly.
            createService.findPassWord(userName, authCode, passWord)!!
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseSubscriber<BaseReqDataT<Any>>() {
                        override fun onError(e: Throwable) {
                            // The error is not rethrown; OnError turns it into a notification on
                            // the same listener.
                            OnError(onSuccessListener2data, e).showOnError()
                        }

                        override fun onNext(baseReqData: BaseReqDataT<Any>) {
                            // The whole response wrapper is passed on unchanged, and its status is
                            // not checked here.
                            onSuccessListener2data.getSuccess(baseReqData)
                        }
                    })
        } else {
            // A null service fails synchronously, on the calling thread, with the network-failure
            // string.
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai))
        }
    }


    override fun getSmsCode(context: Context, userName: String, type: Number, onSuccessListener2data: OnSuccessListener2data<Any>) {
        val createService = RetrofitServiceBuilder.Builder(UserApi::class.java).setCheckToken(false).create().createService() as UserApi?
        if (createService != null) {
            // type is passed to the API unchanged as a Number.
            createService.getSmsCode(userName, type)!!
                    .subscribeOn(Schedulers.newThread())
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


    override fun authCodeIsOk(context: Context, authCode: String, username: String, codeType: String, onSuccessListener2data: OnSuccessListener2data<Any>) {
        val createService = RetrofitServiceBuilder.Builder(UserApi::class.java).setCheckToken(false).create().createService() as UserApi?
        if (createService != null) {
            // codeType is passed as a String here, while getSmsCode passes its code type as a
            // Number.
            createService.authIsOk(authCode, username, codeType)!!
                    .subscribeOn(Schedulers.newThread())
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
}
