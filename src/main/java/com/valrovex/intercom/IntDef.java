/*
 * Annotation for marking other annotations with an array of int values; kept in source only.
 */
package com.valrovex.intercom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于枚举类型定义的注解
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface IntDef {
    int[] value();
}
