/*
 * Returns the host activity's ViewModelStore, so view models scoped to it are shared across the
 * activity. requireActivity throws if the fragment is not attached.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) {

     operator fun invoke(): ViewModelStore {
         return thisActivityViewModels.requireActivity().viewModelStore
    }
}
