package com.valrovex.business.ui.mainbusiness.adapter.home

import com.google.gson.reflect.TypeToken
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean

//用于Gson序列化、反序列化的时候用
internal class JpushLifeNewBeanTypeToken : TypeToken<List<JpushLifeNewBean?>?>()
