/*
 * Supplies view model creation extras from the given producer, falling back to the activity's
 * defaults when the producer is absent or returns null.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity

class ViewModelExtrasLambda12(private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?, private val activity: ComponentActivity) : kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
  override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = extrasProducer?.invoke() ?:
      activity.defaultViewModelCreationExtras
}
