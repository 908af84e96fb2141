/*
 * Data-binding variable ids; 0 means all variables.
 */
package com.valrovex.loginmodule;

public class BR {
  public static final int _all = 0;

  public static final int deviceBean = 1;
}
