/*
 * Sends a dialog request to a bound service over Binder and reports Binder failures to a task.
 * execute reads the owning IntegrityTokenRequester, its manager and that manager's service. It
 * asks the requester's DialogLauncher for a DialogCallback bound to the activity, taskSource and
 * manager. It then writes token, bundle and that callback into one parcel and transacts it. Every
 * field and collaborator is read through a static accessor that returns the value only when a
 * guard call meets a fixed comparison, and otherwise returns null, 0 or false.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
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
 * The superclass receives client and completionSource, while taskSource is kept here separately; a
 * Binder failure in execute is reported on taskSource, not through the superclass.
 */
final class DialogTask extends IntegrityExceptionMapper {

    final IntegrityTokenRequester client4;
    final Bundle bundle;
    final Activity activity;
    final TaskCompletionSource taskSource;
    /**
     * Read only in the error path, as the single argument passed to logError.
     */
    final int requestCode;

    public DialogTask(IntegrityTokenRequester client, TaskCompletionSource completionSource, Bundle bundle, Activity activity, TaskCompletionSource taskSource, int requestCode) {
        super(client, completionSource);
        this.client4 = client;
        this.bundle = bundle;
        this.activity = activity;
        this.taskSource = taskSource;
        this.requestCode = requestCode;
    }

    // Writes the dialog request into a parcel and sends it with transaction code 6.
    @Override
    public final void execute() {
        // isReady yields the requester's own answer only when guardState() is negative, otherwise
        // false; when it yields true the task fails through the superclass with code -2 and no
        // parcel is built.
        if (isReady(getOwner(this))) {
            failWith(this, new StandardIntegrityException(-2, null));
            return;
        }
        try {
            IntegrityTokenRequester requester = getOwner(this);
            IntegrityManager manager = getManager(requester);
            IntegrityService service = (IntegrityService) getService(manager);
            Bundle dialogBundle = getBundle(this);
            DialogLauncher launcher = getListener(requester);
            // The DialogCallback returned by the launcher is the binder written last into the
            // parcel, so it has to exist before the parcel is filled.
            DialogCallback dialogCallback = launchDialog(launcher, getActivity(this), getTaskSource(this), manager);
            IntegrityServiceStub stub = (IntegrityServiceStub) service;
            AndroidUtils.checkTarget(stub);
            Parcel parcel = PlatformBridge.obtainParcel();
            // A Binder parcel is read back in write order, so the sequence here must stay:
            // interface token with the stub's packageName, the int 1, the bundle with flags 0,
            // then the callback.
            AndroidUtils.writeToken(parcel, getPackageName(stub));
            getErrorCode();
            ActivityHelper.writeInt(parcel, 1);
            ActivityHelper.writeBundle(dialogBundle, parcel, 0);
            PlatformBridge.writeCallback(parcel, dialogCallback);
            // transact forwards the parcel to the stub's onResult only when guardLevel() is above
            // 0; at 0 this method returns without sending and without completing taskSource.
            transact(stub, 6, parcel);
        } catch (RemoteException e) {
            // Any RemoteException from the steps above lands here; the error is logged, then
            // taskSource gets code -100 wrapping the exception, and trySetException leaves an
            // already completed source as it is.
            IntegrityTokenRequester requester = getOwner(this);
            int requestCode = getRequestCode(this);
            // getRequestCode returns the field only for a strictly positive guardValue(); with
            // guardValue() at 0 getOwner still returns the requester (it accepts 0), but the code
            // would read 0 and logError, which also needs a positive value, skips the log.
            logError(getClient(requester), e, AndroidUtils.toText(new byte[]{}), new Object[]{AndroidUtils.boxInt(requestCode)});
            trySetFailure(getTaskSource(this), new StandardIntegrityException(-100, e));
        }
    }

    public static void transact(Object o, int code, Object o2) throws RemoteException {
        if (AndroidUtils.guardLevel() > 0) {
            ((ResponseCallback) o).onResult(code, (Parcel) o2);
        }
    }

    public static IntegrityManager getManager(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((IntegrityTokenRequester) o).manager : null;
    }

    public static TaskCompletionSource getTaskSource(Object o) {
        return AndroidUtils.guardLevel() >= 0 ? ((DialogTask) o).taskSource : null;
    }

    public static IInterface getService(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((IntegrityManager) o).service : null;
    }

    public static int getRequestCode(Object o) {
        return AndroidHelper.guardValue() > 0 ? ((DialogTask) o).requestCode : 0;
    }

    public static void failWith(Object o, Object o1) {
        if (ObfuscationUtil.guardSign() >= 0) {
            ((IntegrityExceptionMapper) o).fail((Exception) o1);
        }
    }

    /**
     * isReady, getBundle and launchDialog pass their value only for a negative guardState(), while
     * getActivity and trySetFailure also accept 0.
     */
    public static boolean isReady(Object o) {
        return ActivityHelper.guardState() < 0 ? IntegrityTokenRequester.isReady((IntegrityTokenRequester) o) : false;
    }

    public static Bundle getBundle(Object o) {
        return ActivityHelper.guardState() < 0 ? ((DialogTask) o).bundle : null;
    }

    /**
     * Reads ErrorCodes.code; execute calls it without using the result.
     */
    public static int getErrorCode() {
        return AndroidHelper.guardValue() > 0 ? ErrorCodes.code : 0;
    }

    public static DialogCallback launchDialog(Object o, Object o1, Object o2, Object o3) {
        return ActivityHelper.guardState() < 0 ? ((DialogLauncher) o).launch((Activity) o1, (TaskCompletionSource) o2, (IntegrityManager) o3)
                : null;
    }

    public static Activity getActivity(Object o) {
        return ActivityHelper.guardState() <= 0 ? ((DialogTask) o).activity : null;
    }

    public static IntegrityTokenRequester getOwner(Object o) {
        return AndroidHelper.guardValue() >= 0 ? ((DialogTask) o).client4 : null;
    }

    public static DialogLauncher getListener(Object o) {
        return AndroidHelper.guardValue() >= 0 ? IntegrityTokenRequester.getListener((IntegrityTokenRequester) o) : null;
    }

    public static IntegrityClient getClient(Object o) {
        return ObfuscationUtil.guardSign() >= 0 ? IntegrityTokenRequester.getClient((IntegrityTokenRequester) o) : null;
    }

    public static void logError(Object o, Object o1, Object o2, Object o3) {
        if (AndroidHelper.guardValue() > 0) {
            ((IntegrityClient) o).logError((RemoteException) o1, (String) o2, (Object[]) o3);
        }
    }

    public static String getPackageName(Object o) {
        return ObfuscationUtil.guardSign() > 0 ? ((ResponseCallback) o).packageName : null;
    }

    public static boolean trySetFailure(Object o, Object o1) {
        return ActivityHelper.guardState() <= 0 ? ((TaskCompletionSource) o).trySetException((Exception) o1) : false;
    }

}
