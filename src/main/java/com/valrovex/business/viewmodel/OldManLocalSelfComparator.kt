/*
 * Orders entries by localIsSelf, largest first.
 */
package com.valrovex.business.viewmodel

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData

 class OldManLocalSelfComparator : Comparator<OldManMessageReqData.BodyBean.DataBean> {
    override fun compare(o1: OldManMessageReqData.BodyBean.DataBean, o2: OldManMessageReqData.BodyBean.DataBean): Int {
        // Swapping o2 and o1 reverses natural order; nulls, which compareValuesBy ranks lowest,
        // end up last.
        return compareValuesBy(o2, o1) { it.localIsSelf }
    }
}
