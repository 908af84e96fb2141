/*
 * Provides the ViewModelStore of a lazily resolved owner, which is resolved on the first call and
 * reused afterwards.
 */
package com.valrovex.business.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class BlueScanBindButtonFragmentViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
