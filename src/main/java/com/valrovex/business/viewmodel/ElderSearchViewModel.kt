/*
 * Reads the elder list once, when the view model is created, and answers name lookups against it.
 * One lookup returns the position of an exact match, and the other returns substring matches for
 * search results.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.SputilForNyrc
import kotlin.math.max

class ElderSearchViewModel : ViewModel() {
    val allElder = SputilForNyrc.getOldManMessage()

    // Index of the first elder with exactly this name, or 0 if none matches
    fun findByNameGetIndex(name: String): Int {
        var index = -1
        for (i in allElder.indices) {
            if (allElder[i].name == name) {
                index = i
                break
            }
        }
        return max(0, index)
    }

    fun findByName(name: String): List<OldManMessageReqData.BodyBean.DataBean> {
        // Matching is case-sensitive, and an empty name matches every elder, so the whole list
        // comes back.
        return allElder.filter {
            it.name.contains(name)
        }
    }
}
