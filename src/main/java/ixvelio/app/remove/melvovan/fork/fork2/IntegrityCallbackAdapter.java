/*
 * Relays the four binder callbacks b, c, d and e to the requester's of.d_2 manager, passing it the
 * completion source held by this adapter. Subclasses override c or e to call this parent first and
 * then settle that source with a result or an error. Each static helper reads a field or makes a
 * call only when a global status or rank check passes, and otherwise returns null or does nothing,
 * so every callback depends on those checks holding.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

class IntegrityCallbackAdapter extends of.q_2 {

  /**
   * Requester whose manager is notified on every callback; subclasses also read its exception
   * factory and package name.
   */
  final IntegrityTokenRequester client;

  /**
   * Subclasses settle this source through trySetResult or trySetException, so only the first
   * outcome takes effect and later ones are ignored.
   */
  final TaskCompletionSource completionSource;

  public IntegrityCallbackAdapter(IntegrityTokenRequester client, TaskCompletionSource completionSource) {
    super(AndroidUtils.decodeString(new byte[] {}));
    this.client = client;
    this.completionSource = completionSource;
  }

  @Override
  public final void b(Bundle bundle) throws RemoteException {
    notifyManager(getManager(getClient(this)), getCompletionSource(this));
  }

  @Override
  public void c(Bundle bundle) throws RemoteException {
    notifyManager(getManager(getClient(this)), getCompletionSource(this));
  }

  @Override
  public final void d(Bundle bundle) throws RemoteException {
    notifyManager(getManager(getClient(this)), getCompletionSource(this));
  }

  @Override
  public void e(Bundle bundle) throws RemoteException {
    notifyManager(getManager(getClient(this)), getCompletionSource(this));
  }

  public static TaskCompletionSource getCompletionSource(Object o) {
    return ActivityHelper.getStatus() < 0 ? ((IntegrityCallbackAdapter) o).completionSource : null;
  }

  public static IntegrityTokenRequester getClient(Object o) {
    return ObfuscationUtil.getRank() > 0 ? ((IntegrityCallbackAdapter) o).client : null;
  }

  /**
   * Hands the completion source to the manager's d method; the whole call is skipped when the
   * status check is not negative.
   */
  public static void notifyManager(Object o, Object o1) {
    if (ActivityHelper.getStatus() < 0) {
      ((of.d_2) o).d((TaskCompletionSource) o1);
    }
  }

  public static of.d_2 getManager(Object o) {
    return ActivityHelper.getStatus() < 0 ? ((IntegrityTokenRequester) o).manager : null;
  }
}
