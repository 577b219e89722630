/*
 * Verifies a downloaded update package's signature, copies the package to /cache/update.zip and
 * asks RecoverySystem to install it from there. The outcome, STATE_OK or STATE_ERROR, is both
 * returned and sent to the handler as an empty message's what.
 */
package com.cybenia.vod.moudle.upgrade.task;

import android.content.Context;
import android.os.Handler;
import android.os.RecoverySystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyThread implements BaseTask {
    public static final String UPDATE_PATH = "/cache/update.zip";

    File file;
    Handler handler;
    Context context;

    public CopyThread(File file, Handler handler, Context context) {
        this.file = file;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public Integer call() throws Exception {
        int result = BaseTask.STATE_OK;
        InputStream is = null;
        OutputStream os = null;
        try {
            // With a null certificate file, the system's default OTA certificates are used. A bad
            // signature throws before anything is copied.
            RecoverySystem.verifyPackage(file, null, null);
            is = new FileInputStream(file);
            os = new FileOutputStream(UPDATE_PATH);
            byte[] bytes = new byte[9056];
            int count;
            while ((count = is.read(bytes)) != -1) {
                os.write(bytes, 0, count);
            }
            // On success this reboots the device into recovery.
            RecoverySystem.installPackage(context, new File(UPDATE_PATH));
        } catch (Exception e) {
            result = BaseTask.STATE_ERROR;
            e.printStackTrace();
        } finally {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
            // This runs after the streams close, so the handler hears the result whether copying
            // succeeded or failed.
            if (handler != null) {
                handler.sendEmptyMessage(result);
            }
        }
        return result;
    }
}
