/*
 * Three-valued state: left open, right open or closed.
 */
package com.valrovex.business.base.bean.normal;

public enum State {

    LEFTOPEN,

    RIGHTOPEN,

    CLOSE
}
