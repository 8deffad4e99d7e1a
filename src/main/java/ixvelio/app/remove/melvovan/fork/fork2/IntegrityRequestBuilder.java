package ixvelio.app.remove.melvovan.fork.fork2;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class IntegrityRequestBuilder extends IntegrityTokenRequestBuilder {
    private String config;
    private IntegrityOptions name;

    public IntegrityRequestBuilder() {}

    @Override
    public final IntegrityTokenRequestBuilder setProvider(IntegrityOptions attestation) {
        name = attestation;
        return this;
    }

    @Override
    public final IntegrityTokenRequestBuilder setNonce(String nonce) {
        if (nonce == null) {
            throw new NullPointerException(AndroidUtils.text(new byte[]{}));
        }
        config = nonce;
        return this;
    }

    // Builds the request, or reports every member that is still missing.
    @Override
    public final DialogIntegrityToken build() {
        var nonce = getConfig(this);
        if (nonce != null) {
            var attestation = getName(this);
            if (attestation != null) {
                return new DialogIntegrityToken(nonce, attestation);
            }
        }
        var missing = new StringBuilder();
        if (getConfig(this) == null) {
            ActivityHelper.appendLine(missing, AndroidUtils.text(new byte[]{}));
        }
        if (getName(this) == null) {
            ActivityHelper.appendLine(missing, AndroidUtils.text(new byte[]{}));
        }
        throw new IllegalStateException(AndroidUtils.format(AndroidUtils.text(new byte[]{}), PlatformBridge.toText(missing)));
    }

    public static String getConfig(Object raw) {
        return AndroidHelper.checkLevel() >= 0 ? ((IntegrityRequestBuilder) raw).config : null;
    }

    public static IntegrityOptions getName(Object raw) {
        return AndroidHelper.checkLevel() >= 0 ? ((IntegrityRequestBuilder) raw).name : null;
    }
}
