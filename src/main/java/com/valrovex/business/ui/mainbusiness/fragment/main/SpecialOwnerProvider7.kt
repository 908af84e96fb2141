/*
 * Calls ownerProducer on each invoke and casts the result to ViewModelStoreOwner; a null or
 * non-owner result makes the cast throw.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.lifecycle.ViewModelStoreOwner

class SpecialOwnerProvider7(private val ownerProducer: () -> Any?,) :Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
