package com.sohu.android.plugin.keyvalue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Key-value pairs kept in one properties file: read when created, written back by save.
 */
class PropertiesFile {

    private final File file;
    private final Properties properties = new Properties();
    private boolean loadFailed;

    PropertiesFile(File file) {
        this.file = file;
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            } catch (IOException e) {
                loadFailed = true;
                e.printStackTrace();
            } finally {
                close(in);
            }
        }
    }

    public String get(String key) {
        return properties.getProperty(key);
    }

    public void put(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    public void save() {
        if (loadFailed) {
            return;
        }
        OutputStream out = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            out = new FileOutputStream(tmp);
            properties.store(out, null);
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
