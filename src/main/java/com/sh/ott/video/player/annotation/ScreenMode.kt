/*
 * Marks Int values as screen modes; compiler discards it.
 */
package com.sh.ott.video.player.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ScreenMode
