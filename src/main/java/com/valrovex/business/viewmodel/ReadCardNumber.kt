/*
 * Delegates to the view model's getCardNumber, passing no arguments, and returns nothing.
 */
package com.valrovex.business.viewmodel

suspend fun BindWatchViewModel.readCardNumber() {
    getCardNumber()
}
