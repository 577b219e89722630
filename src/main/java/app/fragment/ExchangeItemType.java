package app.fragment;

import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;

import app.delegate.ItemTypeDelegate;

/**
 * Maps exchange item types to layouts; the ids are registered in ExchangeAdapter.
 */
public final class ExchangeItemType extends ItemTypeDelegate<WelfareHistoryModel.DataEntity> {
}
