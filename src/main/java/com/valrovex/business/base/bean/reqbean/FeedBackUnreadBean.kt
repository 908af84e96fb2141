package com.valrovex.business.base.bean.reqbean

/**
 * Response of the feedback unread query: body is the number of feedback replies not read yet.
 * The view model builds one itself (body null, code 0) to report a failed request.
 */
data class FeedBackUnreadBean(
    val body: Int?,
    val code: Int,
    val msg: String?
)
