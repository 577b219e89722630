/*
 * Serializable holder for a list of MediaChannel categories plus two static key strings;
 * getCategories returns the stored list itself, which is null until assigned.
 */
package com.cybenia.vod.moudle.channel.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<MediaChannel> categories;
    
    public static String KEY_LIST = "channel_list";
    public static String KEY_SELECTION = "channel_selection";
    
    public List<MediaChannel> getCategories() {
        return categories;
    }
}
