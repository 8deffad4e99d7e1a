/*
 * A suspend lambda that takes a ScopeHolder and acts on the image picker activity without
 * suspending. invoke builds a new instance through create, stores the ScopeHolder in result, and
 * runs invokeSuspend once on that copy.
 */
package app.editor2;

import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Routes a ScopeHolder value: ReadPermission goes to the activity's handleReadPermission, and
 * anything else requests storage permission.
 */
public final class PermissionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateImagePickerActivity activity;
    /**
     * Only create sets this field, so the instance that invoke is called on keeps it null and the
     * body must run on the copy.
     */
    public Object result;

    public PermissionCheckCoroutine(TemplateImagePickerActivity templateImagePickerActivity, Continuation continuation) {
        // Arity 2 matches the two parameters of invoke: the ScopeHolder and the continuation.
        super(2, continuation);
        this.activity = templateImagePickerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PermissionCheckCoroutine permissionCheckCoroutine = new PermissionCheckCoroutine(this.activity, continuation);
        permissionCheckCoroutine.result = obj;
        return permissionCheckCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The cast throws ClassCastException for any first argument that is not a ScopeHolder.
        PermissionCheckCoroutine p02 = (PermissionCheckCoroutine) create((ScopeHolder) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        // Runs the body on a fresh copy and returns Unit whatever invokeSuspend returns.
        p02.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here before any routing.
        ResultKt.throwOnFailure(obj);
        TemplateImagePickerActivity templateImagePickerActivity = this.activity;
        // A null result is not a ReadPermission, so it leads to requestStoragePermission.
        if (((ScopeHolder) this.result) instanceof ReadPermission) {
            templateImagePickerActivity.handleReadPermission();
        } else {
            templateImagePickerActivity.requestStoragePermission();
        }
        return Unit.INSTANCE;
    }
}
