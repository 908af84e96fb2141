/*
 * Declares a suspend callback type for save requests, plus a default value that ignores its
 * request.
 */
package com.valrovex.business.ui.fragment

import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT

typealias OnCreateViewSaveLambda = suspend (reqData: BaseReqDataT<AllLeastVisionReqData>) -> Unit

/**
 * 不做任何处理的请求回调。
 */
internal val onCreateViewSaveLambda: OnCreateViewSaveLambda = { }
