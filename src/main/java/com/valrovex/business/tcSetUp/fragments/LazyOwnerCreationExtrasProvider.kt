/*
 * Picks creation extras in order: extrasProducer when given, then the lazy owner's default extras
 * if the owner implements HasDefaultViewModelProviderFactory, and finally CreationExtras.Empty.
 * Reading ownerDelegate.value resolves the owner on first use.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) {

    operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
