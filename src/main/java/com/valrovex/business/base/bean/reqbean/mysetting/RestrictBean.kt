/*
 * Pairs a restriction type with its optional range.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

import com.valrovex.business.base.bean.reqbean.CareConfigBean.ParamBean.RangeBean

class RestrictBean(
    var type: String? = null,
    var range: RangeBean? = null
)
