/*
 * Inline extensions that hand a ComponentActivity's default ViewModel factory, store and creation
 * extras to a viewModels()-style delegate.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * viewModels() 委托所用的默认工厂、存储与创建参数
 */
internal inline fun ComponentActivity.defaultViewModelProviderFactoryOf():
    ViewModelProvider.Factory = defaultViewModelProviderFactory

internal inline fun ComponentActivity.viewModelStoreOf():
    ViewModelStore = viewModelStore

/**
 * A given producer supplies the extras; a null producer falls back to the activity's default
 * creation extras.
 */
internal inline fun ComponentActivity.creationExtrasOf(
    noinline extrasProducer: (() -> CreationExtras)?
): CreationExtras =
    extrasProducer?.invoke() ?: defaultViewModelCreationExtras
