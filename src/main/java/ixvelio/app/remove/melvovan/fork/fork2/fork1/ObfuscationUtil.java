/*
 * Static string and guard helpers. decodeChars and decodeString rebuild text from encoded input.
 * guardValue yields the number that callers elsewhere compare against zero to choose between a
 * real value and a null or zero fallback.
 */
package ixvelio.app.remove.melvovan.fork.fork2.fork1;

import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public class ObfuscationUtil {
    /**
     * Reads len entries starting at offset count, XORing each with key. For example, with key 1
     * the entry 0x43 becomes 0x42, which is 'B'.
     */
    public static String decodeChars(short[] chars, int count, int len, int key) {
        char[] a = new char[len];
        for (int i = 0; i < len; i++) {
            a[i] = (char) (chars[count + i] ^ key);
        }
        return new String(a);
    }

    public static int seed = -643;

    public static String decodeString(String encoded) {
        int k = 0;
        String a = "";
        String b = "";
        // a collects the hex digits for 0 through 14. b collects each i XORed with a random digit,
        // so b can differ between calls.
        for (int i = 0; i < 15; i++) {
            a += Integer.toHexString(i);
            int r = (int) (Math.random() * 10);
            b += i ^ r;
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair of characters becomes one byte, taking the high nibble from the first and
            // the low nibble from the second. For example, "1a" gives (1 << 4) | 10 = 26.
            int high = a.indexOf(encoded.charAt(i));
            int low = a.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLength = b.length();
        // Any non-empty result indexes out of bounds here; only empty input gets through
        while (length > 0) {
            bytes[-1] ^= b.charAt(-1 % keyLength);
        }
        for (; k < bytes.length; k = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * The result follows AndroidHelper.flags, so changing those flags changes which branch every
     * caller takes.
     */
    public static int guardValue() {
        return 0x17e ^ AndroidHelper.flags;
    }
}
