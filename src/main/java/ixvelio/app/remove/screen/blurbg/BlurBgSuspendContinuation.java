/*
 * Carries BlurBgViewModel.awaitResult across a suspension. result holds the value it is resumed
 * with and label holds its state. invokeSuspend feeds both back by calling awaitResult again with
 * this continuation.
 */
package ixvelio.app.remove.screen.blurbg;

import pn.ContinuationImpl;

public final class BlurBgSuspendContinuation extends ContinuationImpl {
  public final BlurBgViewModel receiver;
  public BlurBgViewModel parent;
  public Object result;
  public int label;

  public BlurBgSuspendContinuation(BlurBgViewModel receiver, ContinuationImpl continuation) {
    super(continuation);
    this.receiver = receiver;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumed call for the suspend state machine.
    this.label |= Integer.MIN_VALUE;
    return BlurBgViewModel.awaitResult(receiver, null, this);
  }
}
