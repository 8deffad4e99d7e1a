/*
 * Static wrappers that each take untyped Object arguments, cast them to an Android or JDK type and
 * make a single call. Most of them make that call only when a guard value passes a sign test. That
 * value comes from AndroidUtils, ActivityHelper, another guardValue source, or getGuardValue here.
 * When the test fails, the wrapper returns null, false or 0, or skips the call. ReviewInfoCreator
 * and ReviewInfoImpl use these wrappers for parcel reads, class loaders and string building.
 */
package ixvelio.app.remove.melvovan.fork.fork3;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.StandardIntegrityManager;
import ixvelio.app.remove.melvovan.fork.fork2.PrepareTokenContinuation;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

public class AndroidHelper {
    public static int DEFAULT_VALUE = 604;

    /**
     * Builds a String of length chars by XORing each short in encodedChars[offset, offset +
     * length) with key and keeping the low 16 bits. For example, 0x43 ^ 0x02 gives 0x41, which is
     * 'A'. offset + length past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] encodedChars, int offset, int length, int key) {
        char[] res = new char[length];
        for (int i = 0; i < length; i++) {
            res[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(res);
    }

    public static String decodeString(String encoded) {
        String charSet = "", random = "";

        for (int i = 0; i < 15; i++) {
            charSet += Integer.toHexString(i);
            random += i ^ (int) (Math.random() * 10);
        }


        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(encoded.length() / 2);

        while (encoded.length() > 0) {
            byte output = (byte) ((charSet.indexOf(encoded.charAt(-2)) << 4) | charSet.indexOf(encoded.charAt(-1)));
            byteOut.write(output);
        }

        byte[] bytes = byteOut.toByteArray();
        int length = bytes.length;
        int key_length = random.length();

        for (int i = 0; i < length; i++)
            bytes[i] ^= random.charAt(i %
                    key_length);

        return new String(bytes);
    }

    /**
     * The sign tests differ between wrappers: this one passes when the guard is >= 0, while others
     * need > 0. A guard of exactly 0 therefore passes here but fails in the > 0 variants.
     */
    public static String getCanonicalName(Object _class) {
        return ObfuscationUtil.guardValue() >= 0 ? ((Class) _class).getCanonicalName() : null;
    }

    /**
     * If the guard is not positive, the call is skipped silently and no activity is launched.
     */
    public static void startActivityForResult(Object activity, Object intent, int requestCode) {
        if ((AndroidUtils.guardValue() > 0)) ((Activity) activity).startActivityForResult((Intent) intent, requestCode);
    }

    public static StandardIntegrityManager.PrepareIntegrityTokenRequest getRequest(Object obj) {
        return AndroidUtils.guardValue() > 0 ? ((PrepareTokenContinuation) obj).request : null;
    }

    public static View getDecorView(Object obj) {
        return getGuardValue() >= 0 ? ((Window) obj).getDecorView() : null;
    }

    /**
     * The test here is inverted: the map is read only when the ActivityHelper guard is negative.
     * Otherwise the result is null, which looks the same as a missing key.
     */
    public static Object mapGet(Object map, Object key) {
        return ActivityHelper.guardValue() < 0 ? ((Map) map).get(key) : null;
    }

    public static void putParcelable(Object bundle, Object key, Object parcelable) {
        if ((ActivityHelper.guardValue() <= 0))
            ((Bundle) bundle).putParcelable((String) key, (Parcelable) parcelable);
    }

    public static StringBuilder appendBoolean(Object builder, boolean value) {
        return getGuardValue() >= 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static void putLong(Object bundle, Object key, long bundle2) {
        if ((getGuardValue() >= 0))
            ((BaseBundle) bundle).putLong(((String) key), bundle2);
    }

    /**
     * A failing guard returns false, the same result Handler.post gives when the runnable cannot
     * be queued.
     */
    public static boolean handlerPost(Object handler, Object runnable) {
        return ActivityHelper.guardValue() <= 0 ? ((Handler) handler).post((Runnable) runnable) : false;
    }

    public static IInterface queryLocalInterface(Object binder, Object descriptor) {
        return AndroidUtils.guardValue() > 0 ? ((IBinder) binder).queryLocalInterface((String) descriptor) : null;
    }

    public static Parcelable getParcelable(Object bundle, Object key) {
        return AndroidUtils.guardValue() > 0 ? ((Bundle) bundle).getParcelable((String) key) : null;
    }

    /**
     * When the guard fails, this returns 0 without reading from the parcel. Any later reads then
     * start at the unread int rather than after it.
     */
    public static int readInt(Object parcel) {
        return AndroidUtils.guardValue() >= 0 ? ((Parcel) parcel).readInt() : 0;
    }

    /**
     * The constant has its sign bit set, so after the XOR the result is non-negative only when
     * AndroidUtils.guardSeed also has its top bit set. Every wrapper testing this value depends on
     * that bit.
     */
    public static int getGuardValue() {
        return 0xfffffe21 ^ AndroidUtils.guardSeed;
    }

    /**
     * Long.equals is true only when b is also a Long with the same value, so an Integer b gives
     * false. A null or non-Long a throws.
     */
    public static boolean longEquals(Object a, Object b) {
        return getGuardValue() >= 0 ? ((Long) a).equals(b) : false;
    }

    public static void putInt(Object bundle, Object key, int value) {
        if ((AndroidUtils.guardValue() > 0)) ((BaseBundle) bundle).putInt(((String) key), value);
    }

    /**
     * When the guard fails, this returns 0, not defaultValue.
     */
    public static int getIntExtra(Object intent, Object key, int defaultValue) {
        return ActivityHelper.guardValue() < 0 ? ((Intent) intent).getIntExtra((String) key, defaultValue) : 0;
    }

    /**
     * Boxes through autoboxing, which uses Long.valueOf.
     */
    public static Long valueOfLong(long a) {
        return (ObfuscationUtil.guardValue() >= 0) ? a : null;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input when the guard passes.
     */
    public static byte[] base64Decode(Object string, int flags) {
        return ActivityHelper.guardValue() <= 0 ? Base64.decode((String) string, flags) : null;
    }

    /**
     * This wrapper has no guard, and a null obj throws NullPointerException.
     */
    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Class.getClassLoader may itself return null for classes loaded by the bootstrap loader.
     */
    public static ClassLoader getClassLoader(Object _class) {
        return AndroidUtils.guardValue() > 0 ? ((Class) _class).getClassLoader() : null;
    }
}
