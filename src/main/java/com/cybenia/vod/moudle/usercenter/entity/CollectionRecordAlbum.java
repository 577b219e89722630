package com.cybenia.vod.moudle.usercenter.entity;

/**
 * The album a collected video belongs to.
 */
public class CollectionRecordAlbum {
}
