/*
 * Callback contract for being told that a ShControlComponent's visibility changed.
 */
package com.sh.ott.video.contor

interface IShComponentVisibilityListener {
    fun visibilityChange(v: ShControlComponent)
}
