package com.valrovex.netTrace

/**
 * One row of the diagnosis list: the title is also the key that a finished probe looks its row up
 * by, and the value is filled in when the probe ends.
 */
class ItemBean(val title: String, var value: String)
