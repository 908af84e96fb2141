/*
 * Returns the activity's own view model store whenever it is invoked.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity

class ViewModelStoreLambda11(private val activity: ComponentActivity) : kotlin.Function0<androidx.lifecycle.ViewModelStore> {
  override operator fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
