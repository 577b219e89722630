/*
 * Marks Int values as player states; exists only in source.
 */
package com.sh.ott.video.player.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PlayerState
