package com.cybenia.vod.moudle.usercenter.entity;

/**
 * The user a registration reply returns; it carries the same fields as a login reply's user.
 */
public class UserRegisterInfoResponse extends UserLoginInfoResponse {
}
