/*
 * Lets the multi-type adapter pick each row's layout from the entity's own item type.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;

import com.cybenia.tv.vod.lib.rvhelper.util.MultiTypeDelegate;

public final class ExchangeItemType extends MultiTypeDelegate<WelfareHistoryModel.DataEntity> {
    @Override
    protected int getItemType(WelfareHistoryModel.DataEntity entity) {
        return entity.getItemType();
    }
}
