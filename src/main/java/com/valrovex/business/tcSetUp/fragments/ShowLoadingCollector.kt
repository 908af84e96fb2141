/*
 * Shows the shared loading dialog over the fragment's host activity with a fixed requesting
 * message.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.appbase.tools.util.DialogLoadingUtils

class ShowLoadingCollector(private val fragment: FunctionParamFragment) {

    operator fun invoke() {
        DialogLoadingUtils.showLoading(fragment.requireActivity(), "请求中")
    }
}
