/*
 * Subscriber that hands items to a RetryPolicy callback and errors to a DispatchHelper, keeping
 * its Subscription in the AtomicReference it extends. The CANCELLED marker doubles as the terminal
 * state. onError and onComplete store it before running callbacks, and onNext ignores items once
 * it is there. A failure in onNext or onSubscribe cancels the subscription and is routed through
 * onError.
 */
package app.subscriber;

import app.actions.Action;

import app.tasks.RetryPolicy;

import java.util.concurrent.atomic.AtomicReference;

import app.flow.FlowableSubscriber;

import app.functions.Functions;

import app.util.DispatchHelper;

import app.common.ScaleFactors;

import app.consumers.SubscriptionConsumer;

import app.constraints.ConstraintsFactory;

import app.exceptions.CompositeException;

import app.lifecycle.Item;

import app.streams.Subscription;

import app.subscription.SubscriptionHelper;

/**
 * A Subscriber implementation that hands the upstream signals to callbacks and
 * exposes a dispose() method.
 */
public final class LambdaSubscriber extends AtomicReference<Subscription>
        implements FlowableSubscriber, Subscription, Item {

    public final RetryPolicy nextConsumer;

    public final DispatchHelper errorConsumer;

    public final Action                onComplete;

    public final SubscriptionConsumer onSubscribe;

    /**
     * Constructs a LambdaSubscriber with the default error, completion and subscription callbacks.
     *
     * @param onNext                   the callback action for the upstream onNext notification.
     */
    public LambdaSubscriber(RetryPolicy onNext) {
        this.nextConsumer = onNext;
        // The only constructor fills the error, completion and subscription handlers with shared
        // defaults, so onNext is the only caller-supplied callback.
        this.errorConsumer = Functions.DEFAULT_ERROR_CONSUMER;
        this.onComplete = Functions.DEFAULT_COMPLETE_ACTION;
        this.onSubscribe = SubscriptionConsumer.INSTANCE;
    }

    @Override
    public final void onNext(Object t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                nextConsumer.accept(t);
            } catch (Throwable ex) {
                ConstraintsFactory.throwIfFatal(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // lazySet runs before the callback so that any later signal sees CANCELLED. If the
            // error consumer throws, both errors are reported together as a CompositeException.
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                errorConsumer.accept(t);
            } catch (Throwable ex) {
                ConstraintsFactory.throwIfFatal(ex);
                ScaleFactors.reportError(new CompositeException(t, ex));
            }
        } else {
            // Errors arriving after termination or cancellation cannot reach the consumer, so they
            // are reported globally.
            ScaleFactors.reportError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                onComplete.getClass();
            } catch (Throwable ex) {
                ConstraintsFactory.throwIfFatal(ex);
                ScaleFactors.reportError(ex);
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce stores s only if no subscription is held yet. The consumer then receives this
        // subscriber, and if it throws, s is cancelled and the error is delivered.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                ConstraintsFactory.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void request(long n) {
        get().request(n);
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }
}
