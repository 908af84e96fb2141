package com.valrovex.business.ui.mainbusiness.adapter.home

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

//用于Gson序列化、反序列化的时候用
internal class JsonObjectListTypeToken : TypeToken<List<JsonObject?>?>()
