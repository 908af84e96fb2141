/*
 * Picasso extension: when the URL is null, blank, or only BaseApi.IMAGE_MAIN_API plus whitespace,
 * it loads a null Uri; otherwise it loads the URL as given.
 */
package com.valrovex.appbase.tools.util

import android.net.Uri
import com.valrovex.appbase.api.BaseApi
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

fun Picasso.loadUrl(url: String?): RequestCreator {
    val realUrl = if (url?.contains(BaseApi.IMAGE_MAIN_API) == true) {
        url.replace(BaseApi.IMAGE_MAIN_API, "").trim()
    } else url?.trim()
    val picasso = this
    return if (realUrl.isNullOrEmpty()) {
        picasso.load(null as Uri?)
    } else {
        picasso.load(url)
    }
}
