/*
 * Sends a dialog request to a remote service over a binder and routes a transport failure into a
 * task. execute reads the core, its connector and the connected service, then builds a
 * DialogCallback from the core's launcher, the activity and the completer. It writes an interface
 * token, the int 1, the bundle and the callback into a parcel and transacts with code 3. On
 * RemoteException it logs the error with the dialog id and fails the completer with code -100.
 * Each static helper casts its Object arguments and reads a field or makes a call only when its
 * gate check passes; otherwise it returns null, 0 or false, or does nothing.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import nplus.runtime.bridge.PlatformBridge;

import of.ResizeBackgroundGenerationBottomSheetFragment;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class DialogTokenOperation extends ResizeBackgroundGenerationBottomSheetFragment {
    final IntegrityCore core;
    final Bundle bundle;
    final Activity activity;
    /**
     * Task source that receives the dialog result through the callback and is failed on a
     * RemoteException; it is stored apart from the one handed to the superclass.
     */
    final TaskCompletionSource completer;
    /**
     * Used only as the format argument when a remote error is logged.
     */
    final int dialogId;


    public DialogTokenOperation(IntegrityCore r, TaskCompletionSource t, Bundle b, Activity a, TaskCompletionSource t2, int i) {
        super(t);
        core = r;
        bundle = b;
        activity = a;
        completer = t2;
        dialogId = i;
    }

    @Override
    public final void execute() {
        try {
            IntegrityCore integrityCore = getCore(this);
            // The connector's service is cast to RemoteService here and to ServiceProxy below, so
            // the connector must already hold a proxy of that type.
            of.RemoteService iInterface = (of.RemoteService) getInterface(getBinder(integrityCore));
            Bundle bundle = getBundle(this);
            // The callback is built before the parcel because it is written into it; the remote
            // side answers through this object, which completes the same completer.
            DialogCallback dialogCallback = buildDialog(getDialogLauncher(integrityCore), getActivity(this), getCompleter(this), getBinder(integrityCore));
            of.ServiceProxy stub = (of.ServiceProxy) iInterface;
            AndroidUtils.prepareProxy(stub);
            Parcel data = PlatformBridge.obtainParcel();
            AndroidUtils.writeInterfaceToken(data, getDescriptor(stub));
            // The value is read but not written to the parcel.
            resultCode();
            // The usual AIDL marker that a non-null Parcelable follows; the bundle is then written
            // with flags 0.
            ActivityHelper.writeInt(data, 1);
            ActivityHelper.writeBundle(bundle, data, 0);
            PlatformBridge.writeCallback(data, dialogCallback);
            // Transaction code 3 selects the dialog call; the token request in
            // TokenRequestOperation uses 2.
            invokeRemote(stub, 3, data);
        } catch (RemoteException remoteException) {
            IntegrityCore integrityCore = getCore(this);
            int dialogId = getDialogId(this);
            byte[] messageBytes = new byte[]{};
            // The dialog id is boxed into a one-element array that serves as the log's format
            // arguments.
            logRemoteError(getHandle(integrityCore), remoteException, AndroidUtils.stringFromBytes(messageBytes), new Object[]{AndroidUtils.boxValue(dialogId)});
            // trySetException returns false instead of throwing if the task has already completed,
            // so a late failure cannot crash this path.
            failTask(getCompleter(this), new IntegrityServiceException(-100, remoteException));
        }
    }


    public static DialogLauncher getDialogLauncher(Object integrityCore) {
        // This gate passes on values of 0 or less, unlike most of the others, which need a value
        // above 0.
        if (ActivityHelper.checkLevel() <= 0) return IntegrityCore.getDialogLauncher((IntegrityCore) integrityCore);
        return null;
    }

    public static of.ServiceConnector getBinder(Object integrityCore) {
        if (ObfuscationUtil.checkMode() > 0) return ((IntegrityCore) integrityCore).connector;
        return null;
    }

    public static of.ServiceLogger getHandle(Object core) {
        if (AndroidHelper.checkGate() > 0) return IntegrityCore.getLogger((IntegrityCore) core);
        return null;
    }

    public static int resultCode() {
        if (AndroidUtils.checkFlag() > 0) return of.ParcelCompat.flags;
        return 0;
    }

    public static boolean failTask(Object completer, Object exception) {
        if (AndroidHelper.checkGate() > 0) {
            return ((TaskCompletionSource) completer).trySetException((Exception) exception);
        }
        return false;
    }

    public static Bundle getBundle(Object dialogTokenOperation) {
        if (AndroidHelper.checkGate() > 0)  return ((DialogTokenOperation) dialogTokenOperation).bundle;
        return null;
    }


    /**
     * When the gate fails the transaction is skipped and no exception is raised, so execute ends
     * without completing the task.
     */
    public static void invokeRemote(Object stub, int transactionCode, Object params) throws RemoteException {
        if (AndroidHelper.checkGate() >= 0) ((of.RemoteProxy) stub).transact(transactionCode, (Parcel) params);
    }

    public static int getDialogId(Object dialogTokenOperation) {
        if (ActivityHelper.checkLevel() <= 0) return ((DialogTokenOperation) dialogTokenOperation).dialogId;
        return 0;
    }

    public static android.os.IInterface getInterface(Object binder) {
        if (AndroidUtils.checkFlag() > 0) return ((of.ServiceConnector) binder).service;
        return null;
    }

    public static IntegrityCore getCore(Object dialogTokenOperation) {
        if (AndroidHelper.checkGate() > 0)  return ((DialogTokenOperation) dialogTokenOperation).core;
        return null;
    }
    public static void logRemoteError(Object presenter, Object e, Object message, Object request) {
        if (ActivityHelper.checkLevel() <= 0) ((of.ServiceLogger) presenter).error((RemoteException) e, (java.lang.String) message, (java.lang.Object[]) request);
    }

    public static String getDescriptor(Object integrityCore) {
        if (AndroidHelper.checkGate() >= 0) return ((of.RemoteProxy) integrityCore).descriptor;
        return null;
    }

    public static TaskCompletionSource getCompleter(Object tokenRequestOperation) {
        if (AndroidHelper.checkGate() > 0) return ((DialogTokenOperation) tokenRequestOperation).completer;
        return null;
    }

    public static DialogCallback buildDialog(Object launcher, Object activity, Object completer, Object binder) {
        // The launcher creates the callback; a null launcher from a failed gate check would throw
        // NullPointerException here, which the RemoteException handler does not catch.
        if (AndroidHelper.checkGate() >= 0) return ((DialogLauncher) launcher).createCallback((Activity) activity, (TaskCompletionSource) completer, (of.ServiceConnector) binder);
        return null;
    }

    public static Activity getActivity(Object dialogTokenOperation) {
        if (ActivityHelper.checkLevel() <= 0)  return ((DialogTokenOperation) dialogTokenOperation).activity;
        return null;
    }
}
