/*
 * Fills FollowOldActivity.dataListPa from the launching intent's "dataListPa" string extra when
 * ARouter's inject runs in onCreate; if the extra is missing, the field is set to null.
 */
package com.valrovex.business.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowOldActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as FollowOldActivity
        target.dataListPa = target.intent.getStringExtra("dataListPa")
    }
}
