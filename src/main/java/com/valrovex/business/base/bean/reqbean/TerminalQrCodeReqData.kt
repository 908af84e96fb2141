package com.valrovex.business.base.bean.reqbean

class TerminalQrCodeReqData {
    /**
     * InterCmd	接口指令	String
     * Action	动作	String
     * DeviceSn	设备序列号	String
     */

    var Action: String? = null
    /**
     * Names keep the capitalized key spelling listed above.
     */
    var InterCmd: String? = null
    var DeviceSn: String? = null

}
