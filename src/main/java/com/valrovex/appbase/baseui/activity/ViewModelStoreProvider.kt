/*
 * Function object that returns the wrapped activity's ViewModelStore on each call, so the
 * activity's store can be reused wherever a store-supplying lambda is expected.
 */
package com.valrovex.appbase.baseui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider : () -> ViewModelStore {

    private var activity:ComponentActivity

    constructor(activity:ComponentActivity){
        this.activity=activity
    }

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
