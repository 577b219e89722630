/*
 * Reads a text file from the app's assets into one string, and closes any number of streams while
 * ignoring failures to close.
 */
package com.cybenia.tv.vod.lib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class AssetUtils {
    public static void closeIOQuietly(Closeable... xs)
    {
        if (xs == null)
            return;
        for (Closeable x : xs)
        {
            // Null entries are skipped, and an IOException from one close does not stop the rest;
            // other exceptions are not caught.
            if (x == null) continue;
            try
            {
                x.close();
            } catch (IOException ignored) {}
        }
    }

    public static String readString(Context aty, String fileName) {
        InputStream is = null;
        InputStreamReader isReader = null;
        try {
            is = aty.getAssets().open(fileName);
            isReader = new InputStreamReader(is, Charset.forName("UTF-8"));
            BufferedReader bufReader = new BufferedReader(isReader);
            StringBuffer buffer = new StringBuffer("");
            String str = null;
            while ((str = bufReader.readLine()) != null) {
                buffer.append(str);
                // A newline follows every line, the last one included, so "a\r\nb" comes back as
                // "a\nb\n".
                buffer.append("\n");
            }

            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeIOQuietly(is, isReader);
        }
        // Reached only after an IOException, so a missing asset and an empty one both give "".
        return "";
    }
}
