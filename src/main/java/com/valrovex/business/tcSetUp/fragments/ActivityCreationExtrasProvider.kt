/*
 * Returns creation extras from extrasProducer when one is given. Otherwise it falls back to the
 * host activity's default creation extras. requireActivity throws if the fragment is not attached
 * to an activity.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val thisActivityViewModels: Fragment) {

    operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
