/*
 * Empty class with no fields, so each instance differs only by its type.
 */
package com.valrovex.appbase.bean

class EventBusPrivacy() {
}
