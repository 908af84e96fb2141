/*
 * Supplies CreationExtras for a ViewModel, using the caller's producer when given, else the host
 * activity's defaults.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供extrasProducer给出的CreationExtras或Activity的默认CreationExtras
 */
class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
