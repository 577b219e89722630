/*
 * Source-only marker whose optional message, empty by default, never reaches compiled classes or
 * runtime.
 */
package com.sh.ott.video.player.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标注新增的功能。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewFunc {
    String message() default "";
}
