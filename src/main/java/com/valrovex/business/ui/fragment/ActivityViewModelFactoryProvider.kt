/*
 * Returns the host activity's default ViewModel factory, read fresh on each call.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供Activity的默认ViewModelFactory。
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
