/*
 * IOException subtype thrown by PassportInterceptor when no network connection is available.
 */
package com.cybenia.tv.vod.account.common;

import java.io.IOException;

public class NoNetworkException extends IOException {
}
