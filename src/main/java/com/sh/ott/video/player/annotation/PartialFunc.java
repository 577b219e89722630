/*
 * Source-only marker with an optional message that defaults to empty; SOURCE retention means
 * nothing of it survives compilation or is visible at runtime.
 */
package com.sh.ott.video.player.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * “部分可用”功能标记注解。
 *
 * <p>
 * 用于标注功能不完全的方法、类或变量，仅部分实现或存在限制。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PartialFunc {
    String message() default "";
}
