/*
 * Holds an album's ids, category code and three sized picture strings; only intrestTvVerId may be
 * null.
 */
package com.cybenia.tv.vod.lib.model

data class PianHuaItem(
    val albumId:String,
    val tvVerId:String,
    val cateCodeSecond:String,
    val albumExtendsPic_320_180:String,
    val albumExtendsPic_480_660:String,
    val albumExtendsPic_640_360:String,
    val intrestTvVerId:String?
)
