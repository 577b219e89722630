/*
 * Hashes a string after a fixed character substitution. Each digit and ASCII letter is first
 * swapped through charMap. Digits move forward three places and letters seven, wrapping within
 * their own case. All other characters pass through unchanged. The result is encoded as GBK bytes
 * and hashed with MD5, then returned as 32 lowercase hex characters. An empty input returns "",
 * and so does any failure.
 */
package app.account;

import java.security.MessageDigest;
import java.util.HashMap;

public final class DigestUtil {
    /**
     * A shared, publicly reachable table built once in the static block. Changing it changes every
     * later digest.
     */
    public static final HashMap<Character, Character> charMap;

    static {
        HashMap<Character, Character> hashMap = new HashMap<>();
        charMap = hashMap;
        hashMap.put('0', '3');
        hashMap.put('1', '4');
        hashMap.put('2', '5');
        hashMap.put('3', '6');
        hashMap.put('4', '7');
        hashMap.put('5', '8');
        hashMap.put('6', '9');
        hashMap.put('7', '0');
        hashMap.put('8', '1');
        hashMap.put('9', '2');
        hashMap.put('a', 'h');
        hashMap.put('b', 'i');
        hashMap.put('c', 'j');
        hashMap.put('d', 'k');
        hashMap.put('e', 'l');
        hashMap.put('f', 'm');
        hashMap.put('g', 'n');
        hashMap.put('h', 'o');
        hashMap.put('i', 'p');
        hashMap.put('j', 'q');
        hashMap.put('k', 'r');
        hashMap.put('l', 's');
        hashMap.put('m', 't');
        hashMap.put('n', 'u');
        hashMap.put('o', 'v');
        hashMap.put('p', 'w');
        hashMap.put('q', 'x');
        hashMap.put('r', 'y');
        hashMap.put('s', 'z');
        hashMap.put('t', 'a');
        hashMap.put('u', 'b');
        hashMap.put('v', 'c');
        hashMap.put('w', 'd');
        hashMap.put('x', 'e');
        hashMap.put('y', 'f');
        hashMap.put('z', 'g');
        hashMap.put('A', 'H');
        hashMap.put('B', 'I');
        hashMap.put('C', 'J');
        hashMap.put('D', 'K');
        hashMap.put('E', 'L');
        hashMap.put('F', 'M');
        hashMap.put('G', 'N');
        hashMap.put('H', 'O');
        hashMap.put('I', 'P');
        hashMap.put('J', 'Q');
        hashMap.put('K', 'R');
        hashMap.put('L', 'S');
        hashMap.put('M', 'T');
        hashMap.put('N', 'U');
        hashMap.put('O', 'V');
        hashMap.put('P', 'W');
        hashMap.put('Q', 'X');
        hashMap.put('R', 'Y');
        hashMap.put('S', 'Z');
        hashMap.put('T', 'A');
        hashMap.put('U', 'B');
        hashMap.put('V', 'C');
        hashMap.put('W', 'D');
        hashMap.put('X', 'E');
        hashMap.put('Y', 'F');
        hashMap.put('Z', 'G');
    }

    // Substitutes characters through charMap, then returns the MD5 hex digest of the GBK bytes
    public static String digestHex(String str) {
        String hexPart;
        StringBuilder mapped = new StringBuilder();
        // A null str throws here, before any check. For example, "ab1" maps to "hi4", and "t9"
        // wraps to "a2".
        for (char ch : str.toString().toCharArray()) {
            HashMap<Character, Character> hashMap = charMap;
            if (hashMap.containsKey(Character.valueOf(ch))) {
                ch = hashMap.get(Character.valueOf(ch)).charValue();
            }
            mapped.append(ch);
        }
        // Empty input returns "" without hashing.
        if (mapped.length() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(mapped.toString().getBytes("GBK"));
            byte[] digest = messageDigest.digest();
            for (int index = 0; index < digest.length; index++) {
                // Bytes are signed, so masking with 255 gives 0..255. For example, byte -1 becomes
                // 255, which is "ff".
                int value = digest[index] & 255;
                // Values below 16 get a leading zero, so 10 becomes "0a" rather than "a". Each
                // byte always yields two characters.
                if (value < 16) {
                    hexPart = "0" + Integer.toHexString(digest[index] & 255);
                } else {
                    hexPart = Integer.toHexString(value);
                }
                stringBuffer.append(hexPart);
            }
        } catch (Exception e) {
            return "";
        }
        return stringBuffer.toString();
    }
}
