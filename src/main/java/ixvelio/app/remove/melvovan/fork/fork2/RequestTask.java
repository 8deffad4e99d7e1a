/*
 * Sends a prepare request carrying a nonce to a bound service over Binder. execute builds the
 * bundle through IntegrityTokenRequester.buildPrepareBundle with flags 0 and pairs the owner and
 * taskSource in a WarmUpCallback. It writes token, bundle and callback into one parcel and
 * transacts it with code 2. A RemoteException is logged with the nonce and ends taskSource with
 * code -100. The accessors return their value only when a guard call meets a fixed comparison, and
 * otherwise return null, 0 or false.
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
 * Holds one prepare request: the owner, its nonce and the taskSource that receives Binder
 * failures; the superclass gets client and completionSource.
 */
final class RequestTask extends IntegrityExceptionMapper {

    final IntegrityTokenRequester client2;
    final long nonce;
    final TaskCompletionSource taskSource;

    public RequestTask(IntegrityTokenRequester client, TaskCompletionSource completionSource, int requestCode, long nonce, TaskCompletionSource taskSource) {
        super(client, completionSource);
        this.client2 = client;
        this.nonce = nonce;
        this.taskSource = taskSource;
    }

    // Writes the prepare request into a parcel and sends it with transaction code 2.
    @Override
    public final void execute() {
        // isReady passes the requester's answer when guardState() is 0 or less, but failWith acts
        // only for a negative guardState(); a true answer ends execute with no parcel sent.
        if (isReady(getOwner(this))) {
            failWith(this, new StandardIntegrityException(-2, null));
            return;
        }
        try {
            IntegrityTokenRequester requester = getOwner(this);
            IntegrityManager manager = getManager(requester);
            IntegrityService service = (IntegrityService) getService(manager);
            // getNonce accepts guardLevel() 0 while buildPrepareBundle needs it above 0; with
            // guardLevel() at 0 the nonce is read but the bundle comes back null.
            Bundle prepareBundle = buildPrepareBundle(requester, getNonce(this), 0);
            // Unlike the keyed request, the callback gets no id: only the owner and taskSource.
            WarmUpCallback callback = new WarmUpCallback(getOwner(this), getTaskSource(this));
            IntegrityServiceStub stub = (IntegrityServiceStub) service;
            AndroidUtils.checkTarget(stub);
            Parcel parcel = PlatformBridge.obtainParcel();
            // The parcel is read back in write order: interface token with the stub's packageName,
            // the int 1, the bundle with flags 0, then the callback binder.
            AndroidUtils.writeToken(parcel, getPackageName(stub));
            getErrorCode();
            ActivityHelper.writeInt(parcel, 1);
            ActivityHelper.writeBundle(prepareBundle, parcel, 0);
            PlatformBridge.writeCallback(parcel, callback);
            // transact calls the stub's onResult only for a negative guardState(); otherwise this
            // method sends nothing and leaves taskSource pending.
            transact(stub, 2, parcel);
        } catch (RemoteException e) {
            // Any RemoteException above lands here; trySetFailure also needs a negative
            // guardState() before it completes taskSource with code -100.
            IntegrityTokenRequester requester = getOwner(this);
            long nonceValue = getNonce(this);
            // The nonce, boxed, is the only log argument, and logError runs only when guardLevel()
            // is above 0.
            logError(getErrorLogger(requester), e, AndroidUtils.toText(new byte[]{}), new Object[]{AndroidHelper.boxLong(nonceValue)});
            trySetFailure(getTaskSource(this), new StandardIntegrityException(-100, e));
        }
    }

    /**
     * Gated on a negative guardState(), where the other two tasks read the manager for any
     * guardValue() of 0 or more.
     */
    public static IntegrityManager getManager(Object o) {
        return ActivityHelper.guardState() < 0 ? ((IntegrityTokenRequester) o).manager : null;
    }

    public static void logError(Object o, Object o1, Object o2, Object o3) {
        if (AndroidUtils.guardLevel() > 0) {
            ((IntegrityClient) o).logError((RemoteException) o1, (String) o2, (Object[]) o3);
        }
    }

    public static IInterface getService(Object o) {
        return ObfuscationUtil.guardSign() >= 0 ? ((IntegrityManager) o).service : null;
    }

    public static boolean isReady(Object o) {
        return ActivityHelper.guardState() <= 0 ? IntegrityTokenRequester.isReady((IntegrityTokenRequester) o) : false;
    }

    public static int getErrorCode() {
        return ActivityHelper.guardState() <= 0 ? ErrorCodes.code : 0;
    }

    public static String getPackageName(Object o) {
        return AndroidUtils.guardLevel() > 0 ? ((ResponseCallback) o).packageName : null;
    }

    public static IntegrityClient getErrorLogger(Object o) {
        return AndroidHelper.guardValue() > 0 ? IntegrityTokenRequester.getClient((IntegrityTokenRequester) o) : null;
    }

    public static IntegrityTokenRequester getOwner(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((RequestTask) o).client2 : null;
    }

    public static TaskCompletionSource getTaskSource(Object o) {
        return ActivityHelper.guardState() <= 0 ? ((RequestTask) o).taskSource : null;
    }

    public static boolean trySetFailure(Object o, Object o1) {
        return ActivityHelper.guardState() < 0 ? ((TaskCompletionSource) o).trySetException((Exception) o1) : false;
    }

    public static void transact(Object o, int code, Object o2) throws RemoteException {
        if (ActivityHelper.guardState() < 0) {
            ((ResponseCallback) o).onResult(code, (Parcel) o2);
        }
    }

    public static Bundle buildPrepareBundle(Object o, long nonce, int flags) {
        return AndroidUtils.guardLevel() > 0 ? IntegrityTokenRequester.buildPrepareBundle((IntegrityTokenRequester) o, nonce, flags) : null;
    }

    public static long getNonce(Object o) {
        return AndroidUtils.guardLevel() >= 0 ? ((RequestTask) o).nonce : 0L;
    }

    public static void failWith(Object o, Object o1) {
        if (ActivityHelper.guardState() < 0) {
            ((IntegrityExceptionMapper) o).fail((Exception) o1);
        }
    }

}
