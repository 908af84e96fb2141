/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive the fragment;
 * requireActivity throws when it is detached.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class DeviceAddressActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
