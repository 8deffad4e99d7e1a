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
 * Shows a message on the hosting activity; the text comes from an optional string resource id.
 */
public final class ShowMessageContinuation extends SuspendLambda implements Function2 {
    public final Integer messageResId;
    public final CropImageFragment fragment;

    public ShowMessageContinuation(Integer num, CropImageFragment cropImageFragment, Continuation2 continuation) {
        super(2, continuation);
        this.messageResId = num;
        this.fragment = cropImageFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowMessageContinuation(this.messageResId, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageContinuation showMessageContinuation = (ShowMessageContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        showMessageContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        Integer messageResId = this.messageResId;
        CropImageFragment fragment = this.fragment;
        // A null resource id gives an empty string, so the host is still called, with empty text.
        String strA = messageResId != null ? fragment.getString(messageResId.intValue()) : null;
        if (strA == null) {
            strA = "";
        }
        // This is null after the fragment detaches, and the cast fails softly when the activity is
        // not an ActivityHost. Either way no message is shown.
        FragmentActivity activity = fragment.getActivity();
        ActivityHost activityHost2 = activity instanceof ActivityHost ? (ActivityHost) activity : null;
        if (activityHost2 != null) {
            activityHost2.showMessage(strA);
        }
        return Unit.INSTANCE;
    }
}
