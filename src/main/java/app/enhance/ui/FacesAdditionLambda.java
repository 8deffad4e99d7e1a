/*
 * Coroutine body that starts one background job per face id found across the view model's face
 * responses. It collects each response's faces list, flattens those lists in order into one
 * sequence, and launches a FaceAdditionWorker on the IO dispatcher for every id, in the scope
 * passed to invoke. The body returns right after launching, so it doesn't wait for the workers.
 */
package app.enhance.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.network.model.AdditionFaceResponse;

public final class FacesAdditionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create stores the coroutine scope argument here, and invokeSuspend casts it back to
     * CoroutineScope.
     */
    public Object result;
    public final EnhanceViewModel viewModel;

    public FacesAdditionLambda(EnhanceViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FacesAdditionLambda lambda = new FacesAdditionLambda(this.viewModel, completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FacesAdditionLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope $this$launch = (CoroutineScope) this.result;
        // A null faces list is replaced by an empty list, so the flattening step never gets a null
        // entry.
        Iterable $this$mapTo$iv$iv = (Iterable) this.viewModel.faceResponses;
        // Presized to the number of responses, or to 10 if the source isn't a Collection.
        ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv, 10));
        List it;
        for (AdditionFaceResponse item$iv$iv : (Iterable<AdditionFaceResponse>) $this$mapTo$iv$iv) {
            it = item$iv$iv.getFaces();
            if (it == null) {
                it = CollectionsKt.emptyList();
            }
            destination$iv$iv.add(it);
        }
        // Launch one IO job per face of all responses
        int index = 0;
        for (Object item$iv : CollectionsKt.flatten(destination$iv$iv)) {
            int nextIndex = index + 1;
            // The index serves only as an overflow check: past Integer.MAX_VALUE items it turns
            // negative, and throwIndexOverflow throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String faceId = (String) item$iv;
            // Example: responses whose faces are [a, b] and null give the flattened list [a, b],
            // so two workers start, one for a and one for b.
            BuildersKt.launch($this$launch, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FaceAdditionWorker(this.viewModel, faceId, null));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
