package app.refs;

import java.util.List;

import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound two-argument function reference as Compose content hands it on (arity, receiver,
 * owner, name, signature, flags, kind). Kind 1, the one the app makes (ImagePickerContentLambda),
 * is TemplateImagePickerActivity.onHandleImagesSuccess(Template, List).
 */
public final class FunctionReferenceAdapter extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public FunctionReferenceAdapter(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object template, Object images) {
        ((TemplateImagePickerActivity) this.receiver).onHandleImagesSuccess((Template) template, (List<?>) images);
        return Unit.INSTANCE;
    }
}
