package app.enhance.ui;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.q_2;

import ixvelio.app.remove.network.model.AdditionFaceResponse;

public final class FacesAdditionLambda extends pn.j implements wn.p_2 {
    public Object result;
    public final EnhanceViewModel viewModel;

    public FacesAdditionLambda(EnhanceViewModel viewModel, nn.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final nn.e_2 create(Object value, nn.e_2 completion) {
        FacesAdditionLambda lambda = new FacesAdditionLambda(this.viewModel, completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FacesAdditionLambda) create((pq.c0_2) p1, (nn.e_2) p2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q_2.s($result);
        pq.c0_2 $this$launch = (pq.c0_2) this.result;
        // A null faces list is replaced by kn.w_2.a, so the flattening step never gets a null
        // entry.
        Iterable $this$mapTo$iv$iv = (Iterable) this.viewModel.faceResponses;
        ArrayList destination$iv$iv = new ArrayList(kn.q_2.R($this$mapTo$iv$iv, 10));
        List it;
        for (AdditionFaceResponse item$iv$iv : (Iterable<AdditionFaceResponse>) $this$mapTo$iv$iv) {
            it = item$iv$iv.getFaces();
            if (it == null) {
                it = kn.w_2.a;
            }
            destination$iv$iv.add(it);
        }
        // Launch one IO job per face of all responses
        int index = 0;
        // Each flattened entry is cast to String and used as a face id. A non-String entry throws
        // ClassCastException.
        for (Object item$iv : kn.q_2.S(destination$iv$iv)) {
            int nextIndex = index + 1;
            if (index < 0) {
                kn.p_2.Q();
                throw null;
            }
            String faceId = (String) item$iv;
            // Workers are launched as jobs in this scope. The loop doesn't wait for them, so this
            // block may finish before any face is processed.
            pq.e0_2.x($this$launch, wq.d_2.b, null, new FaceAdditionWorker(this.viewModel, faceId, null), 2);
            index = nextIndex;
        }
        return jn.c0_2.a;
    }
}
