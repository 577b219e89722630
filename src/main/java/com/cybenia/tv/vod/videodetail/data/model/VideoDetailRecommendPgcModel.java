/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.cybenia.tv.vod.videodetail.data.model;

public class VideoDetailRecommendPgcModel {
}
