package com.cybenia.vod.moudle.cache;

import android.content.Context;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the mounted USB disks and SD cards and tells whether the chosen download storage is
 * there and has room (500 MB) for a download.
 */
public class SDCardUtil {

    public static final String USB_MOUNT = "/mnt/usb_storage";
    public static final String SDCARD_MOUNT = "/mnt/external_sd";
    private static final long MIN_DOWNLOAD_SPACE = 524288000L;

    /** The external devices listed in /proc/mounts under the USB or SD card mount points. */
    public static List<SDCardInfo> getExternalSDCardInfos(Context context) {
        List<SDCardInfo> list = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                if (parts.length > 1 && (parts[1].startsWith(USB_MOUNT) || parts[1].startsWith(SDCARD_MOUNT))) {
                    list.add(new SDCardInfo(parts[1]));
                }
            }
        } catch (IOException e) {
            // no mount table: no external device
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    /** Free bytes at path, 0 when it cannot be read. */
    public static long getAvailableSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The directory downloads go to for the chosen storage, or null when that device is absent. */
    public static String getDownloadPath(Context context) {
        StorageEngine.StorageType type = StorageEngine.getSaveType();
        if (type == StorageEngine.StorageType.INTERNAL) {
            File dir = context.getExternalFilesDir(null);
            return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        String prefix = type == StorageEngine.StorageType.USB ? USB_MOUNT : SDCARD_MOUNT;
        for (SDCardInfo info : getExternalSDCardInfos(context)) {
            if (info.getMountPoint().startsWith(prefix)) {
                return info.getMountPoint();
            }
        }
        return null;
    }

    public static boolean checkDownloadAvailable(Context context) {
        return getDownloadPath(context) != null;
    }

    public static boolean checkAvailableSizeForDownload(Context context) {
        String path = getDownloadPath(context);
        return path != null && getAvailableSize(path) > MIN_DOWNLOAD_SPACE;
    }
}
