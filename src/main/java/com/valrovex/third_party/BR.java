/*
 * Fixed integer ids for data-binding variables, with _all as 0 and the others numbered 1 to 5.
 */
package com.valrovex.third_party;

/**
 * DataBinding的变量常量值
 */
public class BR {
    public static final int _all = 0;

    public static final int deviceBean = 1;

    public static final int model = 2;

    public static final int statusModel = 3;

    public static final int uiHandler = 4;

    public static final int viewHolder = 5;
}
