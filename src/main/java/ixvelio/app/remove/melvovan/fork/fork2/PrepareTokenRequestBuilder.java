/*
 * Collects fields for a PrepareTokenRequest and records which have been set in the initBits
 * bitmask. build requires both bits to be set. Otherwise it appends a message for each unset bit
 * and throws IllegalStateException. Only the cloud project number is carried into the built
 * request.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class PrepareTokenRequestBuilder extends StandardIntegrityManager.PrepareIntegrityTokenRequest.Builder {
    // Bit 1: cloud project number set, bit 2: second field set.
    private byte initBits;
    private long cloudProjectNumber;

    public PrepareTokenRequestBuilder() {
    }

    public static byte getInitBits(Object builder) {
        return AndroidUtils.probe() > 0 ? ((PrepareTokenRequestBuilder) builder).initBits : (byte) 0;
    }

    public static long getCloudProjectNumber(Object builder) {
        return AndroidUtils.probe() >= 0 ? ((PrepareTokenRequestBuilder) builder).cloudProjectNumber : 0L;
    }

    @Override
    public final StandardIntegrityManager.PrepareIntegrityTokenRequest.Builder setCloudProjectNumber(long value) {
        this.cloudProjectNumber = value;
        // ORing keeps bit 2 if it is already set, so the setters can be called in any order and
        // more than once.
        initBits = (byte) (getInitBits(this) | 1);
        return this;
    }

    public final StandardIntegrityManager.PrepareIntegrityTokenRequest.Builder setCloudProjectNumberInList(int i) {
        initBits = (byte) (getInitBits(this) | 2);
        return this;
    }

    @Override
    public final StandardIntegrityManager.PrepareIntegrityTokenRequest build() {
        // 3 means both bits are set. For example, calling only setCloudProjectNumber leaves 1, so
        // the bit-2 message is appended and build throws.
        if (getInitBits(this) != 3) {
            StringBuilder constructorErrorSb = new StringBuilder();
            if ((getInitBits(this) & 1) == 0) {
                ActivityHelper.append(constructorErrorSb, AndroidUtils.decode(new byte[]{}));
            }
            if ((getInitBits(this) & 2) == 0) {
                ActivityHelper.append(constructorErrorSb, AndroidUtils.decode(new byte[]{}));
            }
            throw new IllegalStateException(AndroidUtils.format(AndroidUtils.decode(new byte[]{}), PlatformBridge.builderToString(constructorErrorSb)));
        }
        // The 0 and null fill the int and marker parameters, which the request constructor
        // ignores.
        return new PrepareTokenRequest(getCloudProjectNumber(this), 0, null);
    }
}
