/*
 * Builds a new player wrapper for each request, choosing the Sohu player when the SohuMediaPlayer
 * library reports support and the system player otherwise. The Result argument is only checked for
 * null; none of its fields are read.
 */
package com.valsaro.base.player;

import com.sohu.player.SohuMediaPlayer;
import com.valsaro.base.manager.strategy.Result;

/**
 * 获取播放器对象工厂类
 *
 */
public class PlayerFactory {

    /**
     * 获取播放器对象
     *
     * @param result
     * @return 封装的播放器对象
     */
    public static BasePlayer getPlayer(Result result) {
        BasePlayer player = null;

        if (result == null)
            return null;

        // Called before the support check; its return value is discarded.
        SohuMediaPlayer.getInstance();

        if (SohuMediaPlayer.isSupportSohuPlayer()) {
            player = getPlayerForSohu();
        } else {
            player = getPlayerForSystem();
        }

        return player;
    }

    /**
     * Also used directly by Result.getPlayer(boolean), which skips the support check.
     */
    public static BasePlayer getPlayerForSystem() {
        return new SystemPlayer();
    }

    public static BasePlayer getPlayerForSohu() {
        return new SohuPlayer();
    }

}
