/*
 * Passes signals from an upstream to a FlowableSubscriber and acts as that subscriber's
 * subscription, forwarding request and cancel unchanged. onSubscribe stores the upstream, also
 * keeping it as queue when it is a QueueSubscription, before handing this object downstream.
 * request, cancel, isEmpty and clear assume that has already happened. done makes termination
 * one-shot, and fusion requests go to the upstream queue, with a granted mode saved in sourceMode.
 */
package app.subscriber;

import app.common.ScaleFactors;

import app.flow.FlowableSubscriber;

import app.fusion.QueueSubscription;

import app.streams.Subscription;

import app.subscription.SubscriptionHelper;

/**
 * Abstract base class for FlowableSubscriber implementations that support fusion.
 */
public abstract class SimpleFuseableSubscriber implements FlowableSubscriber, QueueSubscription {
    public final FlowableSubscriber     downstream;
    public       QueueSubscription        queue;
    public       boolean    done;
    public       Subscription    upstream;
    public       int        sourceMode;

    /**
     * @param downstream the Subscriber to wrap
     */
    public SimpleFuseableSubscriber(FlowableSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription s) {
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
        // For example, an onError after onComplete is not forwarded but goes to
        // ScaleFactors.reportError, because done is already true.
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
            // A non-zero reply means the source accepted a fusion mode; zero leaves sourceMode as
            // it was.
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
