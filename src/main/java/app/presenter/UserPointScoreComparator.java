/*
 * Orders point entries by ascending score using boxed compareTo, which involves no subtraction and
 * so cannot overflow. For scores 5 and 3 the result is positive, so 3 sorts first.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.UserPointInfo;

import java.util.Comparator;

/**
 * 积分差判断
 */
public final class UserPointScoreComparator implements Comparator<UserPointInfo.DataBean> {
    @Override
    public int compare(UserPointInfo.DataBean o1, UserPointInfo.DataBean o2) {
        return Integer.valueOf(o1.getScore()).compareTo(o2.getScore());
    }
}
