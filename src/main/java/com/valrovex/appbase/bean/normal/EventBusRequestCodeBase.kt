/*
 * Open base class that takes a request code and a result code.
 */
package com.valrovex.appbase.bean.normal

open class EventBusRequestCodeBase(requestCode: Int, resultCode: Int) {

}
