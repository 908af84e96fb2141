/*
 * Keeps the current care object id in one public static field, which is empty until set.
 */
package com.valrovex.business.base.config;

public class AidConfig {


    /**
     * 监护对象id
     */
    public static String currentCareobjectId="";


}
