/*
 * String helpers: a blank check and a converter from colon-separated durations to milliseconds.
 */
package com.valrovex.nbterminal.util;

import com.orhanobut.logger.Logger;

public class Util {
    public static boolean isStringEmpty(String token) {
        Logger.d("SIPAPP  validator:" + token);
        // Null, an empty string and whitespace-only text all count as empty.
        if (token == null || "".equals(token.trim())) {
            return true;
        }
        return false;
    }

    public static Long StrToLong( String calldeuration) {
        Long callTime = 0L;
        String str[] = null;
        try {
            str = calldeuration.split(":");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields are read as hours, minutes, then seconds, and any beyond the third are ignored.
        // For example, "01:02:03" gives 3600000 + 120000 + 3000 = 3723000. A non-numeric field
        // throws NumberFormatException to the caller.
        for(int i=0;i<str.length;i++) {
            switch (i) {
                case 0:
                    int j = Integer.parseInt(str[0]);
                    callTime = callTime + (j * 60 * 60 * 1000L);
                    System.out.println("111: " + callTime);
                    break;
                case 1:
                    int k = Integer.parseInt(str[1]);
                    callTime = callTime + (k * 60 * 1000L);
                    System.out.println("222: " + callTime);
                    break;
                case 2:
                    int m = Integer.parseInt(str[2]);
                    callTime = callTime + (m * 1000L);
                    System.out.println("333: " + callTime);
                    break;
            }
        }
        return callTime;
    }
}
