package ixvelio.app.remove.melvovan.fork.fork2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class PrepareTokenContinuation implements SuccessContinuation {
    public final IntegrityManagerImpl manager;
    public final StandardIntegrityManager.PrepareIntegrityTokenRequest request;

    public PrepareTokenContinuation(IntegrityManagerImpl manager, StandardIntegrityManager.PrepareIntegrityTokenRequest request) {
        this.manager = manager;
        this.request = request;
    }

    public static Task callPrepare(Object raw, Object request, Object value) throws Exception {
        return ObfuscationUtil.checkLevel() >= 0 ? ((IntegrityManagerImpl) raw).prepare((StandardIntegrityManager.PrepareIntegrityTokenRequest)request, (Long)value) : null;
    }

    @Override
    public final Task then(Object object) throws Exception {
        return callPrepare(ActivityHelper.getOwner(this), AndroidHelper.getRequest(this), (Long) object);
    }
}
