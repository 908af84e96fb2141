/*
 * Dismisses the shared loading dialog through DialogLoadingUtils, taking no arguments.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.appbase.tools.util.DialogLoadingUtils

class HideLoadingCollector {

    operator fun invoke() {
        DialogLoadingUtils.cancel()
    }
}
