/*
 * Declares Retrofit endpoints that read elder data: elder lists (with or without unread intercom
 * counts), health conditions, lookup by identity number, contact accounts, the heart-rate safe
 * range and a work order. Some methods suspend for coroutine callers and others return RxJava
 * Observables. The disease search is exposed both ways so either style of caller can use it.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean
import com.valrovex.business.base.bean.reqbean.WorkServiceBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface OldManApi {

    /**
     * Same response type as getOldManList, but from the unread endpoint, so the body also carries
     * unread counts.
     */
    @GET("api/v1.0/familyApp/account/contact/careObject/unread")
    //** 查询老人列表和未读数量(对讲）
    suspend fun getOldManListMark(): OldManMessageReqData

    @GET("api/v1.0/familyApp/account/contact/careObject")
    //** 查询老人列表
    suspend fun getOldManList(): OldManMessageReqData

    @GET("api/v1.0/familyApp/bindingCareObjectMessage")
    //** 查询被监护人列表
    fun getOldManMessage(): Observable<OldManMessageReqData>

    @GET("api/v1.0/installtoolApp/individual/searchDisease")
    //** 查询健康状询
    fun getHealthStatue(
        @Query("careObjectId") careObjectId: String
    ): Observable<HealthStatueReqData>

    /**
     * Suspending twin of getHealthStatue. It returns the parsed body directly and throws on a
     * non-2xx response or a network failure instead of emitting an error.
     */
    @GET("api/v1.0/installtoolApp/individual/searchDisease")
    //** 查询健康状询
    suspend fun susGetHealthStatues(
        @Query("careObjectId") careObjectId: String
    ): HealthStatueReqData

    /**
     * The identity number travels in the URL query string.
     */
    @GET("api/v1.0/familyApp/account/elder/message")
    //** 根据身份证号查询老人信息
    suspend fun getOldManMessageByCardId(@Query("identity") identity: String): IdentityElderMesBean

    @GET("api/v1.0/installtoolApp/individual/careObject/contactsAccount")
    fun getContactsAccount(
        @Query("careObjectId") careObjectId: String
    ): Observable<ContactAccountReqData>

    /**
     * Returns the heart-rate range for this care object that the elder's readings are judged
     * against.
     */
    @GET("api/v1.0/familyApp/device/heart/range")
    //** 判断主动关怀安全区间
    fun getElderHeartRange(
        @Query("careObjectId") careObjectId: String
    ): Observable<HeartAbnormalRangeBean>

    @GET("api/v1.0/familyApp/getWorkOrderById")
    //** 获取工单
    suspend fun getWorkServiceDetail(@Query("workOrderId") workOrderId: String): WorkServiceBean


}
