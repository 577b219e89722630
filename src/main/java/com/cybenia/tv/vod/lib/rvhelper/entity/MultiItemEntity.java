/*
 * Contract for list entries that report an integer item type.
 */
package com.cybenia.tv.vod.lib.rvhelper.entity;

public interface MultiItemEntity {
    int getItemType();
}
