/*
 * Exposes the request and result codes as properties and passes both to its base.
 */
package com.valrovex.appbase.bean.normal

class EventBusFinishBean(val requestCode: Int, val resultCode: Int): EventBusRequestCodeBase(requestCode, resultCode) {
}
