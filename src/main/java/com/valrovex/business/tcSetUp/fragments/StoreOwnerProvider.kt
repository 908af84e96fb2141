/*
 * Calls ownerProducer on every invoke and returns the resulting ViewModelStoreOwner without
 * caching it.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) {

    operator fun invoke() : ViewModelStoreOwner{
        return ownerProducer()
    }
}
