/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, and
 * every later call reuses that same owner.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModelStoreProvider8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
