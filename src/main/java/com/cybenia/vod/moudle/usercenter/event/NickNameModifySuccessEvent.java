/*
 * Carries no data; posting an instance is itself the nickname-changed signal.
 */
package com.cybenia.vod.moudle.usercenter.event;

public class NickNameModifySuccessEvent {
}
