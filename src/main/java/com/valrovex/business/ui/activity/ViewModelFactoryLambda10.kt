/*
 * Returns the activity's default view model provider factory on every invocation.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity

class ViewModelFactoryLambda10(private val activity: ComponentActivity) : kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
  override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
