/*
 * Holds one mutable alias string, empty by default and set after construction.
 */
package com.valrovex.appbase.bean.jpush

class EventBusJpush {

    //flag
    var alias: String = ""
    constructor() {}
}
