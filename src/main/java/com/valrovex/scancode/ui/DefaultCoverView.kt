package com.valrovex.scancode.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.valrovex.scancode.R
import com.valrovex.scancode.databinding.ViewCoverScanBinding
import com.valrovex.scancode.util.ScancodeManage

/**
 * Default implementation of the scan cover view.
 * It offers album and flashlight buttons and a scanning box.
 * The scanning box is drawn using the ScanCodeFrame custom view.
 */
class DefaultCoverView(context: Context) : CoverView(context) {
    lateinit var binding: ViewCoverScanBinding

    init {
        // Inflated with attachToParent true, so the layout becomes a child of this view as soon as
        // init runs.
        binding = ViewCoverScanBinding.inflate(LayoutInflater.from(context), this, true)
        binding.imgChoose.setOnClickListener {
            ScancodeManage.openAlbumPage()
        }
        binding.imageLight.setOnClickListener {
            // Only a status of 0 counts as off, so any other value turns the flash off. The label
            // and top icon are then switched to match the new flash state.
            if (ScancodeManage.getFlashStatus() == 0) {
                ScancodeManage.setFlash(true)
                binding.imageLight.text = "关闭手电筒"
                binding.imageLight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.mipmap.img_light_vertical_open),
                    null,
                    null
                )
            } else {
                ScancodeManage.setFlash(false)
                binding.imageLight.text = "打开手电筒"
                binding.imageLight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.mipmap.img_light_vertical_close),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Stops the scanning animation.
     * Posts the stopAnimation action to this view so it runs on the UI thread.
     */
    override fun scanStop() {
        post {
            this@DefaultCoverView.binding.ScanCodeFrame.stopAnimation()
        }
    }

    /**
     * Starts the scanning animation.
     * Sets the end of animation flag to false and then starts the animation,
     * posting the action to this view so it runs on the UI thread.
     */
    override fun startScan() {
        post {
            // The end flag is reset before every start, not only the first.
            this@DefaultCoverView.binding.ScanCodeFrame.setEndAnim(false)
            this@DefaultCoverView.binding.ScanCodeFrame.startAnimation()
        }
    }

    /**
     * Returns the cut view for scanning operations, which in this case is the layout in the binding.
     * @return The root layout view of the binding.
     */
    override val cutView: View
        get() = binding.root
}
