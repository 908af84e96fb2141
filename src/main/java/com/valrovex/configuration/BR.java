/*
 * Holds fixed integer keys 0 to 5, one per name, with _all at 0.
 */
package com.valrovex.configuration;

public class BR {
  public static final int _all = 0;

  public static final int deviceBean = 1;

  public static final int model = 2;

  public static final int statusModel = 3;

  public static final int uiHandler = 4;

  public static final int viewHolder = 5;
}
