package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import pq.CoroutineScope;

import jn.Unit;
import nn.Continuation2;
import app.coroutine.CoroutineSingletons;
import pn.SuspendLambda;
import app.editor.core.ActivityHost;
import wn.Function2;

/**
 * Asks the hosting activity to refresh, from a coroutine started with a CropImageFragment.
 */
public final class NotifyActivityContinuation extends SuspendLambda implements Function2 {
    public final CropImageFragment fragment;

    public NotifyActivityContinuation(CropImageFragment cropImageFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = cropImageFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new NotifyActivityContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyActivityContinuation notifyActivityContinuation = (NotifyActivityContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        notifyActivityContinuation.invokeSuspend(unit);
        // Always returns Unit, whatever invokeSuspend produced.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        // getActivity returns null once the fragment is detached, and the activity may not
        // implement ActivityHost. In either case the call does nothing.
        FragmentActivity activity = this.fragment.getActivity();
        ActivityHost activityHost2 = activity instanceof ActivityHost ? (ActivityHost) activity : null;
        if (activityHost2 != null) {
            activityHost2.notifyActivity();
        }
        return Unit.INSTANCE;
    }
}
