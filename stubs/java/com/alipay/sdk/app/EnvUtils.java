/*
 * Stand-in for Alipay's EnvUtils (com.alipay.sdk:alipaysdk-android): which Alipay environment to
 * pay in. The stand-in PayTask pays in none, so the choice has nothing to act on.
 */
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        SANDBOX
    }

    public static void setEnv(EnvEnum env) {
    }
}
