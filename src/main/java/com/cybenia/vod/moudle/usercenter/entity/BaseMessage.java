/*
 * Declares an empty class with no fields or methods.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class BaseMessage {
}
