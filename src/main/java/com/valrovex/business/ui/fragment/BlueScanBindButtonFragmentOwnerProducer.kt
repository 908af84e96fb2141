/*
 * Wraps a lambda that produces a ViewModelStoreOwner, calling it again on every invocation.
 */
package com.valrovex.business.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class BlueScanBindButtonFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
