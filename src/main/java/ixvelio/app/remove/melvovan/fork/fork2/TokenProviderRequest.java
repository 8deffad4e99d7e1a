/*
 * Pending flow attached to a token result that lets the caller show a dialog later. showDialog
 * goes from this request to its TokenCallback, then to that callback's core, and returns the Task
 * produced by the core's showDialog for the given activity and bundle. The name and long value are
 * passed to PendingFlow unchanged.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

final class TokenProviderRequest extends PendingFlow {
    final TokenCallback callback;

    public TokenProviderRequest(TokenCallback callback, String name, long value) {
        super(name, value);
        this.callback = callback;
    }

    @Override
    public final Task showDialog(Activity activity, Bundle bundle) {
        IntegrityCore integrityCore = getCore(getCallback((this)));
        // Both gates must pass; otherwise the core or callback is null and launchTask throws
        // NullPointerException.
        return launchTask(integrityCore, activity, bundle);
    }

    public static IntegrityCore getCore(Object tokenCallback) {
        if (ActivityHelper.checkLevel() <= 0) return ((TokenCallback) tokenCallback).core;
        return null;
    }

    public static TokenCallback getCallback(Object tokenProviderRequest) {
        if (ObfuscationUtil.checkMode() >= 0) return ((TokenProviderRequest) tokenProviderRequest).callback;
        return null;
    }

    public static Task launchTask(Object core, Object activity, Object bundle) {
        // Returns null, not a failed Task, when the gate check fails.
        if (ObfuscationUtil.checkMode() >= 0) return ((IntegrityCore) core).showDialog((Activity) activity,(Bundle) bundle);
        return null;
    }
}
