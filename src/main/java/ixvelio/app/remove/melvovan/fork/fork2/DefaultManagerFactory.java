package ixvelio.app.remove.melvovan.fork.fork2;

import of.InstanceFactory;
import of.SignatureSpec;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

public final class DefaultManagerFactory implements InstanceFactory {
    @Override
    public final Object create() {
        return new SignatureSpec(AndroidUtils.text(new byte[]{}));
    }
}
