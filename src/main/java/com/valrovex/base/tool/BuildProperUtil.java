/*
 * Reads Android system properties by reflection on the hidden SystemProperties class, and compares
 * the product model property with "LB4418".
 */
package com.valrovex.base.tool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BuildProperUtil {

    public static boolean isLB4418(){
        return "LB4418".equals(getSystemModel());
    }

    public static String getSystemModel(){
        return getValueFromProp("ro.product.model");
    }

    public static String getValueFromProp(String key){
        Class<?> c = null;
        String s = "";
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // The get method is static, so the class object passed as receiver is ignored; on any
            // reflection failure the trace is printed and an empty string is returned, which
            // isLB4418 treats as a non-match.
            s = (String) (get.invoke(c,key));
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return s;
    }
}
