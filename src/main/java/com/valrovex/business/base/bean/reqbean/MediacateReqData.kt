/*
 * Holds a response whose body lists timed tasks, each with hour, minute and id, and formats each
 * time as zero-padded text.
 */
package com.valrovex.business.base.bean.reqbean

class MediacateReqData {
    /**
     * 成功！
     */
    var msg: String? = null

    /**
     * data : [{"hourNum":2,"minuteNum":"23","taskId":"ada56b6df6b04032bbed4521cffda56e"}]
     */
    var body: BodyBean? = null

    /**
     * SUCCESS
     */
    var status: String? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean {
            /**
             * hourNum : 2
             * minuteNum : 23
             * taskId : ada56b6df6b04032bbed4521cffda56e
             */

            var hourNum = 0
            var minuteNum = 0
            var taskId: String? = null

            /**
             * Pads each part under 10 with a leading zero: hourNum 2 and minuteNum 23 give
             * "02:23", 9 and 5 give "09:05", 12 and 30 give "12:30".
             */
            val desc: String
                get() = if (hourNum < 10 && minuteNum < 10) "0$hourNum:0$minuteNum" else if (hourNum < 10) "0$hourNum:$minuteNum" else if (minuteNum < 10) "$hourNum:0$minuteNum" else hourNum.toString() + ":" + minuteNum
        }
    }
}
