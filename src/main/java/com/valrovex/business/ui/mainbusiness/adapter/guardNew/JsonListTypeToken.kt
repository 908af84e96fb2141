package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for deserializing JSON into a List<JsonObject>.
 */
class JsonListTypeToken : TypeToken<List<JsonObject>>()
