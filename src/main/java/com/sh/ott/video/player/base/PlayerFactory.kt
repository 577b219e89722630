/*
 * Creates IPlayer instances from a Context; PlayerConfig holds the default factory.
 */
package com.sh.ott.video.player.base

import android.content.Context

interface PlayerFactory {
    fun create(context: Context): IPlayer
}
