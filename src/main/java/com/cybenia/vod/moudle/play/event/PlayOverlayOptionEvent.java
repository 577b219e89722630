/*
 * Has no fields or methods, so only the type itself carries information.
 */
package com.cybenia.vod.moudle.play.event;

public class PlayOverlayOptionEvent {
}
