/*
 * Lists resources to download, each with a type, URL, crc32 value, mdKey and version code.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:下载资源请求bean
 */
class ResourceReqBean {
    var resourceList: List<ResourceListBean>? = null

    class ResourceListBean {
        var type: String? = null
        var url: String? = null
        var crc32 = 0
        var mdKey: String? = null
        var versionCode: String? = null
    }
}
