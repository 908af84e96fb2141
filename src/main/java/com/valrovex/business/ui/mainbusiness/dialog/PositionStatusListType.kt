/*
 * Captures the generic type List<PositionStatus>, so Gson can deserialize JSON arrays into it.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import com.google.gson.reflect.TypeToken
import com.valrovex.business.base.bean.reqbean.PositionStatus

internal class PositionStatusListType : TypeToken<List<PositionStatus>>()
