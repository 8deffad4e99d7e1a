/*
 * Handles the reply to a warm-up request: e notifies the manager through the parent, then lets the
 * requester's exception factory inspect the bundle. A non-null ApiException fails the shared task,
 * and otherwise a long read from the bundle is boxed and set as the task result. Unlike
 * TokenRequestCallback, no token or flow is built here.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class WarmUpCallback extends IntegrityCallbackAdapter {

  /**
   * Same requester as the parent's client, read through getClient to reach the exception factory.
   */
  final IntegrityTokenRequester warmUpClient;

  private final of.z_2 logger = new of.z_2(AndroidUtils.decodeString(new byte[] {}));

  public WarmUpCallback(IntegrityTokenRequester client, TaskCompletionSource completionSource) {
    super(client, completionSource);
    this.warmUpClient = client;
  }

  @Override
  public final void e(Bundle bundle) throws RemoteException {
    // The parent call comes first so the manager is notified whatever the bundle holds.
    super.e(bundle);
    logEvent(getLogger(this), AndroidUtils.decodeString(new byte[] {}), new Object[0]);
    ApiException exception = createException(getExceptionFactory(getClient(this)), bundle);
    if (exception != null) {
      failCompletion(getCompletionSource(this), exception);
    } else {
      long longTime = ActivityHelper.getBundleLong(bundle, AndroidUtils.decodeString(new byte[] {}));

      // The result is the boxed long, so listeners of this task receive a Long rather than a
      // token.
      completeSuccess(getCompletionSource(this), AndroidHelper.boxLong(longTime));
    }
  }

  public static IntegrityTokenRequester getClient(Object o) {
    return ObfuscationUtil.getRank() >= 0 ? ((WarmUpCallback) o).warmUpClient : null;
  }

  public static ApiException createException(Object o, Object o1) {
    // Uses the level check from AndroidHelper; when it is not positive the result is null and e
    // treats the reply as a success.
    return AndroidHelper.getLevel() > 0 ? ((ExceptionFactory) o).createException((Bundle) o1) : null;
  }

  public static boolean failCompletion(Object o, Object o1) {
    return AndroidUtils.getFlag() >= 0 ? ((TaskCompletionSource) o).trySetException((Exception) o1) : false;
  }

  public static TaskCompletionSource getCompletionSource(Object o) {
    return ObfuscationUtil.getRank() > 0 ? ((IntegrityCallbackAdapter) o).completionSource : null;
  }

  public static void logEvent(Object o, Object o1, Object o2) {
    if (ObfuscationUtil.getRank() >= 0) {
      ((of.z_2) o).b((String) o1, (Object[]) o2);
    }
  }

  public static ExceptionFactory getExceptionFactory(Object o) {
    return AndroidUtils.getFlag() > 0 ? IntegrityTokenRequester.getCallback((IntegrityTokenRequester) o) : null;
  }

  public static boolean completeSuccess(Object o, Object o1) {
    return AndroidUtils.getFlag() >= 0 ? ((TaskCompletionSource) o).trySetResult(o1) : false;
  }

  public static of.z_2 getLogger(Object o) {
    return AndroidUtils.getFlag() >= 0 ? ((WarmUpCallback) o).logger : null;
  }
}
