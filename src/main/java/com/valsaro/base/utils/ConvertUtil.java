package com.valsaro.base.utils;

import com.valsaro.base.manager.MediaResource;

/**
 * Turns the media resource's play rate into the player's rate flag: NORMAL 1, LOW 2, HIGH 4,
 * ONEHALF 8, TWO 16 (the flags the player manager maps to rate indices 0 to 4).
 */
public final class ConvertUtil {
    private ConvertUtil() {
    }

    public static int getPlayRate(MediaResource.PlayRate playRate) {
        return 1 << playRate.ordinal();
    }
}
