/*
 * Provides a zero-argument function that returns the ViewModelStore of a lazily resolved owner.
 */
package com.valrovex.business.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Reading ownerDelegate.value forces the owner to be created on the first call.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
