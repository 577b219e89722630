/*
 * Gives a local file item's display name and path through one shared contract.
 */
package com.cybenia.vod.moudle.localplay.entity;

public interface ILocalFileItem {
    String getFileName();
    String getFilePath();
}
