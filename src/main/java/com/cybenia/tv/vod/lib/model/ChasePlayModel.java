/*
 * Public fields hold a status, a message and a list of AlbumInfo.DataEntity entries.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ChasePlayModel {

    public int status;
    public String message;
    /**
     * A public field, so callers may replace or change the list directly; it is null until
     * assigned.
     */
    public List<AlbumInfo.DataEntity> data;

}
