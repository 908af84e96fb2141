/*
 * Response wrapper whose body is parsed into a ResourceReqBean.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:所有静态资源的返回体
 */
class GetStaticResourceBean {
    var status: String? = null
    var msg: String? = null
    var body: ResourceReqBean? = null
}
