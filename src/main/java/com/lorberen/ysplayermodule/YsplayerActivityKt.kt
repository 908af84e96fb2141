/*
 * Reads the video view's SurfaceHolder directly from the activity's binding.
 */
package com.lorberen.ysplayermodule

import android.view.SurfaceHolder

private val YsplayerActivity.surfaceHolder: SurfaceHolder
    get() = binding.videoView.holder
