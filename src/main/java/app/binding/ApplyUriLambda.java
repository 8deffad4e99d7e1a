/*
 * Coroutine body that passes the string value and the editor state's current editing Uri to the
 * view model's writeImage, then launches the block of a new DelayCoroutine in the view model scope
 * and records its Job as the view model's pending job. EditorStateCollector joins that pending job
 * before it routes a Finished upload state, so this job holds back that routing until it ends.
 */
package app.binding;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyUriLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;
    public final String value;

    public ApplyUriLambda(EditorViewModel viewModel, String value, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyUriLambda(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once; the
        // body's result is dropped and Unit is returned.
        ApplyUriLambda lambda = (ApplyUriLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit ret = Unit.INSTANCE;
        lambda.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        EditorViewModel viewModel = this.viewModel;
        Uri editingUri = viewModel.getEditorState().getValue().getEditingUri();
        viewModel.writeImage(this.value, editingUri, null);
        viewModel.setPendingJob(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayCoroutine().block()));
        return Unit.INSTANCE;
    }
}
