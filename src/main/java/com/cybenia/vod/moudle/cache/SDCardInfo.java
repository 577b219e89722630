package com.cybenia.vod.moudle.cache;

/**
 * A mounted external storage device (USB disk or SD card) and where it is mounted.
 */
public class SDCardInfo {
    private final String mountPoint;

    public SDCardInfo(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public String getMountPoint() {
        return mountPoint;
    }
}
