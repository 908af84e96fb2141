/*
 * Integer ids for data-binding variables, by name; DataBinderMapperImpl maps only id 0 back to its
 * name.
 */
package com.valrovex.lonbonmainenter;

public class BR {
  public static final int _all = 0;

  public static final int deviceBean = 1;

  public static final int model = 2;

  public static final int statusModel = 3;

  public static final int uiHandler = 4;

  public static final int viewHolder = 5;
}
