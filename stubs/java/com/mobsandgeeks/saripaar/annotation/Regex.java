// Stand-in for Saripaar's (early API) @Regex annotation, written from the app's callers.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段的全部文字须匹配 pattern
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Regex {
    int order();

    String pattern();

    int messageResId() default 0;
}
