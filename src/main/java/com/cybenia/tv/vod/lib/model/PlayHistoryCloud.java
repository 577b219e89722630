/*
 * Holds a cloud play history reply: a status, a message and the records as PlayHistory entities.
 */
package com.cybenia.tv.vod.lib.model;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.ArrayList;

public class PlayHistoryCloud {

    public int status;
    public String message;
    public ArrayList<PlayHistory> data;
}
