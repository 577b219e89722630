package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Reply to "have subscribed albums been updated".
 */
public class SubscribeCountRecordRoot extends CommonUserCenterSubResponse {
}
