/*
 * Runtime-kept annotation giving a field its JSON key or a class its wrapper name; an empty name
 * means none.
 */
package com.pridevel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
	String name() default "";
}
