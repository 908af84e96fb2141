package com.valrovex.business.respository

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.DeviceTimeApi
import com.valrovex.business.base.bean.reqbean.SettingOptionBean

/**
 * 选项按钮界面
 */
class MyElderSettingRepository {
    /**
     * 获取界面显示按钮
     */
    suspend fun queryShowOptions(careObjectId: String): SettingOptionBean? {
        // There is no null check or toast here: a null service returns null silently.
        return RetrofitServiceBuilder.Builder(
            DeviceTimeApi::class.java
        ).create().createService<DeviceTimeApi>()?.queryShowOptions(careObjectId)
    }
}
