/*
 * Builds the text prefix of a device's request and reply messages from its type code and
 * generation string.
 */
package com.valrovex.lbdevtool.util.BleMsg

class MsgBean(
    val devType : Int,
    val generation : String,
    val mac : String = "",
){
    fun getReqMsgHead(): String? {
        // Unknown type codes give null; this table has to stay the same as the one in
        // getResMsgHead.
        val typeName = when (devType) {
            0x31 -> "NB-AN"
            0x32 -> "NB-AX"
            0x33 -> "NB-T"
            0x34 -> "NB-ME"
            0x35 -> "NB-AW"
            0x36 -> "NB-A"
            0xC0 -> "NB-R"
            0xB0 -> "NB-WT"
            0xAA -> "NB-BTT"
            0x01 -> "NB-WR"
            0x02 -> "NB-WH"
            0x05 -> "NB-TC"
            else -> null
        }
        // E.g. devType 0x33 with generation "2" gives "#+NB-T2=".
        return if (typeName != null) "#+$typeName$generation=" else null
    }

    fun getResMsgHead(): String? {
        val typeName = when (devType) {
            0x31 -> "NB-AN"
            0x32 -> "NB-AX"
            0x33 -> "NB-T"
            0x34 -> "NB-ME"
            0x35 -> "NB-AW"
            0x36 -> "NB-A"
            0xC0 -> "NB-R"
            0xB0 -> "NB-WT"
            0xAA -> "NB-BTT"
            0x01 -> "NB-WR"
            0x02 -> "NB-WH"
            0x05 -> "NB-TC"
            else -> null
        }
        // Built like the request prefix but starting with "@+", e.g. "@+NB-T2=".
        return if (typeName != null) "@+$typeName$generation=" else null
    }
}
