/*
 * Stand-in for AMap's MapsInitializer (the map SDK, com.amap.api:3dmap, replaced by stubs/java's
 * com.amap.api.maps). Holds the privacy-compliance flags the SDK asks for before a map may load:
 * a map view loads (reports onMapLoaded) only once the policy is shown, names the map SDK, and is
 * agreed to. As in AMap's combined map-and-location package, the flags reach the location SDK too.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    static boolean privacyContainsMap;
    static boolean privacyShown;
    static boolean privacyAgreed;

    /**
     * @param isContains the app's privacy policy names the map SDK
     * @param isShow     the policy was shown to the user
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContainsMap = isContains;
        privacyShown = isShow;
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }

    static boolean privacyAccepted() {
        return privacyContainsMap && privacyShown && privacyAgreed;
    }
}
