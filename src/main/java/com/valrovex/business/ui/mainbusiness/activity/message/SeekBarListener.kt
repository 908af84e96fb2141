/*
 * Implements every SeekBar change callback with an empty body, so attaching it makes touches and
 * progress changes trigger nothing.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.widget.SeekBar

class SeekBarListener internal constructor() : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

}
