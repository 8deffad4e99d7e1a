package app.editor2;

import app.editor.core.ActivityHost;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;

/**
 * Routes a ScopeHolder value: ReadPermission goes to ActivityHost.handleReadPermission, and
 * anything else requests storage permission.
 */
public final class PermissionCheckCoroutine extends pn.j implements wn.p_2 {
    public final TemplateImagePickerActivity activity;
    public Object result;

    public PermissionCheckCoroutine(TemplateImagePickerActivity templateImagePickerActivity, nn.e_2 continuation) {
        super(2, continuation);
        this.activity = templateImagePickerActivity;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        PermissionCheckCoroutine permissionCheckCoroutine = new PermissionCheckCoroutine(this.activity, continuation);
        // Stores the incoming value so invokeSuspend can test its type.
        permissionCheckCoroutine.result = obj;
        return permissionCheckCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        PermissionCheckCoroutine p02 = (PermissionCheckCoroutine) create((ScopeHolder) p0, (nn.e_2) p1);
        jn.c0_2 unit = jn.c0_2.a;
        // Runs the body on a fresh copy and returns jn.c0_2.a whatever invokeSuspend returns.
        p02.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        TemplateImagePickerActivity templateImagePickerActivity = this.activity;
        // A null result is not ReadPermission, so it falls through to requestStoragePermission.
        if (((ScopeHolder) this.result) instanceof ReadPermission) {
            ActivityHost.handleReadPermission(templateImagePickerActivity);
        } else {
            templateImagePickerActivity.requestStoragePermission();
        }
        return jn.c0_2.a;
    }
}
