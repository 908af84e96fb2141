package com.valrovex.business.ui.activity

import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT

/**
 * 收到的请求数据不做处理
 */
internal suspend fun BindDeviceActivity.onCreateCollect(reqData: BaseReqDataT<AllLeastVisionReqData>) {
}
