/*
 * Wraps a ConditionalSubscriber and passes signals on to it, while acting as that subscriber's
 * subscription so request and cancel go straight upstream. onSubscribe must run before request,
 * cancel, isEmpty or clear, since those dereference upstream or queue. queue is set only when the
 * upstream is itself a QueueSubscription. The done flag makes termination one-shot, and fusion is
 * delegated to the upstream queue, with the granted mode kept in sourceMode for subclasses.
 */
package app.subscriber;

import app.common.ScaleFactors;

import app.constraints.ConstraintsFactory;

import app.fusion.ConditionalSubscriber;
import app.fusion.QueueSubscription;

import app.streams.Subscription;

import app.subscription.SubscriptionHelper;

/**
 * Abstract base class for ConditionalSubscriber implementations that support fusion.
 *
 * @see SimpleFuseableSubscriber
 */
public abstract class FuseableSubscriberBase implements ConditionalSubscriber, QueueSubscription {
    public final ConditionalSubscriber     downstream;
    public       QueueSubscription        queue;
    public       boolean    done;
    public       Subscription    upstream;
    public       int        sourceMode;

    /**
     * @param downstream the Subscriber to wrap
     */
    public FuseableSubscriberBase(ConditionalSubscriber downstream) {
        this.downstream = downstream;
    }

    /**
     * Cancels the upstream and signals the given error.
     * @param ex the error to signal
     */
    public final void cancelOnError(Throwable ex) {
        // throwIfFatal runs before cancelling, so if it throws, upstream is not cancelled and
        // onError is not called.
        ConstraintsFactory.throwIfFatal(ex);
        upstream.cancel();
        onError(ex);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate decides whether s is accepted given the current upstream; if it is refused, no
        // field changes and the downstream is not told.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            if (s instanceof QueueSubscription) {
                queue = (QueueSubscription)s;
            }

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A second onError is reported globally instead of reaching the downstream, and a second
        // onComplete below is dropped.
        if (done) {
            ScaleFactors.reportError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void request(long n) {
        upstream.request(n);
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final boolean offer(Object v1) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    // -------------------------------------------------------------------------------------
    // Fusion support
    // -------------------------------------------------------------------------------------

    @Override
    public int requestFusion(int mode) {
        QueueSubscription qs = queue;

        // fusion is refused when the boundary flag (4) is requested
        if (qs != null && (mode & 4) == 0) {
            // For example, mode 1 passes the guard and is forwarded, but mode 5 (1 plus flag 4)
            // gets 0 without asking the source.
            int m = qs.requestFusion(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }
}
