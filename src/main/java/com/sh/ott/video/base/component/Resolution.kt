/*
 * Pairs each resolution tier with an integer code, from 0 (unknown) to 8 (4K).
 */
package com.sh.ott.video.base.component

enum class Resolution(val mediaValue:Int) {
	MEDIA_UNKNOW(0),
	MEDIA_NORMAL(1),
	MEDIA_HIGH(2),
	MEDIA_SUPER(3),
	MEDIA_ORIGINAL(4),
	MEDIA_ORIGINAL_HDR(5),
	MEDIA_BLUE(6),
	MEDIA_2K(7),
	MEDIA_4K(8);
}
