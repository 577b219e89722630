/*
 * Mutable slot for the point record view, shared so that observers see a view assigned later.
 */
package app.presenter;

import com.cybenia.tv.vod.view.PointRecordView;

/**
 * 积分数据
 */
public final class PointRecordHolder {
    public PointRecordView view;
}
