/*
 * Implements the standard token provider by forwarding each request to
 * TokenRequestClient.requestToken, together with a client, a cloud project number and a timestamp
 * read through helper accessors; the fields are set once in the constructor and never reassigned.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import com.google.android.gms.tasks.Task;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class IntegrityTokenProviderImpl implements StandardIntegrityManager.StandardIntegrityTokenProvider {
    public final TokenRequestClient client;
    public final long cloudProjectNumber;
    public final long timestamp;

    public IntegrityTokenProviderImpl(TokenRequestClient tokenRequestClient, long j, long j2, int i) {
        this.client = tokenRequestClient;
        this.cloudProjectNumber = j;
        this.timestamp = j2;
    }

    /**
     * Casts obj to TokenRequestClient and obj2 to the request type; returns null without calling
     * the client when AndroidHelper.constantValue() is negative.
     */
    public static Task requestToken(Object obj, long j, long j2, int i, Object obj2) {
        return AndroidHelper.constantValue() >= 0 ? ((TokenRequestClient) obj).requestToken(j, j2, i, (StandardIntegrityManager.StandardIntegrityTokenRequest) obj2) : null;
    }

    @Override // StandardIntegrityManager.StandardIntegrityTokenProvider
    public final Task request(StandardIntegrityManager.StandardIntegrityTokenRequest standardIntegrityTokenRequest) {
        return requestToken(AndroidUtils.getClient(this), ActivityHelper.getCloudProjectNumber(this), AndroidUtils.getTimestamp(this), 0, standardIntegrityTokenRequest);
    }
}
