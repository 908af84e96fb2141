/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call initializes
 * ownerDelegate, and later calls reuse that owner.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) {

    operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
