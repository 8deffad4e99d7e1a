/*
 * Immutable prepare-token request that keeps only a cloud project number and is built by
 * PrepareTokenRequestBuilder. b exposes that number and a always returns 0. Equality and hashing
 * depend only on the number, which they read through the static getCloudProjectNumber accessor.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import app.dispatch.StringBuilderUtil;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class PrepareTokenRequest extends StandardIntegrityManager.PrepareIntegrityTokenRequest {
    private final long cloudProjectNumber;

    /**
     * The int and marker arguments are ignored; only the project number is stored.
     */
    public PrepareTokenRequest(long cloudProjectNumber, int unused, PrepareRequestMarker marker) {
        this.cloudProjectNumber = cloudProjectNumber;
    }

    @Override
    public final long b() {
        return getCloudProjectNumber(this);
    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StandardIntegrityManager.PrepareIntegrityTokenRequest)) {
            return false;
        } else {
            StandardIntegrityManager.PrepareIntegrityTokenRequest other = (StandardIntegrityManager.PrepareIntegrityTokenRequest) obj;
            // Compares against any PrepareIntegrityTokenRequest subtype, not only this class,
            // reading the other side's number through ActivityHelper.cloudProjectNumberOf.
            if (getCloudProjectNumber(this) == ActivityHelper.cloudProjectNumberOf(other)) {
                ActivityHelper.consume(other);
                equal = true;
            } else {
                equal = false;
            }
            return equal;
        }
    }

    @Override
    public final int hashCode() {
        long value = getCloudProjectNumber(this);
        // Folds the 64-bit number to 32 bits by XORing its high and low halves, then mixes in a
        // constant. For example, number 1 gives (1 ^ 0xf4243) * 1000003, wrapping as int
        // arithmetic.
        return ((int) (value ^ value >>> 32) ^ 0xf4243) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(AndroidUtils.decode(new byte[]{}));
        return describe(getCloudProjectNumber(this), AndroidUtils.decode(new byte[]{}), sb);
    }

    public static String describe(long cloudProjectNumber, Object asString, Object stringBuilder) {
        if (ObfuscationUtil.probe() > 0) return StringBuilderUtil.appendFields(cloudProjectNumber, (String) asString, (StringBuilder) stringBuilder);
        else return null;
    }

    public static long getCloudProjectNumber(Object prepareTokenRequest) {
        // Returns 0L instead of the field when the probe check fails.
        if (AndroidUtils.probe() >= 0) return ((PrepareTokenRequest) prepareTokenRequest).cloudProjectNumber;
        else return 0L;
    }
}
