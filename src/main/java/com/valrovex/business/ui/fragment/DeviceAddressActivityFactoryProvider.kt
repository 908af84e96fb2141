/*
 * Returns the default ViewModel factory of the fragment's host activity, read at call time;
 * requireActivity throws when the fragment is detached.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DeviceAddressActivityFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
