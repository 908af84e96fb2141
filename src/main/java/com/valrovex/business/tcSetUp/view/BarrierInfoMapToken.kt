package com.valrovex.business.tcSetUp.view

import com.google.gson.reflect.TypeToken
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import java.util.HashMap

/**
 * Keeps the HashMap<String, BarrierInfo> type at runtime so Gson can parse JSON objects keyed by
 * string.
 */
class BarrierInfoMapToken : TypeToken<HashMap<String, BarrierInfo>>() {}
