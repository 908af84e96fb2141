/*
 * Builds a share payload when the share helper calls createPasswordKey: the "title" and
 * "careObjectId" arguments are wrapped in a LittlePerson, serialized to JSON with Gson,
 * Base64-encoded, and handed to shareCareObjectId.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.util.Base64
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.business.base.tool.utils.WechatShareUtils

class CreatePasswordKeyCallback(private val single: CallPhoneFraSingle) : WechatShareUtils.InnerInterface {
    override fun createPasswordKey() {
        val  gson = Gson().toJson(
            single.LittlePerson(
                single.requireArguments().getString("title"),
                single.requireArguments().getString("careObjectId")
            )
        )
        // Base64.DEFAULT wraps long output and adds line breaks, so the shared string may contain
        // newlines.
        WechatShareUtils.shareCareObjectId(BaseApplication.context, Base64.encodeToString(
            gson
                .toByteArray(), Base64.DEFAULT)
        )
    }
}
