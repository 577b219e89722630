/*
 * FilmVideoView calls this to request a logo ad, once per playback.
 */
package com.sh.ott.video.film

interface IFilmCallEvent {
    fun onLogoAd()
}
