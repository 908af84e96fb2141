package com.valrovex.business.base.tool.utils

import android.content.Context

/**
 * Looks up an image resource by its name, as the report show configs give icons by name.
 */
object ResDrawableImgUtil {

    /**
     * Returns the id of the mipmap, else the drawable, named name; 0 when there is none (or no
     * context).
     */
    @JvmStatic
    fun getResourceIdByIdentifier(context: Context?, name: String?): Int {
        if (context == null || name.isNullOrEmpty()) {
            return 0
        }
        val resources = context.resources
        val mipmap = resources.getIdentifier(name, "mipmap", context.packageName)
        if (mipmap != 0) {
            return mipmap
        }
        return resources.getIdentifier(name, "drawable", context.packageName)
    }
}
