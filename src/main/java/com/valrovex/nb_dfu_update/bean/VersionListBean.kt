/*
 * Models a version list response: a device tag plus entries that each pair a version string with
 * version data.
 */
package com.valrovex.nb_dfu_update.bean

class VersionListBean {
    var data: List<Data>? = null
        private set
    var deviceTag: String? = null
        private set
    class Data {
        val version: String=""
        val versionList: List<AllLeastVisionResData.DataBean> = ArrayList()
    }
}
