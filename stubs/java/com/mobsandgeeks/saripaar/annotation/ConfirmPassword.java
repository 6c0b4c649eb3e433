// Stand-in for Saripaar's (early API) @ConfirmPassword annotation, written from the app's callers.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段的文字须与 @Password 字段的文字相同
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfirmPassword {
    int order();

    int messageResId() default 0;
}
