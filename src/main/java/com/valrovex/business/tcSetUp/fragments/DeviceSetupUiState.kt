/*
 * The set-up pages' UI state. IsShow marks a request in progress for the set-up view model:
 * setUiState then shows the shared loading dialog over the fragment's activity.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.business.tcSetUp.viewModel.DeviceSetupViewModel

sealed class DeviceSetupUiState {
    //请求中
    class IsShow(val viewModel: DeviceSetupViewModel) : DeviceSetupUiState()
}

fun FunctionParamFragment.setUiState(state: DeviceSetupUiState) {
    when (state) {
        is DeviceSetupUiState.IsShow -> ShowLoadingCollector(this)()
    }
}
