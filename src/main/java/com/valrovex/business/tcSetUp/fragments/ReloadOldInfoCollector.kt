/*
 * Resets the fragment's form from a flag. True loads the parent view model's old info and calls
 * resetPosition(). False loads the default data and calls resetPosition(true).
 */
package com.valrovex.business.tcSetUp.fragments

class ReloadOldInfoCollector(private val fragment: FunctionParamFragment) {

    operator fun invoke(it: Boolean) {
        with(fragment) {
            if (it) {
                initOldInfo(parentViewModel.oldInfo.value)
                resetPosition()
            } else {
                initDefaultData()
                resetPosition(true)
            }
        }
    }
}
