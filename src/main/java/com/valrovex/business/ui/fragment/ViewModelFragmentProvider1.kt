/*
 * Returns the fragment given at construction on every call.
 */
package com.valrovex.business.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
