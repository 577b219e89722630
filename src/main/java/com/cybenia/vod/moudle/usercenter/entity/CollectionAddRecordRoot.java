/*
 * Wraps one CollectionRecordAdd payload in the common sub-response base, and getData returns it
 * unchanged.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CollectionAddRecordRoot extends CommonUserCenterSubResponse {
    
    private CollectionRecordAdd data;

    public CollectionRecordAdd getData() {
        return data;
    }

}
