/*
 * Handles the reply to a token request, where c turns the reply bundle into either a failure or a
 * dialog integrity token after the parent has notified the manager. The requester's exception
 * factory inspects the bundle first, and a non-null ApiException fails the shared task. Otherwise
 * a long and a nonce string are read from the bundle, a TokenRequestTask is built around this
 * callback, and both go into an IntegrityRequestBuilder whose built token completes the task. The
 * start time given to the constructor is read back later by that task when it launches a flow.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class TokenRequestCallback extends IntegrityCallbackAdapter {

  /**
   * Same requester as the parent's client, kept here so the static helpers can reach it through
   * this type.
   */
  final IntegrityTokenRequester tokenClient;

  private final of.z_2 logger = new of.z_2(AndroidUtils.decodeString(new byte[] {}));

  /**
   * Creation time supplied by the caller; it is read only through getStartTimeMillis and ends up
   * written into the flow bundle.
   */
  private final long startTimeMillis;

  public TokenRequestCallback(
      IntegrityTokenRequester client, TaskCompletionSource completionSource, long startTimeMillis) {
    super(client, completionSource);
    this.tokenClient = client;
    this.startTimeMillis = startTimeMillis;
  }

  @Override
  public final void c(Bundle bundle) throws RemoteException {
    // Runs the parent's manager notification before the bundle is examined, so the manager is told
    // even when the reply carries an error.
    super.c(bundle);
    logEvent(getLogger(this), AndroidUtils.decodeString(new byte[] {}), new Object[0]);
    ApiException exception = createException(getExceptionFactory(getClient(this)), bundle);

    // A null result from the factory means success, and the bundle is then treated as carrying
    // token data.
    if (exception != null) {
      failCompletion(getCompletionSource(this), exception);
    } else {
      long longTime = ActivityHelper.getBundleLong(bundle, AndroidUtils.decodeString(new byte[] {}));

      // The flow keeps a reference to this callback so a later launch can reach the same requester
      // and start time.
      TokenRequestTask pendingFlow =
          new TokenRequestTask(this, getPackageName(getClient(this)), longTime);

      TaskCompletionSource source = getCompletionSource(this);
      IntegrityRequestBuilder requestBuilder = new IntegrityRequestBuilder();
      applyNonce(requestBuilder, AndroidUtils.getBundleString(bundle, AndroidUtils.decodeString(new byte[] {})));

      applyProvider(requestBuilder, pendingFlow);
      // trySetResult ignores the token if the source was already completed.
      completeSuccess(source, buildToken(requestBuilder));
    }
  }

  /**
   * Yields 0 instead of the stored time when the flag check is not positive.
   */
  public static long getStartTimeMillis(Object o) {
    return AndroidUtils.getFlag() > 0 ? ((TokenRequestCallback) o).startTimeMillis : 0L;
  }

  public static long timestampOf(TokenRequestCallback bk_) {
    return getStartTimeMillis(bk_);
  }

  public static ExceptionFactory getExceptionFactory(Object o) {
    return ActivityHelper.getStatus() < 0 ? IntegrityTokenRequester.getCallback((IntegrityTokenRequester) o) : null;
  }

  public static DialogIntegrityToken buildToken(Object o) {
    return ActivityHelper.getStatus() <= 0 ? ((IntegrityRequestBuilder) o).build() : null;
  }

  public static String getPackageName(Object o) {
    return ObfuscationUtil.getRank() >= 0 ? IntegrityTokenRequester.getPackageName((IntegrityTokenRequester) o) : null;
  }

  public static IntegrityTokenRequester getClient(Object o) {
    return ActivityHelper.getStatus() < 0 ? ((TokenRequestCallback) o).tokenClient : null;
  }

  public static void logEvent(Object o, Object o1, Object o2) {
    if (ActivityHelper.getStatus() <= 0) {
      ((of.z_2) o).b((String) o1, (Object[]) o2);
    }
  }

  public static ApiException createException(Object o, Object o1) {
    return AndroidUtils.getFlag() >= 0 ? ((ExceptionFactory) o).createException((Bundle) o1) : null;
  }

  public static boolean failCompletion(Object o, Object o1) {
    return ActivityHelper.getStatus() < 0 ? ((TaskCompletionSource) o).trySetException((Exception) o1) : false;
  }

  public static of.z_2 getLogger(Object o) {
    return ActivityHelper.getStatus() < 0 ? ((TokenRequestCallback) o).logger : null;
  }

  public static IntegrityTokenRequestBuilder applyNonce(Object o, Object o1) {
    return ActivityHelper.getStatus() <= 0 ? ((IntegrityRequestBuilder) o).setNonce((String) o1) : null;
  }

  public static TaskCompletionSource getCompletionSource(Object o) {
    return ObfuscationUtil.getRank() >= 0 ? ((IntegrityCallbackAdapter) o).completionSource : null;
  }

  public static IntegrityTokenRequestBuilder applyProvider(Object o, Object o1) {
    return AndroidUtils.getFlag() >= 0 ? ((IntegrityRequestBuilder) o).setProvider((PendingFlow) o1) : null;
  }

  public static boolean completeSuccess(Object o, Object o1) {
    return ActivityHelper.getStatus() <= 0 ? ((TaskCompletionSource) o).trySetResult(o1) : false;
  }
}
