/*
 * Fieldless class built with a no-argument constructor, so its type is the whole payload.
 */
package com.valrovex.appbase.bean.normal

class EventBusUpdatePhoneList{

    constructor() {}
}
