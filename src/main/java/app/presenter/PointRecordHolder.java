package app.presenter;

import app.ui2.PointRecordView;

/**
 * 积分数据
 */
public final class PointRecordHolder {
    public PointRecordView view;
}
