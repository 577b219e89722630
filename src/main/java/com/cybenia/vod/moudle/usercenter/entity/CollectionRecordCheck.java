package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Payload of the reply to "is this video collected".
 */
public class CollectionRecordCheck {
}
