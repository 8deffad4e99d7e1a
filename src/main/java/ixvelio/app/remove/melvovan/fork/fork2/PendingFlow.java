/*
 * Starts a flow for a request only while the launched flag is unset. requestFlow sets that flag
 * under a private lock and logs the request code. It then packs the request code, request id,
 * three fixed integers and the timeout into a Bundle. The Bundle and the activity go to the
 * subclass's launchFlow. When the flag is already set, requestFlow returns the result of
 * completedTask instead. The static helpers cast an Object to the expected type and return null,
 * false or zero when their guard value is out of range.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

abstract class PendingFlow {
    private final String requestId;
    private final long timeoutMillis;
    private final of.TaggedLogger logger = new of.TaggedLogger(AndroidUtils.decode(new byte[]{}));
    /**
     * Read and written only inside the lock, so two callers racing through requestFlow cannot both
     * get past the check.
     */
    private boolean launched;
    private final Object lock = new Object();

    public PendingFlow(String requestId, long timeoutMillis) {
        this.requestId = requestId;
        this.timeoutMillis = timeoutMillis;
    }

    public static of.TaggedLogger loggerOf(Object p) {
        if (ActivityHelper.guardCheck() > 0) return null;
        return ((PendingFlow) p).logger;
    }

    public static String formatLog(Object tag, Object template, Object args) {
        if (ObfuscationUtil.guardValue() < 0) return null;
        return of.TaggedLogger.format((String) tag, (String) template, (Object[]) args);
    }

    public static Object lockOf(Object p) {
        if (AndroidUtils.guard() < 0) return null;
        return ((PendingFlow) p).lock;
    }

    public static String requestIdOf(Object p) {
        if (AndroidUtils.guard() > 0) return ((PendingFlow) p).requestId;
        return null;
    }

    public static Task launchFlowOf(Object p, Object a, Object b) {
        if (ObfuscationUtil.guardValue() < 0) return null;
        return ((PendingFlow) p).launchFlow((Activity) a, (Bundle) b);
    }

    public static Task completedTask(Object result) {
        if (ActivityHelper.guardCheck() < 0) return Tasks.forResult(result);
        return null;
    }

    public static boolean isLaunched(Object p) {
        if (AndroidUtils.guard() < 0) return false;
        return ((PendingFlow) p).launched;
    }

    public static String tagOf(Object l) {
        if (AndroidUtils.guard() < 0) return null;
        return ((of.TaggedLogger) l).tag;
    }

    public static long timeoutOf(Object p) {
        if (AndroidHelper.guardLevel() < 0) return 0L;
        return ((PendingFlow) p).timeoutMillis;
    }

    public final Task requestFlow(Activity activity, int requestCode) {
        synchronized (lockOf(this)) {
            // The check and the write share one synchronized block, which makes them a single
            // step. A repeat call gets a Task wrapping boxed zero rather than a second launch.
            if (isLaunched(this)) return completedTask(AndroidUtils.box(0));
            this.launched = true;
        }

        of.TaggedLogger log = loggerOf(this);
        // At log level 3 the request code is formatted into the message; otherwise logFallback
        // receives the logger.
        if (PlatformBridge.isLoggable(AndroidUtils.decode(new byte[]{}), 3)) {
            formatLog(tagOf(log), AndroidUtils.decode(new byte[]{}), new Object[]{AndroidUtils.box(requestCode)});
        } else {
            AndroidUtils.logFallback(log);
        }

        // The values are written in a fixed order: request code, request id, the constants 1, 3
        // and 0, then the timeout from the constructor.
        Bundle args = new Bundle();
        AndroidHelper.putInt(args, AndroidUtils.decode(new byte[]{}), requestCode);
        PlatformBridge.putString(args, AndroidUtils.decode(new byte[]{}), requestIdOf(this));
        AndroidHelper.putInt(args, AndroidUtils.decode(new byte[]{}), 1);
        AndroidHelper.putInt(args, AndroidUtils.decode(new byte[]{}), 3);
        AndroidHelper.putInt(args, AndroidUtils.decode(new byte[]{}), 0);
        AndroidHelper.putLong(args, AndroidUtils.decode(new byte[]{}), timeoutOf(this));

        return launchFlowOf(this, activity, args);
    }

    /**
     * Subclasses start the real flow with the prepared Bundle and return a Task for its outcome.
     */
    public abstract Task launchFlow(Activity activity, Bundle bundle);
}
