/*
 * Maps a result Bundle to an IntegrityServiceException carrying the Bundle's integer error code,
 * or returns null when that code is 0.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

public final class IntegrityExceptionFactory implements ExceptionFactory {
    @Override
    public final ApiException createException(Bundle bundle) {
        int errorCode = PlatformBridge.getInt(bundle, AndroidUtils.decode(new byte[]{}));
        // Code 0 means no error: for example, 0 gives null and -1 gives an exception with code -1.
        if (errorCode == 0) {
            return null;
        } else {
            IntegrityServiceException integrityServiceException = new IntegrityServiceException(errorCode, null);
            return integrityServiceException;
        }
    }
}
