/*
 * Stand-in for the partner (South Media) SDK's field encryption, which the partner's play-auth
 * requests use for the MAC, IP and login name. The SDK and its key can't be had here, and the
 * partner's service is itself a stand-in that refuses, so the value is handed on unchanged.
 */
package account;

public final class EncryptUtil {
    private EncryptUtil() {
    }

    public static String AesDesEncrypt(String value) {
        return value == null ? "" : value;
    }
}
