/*
 * Groups static helpers that take Object arguments, cast them to a platform or library type and
 * make one call: reading or writing a Bundle, adding to an ArrayList, obtaining or writing a
 * Parcel, sending a ResultReceiver result, checking Log.isLoggable and the like. Each guarded
 * helper reads guardValue from one of several classes and tests its sign its own way (<0, <=0, >0
 * or >=0). When the test fails, the helper returns 0, false or null, or does nothing. buildString,
 * hashOf and getMask run without a guard.
 */
package nplus.runtime.bridge;

import android.app.PendingIntent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.StandardIntegrityManager;
import ixvelio.app.remove.melvovan.fork.fork2.ae_2;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.ReviewInfo;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

// Static call wrappers; each call only runs when its guard value passes the check.
public class PlatformBridge {
    public static int marker = 139;

    // XOR-decodes length chars of arr starting at offset
    public static String buildString(short[] arr, int offset, int length, int xorKey) {
        // Requires offset + length <= arr.length, or the loop throws
        // ArrayIndexOutOfBoundsException; as an example, with xorKey 5 an element of 70 becomes
        // char 67.
        char[] chars = new char[length];

        for (int i = 0; i < length; i++) {
            chars[i] = (char) (arr[offset + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static int getBundleInt(Object o, Object key) {
        // Runs only for a negative guard; a missing key also yields 0 from getInt, so the caller
        // can't tell that case from a failed guard.
        return (ActivityHelper.guardValue() < 0) ?
                ((BaseBundle) o).getInt((java.lang.String) key) :
                0;
    }


    public static String buildBytesString(String encoded) {
        String table = "";
        String keyStr = "";

        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        // table is never empty, so this loop does not end
        while (table.length() > 0) {
        }

        ByteArrayOutputStream byteOS = new ByteArrayOutputStream(encoded.length() / 2);

        for (int i = 0; i < encoded.length(); i += 2) {
            int upper = table.indexOf(encoded.charAt(i));
            int lower = table.indexOf(encoded.charAt(i + 1));
            byteOS.write((upper << 4) | lower);
        }

        byte[] bytes = byteOS.toByteArray();

        for (int i = 0, len = bytes.length, keyLen = keyStr.length(); i < len; i++) {
            bytes[i] ^= keyStr.charAt(i % keyLen);
        }

        return new String(bytes);
    }


    public static int hashOf(Object x) {
        // A null argument throws NullPointerException, since there is no guard or check.
        return x.hashCode();
    }

    public static PendingIntent toPendingIntent(Object wrapped) {
        return (ObfuscationUtil.guardValue() > 0) ?
                ((ReviewInfo) wrapped).a() :
                null;
    }

    public static void sendResult(Object callback, int resultCode, Object data) {
        if (AndroidUtils.guardValue() > 0) {
            ((ResultReceiver) callback).send(resultCode, (Bundle) data);
        }
    }


    public static boolean addToList(Object target, Object item) {
        // The guard test is <= 0, so a guard of zero passes here but fails in getBundleInt and
        // writeBinder, which need < 0.
        return (ActivityHelper.guardValue() <= 0) ?
                ((ArrayList) target).add(item) :
                false;
    }


    public static Parcel obtainParcel() {
        // A failed guard returns null, so callers must check the result before passing it on, for
        // example to writeBinder.
        return (AndroidUtils.guardValue() > 0) ?
                Parcel.obtain() :
                null;
    }


    public static void writeBinder(Object writer, Object binder) {
        if (ActivityHelper.guardValue() < 0) {
            ((Parcel) writer).writeStrongBinder((IBinder) binder);
        }
    }

    public static String toStringOrNull(Object o) {
        // When the guard passes, a null argument throws NullPointerException; null comes back only
        // when the guard fails.
        return (AndroidUtils.guardValue() >= 0) ?
                o.toString() :
                null;
    }

    public static void putBundleString(Object bundle, Object key, Object value) {
        if (AndroidHelper.guardValue() >= 0) {
            ((BaseBundle) bundle).putString((String) key, (String) value);
        }
    }

    public static String getTokenRequestValue(Object obj) {
        return (ActivityHelper.guardValue() <= 0) ?
                ((StandardIntegrityManager.StandardIntegrityTokenRequest) obj).a() :
                null;
    }

    public static boolean isTagLoggable(Object tag, int length) {
        // The second argument goes to Log.isLoggable as the level to test for the tag.
        return (ObfuscationUtil.guardValue() >= 0) ?
                Log.isLoggable((String) tag, length) :
                false;
    }

    public static String valueOfOrNull(Object input) {
        // String.valueOf turns a null input into the text "null", so a null return means only that
        // the guard failed.
        return (ActivityHelper.guardValue() < 0) ?
                String.valueOf(input) :
                null;
    }

    public static ae_2 getDefaultAe() {
        return (AndroidUtils.guardValue() > 0) ?
                ae_2.a:
                null;
    }

    public static int getMask(){
        // 0x168 is 360, so a maskSeed of 1 gives 361.
        return 0x168 ^ AndroidHelper.maskSeed;
    }
}
