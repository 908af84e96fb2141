/*
 * Returns the host activity's default ViewModelProvider.Factory, so activity-scoped view models
 * are built by the activity's factory. This throws when the fragment is not attached.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) {

    operator fun invoke() : ViewModelProvider.Factory{
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
