/*
 * Wraps an IntegrityTokenRequester and forwards a standard token request to it, passing the
 * request's hash and the two long values and returning the requester's Task. The static helpers
 * read the wrapped requester and perform the dispatch, and each returns null when its probe check
 * fails.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import com.google.android.gms.tasks.Task;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class TokenRequestClient {
    private final IntegrityTokenRequester client;

    public TokenRequestClient(IntegrityTokenRequester client) {
        this.client = client;
    }

    public static IntegrityTokenRequester getClient(Object tokenRequestClient) {
        return AndroidUtils.probe() >= 0 ? ((TokenRequestClient) tokenRequestClient).client : null;
    }

    public static Task dispatchRequest(Object requester, Object requestHash, long first, long second, int mode) {
        return AndroidHelper.probe() > 0 ? ((IntegrityTokenRequester) requester).requestToken((String) requestHash, first, second, mode) : null;
    }

    // The int argument is not forwarded; the requester always gets 0.
    public final Task requestToken(long first, long second, int ignored, StandardIntegrityManager.StandardIntegrityTokenRequest request) {
        // The hash is read through PlatformBridge.requestHashOf, so any
        // StandardIntegrityTokenRequest subtype is accepted, not only StandardTokenRequest.
        return dispatchRequest(getClient(this), PlatformBridge.requestHashOf(request), first, second, 0);
    }
}
