/*
 * PlayerFactory that returns a new SofaPlayer per create(context) call; static create() gives Java
 * callers a new factory.
 */
package com.sh.ott.video.player.sofa

import android.content.Context
import com.sh.ott.video.player.base.PlayerFactory

class SofaPlayerFactory : PlayerFactory {
    companion object{
        @JvmStatic
        fun create(): SofaPlayerFactory = SofaPlayerFactory()
    }

    override fun create(context: Context): SofaPlayer {
        return SofaPlayer(context)
    }
}
