/*
 * Has no fields, so only its type can carry meaning.
 */
package com.valrovex.appbase.bean.jpush

class EventBusDownLoadSource {
    constructor() {}
}
