/*
 * Callbacks reporting success or failure of adding and cancelling bookings, each carrying an int
 * id or status.
 */
package com.cybenia.tv.vod.view;

public interface ComingSoonAdapterView {
    void onCancelBookedRecordSuccess(int bookedId);

    void onAddBookedRecordSuccess(int bookedLoginId);

    void onAddBookRecordError(int subscribeState);

    void onCancelBookedRecordError(int status);
}
