/*
 * Wraps a FlowableSubscriber and uses the AtomicInteger it extends as a work counter: only the
 * caller that moves it from 0 emits. Amounts requested before the upstream subscription arrives
 * are kept in requested and replayed once it is set. Errors are gathered in an AtomicThrowable and
 * turned into a single terminal signal.
 */
package app.subscriber;

import app.text.Strings;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.flow.FlowableSubscriber;

import app.errors.AtomicThrowable;
import app.errors.ExceptionHelper;

import app.streams.Subscription;

import app.subscription.SubscriptionHelper;

import app.common.ScaleFactors;

/**
 * A Subscriber implementation that serializes access to a downstream Subscriber when
 * emitting onNext, onError and onComplete signals.
 */
public final class SerializedSubscriber extends AtomicInteger
        implements FlowableSubscriber, Subscription {
    public final FlowableSubscriber downstream;

    public final AtomicThrowable errors;

    public volatile boolean terminated;

    public final AtomicLong requested;

    public final AtomicReference<Subscription> subscription;

    public final AtomicBoolean once;

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Subscriber.
     * @param actual the actual Subscriber to wrap, not null (not verified)
     */
    public SerializedSubscriber(FlowableSubscriber actual) {
        this.downstream = actual;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // The downstream is told before the upstream is stored, so a request it makes inside
        // onSubscribe is kept in requested and flushed just after.
        if (once.compareAndSet(false, true)) {

            downstream.onSubscribe(this);

            if (SubscriptionHelper.setOnce(subscription, s)) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    s.request(r);
                }
            }
        } else {
            s.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public final void onComplete() {
        terminated = true;

        FlowableSubscriber a = downstream;
        AtomicThrowable ex = errors;

        // terminate takes any collected error, so a pending error wins over completion.
        if (getAndIncrement() == 0) {
            Throwable ex2 = ExceptionHelper.terminate(ex);
            if (ex2 != null) {
                a.onError(ex2);
            } else {
                a.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        terminated = true;

        FlowableSubscriber a = downstream;
        AtomicThrowable ex = errors;

        // If addThrowable rejects t, it is reported globally instead.
        if (ExceptionHelper.addThrowable(ex, t)) {
            if (getAndIncrement() == 0) {
                a.onError(ExceptionHelper.terminate(ex));
            }
        } else {
            ScaleFactors.reportError(t);
        }
    }

    @Override
    public final void onNext(Object t) {
        // The get() check skips the compare-and-set while another signal holds the counter; an
        // item arriving then is not delivered.
        if (get() == 0 && compareAndSet(0, 1)) {
            FlowableSubscriber a = downstream;

            a.onNext(t);
            // A non-zero result means a terminal signal incremented the counter during emission,
            // so this thread delivers that terminal event in its place.
            if (decrementAndGet() != 0) {
                AtomicThrowable ex = errors;
                Throwable ex2  = ExceptionHelper.terminate(ex);
                if (ex2 != null) {
                    a.onError(ex2);
                } else {
                    a.onComplete();
                }
            }
        }
    }

    @Override
    public final void request(long n) {
        // Zero or negative amounts cancel and signal an IllegalArgumentException, so request(0)
        // ends the stream with an error.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException(Strings.concat(n,
                    "§3.9 violated: positive request amount required but it was ")));
            return;
        }
        AtomicReference<Subscription> s = subscription;
        AtomicLong r = requested;

        Subscription a = s.get();
        if (a != null) {
            a.request(n);
        } else {
            // The subscription is read again in case onSubscribe stored it meanwhile, and
            // getAndSet(0) lets only one of the two paths pass on the pending amount.
            if (SubscriptionHelper.validateRequest(n)) {
                com.bumptech.glide.c_2.e(r, n);
                Subscription a2 = s.get();
                if (a2 != null) {
                    long r2 = r.getAndSet(0L);
                    if (r2 != 0L) {
                        a2.request(r2);
                    }
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // Once terminated, cancel leaves the subscription untouched.
        if (!terminated) {
            SubscriptionHelper.cancel(subscription);
        }
    }
}
