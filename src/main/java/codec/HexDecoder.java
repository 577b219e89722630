/*
 * Static lookup tables for ASCII characters, plus a decoder that turns eight hex digits in a byte
 * array into an int. Each table is indexed by character code and sized to end at its highest valid
 * character, so a higher code or a negative byte throws on lookup instead of returning a value.
 */
package codec;

import android.support.v4.media.q_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

public final class HexDecoder {
    public static final byte[] decimalValues;
    public static final byte[] hexValues;
    public static final byte[] safeChars;

    // Decodes eight hex digits starting at offset into an int
    public static final int decodeHexInt(byte[] bytes, int offset) {
        byte first = bytes[offset];
        byte[] values = hexValues;
        // The first seven digits are folded from high to low, four bits each. An invalid digit
        // maps to -1, which sets the sign bit and leaves high negative.
        int high = (((((values[first] << 4 | values[bytes[offset + 1]]) << 4 | values[bytes[offset + 2]]) << 4
                | values[bytes[offset + 3]]) << 4 | values[bytes[offset + 4]]) << 4
                | values[bytes[offset + 5]]) << 4 | values[bytes[offset + 6]];
        byte last = values[bytes[offset + 7]];
        if (high < 0 || last < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // Example: "0000001a" gives high 1 and last 10, so the result is 10 | 16 = 26. "ffffffff"
        // shifts into the sign bit and returns -1.
        return last | high << 4;
    }

    static {
        q_2.d();
        HashMap<String, Charset> supportedCharsets = new HashMap<>();
        supportedCharsets.put("latin-1", StandardCharsets.ISO_8859_1);
        supportedCharsets.put("iso-latin-1", StandardCharsets.ISO_8859_1);
        decimalValues = new byte[58];
        Arrays.fill(decimalValues, (byte) -1);
        for (char i = '0'; i <= '9'; i = (char) (i + 1)) {
            decimalValues[i] = (byte) (i - '0');
        }
        hexValues = new byte[103];
        Arrays.fill(hexValues, (byte) -1);
        for (char i3 = '0'; i3 <= '9'; i3 = (char) (i3 + 1)) {
            hexValues[i3] = (byte) (i3 - '0');
        }
        for (char i4 = 'a'; i4 <= 'f'; i4 = (char) (i4 + 1)) {
            hexValues[i4] = (byte) ((i4 - 'a') + 10);
        }
        for (char i5 = 'A'; i5 <= 'F'; i5 = (char) (i5 + 1)) {
            hexValues[i5] = (byte) ((i5 - 'A') + 10);
        }
        safeChars = new byte[123];
        // '-' is allowed
        safeChars[45] = 1;
        for (char i6 = '0'; i6 <= '9'; i6 = (char) (i6 + 1)) {
            safeChars[i6] = 1;
        }
        for (char i7 = 'A'; i7 <= 'Z'; i7 = (char) (i7 + 1)) {
            safeChars[i7] = 1;
        }
        for (char i8 = 'a'; i8 <= 'z'; i8 = (char) (i8 + 1)) {
            safeChars[i8] = 1;
        }
    }
}
