/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.valrovex.business.tcSetUp.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val thisViewModels: Fragment) {

    operator fun invoke(): Fragment {
        return thisViewModels
    }
}
