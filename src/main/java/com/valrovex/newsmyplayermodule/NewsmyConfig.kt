/*
 * Holds the fixed user type and channel id constants for the player module.
 */
package com.valrovex.newsmyplayermodule

class NewsmyConfig{
    companion object{
        const val USER_TYPE="35"
        const val CHANNEL_ID=0
    }
}
