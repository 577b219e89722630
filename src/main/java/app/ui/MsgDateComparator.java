/*
 * Sorts server message data by creation time, parsing each createTime string to a Date through
 * FormatUtils.
 */
package app.ui;

import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.utils.FormatUtils;

import java.util.Comparator;
import java.util.Date;

// Orders messages newest first
public final class MsgDateComparator implements Comparator<ServerMessage.Data> {
    @Override
    public final int compare(ServerMessage.Data data, ServerMessage.Data data2) {
        Date date = FormatUtils.strToDate(data.createTime);
        // Swapping the operands reverses the natural Date order, so a later createTime gives a
        // negative result and sorts first.
        return FormatUtils.strToDate(data2.createTime).compareTo(date);
    }
}
