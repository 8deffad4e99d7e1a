/*
 * Sends an integrity token request to a remote service over a binder. execute has the core build a
 * request bundle from the stored bytes and request id, creates a TokenCallback that shares the
 * core and completer, and transacts a parcel holding an interface token, the int 1, the bundle and
 * the callback with code 2. The service later answers through the callback, which completes the
 * completer. On RemoteException the error is logged with the request and the completer is failed
 * with code -100. fail turns a RemoteServiceException into an IntegrityServiceException with code
 * -9 before passing it up. The static helpers gate each access the same way as in
 * DialogTokenOperation.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import nplus.runtime.bridge.PlatformBridge;

import of.ResizeBackgroundGenerationBottomSheetFragment;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class TokenRequestOperation extends ResizeBackgroundGenerationBottomSheetFragment {
    final IntegrityCore core;
    final byte[] bytes;
    final Long requestId;
    final TaskCompletionSource completer;
    /**
     * Kept only as the log's format argument when the remote call fails.
     */
    final IntegrityTokenRequest request;

    public TokenRequestOperation(IntegrityCore r, TaskCompletionSource t, byte[] b, Long l, Parcelable p, TaskCompletionSource t2, IntegrityTokenRequest i) {
        super(t);
        core = r;
        bytes = b;
        requestId = l;
        completer = t2;
        request = i;

    }

    @Override
    public final void fail(Exception e) {
        // Only RemoteServiceException is rewrapped; any other exception reaches the superclass
        // unchanged.
        if (e instanceof of.RemoteServiceException) {
            super.fail(new IntegrityServiceException(-9, e));
        } else {
            super.fail(e);
        }

    }

    @Override
    public final void execute() {
        try {
            IntegrityCore integrityCore = getCore(this);
            of.RemoteService iInterface = (of.RemoteService) getInterface(getBinder(integrityCore));
            // The fourth argument to the core's bundle builder is always null here.
            Bundle bundle = buildBundle(integrityCore, getBytes(this), getRequestId(this), null);
            // A new callback is made for each execute; it shares the completer, so the service's
            // answer settles the same task this method fails on error.
            TokenCallback tokenCallback = new TokenCallback(getCore(this), getCompleter(this));
            of.ServiceProxy stub = (of.ServiceProxy) iInterface;
            AndroidUtils.prepareProxy(stub);
            Parcel data = PlatformBridge.obtainParcel();
            AndroidUtils.writeInterfaceToken(data, getDescriptor(stub));
            // The value is read but not written to the parcel.
            getResultCode();
            // AIDL marker meaning a non-null Parcelable follows; the bundle is written right after
            // it with flags 0.
            ActivityHelper.writeInt(data, 1);
            ActivityHelper.writeBundle(bundle, data, 0);
            PlatformBridge.writeCallback(data, tokenCallback);
            // Transaction code 2 selects the token request; the dialog call uses 3.
            invokeRemote(stub, 2, data);
        } catch (RemoteException remoteException) {
            IntegrityCore integrityCore = getCore(this);
            IntegrityTokenRequest integrityTokenRequest = getRequest(this);
            byte[] messageBytes = new byte[]{};
            // The request object is the single format argument of the logged message.
            logRemoteError(getCallback(integrityCore), remoteException, AndroidUtils.stringFromBytes(messageBytes), new Object[]{integrityTokenRequest});
            failTask(getCompleter(this), new IntegrityServiceException(-100, remoteException));
        }
    }


    public static void invokeRemote(Object stub, int transactionCode, Object params) throws RemoteException {
        if (AndroidHelper.checkGate() >= 0) ((of.RemoteProxy) stub).transact(transactionCode, (Parcel) params);
    }

    public static of.ServiceLogger getCallback(Object core) {
        if (AndroidUtils.checkFlag() > 0) return IntegrityCore.getLogger((IntegrityCore) core);
        return null;
    }

    public static byte[] getBytes(Object tokenRequestOperation) {
        // This gate needs a value strictly below 0; when it fails, the core is handed null bytes.
        if (ActivityHelper.checkLevel() < 0) return ((TokenRequestOperation) tokenRequestOperation).bytes;
        return null;
    }

    public static of.ServiceConnector getBinder(Object integrityCore) {
        if (ActivityHelper.checkLevel() < 0) return ((IntegrityCore) integrityCore).connector;
        return null;
    }

    public static IntegrityCore getCore(Object tokenRequestOperation) {
        if (AndroidHelper.checkGate() > 0) return ((TokenRequestOperation) tokenRequestOperation).core;
        return null;
    }

    public static TaskCompletionSource getCompleter(Object tokenRequestOperation) {
        if (ObfuscationUtil.checkMode() >= 0) return ((TokenRequestOperation) tokenRequestOperation).completer;
        return null;
    }

    public static IntegrityTokenRequest getRequest(Object tokenRequestOperation) {
        if (ActivityHelper.checkLevel() <= 0) return ((TokenRequestOperation) tokenRequestOperation).request;
        return null;
    }

    public static int getResultCode() {
        if (AndroidUtils.checkFlag() > 0) return of.ParcelCompat.flags;
        return 0;
    }

    public static android.os.IInterface getInterface(Object binder) {
        if (ObfuscationUtil.checkMode() > 0) return ((of.ServiceConnector) binder).service;
        return null;
    }

    public static Long getRequestId(Object tokenRequestOperation) {
        if (ActivityHelper.checkLevel() <= 0)  return ((TokenRequestOperation) tokenRequestOperation).requestId;
        return null;
    }

    public static String getDescriptor(Object integrityCore) {
        if (ActivityHelper.checkLevel() < 0) return ((of.RemoteProxy) integrityCore).descriptor;
        return null;
    }

    public static Bundle buildBundle(Object integrityCore, Object bytes, Object requestId, Object r) {
        if (ObfuscationUtil.checkMode() >= 0) return IntegrityCore.buildRequestBundle((IntegrityCore) integrityCore, (byte[]) bytes, (Long) requestId, (Parcelable) r);
        return null;
    }

    public static void logRemoteError(Object presenter, Object e, Object message, Object request) {
        if (AndroidHelper.checkGate() > 0) ((of.ServiceLogger) presenter).error((RemoteException) e, (java.lang.String) message, (java.lang.Object[]) request);
    }

    public static boolean failTask(Object completer, Object exception) {
        // trySetException returns false instead of throwing when the task has already completed.
        if (ActivityHelper.checkLevel() < 0) {
            return ((TaskCompletionSource) completer).trySetException((Exception) exception);
        }
        return false;
    }
}
