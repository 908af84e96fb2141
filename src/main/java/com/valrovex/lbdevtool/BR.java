/*
 * Maps each binding name to a fixed int id, from 0 for _all to 5 for viewHolder.
 */
package com.valrovex.lbdevtool;

public class BR {
    public final static int _all = 0;

    public final static int deviceBean = 1;

    public final static int model = 2;

    public final static int statusModel = 3;

    public final static int uiHandler = 4;

    public final static int viewHolder = 5;
}
