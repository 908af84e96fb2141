package com.valrovex.business.tcSetUp.view

import com.google.gson.reflect.TypeToken
import com.valrovex.business.tcSetUp.bean.BarrierInfo

/**
 * Keeps the full List<BarrierInfo> type at runtime so Gson can parse JSON arrays into it.
 */
class BarrierInfoListToken : TypeToken<List<BarrierInfo>>() {}
