/*
 * Callback contract whose single method asks the implementer to kill something.
 */
package com.valrovex.appbase.listener;

public interface CallBack {
    void kill();
}
