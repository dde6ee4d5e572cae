/*
 * Method annotation kept at runtime; BusinessUserAspect uses it to skip the annotated method for
 * business users.
 */
package com.quataro.zhuansong.business.external.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
//作用于方法
public @interface BusinessUserAuth {
}
