/*
 * Wraps the fragment it was built with as a no-argument producer that returns it.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.fragment.app.Fragment

class SpecialFragmentProvider1(private val fragment: Fragment) :Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
