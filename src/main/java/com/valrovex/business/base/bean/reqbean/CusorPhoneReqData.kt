package com.valrovex.business.base.bean.reqbean

/**
 * Customer-service (CSR) phone data of the install tool (individual/getCsrPhone) and of the
 * customised-info upload: a list of entries. No caller reads a field of an entry yet.
 */
class CusorPhoneReqData {
    var data: List<DataBean>? = null

    class DataBean
}
