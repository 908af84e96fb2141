/*
 * Int codes for saved device types: 0 to 3 for four device kinds, and 100 and 101 for the two
 * sphyg kinds.
 */
package com.valrovex.business.base.config;

public class SaveDeviceConfig {

    public static final int DEVICE_IS_WATCH = 0;
    public static final int DEVICE_IS_HELPLOCATOR = 1;
    public static final int DEVICE_IS_GUARDIAN_CARE = 2;
    public static final int DEVICE_IS_BAND_WATCH = 3;
    public static final int DEVICE_IS_SPHYG = 100;
    public static final int DEVICE_IS_OML_SPHYG = 101;


}
