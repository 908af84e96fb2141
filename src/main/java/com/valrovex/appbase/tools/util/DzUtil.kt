/*
 * Resolves the organization id for the current build channel, with separate ids for beta builds in
 * some channels; "ec" and any unlisted channel give null.
 */
package com.valrovex.appbase.tools.util

import com.valrovex.appbase.basebase.BaseApplication

object DzUtil {

    /**
     * Evaluated once when DzUtil is first accessed, so CHANNEL_NAME and IS_BETA must already hold
     * their final values by then.
     */
    @get:JvmName("getDzOrgIdOrNull")
    val dzOrgId: String? = when(BaseApplication.CHANNEL_NAME){
        "zl" -> if (BaseApplication.IS_BETA) "035a5b63ec2f4856aed34b87c4691ddb" else "248576049063758536"
        "zy" -> "354932410115409452"
        "zw" -> if (BaseApplication.IS_BETA) "035a5b63ec2f4856aed34b87c4691ddb" else "234307104701783583"
        "bl" -> if (BaseApplication.IS_BETA) "273763006475690588" else "272723841260917672"
        "dagu" -> if (BaseApplication.IS_BETA) "329132427781425152" else "292190864282083845"
        "nbsc" -> "249976062373431059"
        "ts" -> "359038132562467652"
        "hlj" -> "321875283788233597"
        "ec" -> null
        "zja" -> if (BaseApplication.IS_BETA) "035a5b63ec2f4856aed34b87c4691ddb" else "225083297361234579"
        "sg" -> if (BaseApplication.IS_BETA) "250380697707350757" else "240812852726429340"
        "llk" -> if (BaseApplication.IS_BETA) "035a5b63ec2f4856aed34b87c4691ddb" else "256167998611928293"
        "sj" -> "331542409063121111"
        else -> null
    }

    /**
     * dzOrgId as a request parameter: "" when the channel has no organization.
     */
    fun getDzOrgId(): String = dzOrgId ?: ""

}
