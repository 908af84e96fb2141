/*
 * Describes one media item: duration, file type, url and pixel size.
 */
package com.valrovex.business.base.bean.normal

class MediaBean(
    val duration: Int,
    val fileType: String?,
    val url: String?,
    val width: Int,
    val height: Int
)
