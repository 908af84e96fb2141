/*
 * Shows a throwable's message as a short toast, or an empty toast when the message is null.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.appbase.tools.util.ToastUtil

class ShowErrorToast {

    operator fun invoke(it: Throwable) {
        ToastUtil.shortShow(it.message ?: "")
    }
}
