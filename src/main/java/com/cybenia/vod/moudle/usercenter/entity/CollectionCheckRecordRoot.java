/*
 * Wraps one CollectionRecordCheck payload in the common sub-response base, and getData returns it
 * unchanged.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CollectionCheckRecordRoot extends CommonUserCenterSubResponse {

    private CollectionRecordCheck data;

    public CollectionRecordCheck getData() {
        return data;
    }

}
