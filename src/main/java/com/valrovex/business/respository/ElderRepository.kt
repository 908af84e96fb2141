/*
 * Wraps the elder-related server calls as suspend functions that each return the decoded response
 * object, or null when no API service could be obtained. Every method follows the same path: it
 * builds a fresh Retrofit service for one API interface through RetrofitServiceBuilder, calls a
 * single endpoint on it and hands back the result unchanged. When the builder yields null,
 * ToastUtil.netWorkDisConnected() is called before returning null, so a null result means no
 * request was made and the user has already been notified. No state is kept between calls.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.CareElderlyApi
import com.valrovex.business.api.EntryElderlyApi
import com.valrovex.business.api.OldManApi
import com.valrovex.business.api.UserApi
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.base.bean.reqbean.RecentCareobjectMessageReqData
import com.valrovex.business.base.bean.reqbean.SaveElderReqData
import com.valrovex.business.base.bean.reqbean.UpdatePhotoReqData
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @describe: 老人相关的网络请求仓库
 **/
class ElderRepository{
    /**
     * 获取老人信息根据关系id
     */
    suspend fun getElderMesByCareObjectId(careObjectId: String? = null): OldManMessageByCareObjectId? {
        // A new service instance is built on every call rather than cached; the cast to the
        // nullable type is what lets the null check below catch a missing service.
        val service:CareElderlyApi? = RetrofitServiceBuilder.Builder(
            CareElderlyApi::class.java
        ).create().createService() as CareElderlyApi?
        return if (null != service){
            // The careObjectId is passed through as given, including null, unlike the ID-card
            // lookup below, which substitutes an empty string.
            service.getOldManMessageById(careObjectId)
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 获取老人信息根据证件号
     */
    suspend fun getElderMesById(id: String? = null): IdentityElderMesBean? {
        val service: OldManApi? = RetrofitServiceBuilder.Builder(
            OldManApi::class.java
        ).create().createService() as OldManApi?
        return if (null != service){
            // A null id is replaced with an empty string, so the endpoint always receives a
            // non-null argument.
            service.getOldManMessageByCardId(id ?: "")
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 修改真实姓名与电话号码
     */
    suspend fun changeElder(name:String,phone:String): BaseReqDataT<Any>? {
        val service: UserApi? = RetrofitServiceBuilder.Builder(
            UserApi::class.java
        ).create().createService() as UserApi?
        return if (null != service){
            // Each value is wrapped as a multipart form-data part, and the third part is the fixed
            // string "2", sent on every call whatever the inputs are.
            service.susUpdateMyprofileNameOrPhone(
                name.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                phone.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                "2".toRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 修改老人信息
     */
    suspend fun changeElder(elder:String,emergency:String,relation:String): SaveElderReqData? {
        val service: CareElderlyApi? = RetrofitServiceBuilder.Builder(
            CareElderlyApi::class.java
        ).create().createService() as CareElderlyApi?
        return if (null != service){
            // This overload is told apart from the two-argument one only by its arity, and the
            // three strings reach changeElderly in the order they were received.
            service.changeElderly(elder, emergency, relation)
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 添加老人信息
     */
    suspend fun addElder(elder:String,emergency:String,relation:String): SaveElderReqData? {
        val service: CareElderlyApi? = RetrofitServiceBuilder.Builder(
            CareElderlyApi::class.java
        ).create().createService() as CareElderlyApi?
        return if (null != service){
            // Takes the same three strings as the edit call above but routes them to addElder, so
            // picking the wrong method sends identical data to a different endpoint.
            service.addElder(elder, emergency, relation)
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 获取最近一次关系
     */
    suspend fun getLastRelation(): RecentCareobjectMessageReqData? {
        val service: CareElderlyApi? = RetrofitServiceBuilder.Builder(
            CareElderlyApi::class.java
        ).create().createService() as CareElderlyApi?
        return if (null != service){
            // No parameters are sent from here, so the request carries nothing from the caller.
            service.getRecentCareObjectMessage()
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 开始看护关系
     */
    suspend fun startCareObjectId(careMes:String): BaseReqDataT<Any>? {
        val service: CareElderlyApi? = RetrofitServiceBuilder.Builder(
            CareElderlyApi::class.java
        ).create().createService() as CareElderlyApi?
        return if (null != service){
            // careMes is forwarded as one opaque string, so any structure inside it must already
            // be built by the caller.
            service.startSaveCareObject(careMes)
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 获取当前用户看护的老人的实时体征数据
     */
    suspend fun getElderHealthByCareObjectId(careObjectId: String? = null): HealthStatueReqData? {
        val service: OldManApi? = RetrofitServiceBuilder.Builder(
            OldManApi::class.java
        ).create().createService() as OldManApi?
        return if (null != service){
            // As with the ID-card lookup, a null careObjectId becomes an empty string before the
            // request is made.
            service.susGetHealthStatues(careObjectId ?: "")
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * 上传头像
     */
    suspend fun updatePhone(file: File): UpdatePhotoReqData? {
        val service: EntryElderlyApi? = RetrofitServiceBuilder.Builder(
            EntryElderlyApi::class.java
        ).create().createService() as EntryElderlyApi?
        return if (null != service){
            // The file content becomes the request body with a text/plain media type. It is sent
            // as a part named "photo" that keeps the file's own name, so avatar.jpg goes out with
            // the filename avatar.jpg.
            val requestBody = file.asRequestBody("text/plain".toMediaType())
            service.susUpdatePhoto(MultipartBody.Part.createFormData("photo",file.name,requestBody))
        }else{
            ToastUtil.netWorkDisConnected()
            null
        }
    }
}
