/*
 * Data class carrying a log record's software type, account name and file path.
 */
package com.valrovex.nb_dfu_update.bean

data class LogRecordBean(
    var softwareType: String? = null/** 2商业,3私有 */,
    var accountName: String? = null,
    var logFilePath: String? = null,
   )
