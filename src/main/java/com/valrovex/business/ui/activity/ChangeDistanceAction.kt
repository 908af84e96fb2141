/*
 * Used as a dialog callback: it passes the entered left and right distances, either possibly null,
 * to the activity's diagram view for one element, then dismisses the dialog.
 */
package com.valrovex.business.ui.activity

import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.ui.dialog.WallDistanceInputDialog

private class ChangeDistanceAction(
    private val activity: WashroomFallSosDeviceSetUpActivity,
    private val element: NBTC2SetUpPositionDiagramView.DiagramElement,
) : Function3<WallDistanceInputDialog, Float?, Float?, Unit> {
    override fun invoke(dialog: WallDistanceInputDialog, leftDistance: Float?, rightDistance: Float?) {
        activity.binding.diagramView.changeElementDistance(element, leftDistance, rightDistance)
        dialog.dismiss()
    }
}
