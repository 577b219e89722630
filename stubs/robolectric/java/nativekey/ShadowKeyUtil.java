// Stand-in for the live SDK's key library (its native library "qf-private-lib", which this machine
// lacks) under Robolectric, registered in robolectric.properties: KeyUtil's class start loads the
// library (skipped here), and getSsKey, the one key call the app reaches, answers the MD5 (hex) of its
// input, so the live SDK's signed requests (UrlUtil.getCommonParam's signature) carry a value computed
// from what they sign.
package nativekey;

import com.sohu.qianfan.qfnative.key.KeyUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = KeyUtil.class, isInAndroidSdk = false)
public class ShadowKeyUtil {
    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    /** The MD5 of the text, in hex: the key getSsKey answers. */
    public static String key(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation protected static String getSsKey(String str) { return key(str); }
}
