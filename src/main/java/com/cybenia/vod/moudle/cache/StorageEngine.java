package com.cybenia.vod.moudle.cache;

/**
 * Where downloads are saved: the device's own storage, a USB disk or an external SD card.
 */
public class StorageEngine {

    public enum StorageType {
        INTERNAL, USB, EXTERNAL_SD
    }

    private static StorageType sSaveType = StorageType.INTERNAL;

    public static StorageType getSaveType() {
        return sSaveType;
    }

    public static void setSaveType(StorageType type) {
        sSaveType = type;
    }
}
