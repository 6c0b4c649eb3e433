// Stand-in for Saripaar's (early API) @Password annotation, written from the app's callers.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标出密码字段, @ConfirmPassword 与它比较
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password {
    int order();

    int messageResId() default 0;
}
