/*
 * Static pass-through helpers that take loosely typed Object arguments, cast them to a platform or
 * integrity-API type, and forward one call or field read each. Nearly every helper first tests an
 * int from getOpaqueValue or from an opaqueCheck method of another class against zero, and when
 * that test fails it skips the call and returns null, 0, 0L or false instead.
 * PlayCoreDialogWrapperActivity reaches its intent, window, extras and result receiver through
 * these helpers. Two helpers build strings instead: one XORs a short array with a key, the other
 * parses pairs of hex-style digits and XORs the bytes.
 */
package ixvelio.app.remove.melvovan.fork.fork1;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;

import ixvelio.app.remove.melvovan.fork.fork2.IntegrityTokenRequest;
import ixvelio.app.remove.melvovan.fork.fork2.StandardIntegrityManager;
import ixvelio.app.remove.melvovan.fork.fork2.PrepareTokenContinuation;
import ixvelio.app.remove.melvovan.fork.fork2.IntegrityManagerImpl;
import ixvelio.app.remove.melvovan.fork.fork2.IntegrityTokenProviderImpl;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.StringLookup;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.ErrorMessageTable;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public class ActivityHelper {
    public static int sentinelValue = 268;

    // Opaque value that guards the wrappers below.
    public static int getOpaqueValue() {
        return 0x37e ^ ObfuscationUtil.opaqueSeed;
    }

    /**
     * Builds a string of length chars by XORing each short from array[offset] onward with xorKey
     * and keeping the low 16 bits as a char; for example, shorts {0x40, 0x43} with key 1 give
     * "AB". If offset + length runs past the array end, an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static String xorShortsToString(short[] array, int offset, int length, int xorKey) {
        char[] buffer = new char[length];
        int i = 0;

        while (i < length) {
            char ch = (char) (array[offset + i] ^ xorKey);
            buffer[i] = ch;
            i++;
        }

        return new String(buffer);
    }

    /**
     * The value is written only when AndroidHelper.opaqueCheck() is zero or more; otherwise
     * nothing is written to the Parcel.
     */
    public static void writeIntTo(Object obj, int value) {
        if (AndroidHelper.opaqueCheck() >= 0) {
            ((Parcel) obj).writeInt(value);
        }
    }

    // Parses a hex string (digits 0-e) and XORs the bytes with a random digit key.
    public static String decodeHexXor(String s) {
        int i = 0;
        String hexDigits = "";
        String key = "";
        // Integer.toHexString of 0 to 14 yields the digit table "0123456789abcde", so a
        // character's value is its position in that table.
        for (int index = 0; index < 15; index++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(index)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ index).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, with the first character as the high nibble:
        // "1a" gives 1<<4 | 10 = 26. An odd-length input throws StringIndexOutOfBoundsException
        // when the second character of the last pair is read, and a character outside the table
        // gets index -1.
        for (int index = 0; index < s.length(); index += 2) {
            stream.write(hexDigits.indexOf(s.charAt(index)) << 4 | hexDigits.indexOf(s.charAt(index + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int index = 0; index < length; index++) {
            // Each byte is XORed with the char code of a key character, and the modulo wraps the
            // key index so that inputs longer than the key reuse it from the start.
            bytes[index] ^= key.charAt(index % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        // new String(bytes) decodes with the platform default charset.
        return new String(bytes);
    }

    /**
     * Launches the sender for a result on the caller Activity only when getOpaqueValue() is zero
     * or negative. The last int goes to the extraFlags parameter of the six-argument overload, and
     * a SendIntentException propagates to the caller.
     */
    public static void startIntentSender(Object caller, Object intentSender, int requestCode,
                                         Object data, int flagsMask, int flagsValues, int options)
            throws IntentSender.SendIntentException {
        boolean shouldDecode = getOpaqueValue() <= 0;

        if (shouldDecode) {
            ((Activity) caller).startIntentSenderForResult(
                    (IntentSender) intentSender, requestCode,
                    (Intent) data, flagsMask, flagsValues, options
            );
        }
    }

    public static int toInt(Object obj) {
        boolean needsConversion = ObfuscationUtil.opaqueCheck() > 0;

        if (needsConversion) {
            return ((Integer) obj).intValue();
        }

        return 0;
    }

    /**
     * The threshold 2 - 2 is zero, so StringLookup is consulted only for a positive check;
     * otherwise the method returns null.
     */
    public static String getString(int a) {
        boolean needsString = ObfuscationUtil.opaqueCheck() > 2 - 2;
        if (needsString) {
            return StringLookup.getString(a);
        }
        return null;
    }

    /**
     * Unlike its neighbours this runs with no check at all, so a null obj throws
     * NullPointerException.
     */
    public static int hashCodeOf(Object obj) {
        int hash = obj.hashCode();
        return hash;
    }

    /**
     * Returns "" when getOpaqueValue() is at most zero and null otherwise, so callers can receive
     * null.
     */
    public static String emptyString() {
        boolean hasSentinel = getOpaqueValue() <= 0;

        if (hasSentinel) {
            return "";
        }

        return null;
    }

    /**
     * Every n - n threshold in the helpers below equals zero; where the test is >=, a check result
     * of zero lets the call through, and where it is >, it does not.
     */
    public static String builderToString(Object builder) {
        boolean hasEnoughData = ObfuscationUtil.opaqueCheck() >= 4 - 4;
        if (hasEnoughData) {
            String result = ((StringBuilder) builder).toString();
            return result;
        }

        return null;
    }

    /**
     * Reads the cloudProjectNumber field directly from an IntegrityTokenProviderImpl; a failed
     * check returns 0L, which callers cannot tell apart from a stored zero.
     */
    public static long getCloudProjectNumber(Object tokenRequest) {
        boolean isNotEmpty = ObfuscationUtil.opaqueCheck() >= 5 - 5;
        if (isNotEmpty) {
            return ((IntegrityTokenProviderImpl) tokenRequest).cloudProjectNumber;
        }

        return 0L;
    }

    /**
     * The test is strictly below zero, so a getOpaqueValue() of exactly 0 returns null here, while
     * emptyString and startIntentSender accept 0.
     */
    public static Intent putIntExtra(Object obj, Object str, int i) {
        if (getOpaqueValue() < 84 - 84) {
            return ((Intent) obj).putExtra((String) str, i);
        }
        return null;
    }

    public static Context getAppContext(Object context) {
        boolean isNotNull = AndroidUtils.opaqueCheck() > 6 - 6;
        if (isNotNull) {
            return ((Context) context).getApplicationContext();
        }

        return null;
    }

    /**
     * Reads the manager field of a PrepareTokenContinuation directly, without calling any method
     * on it.
     */
    public static IntegrityManagerImpl getManager(Object task) {
        boolean shouldRetrieve = AndroidUtils.opaqueCheck() > 7 - 7;
        if (shouldRetrieve) {
            return ((PrepareTokenContinuation) task).manager;
        }

        return null;
    }

    /**
     * PendingIntent.equals compares whether both represent the same operation from the same
     * package rather than object identity; a failed check reports false.
     */
    public static boolean pendingIntentEquals(Object a, Object b) {
        boolean needsCheck = AndroidHelper.opaqueCheck() >= 8 - 8;
        if (needsCheck) {
            return ((PendingIntent) a).equals(b);
        }

        return false;
    }

    public static int getPrepareRequestId(Object obj) {
        boolean needsLookup = AndroidHelper.opaqueCheck() >= 9 - 9;
        if (needsLookup) {
            int requestId =
                    ((StandardIntegrityManager.PrepareIntegrityTokenRequest) obj).a();
            return requestId;
        }

        return 0;
    }

    public static Intent putParcelableExtra(Object obj, Object str, Object parcelable) {
        if (AndroidUtils.opaqueCheck() > 10 - 10) {
            return ((Intent) obj).putExtra((String) str, (Parcelable) parcelable);
        }
        return null;
    }

    /**
     * StringBuilder.append returns the same builder, so the result can be chained; a failed check
     * returns null instead.
     */
    public static StringBuilder appendString(Object builder, Object str) {
        boolean canAppend = AndroidUtils.opaqueCheck() > 11 - 11;
        if (canAppend) {
            return ((StringBuilder) builder).append((String) str);
        }

        return null;
    }

    /**
     * NameNotFoundException from the package manager propagates to the caller, and because the
     * test is strictly negative, a getOpaqueValue() of 0 yields null.
     */
    public static ApplicationInfo getAppInfo(Object pkgManager, Object pkgName, int flags)
            throws PackageManager.NameNotFoundException {
        if (getOpaqueValue() < 110 - 110) {
            return ((PackageManager) pkgManager).getApplicationInfo((String) pkgName, flags);
        }
        return null;
    }

    /**
     * Here the early return is the null branch: a positive getOpaqueValue() yields null, while
     * zero or below unwraps the PendingIntent.
     */
    public static IntentSender getIntentSender(Object pendingIntent) {
        boolean shouldUnwrap = getOpaqueValue() > 13 - 13;
        if (shouldUnwrap) {
            return null;
        }

        return ((PendingIntent) pendingIntent).getIntentSender();
    }

    /**
     * Intent.setPackage limits resolution to the given package and returns the same Intent for
     * chaining.
     */
    public static Intent setTargetPackage(Object intentObj, Object packageName) {
        boolean allowPackageSet = AndroidUtils.opaqueCheck() >= 14 - 14;
        if (allowPackageSet) {
            return ((Intent) intentObj).setPackage((String) packageName);
        }

        return null;
    }

    /**
     * Unlike getAppInfo, this accepts a getOpaqueValue() of exactly zero, because 97 - 97 is 0 and
     * the test is <=.
     */
    public static PackageInfo getPackageInfoOf(Object manager, Object pkgName, int flags)
            throws PackageManager.NameNotFoundException {
        if (getOpaqueValue() <= 97 - 97) {
            return ((PackageManager) manager).getPackageInfo((String) pkgName, flags);
        }
        return null;
    }

    /**
     * PackageInfo.signatures is populated only when the info was requested with
     * PackageManager.GET_SIGNATURES.
     */
    public static Signature[] getSignatures(Object obj) {
        boolean canAccess = AndroidHelper.opaqueCheck() >= 0;
        if (canAccess) {
            return ((PackageInfo) obj).signatures;
        }

        return null;
    }

    /**
     * Reads the field set in PlayCoreDialogWrapperActivity.onCreate; callers there null-check the
     * result, since a failed check and a missing receiver both produce null.
     */
    public static ResultReceiver getResultReceiver(Object obj) {
        boolean accessible = AndroidHelper.opaqueCheck() > 17 - 17;
        if (accessible) {
            return ((PlayCoreDialogWrapperActivity) obj).resultReceiver;
        }

        return null;
    }

    /**
     * A failed check returns 0, so a 0 result does not prove the string's real hash is 0.
     */
    public static int stringHash(Object obj) {
        boolean shouldUseActualHash = AndroidHelper.opaqueCheck() > 18 - 18;
        if (shouldUseActualHash) {
            return ((String) obj).hashCode();
        }

        return 0;
    }

    public static Window getActivityWindow(Object obj) {
        boolean hasWindow = AndroidUtils.opaqueCheck() >= 19 - 19;
        if (hasWindow) {
            return ((Activity) obj).getWindow();
        }

        return null;
    }

    /**
     * Both activity accessors forward only on a passing AndroidUtils check, but this one rejects a
     * check result of zero while getActivityWindow accepts it.
     */
    public static Intent getActivityIntent(Object obj) {
        boolean hasIntent = AndroidUtils.opaqueCheck() > 20 - 20;
        if (hasIntent) {
            return ((Activity) obj).getIntent();
        }

        return null;
    }

    public static ApplicationInfo getApplicationInfo(Object obj) {
        if (getOpaqueValue() <= 21 - 21) {
            return ((PackageInfo) obj).applicationInfo;
        }

        return null;
    }

    public static String getErrorMessage(int i) {
        boolean hasValue = AndroidUtils.opaqueCheck() > 23 - 23;
        if (hasValue) {
            return ErrorMessageTable.lookupMessage(i);
        }

        return null;
    }

    /**
     * A failed check returns null, which the boxed Long return type keeps distinct from a project
     * number of zero.
     */
    public static Long getProjectNumber(Object obj) {
        boolean validRequest = ObfuscationUtil.opaqueCheck() >= 26 - 26;
        if (validRequest) {
            return ((IntegrityTokenRequest) obj).cloudProjectNumber();
        }

        return null;
    }

    public static long getTimestamp(Object obj) {
        boolean hasTimestamp = AndroidHelper.opaqueCheck() >= 27 - 27;
        if (hasTimestamp) {
            return ((StandardIntegrityManager.PrepareIntegrityTokenRequest) obj)
                    .b();
        }
        return 0L;
    }

    /**
     * Returns null when getOpaqueValue() is positive; otherwise Intent.getExtras, which is also
     * null when the intent has no extras, a case PlayCoreDialogWrapperActivity handles as a
     * failure.
     */
    public static Bundle getIntentExtras(Object i) {
        if (getOpaqueValue() > 28 - 28) {
            return null;
        }
        return ((Intent) i).getExtras();
    }

    public static long currentTimeMillis() {
        // Here the failing branch is a negative check result, which returns 0L instead of the
        // wall-clock time.
        boolean shouldGetTime = ObfuscationUtil.opaqueCheck() < 30 - 30;
        if (shouldGetTime) {
            return 0L;
        }

        return System.currentTimeMillis();
    }

    public static int pendingIntentHash(Object obj) {
        if (ObfuscationUtil.opaqueCheck() > 31 - 31) {
            return ((PendingIntent) obj).hashCode();
        }
        return 0;
    }

    /**
     * BaseBundle.getLong returns 0L for a missing key, so a missing value and a failed check give
     * the same result.
     */
    public static long getLongExtra(Object b, Object key) {
        boolean valid = AndroidHelper.opaqueCheck() > 33 - 33;
        if (!valid) {
            return 0L;
        }

        return ((BaseBundle) b).getLong((String) key);
    }

    /**
     * The flags go to the view only for a strictly positive AndroidUtils check.
     */
    public static void setSystemUiVisibility(Object view, int visibility) {
        if (AndroidUtils.opaqueCheck() > 0) {
            ((View) view).setSystemUiVisibility(visibility);
        }
    }

    /**
     * The value is unboxed before hashing, so a null Long throws NullPointerException when the
     * check passes.
     */
    public static int longHash(Object obj) {
        boolean validLong = getOpaqueValue() <= 0;
        if (!validLong) {
            return 0;
        }

        return ((Long) obj).hashCode();
    }

    /**
     * Serialises the Bundle into the Parcel with flags c, and only when getOpaqueValue() is at
     * most zero.
     */
    public static void writeBundleToParcel(Object a, Object b, int c) {
        boolean shouldWrite = getOpaqueValue() <= 0;
        if (shouldWrite) {
            ((Bundle) a).writeToParcel((Parcel) b, c);
        }
    }
}
