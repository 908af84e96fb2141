package com.valrovex.business.ui.mainbusiness.adapter.home

import com.google.gson.reflect.TypeToken
import com.valrovex.business.base.bean.reqbean.TrackViewReqData

//用于Gson序列化、反序列化的时候用
internal class InteractiveListTypeToken : TypeToken<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>()
