package com.valrovex.business.base.bean.normal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用于存储头像或者视频头像信息
 */
@Parcelize
class IdentityBean(
    val id: String,
    var bitmap: String = "",
    var name: String? = null
) : Parcelable
