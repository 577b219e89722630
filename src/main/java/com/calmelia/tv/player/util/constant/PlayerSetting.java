package com.calmelia.tv.player.util.constant;

import com.cybenia.vod.moudle.play.entity.ResponsePlayInfo;

/**
 * The player's current settings, shared by its option panel and the detail pages: the definition
 * id being played, the picture ratio (1 full screen, 2 auto, 3 16:9, 4 4:3) and the play
 * information of the video being played.
 */
public class PlayerSetting {
    public static int DEFINITION = 2;
    public static int RATIO_TYPE = 2;
    public static ResponsePlayInfo mResponsePlayInfo = new ResponsePlayInfo();
}
