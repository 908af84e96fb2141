package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.google.gson.reflect.TypeToken
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean

/**
 * Gson type token for deserializing JSON into a List<JpushLifeNewBean>.
 */
class JpushLifeStatisticsTypeToken : TypeToken<List<JpushLifeNewBean>>()
