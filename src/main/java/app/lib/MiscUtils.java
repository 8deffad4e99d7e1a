/*
 * Stateless helpers: small integer-to-value mappings, hash-combining and string-appending steps,
 * and compare-and-set removal of a waiter from an atomic slot. In two of the mappings, an unlisted
 * code raises a NullPointerException through throw null.
 */
package app.lib;

import app.graphics.LongFormatter;

import androidx.media3.common.b_2;

import g6.Track;

import j5.FormatBuilder;

import v3.DocumentRef;

import wq.Waiter;

import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class MiscUtils {

    /**
     * Maps -16 through 48, in steps of 8, to 1 through 9; for example, 8 gives 4. Any other value,
     * including one between steps, gives 10.
     */
    public static int indexOfOffset(int i) {
        return (i == -16 ? 1 : (i == -8 ? 2 : (i ==  0 ? 3 : (i ==  8 ? 4 : (i == 16 ? 5 : (i == 24 ? 6 : (i == 32 ? 7 : (i == 40 ? 8 : (i == 48 ? 9 : 10)))))))));
    }

    /**
     * Kinds 1 to 5 pick multipliers 2^40, 2^30, 2^20, 2^10 and 1, and the product is divided by
     * 1024; kind 4 with j = 3 gives 3072 / 1024 = 3. Multiplication happens first, so with kind 1
     * any j of 2^23 or more exceeds the long range.
     */
    public static final long unitScaledSize(int i, long j) {
        long scale;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                           throw null;
                        }
                        scale = 1L;
                    } else {
                        scale = 1024L;
                    }
                } else {
                    scale = 1048576L;
                }
            } else {
                scale = 1073741824L;
            }
        } else {
            scale = 1099511627776L;
        }
        return (scale * j) / 1024;
    }

    /**
     * Codes 1 and 2 give false, codes 3 and 4 give true, and any other code throws a
     * NullPointerException.
     */
    public static boolean isDeprecatedType(int i) {
        if (i != 1 && i != 2) {
            if (i != 3) {
                if (i != 4) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Adds i to the value's hash and multiplies by i2, so chained calls fold several fields into
     * one hash.
     */
    public static int hashFloat(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    public static int hashLong(int i, int i2, long j) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * For example, hashBoolean(5, 31, true) gives (1231 + 5) * 31 = 38316.
     */
    public static int hashBoolean(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Returns the whole builder's contents, not only the two appended parts; appendBooleanChar
     * below does the same.
     */
    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static void checkValues(int i, int i2, int i3, int i4, int i5) {
        DocumentRef.check(i);
        DocumentRef.check(i2);
        DocumentRef.check(i3);
        DocumentRef.check(i4);
        DocumentRef.check(i5);
    }

    public static void appendWithSeparator(long j, String str, StringBuilder sb) {
        sb.append((Object) LongFormatter.format(j));
        sb.append(str);
    }

    public static void emitMetadata(FormatBuilder bVar, Track track) {
        b_2 o = new b_2(bVar);
        track.format(o);
    }

    /**
     * Clears slot i only while it still holds this exact waiter, compared by reference. Returns
     * true if this call cleared the slot and false once another value has replaced it.
     */
    public static boolean removeFromArray(AtomicReferenceArray atomicReferenceArray, int i, Waiter waiter) {
        do {
            if (atomicReferenceArray.compareAndSet(i, waiter, null)) {
                return true;
            }
        } while (atomicReferenceArray.get(i) == waiter);
        return false;
    }

    /**
     * Same removal rule as removeFromArray, applied to a field of obj through the updater.
     */
    public static boolean removeFromField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object obj, Waiter waiter) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(obj, waiter, null)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(obj) == waiter);
        return false;
    }

    public static String formatName(int i) {
        switch (i) {
            case 1:
                return "AZTEC";
            case 2:
                return "CODABAR";
            case 3:
                return "CODE_39";
            case 4:
                return "CODE_93";
            case 5:
                return "CODE_128";
            case 6:
                return "DATA_MATRIX";
            case 7:
                return "EAN_8";
            case 8:
                return "EAN_13";
            case 9:
                return "ITF";
            case 10:
                return "MAXICODE";
            case 11:
                return "PDF_417";
            case 12:
                return "QR_CODE";
            case 13:
                return "RSS_14";
            case 14:
                return "RSS_EXPANDED";
            case 15:
                return "UPC_A";
            case 16:
                return "UPC_E";
            case 17:
                return "UPC_EAN_EXTENSION";
            default:
                // Codes outside 1 to 17 yield the four-letter text "null", not a null reference.
                return "null";
        }
    }
}
