/*
 * Supplies the activity's default view model provider factory each time it is invoked.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity

class ViewModelFactoryLambda1(private val activity: ComponentActivity) : kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
  override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
