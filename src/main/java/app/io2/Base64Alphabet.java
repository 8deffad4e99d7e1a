package app.io2;

import app.bytes.ByteStrings;

/**
 * Sixty-four ASCII symbols, so 64 bytes: byte i is the symbol for the 6-bit value i.
 */
public abstract class Base64Alphabet {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // Read only so that EncodingMode is initialized first.
        EncodingMode mode = EncodingMode.DEFAULT;
        STANDARD_ALPHABET = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; the result is not kept.
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
