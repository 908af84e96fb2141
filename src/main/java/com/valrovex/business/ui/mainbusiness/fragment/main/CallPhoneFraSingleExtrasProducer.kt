package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Extras are resolved on each invoke, not at construction.
 */
class CallPhoneFraSingleExtrasProducer<out T : ViewModelStoreOwner> (private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<T>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer always wins, so the owner's Lazy is only read when no producer was
        // given.
        extrasProducer?.invoke()?.let { return it }
        // Fall back to the owner's default extras, or empty extras if it has no default factory
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
