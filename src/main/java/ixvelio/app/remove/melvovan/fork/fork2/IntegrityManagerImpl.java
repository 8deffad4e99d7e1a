package ixvelio.app.remove.melvovan.fork.fork2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class IntegrityManagerImpl implements StandardIntegrityManager {
    private final IntegrityTokenRequester tokenClient;
    private final TokenRequestClient tokenService;

    public IntegrityManagerImpl(IntegrityTokenRequester tokenClient, TokenRequestClient tokenService) {
        this.tokenClient = tokenClient;
        this.tokenService = tokenService;
    }

    @Override
    public final Task<StandardIntegrityManager.StandardIntegrityTokenProvider> prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest request) {
        var cloudProjectNumber = ActivityHelper.getCloudProjectNumber(request);
        ActivityHelper.validateRequest(request);
        return chain(startPrepare(getTokenClient(this), cloudProjectNumber, 0), new PrepareTokenContinuation(this, request));
    }

    public static Task chain(Object task, Object continuation) {
        return AndroidHelper.checkLevel() >= 0 ? ((Task) task).onSuccessTask((SuccessContinuation) continuation) : null;
    }

    public final Task prepare(StandardIntegrityManager.PrepareIntegrityTokenRequest request, Long cpn) throws Exception {
        var cloudProjectNumber = ActivityHelper.getCloudProjectNumber(request);
        var cpn2 = AndroidUtils.unboxLong(cpn);
        ActivityHelper.validateRequest(request);
        return forResult(new IntegrityTokenProviderImpl(getTokenService(this), cloudProjectNumber, cpn2, 0));
    }

    public static Task forResult(Object provider) {
        return AndroidUtils.checkLevel() >= 0 ? Tasks.forResult(provider) : null;
    }

    public static Task startPrepare(Object client, long cloudProjectNumber, int flags) {
        return AndroidHelper.checkLevel() >= 0 ? ((IntegrityTokenRequester) client).requestPrepare(cloudProjectNumber, flags) : null;
    }

    public static IntegrityTokenRequester getTokenClient(Object raw) {
        return AndroidUtils.checkLevel() >= 0 ? ((IntegrityManagerImpl) raw).tokenClient : null;
    }

    public static TokenRequestClient getTokenService(Object raw) {
        return ActivityHelper.checkLevel() < 0 ? ((IntegrityManagerImpl) raw).tokenService : null;
    }
}
