package ixvelio.app.remove.melvovan.fork.fork2;

import of.InstanceFactory;
import of.InstanceProvider;

import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

public final class IntegrityManagerFactory2 implements InstanceFactory {
    private final InstanceProvider clientProvider;
    private final InstanceProvider serviceProvider;

    public IntegrityManagerFactory2(InstanceProvider clientProvider, InstanceProvider serviceProvider) {
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object create() {
        var serviceProvider = getServiceProvider(this);
        var client = resolve(getClientProvider(this));
        var service = resolve(serviceProvider);
        return new IntegrityManagerImpl((IntegrityTokenRequester) client, (TokenRequestClient) service);
    }

    public static InstanceProvider getServiceProvider(Object raw) {
        return ObfuscationUtil.checkLevel() >= 0 ? ((IntegrityManagerFactory2) raw).serviceProvider : null;
    }

    public static InstanceProvider getClientProvider(Object raw) {
        return AndroidUtils.checkLevel() > 0 ? ((IntegrityManagerFactory2) raw).clientProvider : null;
    }

    public static Object resolve(Object provider) {
        return AndroidUtils.checkLevel() >= 0 ? ((InstanceProvider) provider).create() : null;
    }
}
