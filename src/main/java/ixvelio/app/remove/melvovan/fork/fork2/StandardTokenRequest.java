/*
 * Immutable standard-token request holding a single request hash, which may be null. a returns the
 * hash, and equals, hashCode and toString are all derived from it through the static
 * getRequestHash accessor. equals accepts any StandardIntegrityTokenRequest and reads the other
 * request's hash through PlatformBridge.requestHashOf.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class StandardTokenRequest extends StandardIntegrityManager.StandardIntegrityTokenRequest {
    private final String requestHash;

    public StandardTokenRequest(String requestHash, StandardRequestMarker standardRequestMarker) {
        this.requestHash = requestHash;
    }

    @Override
    public final String a() {
        return getRequestHash(this);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof StandardIntegrityManager.StandardIntegrityTokenRequest) {
                StandardIntegrityManager.StandardIntegrityTokenRequest other = (StandardIntegrityManager.StandardIntegrityTokenRequest) obj;
                String str = getRequestHash(this);
                // A null hash matches only another null hash. The separate branch keeps a null
                // first argument away from stringsEqual.
                if (str == null) {
                    if (PlatformBridge.requestHashOf(other) == null) {
                        equal = true;
                    } else {
                        equal = false;
                    }
                } else {
                    equal = AndroidUtils.stringsEqual(str, PlatformBridge.requestHashOf(other));
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        String str = getRequestHash(this);
        // A null hash hashes as 0 ^ 0xf4243, so every null-hash request shares that value, in line
        // with equals treating them as equal.
        return (str == null ? 0 : ActivityHelper.hashOf(str)) ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return concatParts(new StringBuilder(AndroidUtils.decode(new byte[]{})), getRequestHash(this), AndroidUtils.decode(new byte[]{}));
    }

    public static String concatParts(Object stringBuilder, Object requestHash, Object suffix) {
        // Returns null instead of the joined text when the probe check fails.
        if (AndroidHelper.probe() >= 0) return strings.Concatenator.concatenate((StringBuilder) stringBuilder, (String) requestHash, (String) suffix);
        else return null;
    }

    public static String getRequestHash(Object standardTokenRequest) {
        if (ObfuscationUtil.probe() >= 0) {
            return ((StandardTokenRequest) standardTokenRequest).requestHash;
        } else {
            return null;
        }
    }
}
