/*
 * Declares success and error callbacks for a home courses section; refreshDataSuccess is
 * overloaded for history-and-collection data and for consume records, and both share one error
 * callback.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;

public interface IHomeFragmentCoursesView {
    void refreshDataSuccess(ChildHomeHistoryAndCollectionModel childHomeHistoryAndCollectionModel);
    void refreshDataSuccess(ConsumeRecord consumeRecords);
    void refreshDataError(Throwable e);
}
