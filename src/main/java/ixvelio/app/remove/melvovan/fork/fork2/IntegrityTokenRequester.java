/*
 * Talks to a bound service through of.ServiceConnector to request integrity tokens, prepare a
 * provider, or launch a dialog. The constructor creates the connector and hands a
 * SignatureCheckCallback holding tokenSource to its handler; isReady later reports whether that
 * source's Task finished successfully with result 0. Each public request method logs, creates a
 * fresh TaskCompletionSource, submits a task object holding this requester and that source, and
 * returns the source's Task, so callers see completion asynchronously. Bundles for the service are
 * assembled by buildTokenBundle and buildPrepareBundle.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import nplus.runtime.bridge.PlatformBridge;

import of.ServiceTask;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class IntegrityTokenRequester {
    private final String packageName;
    /**
     * Passed to the SignatureCheckCallback created in the constructor; isReady inspects its Task,
     * so it is state shared between that callback and later calls.
     */
    private final TaskCompletionSource tokenSource;
    private final of.Logger client;
    private final DialogLauncher listener;
    private final ExceptionFactory callback;
    /**
     * Created in the constructor with the shared intent from getIntent; all three request methods
     * submit their tasks through it.
     */
    final of.ServiceConnector manager;

    public IntegrityTokenRequester(Context context, of.Logger logger, DialogLauncher dialogLauncher, ExceptionFactory exceptionFactory) {
        tokenSource = new TaskCompletionSource<>();
        packageName = AndroidUtils.getContextPackageName(context);
        this.client = logger;
        listener = dialogLauncher;
        this.callback = exceptionFactory;
        manager = new of.ServiceConnector(context, logger, AndroidUtils.stringFromBytes(new byte[]{}), getIntent(), AndroidUtils.getDefaultValue());
        // Passes the connector's handler and a SignatureCheckCallback holding tokenSource and the
        // context to AndroidHelper.post; the handler is read from manager, so manager must be
        // assigned on the line above first.
        AndroidHelper.post(getHandler(manager), new SignatureCheckCallback(this, tokenSource, context));
    }

    /**
     * Fills a Bundle for a token request: the requester's package name, j, the request string str,
     * j2, four fixed ints (1, 3, 0, 0) and a one-element parcelable list holding RequestParam(5,
     * ...); the int i is not written.
     */
    public static Bundle buildTokenBundle(IntegrityTokenRequester integrityTokenRequesterIntegration, String str, long j, long j2, int i) {
        Bundle bundle = new Bundle();
        PlatformBridge.putString(bundle, AndroidUtils.stringFromBytes(new byte[]{}), readPackageName(integrityTokenRequesterIntegration));
        AndroidHelper.putLong(bundle, AndroidUtils.stringFromBytes(new byte[]{}), j);
        PlatformBridge.putString(bundle, AndroidUtils.stringFromBytes(new byte[]{}), str);
        AndroidHelper.putLong(bundle, AndroidUtils.stringFromBytes(new byte[]{}), j2);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 1);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 3);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 0);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 0);
        // The list goes through copyList and is then wrapped in a new ArrayList before being
        // stored, so the bundle never holds this local list object.
        ArrayList<of.RequestParam> arrayList = new ArrayList();
        PlatformBridge.addItem(arrayList, new of.RequestParam(5, ActivityHelper.getDefaultValue()));
        AndroidUtils.putParcelableList(bundle, AndroidUtils.stringFromBytes(new byte[]{}), new ArrayList(copyList(arrayList)));
        return bundle;
    }

    /**
     * Same layout as buildTokenBundle except there is no request string and no second long, and
     * the single RequestParam carries 4 instead of 5.
     */
    public static Bundle buildPrepareBundle(IntegrityTokenRequester integrityTokenRequesterIntegration, long j, int i) {
        Bundle bundle = new Bundle();
        PlatformBridge.putString(bundle, AndroidUtils.stringFromBytes(new byte[]{}), readPackageName(integrityTokenRequesterIntegration));
        AndroidHelper.putLong(bundle, AndroidUtils.stringFromBytes(new byte[]{}), j);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 1);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 3);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 0);
        AndroidHelper.putInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}), 0);
        ArrayList<of.RequestParam> arrayList = new ArrayList();
        PlatformBridge.addItem(arrayList, new of.RequestParam(4, ActivityHelper.getDefaultValue()));
        AndroidUtils.putParcelableList(bundle, AndroidUtils.stringFromBytes(new byte[]{}), new ArrayList(copyList(arrayList)));
        return bundle;
    }

    public static DialogLauncher getListener(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return readListener(integrityTokenRequesterIntegration);
    }

    public static TaskCompletionSource getTokenSource(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return readTokenSource(integrityTokenRequesterIntegration);
    }

    public static ExceptionFactory getCallback(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return readCallback(integrityTokenRequesterIntegration);
    }

    public static of.Logger getClient(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return readClient(integrityTokenRequesterIntegration);
    }

    /**
     * Like the other Object-typed accessors here, this casts its argument and returns null instead
     * of calling through when the gate comparison fails.
     */
    public static Task getTask(Object obj) {
        return AndroidHelper.constantValue() > 0 ? ((TaskCompletionSource) obj).getTask() : null;
    }

    public static void logMessage(Object obj, Object obj2, Object obj3) {
        if (ActivityHelper.constantValue() < 0) {
            ((of.Logger) obj).log((String) obj2, (Object[]) obj3);
        }
    }

    public static ExceptionFactory readCallback(Object obj) {
        return ObfuscationUtil.constantValue() > 0 ? ((IntegrityTokenRequester) obj).callback : null;
    }

    public static boolean isTaskSuccessful(Object obj) {
        return ActivityHelper.constantValue() <= 0 ? ((Task) obj).isSuccessful() : false;
    }

    public static Handler getHandler(Object obj) {
        return AndroidHelper.constantValue() > 0 ? ((of.ServiceConnector) obj).getHandler() : null;
    }

    public static String getPackageName(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return readPackageName(integrityTokenRequesterIntegration);
    }

    public static Intent getIntent() {
        return ObfuscationUtil.constantValue() > 0 ? IntegrityIntents.intent : null;
    }

    public static Object getResult(Object obj) {
        return AndroidUtils.constantValue() > 0 ? ((Task) obj).getResult() : null;
    }

    public static void startRequest(Object obj, Object obj2, Object obj3) {
        if (AndroidHelper.constantValue() > 0) {
            ((of.ServiceConnector) obj).submit((ServiceTask) obj2, (TaskCompletionSource) obj3);
        }
    }

    public static ArrayList copyList(Object obj) {
        return AndroidUtils.constantValue() >= 0 ? util.ListCopier.copy((ArrayList) obj) : null;
    }

    public static of.ServiceConnector getManager(Object obj) {
        return ObfuscationUtil.constantValue() > 0 ? ((IntegrityTokenRequester) obj).manager : null;
    }

    public static TaskCompletionSource readTokenSource(Object obj) {
        return AndroidHelper.constantValue() >= 0 ? ((IntegrityTokenRequester) obj).tokenSource : null;
    }

    public static of.Logger readClient(Object obj) {
        return ObfuscationUtil.constantValue() >= 0 ? ((IntegrityTokenRequester) obj).client : null;
    }

    public static String readPackageName(Object obj) {
        return AndroidUtils.constantValue() > 0 ? ((IntegrityTokenRequester) obj).packageName : null;
    }

    /**
     * True only when the token source's Task completed successfully and its Integer result unboxes
     * to 0; because && short-circuits, getResult is reached only after isTaskSuccessful passes, so
     * a failed or pending task is never asked for its result.
     */
    public static boolean isReady(IntegrityTokenRequester integrityTokenRequesterIntegration) {
        return isTaskSuccessful(getTask(readTokenSource(integrityTokenRequesterIntegration))) && ActivityHelper.toInt((Integer) getResult(getTask(readTokenSource(integrityTokenRequesterIntegration)))) == 0;
    }

    public static DialogLauncher readListener(Object obj) {
        return AndroidUtils.constantValue() > 0 ? ((IntegrityTokenRequester) obj).listener : null;
    }

    /**
     * Reads an int from the bundle, logs it, and submits a DialogTask carrying the activity and
     * that int; the same taskCompletionSource is given to DialogTask twice and to the connector,
     * and its Task is returned.
     */
    public final Task requestTokenWithDialog(Activity activity, Bundle bundle) {
        int bundleValue = PlatformBridge.getInt(bundle, AndroidUtils.stringFromBytes(new byte[]{}));
        logMessage(readClient(this), AndroidUtils.stringFromBytes(new byte[]{}), new Object[]{AndroidUtils.boxInt(bundleValue)});
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        startRequest(getManager(this), new DialogTask(this, taskCompletionSource, bundle, activity, taskCompletionSource, bundleValue), taskCompletionSource);
        return getTask(taskCompletionSource);
    }

    /**
     * Logs j2 and submits a RequestTask with str, j and j2; the int i is not forwarded, and a
     * literal 0 takes its place.
     */
    public final Task requestToken(String str, long j, long j2, int i) {
        logMessage(readClient(this), AndroidUtils.stringFromBytes(new byte[]{}), new Object[]{AndroidHelper.boxLong(j2)});
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        startRequest(getManager(this), new RequestTask(this, taskCompletionSource, 0, str, j, j2, taskCompletionSource), taskCompletionSource);
        return getTask(taskCompletionSource);
    }

    /**
     * Prepare counterpart: logs j and submits a KeyedRequestTask with 0 in place of i, returning
     * the Task of a new source, so each call completes independently of tokenSource.
     */
    public final Task requestPrepare(long j, int i) {
        logMessage(readClient(this), AndroidUtils.stringFromBytes(new byte[]{}), new Object[]{AndroidHelper.boxLong(j)});
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        startRequest(getManager(this), new KeyedRequestTask(this, taskCompletionSource, 0, j, taskCompletionSource), taskCompletionSource);
        return getTask(taskCompletionSource);
    }
}
