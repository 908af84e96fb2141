/*
 * Function object that returns the wrapped activity's default ViewModel factory on each call, for
 * places that expect a factory-producing lambda.
 */
package com.valrovex.appbase.baseui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    private var activity:ComponentActivity

    constructor(activity:ComponentActivity){
        this.activity=activity
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
