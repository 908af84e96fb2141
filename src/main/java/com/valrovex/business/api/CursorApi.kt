/*
 * Declares one suspend Retrofit GET that returns CusorPhoneReqData wrapped in BaseReqDataT.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.CusorPhoneReqData
import retrofit2.http.GET

/**
 * <pre>
 *     @desc  : 功能:寻呼
 * </pre>
 */
interface CursorApi {

    /**
     * Takes no parameters, so the request has no query string.
     */
    @GET("api/v1.0/installtoolApp/individual/getCsrPhone")
    suspend fun getCursor(): BaseReqDataT<CusorPhoneReqData>

}
