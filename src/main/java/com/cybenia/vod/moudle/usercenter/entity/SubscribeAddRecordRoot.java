package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Reply to adding a subscription; a reply at all means it was added.
 */
public class SubscribeAddRecordRoot extends CommonUserCenterSubResponse {
}
