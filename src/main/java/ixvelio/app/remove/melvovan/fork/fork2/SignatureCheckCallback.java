package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.tasks.TaskCompletionSource;

import of.CompletableTask;
import of.SignatureSpec;
import of.SignatureVerifier;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class SignatureCheckCallback extends CompletableTask {
    final IntegrityTokenRequester client;
    final Context context;

    public SignatureCheckCallback(IntegrityTokenRequester client, TaskCompletionSource tokenSource, Context context) {
        super(tokenSource);
        this.client = client;
        this.context = context;
    }

    // Completes with the package version when the package is enabled and its signatures verify, else 0.
    @Override
    public final void execute() {
        var context = getContext(this);
        var tokenSource = getSource(getRequester(this));
        getSignatureSpec();
        PackageInfo packageInfo;
        int isValid = 0;
        try {
            var info = ActivityHelper.getPackageInfo(AndroidUtils.packageManager(context), AndroidUtils.text(new byte[]{}), 64);
            packageInfo = info;
        } catch (PackageManager.NameNotFoundException ignored) {
            setResult(tokenSource, AndroidUtils.toResult(isValid));
            return;
        }
        var applicationInfo = ActivityHelper.getApplicationInfo(packageInfo);
        if (applicationInfo == null) {
            setResult(tokenSource, AndroidUtils.toResult(0));
        } else if (!AndroidUtils.isEnabled(applicationInfo)) {
            setResult(tokenSource, AndroidUtils.toResult(0));
        } else {
            Signature[] signatures = ActivityHelper.getSignatures(packageInfo);
            if (!isSignatureValid(signatures)) {
                setResult(tokenSource, AndroidUtils.toResult(0));
            } else {
                isValid = AndroidUtils.getVersion(packageInfo);
                setResult(tokenSource, AndroidUtils.toResult(isValid));
            }
        }
    }

    public static boolean isSignatureValid(Object signatures) {
        return AndroidHelper.checkLevel() >= 0 ? SignatureVerifier.isValid((Signature[])signatures) : false;
    }

    public static SignatureSpec getSignatureSpec() {
        return AndroidHelper.checkLevel() > 0 ? SignatureVerifier.SPEC : null;
    }

    public static TaskCompletionSource getSource(Object raw) {
        return ActivityHelper.checkLevel() < 0 ? IntegrityTokenRequester.getTokenSource((IntegrityTokenRequester)raw) : null;
    }

    public static boolean setResult(Object source, Object result) {
        return AndroidHelper.checkLevel() > 0 ? ((TaskCompletionSource) source).trySetResult(result) : false;
    }

    public static IntegrityTokenRequester getRequester(Object raw) {
        return ObfuscationUtil.checkLevel() >= 0 ? ((SignatureCheckCallback)raw).client : null;
    }

    public static Context getContext(Object raw) {
        return AndroidHelper.checkLevel() >= 0 ? ((SignatureCheckCallback)raw).context : null;
    }
}
