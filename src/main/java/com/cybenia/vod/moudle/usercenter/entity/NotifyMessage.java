package com.cybenia.vod.moudle.usercenter.entity;

/**
 * One notification of the user's message list.
 */
public class NotifyMessage {
}
