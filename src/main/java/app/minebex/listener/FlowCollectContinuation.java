/*
 * Continuation that re-enters a FlowCollector's emit with null, passing itself so emit can read
 * the stored result and label.
 */
package app.minebex.listener;

import app.binding.FlowCollector;

import continuation.Continuation;

import coroutinebase.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollector collector;

   public FlowCollectContinuation(FlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label before the call and keeps the lower bits intact.
      this.label |= Integer.MIN_VALUE;
      FlowCollector target = this.collector;
      return target.emit((Object) null, this);
   }
}
