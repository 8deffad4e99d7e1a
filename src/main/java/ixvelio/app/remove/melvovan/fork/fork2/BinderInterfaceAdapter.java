package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.IBinder;

import of.BinderConverter;
import of.RemoteService;
import of.RemoteServiceProxy;
import of.RemoteServiceStub;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class BinderInterfaceAdapter implements BinderConverter {
    public static final BinderInterfaceAdapter INSTANCE = new BinderInterfaceAdapter();

    private BinderInterfaceAdapter() {
    }

    public static int stubCode() {
        return ActivityHelper.checkLevel() < 0 ? RemoteServiceStub.code : 0;
    }

    // Uses the local interface when the binder has one, otherwise wraps it in a proxy.
    @Override
    public final Object asInterface(IBinder binder) {
        stubCode();
        RemoteService result = null;
        if (binder != null) {
            var queried = AndroidHelper.queryInterface(binder, AndroidUtils.text(new byte[]{}));
            result = queried instanceof RemoteService ? (RemoteService) queried : new RemoteServiceProxy(binder, AndroidUtils.text(new byte[]{}));
        }
        return result;
    }
}
