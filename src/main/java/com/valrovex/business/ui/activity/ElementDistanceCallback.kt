/*
 * Applies the left and bottom distances entered in a wall distance dialog to one diagram element,
 * through the activity's diagram view.
 */
package com.valrovex.business.ui.activity

import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.ui.dialog.NBTC2WallDistanceInputDialog

class ElementDistanceCallback(
    private val activity: NBTC2SeniorSetUpActivity,
    private val element: NBTC2SetUpPositionDiagramView.DiagramElement
) : (NBTC2WallDistanceInputDialog, Float?, Float?) -> Unit {

    override fun invoke(
        dialog: NBTC2WallDistanceInputDialog,
        leftDistance: Float?,
        bottomDistance: Float?
    ) {
        // Either distance may be null, and both go to the view unchanged.
        activity.binding.diagramView.changeElementDistance(
            element,
            leftDistance,
            bottomDistance
        )
        dialog.dismiss()
    }

}
