/*
 * Fetches health parameters from a separately chosen base URL rather than the builder's default
 * host. The URL is worked out on every call: BaseApplication.IMS_API wins when set, and otherwise
 * IS_BETA picks between two fixed addresses.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.LifeStatisticsInfoApi
import com.valrovex.business.base.bean.reqbean.HealthParameterBean

/**
 * 生活统计对应数据仓库
 */
class LifeStatisticsInfoRepository {
    /**
     * 获取健康参数
     */
    suspend fun getHealthParameter(): HealthParameterBean?{
        //测试版本使用测试地址
        // Application sets IMS_API when -Dcare.backend points the hosts at a backend on this machine.
        val baseUrl = BaseApplication.IMS_API ?: if (BaseApplication.IS_BETA) "https://nbtest.service.example/ims/" else {"https://nb.service.example/ims/"}
        // setSpecialUrl is applied to the builder before create(), and a new service is built on
        // each call.
        val lifeStatisticsInfoApi = RetrofitServiceBuilder.Builder(
            LifeStatisticsInfoApi::class.java).setSpecialUrl(baseUrl)
            .create().createService() as LifeStatisticsInfoApi?

        return if (null != lifeStatisticsInfoApi){
            lifeStatisticsInfoApi.getHealthParameter()
        }else{
            // Follows the same null contract as the other repositories: it shows the toast, then
            // returns null.
            ToastUtil.netWorkDisConnected()
            null
        }
    }
}
