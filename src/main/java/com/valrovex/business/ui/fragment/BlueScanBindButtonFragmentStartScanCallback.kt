/*
 * Callback object that calls startScan on the held fragment each time it runs.
 */
package com.valrovex.business.ui.fragment

internal class BlueScanBindButtonFragmentStartScanCallback(
    private val fragment: BlueScanBindButtonFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.startScan()
    }
}
