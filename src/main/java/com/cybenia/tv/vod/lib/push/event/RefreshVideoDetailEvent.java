/*
 * Has no members, so the type itself is the whole signal.
 */
package com.cybenia.tv.vod.lib.push.event;

public class RefreshVideoDetailEvent {
}
