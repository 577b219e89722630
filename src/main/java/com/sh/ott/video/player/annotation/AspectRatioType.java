/*
 * Groups integer constants for aspect-ratio and scaling modes; with source retention the
 * annotation itself never reaches compiled classes.
 */
package com.sh.ott.video.player.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AspectRatioType {
    int DEFAULT_SCALE = 0;
    int SCALE_4_3 = 1;
    int SCALE_16_9 = 2;
    int SCALE_18_9 = 3;
    int SCALE_ORIGINAL = 4;
    int CENTER_CROP = 10;
    int MATCH_PARENT = 20;
}
