/*
 * Fetches health archive parameters from a v2.0 path, sending no request parameters.
 */
package com.valrovex.business.api

import com.valrovex.business.base.bean.reqbean.HealthParameterBean
import retrofit2.http.GET

interface LifeStatisticsInfoApi {

    /**
     * 健康档案X月头尾日参数
     */
    @GET("api/v2.0/service/health/archive/parameter/detail")
    suspend fun getHealthParameter(
    ): HealthParameterBean

}
