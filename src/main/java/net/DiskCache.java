package net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.debug.VodLogger;

/**
 * Byte blobs of the configuration client kept as files in the app's cache folder, one per key.
 */
public final class DiskCache {
    private static final String DIR_NAME = "rensavo_cache";

    private File fileOf(String key) {
        File dir = new File(app.core.AppContext.context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /** Keeps the bytes under the key; null bytes keep nothing. */
    public void putBytes(String key, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(bytes);
        } catch (IOException e) {
            VodLogger.debug("DiskCache put " + key + ": " + e.getMessage());
        }
    }

    /** The bytes kept under the key, or null. */
    public byte[] getBytes(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            VodLogger.debug("DiskCache get " + key + ": " + e.getMessage());
            return null;
        }
    }

    public void remove(String key) {
        File file = fileOf(key);
        if (file.exists()) {
            file.delete();
        }
    }
}
