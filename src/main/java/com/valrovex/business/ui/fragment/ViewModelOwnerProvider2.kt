/*
 * Delegates every call to ownerProducer and returns whatever owner it yields.
 */
package com.valrovex.business.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()
}
