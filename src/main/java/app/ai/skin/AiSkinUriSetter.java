/*
 * Receives a picture Uri and shows it in both the editor image and the preview image of the
 * activity's binding. It never suspends, so each call finishes at once and returns Unit.
 */
package app.ai.skin;

import android.net.Uri;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

public final class AiSkinUriSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Uri given to create until invokeSuspend reads it back. It is typed Object because
     * the lambda's parameters are untyped.
     */
    public Object L$0;
    public final AiSkinActivity this$0;

    public AiSkinUriSetter(AiSkinActivity aiSkinActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aiSkinActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AiSkinUriSetter aiSkinUriSetter = new AiSkinUriSetter(this.this$0, continuation);
        aiSkinUriSetter.L$0 = obj;
        return aiSkinUriSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so every Uri gets its own L$0. A new value cannot
        // overwrite one that is still being applied. The result of invokeSuspend is dropped and
        // Unit is returned.
        AiSkinUriSetter aiSkinUriSetter = (AiSkinUriSetter) create((Uri) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        aiSkinUriSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Uri uri = (Uri) this.L$0;
        AiSkinActivity aiSkinActivity = this.this$0;
        // Both views get the same Uri, editor first and then preview. An empty Uri reaches both
        // views unchanged.
        aiSkinActivity.getBinding().editorImage.setImage(uri);
        aiSkinActivity.getBinding().previewImage.setImageURI(uri);
        return Unit.INSTANCE;
    }
}
