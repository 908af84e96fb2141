/*
 * Wraps a mutable list of voice entries, each with nullable id, key and gbk strings.
 */
package com.valrovex.nb_dfu_update.bean

data class VoiceGbkData(

    var voice: MutableList<VoiceData> = mutableListOf()

) {

    data class VoiceData(
        var id: String? = null,
        var key: String? = null,
        var gbk: String? = null
    )

}
