/*
 * Orders ServerMessage.Data entries by creation time, newest first, by parsing each entry's
 * createTime with FormatUtils.strToDate.
 */
package com.cybenia.tv.vod.activity.launcher;

import com.cybenia.tv.vod.lib.model.ServerMessage;

import com.cybenia.tv.vod.utils.FormatUtils;

import java.util.Comparator;
import java.util.Date;

public final class CreateTimeComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ServerMessage.Data data = (ServerMessage.Data) o1;
        ServerMessage.Data data2 = (ServerMessage.Data) o2;
        Date date = FormatUtils.strToDate(data.createTime);
        Date otherDate = FormatUtils.strToDate(data2.createTime);
        // Comparing the second date against the first reverses natural order, so an entry with a
        // later time sorts ahead of an earlier one.
        return otherDate.compareTo(date);
    }
}
