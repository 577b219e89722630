package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Payload of the reply to adding a collection record.
 */
public class CollectionRecordAdd {
}
