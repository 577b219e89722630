/*
 * Works out once per process which process it runs in, by reading the first line of
 * /proc/<pid>/cmdline and comparing it with the package name. The getters return what init stored,
 * so init must run first.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

public class ProcessUtils {
    private static String processName;

    private static boolean mainProcess;

    public static void init(Context base) {
        // Later calls do nothing. If the read fails, processName stays the package name and
        // mainProcess stays true.
        if (processName == null) {
            processName = base.getPackageName();
            mainProcess = true;
            BufferedReader cmdlineReader = null;
            try {
                String cmdline = String.format(Locale.getDefault(), "/proc/%d/cmdline", android.os.Process.myPid());
                cmdlineReader = new BufferedReader(new FileReader(cmdline));
                // trim also strips the NUL characters that pad cmdline.
                processName = cmdlineReader.readLine().trim();
                if (!processName.equals(base.getPackageName())) {
                    mainProcess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(cmdlineReader);
            }
        }
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static String getProcessName() {
        return processName;
    }

    /**
     * Returns the part after a single colon: com.app:remote gives remote, while com.app and a:b:c
     * give null.
     */
    public static String getProcessSuffix(String processName) {
        String res = null;
        if (processName != null) {
            String[] process = processName.split(":");
            if (process.length == 2) {
                res = process[1];
            }
        }
        return res;
    }
}
