/*
 * Adapts task failures for the integrity client by rewrapping of.e_2 exceptions as
 * StandardIntegrityException, with code -2 when the client reports ready and -9 otherwise, while
 * any other exception passes to the parent unchanged.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import com.google.android.gms.tasks.TaskCompletionSource;

import of.a0_2;

import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

abstract class IntegrityExceptionMapper extends a0_2 {

  final IntegrityTokenRequester client;

  public IntegrityExceptionMapper(IntegrityTokenRequester client, TaskCompletionSource completionSource) {
    super(completionSource);
    this.client = client;
  }

  // Wraps of.e_2 failures in a StandardIntegrityException whose code depends on the client's state.
  @Override
  public final void a(Exception e) {
    if (!(e instanceof of.e_2)) {
      super.a(e);
    } else if (isReady(getClient(this))) {
      super.a(new StandardIntegrityException(-2, e));
    } else {
      super.a(new StandardIntegrityException(-9, e));
    }
  }

  /**
   * Returns false without consulting the requester when the rank check is not positive, which
   * sends an of.e_2 failure to code -9.
   */
  public static boolean isReady(Object o) {
    return ObfuscationUtil.getRank() > 0 ? IntegrityTokenRequester.isReady((IntegrityTokenRequester) o) : false;
  }

  public static IntegrityTokenRequester getClient(Object o) {
    return ObfuscationUtil.getRank() >= 0 ? ((IntegrityExceptionMapper) o).client : null;
  }
}
