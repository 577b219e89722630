package app.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Checks a downloaded file against the MD5 the update answer gives for it. */
public final class HttpHelper {
    private HttpHelper() {
    }

    public static boolean checkMd5(File file, String md5) throws IOException, NoSuchAlgorithmException {
        if (md5 == null || !file.isFile()) {
            return false;
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5.trim());
    }
}
