/*
 * Returns the ViewModelStore held by the host activity.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供Activity持有的ViewModelStore。
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws through requireActivity when the fragment is unattached.
        return fragment.requireActivity().viewModelStore
    }
}
