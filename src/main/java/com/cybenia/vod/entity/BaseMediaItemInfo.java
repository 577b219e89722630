/*
 * Read-only contract for a media entry: names, description, poster URL, time text, ids, order and
 * a styled name.
 */
package com.cybenia.vod.entity;

import android.text.SpannableString;

public interface BaseMediaItemInfo {
    String getName();

    String getDescription();

    String getPosterUrl();

    String getTime();

    int getCid();

    String getAlbumName();

    String getTimeOrTotalSet();

    String getMediaId();

    int getOrder();

    int getCorner_type();

    SpannableString getNameColor();
}
