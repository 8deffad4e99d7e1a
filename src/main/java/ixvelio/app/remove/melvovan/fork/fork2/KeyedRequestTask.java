/*
 * Requests a token from a bound service over Binder for a key, request id and timestamp. execute
 * checks the owner's isReady state and builds the token bundle through
 * IntegrityTokenRequester.buildTokenBundle with flags 0. It wraps the owner, taskSource and
 * request id in a TokenRequestCallback and transacts one parcel carrying token, bundle and
 * callback. A Binder failure is logged with the key and request id and ends taskSource with code
 * -100. Each field is read through a static accessor gated by a guard call that returns null, 0 or
 * false when its comparison fails.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

import of.ErrorCodes;
import of.IntegrityClient;
import of.IntegrityManager;
import of.IntegrityService;
import of.IntegrityServiceStub;
import of.ResponseCallback;

/**
 * Holds one keyed token request; the superclass receives client and completionSource, and the task
 * keeps its own taskSource for Binder failures.
 */
final class KeyedRequestTask extends IntegrityExceptionMapper {

    final IntegrityTokenRequester client3;
    final String key;
    /**
     * requestId goes into the bundle, into TokenRequestCallback and into the error log, so all
     * three carry the same value.
     */
    final long requestId;
    final long timestamp;
    final TaskCompletionSource taskSource;

    public KeyedRequestTask(IntegrityTokenRequester client, TaskCompletionSource completionSource, int requestCode, String key, long requestId, long timestamp, TaskCompletionSource taskSource) {
        super(client, completionSource);
        this.client3 = client;
        this.key = key;
        this.requestId = requestId;
        this.timestamp = timestamp;
        this.taskSource = taskSource;
    }

    // Writes the token request into a parcel and sends it with transaction code 3.
    @Override
    public final void execute() {
        // Here isReady passes the requester's answer for any guardLevel() of 0 or more; a true
        // answer fails the task through the superclass with code -2 before any parcel is built.
        if (isReady(getOwner(this))) {
            failWith(this, new StandardIntegrityException(-2, null));
            return;
        }
        try {
            IntegrityTokenRequester requester = getOwner(this);
            IntegrityManager manager = getManager(requester);
            IntegrityService service = (IntegrityService) getService(manager);
            // buildTokenBundle returns null unless guardSign() is 0 or more; getTimestamp needs
            // guardValue() of 0 or more, else 0L.
            Bundle tokenBundle = buildTokenBundle(requester, getKey(this), getRequestId(this), getTimestamp(this), 0);
            TokenRequestCallback callback = new TokenRequestCallback(getOwner(this), getTaskSource(this), getRequestId(this));
            IntegrityServiceStub stub = (IntegrityServiceStub) service;
            AndroidUtils.checkTarget(stub);
            Parcel parcel = PlatformBridge.obtainParcel();
            // The parcel is read back in write order: interface token with the stub's packageName,
            // the int 1, the bundle with flags 0, then the callback binder.
            AndroidUtils.writeToken(parcel, getPackageName(stub));
            getErrorCode();
            ActivityHelper.writeInt(parcel, 1);
            ActivityHelper.writeBundle(tokenBundle, parcel, 0);
            PlatformBridge.writeCallback(parcel, callback);
            // transact reaches the stub's onResult only when guardValue() is 0 or more; otherwise
            // nothing is sent and taskSource is left pending by this method.
            transact(stub, 3, parcel);
        } catch (RemoteException e) {
            // Any RemoteException from the steps above lands here and ends taskSource with code
            // -100; trySetException has no effect if the source is already complete.
            IntegrityTokenRequester requester = getOwner(this);
            String key = getKey(this);
            // getRequestId needs guardState() of 0 or less; with guardState() at 1, the id written
            // into the bundle, the one given to the callback and the one logged here are all 0L.
            logError(getErrorLogger(requester), e, AndroidUtils.toText(new byte[]{}), new Object[]{key, AndroidHelper.boxLong(getRequestId(this))});
            trySetFailure(getTaskSource(this), new StandardIntegrityException(-100, e));
        }
    }

    public static boolean trySetFailure(Object o, Object o1) {
        return ObfuscationUtil.guardSign() >= 0 ? ((TaskCompletionSource) o).trySetException((Exception) o1) : false;
    }

    public static boolean isReady(Object o) {
        return AndroidUtils.guardLevel() >= 0 ? IntegrityTokenRequester.isReady((IntegrityTokenRequester) o) : false;
    }

    /**
     * Needs a strictly positive guardSign(), unlike getOwner, getKey and failWith, which accept 0;
     * at guardSign() 0 the service read in execute is null.
     */
    public static IInterface getService(Object o) {
        return ObfuscationUtil.guardSign() > 0 ? ((IntegrityManager) o).service : null;
    }

    public static IntegrityTokenRequester getOwner(Object o) {
        return ObfuscationUtil.guardSign() >= 0 ? ((KeyedRequestTask) o).client3 : null;
    }

    public static String getKey(Object o) {
        return ObfuscationUtil.guardSign() >= 0 ? ((KeyedRequestTask) o).key : null;
    }

    public static void failWith(Object o, Object o1) {
        if (ObfuscationUtil.guardSign() >= 0) {
            ((IntegrityExceptionMapper) o).fail((Exception) o1);
        }
    }

    public static String getPackageName(Object o) {
        return ObfuscationUtil.guardSign() > 0 ? ((ResponseCallback) o).packageName : null;
    }

    public static Bundle buildTokenBundle(Object o, Object o1, long requestId, long timestamp, int flags) {
        return ObfuscationUtil.guardSign() >= 0 ? IntegrityTokenRequester.buildTokenBundle((IntegrityTokenRequester) o, (String) o1, requestId, timestamp, flags) : null;
    }

    public static long getTimestamp(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((KeyedRequestTask) o).timestamp : 0L;
    }

    public static void transact(Object o, int code, Object o2) throws RemoteException {
        if (AndroidHelper.guardValue() >= 0) {
            ((ResponseCallback) o).onResult(code, (Parcel) o2);
        }
    }

    public static TaskCompletionSource getTaskSource(Object o) {
        return AndroidUtils.guardLevel() >= 0 ? ((KeyedRequestTask) o).taskSource : null;
    }

    public static void logError(Object o, Object o1, Object o2, Object o3) {
        if (AndroidUtils.guardLevel() >= 0) {
            ((IntegrityClient) o).logError((RemoteException) o1, (String) o2, (Object[]) o3);
        }
    }

    public static long getRequestId(Object o) {
        return ActivityHelper.guardState() <= 0 ? ((KeyedRequestTask) o).requestId : 0L;
    }

    public static int getErrorCode() {
        return ActivityHelper.guardState() <= 0 ? ErrorCodes.code : 0;
    }

    public static IntegrityClient getErrorLogger(Object o) {
        return ObfuscationUtil.guardSign() >= 0 ? IntegrityTokenRequester.getClient((IntegrityTokenRequester) o) : null;
    }

    public static IntegrityManager getManager(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((IntegrityTokenRequester) o).manager : null;
    }

}
