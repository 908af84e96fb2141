/*
 * Wraps the fragment's startScan as a zero-argument callback that starts scanning each time it is
 * invoked.
 */
package com.valrovex.business.ui.fragment

import kotlin.jvm.internal.Lambda

internal class StartScanCallback(
    private val fragment: BlueScanBindBandFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.startScan()
    }
}
