package com.sohu.android.plugin.keyvalue;

import android.os.Environment;

import java.io.File;

/**
 * KVManager's last tier: a properties file on external storage that outlives the app's own data.
 */
public class ExternalFileStore extends PropertiesFile {

    public ExternalFileStore() {
        super(new File(Environment.getExternalStorageDirectory(), ".steamer/kv.properties"));
    }
}
