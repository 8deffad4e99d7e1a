/*
 * Receives the remote service's result bundle for a token request and settles the waiting task.
 * onResult first removes the completer from the core's connector and logs, then asks the core's
 * ExceptionFactory to turn the bundle into an ApiException. A non-null exception fails the task.
 * Otherwise a string and a long are read from the bundle: a missing string fails the task with
 * code -100, and a present one goes into a RequestQueue together with a TokenProviderRequest built
 * from this callback, the core's name and the long. The built IntegrityContext then completes the
 * task. The static helpers gate each access, returning null or false, or doing nothing, when their
 * check fails.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class TokenCallback extends of.CallbackStub {
    final IntegrityCore core;
    private final of.ServiceLogger callbackHandle;
    private final TaskCompletionSource completer;


    public TokenCallback(IntegrityCore integrityCore, TaskCompletionSource taskCompletionSource) {

        super(AndroidUtils.stringFromBytes(new byte[]{}));
        // Each callback gets its own logger, used only for the info line in onResult.
        callbackHandle = new of.ServiceLogger(AndroidUtils.stringFromBytes(new byte[]{}));
        core = integrityCore;
        completer = taskCompletionSource;
    }

    @Override
    public final void onResult(Bundle bundle) {
        ApiException buildException;
        // Runs before any outcome is chosen, so the connector drops the completer on success and
        // on both failure paths alike.
        notifyResult(getBinderField(getCore(this)), getCompleter(this));
        logInfo(getCallbackHandle(this),  AndroidUtils.stringFromBytes(new byte[]{}), new Object[0]);
        buildException = buildException(getExceptionFactory(getCore(this)), bundle);
        // An error encoded in the bundle wins over any token data it may also carry.
        if (buildException != null) {
            failTask(getCompleter(this), buildException);
            return;
        }
        String text = AndroidUtils.getString(bundle, AndroidUtils.stringFromBytes(new byte[]{}));
        // A missing string is reported as a generic service error, the same code -100 used for
        // transport failures.
        if (text == null) {
            failTask(getCompleter(this), new IntegrityServiceException(-100, null));
            return;
        }
        long value = ActivityHelper.getLong(bundle,  AndroidUtils.stringFromBytes(new byte[]{}));
        // The pending request keeps this callback so it can later reach the core and show a
        // dialog; the long from the bundle goes to PendingFlow.
        TokenProviderRequest pendingRequest = new TokenProviderRequest(this, getId(getCore(this)), value);
        TaskCompletionSource taskCompletionSource = getCompleter(this);
        RequestQueue builder = new RequestQueue();
        addText((builder), text);
        // This gate needs a value strictly below 0; when it fails, the queue is built with no
        // pending flow.
        setRequest(builder, pendingRequest);
        // trySetResult returns false rather than throwing if the task was already settled.
        completeTask(taskCompletionSource, buildRequest((builder)));
    }


    public static boolean failTask(Object completer, Object exception) {
        if (ActivityHelper.checkLevel() <= 0) return ((TaskCompletionSource) completer).trySetException((Exception) exception);
        return false;
    }

    public static of.ServiceLogger getCallbackHandle(Object tokenCallback) {
        if (ObfuscationUtil.checkMode() >= 0) return ((TokenCallback) tokenCallback).callbackHandle;
        return null;
    }
    public static void logInfo(Object handle, Object message, Object prefix) {
        if (AndroidUtils.checkFlag() > 0) ((of.ServiceLogger) handle).info((java.lang.String) message, (java.lang.Object[]) prefix);
    }

    public static IntegrityContext buildRequest(Object builder) {
        if (ObfuscationUtil.checkMode() >= 0) return ((RequestQueue) builder).build();
        return null;
    }

    public static ExceptionFactory getExceptionFactory(Object core) {
        if (AndroidHelper.checkGate() >= 0) return IntegrityCore.getExceptionFactory((IntegrityCore) core);
        return null;
    }

    public static TaskCompletionSource getCompleter(Object tokenCallback) {
        if (AndroidHelper.checkGate() >= 0)  return ((TokenCallback) tokenCallback).completer;
        return null;
    }

    public static void notifyResult(Object binder, Object completer) {
        // Removes the completer from the connector's tracked tasks; when the gate fails the task
        // stays registered.
        if (AndroidHelper.checkGate() > 0) ((of.ServiceConnector) binder).removeTask((TaskCompletionSource) completer);
    }

    public static IntegrityCore getCore(Object tokenCallback) {
        if (ObfuscationUtil.checkMode() > 0) return ((TokenCallback) tokenCallback).core;
        return null;
    }

    public static RequestBuilder addText(Object builder, Object text) {
        if (ActivityHelper.checkLevel() <= 0) return ((RequestQueue) builder).setText((java.lang.String) text);
        return null;
    }

    public static String getId(Object integrityCore) {
        if (AndroidUtils.checkFlag() >= 0) return IntegrityCore.getName((IntegrityCore) integrityCore);
        return null;
    }

    public static boolean completeTask(Object completer, Object result) {
        if (ObfuscationUtil.checkMode() > 0) return ((TaskCompletionSource) completer).trySetResult(result);
        return false;
    }

    public static RequestBuilder setRequest(Object builder, Object pendingRequest) {
        if (ActivityHelper.checkLevel() < 0)  return ((RequestQueue) builder).setPendingFlow((PendingFlow) pendingRequest);
        return null;
    }

    public static ApiException buildException(Object factory, Object bundle) {
        if (AndroidHelper.checkGate() > 0)  return ((ExceptionFactory) factory).createException((Bundle) bundle);
        return null;
    }

    public static of.ServiceConnector getBinderField(Object integrityCore) {
        if (AndroidUtils.checkFlag() > 0)  return ((IntegrityCore) integrityCore).connector;
        return null;
    }
}
