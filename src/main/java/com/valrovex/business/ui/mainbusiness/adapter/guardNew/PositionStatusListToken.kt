package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.google.gson.reflect.TypeToken
import com.valrovex.business.base.bean.reqbean.PositionStatus

/***
 * 位置状态列表类型令牌
 */
class PositionStatusListToken : TypeToken<List<PositionStatus>>()
