package com.valrovex.business.viewmodel

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.api.OldManApi

/**
 * Suspends until the repository answers; any exception reaches the caller unhandled.
 */
suspend fun fetchOldManList(repository:OldManApi):OldManMessageReqData{
    return repository.getOldManList()
}
