package com.cybenia.vod.cache;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The data cache for answers kept with no time-out: one file per url in the app's cache folder,
 * named by the file name generator, never evicted.
 */
public class UnlimitDataDiscCache implements DataDiscCacheAware {

    private static UnlimitDataDiscCache sInstance;

    private final File cacheDir;
    private final FileNameGenerator fileNameGenerator;

    public UnlimitDataDiscCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    public static synchronized UnlimitDataDiscCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnlimitDataDiscCache(DataCacheConfiguration.getIndividualCacheDirectory(context),
                    DataCacheConfiguration.createFileNameGenerator());
        }
        return sInstance;
    }

    private File getFile(String url) {
        return new File(cacheDir, fileNameGenerator.generate(url));
    }

    @Override
    public File getDirectory() {
        return cacheDir;
    }

    /** The cached text for url, or "" when there is none. */
    @Override
    public String get(String url) {
        File file = getFile(url);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public boolean save(String url, String content) throws IOException {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return false;
        }
        File tmp = new File(cacheDir, fileNameGenerator.generate(url) + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return tmp.renameTo(getFile(url));
    }

    @Override
    public boolean remove(String url) {
        return getFile(url).delete();
    }

    @Override
    public void close() {
    }

    @Override
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
