/*
 * Returns the lazy owner's default ViewModelProvider.Factory when the owner implements
 * HasDefaultViewModelProviderFactory. For example, an owner without that interface makes the call
 * fall back to thisViewModels' own default factory. Each call reads ownerDelegate.value, which
 * resolves the owner the first time.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerViewModelFactoryProvider(private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) {

    operator fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
