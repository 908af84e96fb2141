package com.valrovex.business.base.bean.reqbean

/**
 * One page of the user's feedback (opinions) with the service's replies: totalCount over all
 * pages, and per feedback its text, up to five photo paths, its replies and the number of replies
 * not read yet. Times are in seconds.
 */
class FeedBackResultItemBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var totalCount: Int? = null
        var list: List<ListBean>? = null

        class ListBean {
            var feedbackId: String? = null
            var name: String? = null
            var createTime: Long? = null
            var opinion: String? = null
            var photoOne: String? = null
            var photoTwo: String? = null
            var photoThree: String? = null
            var photoFour: String? = null
            var photoFive: String? = null
            var unReadNum: Int? = null
            var feedbackReplyList: List<FeedbackReplyListBean>? = null

            class FeedbackReplyListBean {
                var name: String? = null
                var createTime: Long? = null
                var content: String? = null
            }
        }
    }
}
